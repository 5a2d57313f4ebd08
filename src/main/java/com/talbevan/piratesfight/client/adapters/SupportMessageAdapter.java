/*
 * Shows a support conversation, with rows recycled through a SupportMessageHolder tag. Each line
 * reads a sender label, the time in parentheses, then the message.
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
import com.talbevan.piratesfight.client.bean.support.SupportMessage.SupportMess;

public class SupportMessageAdapter extends AbstractListAdapter<SupportMess> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater vi = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final SupportMess item = (SupportMess) getItem(position);

        SupportMessageHolder holder;

        if (convertView == null) {
            convertView = vi.inflate(R.layout.support_messages, parent, false);

            holder = new SupportMessageHolder(this);

            holder.supportText = (TextView) convertView.findViewById(R.id.support_text);

            convertView.setTag(holder);
        } else {
            holder = (SupportMessageHolder) convertView.getTag();
        }

        // A nonzero support id marks a reply from support, shown in blue with the forum_support
        // label. Zero marks the reader's own message, shown in black with the "you" label. Both
        // branches set the colour because a recycled row keeps the colour of its last message.
        if (item.getSupportId() != 0) {
            holder.supportText.setTextColor(Color.BLUE);
            holder.supportText.setText(activity.getResources().getString(R.string.forum_support)
                    + " (" + item.getTime() + "): " + item.getMessage());
        } else {
            holder.supportText.setTextColor(Color.BLACK);
            holder.supportText.setText(activity.getResources().getString(R.string.you)
                    + " (" + item.getTime() + "): " + item.getMessage());
        }

        return convertView;
    }

}
