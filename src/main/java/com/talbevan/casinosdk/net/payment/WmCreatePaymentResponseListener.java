/*
 * ResponseListener whose one callback receives the Wm payment creation result as an int code and a
 * reason string.
 */
package com.talbevan.casinosdk.net.payment;

import com.talbevan.casinosdk.net.ResponseListener;

public interface WmCreatePaymentResponseListener extends ResponseListener {
    void onResponse(int code, String reason);
}
