/*
 * Checks when the list adapters ask their PagingCallback for more rows by recording each request
 * as a string and comparing the log with the expected order. The tests put a ListView in a plain
 * FrameLayout on a bare Robolectric activity, hand it to the adapter, then feed rows back the way
 * replies would. Forward paging is triggered through getItem; backward paging is triggered by
 * driving the list's own scroll listener to the top and idle.
 */
package com.talbevan.piratesfight.client.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.talbevan.paging.AbstractListAdapter;
import com.talbevan.paging.PagingCallback;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.friends.RatingType;
import com.talbevan.piratesfight.client.bean.friends.RatingUnit.RatingItem;
import com.talbevan.piratesfight.client.bean.friends.RatingUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging of the list adapters: a page is asked for when the last loaded row is read and more exist
 * (forward), and the rating list also loads the rows above the player's window when scrolled to
 * its top (backward).
 */
@RunWith(RobolectricTestRunner.class)
public class PagingAdaptersTest {

    /** Records what the adapters ask for, as "load 10", "page 13", "range 0+13". */
    static class Requests implements PagingCallback {
        /**
         * Requests in the order they were made, so one comparison checks both the kinds of request
         * and how many there were.
         */
        final List<String> log = new ArrayList<String>();

        public void onLoadPage(AbstractListAdapter adapter, int nextPage) {
            log.add("load " + nextPage);
        }

        public void onPageRequested(AbstractListAdapter adapter, int nextPage) {
            log.add("page " + nextPage);
        }

        public void onPageRangeRequested(AbstractListAdapter adapter, int start, int count) {
            log.add("range " + start + "+" + count);
        }

        /**
         * Clicks are not exercised, so the click callbacks record nothing.
         */
        public void onItemClick(Object itemData, View view) {
        }

        public void onItemLongClick(Object itemData, View view) {
        }
    }

    Activity activity;
    FrameLayout root;
    ListView listView;
    Requests requests;

    @Before
    public void setUp() {
        // setup runs the activity through create, start and resume, giving the views a live
        // context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        listView = new ListView(activity);
        // The list carries R.id.list inside root; the rating test later reads the scroll listener
        // and scroll position off this same list.
        listView.setId(R.id.list);
        root.addView(listView);
        requests = new Requests();
    }

    /**
     * Rows first to first + count - 1, each numbered i + 1 as text, so row 0 shows "1"; a me of -1
     * marks no row as the player's.
     */
    static List<RatingItem> ratingRows(int first, int count, int me) {
        List<RatingItem> rows = new ArrayList<RatingItem>();
        for (int i = first; i < first + count; i++) {
            RatingItem item = new RatingItem();
            item.setNumber(String.valueOf(i + 1));
            item.setLogin("p" + i);
            item.setMe(i == me);
            rows.add(item);
        }
        return rows;
    }

    @Test
    public void readingLastLoadedRowAsksOnceForTheNextPageUntilAllAreLoaded() {
        FriendListAdapter adapter = new FriendListAdapter(requests);
        adapter.initialize(activity, root, R.string.empty);
        // Initializing asks for the first page from offset 0.
        assertEquals("[load 0]", requests.log.toString());

        // Ten of 25 rows arrive; reading row 8 asks for nothing, reading row 9, the last loaded,
        // asks once for offset 10, and reading it again adds no duplicate request.
        adapter.appendItems(25, ratingRows(0, 10, -1));
        adapter.getItem(8);
        adapter.getItem(9);
        adapter.getItem(9);
        assertEquals("[load 0, load 10]", requests.log.toString());

        adapter.appendItems(25, ratingRows(10, 10, -1));
        adapter.getItem(19);
        adapter.appendItems(25, ratingRows(20, 5, -1));
        // After rows 20 to 24 all 25 are loaded, so reading the last row asks for nothing more.
        adapter.getItem(24);
        assertEquals("[load 0, load 10, load 20]", requests.log.toString());
        assertEquals(25, adapter.getCount());
    }

    @Test
    public void myPositionRatingPagesDownAndLoadsRowsAboveWhenScrolledToTop() {
        // The rating type is read through RatingUtils' static setting, so it is set before the
        // adapter is made.
        RatingUtils.setCurrentRatingType(RatingType.RATING_MY_POSITION);
        RatingAdapter adapter = new RatingAdapter(requests);
        adapter.initialize(activity, root, R.string.empty);
        // In this mode the first request is made with -1.
        assertEquals("[load -1]", requests.log.toString());

        // the reply as RatingUpdateTask and RatingListUpdateTask apply it: 100 players, 23 above
        // the window of ten rows, the player being the sixth row
        adapter.setPrependedCount(100);
        adapter.clearItems();
        adapter.setRemainingItems(23);
        adapter.appendItems(adapter.getTotalCount(), ratingRows(23, 10, 28));
        // the list is scrolled to show the player with two rows above
        assertEquals(3, ((Integer) ReflectionHelpers.getField(listView, "mResurrectToPosition")).intValue());

        // Reading row 9, the last of the window, asks for offset 23 + 10 = 33.
        adapter.getItem(9);
        assertEquals("load 33", requests.log.get(1));
        adapter.appendItems(adapter.getTotalCount(), ratingRows(33, 10, -1));

        AbsListView.OnScrollListener scroll = shadowOf(listView).getOnScrollListener();
        // Showing row 0 and then going idle is what makes the adapter page backward.
        scroll.onScroll(listView, 0, 5, adapter.getCount());
        scroll.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Going back ten rows from the 23 above gives page 13.
        assertEquals("page 13", requests.log.get(2));
        adapter.prependItems(adapter.getTotalCount(), ratingRows(13, 10, -1));

        scroll.onScroll(listView, 0, 5, adapter.getCount());
        scroll.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The 13 rows left above are asked for as one range starting at 0.
        assertEquals("range 0+13", requests.log.get(3));
        adapter.prependItems(adapter.getTotalCount(), ratingRows(0, 13, -1));

        scroll.onScroll(listView, 0, 5, adapter.getCount());
        scroll.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // With nothing left above, a further scroll to the top asks for nothing.
        assertEquals(4, requests.log.size());
        // 13 + 10 + 10 + 10 = 43 rows, numbered from "1" to "43" in order after the two prepends.
        assertEquals(43, adapter.getCount());
        assertEquals("1", adapter.getItem(0).getNumber());
        assertEquals("43", adapter.getItem(42).getNumber());
    }
}
