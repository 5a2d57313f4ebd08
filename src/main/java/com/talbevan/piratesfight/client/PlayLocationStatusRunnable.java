/*
 * Acts on the UI thread on the status of the enter-game reply to a play request. On OK it saves
 * the location bounds, location type and ports in PrefsStore, picks the tutorial or battle
 * activity, drops any voice chat connection, readies the main tabs screen and starts the chosen
 * activity. The other handled statuses open a repair flow, show a notification, or do neither, and
 * each of them hides the tabs progress indicator.
 */
package com.talbevan.piratesfight.client;

import android.content.Intent;
import android.view.View;

import com.torlavan.ts.Voicechat;
import com.talbevan.piratesfight.client.bean.Spring;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.net.VoiceChatHolder;

class PlayLocationStatusRunnable implements Runnable {
    final PlayLocationCallback parent;
    final EnterGameResponse response;

    PlayLocationStatusRunnable(PlayLocationCallback parent, EnterGameResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        // A status without a case here leaves the switch with no effect.
        switch (response.getStatus()) {
            case OK:

                // GAME_HOST is not written on this path, so any value stored by an earlier entry
                // stays in PrefsStore.
                PrefsStore.putValue("LocationMinX", response.getLocationMinX());
                PrefsStore.putValue("LocationMaxX", response.getLocationMaxX());
                PrefsStore.putValue("LocationMinZ", response.getLocationMinZ());
                PrefsStore.putValue("LocationMaxZ", response.getLocationMaxZ());
                // Stored as the enum ordinal, so reordering that enum's constants changes what
                // stored numbers mean.
                PrefsStore.putValue("LocationType", Integer.valueOf(response.getLocationType().ordinal()));
                PrefsStore.putValue("BINARY_PROTOCOL_TCP_PORT", response.getTcpPort());
                PrefsStore.putValue("BINARY_PROTOCOL_UDP_PORT", response.getUdpPort());

                Intent intent;
                // The tutorial activity is used only when the reply is marked as a tutorial and
                // SpringConstants.constValue is 0. For example, isTutor true with constValue 1
                // opens the battle activity.
                if (response.isTutor() && SpringConstants.constValue == 0)
                    intent = new Intent(parent.activity, Spring.getInstance().getTutorActivity());
                else
                    intent = new Intent(parent.activity, Spring.getInstance().getBattleActivity());
                Voicechat voicechat = VoiceChatHolder.getVoiceChat();
                int status = voicechat.getStatus();
                // Any voice chat status other than 0 causes a disconnect; status 0 is left alone.
                if (status != 0) {
                    voicechat.disconnect();
                }
                // On the main tabs screen, the menu is enabled again and the fleet mini view is
                // hidden before the game starts.
                if (parent.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) parent.activity).setMenuEnabled(true);
                    ((TabsMainActivity) parent.activity).getFleetMicroView().setVisibility(View.GONE);
                }
                // The current activity is not finished here, so it stays on the back stack beneath
                // the game.
                parent.activity.startActivity(intent);
                break;
            case SHIP_NOT_RECOVERY:
                // This path holds no location id, so launchShip gets 0 together with the
                // LAST_LOCATION source and the repair price.
                parent.manager.launchShip(parent.activity, 0, EnterGameSource.LAST_LOCATION, response.getPriceRepair());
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
            // This case and the four after it differ only in the notification text; each one then
            // hides the tabs progress indicator.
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
                PiratesFightApp.getInstance().showNotification(parent.activity, parent.manager.resources.getString(R.string.wrongHost));
                if (parent.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) parent.activity).setProgressVisible(false);
                }
                break;
            // Only the progress indicator is hidden; no notification is shown on this path.
            case SHIP_LEVEL:
                if (parent.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) parent.activity).setProgressVisible(false);
                }
                break;
        }
    }
}
