/*
 * Handler that turns message codes into dialogs on MainTabView.
 */
package com.talbevan.piratesfight.client.social;

import android.os.Handler;
import android.os.Message;

class SettingsMessageHandler extends Handler {
    final MainTabView mainTabView;

    SettingsMessageHandler(MainTabView mainTabView) {
        this.mainTabView = mainTabView;
    }

    public void handleMessage(Message msg) {
        // Code 1 shows the news-or-login dialog, 2 the location dialog and 3 the tutorial dialog.
        // Any other value of what is ignored.
        if (msg.what == 1) {
            mainTabView.showNewsOrLoginDialog();
        } else if (msg.what == 2) {
            mainTabView.showLocationDialog();
        } else if (msg.what == 3) {
            mainTabView.showTutorialDialog();
        }
    }
}
