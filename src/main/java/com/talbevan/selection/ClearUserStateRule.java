/*
 * Selection rule that accepts a user deselect and clears the controller's selection. It is
 * registered on the selected state and leads back to idle. handle and accepts cast to
 * SelectionEvent, so the chain must carry only those.
 */
package com.talbevan.selection;

import com.talbevan.piratesfight.client.chain.Handler2;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;

class ClearUserStateRule extends Handler2 {

    final SelectionController owner;

    ClearUserStateRule(SelectionController controller, HandlerChain chain) {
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
     * Any user deselect matches, whatever target id the event holds.
     */
    public boolean matches(SelectionEvent request) {
        return request.getAction() == Action.DESELECT &&
                request.getOrigin() == Origin.USER;
    }

    public void apply(SelectionEvent request) {
        owner.deselectShip();
    }
}
