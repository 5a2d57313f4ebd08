/*
 * Toggles the frame rate cap, keeping the owner's flag, the checkbox image, the stored preference
 * and the surface's cap in step.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;
import android.widget.ImageView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

class FpsLimitListener implements View.OnClickListener {
    final OptionsDialog owner;
    final ImageView fpsLimitImg;

    FpsLimitListener(OptionsDialog owner, ImageView fpsLimitImg) {
        this.owner = owner;
        this.fpsLimitImg = fpsLimitImg;
    }

    @Override
    public void onClick(View v) {
        // Flipping first means every later step uses the new value; e.g. capped true becomes
        // false, the box clears, false is stored and the cap drops to 0.
        owner.fpsLimit = !owner.fpsLimit;
        fpsLimitImg.setImageDrawable(SoftResources.get(owner.fpsLimit ? R.drawable.save_selected : R.drawable.save_unselected));
        PrefsStore.putValue("fpsLimit", owner.fpsLimit);
        // 0 removes the frame rate cap
        owner.activity.glsurface.setMaxFps(owner.fpsLimit ? 30 : 0);
    }

}
