/*
 * Receives the reply to a message send request, typed as a FleetActionResponse. A successful
 * response goes to handleSendResponse on the calling thread, and nothing is posted to the UI. An
 * error is printed to standard output and then reported on the UI thread by
 * SendMessageErrorRunnable.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

    class SendMessageCallback implements ResponseCallback<FleetActionResponse> {
        final FleetTab screen;

        SendMessageCallback(FleetTab screen) {
            this.screen = screen;
        }

        @Override
        public void onResponse(FleetActionResponse response) {
            handleSendResponse(response);
        }

        public void handleSendResponse(FleetActionResponse response) {

        }

        @Override
        public void onError(ErrorResponse error) {
            System.out.print("##### Error ChatClient - Send Message" + error.getMessage());
            screen.activity.runOnUiThread(new SendMessageErrorRunnable(this, error));
        }

    }
