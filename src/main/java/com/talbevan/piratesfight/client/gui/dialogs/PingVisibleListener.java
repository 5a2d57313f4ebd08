/*
 * Toggles the ping readout, switching the activity display, the owner's flag, the checkbox image
 * and the stored preference together.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;
import android.widget.ImageView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

class PingVisibleListener implements View.OnClickListener {
    final OptionsDialog owner;
    final ImageView ping;

    PingVisibleListener(OptionsDialog owner, ImageView ping) {
        this.owner = owner;
        this.ping = ping;
    }

    @Override
    public void onClick(View v) {
        owner.activity.togglePing();
        owner.pingVisible = !owner.pingVisible;
        ping.setImageDrawable(SoftResources.get(owner.pingVisible ? R.drawable.save_selected : R.drawable.save_unselected));
        // Stored under the owner's PING_VISIBLE key, the one loadSettings reads, so the choice
        // carries over to the next load.
        PrefsStore.putValue(owner.PING_VISIBLE, owner.pingVisible);
    }
}
