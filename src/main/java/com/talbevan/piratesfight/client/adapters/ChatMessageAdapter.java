/*
 * Renders chat messages as one text per row, reading the login, a colon, then the message text. A
 * tap on a row goes to the shared ListCallback. Rows are recycled through a ChatMessageHolder tag,
 * so each call only rebinds the text and the click listener.
 */
package com.talbevan.piratesfight.client.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbevan.paging.AbstractListAdapter;
import com.talbevan.paging.ListCallback;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.chat.Message;

public class ChatMessageAdapter extends AbstractListAdapter<Message> {

    public ChatMessageAdapter(ListCallback callback) {
        super(callback);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater vi = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final Message item = (Message) getItem(position);

        ChatMessageHolder holder;

        if (convertView == null) {
            convertView = vi.inflate(R.layout.eskadra_item, parent, false);

            holder = new ChatMessageHolder(this);

            holder.message = (TextView) convertView.findViewById(R.id.message);

            convertView.setTag(holder);
        } else {
            holder = (ChatMessageHolder)convertView.getTag();
        }

        // The listener is replaced on every bind, so a recycled row reports the message it now
        // shows and not the one it was created for.
        convertView.setOnClickListener(new ChatMessageClickListener(this, item, convertView));

        holder.message.setText(item.getLogin() + " : " + item.getTextMessage());

        return convertView;
    }

}
