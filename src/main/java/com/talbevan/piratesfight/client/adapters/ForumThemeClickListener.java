/*
 * Row click listener that hands its theme and the whole row view to the adapter's list callback;
 * the view lets the callback tell this tap apart.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.forum.ForumThemeData;

class ForumThemeClickListener implements View.OnClickListener {

    final ForumThemeAdapter adapter;
    final ForumThemeData theme;
    final View view;

    ForumThemeClickListener(ForumThemeAdapter a, ForumThemeData t, View v) {
        adapter = a;
        theme = t;
        view = v;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onItemClick(theme, view);
    }
}
