package com.talbevan.piratesfight.client.social;

import android.app.Activity;
import android.view.View;

import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;

/**
 * This listener is called when user wants to exit the application.
 * <p/>
 * It saves the application status, clears the market, stops the session (the logout goes out
 * on the session's queue) and finishes the activity.
 */
class LogoutClickListener implements View.OnClickListener {

	/** This field is used to get the application data. */
	final MainTabView screen;

	LogoutClickListener(final MainTabView screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(final View v) {
		// Status is saved first, before the market lists are cleared and the session is stopped.
		ClientUtils.saveApplicationStatus(screen.activity, false);
		// Clear the market.
		MarketUtils.setArmorGoodsList(null);
		MarketUtils.setCannonBallGoodsList(null);
		MarketUtils.setCannonGoodsList(null);
		MarketUtils.setSailGoodsList(null);
		MarketUtils.setShipGoodsList(null);
		MarketUtils.setPirateGoodsList(null);
		ClientUtils.stopSession();
		// The app's activity reference is cleared before finish() is called.
		screen.app.setCurrentActivity((Activity) null);
		screen.activity.finish();
	}
}
