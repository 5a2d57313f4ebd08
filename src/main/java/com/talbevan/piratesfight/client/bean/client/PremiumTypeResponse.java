/*
 * Three outcome constants: OK, NOT_MONEY and CANCELED.
 */
package com.talbevan.piratesfight.client.bean.client;

public enum PremiumTypeResponse {

	OK, NOT_MONEY, CANCELED
}
