/*
 * Editor action handler for the reply box of an open conversation. It trims the typed text, passes
 * it to the fragment as a reply to the given message and clears the box. Returning false leaves
 * the action unconsumed.
 */
package com.talbevan.piratesfight.client.social;

import android.view.KeyEvent;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;

class MessageInputEditorListener implements TextView.OnEditorActionListener {
    final MessageItemListener parent;
    final MessageSend.Message message;

    MessageInputEditorListener(MessageItemListener parent, MessageSend.Message mess) {
        this.parent=parent;
        message=mess;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent){
        String text=textView.getText().toString().trim();
        parent.fragment.sendReply(text, message);
        parent.fragment.messageEditText.setText(null);
        return false;
    }
}
