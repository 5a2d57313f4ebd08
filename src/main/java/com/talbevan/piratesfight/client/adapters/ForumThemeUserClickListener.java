/*
 * Click listener on the last-user area that reports the theme with holder.lastUserLayout as the
 * view, letting the callback separate it from a whole-row click.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.forum.ForumThemeData;

class ForumThemeUserClickListener implements View.OnClickListener {

    final ForumThemeAdapter adapter;
    final ForumThemeData theme;
    final ForumThemeHolder holder;


    ForumThemeUserClickListener(ForumThemeAdapter a, ForumThemeData t, ForumThemeHolder h) {
        adapter = a;
        theme = t;
        holder = h;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onItemClick(theme, holder.lastUserLayout);
    }

}
