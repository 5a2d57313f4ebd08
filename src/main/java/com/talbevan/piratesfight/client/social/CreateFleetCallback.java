/*
 * Routes the server's answer to a fleet creation request onto the UI thread. Responses are wrapped
 * in CreateFleetStatusTask and errors in CreateFleetErrorTask, and each is given this callback so
 * it can reach the FleetTab through screen.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;

    class CreateFleetCallback implements ResponseCallback<CreateFleetResponse> {
        final FleetTab screen;

        CreateFleetCallback(FleetTab screen) {
            this.screen = screen;
        }

        @Override
        public void onResponse(CreateFleetResponse response) {
            handleCreateFleet(response);
        }

        public void handleCreateFleet(CreateFleetResponse response) {
            screen.activity.runOnUiThread(new CreateFleetStatusTask(this, response));
        }

        @Override
        public void onError(ErrorResponse error) {
            screen.activity.runOnUiThread(new CreateFleetErrorTask(this, error));
        }

    }
