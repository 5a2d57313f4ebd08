/*
 * Toggles the enhanced graphics setting each time a touch is released. It swaps the checkbox
 * image, stores the new value under the EnhancedGraphicS preference key and flips the fragment's
 * flag. The app then reapplies its graphics settings.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

class EnhancedGraphicsListener implements View.OnTouchListener {

    EnhancedGraphicsListener(ProfileTab fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP acts, so one tap toggles exactly once. Down and move events are consumed
        // by the true return but change nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (fragment.enhancedGraphics) {
                    fragment.enhancedGraphicsCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PrefsStore.putValue("EnhancedGraphicS", false);
                    fragment.enhancedGraphics = false;
                } else {
                    fragment.enhancedGraphicsCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PrefsStore.putValue("EnhancedGraphicS", true);
                    fragment.enhancedGraphics = true;
                }
                // Runs in both branches, after the flag and preference are updated, so the surface
                // is refreshed from the new state.
                fragment.app.applyGraphicsSettings(false);
                break;
            default:
                break;
        }
        return true;
    }

    final ProfileTab fragment;

}
