/*
 * Adapts the paging ListCallback for the FleetTab message list. Clicks and long clicks cast the
 * item to Message and pass it to onMessageClick and onMessageLongClick, whose bodies are empty
 * here.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.paging.AbstractListAdapter;
import com.talbevan.paging.ListCallback;
import com.talbevan.piratesfight.client.bean.chat.Message;

import java.util.ArrayList;

class ChatAdapterListener implements ListCallback {
    final FleetTab screen;

    ChatAdapterListener(FleetTab screen) {
        this.screen = screen;
    }

    @Override
    public void onItemClick(Object obj, View view) {
        onMessageClick((Message) obj, view);
    }

    @Override
    public void onItemLongClick(Object obj, View view) {
        onMessageLongClick((Message) obj, view);
    }

    @Override
    public void onLoadPage(AbstractListAdapter abstractListAdapter, int i) {
        // Every page index gives the same result: an empty list appended at position 0, so paging
        // adds no messages.
        screen.messageList.appendItems(0, new ArrayList());
    }

    public void onMessageClick(Message message, View view) {
    }

    public void onMessageLongClick(Message message, View view) {
    }
}
