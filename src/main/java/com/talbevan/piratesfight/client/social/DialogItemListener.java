/*
 * Paging callback for the message list of one opened conversation, created by MessageItemListener
 * when a conversation row is clicked. Page requests go to the fragment along with this
 * conversation's message. Item clicks and long clicks are cast to messages and passed to the two
 * hooks below, which take no action.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.paging.AbstractListAdapter;
import com.talbevan.paging.ListCallback;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;

class DialogItemListener implements ListCallback {
    final MessageItemListener parent;
    final MessageSend.Message message;

    DialogItemListener(MessageItemListener parent, MessageSend.Message mess) {
        this.parent=parent;
        message=mess;
    }

    @Override
    public void onLoadPage(AbstractListAdapter abstractListAdapter, int i) {
        parent.fragment.requestDialogMessages(i, message);
    }

    @Override
    public void onItemClick(Object o, View view) {
        // The cast throws ClassCastException if the adapter supplies any other item type.
        onMessageClick((MessageSend.Message)o, view);
    }

    @Override
    public void onItemLongClick(Object o, View view) {
        onMessageLongClick((MessageSend.Message)o, view);
    }

    public void onMessageClick(MessageSend.Message message, View view){
    }

    public void onMessageLongClick(MessageSend.Message message, View view){
    }
}
