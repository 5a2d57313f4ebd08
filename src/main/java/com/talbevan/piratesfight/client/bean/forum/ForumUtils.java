/*
 * Holds forum state for the whole client in static fields: the latest reply of each forum response
 * type, and the ids of the current topic and theme. Setters replace the stored reference and
 * getters return it unchanged; nothing is cleared on its own. The check and update methods read
 * this state, so the matching setter must run first, or they throw NullPointerException.
 */
package com.talbevan.piratesfight.client.bean.forum;

import java.util.Iterator;
import java.util.List;

public class ForumUtils
{
  private static ForumUserActionResponse forumUserActionResponse;
  private static ForumTopicResponse forumTopicResponse;
  private static ForumThemeListResponse forumThemeListResponse;
  private static ForumPostListResponse forumPostListResponse;
  private static ForumFaqItemListResponse forumFaqItemListResponse;
  /**
   * Both ids are 0 until they are set; updatePostCount matches themes against currentThemeId.
   */
  private static long currentTopicId;
  private static long currentThemeId;
  static int STATE_OK = 1;

  static int STATE_ACCESS_ERROR = 2;

  static int STATE_ERROR = 4;

  public static ForumUserActionResponse getForumUserActionResponse()
  {
    return forumUserActionResponse;
  }

  public static void setForumUserActionResponse(ForumUserActionResponse forumUserActionResponse)
  {
    ForumUtils.forumUserActionResponse = forumUserActionResponse;
  }

  public static ForumTopicResponse getForumTopicResponse()
  {
    return forumTopicResponse;
  }

  public static void setForumTopicResponse(ForumTopicResponse forumTopicResponse) {
    ForumUtils.forumTopicResponse = forumTopicResponse;
  }

  public static ForumThemeListResponse getForumThemeListResponse()
  {
    return forumThemeListResponse;
  }

  public static void setForumThemeListResponse(ForumThemeListResponse forumThemeListResponse)
  {
    ForumUtils.forumThemeListResponse = forumThemeListResponse;
  }

  public static ForumPostListResponse getForumPostListResponse()
  {
    return forumPostListResponse;
  }

  public static void setForumPostListResponse(ForumPostListResponse forumPostListResponse) {
    ForumUtils.forumPostListResponse = forumPostListResponse;
  }

  public static ForumFaqItemListResponse getForumFaqItemListResponse() {
    return forumFaqItemListResponse;
  }

  public static void setForumFaqItemListResponse(ForumFaqItemListResponse forumFaqItemListResponse) {
    ForumUtils.forumFaqItemListResponse = forumFaqItemListResponse;
  }

  public static long getCurrentTopicId() {
    return currentTopicId;
  }

  public static void setCurrentTopicId(long currentTopicId) {
    ForumUtils.currentTopicId = currentTopicId;
  }

  public static long getCurrentThemeId() {
    return currentThemeId;
  }

  public static void setCurrentThemeId(long currentThemeId) {
    ForumUtils.currentThemeId = currentThemeId;
  }

  /**
   * A response must have been stored first; a response without an action list gives false. Entries
   * are compared with ==, and an empty list gives false.
   */
  public static boolean checkPrivilege(ForumUserAction forumUserAction)
  {
    // The raw list is cast unchecked, so an element of another type throws ClassCastException only
    // when the loop reaches it.
    List<ForumUserAction> actions = (List<ForumUserAction>) forumUserActionResponse.getForumUserActionList();
    if (actions == null)
      return false;
    for (ForumUserAction action : actions)
      if (action == forumUserAction)
        return true;
    return false;
  }

  public static boolean checkUserMd(long partitionId)
  {
    // A null stored response throws NullPointerException here; a null partition list means the
    // user moderates nothing and the method returns false.
    List partitions = forumUserActionResponse.getModeratedPartitions();
    if (partitions != null) {
      // Each entry is cast to Long and unboxed, so a null entry throws. For partitions [3, 7],
      // partitionId 7 returns true at the second entry and 5 returns false.
      for (Iterator iterator = partitions.iterator(); iterator.hasNext(); ) { long id = ((Long)iterator.next()).longValue();
        if (id == partitionId)
          return true;
      }
    }
    return false;
  }

  public static void updatePostCount(int postCount)
  {
    // Every theme whose id equals currentThemeId gets the new count, not just the first one. If no
    // theme matches, nothing changes. A null theme list makes the loop throw NullPointerException.
    for (ForumThemeData themeData : (List<ForumThemeData>) forumThemeListResponse.getForumThemeDataList())
      if (themeData.getId() == currentThemeId)
        themeData.setPostCount(postCount);
  }
}
