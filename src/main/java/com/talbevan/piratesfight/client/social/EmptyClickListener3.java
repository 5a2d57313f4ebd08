package com.talbevan.piratesfight.client.social;

import android.view.View;

/**
 * This listener does nothing.
 */
class EmptyClickListener3 implements View.OnClickListener {

    final MainTabView screen;

    /**
     * Creates listener for the specified screen.
     */
    EmptyClickListener3(final MainTabView screen) {
        super();
        this.screen = screen;
    }

    /**
     * The method is empty, so a tap on a view with this listener has no effect.
     */
    @Override
    public void onClick(final View v) {
        // Do nothing.
    }
}
