package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;

/**
 * This listener passes the selected magic goods to the activity.
 */
class MagicGoodsSelectListener implements View.OnClickListener {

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
	MagicGoodsSelectListener(final MainTabView screen,
			final MagicGoods magicGoods) {
		super();
		this.screen = screen;
		goods = magicGoods;
	}

	/** {@inheritDoc} */
	@Override
	public void onClick(final View v) {
		// The flag is set before showMagicGoods is called, so it is already in place whatever that
		// call does.
		screen.openMagicOnResume = true;
		screen.activity.openShopWithGoods(goods);
	}
}
