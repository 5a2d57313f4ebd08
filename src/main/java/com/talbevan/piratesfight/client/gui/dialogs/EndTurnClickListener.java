/*
 * Click handler that switches the owning FightResultPanel to its allies tab and panel, then fills
 * in the allies statistics.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

class EndTurnClickListener implements View.OnClickListener {

    final FightResultPanel screen;

    EndTurnClickListener(FightResultPanel screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {

        screen.switchPanel(screen.alliesTab, screen.alliesPanel);
        screen.showAlliesStatistics();

    }
}
