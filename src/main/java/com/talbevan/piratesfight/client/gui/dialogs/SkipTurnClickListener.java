/*
 * Click handler that switches the owning FightResultPanel to its enemies tab and panel, then fills
 * in the enemies statistics.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

class SkipTurnClickListener implements View.OnClickListener {

    final FightResultPanel screen;

    SkipTurnClickListener(FightResultPanel screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.switchPanel(screen.enemiesTab, screen.enemiesPanel);
        screen.showEnemiesStatistics();

    }
}
