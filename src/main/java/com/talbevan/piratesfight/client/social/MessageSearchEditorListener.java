/*
 * Editor action handler for the support text box. It hides the keyboard, then checks the trimmed
 * length: it shows a too-short or too-long notice, or sends the text to support through the
 * fragment.
 */
package com.talbevan.piratesfight.client.social;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class MessageSearchEditorListener implements TextView.OnEditorActionListener {
    final RatingFragment fragment;

    MessageSearchEditorListener(RatingFragment parent) {
        fragment=parent;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent){
        String message=textView.getText().toString().trim();
        InputMethodManager inputManager=(InputMethodManager)fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(fragment.supportEditText.getWindowToken(),0);
        // Accepted lengths are 5 to 255: 4 characters gets the short notice and 256 gets the long
        // one.
        if (message.length()==0 || message.length()<5) {
            fragment.activity.runOnUiThread(new ShortMessageRunnable(this));
        } else if (message.length()>255) {
            fragment.activity.runOnUiThread(new LongMessageRunnable(this));
        } else {
            fragment.sendSupportText(message);
        }
        return false;
    }
}
