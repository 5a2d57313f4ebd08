package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

/**
 * This class handles fleet action responses.
 */
class FleetActionResponseHandler implements ResponseCallback {

	/** This field is used to get to the UI thread. */
	final MainTabView screen;

	/**
	 * Default constructor.
	 *
	 * @param screen the view
	 */
	FleetActionResponseHandler(final MainTabView screen) {
		this.screen = screen;
	}

	/** {@inheritDoc} */
	@Override
    public void onResponse(final Object response) {
		// The response is cast to FleetActionResponse. Any other type throws ClassCastException
		// here.
		showFleetResponse((FleetActionResponse) response);
	}

	/**
	 * Show fleet status response.
	 *
	 * @param response the received response
	 */
	public void showFleetResponse(final FleetActionResponse response) {
		// View updates go through runOnUiThread, because the updater touches the invite box.
		screen.activity.runOnUiThread(
                new InviteFlagUpdater(this, response));
	}

	/** {@inheritDoc} */
	@Override
    public void onError(final ErrorResponse response) {
		// The error path also goes through the UI thread, because the error display and progress
		// bar are views.
		screen.activity.runOnUiThread(
                new ErrorDisplayRunnable(this, response));
	}
}
