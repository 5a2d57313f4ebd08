/*
 * Outcomes a BanClientResponse can carry in its banResult attribute.
 */
package com.talbevan.piratesfight.client.bean.client;

public enum BanResult {

	OK, MODERATOR_ACCESS_ERROR, BAN_REASON_EMPTY, USER_ALREADY_BAN, ERROR
}
