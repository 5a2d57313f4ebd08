/*
 * Receives the game statistics reply. A success is cast to ClientGameStatisticResponse and passed
 * to showStatistics, and an error goes to onError. A success of any other type makes the cast
 * throw.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientGameStatisticResponse;

class StatisticsResponseListener implements ResponseCallback {
    StatisticsResponseListener(Activity3D activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        showStatistics((ClientGameStatisticResponse) response);
    }

    public void showStatistics(ClientGameStatisticResponse response) {
    }

    @Override
    public void onError(ErrorResponse response) {
    }

    private final Activity3D activity;
}
