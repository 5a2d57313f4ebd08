/*
 * Maps the XML reply whose root is forumUserActionResponse, which describes a forum user: their
 * data, the actions they may take, the partitions they moderate, a message and a state code.
 * Simple XML fills the fields by reflection, so the annotations define the wire format, not the
 * setters. ForumUtils stores the latest such reply and answers its privilege and moderator checks
 * from the two lists.
 */
package com.talbevan.piratesfight.client.bean.forum;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "forumUserActionResponse")
public class ForumUserActionResponse
{
  @Element(required = false, type = ForumUserData.class)
  private ForumUserData forumUserData;

  /**
   * Raw list of ForumUserAction entries, each read from a forumUserAction element. When the list
   * is absent the field stays null, and ForumUtils.checkPrivilege treats that as having no
   * privileges.
   */
  @ElementList(entry = "forumUserAction", required = false, type = ForumUserAction.class)
  private List forumUserActionList;

  @Element(name = "msg", required = false)
  protected String msg;

  /**
   * This is the only required element: a reply without state fails to parse, while any other
   * missing element just leaves its field null.
   */
  @Element(name = "state")
  protected int state;

  /**
   * Each entry element is also named moderatedPartitions and holds one partition id read as a
   * Long. ForumUtils.checkUserMd casts entries to Long and unboxes them.
   */
  @ElementList(entry = "moderatedPartitions", required = false, type = Long.class)
  private List moderatedPartitions;

  public List getForumUserActionList()
  {
    return this.forumUserActionList;
  }

  public void setForumUserActionList(List forumUserActionList) {
    this.forumUserActionList = forumUserActionList;
  }

  public ForumUserData getForumUserData() {
    return this.forumUserData;
  }

  public void setForumUserData(ForumUserData forumUserData) {
    this.forumUserData = forumUserData;
  }

  public String getMsg() {
    return this.msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public int getState() {
    return this.state;
  }

  public void setState(int state) {
    this.state = state;
  }

  public List getModeratedPartitions() {
    return this.moderatedPartitions;
  }

  public void setModeratedPartitions(List moderatedPartitions)
  {
    this.moderatedPartitions = moderatedPartitions;
  }
}
