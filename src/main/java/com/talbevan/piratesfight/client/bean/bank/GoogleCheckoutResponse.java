package com.talbevan.piratesfight.client.bean.bank;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "google-checkout-response")
public class GoogleCheckoutResponse {

    /**
     * Exactly "OK" when the server accepted the purchase; then the client consumes it.
     */
    @Attribute(name = "result", required = false)
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
