/*
 * Receives the server's reply to banning a forum post and moves it onto the UI thread. A success
 * posts a PostBanRunnable and an error posts a PostBanErrorRunnable; each reads this callback's
 * activity.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumPostBanResponse;

class ForumPostBanCallback implements ResponseCallback {

	final ForumActivity activity;
	
	ForumPostBanCallback(ForumActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Object object) {
		// The cast throws ClassCastException for any other response type.
		ForumPostBanResponse response = (ForumPostBanResponse)object;
		handlePostBanResponse(response);
    }

    public void handlePostBanResponse(final ForumPostBanResponse response) {
    	activity.runOnUiThread(new PostBanRunnable(this, response));
    }
	
    @Override
    public void onError(final ErrorResponse response) {
    	activity.runOnUiThread(new PostBanErrorRunnable(this, response));
    }
}
