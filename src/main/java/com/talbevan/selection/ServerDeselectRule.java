/*
 * Accepts a server deselect and clears the selection, returning from the server state to idle.
 * Only the server state holds this rule; the selected state has no rule that tests for a server
 * deselect.
 */
package com.talbevan.selection;

import com.talbevan.piratesfight.client.chain.Handler2;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;

class ServerDeselectRule extends Handler2 {

    final SelectionController owner;

    ServerDeselectRule(SelectionController controller, HandlerChain chain) {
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
        // The target id is not checked; any server deselect matches.
        return request.getAction() == Action.DESELECT &&
                request.getOrigin() == Origin.SERVER;
    }

    public void apply(SelectionEvent request) {
        owner.deselectShip();
    }
}
