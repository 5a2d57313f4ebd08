/*
 * ResponseListener whose one callback reports the A1 payment creation as a single success flag.
 */
package com.talbevan.casinosdk.net.payment;

import com.talbevan.casinosdk.net.ResponseListener;

public interface A1CreatePaymentResponseListener extends ResponseListener {
    void onResponse(boolean success);
}
