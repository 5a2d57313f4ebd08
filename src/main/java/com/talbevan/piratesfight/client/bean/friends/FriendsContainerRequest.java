/*
 * Maps the friends-container-request element. It names two users by id and by login, and carries a
 * request type, a search login and a start/limit window. When Simple XML writes it, null String or
 * enum fields are left out because none is required. The long and int fields are always written,
 * as 0 if they were never set.
 */
package com.talbevan.piratesfight.client.bean.friends;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "friends-container-request")
public class FriendsContainerRequest
{

	/**
	 * Ids default to 0 when unset, and 0 is written out like any other id.
	 */
	@Element(name = "selfId", required = false)
    private long selfId;

    @Element(name = "otherId", required = false)
    private long otherId;

    /**
     * Unlike the other fields, this one is package-private, so classes in this package can set it
     * without the setter.
     */
    @Element(name = "friendsRequestType", required = false)
    FriendsRequestType friendsRequestType;

    @Element(name = "friendSearchLogin", required = false)
    private String friendSearchLogin;

    @Element(name = "limit", required = false)
    private int limit;

    @Element(name = "start", required = false)
    private int start;

    @Element(name = "selfLogin", required = false)
    private String selfLogin;

    @Element(name = "otherLogin", required = false)
    private String otherLogin;

    public long getSelfId()
    {
      return this.selfId;
    }

    public void setSelfId(long selfId) {
      this.selfId = selfId;
    }

    public long getOtherId() {
      return this.otherId;
    }

    public void setOtherId(long otherId) {
      this.otherId = otherId;
    }

    public FriendsRequestType getFriendsRequestType() {
      return this.friendsRequestType;
    }

    public void setFriendsRequestType(FriendsRequestType friendsRequestType) {
      this.friendsRequestType = friendsRequestType;
    }

    public String getFriendSearchLogin() {
      return this.friendSearchLogin;
    }

    public void setFriendSearchLogin(String friendSearchLogin) {
      this.friendSearchLogin = friendSearchLogin;
    }

    public int getLimit() {
      return this.limit;
    }

    public void setLimit(int limit) {
      this.limit = limit;
    }

    public int getStart() {
      return this.start;
    }

    public void setStart(int start) {
      this.start = start;
    }

    public String getSelfLogin() {
      return this.selfLogin;
    }

    public void setSelfLogin(String selfLogin) {
      this.selfLogin = selfLogin;
    }

    public String getOtherLogin() {
      return this.otherLogin;
    }

    public void setOtherLogin(String otherLogin) {
      this.otherLogin = otherLogin;
    }
}
