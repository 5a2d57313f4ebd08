/*
 * A list adapter that grows page by page. setupList binds it to the list view found under the
 * given root or under the activity. When the list starts empty, it shows an animated loading
 * footer and asks the callback for page 0. Results come back through appendItems or prependItems,
 * which remove the footer and clear the loading flag. getItem requests the next page when the last
 * loaded row is fetched, fewer than totalCount items are loaded and no request is pending.
 */
package com.talbevan.paging;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.talbevan.piratesfight.client.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractListAdapter<T> extends BaseAdapter {

    /**
     * Total size reported with the last page; getItem compares it with the loaded count to decide
     * whether more remain.
     */
    protected int totalCount;
    /**
     * True while a request is outstanding, so reaching the last row again does not send a
     * duplicate.
     */
    protected boolean loading;
    protected List<T> items;

    protected int currentPage;

    protected Activity activity;
    protected LayoutInflater inflater;

    protected ListView listView;
    protected View footerView;
    protected AnimationDrawable loadingAnimation;

    public ListCallback callback;

    public AbstractListAdapter() {
        super();
    }

    public AbstractListAdapter(ListCallback callback) {
        super();

        this.callback = callback;
    }

    public void setCallback(ListCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts from an empty list, so setupList shows the footer and requests page 0.
     */
    public void initialize(Activity activity, View root, int totalItemsCount) {
        this.activity = activity;

        initializeWithItems(activity, root, totalItemsCount, new ArrayList<T>());
    }

    public void initializeWithItems(Activity activity, View root, int totalItemsCount, List<T> items) {
        this.activity = activity;

        setupList(root, totalItemsCount, items, true);
    }

    public void initializeWithItemsAndLoading(Activity activity, View root, int totalItemsCount, List<T> items, boolean showLoading) {
        this.activity = activity;

        setupList(root, totalItemsCount, items, showLoading);
    }

    public void setupList(View root, int totalItemsCount, List<T> items, boolean showLoading) {
        this.items = items;

        // activity must be set before this runs, which each initialize method does.
        inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (root == null) {
            listView = (ListView) activity.findViewById(R.id.list);
        } else {
            listView = (ListView) root.findViewById(R.id.list);
        }

        if (items.size() == 0 && showLoading) {
            footerView = inflater.inflate(R.layout.loading, null);
            footerView.setOnClickListener(null);

            loadingAnimation = (AnimationDrawable) footerView.findViewById(R.id.progress_anim).getBackground();
            loadingAnimation.start();

            // Avoids stacking a second footer when setupList runs again on the same list.
            if (listView.getFooterViewsCount() < 1) {
                listView.addFooterView(footerView);
            }
        }

        // The footer is added before setAdapter; older Android releases reject footers added after
        // an adapter is set.
        listView.setAdapter(this);

        if (items.size() == 0 && showLoading) {
            requestPage(0);
        }

        notifyDataSetChanged();
    }

    public void appendItems(int total, List<T> newItems) {
        listView.removeFooterView(footerView);
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }

        // An empty page marks the end: total becomes the loaded count, so getItem stops
        // requesting. If nothing was ever loaded, total is 0 and totalCount keeps its old value.
        if (newItems.size() == 0) {
            total = items.size();
        }
        if (total > 0) {
            totalCount = total;
            items.addAll(newItems);

            notifyDataSetChanged();
        }
        loading = false;
    }

    public void prependItems(int total, List<T> newItems) {
        listView.removeFooterView(footerView);
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }

        if (newItems.size() == 0) {
            total = items.size();
        }
        if (total > 0) {
            totalCount = total;
            // Each new item goes to index 0 in turn, so the batch lands in reverse order: [a, b]
            // before [x] gives [b, a, x].
            for (T newItem : newItems) {
                items.add(0, newItem);
            }

            notifyDataSetChanged();
        }
        loading = false;
    }

    public void loadFirstPage() {
        requestPage(0);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        listView.setOnItemClickListener(itemClickListener);
    }

    public void setScrollListener(AbsListView.OnScrollListener scrollListener) {
        listView.setOnScrollListener(scrollListener);
    }

    public ListView getListView() {
        return listView;
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // With totalCount 50 and 20 loaded, fetching position 19 while idle calls requestPage(20),
        // using the loaded count as the next offset.
        int itemsCount = items.size();
        if (totalCount > itemsCount && (position == itemsCount - 1) && !loading) {
            requestPage(itemsCount);
        }

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void requestPage(final int nextPage) {
        // Set before calling back, so a callback that answers at once through appendItems clears
        // it afterwards.
        loading = true;
        callback.onLoadPage(this, nextPage);
    }

    /**
     * Removes the footer and empties the list, but leaves totalCount and currentPage unchanged.
     */
    public void clearItems() {
        if (footerView != null) {
            listView.removeFooterView(footerView);
        }
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Only stored and returned here, for use by callers.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
