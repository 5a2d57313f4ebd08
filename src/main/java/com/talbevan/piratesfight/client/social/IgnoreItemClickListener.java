/*
 * Paging callback for the ignore list, with taps routed by the id of the tapped view. A view with
 * no id opens the ignored player's profile and hides the friends panels. The message icon opens a
 * send-message dialog, and the delete icon lifts the ignore. Long presses and page loads do
 * nothing.
 */
package com.talbevan.piratesfight.client.social;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.paging.AbstractListAdapter;
import com.talbevan.paging.ListCallback;

class IgnoreItemClickListener implements ListCallback {
	final RatingFragment screen;

	IgnoreItemClickListener(RatingFragment screen){
		this.screen = screen;
	}

	@Override
	public void onItemClick(Object object, View view) {
		onIgnoreItemClick((IgnoreItem) object, view);
	}

	@Override
	public void onItemLongClick(Object object, View view) {
		onIgnoreItemHold((IgnoreItem) object, view);
	}

	@Override
	public void onLoadPage(AbstractListAdapter adapter, int page) {
	}

	public void onIgnoreItemClick(IgnoreItem item, View view) {
		int index = view.getId();
		switch (index) {
		// a view without an id opens the profile
		case -1:
			screen.returnToFriends = true;
			// Progress is shown before the profile is requested, and returnToFriends is set first.
			screen.activity.setProgressVisible(true);
			screen.showProfile(item.getIgnoreClientID());
			screen.friendsHeader.setVisibility(View.GONE);
			screen.profileLayout.setVisibility(View.VISIBLE);
			
			Drawable profileDrawable = SoftResources.get(
					R.drawable.ship_info_panel);
			screen.activity.getHeaderView().setBackgroundDrawable(profileDrawable);

			screen.socialFriendsWrapper.setVisibility(View.GONE);
			screen.friendsLayout.setVisibility(View.GONE);
			break;
		case R.id.img_send_message:
			screen.showSendMessageDialog(item.getIgnoreClientID(), item.getLogin());
			break;
		case R.id.img_delete_from_ignore:
			// A new item is built with the same client id and all three message flags set to
			// false, and it is sent to the server. The same item is then removed from the locally
			// cached ignore list, and the list is redrawn.
			IgnoreItem ignoreItem = new IgnoreItem();
			ignoreItem.setIgnoreClientID(item.getIgnoreClientID());
			ignoreItem.setPrivateMessage(false);
			ignoreItem.setForumMessage(false);
			ignoreItem.setBattleMessage(false);
			screen.sendIgnore(ignoreItem);
			screen.app.getClientData().getIgnoreItems().remove(ignoreItem);
			screen.showIgnoreList();
		}
		
	}

	public void onIgnoreItemHold(IgnoreItem item, View view) {
		
	}
}
