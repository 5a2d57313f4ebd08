/*
 * Accepts a user select of the ship that is already selected, and deselects it. Tapping the
 * current target again therefore clears the selection and returns the machine to idle.
 */
package com.talbevan.selection;

import com.talbevan.piratesfight.client.chain.Handler2;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;

class KeepSelectionRule extends Handler2 {

    final SelectionController owner;

    KeepSelectionRule(SelectionController controller, HandlerChain chain) {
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
        // Ids are compared with ==. While selectedId is 0, a request for id 0 also matches.
        return request.getAction() == Action.SELECT &&
                request.getOrigin() == Origin.USER &&
                request.getTargetId() == owner.selectedId;
    }

    public void apply(SelectionEvent request) {
        owner.deselectShip();
    }
}
