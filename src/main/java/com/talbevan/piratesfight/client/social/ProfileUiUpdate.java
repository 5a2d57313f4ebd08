/*
 * Fills the profile screen on the UI thread from a loaded profile response. It resets the screen
 * to the player sub-view, writes the name, the level and a title built from match counts. It then
 * binds the friend, fleet, chat, ban and send controls to handlers chosen by the response flags.
 * Each handler keeps this object, so its clicks read this same response. Finally it stores awards
 * and statistics in FriendsUtils, starts the avatar download and shows the layout.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.ClientProfileResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;

class ProfileUiUpdate implements Runnable {
    final ProfileResponseListener holder;
    final ClientProfileResponse response;

    ProfileUiUpdate(ProfileResponseListener parent, ClientProfileResponse resp) {
        holder=parent;
        response=resp;
    }

    @Override
    public void run(){
        // The title gets the sum of won and lost maps plus the won count: 12 wins and 8 losses
        // pass 20 and 12 to the format string.
        holder.fragment.title.setText(holder.fragment.resources.getString(R.string.titleDiffProfile, response.getStatistic().getCountWinMaps()+response.getStatistic().getCountLoseMaps(), response.getStatistic().getCountWinMaps()));
        // Each refresh starts on the player sub-view, with statistics and awards hidden and only
        // the player tab selected.
        holder.fragment.profilePlayerView.setVisibility(View.VISIBLE);
        holder.fragment.profileStatisticView.setVisibility(View.GONE);
        holder.fragment.profileAwardScroll.setVisibility(View.GONE);
        holder.fragment.profilePlayerButton.setSelected(true);
        holder.fragment.profileAwardsButton.setSelected(false);
        holder.fragment.profileStatisticButton.setSelected(false);
        holder.fragment.profileUserName.setText(response.getLogin());
        holder.fragment.profilePlayerLevel.setText(holder.fragment.resources.getString(R.string.level_profile)+" "+response.getLevel());
        // Listeners are replaced on every run, so each control acts on the latest response. A
        // non-friend gets the add action and a friend gets the remove action.
        if (!response.isFriend()) {
            holder.fragment.profileFriendsIcon.setImageDrawable(SoftResources.get(R.drawable.add_friend_icon));
            holder.fragment.profileFriendsText.setText(holder.fragment.resources.getString(R.string.in_friend));
            holder.fragment.profileFriendsView.setOnClickListener(new AddFriendClickListener(this));
        } else {
            holder.fragment.profileFriendsIcon.setImageDrawable(SoftResources.get(R.drawable.remove_friend_icon));
            holder.fragment.profileFriendsText.setText(holder.fragment.resources.getString(R.string.out_friend));
            holder.fragment.profileFriendsView.setOnClickListener(new RemoveFriendClickListener2(this));
        }
        holder.fragment.profileIgnoreView.setOnClickListener(new ProfileChatClickListener(this));
        if (!response.isInFleet()) {
            holder.fragment.profileFleetIcon.setImageDrawable(SoftResources.get(R.drawable.invite_icon));
            holder.fragment.profileFleetText.setText(holder.fragment.resources.getString(R.string.in_fleet));
            holder.fragment.profileFleetView.setOnClickListener(new FleetInviteClickListener(this));
        } else {
            holder.fragment.profileFleetIcon.setImageDrawable(SoftResources.get(R.drawable.squadron_leave_icon));
            holder.fragment.profileFleetText.setText(holder.fragment.resources.getString(R.string.out_fleet));
            holder.fragment.profileFleetView.setOnClickListener(new FleetLeaveClickListener(this));
        }
        // The ban view is shown, and its listener attached, only when the response's moderator
        // flag is set.
        if (response.isModerator()) {
            holder.fragment.profileBanView.setOnClickListener(new ModeratorClickListener(this));
            holder.fragment.profileBanView.setVisibility(View.VISIBLE);
        } else {
            holder.fragment.profileBanView.setVisibility(View.GONE);
        }
        holder.fragment.profileMessageSend.setOnClickListener(new SendMessageClickListener(this));
        FriendsUtils.setAwards(response.getAwards());
        FriendsUtils.setStatistic(response.getStatistic());
        // The default avatar is set first, so the previous player's picture is not left showing
        // while the download runs.
        holder.fragment.profileAvatar.setImageDrawable(SoftResources.get(R.drawable.avatar));
        holder.fragment.app.downloadAvatar(response.getId(), holder.fragment.serverConnection, holder.fragment.activity, holder.fragment.profileAvatar, PiratesFightApp.avatarSuffixBig);
        // The progress indicator is hidden and the layout shown only after every field has been
        // filled.
        holder.fragment.activity.setProgressVisible(false);
        holder.fragment.profileLayout.setVisibility(View.VISIBLE);
    }
}
