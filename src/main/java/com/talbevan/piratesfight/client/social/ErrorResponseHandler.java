/*
 * Reports a failed Qiwi request: shows the error message as a notification, passes the response to
 * ClientUtils.onErrorAction, then hides the progress indicator.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ErrorResponseHandler implements Runnable
{
    final QiwiResponseCallback owner;
    final ErrorResponse response;

    ErrorResponseHandler(QiwiResponseCallback owner, ErrorResponse response)
    {
        this.owner = owner;
        this.response = response;
    }

    public void run()
    {
        owner.submitListener.fragment.app.showNotification(owner.submitListener.fragment.activity, response.getMessage());
        ClientUtils.onErrorAction(response, owner.submitListener.fragment.activity);
        // Done last, so the progress indicator stays visible until the error has been reported.
        owner.submitListener.fragment.activity.setProgressVisible(false);
    }
}
