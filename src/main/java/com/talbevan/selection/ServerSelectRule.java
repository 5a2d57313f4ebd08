/*
 * Idle-state rule. It accepts a server select while connected, when the id resolves to a ship,
 * selects that ship and moves to the server state. Unlike the user rules, it compares neither
 * sides nor the current selection.
 */
package com.talbevan.selection;

import com.talbevan.piratesfight.client.chain.Handler2;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;

class ServerSelectRule extends Handler2 {

    final SelectionController owner;

    ServerSelectRule(SelectionController controller, HandlerChain chain) {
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
        // While connected is false, set through setConnected, server selects do not match from
        // idle.
        return request.getAction() == Action.SELECT &&
                request.getOrigin() == Origin.SERVER &&
                owner.connected &&
                owner.findShip(request.getTargetId()) != null;
    }



    public void apply(SelectionEvent request) {
        owner.selectShip(request.getTargetId());
    }
}
