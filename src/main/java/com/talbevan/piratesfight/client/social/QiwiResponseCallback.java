/*
 * Receives the server's answer to a Qiwi payment request and posts it to the UI thread, as a
 * status handler for a response or an error handler for a failure; both handlers are built with
 * this callback.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.bank.QiwiResponse;

class QiwiResponseCallback implements ResponseCallback{
	final QiwiSubmitListener submitListener;

	QiwiResponseCallback(QiwiSubmitListener submitListener)
	{
		this.submitListener = submitListener;
	}

	@Override
	public void onResponse(Object response)
	{
		// The cast expects a Qiwi response; any other type throws ClassCastException.
		handleQiwiResponse((QiwiResponse)response);
	}

	public void handleQiwiResponse(QiwiResponse response)
	{
		this.submitListener.fragment.activity.runOnUiThread(new QiwiStatusHandler(this, response));
	}

	@Override
	public void onError(ErrorResponse error)
	{
		this.submitListener.fragment.activity.runOnUiThread(new ErrorResponseHandler(this, error));
	}
}
