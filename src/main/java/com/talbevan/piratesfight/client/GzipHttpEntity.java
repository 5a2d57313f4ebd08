/*
 * Wraps an HTTP entity so that readers of its content receive the body gunzipped.
 */
package com.talbevan.piratesfight.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

class GzipHttpEntity extends HttpEntityWrapper {  
	
    public GzipHttpEntity(HttpEntity entity) {  
        super(entity);  
    }  
  
    @Override
    public InputStream getContent() throws IOException {  
        // Each call opens a new GZIPInputStream over the wrapped entity's content stream.
        return new GZIPInputStream(wrappedEntity.getContent());
    }  
  
    @Override
    public long getContentLength() {  
        // -1 marks the length as unknown, since the unpacked size differs from the wrapped
        // entity's compressed length.
        return -1;  
    }  
}
