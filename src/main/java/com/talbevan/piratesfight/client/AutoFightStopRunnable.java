/*
 * Posted to the UI thread when a response asks to stop waiting. It hides the auto-fight UI and
 * hides the progress indicator when the activity is TabsMainActivity.
 */
package com.talbevan.piratesfight.client;

class AutoFightStopRunnable implements Runnable {
    private final AutoFightCallback callback;

    AutoFightStopRunnable(AutoFightCallback callback) {
        this.callback = callback;
    }

    public void run() {
        callback.controller.hideAutoFight();

        // Only fleet members get the battle tab reset. getFleetInfo is dereferenced without a null
        // check here.
        if (callback.activity instanceof TabsMainActivity && callback.clientData.getFleetInfo().isInFleet()) {
            ((TabsMainActivity) callback.activity).resetBattleTab();
        }

        if (callback.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) callback.activity).setProgressVisible(false);
        }
    }
}
