package com.talbevan.piratesfight.client.social;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

/**
 * This class updates 'invite friends' flag.
 */
class InviteFlagUpdater implements Runnable {

    /**
     * The handler is kept only to reach its screen.
     */
    final FleetActionResponseHandler handler;
    /** The fleet action response. */
    final FleetActionResponse response;

    /**
     * Creates runnable that updates the specified box.
     *
     * @param response the fleet action response
     */
    InviteFlagUpdater(final FleetActionResponseHandler handler,
                      final FleetActionResponse response) {
        this.handler = handler;
        this.response = response;
    }

    /** {@inheritDoc} */
    @Override
    public void run() {
        // Both the image and the selected state follow isInviteFriends, so the box picture and
        // state always match. This runs on the UI thread.
        handler.screen.inviteFriendsBox.setImageDrawable(SoftResources.get(
                response.isInviteFriends() ? R.drawable.save_selected
                        : R.drawable.save_unselected));
        handler.screen.inviteFriendsBox.setSelected(response.isInviteFriends());
    }
}
