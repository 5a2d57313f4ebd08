/*
 * Handles the editor action on the fleet chat input: trimmed text is wrapped in a Message stamped
 * with the tab's user id and passed to the tab to send, then the field is cleared and its hint
 * restored.
 */
package com.talbevan.piratesfight.client.social;

import android.view.KeyEvent;
import android.widget.TextView;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.chat.Message;

class ChatSendActionListener implements TextView.OnEditorActionListener {

    final FleetTab fragment;

    ChatSendActionListener(FleetTab fleetFragment) {
        this.fragment = fleetFragment;
    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        String text = fragment.chatMessageEdit.getText().toString().trim();
        // Input that is only whitespace counts as empty, so nothing is sent and the field is just
        // cleared.
        if (text.equals("")) {
            fragment.chatMessageEdit.setText("");
        } else {
            Message message = new Message();
            message.setTextMessage(text);
            message.setSenderId(fragment.userId);
            fragment.sendChatMessage(message);
            fragment.chatMessageEdit.setText("");
            fragment.chatMessageEdit.setHint(fragment.resources.getString(R.string.text_edit_hint));
        }
        return false;
    }
}
