/*
 * ResponseListener whose callbacks report whether a support theme was created.
 */
package com.talbevan.casinosdk.net.support;

import com.talbevan.casinosdk.net.ResponseListener;

public interface SupportThemeCreateResponseListener extends ResponseListener {
    void onSuccessful();
    void onFail();
}
