/*
 * Names three client data update scopes. valueOf(int) maps an ordinal back and throws
 * ArrayIndexOutOfBoundsException for out-of-range numbers.
 */
package com.talbevan.piratesfight.client.bean.client;

public enum ClientDataUpdateType {
    UPDATE_ALL,
    UPDATE_ALL_WITHOUT_GO0DS,
    UPDATE_USER_MONEY
    ;
    
    public static ClientDataUpdateType valueOf(int ordinal) {
        return values()[ordinal];
    }
    
}
