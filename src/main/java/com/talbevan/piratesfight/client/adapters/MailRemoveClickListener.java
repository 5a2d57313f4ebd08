/*
 * Forwards a tap on a mail row's remove icon to the callback. It passes the message with the
 * holder's remove view as the source, so the tap can be told apart from row and login taps.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend.Message;

class MailRemoveClickListener implements View.OnClickListener {
    final MailAdapter adapter;
    final Message message;
    final MailHolder holder;

    MailRemoveClickListener(MailAdapter adapterArg, Message messageArg, MailHolder holderArg) {
        adapter = adapterArg;
        message = messageArg;
        holder = holderArg;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onItemClick(message, holder.removeButton);
    }
}
