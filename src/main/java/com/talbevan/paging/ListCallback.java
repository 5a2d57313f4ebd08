/*
 * Adapter hooks: onLoadPage serves requestPage; the other two handle item clicks.
 */
package com.talbevan.paging;

import android.view.View;

public interface ListCallback {

    void onLoadPage(final AbstractListAdapter adapter, final int nextPage);

    void onItemClick(Object itemData, View view);

    void onItemLongClick(Object itemData, View view);
}
