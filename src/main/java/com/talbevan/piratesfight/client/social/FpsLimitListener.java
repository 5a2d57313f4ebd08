/*
 * Toggles the FPS limit setting on each released touch. The checkbox image and the fpsLimit
 * preference are set to the opposite of the fragment's current flag, and then the flag itself is
 * flipped.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

class FpsLimitListener implements View.OnTouchListener {

    FpsLimitListener(ProfileTab fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (fragment.fpsLimit) {
                    fragment.fpsLimitCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PrefsStore.putValue("fpsLimit", false);
                } else {
                    fragment.fpsLimitCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PrefsStore.putValue("fpsLimit", true);
                }
                // The flag is flipped after the branch, which read the old value. For example,
                // true shows the unselected image and stores false, then the flag becomes false.
                fragment.fpsLimit = !fragment.fpsLimit;
                break;
            default:
                break;
        }
        return true;
    }

    final ProfileTab fragment;

}
