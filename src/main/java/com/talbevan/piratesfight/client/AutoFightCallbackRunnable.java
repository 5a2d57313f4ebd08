/*
 * Runnable that, when run, asks the callback's controller to send another auto-fight request for
 * the callback's activity.
 */
package com.talbevan.piratesfight.client;

class AutoFightCallbackRunnable implements Runnable {
    final AutoFightCallback context;

    AutoFightCallbackRunnable(AutoFightCallback context) {
        this.context = context;
    }

    @Override
    public void run() {
        context.controller.requestAutoFight(context.activity);
    }
}
