/*
 * Refreshes the damage readout when cannons finish loading, by writing the new damage figure into
 * the activity's label and moving the label's widget.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.b.scene.ShipCannon;
import com.talbevan.piratesfight.client.battle.CannonLoader;
import com.talbevan.piratesfight.client.currency.ServerClock;
import com.talbevan.piratesfight.client.gui.GuiConstants;

class DamageLabelUpdater extends CannonLoader {

	final Activity3D activity;

	DamageLabelUpdater(Activity3D activity, ServerClock timer) {
		super(timer);
		this.activity = activity;
	}

	@Override
	public void onCannonsLoaded(ShipCannon c) {
		// The damage is the cannon score times the current ball's damage coefficient, cut toward
		// zero by the int cast; a score of 40 with a coefficient of 1.25 shows 50.
		activity.damageLabel.setText(Integer.toString((int) (activity.playerCannon.getScore() * activity.playerCannon.getCurrentBall().getDamageCoef())));
		activity.damageLabelWidget.setX(GuiConstants.panelWidth / 2f - activity.damageLabel.getWidth());
	}
}
