/*
 * Handles a tap on an ability icon during battle, and does nothing while the ability is still
 * recharging. Artillery abilities are armed on the ship's magic state with a 3000 cooldown.
 * Abilities with a positive range toggle selection on the player ship. Other abilities with
 * charges left spend one charge, add a UsedAbilities record stamped with server time and a new
 * volley id to the activity, and refresh the icons once the last charge is gone.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.client.UsedAbilities;
import com.talbevan.piratesfight.client.bean.game.AbilityInfo;
import com.talbevan.piratesfight.client.bean.tabs.market.AbilityType;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.icons.MagicIcon;

class AbilityClickHandler extends MagicIcon {
    final Activity3D activity;

    AbilityClickHandler(Activity3D activity, AbilityInfo info) {
        super(info);
        this.activity = activity;
    }

    @Override
    public boolean accepts(PointerInfo p) {
        if (info.isRecharged()) {
            if (info.getAbilityType() == AbilityType.ARTILLERY) {
                activity.playerShip.getMagicState().activate(info);
                activity.setCooldown(3000);
            } else {
                // Every non-artillery tap clears the magic state first, so an armed artillery
                // ability is dropped.
                activity.playerShip.getMagicState().deactivate();
                // A positive range means the ability needs a target, so a second tap on the
                // selected ability cancels it instead.
                if (info.getRange() > 0) {
                    if (!activity.playerShip.matchesAbility(info)) {
                        activity.playerShip.selectAbility(info);
                    } else {
                        activity.playerShip.cancelAbility();
                    }
                } else {
                    if (info.getCount() > 0) {
                        // Holds the count to compare against after the step below, which is how a
                        // spent charge is detected.
                        int initModelValue;
                        if (info.getAbilityType() != null) {
                            switch (info.getAbilityType()) {
                                case SELF:
                                    // At full HP a self ability keeps its count, so the check
                                    // below sees no change and nothing is recorded.
                                    if (activity.playerShip.getCurrentHp() < activity.playerShip.getMaxHp()) {
                                        initModelValue = info.decCount();
                                    } else {
                                        initModelValue = info.getCount();
                                    }
                                    break;
                                default:
                                    initModelValue = info.decCount();
                                    break;
                            }
                        } else {
                            initModelValue = info.decCount();
                        }
                        // A changed count marks a spent charge: the label shows the new count and
                        // a use with shot id 0 is queued on the activity.
                        if (info.getCount() != initModelValue) {
                            setLabel(Integer.toString(info.getCount()));
                            UsedAbilities abilities = new UsedAbilities();
                            abilities.setSubType(info.getSubType());
                            abilities.setCannonId(info.getCannonInfo().getCannonInfoId());
                            int volleyId = info.incAndGetVolleyId();
                            abilities.setVolleyId(volleyId);
                            abilities.setShotId(0);
                            abilities.setShotTime(activity.serverClock.getServerTime());
                            activity.usedAbilities.add(abilities);
                        }
                        // Refreshes the icon list once the last charge is used.
                        if (info.getCount() == 0) {
                            activity.refreshAbilities();
                        }
                    }
                }
            }
        }
        // The tap counts as handled in every case, including while recharging.
        return true;
    }
}
