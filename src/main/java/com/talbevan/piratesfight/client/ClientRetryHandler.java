package com.talbevan.piratesfight.client;

import java.io.IOException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

/**
 * Retries a request that the server dropped without an answer (a kept-alive connection it closed while idle),
 * sent or not, as the HttpClient of the Android host does; anything else as the default handler.
 */
class ClientRetryHandler extends DefaultHttpRequestRetryHandler {

	@Override
	public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
		if (exception instanceof NoHttpResponseException && executionCount <= getRetryCount()) {
			return true;
		}
		return super.retryRequest(exception, executionCount, context);
	}
}
