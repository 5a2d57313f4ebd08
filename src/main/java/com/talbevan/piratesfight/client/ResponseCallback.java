package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;

public interface ResponseCallback {
	/**
	 * You are on the other side of thread. Do not work with UI!
	 * @param obj
	 */
	void onResponse(Object obj);
	void onError(ErrorResponse error);
}
