/*
 * ResponseListener whose one callback receives the take-out cancel result as an int code.
 */
package com.talbevan.casinosdk.net.payment;

import com.talbevan.casinosdk.net.ResponseListener;

public interface MoneyTakeOutCancelResponseListener extends ResponseListener {
    void onResponse(int code);
}
