/*
 * Touch handler that toggles the frame-rate limit when the finger lifts. It keeps the fpsLimitBox
 * icon, the preference fpsLimit and MainTabView.fpsLimit equal to one another.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

class FpsLimitTouchListener implements View.OnTouchListener {
    final MainTabView mainTabView;

    FpsLimitTouchListener(MainTabView mainTabView) {
        this.mainTabView = mainTabView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                // The icon and the stored value are chosen from the old field value and the field
                // flips afterwards. From false, the icon becomes save_selected, true is stored and
                // the field becomes true.
                if (mainTabView.fpsLimit) {
                    mainTabView.fpsLimitBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PrefsStore.putValue("fpsLimit", false);
                } else {
                    mainTabView.fpsLimitBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PrefsStore.putValue("fpsLimit", true);
                }
                mainTabView.fpsLimit = !mainTabView.fpsLimit;
                break;
            }
        }
        // Consuming every event keeps the gesture here through ACTION_UP.
        return true;
    }
}
