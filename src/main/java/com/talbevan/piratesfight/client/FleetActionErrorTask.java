/*
 * Reports a failed fleet action on the UI thread: the server's error message is shown as a
 * notification, then the error and the activity go to ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class FleetActionErrorTask
  implements Runnable
{
  final FleetActionCallback owner;
  final ErrorResponse response;

  FleetActionErrorTask(FleetActionCallback callback, ErrorResponse errorresponse)
  {
    this.owner = callback;
    this.response = errorresponse;
  }

  @Override
  public void run()
  {
    PiratesFightApp.getInstance().showNotification(this.owner.activity, this.response.getMessage());
    ClientUtils.onErrorAction(this.response, this.owner.activity);
  }
}
