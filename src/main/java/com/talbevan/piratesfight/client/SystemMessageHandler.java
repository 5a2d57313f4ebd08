/*
 * Handles two kinds of delayed message for the battle activity. Code 0 is a countdown tick that
 * updates the countdown view and dismisses the countdown dialog at zero. Code 1 rotates the system
 * message queue: it drops the first entry and shows up to three of the remaining ones in the three
 * labels. Other codes go to the default handler.
 */
package com.talbevan.piratesfight.client;

import android.os.Handler;
import android.os.Message;

import com.talbevan.piratesfight.client.bean.game.SystemMessage;

class SystemMessageHandler extends Handler {
    final Activity3D activity;

    SystemMessageHandler(Activity3D activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // Each tick posts the next one after 1000 ms until zero; starting at 3, the view shows
            // 2, 1, then 0 and the dialog closes on the third tick.
            activity.countdown--;
            activity.countdownView.setText(String.valueOf(activity.countdown));
            if (activity.countdown <= 0) {
                // Pending ticks are removed so no queued tick runs the count below zero.
                activity.handler.removeMessages(0);
                try {
                    if (activity.countdownDialog.isShowing()) {
                        activity.countdownDialog.dismiss();
                    }
                } catch (Exception e) {
                }
            } else {
                activity.handler.sendEmptyMessageDelayed(0, 1000);
            }
        } else if (msg.what == 1) {
            if (activity.getSystemMessages().size() > 0) {
                // The head entry is dropped and all three labels hidden before the remaining
                // entries are redrawn from the front.
                activity.getSystemMessages().removeFirst();
                activity.firstMessageLabel.setVisible(false);
                activity.secondMessageLabel.setVisible(false);
                activity.thirdMessageLabel.setVisible(false);
                if (activity.getSystemMessages().size() > 0) {
                    activity.showSystemMessage((SystemMessage) activity.getSystemMessages().get(0), activity.firstMessageLabel);
                    // The next 5000 ms rotation is scheduled only while an entry remains; an empty
                    // queue ends the cycle.
                    activity.handler.sendEmptyMessageDelayed(1, 5000L);
                }
                if (activity.getSystemMessages().size() > 1) {
                    activity.showSystemMessage((SystemMessage) activity.getSystemMessages().get(1), activity.secondMessageLabel);
                }
                if (activity.getSystemMessages().size() > 2) {
                    activity.showSystemMessage((SystemMessage) activity.getSystemMessages().get(2), activity.thirdMessageLabel);
                }
            }
        } else {
            super.handleMessage(msg);
        }
    }
}
