/*
 * Binds forum theme rows: a holder-backed view, alternating background, listeners bound to the
 * current theme, and title, post count, last author and date texts. Clicks go to the list callback
 * with the tapped view, which tells a row tap from a last-user tap.
 */
package com.talbevan.piratesfight.client.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.paging.AbstractListAdapter;
import com.talbevan.paging.ListCallback;
import com.talbevan.piratesfight.client.ForumActivity;
import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeData;
import com.talbevan.piratesfight.client.currency.DateUtils;

public class ForumThemeAdapter extends AbstractListAdapter {

    public ForumThemeAdapter(ListCallback callback) {
        super(callback);
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {
        final LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ForumThemeData element = (ForumThemeData) getItem(position);
        ForumThemeHolder holder;
        // Only a new view is inflated and looked up; recycled views reuse the holder stored in
        // their tag.
        if (view == null) {
            view = vi.inflate(R.layout.item_forum_themes, group, false);
            holder = new ForumThemeHolder();
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.countView = (TextView) view.findViewById(R.id.count);
            holder.lastUserView = (TextView) view.findViewById(R.id.lastUser);
            holder.lastUserDateView = (TextView) view.findViewById(R.id.lastUserDate);
            holder.lastUserLayout = (LinearLayout) view.findViewById(R.id.lastUserLayout);
            view.setTag(holder);
        } else {
            holder = (ForumThemeHolder) view.getTag();
        }

        // Even positions get the striped background; odd ones clear it, which also wipes a stripe
        // left on a recycled view.
        if (position % 2 == 0) {
            view.setBackgroundDrawable(SoftResources.get(R.drawable.forum_back_1));
        } else {
            view.setBackgroundDrawable(null);
        }

        // Listeners are rebuilt on every bind so a recycled view never reports the theme it showed
        // before.
        view.setOnClickListener(new ForumThemeClickListener(this, element, view));
        view.setOnLongClickListener(new ForumThemeLongClickListener(this, element, view));
        holder.lastUserLayout.setOnClickListener(new ForumThemeUserClickListener(this, element, holder));

        String dateText = DateUtils.formatDate(PiratesFightApp.getInstance().toDate(element.getLastModifyDate()));

        // The title is parsed as HTML with the ForumActivity's parts controller as image getter,
        // so this adapter must run inside a ForumActivity or the cast fails.
        holder.titleView.setText(Html.fromHtml(element.getTitle(),
                    ((ForumActivity) activity).getPartsController(), null));
        holder.countView.setText(String.valueOf(element.getPostCount()));
        // A theme without a last modifier shows an empty login instead of leaving old text.
        if (element.getLastModifyUser() != null) {
            holder.lastUserView.setText(element.getLastModifyUser().getLogin());
        } else {
            holder.lastUserView.setText("");
        }
        holder.lastUserDateView.setText(dateText);

        return view;

    }

}
