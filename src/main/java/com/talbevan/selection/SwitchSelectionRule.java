/*
 * Server-state rule. It accepts a user select of a different existing ship, clears the current
 * selection and selects the new ship, moving to the selected state. The listener gets onDeselect
 * for the server's choice before onSelect.
 */
package com.talbevan.selection;

import com.talbevan.piratesfight.client.chain.Handler2;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;

class SwitchSelectionRule extends Handler2 {

    final SelectionController owner;

    SwitchSelectionRule(SelectionController controller, HandlerChain chain) {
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
        // There is no side comparison here, so from the server state the user can pick a ship on
        // the player's own side.
        return request.getAction() == Action.SELECT &&
                request.getOrigin() == Origin.USER &&
                request.getTargetId() != owner.selectedId &&
                owner.findShip(request.getTargetId()) != null;
    }

    public void apply(SelectionEvent request) {
        owner.deselectShip();
        owner.selectShip(request.getTargetId());
    }
}
