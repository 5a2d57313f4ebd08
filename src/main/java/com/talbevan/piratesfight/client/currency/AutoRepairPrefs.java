/*
 * Stores an on/off flag for each ship under the key autoRepairForShipsFromPVP followed by the ship
 * id. For example, ship 42 uses autoRepairForShipsFromPVP42.
 */
package com.talbevan.piratesfight.client.currency;

import android.app.Activity;
import android.content.SharedPreferences;

import com.talbevan.piratesfight.client.net.PrefsStore;

public class AutoRepairPrefs {
    /**
     * Reads the flag through PrefsStore.initPrefs, wrapping the private user_preference file.
     * Returns false when nothing is stored for that ship.
     */
    public static boolean isAutoRepairEnabled(Activity ctx, long shipId) {
        SharedPreferences temp = ctx.getSharedPreferences("user_preference", Activity.MODE_PRIVATE);
        SharedPreferences prefs = PrefsStore.initPrefs(temp);

        return prefs.getBoolean("autoRepairForShipsFromPVP" + String.valueOf(shipId), false);
    }


    public static void setAutoRepairEnabled(Activity ctx, long shipId, boolean enabled) {
        PrefsStore.putValue("autoRepairForShipsFromPVP" + String.valueOf(shipId), enabled);
    }
}
