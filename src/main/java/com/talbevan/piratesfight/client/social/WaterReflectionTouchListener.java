/*
 * Touch handler that toggles water reflections when the finger lifts. It keeps the checkbox icon,
 * the preference waterReflection and MainTabView.waterReflection in step, and passes the result to
 * the rendering surface.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

class WaterReflectionTouchListener implements View.OnTouchListener {
    final MainTabView mainTabView;

    WaterReflectionTouchListener(MainTabView mainTabView) {
        this.mainTabView = mainTabView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                // The icon and the preference take the inverse of the old field. From true,
                // save_unselected and false are set.
                if (mainTabView.waterReflection) {
                    mainTabView.waterReflectionBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PrefsStore.putValue("waterReflection", false);
                } else {
                    mainTabView.waterReflectionBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PrefsStore.putValue("waterReflection", true);
                }
                mainTabView.waterReflection = !mainTabView.waterReflection;
                // The surface is updated after the flip, so it receives the new value.
                mainTabView.activity.getSurfaceContent().setWaterReflection(mainTabView.waterReflection);
                break;
            }
        }
        return true;
    }
}
