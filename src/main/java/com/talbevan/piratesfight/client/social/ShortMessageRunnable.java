/*
 * Shows the too-short notice for the support text; MessageSearchEditorListener posts it when the
 * trimmed text has fewer than 5 characters.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;

class ShortMessageRunnable implements Runnable {
    final MessageSearchEditorListener parent;

    ShortMessageRunnable(MessageSearchEditorListener parent) {
        this.parent=parent;
    }

    @Override
    public void run(){
        parent.fragment.app.showNotification(parent.fragment.activity, parent.fragment.resources.getString(R.string.shortSearchMessage));
    }
}
