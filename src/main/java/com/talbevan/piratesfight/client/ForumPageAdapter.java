package com.talbevan.piratesfight.client;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The page numbers of the page-number dropdown, one row each.
 */
class ForumPageAdapter extends ArrayAdapter<String> {

    final ForumActivity activity;

    ForumPageAdapter(ForumActivity activity, Context context, String[] pages) {
        super(context, android.R.layout.simple_list_item_1, pages);
        this.activity = activity;
    }
}
