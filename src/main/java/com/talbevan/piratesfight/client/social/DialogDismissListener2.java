/*
 * Click listener that dismisses the one dialog passed to its constructor; QiwiStatusHandler
 * attaches it to the OK button of its success dialog.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener2 implements View.OnClickListener
{
    final QiwiStatusHandler parent;
    final Dialog dialog;

    DialogDismissListener2(QiwiStatusHandler qiwiStatusHandler, Dialog dialog)
    {
        parent = qiwiStatusHandler;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
