package com.talbevan.piratesfight.client.chain;

/**
 * Fallback handler: accepts every request and does nothing with it.
 */
public class DefaultHandler2 extends Handler2 {

	/**
	 * Every handler records the chain it belongs to; HandlerChain passes itself here.
	 */
	public DefaultHandler2(HandlerChain chain) {
		super(chain);
	}

	/**
	 * Does nothing; an unmatched request only leaves routing on this handler's chain.
	 */
	@Override
	public void handle(Request2 request) {
	}

	/**
	 * HandlerChain never calls this: the default handler is picked without testing it.
	 */
	@Override
	public boolean accepts(Request2 request) {
		return true;
	}

}
