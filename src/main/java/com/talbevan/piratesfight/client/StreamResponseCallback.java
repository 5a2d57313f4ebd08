/*
 * Casts each response to an InputStream and passes it to handleStream. handleStream and onError
 * have empty bodies.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;

import java.io.InputStream;

public class StreamResponseCallback implements ResponseCallback {

	@Override
	public void onResponse(Object obj) {
		handleStream((InputStream) obj);
	}

	public void handleStream(InputStream stream) {
		
	}

	@Override
	public void onError(ErrorResponse error) {
		
	}

}
