/*
 * Carries the outcome of a fleet action: a required FleetStatus plus an optional invite-friends
 * flag and repair price, all as attributes with plain accessors.
 */
package com.talbevan.piratesfight.client.bean.fleet;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/** Результат в ответ на флотовое действие {@link FleetActionRequest} */
@Root(name = "fleet-action-response")
public class FleetActionResponse {

  @Attribute(name = "status", required = true)
  private FleetStatus status;

  @Attribute(name = "invitefriends", required = false)
  private boolean inviteFriends;

  /**
   * Stays 0 when the attribute is absent, so a zero price cannot be told apart from a missing one.
   */
  @Attribute(name = "priceRepair", required = false)
  private int priceRepair;

  public FleetStatus getStatus() {
    return status;
  }

  public void setStatus(FleetStatus status) {
    this.status = status;
  }

  public boolean isInviteFriends() {
    return inviteFriends;
  }

  public void setInviteFriends(boolean inviteFriends) {
    this.inviteFriends = inviteFriends;
  }

  public int getPriceRepair() {
    return priceRepair;
  }

  public void setPriceRepair(int priceRepair) {
    this.priceRepair = priceRepair;
  }
}
