/*
 * Receives the server's reply to a user ban and moves all handling onto the activity's UI thread.
 * onResponse casts the result and posts a BanResultRunnable, and onError posts a BanErrorRunnable.
 * Both runnables read this callback's activity field.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.BanClientResponse;

//Коллбэк для ответа с сервера после бана пользователя
class BanClientCallback implements ResponseCallback {

	final ForumActivity activity;
	
	BanClientCallback(ForumActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Object object) {
		// The cast throws ClassCastException if the caller passes any other response type.
		BanClientResponse response = (BanClientResponse)object;
		handleBanResponse(response);
    }
	
	//Обработчик для ответа с сервера после бана пользователя
    public void handleBanResponse(final BanClientResponse response) {
    	// runOnUiThread runs the runnable on the activity's main thread, where the notification is
    	// shown.
    	activity.runOnUiThread(new BanResultRunnable(this, response));
    }

    @Override
    public void onError(final ErrorResponse response) {
    	activity.runOnUiThread(new BanErrorRunnable(this, response));
    }
}
