package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

/**
 * This listener shows the base info tab of the selected ship.
 */
class ShipSelectListener implements View.OnClickListener {

	/** This field is used to show updated info. */
	final MainTabView screen;

	/**
	 * Creates listener that uses specified screen for updating UI.
	 *
	 * @param screen      the screen that is used for updating info
	 */
	ShipSelectListener(final MainTabView screen) {
		super();
		this.screen = screen;
	}

	@Override
	public void onClick(final View v) {
		screen.treeView.setVisibility(View.GONE);
		// The info panel is refreshed before the title is set from the ship list.
		screen.updateShipInfoPanel();

		// The ship is looked up by the current ClientUtils.getShipIndex() at click time, not when
		// the listener was made.
		Ship ship = (Ship) screen.app.getClientData().getShipList().get(ClientUtils.getShipIndex());
		screen.title.setText(ship.getShipName());
		screen.subtitle.setVisibility(View.VISIBLE);
		screen.arrowView.setVisibility(View.VISIBLE);

		// Only the base button stays selected, and the pirates and magic views are hidden, so one
		// tab shows at a time.
		screen.shipInfoBaseView.setVisibility(View.VISIBLE);
		screen.shipInfoBaseButton.setSelected(true);
		screen.shipInfoModuleButton.setSelected(false);
		screen.shipInfoPiratesButton.setSelected(false);
		screen.shipInfoMagicButton.setSelected(false);
		screen.shipInfoPiratesView.setVisibility(View.GONE);
		screen.shipInfoMagicView.setVisibility(View.GONE);
	}
}
