/*
 * Touch handler that toggles horizontal camera inversion when the finger lifts. It keeps three
 * copies of the setting in step: the checkbox icon, the stored preference cameraInvHorizontal and
 * MainTabView.invertCameraHorizontal.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

class CameraHorizontalTouchListener implements View.OnTouchListener {
    final MainTabView mainTabView;

    CameraHorizontalTouchListener(MainTabView mainTabView) {
        this.mainTabView = mainTabView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP acts, so one tap flips the setting once even though down and move events
        // also reach this method.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                // The icon and the preference take the opposite of the current field, and the
                // field flips last. If the field is true, the icon becomes save_unselected, false
                // is stored and the field ends false.
                if (mainTabView.invertCameraHorizontal) {
                    mainTabView.cameraHorizontalBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PrefsStore.putValue("cameraInvHorizontal", false);
                } else {
                    mainTabView.cameraHorizontalBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PrefsStore.putValue("cameraInvHorizontal", true);
                }
                mainTabView.invertCameraHorizontal = !mainTabView.invertCameraHorizontal;
                break;
            }
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this listener; otherwise the ACTION_UP that does the work would not arrive.
        return true;
    }
}
