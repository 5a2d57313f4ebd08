/*
 * Close-button handler for the WebMoney currency dialog: dismisses the dialog only while it is
 * showing and ignores any exception thrown by the check or the dismiss.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class WebMoneyDialogCloseListener implements View.OnClickListener
{
    final WebMoneyCurrencyDialogOpener parent;
    final Dialog dialog;

    WebMoneyDialogCloseListener(WebMoneyCurrencyDialogOpener webMoneyCurrencyDialogOpener, Dialog dialog)
    {
        parent = webMoneyCurrencyDialogOpener;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        try
        {
            if (dialog.isShowing())
            {
                dialog.dismiss();
            }
        }
        catch (Exception ignored)
        {
        }
    }
}
