/*
 * Callback that ignores both responses and errors. It stores the request it was built with but
 * never reads it.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;

class EmptyResponseCallback implements ResponseCallback {
	final RequestTask request;
	
	EmptyResponseCallback(RequestTask networkRequest) {
		request = networkRequest;
	}

	@Override
	public void onResponse(Object obj) {
		
	}

	@Override
	public void onError(ErrorResponse error) {
		
	}
	
}
