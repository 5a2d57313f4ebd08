/*
 * SIMPLE and FULL ask ScoreboardPanel.refresh to rebuild the compact or the full layout.
 * UPDATE_SIMPLE and UPDATE_FILL are the states those layouts leave behind, in which refresh only
 * updates the widgets that already exist.
 */
package com.talbevan.piratesfight.client.scoreboard;

public enum ViewMode {

    SIMPLE,
    FULL,
    UPDATE_SIMPLE,
    UPDATE_FILL;

}
