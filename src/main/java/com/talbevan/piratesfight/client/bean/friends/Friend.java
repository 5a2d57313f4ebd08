/*
 * Friend is one entry of a friends list, read from the attributes of a friend element;
 * FriendsContainer gathers these under list-friends. FriendUnit is a separate holder with no XML
 * annotations. It keeps per-row display state: text, image names, selection flags and a bound
 * View. Friend implements Serializable; FriendUnit does not, and it holds a View.
 */
package com.talbevan.piratesfight.client.bean.friends;

import java.io.Serializable;

import android.view.View;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "friend")
public class Friend
implements Serializable
{

	@Attribute(name = "friendId", required = false)
    private long friendId;

    @Attribute(name = "friendLogin", required = false)
    private String friendLogin;

    /**
     * Boxed, so a missing online attribute leaves null, which is distinct from false; code that
     * unboxes it must check for null.
     */
    @Attribute(name = "online", required = false)
    private Boolean online;

    /**
     * Primitive, so an absent attribute reads as false.
     */
    @Attribute(name = "isFriend", required = false)
    private boolean isFriend;
    
    /**
     * Kept as the long read from XML, whereas FriendUnit stores the last visit as a String.
     */
    @Attribute(name = "lastVisitDate", required = false)
    private long lastVisitDate;
    

    public boolean isFriend() {
        return this.isFriend;
    }

    public void setFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public long getFriendId() {
        return this.friendId;
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }

    public String getFriendLogin() {
        return this.friendLogin;
    }

    public void setFriendLogin(String friendLogin) {
        this.friendLogin = friendLogin;
    }

    public Boolean getOnline() {
        return this.online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public long getLastVisitDate() {
        return this.lastVisitDate;
    }

    public void setLastVisitDate(long lastVisitDate) {
        this.lastVisitDate = lastVisitDate;
    }

    /**
     * A plain mutable holder with no XML mapping. Its fields are package-private, so classes in
     * this package can set them directly as well as through the setters.
     */
    public static class FriendUnit
    {
      long friendId;
      String friendsLogin;
      String lastVisitDate;
      String imgOnOff;
      String imgSendMessage;
      boolean isSelected;
      /**
       * The View bound to this unit through setView; null until it is set.
       */
      View view;
      boolean isFriend;
      boolean isRequest;
      /**
       * Primitive, unlike Friend.online, so it has no absent state and defaults to false.
       */
      boolean online;

      public boolean isRequest()
      {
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

      public View getView()
      {
        return this.view;
      }

      public void setView(View view) {
        this.view = view;
      }

      public boolean isSelected() {
        return this.isSelected;
      }

      public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
      }

      public long getFriendId() {
        return this.friendId;
      }

      public void setFriendId(long friendId) {
        this.friendId = friendId;
      }

      public String getFriendsLogin() {
        return this.friendsLogin;
      }

      public void setFriendsLogin(String friendsLogin) {
        this.friendsLogin = friendsLogin;
      }

      public String getLastVisitDate() {
        return this.lastVisitDate;
      }

      public void setLastVisitDate(String lastVisitDate) {
        this.lastVisitDate = lastVisitDate;
      }

      public boolean isOnline() {
        return this.online;
      }

      public void setOnline(boolean online) {
        this.online = online;
      }

      public String getImgOnOff()
      {
        return this.imgOnOff;
      }

      public void setImgOnOff(String imgOnOff) {
        this.imgOnOff = imgOnOff;
      }

      public String getImgSendMessage() {
        return this.imgSendMessage;
      }

      public void setImgSendMessage(String imgSendMessage) {
        this.imgSendMessage = imgSendMessage;
      }
    }
}
