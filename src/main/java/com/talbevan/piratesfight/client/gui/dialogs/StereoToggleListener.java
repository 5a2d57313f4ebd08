/*
 * Flips the options dialog's stereo 3D flag on each click and brings everything else in line with
 * it: the selected or unselected icon, the stored Stereo3DOn preference, StereoManager, and the
 * seek bar, which is visible only while stereo is on.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.rensabex.gles20.activity.StereoManager;
import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

class StereoToggleListener implements View.OnClickListener {

    final OptionsDialog owner;
    final ImageView imageView;
    final SeekBar seekBar;

    StereoToggleListener(OptionsDialog d, ImageView iv, SeekBar s) {
        this.owner = d;
        this.imageView = iv;
        this.seekBar = s;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first, and every line after this one reads the new value.
        owner.stereo3D = !owner.stereo3D;
        imageView.setImageDrawable(SoftResources.get(owner.stereo3D ? R.drawable.save_selected : R.drawable.save_unselected));
        PrefsStore.putValue("Stereo3DOn", owner.stereo3D);
        StereoManager.set3Denable(owner.stereo3D);
        seekBar.setVisibility(owner.stereo3D ? View.VISIBLE : View.GONE);

    }
}
