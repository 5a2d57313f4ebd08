/*
 * Sends a tap on a list item to onFight and a long tap to onFightEnd. Each item is cast to
 * AutoFightCommand, so any other item type makes the cast throw. onLoadPage does nothing with the
 * adapter or page number.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.paging.AbstractListAdapter;
import com.talbevan.paging.ListCallback;
import com.talbevan.piratesfight.client.bean.game.AutoFightCommand;

class AutoFightCommandListener implements ListCallback {
    AutoFightCommandListener(Activity3D activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object object, View itemView) {
        onFight((AutoFightCommand) object, itemView);
    }

    @Override
    public void onItemLongClick(Object object, View itemView) {
        onFightEnd((AutoFightCommand) object, itemView);
    }

    @Override
    public void onLoadPage(AbstractListAdapter adapter, int pageNumber) {
    }

    public void onFight(AutoFightCommand autoFightCom, View itemView) {
    }

    public void onFightEnd(AutoFightCommand autoFightCom, View itemView) {
    }

    private final Activity3D activity;
}
