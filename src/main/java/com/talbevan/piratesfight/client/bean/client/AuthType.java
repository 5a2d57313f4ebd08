/*
 * Names two kinds of authentication: LOGIN and AUTO_LOGIN.
 */
package com.talbevan.piratesfight.client.bean.client;

public enum AuthType {

	LOGIN, AUTO_LOGIN
}
