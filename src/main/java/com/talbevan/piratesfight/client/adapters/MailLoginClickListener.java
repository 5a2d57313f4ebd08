/*
 * Forwards a tap on a mail row's login text to the callback. It passes the message with the
 * holder's login view as the source, so the tap can be told apart from a tap on the row.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend.Message;

class MailLoginClickListener implements View.OnClickListener {
    final MailAdapter adapter;
    final Message message;
    final MailHolder holder;

    MailLoginClickListener(MailAdapter adapterArg, Message messageArg, MailHolder holderArg) {
        adapter = adapterArg;
        message = messageArg;
        holder = holderArg;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onItemClick(message, holder.login);
    }
}
