/*
 * Server-state counterpart of LogicDeselectRule. It accepts a deselect raised by game logic,
 * whatever the target, clears the selection and returns to idle. Its test is identical to
 * LogicDeselectRule's; the two differ only in the chain they are registered on.
 */
package com.talbevan.selection;

import com.talbevan.piratesfight.client.chain.Handler2;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;

class ServerLogicDeselectRule extends Handler2 {

    final SelectionController owner;

    ServerLogicDeselectRule(SelectionController controller, HandlerChain chain) {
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
        return request.getAction() == Action.DESELECT &&
                request.getOrigin() == Origin.LOGIC;
    }

    public void apply(SelectionEvent request) {
        owner.deselectShip();
    }
}
