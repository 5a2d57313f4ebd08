/*
 * Maps the friends-container-response element, which wraps one FriendsContainer and a login. Both
 * are optional, so either getter returns null when its element was missing.
 */
package com.talbevan.piratesfight.client.bean.friends;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "friends-container-response")
public class FriendsContainerResponse
{

	@Element(name = "friendsContainer", required = false, type = FriendsContainer.class)
    private FriendsContainer friendsContainer;

    @Element(name = "login", required = false)
    private String login;

    public FriendsContainer getFriendsContainer()
    {
      return this.friendsContainer;
    }

    public void setFriendsContainer(FriendsContainer friendsContainer) {
      this.friendsContainer = friendsContainer;
    }

    public String getLogin() {
      return this.login;
    }

    public void setLogin(String login) {
      this.login = login;
    }
}
