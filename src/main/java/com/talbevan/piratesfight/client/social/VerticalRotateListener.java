/*
 * On click, flips the vertical rotation flag, stores it under the verticalRotate key and updates
 * the lock-camera checkbox. The checkbox shows as selected when the flag is false.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

class VerticalRotateListener implements View.OnClickListener {

    VerticalRotateListener(ProfileTab fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.verticalRotate = !fragment.verticalRotate;
        fragment.lockCameraCheck.setImageDrawable(SoftResources.get(fragment.verticalRotate ? R.drawable.save_unselected : R.drawable.save_selected));
        PrefsStore.putValue("verticalRotate", fragment.verticalRotate);
    }

    final ProfileTab fragment;
}
