/*
 * Turns an editor action from a text field into a click on the stored view.
 */
package com.talbevan.piratesfight.client.social;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

class EditorActionClickListener implements TextView.OnEditorActionListener
{
    final BankTab owner;
    final View view;

    EditorActionClickListener(BankTab bankTab, View view)
    {
        owner = bankTab;
        this.view = view;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Any action id triggers the click; returning false leaves the text field free to run its
        // own default handling as well.
        view.performClick();
        return false;
    }
}
