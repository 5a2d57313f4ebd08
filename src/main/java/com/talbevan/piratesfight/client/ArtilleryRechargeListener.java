/*
 * Watches cannon shells and reacts when a traced shell finishes: it refreshes the ability icons,
 * starts recharging every artillery ability and dims the fire button if the magic state's ability
 * has no charges left. Trace starts are ignored.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.aim.Cannon;
import com.talbevan.aim.Shell;
import com.talbevan.aim.ShellObserver;
import com.talbevan.b.scene.ObjectGroup;
import com.talbevan.piratesfight.client.bean.game.AbilityInfo;
import com.talbevan.piratesfight.client.bean.tabs.market.AbilityType;
import com.talbevan.piratesfight.client.gui.GuiConstants;

import java.util.List;

class ArtilleryRechargeListener implements ShellObserver {
    final Activity3D activity;

    ArtilleryRechargeListener(Activity3D activity) {
        this.activity = activity;
    }

    @Override
    public void onTraceStart(ObjectGroup group, Cannon cannon) {
    }

    @Override
    public void onTraceEnd(ObjectGroup group, Shell shell) {
        // With a null shell nothing is refreshed, recharged or dimmed.
        if (shell != null) {
            activity.refreshAbilities();
            for (AbilityInfo abilityInfo1 : (List<AbilityInfo>) activity.abilities) {
                if (abilityInfo1.getAbilityType() == AbilityType.ARTILLERY) {
                    abilityInfo1.startRecharge();
                }
            }
            // Expects the magic state to hold an ability here, since getAbilityInfo is used
            // without a check.
            if (activity.playerShip.getMagicState().getAbilityInfo().getCount() == 0) {
                activity.fireButton.setColorMul(GuiConstants.colorWhiteHalf);
            }
        }
    }
}
