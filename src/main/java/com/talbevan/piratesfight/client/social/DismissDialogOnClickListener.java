/*
 * Closes the given dialog on click when it is showing, and swallows any exception thrown by the
 * check or by the dismiss.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class DismissDialogOnClickListener implements View.OnClickListener{
final BankTab fragment;
final Dialog dialog;
DismissDialogOnClickListener(BankTab fragment, Dialog dialog)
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
