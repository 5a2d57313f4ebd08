/*
 * Touch handler that toggles game sound when the finger lifts. It updates the checkbox icon, the
 * preference soundOn, the visibility of the volume slider, the field MainTabView.soundOn and the
 * sound engine.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

class SoundToggleTouchListener implements View.OnTouchListener {
    final MainTabView mainTabView;

    SoundToggleTouchListener(MainTabView mainTabView) {
        this.mainTabView = mainTabView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The volume slider is shown only while sound is on. From true, the slider is
                // hidden and false is stored.
                if (mainTabView.soundOn) {
                    mainTabView.soundOnBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PrefsStore.putValue("soundOn", false);
                    mainTabView.soundLevelSeek.setVisibility(View.GONE);
                } else {
                    mainTabView.soundOnBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PrefsStore.putValue("soundOn", true);
                    mainTabView.soundLevelSeek.setVisibility(View.VISIBLE);
                }
                mainTabView.soundOn = !mainTabView.soundOn;
                // The engine is enabled only after the field has flipped, so it receives the new
                // value.
                mainTabView.activity.getSound().setEnabled(mainTabView.soundOn);
                break;
        }
        // All events are consumed so that ACTION_UP is delivered here.
        return true;
    }
}
