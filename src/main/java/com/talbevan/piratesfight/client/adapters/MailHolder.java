/*
 * Caches the remove icon and the date, login and content text views of one mail row.
 */
package com.talbevan.piratesfight.client.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class MailHolder {
    final MailAdapter adapter;

    MailHolder(MailAdapter adapterArg) {
        adapter = adapterArg;
    }

    ImageView removeButton;
    TextView date, login, content;
}
