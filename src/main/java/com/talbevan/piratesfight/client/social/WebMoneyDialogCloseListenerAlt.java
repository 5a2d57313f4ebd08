/*
 * Close-button handler for the WebMoney currency dialog: dismisses that dialog only while it is
 * showing and ignores any exception thrown by the check or the dismiss.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class WebMoneyDialogCloseListenerAlt implements View.OnClickListener
{
    final WebMoneyCurrencyDialogOpenerAlt parent;
    final Dialog dialog;

    WebMoneyDialogCloseListenerAlt(WebMoneyCurrencyDialogOpenerAlt webMoneyCurrencyDialogOpenerAlt, Dialog dialog)
    {
        parent = webMoneyCurrencyDialogOpenerAlt;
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
