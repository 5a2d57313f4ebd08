/*
 * Holds the single text view that shows one dialog message line.
 */
package com.talbevan.piratesfight.client.adapters;

import android.widget.TextView;

class DialogMessageHolder {
    final DialogMessageAdapter adapter;

    DialogMessageHolder(DialogMessageAdapter adapterArg) {
        adapter = adapterArg;
    }

    TextView text;
}
