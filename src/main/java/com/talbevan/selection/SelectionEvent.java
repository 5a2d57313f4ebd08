/*
 * Mutable request carried through the selection chains: a fixed action and origin, plus a target
 * id set before each route.
 */
package com.talbevan.selection;

import com.talbevan.piratesfight.client.chain.Request2;

public class SelectionEvent implements Request2 {

    private Action action;
    private Origin origin;

    /**
     * Leaves action and origin null, so no rule's test matches this event.
     */
    public SelectionEvent() {
    }

    public SelectionEvent(Action action, Origin origin) {
        this.action = action;
        this.origin = origin;
    }

    public Action getAction() {
        return action;
    }

    public Origin getOrigin() {
        return origin;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    private long targetId;
}
