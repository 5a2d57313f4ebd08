/*
 * Shows the short-search notice; FriendSearchEditorListener posts it when the trimmed login has
 * fewer than 3 characters, and no search starts.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;

class ShortSearchRunnable implements Runnable {
    final FriendSearchEditorListener parent;

    ShortSearchRunnable(FriendSearchEditorListener parent) {
        this.parent=parent;
    }

    @Override
    public void run(){
        parent.fragment.app.showNotification(parent.fragment.activity, parent.fragment.resources.getString(R.string.shortSearchWord));
    }
}
