/*
 * Paging callback for the conversation list. Page requests go to the fragment. A click is routed
 * by the id of the clicked view: the row opens the conversation, the remove control asks to delete
 * it, and the login opens the other party's profile. Long clicks take no action.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.paging.AbstractListAdapter;
import com.talbevan.paging.ListCallback;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;

class MessageItemListener implements ListCallback {
    final RatingFragment fragment;

    MessageItemListener(RatingFragment parent) {
        fragment=parent;
    }

    @Override
    public void onLoadPage(AbstractListAdapter abstractListAdapter, int i) {
        fragment.requestDialogsPage(i);
    }

    @Override
    public void onItemClick(Object o, View view) {
        onMessageClick((MessageSend.Message)o, view);
    }

    @Override
    public void onItemLongClick(Object o, View view) {
        onMessageLongClick((MessageSend.Message)o, view);
    }

    public void onMessageClick(MessageSend.Message message, View view){
        int id=view.getId();
        // A view with no id (View.NO_ID is -1) counts as the row itself. The conversation view
        // gets a new reply listener and page callback bound to this message before it is
        // initialized.
        if (id==-1) {
            fragment.dialogsLayout.setVisibility(View.GONE);
            fragment.dialogMessagesLayout.setVisibility(View.VISIBLE);
            fragment.title.setText(fragment.resources.getString(R.string.speechWith, message.getLogin()));
            fragment.messageEditText.setOnEditorActionListener(new MessageInputEditorListener(this, message));
            fragment.dialogMessagesView.setCallback(new DialogItemListener(this, message));
            fragment.dialogMessagesView.initialize(fragment.activity, fragment.dialogMessagesLayout, R.string.empty);
        } else if (id==R.id.removeDialog) {
            fragment.showDeleteMessageDialog(message);
        } else if (id==R.id.login) {
            fragment.activity.setProgressVisible(true);
            fragment.messagesLayout.setVisibility(View.GONE);
            fragment.returnToMessages=true;
            // The other party is the side that is not the current user: if the user received the
            // message, the sender's profile opens, otherwise the receiver's.
            if (fragment.userId==message.getReceiverId()) {
                fragment.showProfile(message.getSenderId());
            } else {
                fragment.showProfile(message.getReceiverId());
            }
        }
    }

    public void onMessageLongClick(MessageSend.Message message, View view){

    }
}
