/*
 * Touch area covering one player row of the full scoreboard. It keeps that row's index into the
 * panel's player list and passes the index to the panel's onRowTapped on each accepted touch,
 * always reporting the touch as consumed.
 */
package com.talbevan.piratesfight.client.scoreboard;

import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableContainer;

class PlayerButton extends TouchableContainer {

    final ScoreboardPanel sboard;
    final int playerIndex;

    PlayerButton(ScoreboardPanel sboard, float x, float y, float width, float height, boolean depthReversed, int layer, Anchor anchor, int playerIndex) {
        super(x, y, width, height, depthReversed, layer, anchor);
        this.sboard = sboard;
        this.playerIndex = playerIndex;
    }

    @Override
    public boolean accepts(PointerInfo pointer) {
        sboard.onRowTapped(playerIndex);
        return true;
    }

}
