/*
 * Opens or closes the page-picker list for the forum section being shown. When the last-page
 * button is visible, the picker closes. Otherwise the page count comes from that section's cached
 * response in ForumUtils, and the picker is filled with labels from 1 to that count and opened.
 * Ten items make one page.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.piratesfight.client.bean.forum.ForumUtils;

class PageSelectorClickListener implements View.OnClickListener {

    final ForumActivity activity;
    final View toggleView;

    PageSelectorClickListener(ForumActivity activity, View toggleView) {
        this.activity = activity;
        this.toggleView = toggleView;
    }

    @Override
    public void onClick(View view) {
        // The last-page button's visibility serves as the picker's open state.
        if (activity.lastPageButton.isShown()) {
            activity.listView.setVisibility(View.GONE);
            toggleView.setBackgroundResource(R.drawable.arrow_down);
            activity.lastPageButton.setVisibility(View.GONE);
        } else {
            String[] array = null;
            switch (activity.currentPage) {
                case FAQ: {
                    if (ForumUtils.getForumFaqItemListResponse() != null) {
                        // Page counts round up: a count of 25 gives ceil(2.5) = 3 pages, and a
                        // count of 0 gives none.
                        array = new String[(int) Math.ceil(ForumUtils.getForumFaqItemListResponse().getCount().intValue() / 10f)];
                    } else {
                        // No cached response yet means there is nothing to page, so the click does
                        // nothing.
                        return;
                    }
                    break;
                }
                case PART: {
                    if (ForumUtils.getForumTopicResponse() != null) {
                        array = new String[(int) Math.ceil(ForumUtils.getForumTopicResponse().getCount() / 10f)];
                    } else {
                        return;
                    }
                    break;
                }
                case THEME: {
                    if (ForumUtils.getForumThemeListResponse() != null) {
                        array = new String[(int) Math.ceil(ForumUtils.getForumThemeListResponse().getCount().intValue() / 10f)];
                    } else {
                        return;
                    }
                    break;
                }
                case POST: {
                    if (ForumUtils.getForumPostListResponse() != null) {
                        array = new String[(int) Math.ceil(ForumUtils.getForumPostListResponse().getCount() / 10f)];
                    } else {
                        return;
                    }
                    break;
                }
            }
            // Labels are one-based, so three pages give 1, 2 and 3.
            for (int i = 0; i < array.length; i++) {
                array[i] = String.valueOf(i + 1);
            }
            // With fewer than two pages the picker stays closed and the arrow does not change.
            if (array.length >= 2) {
                toggleView.setBackgroundResource(R.drawable.arrow_up);
                activity.listView.setAdapter(new ForumPageAdapter(activity, activity, array));
                activity.listView.setVisibility(View.VISIBLE);
                activity.lastPageButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
