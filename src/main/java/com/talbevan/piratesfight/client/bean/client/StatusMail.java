/*
 * Outcomes of a mail change, carried in ChangeDefaultDataResponse's statusMail.
 */
package com.talbevan.piratesfight.client.bean.client;

public enum StatusMail {

	MAIL_SUCCESS, MAIL_CHANGED_SUCCESS, MAIL_EXIST, MAIL_TMP_EXIST, MAIL_ERROR
}
