/*
 * Confirms the user-ban dialog. If the trimmed reason is blank it shows a warning. Otherwise it
 * sends the ban through the activity, with the stored time and a ban duration picked from the
 * spinner, and then closes the dialog.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.talbevan.piratesfight.client.bean.forum.BanUserTime;

class BanUserListener implements View.OnClickListener {
	final ForumActivity activity;
	final Spinner spinner;
	final EditText text;
	final Dialog dialog;
	/**
	 * Passed through unchanged as the first argument of banClient.
	 */
	final long time;
	
	BanUserListener(ForumActivity activity, EditText text,
			long time, Spinner spinner, Dialog dialog) {
		this.activity = activity;
		this.text = text;
		this.time = time;
		this.spinner = spinner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		String str = text.getText().toString().trim();
		
		//Проверка наличия введенного юзером сообщения
		//Если его нет - то выводится предупреждение
		if (str.length() == 0) { 
			PiratesFightApp.getInstance().showNotification(activity, activity.getResources().getString(R.string.banResultReasonEmptyError));
		} else {
			// The spinner's selected position is handed to BanUserTime.valueOf, so the order of
			// the spinner items decides which BanUserTime is sent.
			activity.banClient(time, BanUserTime.valueOf(spinner.getSelectedItemPosition()), str);
			// The ban request is already sent, so any exception from dismiss is ignored.
			try {
				if (dialog.isShowing())
					dialog.dismiss();
			} catch (Exception e) {
			}
		}
	}
}
