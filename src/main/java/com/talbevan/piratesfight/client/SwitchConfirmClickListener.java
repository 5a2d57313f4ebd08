/*
 * Handles yes on the default-settings confirmation: it applies preference defaults for the current
 * web session to the tutorial and its views, then closes both dialogs.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.net.WebSessionHolder;

class SwitchConfirmClickListener implements View.OnClickListener {

    final SwitchSettingsClickListener parentListener;
    final Dialog dialog;

    SwitchConfirmClickListener(SwitchSettingsClickListener parentListener, Dialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        PiratesFightApp.getInstance().applyPreferenceDefaults(WebSessionHolder.getWebSession(), parentListener.step.tutorial, true, parentListener.step.views);
        parentListener.step.dismiss();

        dialog.dismiss();
        // loadSettings runs after the dismissals and before show, so the reopened options display
        // the defaults just applied.
        parentListener.step.loadSettings();
        parentListener.step.show();




    }
}
