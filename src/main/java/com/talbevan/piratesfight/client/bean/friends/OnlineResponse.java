/*
 * Maps the online-response element to a raw list of OnlineContainer entries, read from the
 * online-container list element; the list stays null when that element is absent.
 */
package com.talbevan.piratesfight.client.bean.friends;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "online-response")
public class OnlineResponse
{
  @ElementList(name = "online-container", required = false, type = OnlineContainer.class)
  private List onlineContainers;

  public List getOnlineContainers()
  {
    return this.onlineContainers;
  }

  public void setOnlineContainers(List onlineContainers) {
    this.onlineContainers = onlineContainers;
  }
}
