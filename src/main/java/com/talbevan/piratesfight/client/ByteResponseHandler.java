/*
 * Casts each response to a byte array and passes it to handleBytes. handleBytes and onError both
 * have empty bodies.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;

class ByteResponseHandler implements ResponseCallback{
	final ServerConnection client;
	
	ByteResponseHandler(ServerConnection clientDataController) {
		client = clientDataController;
	}

	@Override
	public void onResponse(Object obj) {
		// A payload that is not a byte array throws ClassCastException here.
		handleBytes((byte[]) obj);
	}

	public void handleBytes(byte[] bytes) {
		
	}

	@Override
	public void onError(ErrorResponse error) {
		
	}

}
