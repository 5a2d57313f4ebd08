/*
 * Touch handler that toggles the ping display setting when the finger lifts. It keeps the
 * pingVisibleBox icon, the preference PingVisible and MainTabView.pingVisible in step.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

class PingVisibleTouchListener implements View.OnTouchListener {
    final MainTabView mainTabView;

    PingVisibleTouchListener(MainTabView mainTabView) {
        this.mainTabView = mainTabView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                // The old field value decides the branch, and the field is negated only after the
                // icon and preference are set. From false, the icon becomes save_selected, true is
                // stored and the field becomes true.
                if (mainTabView.pingVisible) {
                    mainTabView.pingVisibleBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PrefsStore.putValue("PingVisible", false);
                } else {
                    mainTabView.pingVisibleBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PrefsStore.putValue("PingVisible", true);
                }
                mainTabView.pingVisible = !mainTabView.pingVisible;
                break;
            }
        }
        // Returning true for every event keeps ACTION_UP coming to this listener.
        return true;
    }
}
