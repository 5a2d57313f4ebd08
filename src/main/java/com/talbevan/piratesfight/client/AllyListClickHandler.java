/*
 * Scoreboard list of allies that opens the info panel for a tapped player, reading the row's entry
 * from the activity's allies list.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.game.PlayerInfo;
import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.Panel;
import com.talbevan.piratesfight.client.scoreboard.ScoreboardPanel;

class AllyListClickHandler extends ScoreboardPanel {

    final Activity3D activity;

    AllyListClickHandler(Activity3D activity, Panel parent,
            String container,
            float x, float y, float width, float height,
            Anchor anchor,
            boolean enabled) {
        super(parent, container, x, y, width, height, anchor, enabled);
        this.activity = activity;
    }

    @Override
    public void onRowTapped(int row) {
        // Empty rows and the player's own entry are skipped, so tapping one's own name does
        // nothing.
        if (activity.allies.get(row) != null && ((PlayerInfo) activity.allies.get(row)).getId() != activity.ownPlayerId) {
            activity.infoPanel.showPlayer((PlayerInfo) activity.allies.get(row));
        }
    }

}
