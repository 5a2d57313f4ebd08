/*
 * Close-button handler that dismisses the dialog held by the Qiwi submit listener if it is still
 * showing; any exception from the check or the dismiss is swallowed.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class QiwiDialogCloseListener implements View.OnClickListener
{
    final QiwiStatusHandler parent;

    QiwiDialogCloseListener(QiwiStatusHandler qiwiStatusHandler)
    {
        parent = qiwiStatusHandler;
    }

    public void onClick(View v)
    {
        try
        {
            if (parent.owner.submitListener.dialog.isShowing())
            {
                parent.owner.submitListener.dialog.dismiss();
            }
        }
        catch (Exception ignored)
        {
        }
    }
}
