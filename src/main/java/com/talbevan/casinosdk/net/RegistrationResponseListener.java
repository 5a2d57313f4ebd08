/*
 * Registration callbacks: success, an existing user, a refusal, an unexpected server answer by id,
 * or an error.
 */
package com.talbevan.casinosdk.net;

public interface RegistrationResponseListener extends ResponseListener {
    void onSuccessfulRegistration();
    void onUserAlreadyExist();
    void onCantRegister(String message);
    void onServerWrongAnswer(int id);
    void onRegisterError(String message);
}
