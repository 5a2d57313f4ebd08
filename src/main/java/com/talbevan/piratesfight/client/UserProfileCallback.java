/*
 * Handles the reply to a request tied to a user id. On success it opens that user's profile in the
 * activity. On error it posts an ErrorMessageRunnable to the UI thread, which shows the message
 * and runs the shared error action.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;

class UserProfileCallback implements ResponseCallback {

	final ForumActivity activity;
	/**
	 * The id whose profile is opened on success. It is fixed at construction and is not taken from
	 * the response.
	 */
	final long userId;
	
	UserProfileCallback(ForumActivity activity, long id) {
		this.activity = activity;
		this.userId = id;
	}
	
	@Override
	public void onResponse(Object object) {
		// The cast throws ClassCastException for any other response type.
		FriendsContainerResponse response = (FriendsContainerResponse)object;
		openUserProfile(response);
    }

    /**
     * The response content is not used. showClientProfile is called directly, not through
     * runOnUiThread.
     */
    public void openUserProfile(final FriendsContainerResponse response) {
    	activity.showClientProfile(userId);
    }
    
    @Override
    public void onError(final ErrorResponse response) {
    	activity.runOnUiThread(new ErrorMessageRunnable(this, response));
    }
}
