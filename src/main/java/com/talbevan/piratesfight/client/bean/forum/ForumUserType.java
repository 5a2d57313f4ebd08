/*
 * Three forum roles, each with a short string code.
 */
package com.talbevan.piratesfight.client.bean.forum;

public enum ForumUserType
{
  ADMIN, MD, MEMBER;

  public String getForumValue()
  {
    return this == ADMIN ? "ADM" : this == MD ? "MD" : "MEM"; }
}
