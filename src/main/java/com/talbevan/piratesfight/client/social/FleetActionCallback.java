/*
 * Carries the result of one fleet action request back to the UI thread. It keeps the FleetAction
 * and its long parameter so FleetActionRunnable can decide what to update when the response
 * arrives. Errors are printed to standard output and then handed to FleetActionErrorRunnable2.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

    class FleetActionCallback implements ResponseCallback<FleetActionResponse> {
        final FleetTab screen;
        final FleetAction action;
        /**
         * The argument sent with the action. For REMOVE_FLEET_MEMBER, a value of 0 makes
         * FleetActionRunnable clear the local player's own fleet state.
         */
        final long param;

        FleetActionCallback(FleetTab screen, FleetAction action, long param) {
            this.screen = screen;
            this.action = action;
            this.param = param;
        }

        @Override
        public void onResponse(FleetActionResponse response) {
            handleFleetAction(response);
        }

        public void handleFleetAction(FleetActionResponse response) {
            screen.activity.runOnUiThread(new FleetActionRunnable(this, response));
        }

        @Override
        public void onError(ErrorResponse error) {
            System.out.print("##### Error FLEET_ACTION_SERVICE - readyRequest" + error.getMessage());
            screen.activity.runOnUiThread(new FleetActionErrorRunnable2(this, error));
        }

    }
