/*
 * Handles the confirm button of the post-ban reason dialog. It reads the typed reason and refuses
 * a blank one with a notification. Otherwise it asks the activity to ban the post and then closes
 * the dialog.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talbevan.piratesfight.client.bean.forum.ForumPostData;

class BanReasonConfirmListener implements View.OnClickListener {
	
	final ForumActivity activity;
	final Dialog dialog;
	final EditText text;
	final ForumPostData data;
	
	BanReasonConfirmListener(ForumActivity activity, EditText text, ForumPostData data, Dialog dialog) {
		this.activity = activity;
		this.text = text;
		this.data = data;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// Trimming means that a reason made only of spaces counts as empty.
		String reason = text.getText().toString().trim();
		if (reason.length() == 0) { //Проверка на то, что сообщение не пустое
			PiratesFightApp.getInstance().showNotification(activity, activity.getResources().getString(R.string.banMessageReasonEmptyError));
		} else {
			activity.banPost(data, reason);
			// banPost has already been called at this point, so the request goes out even if
			// dismissing throws; that exception is ignored.
			try {
				if (dialog.isShowing())
					dialog.dismiss();
			} catch (Exception e) {
			}
		}
	}
}
