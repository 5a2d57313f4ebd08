/*
 * Closes the current dialog and then opens the ban-message dialog for the chosen forum post
 * through the activity.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.forum.ForumPostData;

class DismissAndOpenPostListener implements View.OnClickListener {

	final ForumActivity activity;
	final Dialog dialog;
	final ForumPostData data;
	
	DismissAndOpenPostListener(ForumActivity activity, Dialog dialog,
			ForumPostData data) {
		this.activity = activity;
		this.dialog = dialog;
		this.data = data;
	}
	
	@Override
	public void onClick(View v) {
		// The old dialog is dismissed before the new one is shown. A dismiss error is ignored
		// without logging.
		try {
			if (dialog.isShowing())
				dialog.dismiss();
		} catch (Exception e) {
		}
		activity.showBanMessageDialog(data);
	}
	
}
