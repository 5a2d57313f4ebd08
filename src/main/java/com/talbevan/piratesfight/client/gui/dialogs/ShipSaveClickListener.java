/*
 * Click handler that toggles the auto-repair checkbox on the fight result panel and stores the new
 * choice for one ship.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.currency.AutoRepairPrefs;

class ShipSaveClickListener implements View.OnClickListener {

    final FightResultPanel screen;
    final Ship ship;

    ShipSaveClickListener(FightResultPanel screen, Ship ship) {
        this.screen = screen;
        this.ship = ship;
    }

    @Override
    public void onClick(View v) {
        // The checkbox's selected state decides the direction. Each branch flips it, swaps to the
        // matching save icon and writes the same value to the auto-repair setting for this ship's
        // id, so view and stored setting stay in step.
        if (screen.repairAutoCheckBox.isSelected()) {
            screen.repairAutoCheckBox.setSelected(false);
            screen.repairAutoCheckBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
            AutoRepairPrefs.setAutoRepairEnabled(screen.activity, ship.getId(), false);
        }
        else {
            screen.repairAutoCheckBox.setSelected(true);
            screen.repairAutoCheckBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
            AutoRepairPrefs.setAutoRepairEnabled(screen.activity, ship.getId(), true);

        }
    }
}
