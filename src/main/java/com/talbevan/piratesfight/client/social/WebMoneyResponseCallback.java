/*
 * Receives the server's reply to a WebMoney purchase request and posts it to the activity's UI
 * thread, as a result update for a response or a failure update for an error; each update reaches
 * the tab through this callback's submit listener.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.bank.BankWebMoneyResponse;

class WebMoneyResponseCallback implements ResponseCallback{
final WebMoneySubmitListener parent;
WebMoneyResponseCallback(WebMoneySubmitListener parent)
{
	this.parent = parent;
}

public void onResponse(Object response)
{
	handleWebMoneyResponse((BankWebMoneyResponse)response);
}

public void handleWebMoneyResponse(BankWebMoneyResponse response)
{
	this.parent.fragment.activity.runOnUiThread(new WebMoneyResultUiUpdate(this, response));
}

@Override
public void onError(ErrorResponse response)
{
	this.parent.fragment.activity.runOnUiThread(new WebMoneyFailureUiUpdate(this, response));
}
}
