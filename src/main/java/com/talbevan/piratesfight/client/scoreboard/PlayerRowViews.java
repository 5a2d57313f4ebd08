/*
 * Holds the ship icon and ping label of one full-view scoreboard row. ScoreboardPanel keeps one
 * per player name so updatePings can change them without rebuilding the rows.
 */
package com.talbevan.piratesfight.client.scoreboard;

import com.talbevan.piratesfight.client.gui.ImageWidget;
import com.talbevan.piratesfight.client.gui.TextLabel;

public class PlayerRowViews {
    final ScoreboardPanel panel;
    ImageWidget shipIcon;
    TextLabel pingLabel;

    public PlayerRowViews(ScoreboardPanel panel, ImageWidget shipIcon, TextLabel pingLabel) {
        this.panel = panel;
        this.shipIcon = shipIcon;
        this.pingLabel = pingLabel;
    }
}
