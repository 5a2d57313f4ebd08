/*
 * Reacts to aim start and end on the battle screen by switching the fire button's texture and tint
 * and turning the ability icons off while aiming and back on afterwards.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.aim.AimListener;
import com.talbevan.piratesfight.client.bean.game.AbilityInfo;
import com.talbevan.piratesfight.client.gui.GuiConstants;

class AbilityCallback implements AimListener {
    final Activity3D activity;

    AbilityCallback(Activity3D activity) {
        this.activity = activity;
    }

    @Override
    public void onAimStarted(AbilityInfo abilityInfo) {
        // Any ability selected on the player ship is cancelled before aiming begins.
        activity.playerShip.cancelAbility();
        activity.fireButton.setTextureName("/battle/fire.png");
        activity.fireButton.setColorMul(GuiConstants.colorWhite);
        activity.setAbilityIconsEnabled(false);
    }

    @Override
    public void onAimEnded() {
        // The button goes back to the picture of the ball currently loaded on the player ship.
        activity.fireButton.setTextureName(activity.playerShip.getCurrentBall().getPictureId());
        activity.fireButton.setColorMul(GuiConstants.colorWhite);
        activity.setAbilityIconsEnabled(true);
    }
}
