/*
 * ResponseListener whose callbacks report whether a theme message was saved.
 */
package com.talbevan.casinosdk.net.support;

import com.talbevan.casinosdk.net.ResponseListener;

public interface SupportThemeMessageSaveResponseListener extends ResponseListener {
    void onSuccess();
    void onFailure();
}
