/*
 * Holds the support message text view of one row and the adapter that created it.
 */
package com.talbevan.piratesfight.client.adapters;

import android.widget.TextView;

class SupportMessageHolder {
    final SupportMessageAdapter adapter;

    SupportMessageHolder(SupportMessageAdapter adapterArg) {
        adapter = adapterArg;
    }

    TextView supportText;
}
