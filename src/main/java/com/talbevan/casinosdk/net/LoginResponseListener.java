/*
 * Login callbacks: success, or cancel with a help page and a text.
 */
package com.talbevan.casinosdk.net;

public interface LoginResponseListener extends ResponseListener {
    void onLoginSuccess();
    void onLoginCancel(int helpPage, String text);
}
