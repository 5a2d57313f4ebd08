/*
 * Holds the current HandlerChain; route() dispatches a request and replaces it with the returned
 * chain, so setResult must run before the first route().
 */
package com.talbevan.piratesfight.client.chain;

public class Router {

	protected HandlerChain routed;
	
	public void route(Request2 request) {
		routed = routed.dispatch(request);
	}
	
	public HandlerChain getResult() {
		return routed;
	}
	
	public void setResult(HandlerChain result) {
		routed = result;
	}
	
}
