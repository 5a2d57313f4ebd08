/*
 * Switches the ship panel to the experience view when clicked. It sets the panel background and
 * header text, lets the fragment fill the transfer list, then shows the list in place of the
 * default panel.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;

class ShipInfoPanelListener implements View.OnClickListener {
    final ShipMarketFragment fragment;

    ShipInfoPanelListener(ShipMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.shipInfoPanel.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        this.fragment.experienceHeaderText.setText(this.fragment.activity.getString(R.string.experience));
        this.fragment.setupTransferList();
        // The default panel is GONE, so it takes no layout space.
        this.fragment.listRoot.setVisibility(View.VISIBLE);
        this.fragment.defaultPanel.setVisibility(View.GONE);
    }
}
