/*
 * Reacts to a successful slot machine entry. It sets the current game to 2 and loads the wheels,
 * max stake, line count and credits into the shared SlotGame object. It then launches
 * Slot3dActivity from the stored context. The lifecycle, connection-error and busy callbacks do
 * nothing.
 */
package com.talbevan.casinosdk.net.slot;

import android.content.Context;
import android.content.Intent;

import com.talbevan.casinosdk.Main;
import com.talbevan.casinosdk.activity.slot.Slot3dActivity;
import com.talbevan.casinosdk.games.SlotGame;
import com.talbevan.casinosdk.games.slot.Wheel;

@Deprecated
public class SlotEnterGameResponseListenerImpl implements
        SlotEnterGameResponseListener {

	private Context context;
	
	public SlotEnterGameResponseListenerImpl(Context ctx) {
		this.context = ctx;
	}

	@Override
	public void onFinishTask() { }

	@Override
	public void onStartTask() { }

	@Override
	public void onConnectException() { }

	@Override
	public void machineBusy() {
		// TODO maybe show some toast
	}

	@Override
	public void startGame(Wheel[] wheels, int money, int maxStake,
			int linesCount) {
		Main.get().setCurrentGame((byte) 2);

		final SlotGame slotGame = Main.getSlotGame();

		// Stake and active line count are reset to 1 on every entry, overwriting whatever the
		// shared SlotGame held before.
		slotGame.setCurrentStake(1);
		slotGame.setCurrentLinesCount(1);

		slotGame.setWheels(wheels);
		slotGame.setMaxStake(maxStake);
		slotGame.setLinesCount(linesCount);
		slotGame.setCredits(money);

		Intent intent = new Intent(context, Slot3dActivity.class);
		context.startActivity(intent);
	}

}
