/*
 * Marker type for requests passed through a HandlerChain; it declares no methods.
 */
package com.talbevan.piratesfight.client.chain;

public interface Request2 {
}
