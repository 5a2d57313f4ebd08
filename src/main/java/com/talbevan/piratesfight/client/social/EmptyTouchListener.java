/*
 * Touch listener that never consumes events: ACTION_DOWN falls into an empty case and every event
 * returns false, so the view still handles the touch itself.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

/** Ничего не делает */
class EmptyTouchListener implements View.OnTouchListener{
    final MainTabView shop;

    EmptyTouchListener(MainTabView shop) {
        this.shop = shop;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                break;
        }
        return false;
    }
}
