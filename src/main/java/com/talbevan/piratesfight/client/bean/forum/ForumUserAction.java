/*
 * Names the forum actions a user can take, from creating parts and themes to banning posts.
 */
package com.talbevan.piratesfight.client.bean.forum;

public enum ForumUserAction {
    FORUM_PART_CREATE,
    THEME_CREATE,
    THEME_REMOVE,
    THEME_CHANGE_STATE,
    POST_CREATE,
    POST_BAN
}
