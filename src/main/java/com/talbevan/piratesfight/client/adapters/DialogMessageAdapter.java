/*
 * Shows the messages of one private dialog. The reader's own lines are coloured black and the
 * other side's lines blue. Each line reads the login, the date in parentheses, then the content.
 */
package com.talbevan.piratesfight.client.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbevan.paging.AbstractListAdapter;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend.Message;

public class DialogMessageAdapter extends AbstractListAdapter<Message> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on each call and the convertView passed in is not reused, so the
        // holder is rebuilt every time.
        View row = vi.inflate(R.layout.dialog_messages, parent, false);

        final Message item = (Message)getItem(position);

        DialogMessageHolder holder = new DialogMessageHolder(this);

        holder.text = (TextView)row.findViewById(R.id.otherMessage);

        // isMe decides only the colour. The text format is the same for both sides.
        if (item.isMe()) {
            holder.text.setTextColor(Color.BLACK);
        } else {
            holder.text.setTextColor(Color.BLUE);
        }
        row.setTag(holder);

        Message uMessage = (Message)items.get(position);

        if(uMessage!= null ){
            DialogMessageHolder holder2 =
                    (DialogMessageHolder)row.getTag();

            // For example, login pirate, date 12:30 and content hello give the text "pirate
            // (12:30): hello".
            holder2.text.setText(uMessage.getLogin()+" (" + uMessage.getMessageDate() + "): " +
                    uMessage.getMessageContent());
        }

        return row;
    }

}
