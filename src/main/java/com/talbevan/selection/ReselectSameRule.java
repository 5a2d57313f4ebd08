/*
 * Accepts a user select of the current id while that ship still exists. apply does nothing, so the
 * selection stays unchanged. It is registered on the server state and built with the selected
 * state, so a user confirming the server's choice moves the machine to selected without calling
 * selectShip again.
 */
package com.talbevan.selection;

import com.talbevan.piratesfight.client.chain.Handler2;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;

class ReselectSameRule extends Handler2 {

    final SelectionController owner;

    ReselectSameRule(SelectionController controller, HandlerChain chain) {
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

    /**
     * All four conditions must hold; if the ship has left the registry, the request does not match
     * here.
     */
    public boolean matches(SelectionEvent request) {
        return request.getAction() == Action.SELECT &&
                request.getOrigin() == Origin.USER &&
                request.getTargetId() == owner.selectedId &&
                owner.findShip(request.getTargetId()) != null;
    }

    public void apply(SelectionEvent request) {
    }
}
