package com.talbevan.casinosdk.activity.screen;

import com.talbevan.casinosdk.activity.AbstractGameActivity;

/**
 * One full screen of the casino activity. initialize builds it, show and hide attach and detach
 * it, run is called every frame while it is current.
 */
public abstract class Screen {

    protected AbstractGameActivity gameActivity;

    public Screen(AbstractGameActivity gameActivity) {
        this.gameActivity = gameActivity;
    }

    public abstract void initialize();

    public abstract void show();

    public abstract void hide();

    public abstract void run(int milliseconds);

    /**
     * Back leaves the casino and returns to the game.
     */
    public void onBack() {
        gameActivity.finish();
    }
}
