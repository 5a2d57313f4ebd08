/*
 * Two outcome constants, OK and IN_BATTLE, sent by name.
 */
package com.talbevan.piratesfight.client.bean.client;

public enum TypeResponseToDefault {

	OK, IN_BATTLE
}
