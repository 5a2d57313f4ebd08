/*
 * Shows the outcome of a Qiwi payment request once the server responds. It first closes the submit
 * listener's dialog, then maps the response status string to a QIWIResult: OK opens a success
 * dialog, NO_AGENT shows a localized notification, and any other constant shows the raw status.
 * The progress indicator is hidden at the end in each of these cases.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.bank.QIWIResult;
import com.talbevan.piratesfight.client.bean.bank.QiwiResponse;

class QiwiStatusHandler implements Runnable
{
    final QiwiResponseCallback owner;
    final QiwiResponse response;

    QiwiStatusHandler(QiwiResponseCallback owner, QiwiResponse response)
    {
        this.owner = owner;
        this.response = response;
    }

    public void run()
    {
        try
        {
            if (owner.submitListener.dialog.isShowing())
            {
                owner.submitListener.dialog.dismiss();
            }
        }
        catch (Exception ignored)
        {
        }
        String status = response.getStatus();
        // Enum valueOf throws IllegalArgumentException for a status with no matching constant and
        // NullPointerException for null, so the switch and the progress reset are then skipped.
        QIWIResult qiwiResult = QIWIResult.valueOf(status);

        switch (qiwiResult)
        {
            case OK:
                Dialog dialog = new Dialog(owner.submitListener.fragment.activity, R.style.MyDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog);
                // The two buttons close different dialogs: close dismisses the submit listener's
                // dialog, while OK dismisses this new one.
                dialog.findViewById(R.id.close).setOnClickListener(new QiwiDialogCloseListener(this));
                ((TextView) dialog.findViewById(R.id.TextView01)).setText(owner.submitListener.fragment.resources.getString(R.string.qiwi_result_ok));
                dialog.findViewById(R.id.OkButton).setOnClickListener(new DialogDismissListener2(this, dialog));
                dialog.show();
                break;
            case NO_AGENT:
                owner.submitListener.fragment.app.showNotification(owner.submitListener.fragment.activity, owner.submitListener.fragment.resources.getString(R.string.qiwi_no_agent));
                break;
            default:
                owner.submitListener.fragment.app.showNotification(owner.submitListener.fragment.activity, "Status: " + status);
        }
        owner.submitListener.fragment.activity.setProgressVisible(false);
    }
}
