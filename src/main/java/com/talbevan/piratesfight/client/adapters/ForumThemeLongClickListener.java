/*
 * Long-press listener that reports the theme and row view to the adapter's callback through
 * onItemLongClick.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.forum.ForumThemeData;

class ForumThemeLongClickListener implements View.OnLongClickListener {

    final ForumThemeAdapter adapter;
    final ForumThemeData theme;
    final View view;

    ForumThemeLongClickListener(ForumThemeAdapter a, ForumThemeData t, View s) {
        adapter = a;
        theme = t;
        view = s;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.callback.onItemLongClick(theme, view);
        // False leaves the long press unconsumed, so Android may still deliver the row click.
        return false;
    }
}
