package com.talbevan.casinosdk.activity;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.rensabex.gles20.activity.BaseGLActivity;
import com.rensabex.gles20.activity.SurfaceContent;
import com.talbevan.casinosdk.activity.screen.Screen;

/**
 * GL activity of the casino. It shows one Screen at a time; the surface content calls the game*
 * hooks and run() each frame. Screens may be changed from network threads, so changeScreen and
 * run take the same lock.
 */
public abstract class AbstractGameActivity extends BaseGLActivity {

    protected Screen currentScreen;

    private GameSurfaceContent gameSurfaceContent;

    @Override
    public SurfaceContent createContent() {
        gameSurfaceContent = new GameSurfaceContent(this);
        return gameSurfaceContent;
    }

    public GameSurfaceContent getGameSurfaceContent() {
        return gameSurfaceContent;
    }

    public synchronized Screen getCurrentScreen() {
        return currentScreen;
    }

    /**
     * Hides the current screen, then builds and shows the new one.
     */
    public synchronized void changeScreen(Screen screen) {
        if (currentScreen != null) {
            currentScreen.hide();
        }
        currentScreen = screen;
        screen.initialize();
        screen.show();
    }

    public synchronized void run(int milliseconds) {
        if (currentScreen != null) {
            currentScreen.run(milliseconds);
        }
    }

    public abstract void gameCreate();

    public abstract void gameDestroy();

    public abstract void gameResume();

    public abstract void gamePause();

    public abstract boolean gameKeyDown(int keyCode, KeyEvent event);

    public abstract boolean gameKeyUp(int keyCode, KeyEvent event);

    public abstract boolean gameTouchEvent(MotionEvent event);
}
