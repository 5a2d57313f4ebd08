/*
 * The two kinds of premium-account request: fetch prices or buy.
 */
package com.talbevan.piratesfight.client.bean.client;

public enum  PremiumRequestType {
    GET_PRICES, BUY
}
