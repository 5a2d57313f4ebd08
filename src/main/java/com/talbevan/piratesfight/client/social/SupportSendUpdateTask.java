/*
 * Handles the result of sending a support message on the UI thread. The input field is cleared
 * whatever the status is. SUCCESS shows a success notice and restarts the support list from offset
 * 0; ONE_QUESTION_LIMIT shows the limit notice; any other status shows nothing.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.support.SupportSendResponse;

class SupportSendUpdateTask implements Runnable {

    final SupportSendCallback callback;
    final SupportSendResponse response;

    SupportSendUpdateTask(SupportSendCallback callback, SupportSendResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.owner.supportEditText.setText(null);
        switch (response.getSupportStatus()) {
            case SUCCESS:
                callback.owner.app.showNotification(callback.owner.activity, callback.owner.resources.getString(R.string.supportMessageSuccess));
                callback.owner.supportView.clearItems();
                callback.owner.supportView.initialize(callback.owner.activity, callback.owner.supportLayout, 0);
                break;

            case ONE_QUESTION_LIMIT:
                callback.owner.app.showNotification(callback.owner.activity, callback.owner.resources.getString(R.string.supportMessageOneQuestionLimit));
                break;
        }
    }
}
