/*
 * Reacts to every touch event, not only releases, by hiding the change-password and change-mail
 * buttons and showing the change-login button. Returning false leaves the event to the view's
 * other handling.
 */
package com.talbevan.piratesfight.client.social;

import android.view.MotionEvent;
import android.view.View;

class PanelHideTouchListener implements View.OnTouchListener {

    PanelHideTouchListener(ProfileTab fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.changePasswordButton.setVisibility(View.INVISIBLE);
        fragment.changeMailButton.setVisibility(View.INVISIBLE);
        fragment.changeLoginButton.setVisibility(View.VISIBLE);
        return false;
    }

    final ProfileTab fragment;

}
