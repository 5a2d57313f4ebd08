/*
 * On click, closes the dialog if it is showing; if isShowing or dismiss throws, the exception is
 * caught and only its message is logged instead of escaping the click handler.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.logger.Logger;

class DismissDialogWithLogClickListener implements View.OnClickListener{
	final BankTab fragment;
	final Dialog dialog;

	DismissDialogWithLogClickListener(BankTab fragment, Dialog dialog)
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
			return;
		}
		catch (Exception e)
		{
			Logger.error("### dialog.dismiss()", e.getMessage());
		}
	}
}
