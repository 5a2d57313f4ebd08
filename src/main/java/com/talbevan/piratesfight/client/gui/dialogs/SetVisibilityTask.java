/*
 * Applies a stored visibility value to a view when run, for posting to the UI thread. A null view
 * makes it do nothing instead of throwing.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

class SetVisibilityTask implements Runnable {

    final FightResultPanel owner;
    final View view;
    final int visibility;

    SetVisibilityTask(FightResultPanel owner, View view, int visibility) {
        this.owner = owner;
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
