/*
 * Runs a slot game activity. On game creation it takes a screen-bright wake lock, registers itself
 * with Main, shows a DownloadScreen and passes that screen to FileDownloadService.download. The
 * lock is released on pause and taken again on resume, which also initializes Sounds and
 * SoundsPool. Destroy stops all sounds and releases the lock. Key and touch hooks return false,
 * and back presses go to the current screen.
 */
package com.talbevan.casinosdk.activity.slot;

import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.talbevan.casinosdk.Main;
import com.talbevan.casinosdk.activity.AbstractGameActivity;
import com.talbevan.casinosdk.activity.screen.DownloadScreen;
import com.talbevan.casinosdk.common.sound.Sounds;
import com.talbevan.casinosdk.common.sound.SoundsPool;
import com.talbevan.casinosdk.service.FileDownloadService;

public class Slot3dActivity extends AbstractGameActivity {

    PowerManager.WakeLock wakeLock;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
    }

    @Override
    public void gameCreate() {
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // The lock is acquired without a timeout, so it stays held until gamePause or gameDestroy
        // releases it.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getName());
        wakeLock.acquire();

        Log.i("S2W", "Slot3dActivity.gameCreate");
        Main.get().setGameActivity(this);
        final DownloadScreen downloadScreen = new DownloadScreen(this);
        changeScreen(downloadScreen);

        FileDownloadService.download(downloadScreen);
    }

    @Override
    public void gameDestroy() {
        Sounds.get().stopAll();
        // Relies on gameCreate having set wakeLock. The isHeld check skips release when gamePause
        // has already released the lock, since releasing an unheld lock throws.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void gameResume() {
        // The null check covers a resume before gameCreate has created the lock, and isHeld keeps
        // it from being acquired twice.
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        Sounds.initialize(this);
        SoundsPool.initialize(this);
    }

    @Override
    public void gamePause() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public boolean gameKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean gameKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean gameTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity by default; the current screen
        // decides what back does.
        if (currentScreen != null) {
            currentScreen.onBack();
        }
    }
}
