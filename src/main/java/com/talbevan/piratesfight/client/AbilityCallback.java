package com.talbevan.piratesfight.client;

import com.talbevan.aim.AimListener;
import com.talbevan.piratesfight.client.bean.game.AbilityInfo;
import com.talbevan.piratesfight.client.gui.GuiConstants;

class AbilityCallback implements AimListener {
    final Activity3D activity;

    AbilityCallback(Activity3D activity) {
        this.activity = activity;
    }

    /**
     * While aiming, the other ability buttons are disabled, so a second ability cannot start.
     */
    @Override
    public void onAimStarted(AbilityInfo abilityInfo) {
        activity.playerShip.cancelAbility();
        activity.fireButton.setImage("/battle/fire.png");
        activity.fireButton.setColor(GuiConstants.colorWhite);
        activity.firstAbilityButton.setEnabled(false);
        activity.secondAbilityButton.setEnabled(false);
        activity.thirdAbilityButton.setEnabled(false);
    }

    @Override
    public void onAimEnded() {
        // Restores the fire button to the current cannon ball picture and re-enables all three
        // ability buttons.
        activity.fireButton.setImage(activity.playerShip.getCurrentBall().getPictureId());
        activity.fireButton.setColor(GuiConstants.colorWhite);
        activity.thirdAbilityButton.setEnabled(true);
        activity.firstAbilityButton.setEnabled(true);
        activity.secondAbilityButton.setEnabled(true);
    }
}
