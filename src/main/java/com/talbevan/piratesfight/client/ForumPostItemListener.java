/*
 * Routes actions on forum post rows. A tap on a post's login view opens the author's profile, and
 * a long press offers moderation when ForumUtils allows it for the theme's forum part. Page
 * requests load ten posts at a time.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.paging.AbstractListAdapter;
import com.talbevan.paging.ListCallback;
import com.talbevan.piratesfight.client.bean.forum.ForumPostData;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeData;
import com.talbevan.piratesfight.client.bean.forum.ForumUtils;

class ForumPostItemListener implements ListCallback {

	final ForumActivity activity;
	final ForumThemeData theme;

	ForumPostItemListener(ForumActivity activity, ForumThemeData theme) {
		super();
		this.activity = activity;
		this.theme = theme;
	}

	public void onItemClick(Object data, View view) {
		onPostClick((ForumPostData) data, view);
	}

	public void onItemLongClick(Object data, View view) {
		onPostLongClick((ForumPostData) data, view);
	}

	public void onLoadPage(AbstractListAdapter adapter, int page) {
		// Pagination text stays disabled while the page loads; ForumPostListTask enables it again
		// when the posts arrive.
		activity.paginationText.setEnabled(false);
		activity.loadPosts(page, 10, false);
	}

	public void onPostClick(ForumPostData post, View view) {
		// Taps on any view other than the login view are ignored.
		if (view.getId() == R.id.login) {
			// The profile opens only for an author who is present, has a non-zero id and is not
			// the current user; other taps do nothing.
			if ((post.getUser() != null) && (post.getUser().getUserId() != 0) && (activity.userId != post.getUser().getUserId())) {
				activity.setProgressVisible(true);
				activity.forumPostLayout.setVisibility(View.GONE);
				activity.showClientProfile(post.getUser().getUserId());
			}
		}
	}

	public void onPostLongClick(ForumPostData post, View view) {
		if (ForumUtils.checkUserMd(theme.getForumPartId())) {
			activity.showModeratePostDialog(post, theme.getForumPartId());
		}
	}

}
