/*
 * Rebuilds the fragment's dialogs view on the UI thread once a delete succeeds; the fragment is
 * reached through the callback and its click listener, and the view is initialized again with the
 * activity and dialogsLayout.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.privateMessage.MessagesUtils;

class DeleteDialogRunnable implements Runnable {
    final DeleteDialogCallback parent;

    DeleteDialogRunnable(DeleteDialogCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Drop the cached messages and rebuild the dialogs list
        parent.parent.owner.dialogsView.clearItems();
        MessagesUtils.setMessagesContainer(null);
        parent.parent.owner.dialogsView.initialize(parent.parent.owner.activity, parent.parent.owner.dialogsLayout, 0);
    }
}
