/*
 * ResponseListener whose one callback receives the Epos take-out add result as an int code.
 */
package com.talbevan.casinosdk.net.payment;

import com.talbevan.casinosdk.net.ResponseListener;

public interface MoneyTakeOutEposAddResponseListener extends ResponseListener {
    void onResponse(int code);
}
