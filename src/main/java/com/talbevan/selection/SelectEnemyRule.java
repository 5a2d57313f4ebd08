/*
 * Idle-state rule. It accepts a user select of a different, existing ship on a side other than the
 * player's (owner.world.getSide()), selects it, and moves the machine to the selected state.
 */
package com.talbevan.selection;

import com.talbevan.b.scene.BattleShip;
import com.talbevan.piratesfight.client.chain.Handler2;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;

class SelectEnemyRule extends Handler2 {

    final SelectionController owner;

    SelectEnemyRule(SelectionController controller, HandlerChain chain) {
        super(chain);
        this.owner = controller;
    }

    @Override
    public void handle(Request2 request) {
        apply((SelectionEvent)request);
    }

    @Override
    public boolean accepts(Request2 request) {
        return matches((SelectionEvent) request);
    }

    public boolean matches(SelectionEvent request) {
        // The lookup runs for every request tested, deselects included. A null result makes the
        // match fail, and world must already be set for the side check.
        BattleShip target = owner.findShip(request.getTargetId());
        return request.getAction() == Action.SELECT &&
                request.getOrigin() == Origin.USER &&
                request.getTargetId() != owner.selectedId &&
                target != null &&
                owner.world.getSide() != target.getSide();
    }

    public void apply(SelectionEvent request) {
        owner.selectShip(request.getTargetId());
    }
}
