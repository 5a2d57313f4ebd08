/*
 * Toggles the on-screen frame rate readout, updating the activity display, the owner's flag, the
 * checkbox image and the stored preference in one click.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;
import android.widget.ImageView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

class FpsVisibleListener implements View.OnClickListener {
    final OptionsDialog owner;
    final ImageView fps;

    FpsVisibleListener(OptionsDialog owner, ImageView fps) {
        this.owner = owner;
        this.fps = fps;
    }

    @Override
    public void onClick(View v) {
        // toggleFps takes no value, so the display and the fpsVisible flag agree only while they
        // started out matching.
        owner.activity.toggleFps();
        owner.fpsVisible = !owner.fpsVisible;
        fps.setImageDrawable(SoftResources.get(owner.fpsVisible ? R.drawable.save_selected : R.drawable.save_unselected));
        PrefsStore.putValue("fpsVisible", owner.fpsVisible);
    }

}
