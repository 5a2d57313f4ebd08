/*
 * Switches the profile panel between two layouts, using whether the take-picture button is shown
 * as the current state. One layout shows the two picture buttons, and the other shows the login,
 * mail and password fields.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class PanelToggleListener implements View.OnClickListener {

    PanelToggleListener(ProfileTab fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // isShown is true only when the view and all of its ancestors are visible, so a hidden
        // parent sends control to the else branch.
        if (fragment.takePictureButton.isShown()) {
            fragment.takePictureButton.setVisibility(View.GONE);
            fragment.fileSystemButton.setVisibility(View.GONE);
            fragment.mailEdit.setVisibility(View.VISIBLE);
            fragment.passwordEdit.setVisibility(View.VISIBLE);
            fragment.rePasswordEdit.setVisibility(View.VISIBLE);
            // All three change buttons end up INVISIBLE in both branches. INVISIBLE keeps their
            // layout space, whereas GONE would reflow the surrounding fields.
            fragment.changePasswordButton.setVisibility(View.INVISIBLE);
            fragment.changeMailButton.setVisibility(View.INVISIBLE);
            fragment.loginEdit.setVisibility(View.VISIBLE);
            fragment.changeLoginButton.setVisibility(View.INVISIBLE);
        } else {
            fragment.takePictureButton.setVisibility(View.VISIBLE);
            fragment.fileSystemButton.setVisibility(View.VISIBLE);
            fragment.passwordEdit.setVisibility(View.GONE);
            fragment.rePasswordEdit.setVisibility(View.GONE);
            fragment.changePasswordButton.setVisibility(View.INVISIBLE);
            fragment.mailEdit.setVisibility(View.GONE);
            fragment.loginEdit.setVisibility(View.GONE);
            fragment.changeMailButton.setVisibility(View.INVISIBLE);
            fragment.changeLoginButton.setVisibility(View.INVISIBLE);
        }
    }

    final ProfileTab fragment;

}
