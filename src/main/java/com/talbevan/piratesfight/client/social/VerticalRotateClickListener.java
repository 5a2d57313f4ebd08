/*
 * Click handler that toggles MainTabView.verticalRotate and stores the new value under
 * verticalRotate.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

class VerticalRotateClickListener implements View.OnClickListener {
    final MainTabView mainTabView;

    VerticalRotateClickListener(MainTabView mainTabView) {
        this.mainTabView = mainTabView;
    }

    public void onClick(View v) {
        mainTabView.verticalRotate = !mainTabView.verticalRotate;
        // The lockCameraBox icon is the inverse of the flag. Turning verticalRotate true shows
        // save_unselected, and turning it false shows save_selected.
        mainTabView.lockCameraBox.setImageDrawable(SoftResources.get(mainTabView.verticalRotate ? R.drawable.save_unselected : R.drawable.save_selected));
        PrefsStore.putValue("verticalRotate", mainTabView.verticalRotate);
    }
}
