/*
 * Touch handler that toggles vertical camera inversion when the finger lifts. It keeps the
 * checkbox icon, the stored preference cameraInvVertical and MainTabView.invertCameraVertical in
 * agreement.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

class CameraVerticalTouchListener implements View.OnTouchListener {
    final MainTabView mainTabView;

    CameraVerticalTouchListener(MainTabView mainTabView) {
        this.mainTabView = mainTabView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                if (mainTabView.invertCameraVertical) {
                    mainTabView.cameraVerticalBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PrefsStore.putValue("cameraInvVertical", false);
                } else {
                    mainTabView.cameraVerticalBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PrefsStore.putValue("cameraInvVertical", true);
                }
                mainTabView.invertCameraVertical = !mainTabView.invertCameraVertical;
                break;
            }
        }
        // All events are consumed so that the ACTION_UP following a consumed ACTION_DOWN is
        // delivered here.
        return true;
    }
}
