package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.talbevan.piratesfight.client.net.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;

/**
 * The rate-app prompt: an hour after registration, then every five days, only on the menu tab,
 * and never again once the player has rated.
 */
@RunWith(RobolectricTestRunner.class)
public class RateAppTimingTest {

    static final long HOUR = 3600000L;
    static final long DAY = 24 * HOUR;

    PiratesFightApp app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = PiratesFightApp.getInstance();
        // the store the app reads and writes through
        prefs = PrefsStore.initPrefs(app.getSharedPreferences("user_preference", 0));
        prefs.edit().remove("RATE_APP_DIALOG").remove("LAST_CHECK_RATE_APP").remove("REGISTRATION_TIME").commit();
        // a tabs screen showing its menu tab (nothing else opened yet)
        app.setCurrentActivity(Robolectric.buildActivity(TabsMainActivity.class).get());
    }

    /** Runs the check; true when the prompt came up. */
    boolean check() {
        long before = prefs.getLong("LAST_CHECK_RATE_APP", 0L);
        app.checkRateAppDialog();
        return prefs.getLong("LAST_CHECK_RATE_APP", 0L) != before;
    }

    @Test
    public void firstPromptComesAnHourAfterRegistration() {
        long now = ShadowSystem.currentTimeMillis();
        prefs.edit().putLong("REGISTRATION_TIME", now - 50 * 60000L).commit();
        assertFalse(check());
        assertNull(ShadowDialog.getLatestDialog());

        prefs.edit().putLong("REGISTRATION_TIME", now - 70 * 60000L).commit();
        assertTrue(check());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void promptRepeatsAfterFiveDaysUntilRated() {
        long now = ShadowSystem.currentTimeMillis();
        prefs.edit().putLong("REGISTRATION_TIME", now - 30 * DAY).putLong("LAST_CHECK_RATE_APP", now - 4 * DAY).commit();
        assertFalse(check());

        prefs.edit().putLong("LAST_CHECK_RATE_APP", now - 5 * DAY - HOUR).commit();
        assertTrue(check());
        assertFalse(check());

        prefs.edit().putLong("LAST_CHECK_RATE_APP", now - 6 * DAY).putBoolean("RATE_APP_DIALOG", true).commit();
        assertFalse(check());
    }
}
