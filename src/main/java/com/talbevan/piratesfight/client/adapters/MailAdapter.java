/*
 * Builds mail list rows from private messages, showing the date, the sender login, the content and
 * a remove icon. Each bind attaches three listeners that forward the same Message to the
 * ListCallback. The source view differs for each: the whole row, the login text or the remove
 * icon. Rows are recycled through a MailHolder tag.
 */
package com.talbevan.piratesfight.client.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.paging.AbstractListAdapter;
import com.talbevan.paging.ListCallback;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend.Message;

public class MailAdapter extends AbstractListAdapter<Message> {

    public MailAdapter(ListCallback callback) {
        super(callback);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater vi = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final Message item = (Message) getItem(position);

        MailHolder holder;

        if (convertView == null) {
            convertView = vi.inflate(R.layout.row_mail, parent, false);

            holder = new MailHolder(this);
            holder.removeButton = (ImageView)convertView.findViewById(R.id.removeDialog);
            holder.date = (TextView) convertView.findViewById(R.id.message_date);
            holder.login = (TextView) convertView.findViewById(R.id.login);
            holder.content = (TextView) convertView.findViewById(R.id.message_content);

            convertView.setTag(holder);
        } else {
            holder = (MailHolder) convertView.getTag();
        }

        // Alternate rows are shaded. The null branch clears any shading a recycled row may carry
        // over from an even position.
        if (position % 2 == 0) {
            convertView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        } else {
            convertView.setBackgroundDrawable(null);
        }
        // Listeners are recreated on each bind, so a recycled row reports the message it currently
        // shows.
        convertView.setOnClickListener(new MailItemClickListener(this, item, convertView));

        holder.login.setOnClickListener(new MailLoginClickListener(this, item, holder));

        holder.removeButton.setOnClickListener(new MailRemoveClickListener(this, item, holder));

        // A null field is shown as empty text instead of being left unset. Left unset, a recycled
        // row would keep the previous message's date, login or content.
        if (item.getMessageDate() != null) {
            holder.date.setText(item.getMessageDate());
        } else {
            holder.date.setText("");
        }

        if (item.getLogin() != null) {
            holder.login.setText(item.getLogin());
        } else {
            holder.login.setText("");
        }

        if (item.getMessageContent() != null) {
            holder.content.setText(item.getMessageContent());
        } else {
            holder.content.setText("");
        }

        return convertView;
    }

}
