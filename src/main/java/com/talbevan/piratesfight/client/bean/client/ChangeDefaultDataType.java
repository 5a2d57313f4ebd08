/*
 * Selects which datum a ChangeDefaultDataRequest changes: login, password or mail.
 */
package com.talbevan.piratesfight.client.bean.client;

public enum ChangeDefaultDataType {

	LOGIN, PASSWORD, MAIL
}
