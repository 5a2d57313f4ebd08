/*
 * Views of one friend row, stored in the row's tag so recycled rows skip lookups.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class FriendHolder {

    boolean selected;
    ImageView pointerView;
    TextView loginView;
    ImageView friendIcon;
    TextView lastVisitView;
    ImageView messageIcon;
    View rowView;
}
