/*
 * Opens a cancelable confirmation dialog with no title over the tutorial activity when the options
 * step's default-settings view is clicked, and wires yes to apply the defaults and no to close.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

class SwitchSettingsClickListener implements View.OnClickListener {

	final TutorialClickStep step;

	SwitchSettingsClickListener(TutorialClickStep step) {
		super();
		this.step = step;
	}

	@Override
	public void onClick(View v) {
		final Dialog dialog = new Dialog(step.tutorial, R.style.MyDialog);
		// This call must come before setContentView, because Android rejects window features
		// requested after the content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.simple_dialog);
		dialog.setCancelable(true);

		((TextView)dialog.findViewById(R.id.simple_dialog_header)).setText(step.tutorial.getResources().getString(R.string.switchDefaultSettings));
		dialog.findViewById(R.id.yes).setOnClickListener(new SwitchConfirmClickListener(this, dialog));
		dialog.findViewById(R.id.no).setOnClickListener(new SwitchCancelClickListener(this, dialog));

		dialog.show();
	}
}
