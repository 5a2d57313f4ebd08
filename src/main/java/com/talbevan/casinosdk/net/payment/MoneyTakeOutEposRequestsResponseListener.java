/*
 * Receives the requests decoded by MoneyTakeOutEposRequestsTask in the order the server sent them;
 * the list is empty when the count is zero.
 */
package com.talbevan.casinosdk.net.payment;

import com.talbevan.casinosdk.entity.MoneyTakeOutEposRequest;
import com.talbevan.casinosdk.net.ResponseListener;

import java.util.List;

public interface MoneyTakeOutEposRequestsResponseListener extends ResponseListener {

    void onResponse(List<MoneyTakeOutEposRequest> requests);
}
