/*
 * Callback for the wallet item request: it casts the response to BankWebMoneyResponse and passes
 * its item list to the UI thread through WebMoneyItemsUiUpdate. Errors go through
 * WebMoneyErrorUiUpdate. Both are given this handler, so they can reach the tab and the original
 * request.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.bank.BankWebMoneyRequest;
import com.talbevan.piratesfight.client.bean.bank.BankWebMoneyResponse;

import java.util.List;

class WebMoneyResponseHandler implements ResponseCallback {

    final BankTab tab;
    final BankWebMoneyRequest request;

    WebMoneyResponseHandler(BankTab tab, BankWebMoneyRequest request) {
        this.tab = tab;
        this.request = request;
    }

    @Override
    public void onResponse(Object jsonObject) {
        // Any other response type would fail this cast.
        handleWebMoneyResponse((BankWebMoneyResponse) jsonObject);
    }

    public void handleWebMoneyResponse(final BankWebMoneyResponse response) {
        final List itemList = response
                .getBankWebMoneyItemList();
        tab.activity.runOnUiThread(new WebMoneyItemsUiUpdate(this, itemList));
    }

    @Override
    public void onError(final ErrorResponse error) {
        tab.activity.runOnUiThread(new WebMoneyErrorUiUpdate(this, error));
    }
}
