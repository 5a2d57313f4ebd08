/*
 * Receives the records decoded by MoneyTakeOutRequestsTask in server order; the list may be empty.
 */
package com.talbevan.casinosdk.net.payment;

import com.talbevan.casinosdk.net.ResponseListener;

import java.util.List;

public interface MoneyTakeOutRequestsResponseListener extends ResponseListener {

    void onResponse(List<MoneyTakeOutRequest> requestList);
}
