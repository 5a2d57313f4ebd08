/*
 * Acts on the UI thread on the status of an enter-game reply for a chosen location. On OK it
 * stores the host, bounds, location type and ports in PrefsStore and drops any voice chat
 * connection. It then picks the tutorial or battle activity, carries a first-entry flag over,
 * finishes the current activity if it is the start or 3D screen, and starts the new one. The
 * failure statuses open a repair flow, the location dialog or a notification, and all but
 * WRONG_HOST hide the tabs progress indicator. A second check then sends a start screen whose
 * entry failed back to the main tabs.
 */
package com.talbevan.piratesfight.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torlavan.ts.Voicechat;
import com.talbevan.piratesfight.client.bean.Spring;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.net.VoiceChatHolder;

class EnterGameStatusRunnable2 implements Runnable {
    final EnterGameCallback parent;
    final EnterGameResponse response;

    EnterGameStatusRunnable2(EnterGameCallback parent, EnterGameResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        // A status without a case skips the switch, but the start-screen check after it still
        // runs.
        switch (response.getStatus()) {
            case OK:
                // The host comes from the LocationInfo chosen earlier; every other stored value
                // comes from this reply.
                PrefsStore.putValue("GAME_HOST", parent.info.getHost());
                PrefsStore.putValue("LocationMinX", response.getLocationMinX());
                PrefsStore.putValue("LocationMaxX", response.getLocationMaxX());
                PrefsStore.putValue("LocationMinZ", response.getLocationMinZ());
                PrefsStore.putValue("LocationMaxZ", response.getLocationMaxZ());
                // Stored as the enum ordinal, so reordering that enum's constants changes what
                // stored numbers mean.
                PrefsStore.putValue("LocationType", Integer.valueOf(response.getLocationType().ordinal()));
                PrefsStore.putValue("BINARY_PROTOCOL_TCP_PORT", response.getTcpPort());
                PrefsStore.putValue("BINARY_PROTOCOL_UDP_PORT", response.getUdpPort());

                Voicechat voicechat = VoiceChatHolder.getVoiceChat();
                int status = voicechat.getStatus();
                // Any voice chat status other than 0 causes a disconnect before the new activity
                // starts; status 0 is left alone.
                if (status != 0) {
                    voicechat.disconnect();
                }

                Intent intent;
                // The tutorial activity is used only when the reply is marked as a tutorial and
                // SpringConstants.constValue is 0. For example, isTutor true with constValue 1
                // still opens the battle activity.
                if (response.isTutor() && SpringConstants.constValue == 0)
                    intent = new Intent(parent.activity, Spring.getInstance().getTutorActivity());
                else
                    intent = new Intent(parent.activity, Spring.getInstance().getBattleActivity());
                // getExtras can return null when the current intent has no extras, so it is
                // checked first. getBoolean returns false when the key is absent, so the flag is
                // copied only when it was set to true.
                Bundle activityBundle = parent.activity.getIntent().getExtras();
                if (activityBundle != null && activityBundle.getBoolean("firstEnter")) {
                    intent.putExtra("firstEnter", true);
                }
                boolean started3D = parent.activity instanceof Activity3D;
                // Entering from the start screen always sets firstEnter, whatever the current
                // intent carried.
                boolean fromStartActivity = parent.activity instanceof StartActivity;
                if (fromStartActivity) {
                    intent.putExtra("firstEnter", true);
                }
                if (parent.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) parent.activity).setMenuEnabled(true);
                    ((TabsMainActivity) parent.activity).getFleetMicroView().setVisibility(View.GONE);
                }
                // The start and 3D screens are finished, so they are not left on the back stack
                // under the game; a tabs screen stays behind it.
                if (fromStartActivity || started3D) {
                    parent.activity.finish();
                }
                parent.activity.startActivity(intent);
                break;
            case SHIP_NOT_RECOVERY:
                // The location id and source this request was made with are passed on together
                // with the repair price from the reply.
                parent.manager.launchShip(parent.activity, parent.locationId, parent.callback, response.getPriceRepair());
                if (parent.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) parent.activity).setProgressVisible(false);
                }
                break;
            case SHIP_NOT_RECOVERY_NO_MONEY:
                // There is not enough money for the repair, so only the repair dialog is shown.
                parent.manager.showRepairDialog(parent.activity);
                if (parent.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) parent.activity).setProgressVisible(false);
                }
                break;
            // This case and the next three show a notification text from resources and then hide
            // the tabs progress indicator.
            case LOCATION_NOT_FOUND:
                PiratesFightApp.getInstance().showNotification(parent.activity, parent.manager.resources.getString(R.string.locationNotFound));
                if (parent.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) parent.activity).setProgressVisible(false);
                }
                break;
            case LOCATION_IS_FULL:
                PiratesFightApp.getInstance().showNotification(parent.activity, parent.manager.resources.getString(R.string.locationIsFull));
                if (parent.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) parent.activity).setProgressVisible(false);
                }
                break;
            case TEAM_IS_FULL:
                PiratesFightApp.getInstance().showNotification(parent.activity, parent.manager.resources.getString(R.string.teamIsFull));
                if (parent.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) parent.activity).setProgressVisible(false);
                }
                break;
            case ERROR_OPENING_LOCATION:
                PiratesFightApp.getInstance().showNotification(parent.activity, parent.manager.resources.getString(R.string.ErrorOpeningLocation));
                if (parent.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) parent.activity).setProgressVisible(false);
                }
                break;
            case WRONG_HOST:
                // Only the notification is shown; the progress indicator is left as it is.
                PiratesFightApp.getInstance().showNotification(parent.activity, parent.manager.resources.getString(R.string.wrongHost));
                break;
            case SHIP_LEVEL:
                PiratesFightApp.getInstance().showNotification(parent.activity, parent.manager.resources.getString(R.string.illegalShipLevel));
                if (parent.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) parent.activity).setProgressVisible(false);
                }
                break;
            case SHIP_BLOCK:
                // The dialog is shown for the location id that was requested.
                parent.manager.showNotCompleteLocationDialog(parent.activity, parent.locationId);
                if (parent.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) parent.activity).setProgressVisible(false);
                }
                break;
            case IN_FLEET:
                PiratesFightApp.getInstance().showNotification(parent.activity, parent.manager.resources.getString(R.string.inFleetStatus));
                if (parent.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) parent.activity).setProgressVisible(false);
                }
                break;
        }
        // a failed entry from the start screen falls back to the main tabs
        if (parent.activity instanceof StartActivity) {
            // Only the listed failure statuses set the flag. OK and any status without a label
            // leave it false, because OK has already finished the start screen and started the
            // game. Example: SHIP_NOT_RECOVERY from the start screen first calls launchShip with
            // that activity, and then the start screen still opens the tabs screen and finishes.
            boolean doFinish = false;
            switch (response.getStatus()) {
                case SHIP_NOT_RECOVERY:
                case SHIP_NOT_RECOVERY_NO_MONEY:
                case LOCATION_NOT_FOUND:
                case LOCATION_IS_FULL:
                case TEAM_IS_FULL:
                case ERROR_OPENING_LOCATION:
                case WRONG_HOST:
                case SHIP_LEVEL:
                case SHIP_BLOCK:
                case IN_FLEET:
                    // No break is needed, because this is the last statement of the switch and
                    // every grouped label falls through to it.
                    doFinish = true;
            }
            if (doFinish) {
                Intent intent = new Intent(parent.activity, TabsMainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP closes any activities that sit above an existing tabs
                // screen in the task, so the tabs screen ends up on top instead of being stacked
                // as a further copy above them.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                parent.activity.startActivity(intent);
                // The start screen finishes after the tabs screen is started, so back does not
                // return to it.
                parent.activity.finish();
            }
        }
    }
}
