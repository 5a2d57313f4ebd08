/*
 * Gets the description text and the decoded price entries from SmsPriceTask, in server order.
 */
package com.talbevan.casinosdk.net.payment;

import com.talbevan.casinosdk.net.ResponseListener;

import java.util.List;

public interface SmsPriceResponseListener extends ResponseListener {

    void onResponseSmsPrice(String description, List<SmsPrice> smsPriceList);
}
