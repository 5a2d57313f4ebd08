/*
 * Forwards a tap on a chat row to the adapter's callback, passing the message and the row view
 * captured when the row was bound.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.chat.Message;

class ChatMessageClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final Message message;
    final View view;

    ChatMessageClickListener(ChatMessageAdapter adapterArg, Message messageArg, View viewArg) {
        adapter = adapterArg;
        message = messageArg;
        view = viewArg;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onItemClick(message, view);
    }
}
