/*
 * Handles each auto-fight response by updating flags on the shared FightDialogHelper and posting
 * runnables to the activity's UI thread. A response with stopWaiting ends the wait: it hides the
 * auto-fight UI and, on timeout, also shows a timeout dialog. Without a base location and side, it
 * posts an update and, after a one-second pause, posts AutoFightCallbackRunnable. With both, it
 * dismisses the dialog and enters the game. Errors go to AutoFightErrorRunnable.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;

import com.talbevan.piratesfight.client.bean.AutoFightResponseStatus;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.game.AutoFightResponse;
import com.talbevan.piratesfight.client.bean.game.GameSide;
import com.talbevan.piratesfight.client.sound.SoundEffect;

class AutoFightCallback implements ResponseCallback {

    final FightDialogHelper controller;
    final Activity activity;
    final ClientData clientData;

    AutoFightCallback(FightDialogHelper controller, Activity activity, ClientData clientData) {
        this.controller = controller;
        this.activity = activity;
        this.clientData = clientData;
    }

    public void onResponse(Object result) {
        handleAutoFightResponse((AutoFightResponse) result);
    }

    public void handleAutoFightResponse(AutoFightResponse autoFightResponse) {

        // When the response leaves out the waiting time, maxWaitSeconds keeps its previous value.
        if (autoFightResponse.getMaxWaitingTime() != null) {
            controller.maxWaitSeconds = autoFightResponse.getMaxWaitingTime();
        }

        // Only a response that arrives while autoFightActive is false posts the start runnable.
        // Later responses skip it until the flag is reset.
        if (!controller.autoFightActive) {
            controller.autoFightActive = true;
            activity.runOnUiThread(new AutoFightStartRunnable(this));
        }

        // A denied interruption clears the interrupt request, and processing of this response
        // continues.
        if (autoFightResponse.getStatus() == AutoFightResponseStatus.INTERRUPTION_DENIED) {
            PiratesFightApp.getInstance().showNotification(activity, controller.resources.getString(R.string.autoFightCancelDenied));
            controller.interrupt = false;
        }

        // A null stopWaiting counts as false. The return skips both the update task and entering
        // the game.
        if (autoFightResponse.getStopWaiting() != null && autoFightResponse.getStopWaiting()) {
            activity.runOnUiThread(new AutoFightStopRunnable(this));
            controller.autoFightCancelled = true;
            // The timeout dialog is posted after the stop runnable, so it runs after the
            // auto-fight UI is hidden.
            if (autoFightResponse.getTimeout() != null && autoFightResponse.getTimeout()) {
                activity.runOnUiThread(new AutoFightTimeoutDialog(this));
            }
            return;
        }

        final long baseLocationID = autoFightResponse.getBaseLocationID();
        final GameSide gameSide = autoFightResponse.getGameSide();

        // This is posted for every response that gets past the stop check, both before a retry and
        // before entering the game.
        activity.runOnUiThread(new AutoFightUpdateTask(this, autoFightResponse));

        // A base location ID of 0 or a null side means no game is ready yet.
        if (baseLocationID == 0 || gameSide == null) {
            try {
                // The pause blocks whichever thread delivered the response. If it is interrupted,
                // the trace is printed and the runnable is still posted.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.runOnUiThread(new AutoFightCallbackRunnable(this));
        } else {

            if (controller.autoFightDialog != null) {
                controller.autoFightDialog.dismiss();
            }

            // The same flag is set on the stop path, so it is true after either outcome.
            controller.autoFightCancelled = true;

            controller.enterGameFromAutoFight(activity, autoFightResponse, baseLocationID, gameSide);

            // Sound defaults to on. The stored volume is a percentage, so the default of 50 plays
            // the gong at 0.5f.
            if (controller.uiHost != null && Boolean.TRUE.equals(controller.preferences.getBoolean("soundOn", true))) {
                controller.uiHost.playSound(SoundEffect.GONG, controller.preferences.getInt("soundVolume", 50) / 100f);
            }
        }
    }

    public void onError(ErrorResponse response) {
        activity.runOnUiThread(new AutoFightErrorRunnable(this, response));
    }
}
