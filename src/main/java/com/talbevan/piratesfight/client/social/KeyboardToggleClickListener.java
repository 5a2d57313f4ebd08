/*
 * Click handler that toggles the soft keyboard with SHOW_FORCED, then moves focus to the friend
 * search box so typed text lands there.
 */
package com.talbevan.piratesfight.client.social;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class KeyboardToggleClickListener implements View.OnClickListener {
    final RatingFragment fragment;

    KeyboardToggleClickListener(RatingFragment parent) {
        fragment=parent;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager inputManager=(InputMethodManager)fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
        fragment.friendsSearchEdit.requestFocus();
    }
}
