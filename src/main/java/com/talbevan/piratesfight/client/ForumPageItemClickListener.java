/*
 * Handles a choice in the page-picker list. It hides the picker and its last-page button, then
 * acts on the forum section ForumActivity is showing: it either loads more items or scrolls to the
 * first row of the chosen page. A page is ten rows. The position is zero-based, while the stored
 * current page is one-based. The FAQ, PART, THEME and POST cases follow the same steps, each with
 * its own loader and load method.
 */
package com.talbevan.piratesfight.client;

import android.view.View;
import android.widget.AdapterView;

class ForumPageItemClickListener implements AdapterView.OnItemClickListener {

    final ForumActivity activity;

    ForumPageItemClickListener(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.listView.setVisibility(View.GONE);
        activity.lastPageButton.setVisibility(View.GONE);
        // A currentPage value outside the four cases leaves the switch with only the picker
        // hidden.
        switch (activity.currentPage) {
            case FAQ: {
                // If the adapter holds no more than position * 10 items, the page start is not
                // loaded yet. Items are then loaded from the count it holds, as its own next-page
                // load does, so no row comes twice: position 2 with 20 items loaded asks from 20.
                if (activity.faqLoader.getCount() <= position * 10) {
                    activity.setProgressVisible(true);
                    activity.loadFaq(activity.faqLoader.getCount(), position * 10, true);
                } else {
                    // The page's rows are already held, so the list just scrolls to its first row:
                    // position 3 selects row 30.
                    activity.faqLoader.getListView().setSelection(position * 10);
                }
                // The label shows position + 1, so position 0 reads as page 1.
                activity.paginationText.setText(activity.getResources().getString(R.string.page, String.valueOf(position + 1)));
                // The page is stored even when a load has just started and its rows have not yet
                // arrived.
                activity.faqLoader.setCurrentPage(position + 1);
                break;
            }

            case PART: {
                // Same rule as FAQ, with partLoader and loadTopics. Loading starts from the count
                // already held, so no row is fetched twice.
                if (activity.partLoader.getCount() <= position * 10) {
                    activity.setProgressVisible(true);
                    activity.loadTopics(activity.partLoader.getCount(), position * 10, true);
                } else {
                    activity.partLoader.getListView().setSelection(position * 10);
                }
                activity.paginationText.setText(activity.getResources().getString(R.string.page, String.valueOf(position + 1)));
                activity.partLoader.setCurrentPage(position + 1);
                break;
            }
            case THEME: {
                // Same rule with themeLoader and loadThemes: with 10 rows held and position 2,
                // rows are asked for from 10.
                if (activity.themeLoader.getCount() <= position * 10) {
                    activity.setProgressVisible(true);
                    activity.loadThemes(activity.themeLoader.getCount(), position * 10, true);
                } else {
                    activity.themeLoader.getListView().setSelection(position * 10);
                }
                activity.paginationText.setText(activity.getResources().getString(R.string.page, String.valueOf(position + 1)));
                activity.themeLoader.setCurrentPage(position + 1);
                break;
            }
            case POST: {
                // Same rule with postLoader and loadPosts.
                if (activity.postLoader.getCount() <= position * 10) {
                    activity.setProgressVisible(true);
                    activity.loadPosts(activity.postLoader.getCount(), position * 10, true);
                } else {
                    activity.postLoader.getListView().setSelection(position * 10);
                }
                activity.paginationText.setText(activity.getResources().getString(R.string.page, String.valueOf(position + 1)));
                activity.postLoader.setCurrentPage(position + 1);
                break;
            }
        }
    }
}
