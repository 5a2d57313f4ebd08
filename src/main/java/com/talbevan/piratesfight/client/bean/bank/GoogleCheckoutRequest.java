/*
 * Plain holder of one purchase's details, filled through its setters and written by Simple XML as
 * attributes of a google-checkout-request element; no attribute is required, so any subset of the
 * String fields can be sent.
 */
package com.talbevan.piratesfight.client.bean.bank;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A Google Play purchase reported to the server for checking. quantity and purchaseTime are
 * primitives and always written; null strings are left out.
 */
@Root(name = "google-checkout-request")
public class GoogleCheckoutRequest {

    /**
     * Kept as text rather than an enum, so the client does no check on the state value.
     */
    @Attribute(name = "purchaseState", required = false)
    private String purchaseState;

    @Attribute(name = "orderId", required = false)
    private String orderId;

    @Attribute(name = "productId", required = false)
    private String productId;

    /**
     * If it is never set, this still goes out as 0, so in the XML an unset quantity looks the same
     * as an explicit 0.
     */
    @Attribute(name = "quantity", required = false)
    private int quantity;

    @Attribute(name = "token", required = false)
    private String token;

    @Attribute(name = "merchantOrderNumber", required = false)
    private String merchantOrderNumber;

    /**
     * Being a long, it holds values beyond the int range; if it is never set, it is written as 0.
     */
    @Attribute(name = "purchaseTime", required = false)
    private long purchaseTime;

    /**
     * Passed through as given; nothing in this class reads or checks it.
     */
    @Attribute(name = "developerPayload", required = false)
    private String developerPayload;

    public String getPurchaseState() {
        return purchaseState;
    }

    public void setPurchaseState(String purchaseState) {
        this.purchaseState = purchaseState;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMerchantOrderNumber() {
        return merchantOrderNumber;
    }

    public void setMerchantOrderNumber(String merchantOrderNumber) {
        this.merchantOrderNumber = merchantOrderNumber;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }
}
