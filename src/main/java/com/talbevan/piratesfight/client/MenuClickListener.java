/*
 * Click handler that forwards the tap to the fleet micro view of a TabsMainActivity host by
 * calling its performClick. On other activities it does nothing.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.view.View;

/** 
 * Class MenuClickListener 
 */
class MenuClickListener implements View.OnClickListener {

    /** Activity instance */
    final Activity activity;

    MenuClickListener(final FightDialogHelper fightDialogHelper, final Activity activity) {
        helper = fightDialogHelper;
        this.activity = activity;
    }

    public void onClick(final View v) {
        if (activity instanceof TabsMainActivity) {
            ((TabsMainActivity) activity).getFleetMicroView().performClick();
        }
    }

    /**instance of FightDialogHelper class */
    final FightDialogHelper helper;
}
