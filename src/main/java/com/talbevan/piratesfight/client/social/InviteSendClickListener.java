/*
 * Sends a fleet invite from the invite dialog: the trimmed message text is saved, passed with the
 * stored user id to the fragment's sendFleetInvite, and then the dialog is closed.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.net.PrefsStore;

class InviteSendClickListener implements View.OnClickListener {
    final RatingFragment owner;
    final EditText messageField;
    final long userId;
    final Dialog dialog;

    InviteSendClickListener(RatingFragment owner, EditText messageField, long userId, Dialog dialog) {
        this.owner = owner;
        this.messageField = messageField;
        this.userId = userId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String message = messageField.getText().toString().trim();
        // The text is stored under the inviteMessage key in PrefsStore before the invite is sent,
        // even when it is empty after trimming.
        PrefsStore.putValue("inviteMessage", message);
        owner.sendFleetInvite(userId, message);
        // A dismiss failure is only logged; the invite has already been sent.
        try {
            if (dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
    }
}
