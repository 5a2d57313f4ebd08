/*
 * Sets up application-wide state when the process starts. It builds the preferences store and
 * passes the sound switch to the sound pool before the pool and the sound set are initialized. It
 * then makes sure Settings.uid holds a 32-character identifier and starts the push notification
 * service. Connection sends that identifier in its handshake, so it is ready before any connection
 * opens.
 */
package com.talbevan.casinosdk;

import android.app.Application;
import android.content.Intent;

import com.talbevan.casinosdk.common.CasinoSharedPreferences;
import com.talbevan.casinosdk.common.sound.SoundSwitch;
import com.talbevan.casinosdk.common.sound.Sounds;
import com.talbevan.casinosdk.common.sound.SoundsPool;
import com.talbevan.casinosdk.service.notofication.PushNotificationService;

import java.util.Random;

public class CasinoApplication extends Application  {

    private CasinoSharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();

        preferences = new CasinoSharedPreferences(this);

        SoundSwitch.initialize(preferences);
        SoundsPool.setSoundSwitch(SoundSwitch.get());
        SoundsPool.initialize(this);
        Sounds.initialize(this);
        buildUID();
        
        startService(new Intent(this, PushNotificationService.class));
    }

    public CasinoSharedPreferences getPreferences() {
        return preferences;
    }
    
    private void buildUID() {
        String chars = "0123456789QWERTYUIOPASDFGHJKLZXCVBNM._-=+";
        char[] charsChar = chars.toCharArray();
        int n = charsChar.length;
        Random r = Main.RANDOM;
        StringBuilder sb = new StringBuilder();
        
        // The identifier is generated only when nothing is stored under "UID"; later launches
        // reuse the saved value.
        String saved = preferences.getString("UID", null);
        
        if (saved == null) {
            // Each of the 32 positions picks uniformly from the 41 characters above.
            for (int i = 0; i < 32; ++i) {
                sb.append(charsChar[r.nextInt(n)]);
            }
            saved = sb.toString();
            preferences.saveString("UID", saved);
        }
            
        Settings.uid = saved;
    }
}
