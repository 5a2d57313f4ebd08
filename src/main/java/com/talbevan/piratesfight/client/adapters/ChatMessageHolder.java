/*
 * Caches the message text view of one chat row for reuse.
 */
package com.talbevan.piratesfight.client.adapters;

import android.widget.TextView;

class ChatMessageHolder
{
    final ChatMessageAdapter adapter;

    ChatMessageHolder(ChatMessageAdapter adapterArg) {
        adapter = adapterArg;
    }

    TextView message;
}
