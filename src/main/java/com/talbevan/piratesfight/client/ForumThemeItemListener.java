/*
 * Routes actions on forum theme rows. A tap opens the theme or the last editor's profile, a long
 * press offers moderation when ForumUtils allows it for the theme's forum part, and page requests
 * load ten themes at a time.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.paging.AbstractListAdapter;
import com.talbevan.paging.ListCallback;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeData;
import com.talbevan.piratesfight.client.bean.forum.ForumUtils;

class ForumThemeItemListener implements ListCallback {

	final ForumActivity activity;

	ForumThemeItemListener(ForumActivity activity) {
		super();
		this.activity = activity;
	}

	public void onItemClick(Object data, View view) {
		onThemeClick((ForumThemeData) data, view);
	}

	public void onItemLongClick(Object data, View view) {
		onThemeLongClick((ForumThemeData) data, view);
	}

	public void onLoadPage(AbstractListAdapter adapter, int page) {
		// Paging stays disabled until ForumThemeListTask enables it again when the themes arrive.
		activity.paginationText.setEnabled(false);
		activity.loadThemes(page, 10, false);
	}

	public void onThemeClick(ForumThemeData theme, View view) {
		int id = view.getId();
		// An id of -1 equals View.NO_ID, so a tap on a view without an id opens the theme.
		if (id == -1) {
			activity.paginationText.setEnabled(false);
			// The theme id is stored through ForumUtils, and the theme list and last-page button
			// are hidden, before openTheme runs.
			ForumUtils.setCurrentThemeId(theme.getId());
			activity.listView.setVisibility(View.GONE);
			activity.lastPageButton.setVisibility(View.GONE);
			activity.openTheme(theme);
		} else if (id == R.id.lastUserLayout) {
			// The profile opens only when the last editor is present, has a non-zero id and is not
			// the current user.
			if ((theme.getLastModifyUser() != null) && (theme.getLastModifyUser().getUserId() != 0) && (activity.userId != theme.getLastModifyUser().getUserId())) {
				activity.setProgressVisible(true);
				activity.forumThemeLayout.setVisibility(View.GONE);
				activity.themeLayout.setVisibility(View.GONE);
				activity.showClientProfile(theme.getLastModifyUser().getUserId());
			}
		}
	}

	public void onThemeLongClick(ForumThemeData theme, View view) {
		if (ForumUtils.checkUserMd(theme.getForumPartId())) {
			activity.showModerateThemeDialog(theme);
		}
	}
}
