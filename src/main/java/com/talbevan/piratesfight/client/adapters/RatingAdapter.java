/*
 * Shows a paged rating list. Each row holds a rank and a login, and the reader's own entry is
 * highlighted. requestPage decides whether a page is fetched. handlePaging shows a footer spinner,
 * sets the inherited loading flag and asks the callback for the page. When the first batch
 * arrives, appendItems scrolls the list toward the reader's entry.
 */
package com.talbevan.piratesfight.client.adapters;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.paging.ListCallback;
import com.talbevan.paging.PagingListAdapter;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.friends.RatingType;
import com.talbevan.piratesfight.client.bean.friends.RatingUnit.RatingItem;
import com.talbevan.piratesfight.client.bean.friends.RatingUtils;

import java.util.List;

public class RatingAdapter extends PagingListAdapter<RatingItem> {

    public RatingAdapter(ListCallback callback) {
        super(callback);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final RatingItem item = (RatingItem) getItem(position);

        RatingHolder holder;

        if (convertView == null) {
            convertView = vi.inflate(R.layout.unit_rating, parent, false);

            holder = new RatingHolder();
            holder.number = (TextView) convertView.findViewById(R.id.number_in_rating);
            holder.numberImage = (ImageView) convertView.findViewById(R.id.number_in_rating_img);
            holder.login = (TextView) convertView.findViewById(R.id.user_in_rating);
            holder.row = convertView;
            convertView.setTag(holder);
        } else {
            holder = (RatingHolder)convertView.getTag();
        }

        if (position % 2 == 0) {
            convertView.setBackgroundDrawable(SoftResources.get(R.drawable
                    .ship_info_panel));
        } else {
            convertView.setBackgroundDrawable(null);
        }

        // A rank of "-1" shows the image view in place of the number text. Any other rank is
        // printed with a trailing dot and space, so "7" becomes "7. ".
        if ("-1".equals(item.getNumber())) {
            holder.numberImage.setVisibility(View.VISIBLE);
            holder.number.setVisibility(View.GONE);
        } else {
            holder.numberImage.setVisibility(View.GONE);
            holder.number.setVisibility(View.VISIBLE);
            holder.number.setText(item.getNumber() + ". ");
        }

        holder.login.setText(item.getLogin());

        // This is applied after the alternating background, so the reader's row is highlighted at
        // any position. Its login listener is cleared because a recycled row may still hold one
        // for another entry.
        if (item.isMe()) {
            convertView.setBackgroundDrawable(SoftResources.get(R.drawable
                    .ship_info_panel_sel));
            holder.login.setOnClickListener(null);
        } else {
            holder.login.setOnClickListener(new RatingItemClickListener(this, item, holder));
        }

        return convertView;
    }

    @Override
    public void requestPage(int page) {
        // For the top-10 rating a page is loaded only while the list is empty, so it is fetched
        // once. Every other rating type loads each requested page.
        if (RatingUtils.getCurrentRatingType() == RatingType.RATING_TOP10) {
            if (RatingUtils.getCurrentRatingType() == RatingType.RATING_TOP10) {
                if (getCount() == 0) {
                    handlePaging(page);
                }
            }
        }else{
            handlePaging(page);
        }
    }

    private void handlePaging(int page) {
        // The footer is added only if none is present and a footer view exists, so repeated
        // requests do not stack footers. Its progress animation is the background drawable of
        // progress_anim.
        if (listView.getFooterViewsCount() < 1 && footerView != null) {
            listView.addFooterView(footerView);

            loadingAnimation = (AnimationDrawable) footerView
                    .findViewById(R.id.progress_anim)
                    .getBackground();
            loadingAnimation.start();
        }
        loading = true;

        callback.onLoadPage(this, page);
    }

    @Override
    public void appendItems(int page, List<RatingItem> items) {
        // This is measured before the super call, because afterwards the list is no longer empty.
        // Only the first appended batch triggers the scroll.
        boolean needScroll = this.items.size() == 0;

        super.appendItems(page, items);

        if (needScroll) {
            scrollToMyRating();
        }
    }

    public void scrollToMyRating() {
        for (int i = 0; i < items.size(); i++) {
            RatingItem item = (RatingItem) getItem(i);

            if (item.isMe()) {
                int pos = 0;

                // Selects the row two above the reader's entry, clamped at 0. For example, an
                // entry at 5 selects 3 and an entry at 1 selects 0. If no entry is marked isMe,
                // the selection does not change.
                if (i - 2 >= 0) {
                    pos = (i - 2);
                }

                listView.setSelection(pos);

                break;
            }
        }
    }
}
