/*
 * Fills the fleet screen's profile panel from a client-profile response and then shows it. It sets
 * the title from the statistic, selects the player tab, and attaches new friend, ignore, fleet,
 * ban and message listeners, each given this task, which holds the response. Awards and statistic
 * are handed to FriendsUtils, and the avatar is reset to a placeholder before downloadAvatar runs.
 * The progress indicator is hidden just before the panel becomes visible.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.ClientProfileResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;

class ProfileShowTask implements Runnable {
	
	final ProfileCallback callback;
	final ClientProfileResponse response;

	ProfileShowTask(ProfileCallback callback,
			ClientProfileResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		// The title gets total maps played and maps won: for example, 7 losses and 5 wins give 12
		// and 5.
		callback.screen.title.setText(callback.screen.resources.getString(
				R.string.titleDiffProfile,
				(response.getStatistic().getCountLoseMaps() + response
						.getStatistic().getCountWinMaps()),
				(response.getStatistic().getCountWinMaps())));
		// The player tab is made visible and selected on every run, whichever tab was open before.
		callback.screen.playerView.setVisibility(View.VISIBLE);
		callback.screen.statisticView.setVisibility(View.GONE);
		callback.screen.awardScrollView.setVisibility(View.GONE);
		callback.screen.playerButton.setSelected(true);
		callback.screen.awardsButton.setSelected(false);
		callback.screen.statisticButton.setSelected(false);
		callback.screen.userNameText.setText(response.getLogin());
		callback.screen.levelText.setText(callback.screen.resources.getString(R.string.level_profile) + ' ' + response.getLevel());
		
		// Listeners are replaced on each run, so an earlier profile's listener does not stay
		// attached; a non-friend gets the add icon and label, a friend the remove ones.
		if( !response.isFriend()) {
			callback.screen.friendsIconView.setImageDrawable(SoftResources.get(R.drawable.add_friend_icon));
			callback.screen.friendsLabel.setText(callback.screen.resources.getString(R.string.in_friend));
			callback.screen.friendsView.setOnClickListener(new FriendUnitSubmitClickListener(this));
		}else {
			callback.screen.friendsIconView.setImageDrawable(SoftResources.get(R.drawable.remove_friend_icon));
			callback.screen.friendsLabel.setText(callback.screen.resources.getString(R.string.out_friend));
			callback.screen.friendsView.setOnClickListener(new FriendUnitConfirmClickListener(this));
		}
		
		callback.screen.ignoreView.setOnClickListener(new FriendSelectClickListener(this));
		
		// Same switch for the fleet control: the invite icon when the player is not in a fleet,
		// the leave icon and another listener when he is.
		if (!response.isInFleet()) {
			callback.screen.fleetIconView.setImageDrawable(SoftResources.get(R.drawable.invite_icon));
			callback.screen.fleetLabel.setText(callback.screen.resources
				.getString(R.string.in_fleet));
			callback.screen.fleetTabView
				.setOnClickListener(new FriendIdClickListener(this));
		}else {
			callback.screen.fleetIconView.setImageDrawable(SoftResources.get(R.drawable.squadron_leave_icon));
			callback.screen.fleetLabel.setText(callback.screen.resources
					.getString(R.string.out_fleet));
			callback.screen.fleetTabView.setOnClickListener(new FriendSecondaryClickListener(this));
		}
		
		// The ban control is shown, and its listener set, only when the response's isModerator
		// returns true.
		if (response.isModerator()) {
			callback.screen.banView
					.setOnClickListener(new FriendIdActionClickListener(this));
			callback.screen.banView.setVisibility(View.VISIBLE);
		} else {
			callback.screen.banView.setVisibility(View.GONE);
		}

		callback.screen.messageSendButton
				.setOnClickListener(new MessageSendClickListener(this));

		FriendsUtils.setAwards(response.getAwards());
		FriendsUtils.setStatistic(response.getStatistic());

		// Overwrites the plain login set earlier with the loginText prefix plus the login, so only
		// this text stays visible.
		callback.screen.userNameText.setText(callback.screen.resources
				.getString(R.string.loginText) + response.getLogin());

		// Setting the placeholder first means an avatar from a previous profile does not stay in
		// place while or if the download does not finish.
		callback.screen.avatarImage.setImageDrawable(SoftResources.get(R.drawable.avatar));
		callback.screen.app.downloadAvatar(response.getId(),
				callback.screen.serverConnection, callback.screen.activity,
				callback.screen.avatarImage, PiratesFightApp.avatarSuffixBig);

		callback.screen.activity.setProgressVisible(false);
		callback.screen.profileLayout.setVisibility(View.VISIBLE);
	}

}
