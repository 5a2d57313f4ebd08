/*
 * On click, reads the invite text from the input and trims surrounding whitespace. It saves the
 * text in preferences under the inviteMessage key, then passes the friend id, the text and the
 * dialog to the profile view's sendInvite. The message is stored before sending, so it is kept
 * even if the send fails.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talbevan.piratesfight.client.net.PrefsStore;

class InviteSendListener implements View.OnClickListener {

    final UserProfileView host;
    final EditText input;
    final long friendId;
    final Dialog dialog;

    InviteSendListener(final UserProfileView host, final EditText input, final long friendId, final Dialog group) {
        this.host = host;
        this.input = input;
        this.friendId = friendId;
        this.dialog = group;
    }

    @Override
    public void onClick(View v) {
        final String msg = input.getText().toString().trim();
        PrefsStore.putValue("inviteMessage", msg);
        host.sendInvite(friendId, msg, dialog);
    }

}
