/*
 * Lists every status value an EnterGameResponse can carry in its required status element.
 */
package com.talbevan.piratesfight.client.bean.game;

public enum EnterGameResponseStatus {
    OK, SHIP_NOT_RECOVERY, SHIP_NOT_RECOVERY_NO_MONEY, ERROR_OPENING_LOCATION, WRONG_HOST, LOCATION_NOT_FOUND, LOCATION_IS_FULL, TEAM_IS_FULL, SHIP_LEVEL, SHIP_BLOCK, IN_FLEET;
}
