/*
 * Groups one ship-type image and four text views of a row, together with the ShipListAdapter
 * passed in at construction.
 */
package com.talbevan.piratesfight.client.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class AutoFightPlayerHolder {
    final ShipListAdapter adapter;

    AutoFightPlayerHolder(ShipListAdapter adapterArg) {
        adapter = adapterArg;
    }

    ImageView shipType;
    TextView shipLvl, name, shipTitle, ping;
}
