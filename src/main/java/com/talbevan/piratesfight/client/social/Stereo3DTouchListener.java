/*
 * Touch handler that toggles stereo 3D when the finger lifts. It keeps the checkbox icon, the
 * preference Stereo3DOn, the visibility of stereoRow3 and MainTabView.stereo3DOn in step, and
 * switches StereoManager where the device supports it.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.rensabex.gles20.activity.StereoManager;
import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

class Stereo3DTouchListener implements View.OnTouchListener {
    final MainTabView mainTabView;

    Stereo3DTouchListener(MainTabView mainTabView) {
        this.mainTabView = mainTabView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                if (mainTabView.stereo3DOn) {
                    mainTabView.stereo3DBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PrefsStore.putValue("Stereo3DOn", false);
                    // StereoManager is called only when 3D is available. The preference and row
                    // still change on devices without it, so the setting can be stored there too.
                    if (StereoManager.is3Davailable())
                        StereoManager.set3Denable(false);
                    mainTabView.stereoRow3.setVisibility(View.GONE);
                } else {
                    mainTabView.stereo3DBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PrefsStore.putValue("Stereo3DOn", true);
                    // When turning on, the extra row is shown before 3D is enabled; when turning
                    // off, it is hidden after 3D is disabled.
                    mainTabView.stereoRow3.setVisibility(View.VISIBLE);
                    if (StereoManager.is3Davailable())
                        StereoManager.set3Denable(true);
                }
                mainTabView.stereo3DOn = !mainTabView.stereo3DOn;
                break;
            }
        }
        // All events are consumed so that ACTION_UP arrives.
        return true;
    }
}
