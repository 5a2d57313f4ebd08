/*
 * Handles the confirm button of a ban dialog: it checks the typed reason, asks RatingFragment to
 * send a ban for the stored user id with the chosen duration, then closes the dialog.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.forum.BanUserTime;

class BanUserClickListener2 implements View.OnClickListener {
    final RatingFragment owner;
    final EditText reasonField;
    final long userId;
    final Spinner timeSpinner;
    final Dialog dialog;

    BanUserClickListener2(RatingFragment owner, EditText reasonField, long userId, Spinner timeSpinner,
                          Dialog dialog) {
        this.owner = owner;
        this.reasonField = reasonField;
        this.userId = userId;
        this.timeSpinner = timeSpinner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String reason = reasonField.getText().toString().trim();
        // A reason that is empty after trimming, such as three spaces, only shows the empty-reason
        // notification and leaves the dialog open for another try.
        if (reason.length() == 0) {
            owner.app.showNotification(owner.activity, owner.resources.getString(R.string.banResultReasonEmptyError));
        } else {
            // The duration comes from the spinner's selected position through BanUserTime.valueOf,
            // so the spinner's entry order is tied to that mapping.
            owner.requestBan(userId, BanUserTime.valueOf(timeSpinner.getSelectedItemPosition()), reason);
            // Errors while dismissing are ignored; the ban request has already been issued by
            // then.
            try {
                if (dialog.isShowing())
                    dialog.dismiss();
            } catch (Exception e) {
            }                            
        }
    }
}
