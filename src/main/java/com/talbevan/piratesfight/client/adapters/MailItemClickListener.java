/*
 * Forwards a tap anywhere on a mail row to the adapter's callback. It passes the message and the
 * row view that was given when the row was bound.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend.Message;

class MailItemClickListener implements View.OnClickListener {
    final MailAdapter adapter;
    final Message message;
    final View view;

    MailItemClickListener(MailAdapter adapterArg, Message messageArg, View viewArg) {
        adapter = adapterArg;
        message = messageArg;
        view = viewArg;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onItemClick(message, view);
    }
}
