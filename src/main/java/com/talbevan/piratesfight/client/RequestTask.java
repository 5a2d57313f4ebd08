package com.talbevan.piratesfight.client;

/**
 * One call queued on a ServerConnection: the url, the body sent (Q) and the class the answer is
 * read into (R).
 */
public class RequestTask<Q, R> {
	public String url;
	public ResponseCallback callback;
	public Object body;
	public Class responseClass;
	public String filePath;
	
	
	public RequestTask(String url, ResponseCallback callback) {
		this.url = url;
		this.callback = callback;
		setDefaultCallback();
	}
	
	/**
	 * The parameters are the same, but another file will be sent
	 * Multipart mode enabled 
	 * @param url
	 * @param filePath
	 * @param callback
	 */
	public RequestTask(String url, String filePath, ResponseCallback callback) {
		this.url = url;
		this.filePath = filePath;
		this.callback = callback;
		setDefaultCallback();
	}
	
	public RequestTask(String url, Q body, ResponseCallback callback) {
		this.url = url;
		this.body = body;
		this.callback = callback;
		setDefaultCallback();
	}
	
	public RequestTask(String url, Q body, Class<R> responseClass, ResponseCallback<R> callback) {
		this.url = url;
		this.body = body;
		this.responseClass = responseClass;
		this.callback = callback;
		setDefaultCallback();
	}
	
	private void setDefaultCallback() {
		if (callback == null) {
			callback = new EmptyResponseCallback(this);
		}
	}
}
