/*
 * Handler callback that shows the remaining premium time as HH:MM:SS and then subtracts 1000 from
 * the stored value, so each message counts down one second.
 */
package com.talbevan.piratesfight.client.social;

import android.os.Handler;
import android.os.Message;

import com.talbevan.piratesfight.client.bean.client.ClientData;

class PremiumCountdownCallback implements Handler.Callback{
    final MainTabView shop;

    PremiumCountdownCallback(MainTabView shop) {
        this.shop = shop;
    }

    @Override
    public boolean handleMessage(Message msg) {
        ClientData clientData = shop.app.getClientData();
        long millis = clientData.getPremiumDays();
        // The stored value is read as milliseconds: 3,725,000 gives 3725 s, 62 min and 1 h, shown
        // as 01:02:05.
        int seconds = (int) (millis / 1000);
        int minutes = seconds / 60;
        int hours = minutes / 60;

        seconds = seconds % 60;
        minutes = minutes % 60;
        hours = hours % 60;

        shop.getPremiumText.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
        clientData.setPremiumDays(clientData.getPremiumDays() - 1000);
        return false;
    }
}
