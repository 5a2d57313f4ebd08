package com.talbevan.piratesfight.client;

public class NetworkRequest {
	public String url;
	public ResponseCallback callback;
	public Object body;
	public Class responseClass;
	public String filePath;
	
	
	public NetworkRequest(String url, ResponseCallback callback) {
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
	public NetworkRequest(String url, String filePath, ResponseCallback callback) {
		this.url = url;
		this.filePath = filePath;
		this.callback = callback;
		setDefaultCallback();
	}
	
	public NetworkRequest(String url, Object body, ResponseCallback callback) {
		this.url = url;
		this.body = body;
		this.callback = callback;
		setDefaultCallback();
	}
	
	public NetworkRequest(String url, Object body, Class responseClass, ResponseCallback callback) {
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
