/*
 * An adapter for lists that load forward and also backward toward the start. Besides the base page
 * requests, it keeps remainingItems, the count of earlier items not yet shown, and fetches them in
 * chunks when the user scrolls at the top. ScrollListener tracks whether the first row is visible
 * and calls loadRemaining. Results come back through prependItems, which inserts them above the
 * current rows and selects scrollTarget. prependedCount takes the role of the base totalCount.
 */
package com.talbevan.paging;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.talbevan.piratesfight.client.R;

import java.util.List;

public abstract class PagingListAdapter<T> extends AbstractListAdapter<T> {

    protected int prependedCount;
    /**
     * -1 means not set; loadRemaining does nothing until setRemainingItems gives a positive count.
     */
    protected int remainingItems = -1;
    /**
     * Row to select after the next prepend: 7, or fewer when fewer items remain.
     */
    protected int scrollTarget;
    
    UpdateState updateState = UpdateState.NO_READY_UPDATE_UP;

    protected PagingListAdapter(ListCallback callback) {
        super(callback);
    }

    /**
     * Only when top of list is visible. Call it to start loading remaining items from top.
     */
    public void loadRemaining() {
        // Worked through: 25 remaining drops to 15 and requests items from offset 15. The next
        // call drops 15 to 5, so it fetches range (0, 15) and sets remaining to 0. Starting from
        // 6, it fetches range (0, 6) directly.
        if (remainingItems > 0) {
            if (!loading) {
                if ((remainingItems - 7) >= 0) {
                    scrollTarget = 7;
                } else {
                    scrollTarget = remainingItems;
                }

                if (remainingItems < 10 && remainingItems > 0) {
                    requestItemRange(0, remainingItems);
                    remainingItems = 0;
                } else {
                    remainingItems -= 10;

                    if (remainingItems < 10 && remainingItems > 0) {
                        int remainingItemsCount = remainingItems + 10;
                        requestItemRange(0, remainingItemsCount);
                        remainingItems = 0;
                    } else {
                        requestItems(remainingItems);
                    }
                }
            }
        }
    }

    public void requestItems(int start) {
        // The cast below requires the callback to be a PagingCallback; any other ListCallback
        // throws ClassCastException.
        loading = true;
        ((PagingCallback)callback).onPageRequested(this, start);
    }

    public void requestItemRange(int start, int count) {
        loading = true;
        ((PagingCallback)callback).onPageRangeRequested(this, start, count);
    }

    @Override
    public T getItem(int position) {
        int itemsCount = items.size();
        if (prependedCount > remainingItems + itemsCount
                && (position == itemsCount - 1)
                && !loading) {

            // remainingItems + itemsCount is the absolute index just past the loaded rows: with
            // prependedCount 100, 30 remaining and 50 loaded, fetching row 49 requests page 80.
            int firstRemainingPos = remainingItems + itemsCount;

            requestPage(firstRemainingPos);
        }

        return items.get(position);
    }



    /**
     * Repeats the base setup but installs the scroll listener, requests page -1 instead of 0, and
     * skips the final notifyDataSetChanged.
     */
    @Override
    public void setupList(View root, int totalItemsCount, List<T> items, boolean showLoading) {
        this.items = items;

        inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (root == null) {
            listView = (ListView) activity.findViewById(R.id.list);
        } else {
            listView = (ListView) root.findViewById(R.id.list);
        }

        setScrollListener(new ScrollListener(this));

        if (items.size() == 0 && showLoading) {
            footerView = inflater.inflate(R.layout.loading, null);
            footerView.setOnClickListener(null);

            loadingAnimation = (AnimationDrawable) footerView.findViewById(R.id.progress_anim).getBackground();
            loadingAnimation.start();

            if (listView.getFooterViewsCount() < 1) {
                listView.addFooterView(footerView);
            }
        }

        listView.setAdapter(this);

        if (items.size() == 0 && showLoading) {
            requestPage(-1);
        }
    }

    @Override
    public void prependItems(int total, List<T> newItems) {
        if (newItems.size() == 0) {
            total = items.size();
        }
        if (total > 0) {
            prependedCount = total;
            for (int i = newItems.size() - 1; i >= 0; --i) {
                items.add(0, newItems.get(i));
            }
            
            notifyDataSetChanged();
            // Moves the view to row scrollTarget instead of leaving it on the new first row.
            listView.setSelection(scrollTarget);
        }
        
        loading = false;
    }
    
    public void setRemainingItems(int count) {
        remainingItems = count;
    }

    @Override
    public int getTotalCount() {
        return prependedCount;
    }

    public void setPrependedCount(int count) {
        this.prependedCount = count;
    }

}
