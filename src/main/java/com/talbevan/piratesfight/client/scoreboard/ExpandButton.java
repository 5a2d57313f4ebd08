/*
 * Touch area over the compact scoreboard. Each accepted touch asks the game request, when one is
 * set, to fetch the player list. Only when the panel already holds at least one player does it
 * switch the panel to FULL and refresh, which builds one row per player. The touch is reported as
 * consumed either way.
 */
package com.talbevan.piratesfight.client.scoreboard;

import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableContainer;

class ExpandButton extends TouchableContainer {

    final ScoreboardPanel sboard;

    ExpandButton(ScoreboardPanel sboard, float x, float y, float width, float height, boolean depthReversed, int layer, Anchor anchor) {
        super(x, y, width, height, depthReversed, layer, anchor);
        this.sboard = sboard;
    }

    @Override
    public boolean accepts(PointerInfo pointer) {
        if (sboard.gameRequest != null) {
            sboard.gameRequest.setGetPlayers(true);
        }
        if (sboard.players != null && sboard.players.size() != 0) {
            sboard.viewMode = ViewMode.FULL;
            sboard.refresh();
        }
        return true;
    }

}
