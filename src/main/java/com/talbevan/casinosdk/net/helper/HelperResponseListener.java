/*
 * ResponseListener whose one callback receives an integer status and a page string.
 */
package com.talbevan.casinosdk.net.helper;

import com.talbevan.casinosdk.net.ResponseListener;

public interface HelperResponseListener extends ResponseListener {
    void onHelperResponse(int status, String page);
}
