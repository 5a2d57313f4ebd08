/*
 * Base for chain handlers: accepts() tests a request, handle() acts on it, and getChain() gives
 * the chain that HandlerChain.dispatch returns next.
 */
package com.talbevan.piratesfight.client.chain;

public abstract class Handler2 {

	private HandlerChain chain;
	
	protected Handler2(HandlerChain chain) {
		this.chain = chain;
	}
	
	public HandlerChain getChain() {
		return chain;
	}
	
	public abstract void handle(Request2 request);

	public abstract boolean accepts(Request2 request);
	
}
