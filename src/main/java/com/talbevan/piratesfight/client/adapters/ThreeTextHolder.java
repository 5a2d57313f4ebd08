/*
 * Holder grouping three TextView references of one row.
 */
package com.talbevan.piratesfight.client.adapters;

import android.widget.TextView;

class ThreeTextHolder {

    TextView firstView;
    TextView secondView;
    TextView thirdView;

}
