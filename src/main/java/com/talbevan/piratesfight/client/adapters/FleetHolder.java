/*
 * Groups a title text view with two plain views, a button and an icon.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;
import android.widget.TextView;

class FleetHolder {

    TextView title;

    View button, icon;

}
