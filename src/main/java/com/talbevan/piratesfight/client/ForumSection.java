package com.talbevan.piratesfight.client;

/**
 * The forum level shown in ForumActivity: the part list, a part's themes, a theme's posts, or the FAQ.
 */
enum ForumSection {
    PART, THEME, POST, FAQ
}
