/*
 * ResponseListener whose one callback receives the switch-to-real-money result as an int code.
 */
package com.talbevan.casinosdk.net.payment;

import com.talbevan.casinosdk.net.ResponseListener;

public interface SwitchToRealMoneyResponseListener extends ResponseListener {
    void onResponse(int code);
}
