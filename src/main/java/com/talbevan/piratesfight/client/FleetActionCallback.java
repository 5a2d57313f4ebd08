/*
 * Receives the result of a fleet action request for one fleet id and hands it to the UI thread. A
 * response becomes a FleetActionStatusTask and an error becomes a FleetActionErrorTask.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

class FleetActionCallback
  implements ResponseCallback
{
  /**
   * Fleet id given at construction; the status task passes it to showClientProfile when the status
   * is OK.
   */
  final long fleetId;
  final Dialog dialog;
  final ForumActivity activity;

  FleetActionCallback(ForumActivity forumactivity, long l, Dialog dialog)
  {
    this.activity = forumactivity;
    this.fleetId = l;
    this.dialog = dialog;
  }

  @Override
  public void onResponse(Object obj)
  {
    handleFleetActionResponse((FleetActionResponse)obj);
  }

  public void handleFleetActionResponse(FleetActionResponse fleetactionresponse)
  {
    this.activity.runOnUiThread(new FleetActionStatusTask(this, fleetactionresponse));
  }

  @Override
  public void onError(ErrorResponse errorresponse)
  {
    // Printed to standard output on the calling thread, before the error task is posted to the UI
    // thread.
    System.out.print("##### Error FLEET_ACTION_SERVICE - readyRequest" + errorresponse.getMessage());
    this.activity.runOnUiThread(new FleetActionErrorTask(this, errorresponse));
  }
}
