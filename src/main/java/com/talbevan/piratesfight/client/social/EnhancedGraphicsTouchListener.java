/*
 * Touch handler that toggles enhanced graphics when the finger lifts. It updates the checkbox
 * icon, the preference EnhancedGraphicS and MainTabView.enhancedGraphics, and then has the app
 * reapply graphics settings.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.net.PrefsStore;

class EnhancedGraphicsTouchListener implements View.OnTouchListener {
    final MainTabView mainTabView;

    EnhancedGraphicsTouchListener(MainTabView mainTabView) {
        this.mainTabView = mainTabView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Each branch writes the field explicitly rather than negating it afterwards. A
                // field that was true leaves the icon unselected, the stored value false and the
                // field false.
                if (mainTabView.enhancedGraphics) {
                    mainTabView.enhancedGraphicsBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PrefsStore.putValue("EnhancedGraphicS", false);
                    mainTabView.enhancedGraphics = false;
                } else {
                    mainTabView.enhancedGraphicsBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PrefsStore.putValue("EnhancedGraphicS", true);
                    mainTabView.enhancedGraphics = true;
                }
                // Runs after the preference is set in either branch, so the surface is refreshed
                // from the new value.
                mainTabView.app.applyGraphicsSettings(false);
                break;
        }
        // All events are consumed so that ACTION_UP reaches this listener after ACTION_DOWN.
        return true;
    }
}
