/*
 * Dismisses the held dialog on click only if it is currently showing; any exception from isShowing
 * or dismiss is caught and dropped without logging.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class DismissDialogSilentClickListener implements View.OnClickListener{
final BankTab fragment;
final Dialog dialog;
DismissDialogSilentClickListener(BankTab fragment, Dialog dialog)
{
	this.fragment = fragment;
	this.dialog = dialog;
}

public void onClick(View view)
{
	try
	{
		if (this.dialog.isShowing())
			this.dialog.dismiss();
	}
	catch (Exception e)
	{
		// a failed dismiss is ignored
	}
}
}
