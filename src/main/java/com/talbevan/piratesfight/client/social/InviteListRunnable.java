/*
 * Replaces FleetTab's invite list with the invites from the response and toggles the empty-state
 * view to match.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.bean.fleet.InviteListResponse;

    class InviteListRunnable implements Runnable {
        final InviteListCallback parent;
        final InviteListResponse response;

        InviteListRunnable(InviteListCallback parent, InviteListResponse response) {
            this.parent = parent;
            this.response = response;
        }

        @Override
        public void run() {
            parent.screen.inviteList.clearItems();
            if (response.getListInvite() != null) {
                parent.screen.inviteList.appendItems(response.getListInvite().size(), response.getListInvite());
                parent.screen.emptyInvitesView.setVisibility(View.GONE);
            }
            // The empty view shows only for a list that is present but empty. A null list leaves
            // the items cleared and the view hidden, an empty list appends 0 items and then shows
            // the view, and a list of 3 invites hides it.
            if (response.getListInvite() != null && response.getListInvite().isEmpty()) {
                parent.screen.emptyInvitesView.setVisibility(View.VISIBLE);
            } else {
                parent.screen.emptyInvitesView.setVisibility(View.GONE);
            }
        }
    }
