/*
 * Acts on a fleet action status on the UI thread. It notifies when the fleet is busy in battle or
 * in the balancer, opens the profile for the callback's fleet id on OK, and closes the dialog in
 * every case.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

class FleetActionStatusTask
  implements Runnable
{
  final FleetActionCallback owner;
  final FleetActionResponse response;

  FleetActionStatusTask(FleetActionCallback callback, FleetActionResponse fleetactionresponse)
  {
    this.owner = callback;
    this.response = fleetactionresponse;
  }

  @Override
  public void run()
  {
    switch (this.response.getStatus())
    {
    // Statuses other than the three below end up here and only lead to the dialog dismissal. OK is
    // the last case, so it needs no break.
    default:
      break;
    case FLEET_IN_BATTLE:
      PiratesFightApp.getInstance().showNotification(this.owner.activity, this.owner.activity.getResources().getString(R.string.fleetStatusFleetInBattle));
      break;
    case FLEET_IN_BALANCER:
      PiratesFightApp.getInstance().showNotification(this.owner.activity, this.owner.activity.getResources().getString(R.string.fleetStatusFleetInBalancer));
      break;
    case OK:
      this.owner.activity.showClientProfile(this.owner.fleetId);
    }

    try
    {
      if (this.owner.dialog.isShowing())
        this.owner.dialog.dismiss();
    }
    catch (Exception e)
    {
    }
  }
}
