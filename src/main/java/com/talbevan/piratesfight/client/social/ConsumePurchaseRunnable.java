/*
 * Runs on the UI thread after the server accepts a Google checkout, asking the activity's billing
 * helper to consume the purchase held by the parent callback.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.logger.Logger;

class ConsumePurchaseRunnable implements Runnable
{
    final GoogleCheckoutCallback parent;

    ConsumePurchaseRunnable(GoogleCheckoutCallback googleCheckoutCallback)
    {
        parent = googleCheckoutCallback;
    }

    public void run()
    {
        Logger.error("PURCHASE consumeAsync", "");
        parent.outer.activity.billingHelper.consumeAsync(parent.purchase, parent.outer.consumeListener);
    }
}
