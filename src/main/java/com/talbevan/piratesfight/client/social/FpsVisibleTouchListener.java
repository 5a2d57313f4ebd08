/*
 * Touch handler that shows or hides the frame-rate counter setting when the finger lifts. It
 * writes the fpsVisibleBox icon, the preference fpsVisible and MainTabView.fpsVisible together.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

class FpsVisibleTouchListener implements View.OnTouchListener {
    final MainTabView mainTabView;

    FpsVisibleTouchListener(MainTabView mainTabView) {
        this.mainTabView = mainTabView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                if (mainTabView.fpsVisible) {
                    mainTabView.fpsVisibleBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PrefsStore.putValue("fpsVisible", false);
                } else {
                    mainTabView.fpsVisibleBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PrefsStore.putValue("fpsVisible", true);
                }
                mainTabView.fpsVisible = !mainTabView.fpsVisible;
                break;
            }
        }
        // True is returned for every event so that the ACTION_UP arrives.
        return true;
    }
}
