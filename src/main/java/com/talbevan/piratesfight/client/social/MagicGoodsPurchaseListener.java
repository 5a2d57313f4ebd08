package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;

/**
 * This listener passes the selected magic goods to the activity.
 */
class MagicGoodsPurchaseListener implements View.OnClickListener {

	/** This field is used to get to the activity. */
	final MainTabView screen;
	/** The selected goods. */
	final MagicGoods goods;

	/**
	 * Creates listener that uses specified screen for updating UI.
	 *
	 * @param screen the screen whose activity gets the goods
	 * @param magicGoods   the selected magic goods
	 */
	MagicGoodsPurchaseListener(final MainTabView screen,
			final MagicGoods magicGoods) {
		super();
		this.screen = screen;
		goods = magicGoods;
	}

	/** {@inheritDoc} */
	@Override
	public void onClick(final View v) {
		// openMagicOnResume is raised first, then the activity gets the goods given at
		// construction, not anything from the tapped view.
		screen.openMagicOnResume = true;
		screen.activity.openShopWithGoods(goods);
	}
}
