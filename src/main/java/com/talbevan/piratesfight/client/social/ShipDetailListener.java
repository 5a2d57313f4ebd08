package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.progress.ProgressAction;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

/**
 * This listener shows the module tree of the selected ship.
 */
class ShipDetailListener implements View.OnClickListener {

	/** This field is used to show the ship information. */
	final MainTabView screen;

	/**
	 * Creates listener that uses specified screen for updating UI.
	 *
	 * @param screen      the screen that is used for showing details
	 */
	ShipDetailListener(final MainTabView screen) {
		super();
		this.screen = screen;
	}

	@Override
	public void onClick(final View v) {
		// The tree container is made visible before the tree load for this ship starts.
		screen.treeContainer.setVisibility(View.VISIBLE);

		// The ship is read by the current ship index at click time.
		Ship ship = (Ship) screen.app.getClientData().getShipList().get(ClientUtils.getShipIndex());
		// The tree is requested by the ship's goods id, the same id used below to find its market
		// picture.
		screen.loadTree(ProgressAction.GET_TREE, ship.getIdGoods());
		screen.title.setText(ship.getShipName());
		screen.subtitle.setText(screen.resources.getString(
				R.string.ship_level_info, ship.getLevel()));
		screen.subtitle.setVisibility(View.VISIBLE);
		// The picture comes from the SHIPS market goods with that id. The key is the session
		// token, a slash and the picture id, e.g. token "abc" and picture 7 give "abc/7". A ship
		// whose goods are not in the market data shows none.
		ShipGoods goods = (ShipGoods) MarketUtils.findGoods(ship
				.getIdGoods(), GoodsType.SHIPS);
		screen.arrowView.setBackgroundDrawable(goods != null ? SoftResources
				.get(screen.sessionToken + "/" + goods.getPictureId()) : null);
		screen.arrowView.setVisibility(View.VISIBLE);

		// Only the module button stays selected. The base, pirates and magic views are all hidden.
		screen.shipInfoModuleButton.setSelected(true);
		screen.shipInfoPiratesButton.setSelected(false);
		screen.shipInfoMagicButton.setSelected(false);
		screen.shipInfoBaseButton.setSelected(false);
		screen.shipInfoBaseView.setVisibility(View.GONE);
		screen.shipInfoPiratesView.setVisibility(View.GONE);
		screen.shipInfoMagicView.setVisibility(View.GONE);
	}
}
