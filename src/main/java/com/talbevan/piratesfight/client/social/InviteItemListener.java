/*
 * Handles taps in the paged invite list and tells the row's child views apart by their id. Each
 * item is cast to Invite, so the list must hold only Invite objects. Loading any page ignores the
 * page number: it clears the list and requests the whole invite list again.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.paging.AbstractListAdapter;
import com.talbevan.paging.ListCallback;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.fleet.Invite;

class InviteItemListener implements ListCallback {

    final FleetTab screen;

    InviteItemListener(FleetTab screen) {
        this.screen = screen;
    }

    @Override
    public void onItemClick(Object item, View realRow) {
        handleInviteClick((Invite) item, realRow);
    }

    @Override
    public void onItemLongClick(Object item, View realRow) {
        handleInviteLongClick((Invite) item, realRow);
    }

    @Override
    public void onLoadPage(AbstractListAdapter adapter, int page) {
        screen.inviteList.clearItems();
        screen.requestInviteList();
    }

    public void handleInviteClick(Invite invite, View realRow) {
        // The id of the tapped view picks the action: remove the invite, accept it, or hide the
        // invite view and load the invite owner's profile. Ids that match none of these are
        // ignored.
        int id = realRow.getId();
        if (id == R.id.removeInvite) {
            screen.removeInvite(invite);
        } else if (id == R.id.inviteSubmit) {
            screen.acceptInvite(invite);
        } else if (id == R.id.loginText) {
            screen.fleetInviteView.setVisibility(View.GONE);
            screen.activity.setProgressVisible(true);
            screen.requestClientProfile(invite.getOwnerID());
        }
    }

    public void handleInviteLongClick(Invite invite, View realRow) {

    }

}
