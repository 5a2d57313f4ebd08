/*
 * Cached views of one forum theme row, kept in the row's tag for reuse.
 */
package com.talbevan.piratesfight.client.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

class ForumThemeHolder {

    TextView titleView;
    TextView countView;
    TextView lastUserView;
    TextView lastUserDateView;
    LinearLayout lastUserLayout;
}
