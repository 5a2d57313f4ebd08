package com.talbevan.piratesfight.client.bean.friends;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * One row of a RatingResponse, read from attributes.
 */
@Root(name = "ru")
public class RatingUnit
{
  @Attribute(name = "clientID", required = true)
  private long clientID;

  @Attribute(name = "login", required = false)
  private String login;

  @Attribute(name = "position", required = true)
  private int position;

  public long getClientID()
  {
    return this.clientID;
  }

  public void setClientID(long clientID) {
    this.clientID = clientID;
  }

  public String getLogin() {
    return this.login;
  }

  public void setLogin(String login) {
    this.login = login;
  }

  public int getPosition() {
    return this.position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  /**
   * A row of the rating list, filled from a RatingUnit. Not read from XML. number is the position
   * as text; RatingAdapter shows an image instead of the number when it is "-1".
   */
  public static class RatingItem
  {
    private long clientID;
    private String login;
    private String number;
    private boolean me;

    public long getClientID()
    {
      return this.clientID;
    }

    public void setClientID(long clientID) {
      this.clientID = clientID;
    }

    public String getLogin() {
      return this.login;
    }

    public void setLogin(String login) {
      this.login = login;
    }

    public String getNumber() {
      return this.number;
    }

    public void setNumber(String number) {
      this.number = number;
    }

    public boolean isMe() {
      return this.me;
    }

    public void setMe(boolean me) {
      this.me = me;
    }
  }
}
