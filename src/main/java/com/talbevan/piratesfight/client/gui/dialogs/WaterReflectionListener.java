/*
 * Toggles water reflection: it flips the owner's flag, updates the checkbox image, stores the
 * preference and passes the new value to the renderer's makeReflection at once.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;
import android.widget.ImageView;

import com.rensabex.core.WaterWorldRenderer;
import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

class WaterReflectionListener implements View.OnClickListener {
    final OptionsDialog owner;
    final ImageView waterReflectionImg;

    WaterReflectionListener(OptionsDialog owner, ImageView waterReflectionImg) {
        this.owner = owner;
        this.waterReflectionImg = waterReflectionImg;
    }

    @Override
    public void onClick(View v) {
        owner.waterReflection = !owner.waterReflection;
        waterReflectionImg.setImageDrawable(SoftResources.get(owner.waterReflection ? R.drawable.save_selected : R.drawable.save_unselected));
        // The activity's renderer is cast to WaterWorldRenderer, so this listener needs the
        // activity to draw with that renderer or the cast throws.
        PrefsStore.putValue("waterReflection", owner.waterReflection);
        ((WaterWorldRenderer) (owner.activity.getRenderer())).makeReflection(owner.waterReflection);
    }

}
