package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.dialogs.FightResultPanel;

/**
 * Shows the fight result panel over the battle, on the UI thread.
 */
class ShowResultRunnable implements Runnable {

    final FightResultPanel panel;

    ShowResultRunnable(FightResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.createView();
        panel.show();
        panel.showResult();
    }
}
