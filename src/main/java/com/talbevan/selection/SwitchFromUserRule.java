/*
 * Selected-state rule with the same test as SelectEnemyRule. It accepts a user select of a
 * different existing ship on a side other than the player's, then switches to it and stays in the
 * selected state. The listener gets onDeselect for the old target before onSelect for the new one.
 */
package com.talbevan.selection;

import com.talbevan.b.scene.BattleShip;
import com.talbevan.piratesfight.client.chain.Handler2;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;

class SwitchFromUserRule extends Handler2 {

    final SelectionController owner;

    SwitchFromUserRule(SelectionController controller, HandlerChain chain) {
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
        BattleShip target = owner.findShip(request.getTargetId());

        return request.getAction() == Action.SELECT &&
                request.getOrigin() == Origin.USER &&
                request.getTargetId() != owner.selectedId &&
                target != null &&
                owner.world.getSide() != target.getSide();
    }

    public void apply(SelectionEvent request) {
        // Order matters: deselectShip reads the old selectedId, which selectShip would overwrite.
        owner.deselectShip();
        owner.selectShip(request.getTargetId());
    }
}
