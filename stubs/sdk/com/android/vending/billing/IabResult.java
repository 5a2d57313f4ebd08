// Stand-in for IabResult of the Google Play in-app billing helper (com.android.vending.billing).
package com.android.vending.billing;

/**
 * Outcome of a billing call: a response code (0 = OK) and a message.
 */
public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == IabHelper.RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
