/*
 * Attached to the cloud by selectLayout when clickable; each click advances the queue through
 * showNextMessage.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.View;

class NextMessageClickListener implements View.OnClickListener {
    final MessageManager owner;

    NextMessageClickListener(MessageManager messageManager) {
        owner = messageManager;
    }

    @Override
    public void onClick(View view) {
        owner.showNextMessage();
    }
}
