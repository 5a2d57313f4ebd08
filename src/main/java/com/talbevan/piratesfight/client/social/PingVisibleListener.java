/*
 * Toggles whether the ping value is visible on each released touch. The checkbox image and the
 * PingVisible preference are set to the opposite of the fragment's current flag, and then the flag
 * itself is flipped.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

class PingVisibleListener implements View.OnTouchListener {

    PingVisibleListener(ProfileTab fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (fragment.pingVisible) {
                    fragment.pingVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PrefsStore.putValue("PingVisible", false);
                } else {
                    fragment.pingVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PrefsStore.putValue("PingVisible", true);
                }
                // The flag is flipped after the branch, which read the old value. For example,
                // true shows the unselected image and stores false, then the flag becomes false.
                fragment.pingVisible = !fragment.pingVisible;
                break;
            default:
                break;
        }
        return true;
    }

    final ProfileTab fragment;

}
