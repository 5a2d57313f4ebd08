/*
 * Acts on the UI thread on the status of the enter-game reply that follows an auto-fight. On OK it
 * saves the game host, location bounds, location type and ports in PrefsStore, closes the
 * auto-fight dialog and drops any voice chat connection. It then starts the battle activity,
 * attaching the map title and command lists when both lists are present. The other handled
 * statuses close the dialog and either open a repair flow, open the location dialog or show a
 * notification.
 */
package com.talbevan.piratesfight.client;

import android.content.Intent;
import android.view.View;

import com.torlavan.ts.Voicechat;
import com.talbevan.piratesfight.client.bean.Spring;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.net.VoiceChatHolder;

class AutoFightEnterGameRunnable implements Runnable {
    final AutoFightEnterGameCallback parent;
    final EnterGameResponse response;

    AutoFightEnterGameRunnable(AutoFightEnterGameCallback parent, EnterGameResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        // A status without a case here leaves the switch with no effect.
        switch (response.getStatus()) {
            case OK:
                // The host comes from the auto-fight response held by the callback, while the
                // bounds, type and ports come from this enter-game reply.
                PrefsStore.putValue("GAME_HOST", parent.response.getHost());
                PrefsStore.putValue("LocationMinX", response.getLocationMinX());
                PrefsStore.putValue("LocationMaxX", response.getLocationMaxX());
                PrefsStore.putValue("LocationMinZ", response.getLocationMinZ());
                PrefsStore.putValue("LocationMaxZ", response.getLocationMaxZ());
                // The location type is stored as its enum ordinal, so reordering that enum's
                // constants changes what already stored numbers mean.
                PrefsStore.putValue("LocationType", Integer.valueOf(response.getLocationType().ordinal()));
                PrefsStore.putValue("BINARY_PROTOCOL_TCP_PORT", response.getTcpPort());
                PrefsStore.putValue("BINARY_PROTOCOL_UDP_PORT", response.getUdpPort());

                parent.manager.hideAutoFight();

                Voicechat voicechat = VoiceChatHolder.getVoiceChat();
                int status = voicechat.getStatus();
                // Any voice chat status other than 0 causes a disconnect before the battle
                // activity starts; status 0 is left alone.
                if (status != 0) {
                    voicechat.disconnect();
                }

                // The battle activity class is looked up at run time through Spring.
                Intent intent = new Intent(parent.activity, Spring.getInstance().getBattleActivity());
                // The extra is attached only when both command lists are non-null; if either is
                // null, the battle starts without it. ItemBean carries the map title as its name,
                // the description as its description, the first list as items and the second list
                // as tags.
                if (parent.response.getCommands1() != null && parent.response.getCommands2() != null) {
                    ItemBean bean = new ItemBean();
                    bean.setName(parent.response.getMapTitle());
                    bean.setDescription(parent.response.getMapDesc());
                    bean.setItems(parent.response.getCommands1());
                    bean.setTags(parent.response.getCommands2());
                    intent.putExtra("commands", bean);
                }
                // On the main tabs screen, the menu is enabled again and the fleet mini view is
                // hidden before the new activity starts.
                if (parent.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) parent.activity).setMenuEnabled(true);
                    ((TabsMainActivity) parent.activity).getFleetMicroView().setVisibility(View.GONE);
                }
                parent.activity.startActivity(intent);
                break;
            // The ship needs a paid repair. launchShip is given location 0, the AUTOFIGHT source
            // and the repair price from the reply.
            case SHIP_NOT_RECOVERY:
                parent.manager.hideAutoFight();
                parent.manager.launchShip(parent.activity, 0, EnterGameSource.AUTOFIGHT, response.getPriceRepair());
                break;
            // There is not enough money for the repair, so only the repair dialog is shown.
            case SHIP_NOT_RECOVERY_NO_MONEY:
                parent.manager.hideAutoFight();
                parent.manager.showRepairDialog(parent.activity);
                break;
            // This case and the four after it differ only in the notification text; each one then
            // closes the auto-fight dialog.
            case LOCATION_NOT_FOUND:
                PiratesFightApp.getInstance().showNotification(parent.activity, parent.manager.resources.getString(R.string.locationNotFound));
                parent.manager.hideAutoFight();
                break;
            case LOCATION_IS_FULL:
                PiratesFightApp.getInstance().showNotification(parent.activity, parent.manager.resources.getString(R.string.locationIsFull));
                parent.manager.hideAutoFight();
                break;
            case TEAM_IS_FULL:
                PiratesFightApp.getInstance().showNotification(parent.activity, parent.manager.resources.getString(R.string.teamIsFull));
                parent.manager.hideAutoFight();
                break;
            case ERROR_OPENING_LOCATION:
                PiratesFightApp.getInstance().showNotification(parent.activity, parent.manager.resources.getString(R.string.ErrorOpeningLocation));
                parent.manager.hideAutoFight();
                break;
            case WRONG_HOST:
                PiratesFightApp.getInstance().showNotification(parent.activity, parent.manager.resources.getString(R.string.wrongHost));
                parent.manager.hideAutoFight();
                break;
            // The dialog is shown for the location id the callback was created with, and then the
            // auto-fight dialog is closed.
            case SHIP_BLOCK:
                parent.manager.showNotCompleteLocationDialog(parent.activity, parent.locationId);
                parent.manager.hideAutoFight();
                break;
        }
    }
}
