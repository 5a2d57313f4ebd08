/*
 * Runnable that applies a stored visibility value to a view when run; a null view is skipped.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class VisibilityRunnable implements Runnable {
    final Activity3D activity;
    final View view;
    final int visibility;

    VisibilityRunnable(Activity3D activity, View view, int visibility) {
        this.activity = activity;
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
