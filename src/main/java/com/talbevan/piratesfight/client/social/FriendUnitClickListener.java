/*
 * Paging callback for the friends list, with taps routed by the id of the tapped child view. The
 * login opens the friend's profile in place of the friends panels. The message icon opens a
 * send-message dialog. The friend icon opens a remove dialog or an add dialog, chosen by the
 * unit's friend flag. Page loads are forwarded to the RatingFragment.
 */
package com.talbevan.piratesfight.client.social;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.friends.Friend;
import com.talbevan.paging.AbstractListAdapter;
import com.talbevan.paging.ListCallback;

class FriendUnitClickListener implements ListCallback {
	final RatingFragment screen;

	FriendUnitClickListener(RatingFragment screen){
		this.screen = screen;
	}

	@Override
	public void onItemClick(Object object, View view) {
		onFriendClick((Friend.FriendUnit)object, view);
	}
	@Override
	public void onItemLongClick(Object object, View view) {
		onFriendHold((Friend.FriendUnit)object, view);
	}
	@Override
	public void onLoadPage(AbstractListAdapter adapter, int page) {
		screen.requestFriendsPage(page);
	}

	public void onFriendClick(Friend.FriendUnit unit, View view) {
		int index = view.getId();

		// A tap on a child view with any other id is ignored.
		switch (index) {
		case R.id.friends_login:
			// Progress is shown and returnToFriends is set before the profile request is made.
			screen.activity.setProgressVisible(true);
			screen.returnToFriends = true;
			screen.showProfile(unit.getFriendId());
			screen.friendsHeader.setVisibility(View.GONE);
			screen.socialFriendsWrapper.setVisibility(View.GONE);
			screen.profileLayout.setVisibility(View.VISIBLE);
			
			Drawable profileDrawable = SoftResources.get(
					R.drawable.ship_info_panel);
			screen.activity.getHeaderView().setBackgroundDrawable(profileDrawable);

			screen.friendsLayout.setVisibility(View.GONE);
			break;
		case R.id.img_send_message:
			screen.showSendMessageDialog(unit.getFriendId(), unit.getFriendsLogin());
			break;
		case R.id.img_friend:
			if (unit.isFriend()) {
				screen.showRemoveFriendDialog(unit);
			} else {
				screen.showAddFriendDialog(unit);
			}
			
			break;
		}
	}
	
	/**
	 * Long presses are accepted and ignored.
	 */
	public void onFriendHold(Friend.FriendUnit unit, View view) {
		
	}
}
