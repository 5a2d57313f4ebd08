/*
 * Builds int arrays once, at class load, that turn a status enum constant into a small case number
 * for switch statements. Each array is sized to its enum and indexed by the constant's ordinal.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.client.StatusLogin;
import com.talbevan.piratesfight.client.bean.client.StatusMail;
import com.talbevan.piratesfight.client.bean.client.StatusPassword;

// Ordinal lookup tables for switches over the login, password and mail status enums.
class StatusSwitchMap {
    /**
     * Any ordinal not assigned below stays 0, which no case label uses. For example, LOGIN_EXISTS
     * maps to 3 and LOGIN_ERROR maps to 4.
     */
    static final int[] LOGIN_CASES = new int[StatusLogin.values().length];
    static final int[] PASSWORD_CASES;
    static final int[] MAIL_CASES;

    static {
        // Each store sits in its own try block. If a constant is missing from the enum at run
        // time, NoSuchFieldError leaves that slot at 0 and the remaining stores still run.
        try {
            LOGIN_CASES[StatusLogin.LOGIN_SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LOGIN_CASES[StatusLogin.LOGIN_SECOND_LOGIN_CHANGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LOGIN_CASES[StatusLogin.LOGIN_EXISTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            LOGIN_CASES[StatusLogin.LOGIN_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // The two other final arrays have no initializer, so each is created in this block before
        // its first store.
        PASSWORD_CASES = new int[StatusPassword.values().length];
        try {
            PASSWORD_CASES[StatusPassword.PASSWORD_SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PASSWORD_CASES[StatusPassword.PASSWORD_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        MAIL_CASES = new int[StatusMail.values().length];
        try {
            MAIL_CASES[StatusMail.MAIL_SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MAIL_CASES[StatusMail.MAIL_CHANGED_SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MAIL_CASES[StatusMail.MAIL_EXIST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MAIL_CASES[StatusMail.MAIL_TMP_EXIST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            MAIL_CASES[StatusMail.MAIL_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
