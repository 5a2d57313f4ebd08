/*
 * Applies a fleet action's response to FleetTab on the UI thread, choosing by response status and,
 * for OK, by the action stored in FleetActionCallback. OK on a member or fleet removal refreshes
 * client data and clears the ready tag on readyText, while the three failure statuses set that tag
 * to NOT_READY. refreshPending is reset in every handled case except SHIP_NOT_REPAIR, which shows
 * the repair dialog instead.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientDataUpdateType;
import com.talbevan.piratesfight.client.bean.fleet.ClientStatus;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

    class FleetActionRunnable implements Runnable {
        final FleetActionCallback parent;
        final FleetActionResponse response;

        FleetActionRunnable(FleetActionCallback parent, FleetActionResponse response) {
            this.parent = parent;
            this.response = response;
        }

        @Override
        public void run() {
            // A null status would make this switch throw, and statuses that are not listed are
            // ignored.
            switch (response.getStatus()) {
                case OK:
                    // Actions other than the two removals change nothing here beyond the
                    // refreshPending reset below.
                    switch (parent.action) {
                        case REMOVE_FLEET_MEMBER:
                            // With param 0, the local client's own fleet flags are cleared, the
                            // notification is shown and the fleet panel is swapped for the main
                            // fleet view. With any other param, only the data refresh and tag
                            // reset below happen.
                            if (parent.param == 0) {
                                ClientData data = PiratesFightApp.getInstance().getClientData();
                                data.getFleetInfo().setInFleet(false);
                                data.getFleetInfo().setOwner(false);
                                parent.screen.app.setClientData(data);
                                parent.screen.app.showNotification(parent.screen.activity, parent.screen.resources.getString(R.string.removeFleetMember));
                                parent.screen.fleetPanel.setVisibility(View.GONE);
                                parent.screen.showFleetMain();
                            }
                            // Runs for every REMOVE_FLEET_MEMBER, whatever param is, so client
                            // data is reloaded after each removal.
                            parent.screen.activity.updateClientData(ClientDataUpdateType.UPDATE_ALL_WITHOUT_GO0DS, true, null);
                            // Clearing the tag resets the ready status kept on readyText. The
                            // failure statuses below set it to NOT_READY.
                            parent.screen.readyText.setTag(null);
                            break;
                        case REMOVE_FLEET:
                            parent.screen.activity.updateClientData(ClientDataUpdateType.UPDATE_ALL_WITHOUT_GO0DS, true, null);
                            parent.screen.readyText.setTag(null);
                            break;
                    }
                    parent.screen.refreshPending = false;
                    break;
                case SHIP_NOT_REPAIR:
                    parent.screen.showRepairDialog(response.getPriceRepair());
                    parent.screen.readyText.setTag(ClientStatus.NOT_READY);
                    break;
                case FLEET_IN_BALANCER:
                    parent.screen.app.showNotification(parent.screen.activity, parent.screen.resources.getString(R.string.fleetStatusFleetInBalancer));
                    parent.screen.readyText.setTag(ClientStatus.NOT_READY);
                    parent.screen.refreshPending = false;
                    break;
                case FLEET_IN_BATTLE:
                    parent.screen.app.showNotification(parent.screen.activity, parent.screen.resources.getString(R.string.fleetStatusFleetInBattle));
                    parent.screen.readyText.setTag(ClientStatus.NOT_READY);
                    parent.screen.refreshPending = false;
                    break;
            }
        }
    }
