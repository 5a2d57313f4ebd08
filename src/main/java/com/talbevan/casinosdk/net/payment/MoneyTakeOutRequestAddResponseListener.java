/*
 * ResponseListener whose one callback receives the take-out request add result as an int code.
 */
package com.talbevan.casinosdk.net.payment;

import com.talbevan.casinosdk.net.ResponseListener;

public interface MoneyTakeOutRequestAddResponseListener extends ResponseListener {
    void onResponse(int code);
}
