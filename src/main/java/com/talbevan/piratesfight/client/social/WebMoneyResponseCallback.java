package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.bank.BankWebMoneyResponse;

/**
 * Receives the WebMoney purchase result. Both outcomes go through runOnUiThread because they
 * update views.
 */
class WebMoneyResponseCallback implements ResponseCallback{
final WebMoneySubmitListener parent;
WebMoneyResponseCallback(WebMoneySubmitListener paramWebMoneySubmitListener)
{
	this.parent = paramWebMoneySubmitListener;
}

public void onResponse(Object paramObject)
{
	// The cast assumes the request was queued with BankWebMoneyResponse.class.
	handleWebMoneyResponse((BankWebMoneyResponse)paramObject);
}

public void handleWebMoneyResponse(BankWebMoneyResponse paramBankWebMoneyResponse)
{
	this.parent.fragment.activity.runOnUiThread(new WebMoneyResultUiUpdate(this, paramBankWebMoneyResponse));
}

@Override
public void onError(ErrorResponse response)
{
	this.parent.fragment.activity.runOnUiThread(new WebMoneyFailureUiUpdate(this, response));
}
}
