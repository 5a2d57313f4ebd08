/*
 * Forwards a click on its view to the profile tab's changeLogin method and keeps no state of its
 * own.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class ActionClickListener3 implements View.OnClickListener {

    ActionClickListener3(ProfileTab fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.changeLogin();
    }

    final ProfileTab fragment;

}
