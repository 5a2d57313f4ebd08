/*
 * Reports an ErrorResponse on the activity reached through widget.screen. Its message is shown in
 * a CustomToast first, and then ClientUtils.onErrorAction receives the response together with the
 * same activity.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.currency.CustomToast;

class ErrorResponseRunnable implements Runnable {
    final LeaveGameCallback widget;
    final ErrorResponse response;

    ErrorResponseRunnable(LeaveGameCallback gameCallback, ErrorResponse errorResponse) {
        widget = gameCallback;
        response = errorResponse;
    }

    @Override
    public void run() {
        new CustomToast(widget.screen.activity).show(response.getMessage());
        ClientUtils.onErrorAction(response, widget.screen.activity);
    }
}
