package com.talbevan.piratesfight.client;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Unpacks gzip answers: the connection asks for gzip on XML calls, and an answer sent with
 * Content-Encoding gzip is read through GzipHttpEntity.
 */
class ClientResponseInterceptor implements HttpResponseInterceptor {
	final ServerConnection connection;

	ClientResponseInterceptor(ServerConnection serverConnection) {
		connection = serverConnection;
	}

	@Override
	public void process(HttpResponse response, HttpContext context) throws HttpException, IOException {
		HttpEntity entity = response.getEntity();
		if (entity == null) {
			return;
		}
		Header encoding = entity.getContentEncoding();
		if (encoding == null) {
			return;
		}
		HeaderElement[] codecs = encoding.getElements();
		for (int i = 0; i < codecs.length; i++) {
			if ("gzip".equalsIgnoreCase(codecs[i].getName())) {
				response.setEntity(new GzipHttpEntity(entity));
				return;
			}
		}
	}
}
