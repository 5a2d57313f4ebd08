/*
 * Activity that creates a FightDialogHelper bound to itself and forwards its resume and pause to
 * the application instance.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.os.Bundle;

public class PiratesfightActivity extends Activity {
    /**
     * Created in onCreate; getGame returns null before that.
     */
    private FightDialogHelper game;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        game = new FightDialogHelper(this);
    }

    public FightDialogHelper getGame() {
        return game;
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        PiratesFightApp.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        
        PiratesFightApp.getInstance().onPause();
    }
}
