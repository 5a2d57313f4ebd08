/*
 * Handles the server's answer to a Google checkout request for one in-app purchase. The response
 * object is cast to GoogleCheckoutResponse, and only a result equal to "OK" posts
 * ConsumePurchaseRunnable to the UI thread, which consumes the purchase through the billing
 * helper. Any other result is only logged, so the purchase is not consumed here.
 */
package com.talbevan.piratesfight.client.social;

import com.android.vending.billing.Purchase;
import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.bank.GoogleCheckoutRequest;
import com.talbevan.piratesfight.client.bean.bank.GoogleCheckoutResponse;
import com.talbevan.piratesfight.client.logger.Logger;

class GoogleCheckoutCallback implements ResponseCallback
{
    final BankTab outer;
    final GoogleCheckoutRequest request;
    final Purchase purchase;

    GoogleCheckoutCallback(BankTab bankTab, GoogleCheckoutRequest googleCheckoutRequest, Purchase purchase)
    {
        outer = bankTab;
        request = googleCheckoutRequest;
        this.purchase = purchase;
    }

    public void onResponse(Object object)
    {
        // Throws ClassCastException if the object is not a GoogleCheckoutResponse.
        handleCheckoutResponse((GoogleCheckoutResponse) object);
    }

    public void handleCheckoutResponse(GoogleCheckoutResponse response)
    {
        // With the constant first, a null result takes the else branch instead of throwing.
        if ("OK".equals(response.getResult()))
        {
            Logger.error("PURCHASE googleCheckoutWork OK", "result:" + response.getResult() + " googleCheckoutRequest:" + request);
            outer.activity.runOnUiThread(new ConsumePurchaseRunnable(this));
        }
        else
        {
            Logger.error("PURCHASE googleCheckoutWork NOT OK", "result:" + response.getResult() + " googleCheckoutRequest:" + request);
        }
    }

    public void onError(ErrorResponse response)
    {
    }
}
