/*
 * Caches the rank text, the rank image, the login text and the row view of one rating row.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class RatingHolder
{
    TextView number;
    TextView login;
    ImageView numberImage;
    View row;
}
