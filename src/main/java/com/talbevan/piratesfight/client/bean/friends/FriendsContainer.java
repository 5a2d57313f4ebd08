/*
 * Maps the friends-container element: a list of Friend entries, the paging values start, limit and
 * allFriendsCount, and flags about the relation that was queried. Primitive fields fall back to 0
 * or false when their element is missing. The list and the two Boolean outcome fields may be
 * absent.
 */
package com.talbevan.piratesfight.client.bean.friends;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "friends-container")
public class FriendsContainer
{
  @Element(name = "existRequestFriend", required = false)
  private boolean existRequestFriend;

  @Element(name = "friendsRequestType", required = false)
  private FriendsRequestType friendsRequestType;

  @Element(name = "limit", required = false)
  private int limit;

  @Element(name = "start", required = false)
  private int start;

  @Element(name = "allFriendsCount", required = false)
  private int allFriendsCount;

  @Element(name = "isRequest", required = false)
  private boolean isRequest;

  @Element(name = "isFriend", required = false)
  private boolean isFriend;

  /**
   * Raw list of Friend entries inside a list-friends element; the field is null when that element
   * is missing.
   */
  @ElementList(name = "list-friends", required = false, type = Friend.class)
  private List listFriends;

  /**
   * Boxed, so an absent isAdded or isRemoved element stays null instead of false, which keeps "not
   * reported" apart from false.
   */
  @Element(name = "isAdded", required = false)
  private Boolean isAdded;

  @Element(name = "isRemoved", required = false)
  private Boolean isRemoved;

  public boolean isExistRequestFriend()
  {
    return this.existRequestFriend;
  }

  public void setExistRequestFriend(boolean existRequestFriend)
  {
    this.existRequestFriend = existRequestFriend;
  }

  public List getListFriends()
  {
    // Returns a new empty ArrayList when nothing was read. That list is not stored, so items added
    // to it are lost, and the next call returns another new list.
    if (this.listFriends == null)
      return new ArrayList();
    return this.listFriends;
  }

  public void setListFriends(List listFriends)
  {
    this.listFriends = listFriends;
  }

  public FriendsRequestType getFriendsRequestType() {
    return this.friendsRequestType;
  }

  public void setFriendsRequestType(FriendsRequestType friendsRequestType) {
    this.friendsRequestType = friendsRequestType;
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

  public int getAllFriendsCount() {
    return this.allFriendsCount;
  }

  public void setAllFriendsCount(int allFriendsCount) {
    this.allFriendsCount = allFriendsCount;
  }

  public boolean isRequest() {
    return this.isRequest;
  }

  public void setRequest(boolean isRequest) {
    this.isRequest = isRequest;
  }

  public boolean isFriend() {
    return this.isFriend;
  }

  public void setFriend(boolean isFriend) {
    this.isFriend = isFriend;
  }

  public Boolean getAdded() {
    return this.isAdded;
  }

  public void setAdded(Boolean isAdded) {
    this.isAdded = isAdded;
  }

  public Boolean getRemoved() {
    return this.isRemoved;
  }

  public void setRemoved(Boolean isRemoved) {
    this.isRemoved = isRemoved;
  }
}
