/*
 * Closes a dialog, hides the activity's forum post layout and opens the profile of the user who
 * wrote the given post.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.forum.ForumPostData;
import com.talbevan.piratesfight.client.logger.Logger;

class DismissAndOpenProfileListener implements View.OnClickListener {

	final ForumActivity activity;
	final Dialog dialog;
	final ForumPostData data;
	
	DismissAndOpenProfileListener(ForumActivity activity, Dialog dialog,
			ForumPostData data) {
		this.activity = activity;
		this.dialog = dialog;
		this.data = data;
	}
	
	@Override
	public void onClick(View v) {
		// A failed dismiss is logged, and the profile still opens.
		try {
			if (dialog.isShowing())
				dialog.dismiss();
		} catch (Exception e) {
			Logger.error("### dialog.dismiss()", e.getMessage());
		}
		// The post layout is hidden first. showClientProfile then gets the post author's user id.
		activity.forumPostLayout.setVisibility(View.GONE);
		activity.showClientProfile(data.getUser().getUserId());
	}
}
