/*
 * Requests made by PagingListAdapter: loading from an offset, or an exact range.
 */
package com.talbevan.paging;

public interface PagingCallback extends ListCallback {
    void onPageRequested(final AbstractListAdapter adapter, final int nextPage);

    void onPageRangeRequested(final AbstractListAdapter adapter, final int start, final int count);
}
