/*
 * Refreshes only the countdown text, using the value current when it runs; visibility stays as
 * ShowCountdownTask left it.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

class UpdateCountdownTask implements Runnable {

    final RespawnDialog owner;

    UpdateCountdownTask(RespawnDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.timeOutText.setText(String.valueOf(owner.countdown));
    }
}
