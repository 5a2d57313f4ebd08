package com.talbevan.piratesfight.client.gui.dialogs;

/**
 * Adds the message layouts to the battle screen on the UI thread.
 */
class AttachLayoutsRunnable implements Runnable {

    final MessageManager owner;

    AttachLayoutsRunnable(MessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.attachLayouts();
    }
}
