/*
 * Caches the checkbox, ship image, title and experience views of one ship row.
 */
package com.talbevan.piratesfight.client.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class ShipTransHolder {
    ImageView checkbox;
    ImageView shipImage;
    TextView title;
    TextView exp;
}
