/*
 * Server-state rule. It accepts a server select of a different existing ship while connected and
 * selects it, staying in the server state. It calls selectShip without deselectShip first, so the
 * listener gets onSelect for the new ship but no onDeselect for the old one.
 */
package com.talbevan.selection;

import com.talbevan.piratesfight.client.chain.Handler2;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;

class ServerSwitchRule extends Handler2 {

    final SelectionController owner;

    ServerSwitchRule(SelectionController controller, HandlerChain chain) {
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
        // A server select repeating the current id fails the != test and does not match.
        return request.getAction() == Action.SELECT &&
                request.getOrigin() == Origin.SERVER &&
                request.getTargetId() != owner.selectedId &&
                owner.connected &&
                owner.findShip(request.getTargetId()) != null;
    }

    public void apply(SelectionEvent request) {
        owner.selectShip(request.getTargetId());
    }
}
