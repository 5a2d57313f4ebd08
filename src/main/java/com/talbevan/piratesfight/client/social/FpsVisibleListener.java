/*
 * Toggles whether the FPS counter is visible on each released touch. The checkbox image and the
 * fpsVisible preference are set to the opposite of the fragment's current flag, and then the flag
 * itself is flipped.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

final class FpsVisibleListener implements View.OnTouchListener {

    FpsVisibleListener(ProfileTab fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (fragment.fpsVisible) {
                    fragment.fpsVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PrefsStore.putValue("fpsVisible", false);
                } else {
                    fragment.fpsVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PrefsStore.putValue("fpsVisible", true);
                }
                // The flag is flipped after the branch, which read the old value. For example,
                // false shows the selected image and stores true, then the flag becomes true.
                fragment.fpsVisible = !fragment.fpsVisible;
                break;
            default:
                break;
        }
        return true;
    }

    final ProfileTab fragment;

}
