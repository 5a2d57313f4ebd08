/*
 * Touch area that returns the scoreboard to its compact view. Any accepted pointer sets the shared
 * panel's mode to SIMPLE and calls refresh, which rebuilds the compact layout. The touch is always
 * reported as consumed.
 */
package com.talbevan.piratesfight.client.scoreboard;

import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableContainer;

class CollapseButton extends TouchableContainer {

    final ScoreboardPanel sboard;

    CollapseButton(ScoreboardPanel sboard, float x, float y, float width, float height, boolean depthReversed, int layer, Anchor anchor) {
        super(x, y, width, height, depthReversed, layer, anchor);
        this.sboard = sboard;
    }

    @Override
    public boolean accepts(PointerInfo pointer) {
        sboard.viewMode = ViewMode.SIMPLE;
        sboard.refresh();
        return true;
    }

}
