/*
 * Shows the too-long notice for the support text; MessageSearchEditorListener posts it when the
 * trimmed text exceeds 255 characters.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;

class LongMessageRunnable implements Runnable {
    final MessageSearchEditorListener parent;

    LongMessageRunnable(MessageSearchEditorListener parent) {
        this.parent=parent;
    }

    @Override
    public void run(){
        parent.fragment.app.showNotification(parent.fragment.activity, parent.fragment.resources.getString(R.string.longSearchMessage));
    }
}
