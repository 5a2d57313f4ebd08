/*
 * Asks for confirmation before restoring default settings, building a new untitled dialog on each
 * click. Its yes button goes to ConfirmSwitchListener, which resets the settings, while the close
 * and no buttons only dismiss it.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talbevan.piratesfight.client.R;

class SwitchDefaultSettingsListener implements View.OnClickListener {
	final ProfileTab fragment;

	SwitchDefaultSettingsListener(ProfileTab fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		final Dialog dialog = new Dialog(fragment.activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The view lookups below have to come after setContentView, or findViewById would return
		// null.
		dialog.setContentView(R.layout.confirm_dialog);
		dialog.findViewById(R.id.close).setOnClickListener(
				new ConfirmDialogCloseListener(this, dialog));
		((TextView) dialog.findViewById(R.id.title)).setText(fragment.activity
				.getResources().getString(R.string.switchDefaultSettings));
		dialog.findViewById(R.id.yes).setOnClickListener(
				new ConfirmSwitchListener(this, dialog));
		dialog.findViewById(R.id.no).setOnClickListener(
				new ConfirmCancelListener(this, dialog));
		dialog.show();
	}

}
