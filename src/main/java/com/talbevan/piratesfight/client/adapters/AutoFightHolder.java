/*
 * Caches the child views of one auto-fight row, so AutoFightAdapter can rebind a recycled row
 * without searching its layout again.
 */
package com.talbevan.piratesfight.client.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class AutoFightHolder {
    final AutoFightAdapter adapter;

    AutoFightHolder(AutoFightAdapter adapterArg) {
        adapter = adapterArg;
    }

    ImageView shipType;
    TextView shipLvl, name, shipTitle, ping;
}
