/*
 * Puts the notSupportingOpenGL2 message into the start activity's status display when run.
 */
package com.talbevan.piratesfight.client;

class ShowOpenGlErrorRunnable implements Runnable {

    final StartActivity activity;

    ShowOpenGlErrorRunnable(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void run() {
        activity.showStatusRes(R.string.notSupportingOpenGL2);
    }
}
