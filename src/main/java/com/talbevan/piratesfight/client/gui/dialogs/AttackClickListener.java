/*
 * Click handler that brings the owning FightResultPanel's achievements tab and panel to the front.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

class AttackClickListener implements View.OnClickListener {

    final FightResultPanel screen;

    AttackClickListener(FightResultPanel screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.switchPanel(screen.achievementsTab, screen.achievementsPanel);

    }
}
