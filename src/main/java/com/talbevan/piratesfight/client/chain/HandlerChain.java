package com.talbevan.piratesfight.client.chain;

import java.util.ArrayList;
import java.util.List;

public class HandlerChain {

	/**
	 * Raw list in insertion order; entries are cast to Handler2 on read.
	 */
	private List handlers = new ArrayList();
	/**
	 * Built with this chain, so an unmatched request keeps routing here.
	 */
	private Handler2 defaultHandler = new DefaultHandler2(this);
	
	public void addHandler(Handler2 handler) {
		handlers.add(handler);
	}
	
	/**
	 * Passes the request to the first handler that accepts it (or the default
	 * handler) and returns the chain that handler belongs to.
	 */
	public HandlerChain dispatch(Request2 request) {
		// The first accepting handler in add order wins, so addHandler order sets priority.
		Handler2 h = defaultHandler;
		int count = handlers.size();
		for (int i = 0; i < count; i++) {
			Handler2 test = (Handler2) handlers.get(i);
			if (test.accepts(request)) {
				h = test;
				break;
			}
		}
		h.handle(request);
		return h.getChain();
	}
}
