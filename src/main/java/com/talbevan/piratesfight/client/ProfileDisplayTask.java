/*
 * Fills the profile screen from a loaded ClientProfileResponse. It switches to the player tab and
 * sets the name, level and avatar. It also wires the friend, ignore, fleet, ban and send-message
 * controls to listeners that hold this task and read the profile and activity through it. The
 * progress indicator is hidden and the layout is shown only after everything is filled in.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.client.ClientProfileResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;

class ProfileDisplayTask implements Runnable {

	final ProfileResponseListener owner;
	final ClientProfileResponse profile;

	ProfileDisplayTask(ProfileResponseListener owner, ClientProfileResponse profile) {
		super();
		this.owner = owner;
		this.profile = profile;
	}

	public void run() {
		// The title gets the total number of maps (losses plus wins) and the number of wins; 7
		// losses and 12 wins give 19 and 12.
		owner.activity.titleText.setText(owner.activity.getResources().getString(R.string.titleDiffProfile,
				profile.getStatistic() .getCountLoseMaps()+profile.getStatistic().getCountWinMaps(), profile.getStatistic().getCountWinMaps()));
		// Selects the player tab: the player view is shown, the statistics and awards views are
		// hidden, and only the player button is marked selected.
		owner.activity.diffPlayerView.setVisibility(View.VISIBLE);
		owner.activity.statisticView.setVisibility(View.GONE);
		owner.activity.diffAwardScroll.setVisibility(View.GONE);
		owner.activity.diffPlayerButton.setSelected(true);
		owner.activity.diffAwardsButton.setSelected(false);
		owner.activity.diffStatisticButton.setSelected(false);

		owner.activity.profileUserName.setText(profile.getLogin());

		owner.activity.profileLevelLabel.setText(owner.activity.getResources().getString(R.string.level_profile) + " " +
				profile.getLevel());

		// The friend control's icon, text and click action follow isFriend, so a click adds a
		// non-friend or removes a friend.
		if (!profile.isFriend()) {
			owner.activity.friendsIcon.setImageDrawable(SoftResources.get(R.drawable.add_friend_icon));
			owner.activity.friendsText.setText(owner.activity.getResources().getString(R.string.in_friend));
			owner.activity.topSeparator.setOnClickListener(new AddFriendListener(this));
		} else {
			owner.activity.friendsIcon.setImageDrawable(SoftResources.get(R.drawable.remove_friend_icon));
			owner.activity.friendsText.setText(owner.activity.getResources().getString(R.string.out_friend));
			owner.activity.topSeparator.setOnClickListener(new RemoveFriendListener(this));
		}

		owner.activity.ignoreView.setOnClickListener(new OpenChatListener(this));

		// The fleet control works the same way on isInFleet: a click invites a player outside the
		// fleet or opens removal for a player in it.
		if (!profile.isInFleet()) {
			owner.activity.fleetIcon.setImageDrawable(SoftResources.get(R.drawable.invite_icon));
			owner.activity.fleetText.setText(owner.activity.getResources().getString(R.string.in_fleet));
			owner.activity.fleetView.setOnClickListener(new InviteToFleetListener(this));
		} else {
			owner.activity.fleetIcon.setImageDrawable(SoftResources.get(R.drawable.squadron_leave_icon));
			owner.activity.fleetText.setText(owner.activity.getResources().getString(R.string.out_fleet));
			owner.activity.fleetView.setOnClickListener(new LeaveFleetListener(this));
		}

		// The ban control is shown, and given its listener, only when the response flags
		// moderator; otherwise it is hidden.
		if (profile.isModerator()) {
			owner.activity.banView.setOnClickListener(new ModerateUserListener(this));
			owner.activity.banView.setVisibility(View.VISIBLE);
		} else
			owner.activity.banView.setVisibility(View.GONE);

		owner.activity.messageSendButton.setOnClickListener(new SendMessageListener(this));

		// Awards and statistics are handed to FriendsUtils through its static setters.
		FriendsUtils.setAwards(profile.getAwards());
		FriendsUtils.setStatistic(profile.getStatistic());
		owner.activity.profileUserName.setText(profile.getLogin());
		// A default avatar is shown first; downloadAvatar then loads the large avatar for this
		// profile id into the same view.
		owner.activity.profileAvatar.setImageDrawable(SoftResources.get(R.drawable.avatar));
		PiratesFightApp.getInstance().downloadAvatar(profile.getId(), owner.activity.sc, owner.activity,
				owner.activity.profileAvatar, PiratesFightApp.avatarSuffixBig);
		// The progress indicator is hidden and the profile layout is shown last, after all views
		// and listeners are set.
		owner.activity.setProgressVisible(false);
		owner.activity.profileLayout.setVisibility(View.VISIBLE);
	}
}
