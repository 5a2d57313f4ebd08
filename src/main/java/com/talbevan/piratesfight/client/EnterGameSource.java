/*
 * Tags which flow started a game entry; the value is passed on to launchShip and enterGame.
 */
package com.talbevan.piratesfight.client;

public enum EnterGameSource {
    NONE,
    PLAY,
    AUTOFIGHT,
    LAST_LOCATION,
    PLAY_QUEST,
    PLAY_TUTOR
}
