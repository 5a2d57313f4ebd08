/*
 * Enemy-side twin of the ally list handler: a tapped scoreboard row opens the info panel for the
 * matching player in the activity's enemies list.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.game.PlayerInfo;
import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.Panel;
import com.talbevan.piratesfight.client.scoreboard.ScoreboardPanel;

class EnemyListClickHandler extends ScoreboardPanel {

    final Activity3D activity;

    EnemyListClickHandler(Activity3D activity, Panel parent,
            String container,
            float x, float y, float width, float height,
            Anchor anchor,
            boolean enabled) {
        super(parent, container, x, y, width, height, anchor, enabled);
        this.activity = activity;
    }

    @Override
    public void onRowTapped(int row) {
        // Rows holding null or the player's own id are ignored; only other players are shown.
        if (activity.enemies.get(row) != null && ((PlayerInfo) activity.enemies.get(row)).getId() != activity.ownPlayerId)
            activity.infoPanel.showPlayer((PlayerInfo) activity.enemies.get(row));
    }

}
