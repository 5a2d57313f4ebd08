/*
 * Outcomes of a login change, carried in ChangeDefaultDataResponse's statusLogin.
 */
package com.talbevan.piratesfight.client.bean.client;

public enum StatusLogin {

	LOGIN_SUCCESS, LOGIN_SECOND_LOGIN_CHANGE, LOGIN_EXISTS, LOGIN_ERROR
}
