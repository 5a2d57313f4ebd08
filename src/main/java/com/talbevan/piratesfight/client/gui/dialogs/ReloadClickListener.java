/*
 * Click handler that asks the owning FightResultPanel to leave the current game.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final FightResultPanel screen;

    ReloadClickListener(FightResultPanel screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.leaveGame();
    }
}
