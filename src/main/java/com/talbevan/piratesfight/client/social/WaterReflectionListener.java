/*
 * Toggles water reflection on each released touch. The checkbox image and the waterReflection
 * preference are set to the opposite of the fragment's current flag, the flag is flipped, and the
 * new value is pushed to the game surface.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

class WaterReflectionListener implements View.OnTouchListener {

    WaterReflectionListener(ProfileTab fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (fragment.waterReflection) {
                    fragment.waterReflectionCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PrefsStore.putValue("waterReflection", false);
                } else {
                    fragment.waterReflectionCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PrefsStore.putValue("waterReflection", true);
                }
                fragment.waterReflection = !fragment.waterReflection;
                // The flag is read after the flip, so the surface receives the same value that was
                // just stored. For example, false becomes true and the surface is told true.
                fragment.activity.getSurfaceContent().setWaterReflection(fragment.waterReflection);
                break;
            default:
                break;
        }
        return true;
    }

    final ProfileTab fragment;

}
