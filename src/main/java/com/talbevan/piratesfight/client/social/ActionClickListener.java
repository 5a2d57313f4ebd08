package com.talbevan.piratesfight.client.social;

import android.view.View;

/**
 * Click handler that toggles the fleet tab's voice handler.
 */
class ActionClickListener implements View.OnClickListener {

    final FleetTab panel;

    ActionClickListener(FleetTab panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // No voice handler exists while voice chat is off in the settings.
        if (panel.voiceHandler != null) {
            panel.voiceHandler.toggle();
        }
    }

}
