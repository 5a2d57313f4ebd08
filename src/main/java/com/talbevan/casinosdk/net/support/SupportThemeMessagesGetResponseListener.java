/*
 * Callback that receives the messages of one support theme, in the order the server sent them.
 */
package com.talbevan.casinosdk.net.support;

import com.talbevan.casinosdk.net.ResponseListener;

import java.util.List;

public interface SupportThemeMessagesGetResponseListener extends ResponseListener {

    void onResponseSupportThemeMessages(List<SupportThemeMessage> list);
}
