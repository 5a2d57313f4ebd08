/*
 * ResponseListener whose one callback delivers a fetched SupportTheme.
 */
package com.talbevan.casinosdk.net.support;

import com.talbevan.casinosdk.net.ResponseListener;

public interface SupportThemeGetResponseListener extends ResponseListener {
    void onResponseTheme(SupportTheme theme);
}
