package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;

public interface ResponseCallback<T> {
	/**
	 * You are on the other side of thread. Do not work with UI!
	 * @param obj
	 */
	void onResponse(T obj);
	void onError(ErrorResponse error);
}
