/*
 * Possible login outcomes: SUCCESS plus nine other named results.
 */
package com.talbevan.piratesfight.client.currency;

public enum LoginResult {
    SUCCESS(),
    NO_LOGIN,
    PASSWORD_FAIL,
    INNER_ERROR,
    WRONG_SYMBOLS,
    SIMILAR_LOGIN,
    TOO_MANY_ATTEMPTS,
    WRONG_VERSION,
    LOGIN_EXISTS,
    USER_LOCK;
}
