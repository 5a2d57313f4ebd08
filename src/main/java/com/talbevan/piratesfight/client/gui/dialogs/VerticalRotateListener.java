/*
 * Toggles vertical camera rotation, applying it to the activity at once and storing it under the
 * owner's VERTICAL_ROTATE key for loadSettings.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;
import android.widget.ImageView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

class VerticalRotateListener implements View.OnClickListener {
    final OptionsDialog owner;
    final ImageView rotateImg;

    VerticalRotateListener(OptionsDialog owner, ImageView rotateImg) {
        this.owner = owner;
        this.rotateImg = rotateImg;
    }

    @Override
    public void onClick(View v) {
        owner.verticalRotate = !owner.verticalRotate;
        owner.activity.setVerticalRotate(owner.verticalRotate);
        // The image is inverted as in show(): rotation on shows an empty box, so true after the
        // flip gives save_unselected.
        rotateImg.setImageDrawable(SoftResources.get(owner.verticalRotate ? R.drawable.save_unselected : R.drawable.save_selected));
        PrefsStore.putValue(owner.VERTICAL_ROTATE, owner.verticalRotate);
    }

}
