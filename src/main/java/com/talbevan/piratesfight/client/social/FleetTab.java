/*
 * Drives the fleet tab. It binds every view once, then shows one screen at a time (main content,
 * fleet panel, invite list, training map or profile) by toggling visibility. User actions become
 * request beans that are enqueued on serverConnection, each with a callback object that is given
 * this tab. The fleet panel runs its own request loop on webClient: openFleetPanel creates the
 * client and calls requestAsyncFleet, updateFleetMembers redraws the member rows and chat from
 * currentFleet, and releaseVoiceChat ends the loop by stopping and nulling the client. The flags
 * refreshing, forceLoad and busyFlag decide whether show(), hide() and the two leave-for-battle
 * paths reopen, keep or stop that loop.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.torlavan.ts.Voicechat;
import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.RequestTask;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.adapters.ChatMessageAdapter;
import com.talbevan.piratesfight.client.adapters.FleetInviteAdapter;
import com.talbevan.piratesfight.client.currency.AutoRepairPrefs;
import com.talbevan.piratesfight.client.net.VoiceChatHolder;
import com.talbevan.piratesfight.client.voice.InputMode;
import com.talbevan.piratesfight.client.voice.VoiceInput;
import com.talbevan.piratesfight.client.bean.Spring;
import com.talbevan.piratesfight.client.bean.chat.Message;
import com.talbevan.piratesfight.client.bean.client.BanClientRequest;
import com.talbevan.piratesfight.client.bean.client.BanClientResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientProfileRequest;
import com.talbevan.piratesfight.client.bean.client.ClientProfileResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.client.ShipRepairRequest;
import com.talbevan.piratesfight.client.bean.client.ShipRepairResponse;
import com.talbevan.piratesfight.client.bean.fleet.AcceptInviteRequest;
import com.talbevan.piratesfight.client.bean.fleet.AcceptInviteResponse;
import com.talbevan.piratesfight.client.bean.fleet.AsyncFleetRequest;
import com.talbevan.piratesfight.client.bean.fleet.AsyncFleetResponse;
import com.talbevan.piratesfight.client.bean.fleet.ClientStatus;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetRequest;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;
import com.talbevan.piratesfight.client.bean.fleet.Fleet;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionRequest;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetMember;
import com.talbevan.piratesfight.client.bean.fleet.Invite;
import com.talbevan.piratesfight.client.bean.fleet.InviteListRequest;
import com.talbevan.piratesfight.client.bean.fleet.InviteListResponse;
import com.talbevan.piratesfight.client.bean.fleet.RemoveInviteRequest;
import com.talbevan.piratesfight.client.bean.fleet.RemoveInviteResponse;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteRequest;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;
import com.talbevan.piratesfight.client.bean.forum.BanUserTime;
import com.talbevan.piratesfight.client.bean.friends.Friend;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerRequest;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsRequestType;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;
import com.talbevan.piratesfight.client.bean.game.statistic.Statistic;
import com.talbevan.piratesfight.client.bean.quests.ChipOnMap;
import com.talbevan.piratesfight.client.bean.quests.SubLocationInfo;
import com.talbevan.piratesfight.client.bean.quests.SubLocationRequest;
import com.talbevan.piratesfight.client.bean.quests.SubLocationResponse;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Fleet (squadron) tab. It switches between the main content, the fleet panel, the invite list,
 * the training map and a profile view inside one tab. It keeps the fleet panel current with a
 * polling request loop that runs on its own web client. Every reply is handled by the named
 * callback classes of this package, which post their UI work to the activity's UI thread.
 */
public class FleetTab extends TreeTabBase {	

	/**
	 * Set by openFleetPanel to a VoiceChatController or a VoiceChatController2 when a voice input
	 * mode is on and voice chat is supported. When neither mode is on, it keeps whatever it held
	 * before.
	 */
	protected VoiceInput voiceHandler;
	
	private Animation scaleAnimation;
	/**
	 * Root of the default screen. showInvitation and openFleetPanel hide it, and resetViews,
	 * showFleetMain and onBack show it again.
	 */
	View mainContentView;

	private View fightButtonView;
	View fleetInviteButton;
	private View fleetActionButton;
	View inviteFleetButton;
	View fleetInviteView;
	private View readyView;
	/**
	 * Fleet data drawn by updateFleetMembers, which reads it without a null check, so it must be
	 * set before that method runs.
	 */
	Fleet currentFleet;
	private ImageView readyIcon;
	private ImageView readyCheckIcon;
	private TextView profileLevelText;
	private TextView profileExperienceText;
	private TextView profileBattlesText;
	private TextView profileWinText;
	private TextView profileFragsPvPText;
	private TextView profileMoneyPvPText;
	private TextView profileFragsBattlePvPText;
	private TextView profileMaxFragsBattlePvPText;
	private TextView profileMoneyAveragePvPText;
	private TextView profileDamagePvPText;
	private TextView profileMaxDamagePvPText;
	private TextView profileExperiencePvPText;
	private TextView profileExperienceAveragePvPText;
	private TextView profileMaxExperiencePvPText;
	/**
	 * Cleared by hide, onReset and forceCloseFleet.
	 */
	boolean refreshPending;
	/**
	 * While true, hide() keeps the fleet panel's poll client running instead of calling
	 * showFleetMain. removeFriend(long) clears it.
	 */
	boolean busyFlag;
	/**
	 * While true, closeFleet does nothing and show() reopens the fleet panel.
	 */
	private boolean refreshing;
	
	private View inBattleView;
	private View trainingButton;
	LinearLayout locationLayout;
	
	View trainingView;
	
	View awardScrollView;
	View playerButton;
	View awardsButton;
	View statisticButton;
	LinearLayout awardLayout;
	
	View fleetTabView;
	View friendsView;
	View banView;
	View profileLayout;
	ImageView friendsIconView;
	ImageView avatarImage;
	ImageView fleetIconView;
	View playerView;
	View statisticView;
	View ignoreView;
	
	EditText chatMessageEdit;
	View messageSendButton;
	EditText messageEditText;

	Voicechat voiceChat;
	
	/**
	 * Number of finished training locations, from the last sub-location reply.
	 */
	Integer unlockedLevel = Integer.valueOf(0);
	
	View emptyInvitesView;
	
	/**
	 * Its tag, not its text, holds the player's own ClientStatus. updateFleetMembers sets READY or
	 * NOT_READY, and onBack compares the tag by identity with ClientStatus.READY.
	 */
	TextView readyText;
	TextView userNameText;
	TextView levelText;
	TextView friendsLabel;
	TextView fleetLabel;

	/**
	 * Created once in bindFleetViews. Each openFleetPanel clears it and binds it to fleetPanel
	 * again, and updateFleetMembers prepends the fleet's messages to it.
	 */
	ChatMessageAdapter messageList;
	
	private TextView member1LoginText;
	private TextView member2LoginText;
	private TextView member3LoginText;
	private TextView member1ShipText;
	private TextView member2ShipText;
	private TextView member3ShipText;
	private TextView member1StatusText;
	private TextView member2StatusText;
	private TextView member3StatusText;
	private ImageView member1RemoveButton;
	private ImageView member2RemoveButton;
	private ImageView member3RemoveButton;
	private View member3View;
	private View member2View;
	private View fleetMemberTable;
	private View leaveFleetButton;
	private View inviteToFleetButton;
	private View dissolveSquadronButton;
	View fleetPanel;
	FleetInviteAdapter inviteList;
	
	/**
	 * Client used only for the fleet poll loop, and null whenever no loop runs. openFleetPanel
	 * creates it, and releaseVoiceChat stops and clears it.
	 */
	private ServerConnection webClient;
	
	/**
	 * Written only by setBusy, which setForBails calls.
	 */
	boolean busy = false;
	/**
	 * Starts true, so the first poll of the first loop is a forced load.
	 */
	private boolean forceLoad = true;
	
	public FleetTab(TabsMainActivity activity, View tabContent) {
		
		// Views are bound once, here in the constructor. Later methods only toggle and fill them.
		super(activity, tabContent);
		
		bindViews();
	}
	
	private void bindViews() {
		
		// bindMainButtons loads scaleAnimation and bindFleetViews creates messageList. show() and
		// openFleetPanel use both, so these calls must finish before the tab is first shown.
		bindMainButtons();
		bindFleetViews();
		bindInviteViews();
		bindTrainingViews();
		bindProfileViews();
	}
	
	private void bindMainButtons() {
		
		// show() and onReset play this on inviteFleetButton while fleet invites are pending.
		scaleAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_scale);
		mainContentView = findChildView(R.id.battle_content_view);
		
		fleetInviteButton = findChildView(R.id.fleet_invite);
		fleetInviteButton.setOnClickListener(new FirstActionClickListener(this));
		
		inviteFleetButton = findChildView(R.id.invite_fleet);
		
		// With a fleet the panel opens. Otherwise the player is offered to create one.
		fleetActionButton = findChildView(R.id.fleetAction);
		fleetActionButton.setOnClickListener(new FleetOrActionClickListener(this));
		
		trainingButton = findChildView(R.id.training);
		trainingButton.setOnClickListener(new RefreshClickListener(this));
		
		fightButtonView = findChildView(R.id.fight);
		fightButtonView.setOnClickListener(new FleetReadyClickListener(this));
	}
	
	private void bindFleetViews() {
		
		fleetPanel = findChildView(R.id.fleetView);
		fleetMemberTable = findChildView(R.id.tableFleetMember);
		member3View = findChildView(R.id.fleetMember3);
		member2View = findChildView(R.id.fleetMember2);
		
		// The member rows are searched inside fleetPanel only, so their ids need to be unique
		// within that panel, not within the whole tab.
		member1LoginText = (TextView) fleetPanel.findViewById(R.id.fleetMemberLogin1);
		member1LoginText.setOnClickListener(new EmptyClickListener(this));
		member2LoginText = (TextView) fleetPanel.findViewById(R.id.fleetMemberLogin2);
		member2LoginText.setOnClickListener(new EmptyClickListener(this));
		member3LoginText = (TextView) fleetPanel.findViewById(R.id.fleetMemberLogin3);
		member3LoginText.setOnClickListener(new EmptyClickListener(this));
		
		member1ShipText = (TextView) fleetPanel.findViewById(R.id.fleetMemberShip1);
		member2ShipText = (TextView) fleetPanel.findViewById(R.id.fleetMemberShip2);
		member3ShipText = (TextView) fleetPanel.findViewById(R.id.fleetMemberShip3);
		
		member1StatusText = (TextView) fleetPanel.findViewById(R.id.fleetMemberStatus1);
		member2StatusText = (TextView) fleetPanel.findViewById(R.id.fleetMemberStatus2);
		member3StatusText = (TextView) fleetPanel.findViewById(R.id.fleetMemberStatus3);
		
		// The remove buttons get their click listeners later, in updateFleetMembers, each bound to
		// whichever member fills that row.
		member1RemoveButton = (ImageView) fleetPanel.findViewById(R.id.fleetMemberRemove1);
		member2RemoveButton = (ImageView) fleetPanel.findViewById(R.id.fleetMemberRemove2);
		member3RemoveButton = (ImageView) fleetPanel.findViewById(R.id.fleetMemberRemove3);
		
		chatMessageEdit = (EditText) findChildView(R.id.chatMessage);
		chatMessageEdit.setOnEditorActionListener(new ChatSendActionListener(this));
		
		// The owner picks the player to invite on the social tab; busyFlag keeps the fleet panel
		// while that tab is open.
		inviteToFleetButton = findChildView(R.id.inviteToFleet);
		inviteToFleetButton.setOnClickListener(new FlagSetClickListener(this));
		
		leaveFleetButton = findChildView(R.id.leaveFleet);
		leaveFleetButton.setOnClickListener(new ThirdActionClickListener(this));
		
		dissolveSquadronButton = findChildView(R.id.dissolveSquadron);
		dissolveSquadronButton.setOnClickListener(new SecondActionClickListener(this));

		readyText = (TextView) findChildView(R.id.ready);
		readyView = findChildView(R.id.readyView);
		readyView.setOnClickListener(new ReadyToggleClickListener(this));
		readyIcon = (ImageView) findChildView(R.id.readyIcon);
		readyCheckIcon = (ImageView) findChildView(R.id.readyCheckIcon);
		
		// Shown only to the fleet owner; openFleetPanel sets its visibility on each open.
		inBattleView = findChildView(R.id.inBattle);
		inBattleView.setOnClickListener(new BattleStartClickListener(this));

		messageList = new ChatMessageAdapter(new ChatAdapterListener(this));
	}
	
	private void bindInviteViews() {
	
		fleetInviteView = findChildView(R.id.fleetInviteView);
		emptyInvitesView = findChildView(R.id.emptyFleetInvites);
	}
	
	private void bindTrainingViews() {
		
		trainingView = findChildView(R.id.trainingView);
		locationLayout = (LinearLayout) findChildView(R.id.layoutLocationID);
	
	}

	final void showTrainingView() 
	{
		
		// Only the header changes before the request. onBack from the training view undoes these
		// header and title settings.
		activity.getHeaderView().setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		topPanel.setVisibility(View.VISIBLE);
		title.setText(resources.getString(R.string.training));
		
		// A newly built ChipOnMap supplies the title for the request, so no chip chosen on a map
		// is passed here.
		requestSubLocation(new ChipOnMap());
	}
	
	/**
	 * Loads the training locations. SubLocationRenderer lays them out two per row and then
	 * replaces the main content with the training view.
	 */
	private void requestSubLocation(ChipOnMap chip) {
		
		SubLocationRequest request = new SubLocationRequest(chip.getTitle());
		// The progress indicator stays on until something hides it; onBack from the training view
		// does so.
		activity.setProgressVisible(true);
		serverConnection.enqueue(new RequestTask(ServerConnection.sublocationUrl, request, SubLocationResponse.class,
				new SubLocationResponseListener(this)));
	}
	
	/**
	 * Sets one location button; index is 0-based. Locations up to the number of finished ones
	 * are playable when the map is open, and the one at that number carries the current-training
	 * marker.
	 */
	final View bindLocationView(View rootView, final int index, boolean open, int finished, final SubLocationInfo subLocationInfo) {
	
		ImageView buttonView = (ImageView) rootView.findViewById(R.id.buttonLocation);
		// With the map closed, every location is disabled, drawn as unusable and left without a
		// click listener, whatever unlockedLevel says.
		if (open) {
			// Определение уровни доступности локаций:
			buttonView.setEnabled(unlockedLevel.intValue() >= index);
				
			// finished is checked against index separately from unlockedLevel. With finished 2,
			// only the third button (index 2) gets the marker, while every button up to
			// unlockedLevel stays playable.
			if (finished == index) {
				ImageView situationView = (ImageView) rootView.findViewById(R.id.currentTraining);
				situationView.setImageDrawable(SoftResources.get(R.drawable.current_training));
			}
			
			// For example, with 2 finished locations the fourth one (index 3) is shown as
			// unusable and gets no click listener.
			if (unlockedLevel.intValue() >= index) {
				buttonView.setImageDrawable(SoftResources.get(R.drawable.tutorial_icon));
				rootView.setOnClickListener(new LocationClickListener(this, index, subLocationInfo));
			} else {
				buttonView.setImageDrawable(SoftResources.get(R.drawable.battle_field_unusable));
			} 
		} else {
			buttonView.setEnabled(false);
			buttonView.setImageDrawable(SoftResources.get(R.drawable.battle_field_unusable));
		}
	
		// The view passed in is returned as is, so the caller can add it to a row directly.
		return rootView;	
	}
	
	private void bindProfileViews() {
		
		// Profile screen views. onBack treats a visible profileLayout as opened from the invite
		// list and returns there.
		profileLayout = findChildView(R.id.diff_profile_layout);
		avatarImage = (ImageView) findChildView(R.id.diff_avatar);
		userNameText = (TextView) findChildView(R.id.userName);
		levelText = (TextView) findChildView(R.id.playerLevel);
		
		messageEditText = (EditText) findChildView(R.id.messageEditText);
		messageSendButton = findChildView(R.id.messageSend);
		
		ignoreView = findChildView(R.id.ignoreView);
		fleetIconView = (ImageView) findChildView(R.id.fleetIcon);
		// The fleet panel uses the same id, so the profile's fleet button is looked up inside the
		// profile layout.
		fleetTabView = profileLayout.findViewById(R.id.fleetView);
		fleetLabel = (TextView) findChildView(R.id.textFleet);
		friendsIconView = (ImageView) findChildView(R.id.friendsIcon);
		friendsLabel = (TextView) findChildView(R.id.textFriends);
		friendsView = findChildView(R.id.friendsView);
		banView = findChildView(R.id.banView);
		awardLayout = (LinearLayout) findChildView(R.id.diffAwardView);
		awardScrollView = findChildView(R.id.diffAwardViewScroll);
		playerView = findChildView(R.id.diffPlayerView);
		statisticView = findChildView(R.id.statistic_view);
		playerButton = findChildView(R.id.diffPlayer);
		playerButton.setOnClickListener(new StatisticsTabClickListener(this));
		awardsButton = findChildView(R.id.diffAwards);
		awardsButton.setOnClickListener(new AwardsTabClickListener(this));
		statisticButton = findChildView(R.id.diffStatistic);
		statisticButton.setOnClickListener(new SettingsTabClickListener(this));
		
		profileLevelText = (TextView) findChildView(R.id.profileLevel);
		profileExperienceText = (TextView) findChildView(R.id.profileExperience);
		profileBattlesText = (TextView) findChildView(R.id.profileBattles);
		profileWinText = (TextView) findChildView(R.id.profileWin);
		profileFragsPvPText = (TextView) findChildView(R.id.profileFragsPvP);
		profileMoneyPvPText = (TextView) findChildView(R.id.profileMoneyPvP);
		profileFragsBattlePvPText = (TextView) findChildView(R.id.profileFragsBattlePvP);
		profileMaxFragsBattlePvPText = (TextView) findChildView(R.id.profileMaxFragsBattlePvP);
		profileMoneyAveragePvPText = (TextView) findChildView(R.id.profileMoneyAveragePvP);
		profileDamagePvPText = (TextView) findChildView(R.id.profileDamagePvP);
		profileMaxDamagePvPText = (TextView) findChildView(R.id.profileMaxDamagePvP);
		profileExperiencePvPText = (TextView) findChildView(R.id.profileExperiencePvP);
		profileExperienceAveragePvPText = (TextView) findChildView(R.id.profileExperienceAveragePvP);
		profileMaxExperiencePvPText = (TextView) findChildView(R.id.profileMaxExperiencePvP);
	}
	
	final void showStatistic() {
		
		activity.getHeaderView().setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		title.setText(resources.getString(R.string.statistic));
		
		// The statistic is read from FriendsUtils and used without a null check.
		Statistic statistic = FriendsUtils.getStatistic();
		profileLevelText.setText(String.valueOf(statistic.getLevel()));
		profileExperienceText.setText(String.valueOf(statistic.getExperience() + "/" + statistic.getExperienceNext()));
		// battles sums wins and losses. divide equals that count, or 1 when no battle was played,
		// so the per-battle values below never divide by zero and simply equal the totals for a
		// new player.
		int battles = statistic.getCountLoseMaps() + statistic.getCountWinMaps();
		int divide = (battles == 0) ? 1 : battles;
		profileBattlesText.setText(String.valueOf(battles));
		profileWinText.setText(String.valueOf(statistic.getCountWinMaps()));
		profileFragsPvPText.setText(String.valueOf(statistic.getFragsPVP()));
		profileMoneyPvPText.setText(String.valueOf(statistic.getMoneyPVP()));
		// Frags per battle is a float formatted with one optional decimal. For example, 7 frags
		// over 3 battles shows 2.3, and 6 over 3 shows 2 because # drops a trailing zero.
		profileFragsBattlePvPText.setText(String.valueOf(new DecimalFormat("#.#").format(((float) statistic.getFragsPVP()) / divide)));
		profileMaxFragsBattlePvPText.setText(String.valueOf(statistic.getMaxFragsPVP()));
		// The money and experience averages are divided without the float cast used for frags, so
		// their result follows the types the statistic getters return.
		profileMoneyAveragePvPText.setText(String.valueOf(statistic.getMoneyPVP() / divide));
		profileDamagePvPText.setText(String.valueOf(statistic.getDamage()));
		profileMaxDamagePvPText.setText(String.valueOf(statistic.getMaxDamage()));
		profileExperiencePvPText.setText(String.valueOf(statistic.getExperience()));
		profileExperienceAveragePvPText.setText(String.valueOf(statistic.getExperience() / divide));
		profileMaxExperiencePvPText.setText(String.valueOf(statistic.getMaxExperience()));
	}
	
	/**
	 * Member confirm: leaving the fleet. REMOVE_FLEET_MEMBER with id 0 makes FleetActionRunnable
	 * clear the local fleet flags on OK.
	 */
	final void showRemoveFleetDialog() {
		
		// Every confirm dialog here uses the same confirm_dialog layout with title, close, yes and
		// no views. What differs between them is the text and the listener on yes.
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		// The window feature must be requested before setContentView; Android rejects
		// requestWindowFeature once content has been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.confirm_dialog);
		dialog.findViewById(R.id.close).setOnClickListener(new CloseDialogClickListener(this, dialog));
		TextView askText = (TextView) dialog.findViewById(R.id.title);
		askText.setText(resources.getString(R.string.removeFleetAsk));
		dialog.findViewById(R.id.yes).setOnClickListener(new RemoveFleetMemberClickListener2(this, dialog));
		dialog.findViewById(R.id.no).setOnClickListener(new DialogCancelClickListener(this, dialog));
		dialog.show();
	}
	
	final void showRemoveMemberDialog(final long clientID, String clientLogin) {
		
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.confirm_dialog);
		dialog.findViewById(R.id.close).setOnClickListener(new CloseDialogClickListener(this, dialog));
		TextView askText = (TextView) dialog.findViewById(R.id.title);
		// The login is inserted into the removeMemberFromFleet format string. The yes listener
		// keeps the member's id and this dialog.
		askText.setText(resources.getString(R.string.removeMemberFromFleet, clientLogin));
		dialog.findViewById(R.id.yes).setOnClickListener(new RemoveFleetMemberClickListener(this, clientID, dialog));
		dialog.findViewById(R.id.no).setOnClickListener(new DialogCancelClickListener(this, dialog));
		dialog.show();
	}
	
	/**
	 * Owner confirm: dissolving the fleet.
	 */
	final void showRemoveFleetByOwnerDialog() {
		
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.confirm_dialog);
		dialog.findViewById(R.id.close).setOnClickListener(new CloseDialogClickListener(this, dialog));
		TextView askText = (TextView) dialog.findViewById(R.id.title);
		askText.setText(R.string.removeFleetByOwnerAsk);
		dialog.findViewById(R.id.yes).setOnClickListener(new RemoveFleetClickListener(this, dialog));
		dialog.findViewById(R.id.no).setOnClickListener(new DialogCancelClickListener(this, dialog));
		dialog.show();
	}
	
	void showMessageDialog(String tip) {
		
		// A new dialog is built on every call, even while an earlier one is still open.
		final Dialog messageDialog = new Dialog(activity, R.style.MyDialog);
		messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		messageDialog.setContentView(R.layout.confirm_dialog);
		TextView text = (TextView) messageDialog.findViewById(R.id.title);
		text.setText(tip);
		messageDialog.findViewById(R.id.close).setOnClickListener(new CloseDialogClickListener(this, messageDialog));
		messageDialog.findViewById(R.id.yes).setOnClickListener(new DialogOkClickListener(this, messageDialog));
		messageDialog.findViewById(R.id.no).setOnClickListener(new DialogCancelClickListener(this, messageDialog));
		// Showing a dialog on a finishing activity fails, so the message is skipped then. All
		// three buttons only close it.
		if (!activity.isFinishing()) {
			messageDialog.show();
		}
	}
	
	void sendChatMessage(Message message) {
		
		FleetActionRequest request = new FleetActionRequest();
		// Sent through serverConnection rather than the poll client. Unlike sendFleetAction, it
		// sets no client id and no auto-repair flag.
		request.setFleetAction(FleetAction.MESSAGE);
		request.setMessage(message);
		serverConnection.enqueue(new RequestTask(ServerConnection.fleetActionUrl, request, FleetActionResponse.class,
				new SendMessageCallback(this)));
	}
	
	/**
	 * Opens the invite list. A new adapter is made each time; initializing it requests its first
	 * page, which InviteItemListener loads through requestInviteList.
	 */
	final void showInvitation() {
		
		title.setText(resources.getString(R.string.invitationToFleet));
		activity.getHeaderView().setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		topPanel.setVisibility(View.VISIBLE);
		// The fleet panel is only hidden, not released, so a poll loop that is already running
		// keeps going while the invite list is shown.
		mainContentView.setVisibility(View.GONE);
		fleetPanel.setVisibility(View.GONE);
		fleetInviteView.setVisibility(View.VISIBLE);
		initInviteList();
	}
	
	/**
	 * Opens the fleet panel. It resets the refresh flags, creates the poll client once, sets up
	 * voice input from preferences, starts polling, clears the chat and shows the owner or member
	 * buttons. show() and setForParty call it again, so every step must be safe to repeat.
	 */
	public void openFleetPanel() {
		
		// Header and title are set on every call, including the reopen from show() after
		// resetViews has cleared them.
		title.setText(resources.getString(R.string.fleet));
		activity.getHeaderView().setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		topPanel.setVisibility(View.VISIBLE);
		// Cleared so that the poll loop started below keeps going. forceLoad makes its first
		// request a full load.
		refreshing = false;
		forceLoad = true;
		// A poll client still running from an earlier call is stopped and replaced, so only one
		// loop polls. The client shares the cookie store of the main server connection.
		releaseVoiceChat();
		webClient = Spring.getInstance().newWebClient(serverConnection.getCookieStore());
		
		// VOICE is checked first, so when both preferences are on it wins over VOICE_DETECTION.
		// The detection mode also passes the stored voiceLevel, which is 0 when it was never set.
		// Both modes need Voicechat.isSupported().
		if (prefs.getBoolean(InputMode.VOICE.name(), false) && Voicechat.isSupported()) {
			
			voiceChat = VoiceChatHolder.getVoiceChat();
			voiceChat.setEventListener(new VoiceTalkListener(activity));
			voiceChat.useMicrophone(true); 
			voiceHandler = new VoiceChatController(this, activity, voiceChat);
		} else if (prefs.getBoolean(InputMode.VOICE_DETECTION.name(), false) && Voicechat.isSupported()) {
			
			voiceChat = VoiceChatHolder.getVoiceChat();
			voiceChat.setEventListener(new VoiceTalkListener(activity));
			voiceChat.useMicrophone(true); 
			int level = prefs.getInt("voiceLevel", 0);
			voiceHandler = new VoiceChatController2(activity, voiceChat, level); 
		}
		
		// setOnClickListener replaces the microphone view's listener on every open, so repeated
		// opens leave only one listener.
		activity.getFleetMicroView().setOnClickListener(new ActionClickListener(this));
		
		// Must come after webClient is created above, because requestAsyncFleet skips the request
		// when the client is null.
		requestAsyncFleet();
	
		// Clearing before initialize drops the messages left from an earlier panel session.
		messageList.clearItems();
		messageList.initialize(activity, fleetPanel, R.string.empty);
		
		// Owner or member is decided from the client data's fleet info, not from currentFleet, so
		// the buttons follow the locally stored role.
		if (PiratesFightApp.getInstance().getClientData().getFleetInfo().isOwner()) {
				
			inviteToFleetButton.setVisibility(View.VISIBLE);
			inBattleView.setVisibility(View.VISIBLE);
			leaveFleetButton.setVisibility(View.GONE);
			dissolveSquadronButton.setVisibility(View.VISIBLE);
		} else {
	
			inviteToFleetButton.setVisibility(View.GONE);
			inBattleView.setVisibility(View.GONE);
			leaveFleetButton.setVisibility(View.VISIBLE);
			dissolveSquadronButton.setVisibility(View.GONE);
		}
		mainContentView.setVisibility(View.GONE);
		fleetPanel.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void show() {
		super.show();
		
		// resetViews returns the tab to main content before the checks below decide whether to
		// reopen the fleet panel.
		resetViews();
		
		int invitationCount = app.getClientData().getRequestCountFleetInvite();
	
		// A pending invite count above zero pulses the invite button. Otherwise any running
		// animation is detached.
		if (invitationCount > 0) {
			
			inviteFleetButton.startAnimation(scaleAnimation);

		} else {
		
			inviteFleetButton.setAnimation(null);
		}
		
		// refreshing reopens the panel. It is set by closeFleet and forceCloseFleet and cleared by
		// openFleetPanel. A poll client kept by hide() also reopens it.
		if (refreshing || webClient != null || fleetPanel.isShown()) {
			openFleetPanel();
	
			refreshing = false;
		}
	}

	/**
	 * Called by TabsMainActivity.openBattleTab after show(). With forBails the next poll reply
	 * checks whether the player is already in battle.
	 */
	public void setForBails(boolean forBails) {
		setBusy(forBails);
	}

	/**
	 * Called by TabsMainActivity.openBattleTab after show(): a fleet member goes straight to the
	 * fleet panel.
	 */
	public void setForParty(boolean forParty) {
		// Opens the panel only when the stored fleet info says the player is in a fleet; otherwise
		// the tab stays on main content.
		if (forParty && app.getClientData().getFleetInfo().isInFleet()) {
			openFleetPanel();
		}
	}

	/**
	 * Called by TabsMainActivity.resetBattleTab.
	 */
	public void reset() {
		// onReset resets the views and the invite pulse but leaves a running poll client alone.
		onReset();
	}
	
	/**
	 * Hides every screen and the empty-invites view, then shows main content. The poll client and
	 * readyText's tag are left untouched.
	 */
	private void resetViews() {
		
		activity.getHeaderView().setBackgroundDrawable(null);
		title.setText(null);	
		emptyInvitesView.setVisibility(View.GONE);
		trainingView.setVisibility(View.GONE);
		profileLayout.setVisibility(View.GONE);
		fleetPanel.setVisibility(View.GONE);
		fleetInviteView.setVisibility(View.GONE);
		mainContentView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void hide() {
		super.hide();
		
		// Closing the panel stops the poll client, so this is skipped while busyFlag is set. The
		// friend callbacks clear busyFlag.
		if (!busyFlag) {
			showFleetMain();
		}
		
		// With busyFlag set, the views below are still reset but webClient survives, and that
		// surviving client is what lets the next show() reopen the panel.
		refreshPending = false;
		resetViews();
	}
	
	@Override
	public void onReset() {
		super.onReset();
		resetViews();
		// Same invite pulse as in show().
		int invitationCount = app.getClientData().getRequestCountFleetInvite();
		
		if (invitationCount > 0) {
			inviteFleetButton.startAnimation(scaleAnimation);
		} else {
			inviteFleetButton.setAnimation(null);
		}
		refreshPending = false;
	}
	

	
	final void showFleetMain() {
		
		activity.getHeaderView().setBackgroundDrawable(null);
		title.setText(null);
		emptyInvitesView.setVisibility(View.GONE);
		// Leaving the panel stops the poll loop. Unlike resetViews, this does not hide
		// trainingView or profileLayout.
		releaseVoiceChat();
		fleetPanel.setVisibility(View.GONE);
		fleetInviteView.setVisibility(View.GONE);
		
		mainContentView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBack() {
		
		// The branches go from the innermost screen outward. A profile returns to the invite list
		// it was opened from, with the invitation title restored.
		if (profileLayout.isShown()) {
			title.setText(resources.getString(R.string.invitationToFleet));
			fleetInviteView.setVisibility(View.VISIBLE);
			profileLayout.setVisibility(View.GONE);
		} else if (trainingView.isShown()) {
			
			// Leaving the training view also hides the progress indicator that requestSubLocation
			// turned on.
			trainingView.setVisibility(View.GONE);
			mainContentView.setVisibility(View.VISIBLE);
			activity.setProgressVisible(false);
			emptyInvitesView.setVisibility(View.GONE);
			activity.getHeaderView().setBackgroundDrawable(null);
			
			title.setText(null);
		} else if (readyText.getTag() == ClientStatus.READY) {
			// a ready player stays where he is
		} else if (fleetInviteView.isShown()) {
			// From the invite list, back returns to main content and leaves the poll loop as it
			// is.
			fleetInviteView.setVisibility(View.GONE);
			mainContentView.setVisibility(View.VISIBLE);
			activity.getHeaderView().setBackgroundDrawable(null);
			title.setText(null);
			emptyInvitesView.setVisibility(View.GONE);
		} else if (fleetPanel.isShown()){
	
			// NO_READY is sent before showFleetMain stops the poll loop. Id 0 names no other
			// member.
			sendFleetAction(FleetAction.NO_READY, 0);
			showFleetMain();
		} else {
		
			// Leaving the tab also sends NO_READY, even when the panel was never opened.
			sendFleetAction(FleetAction.NO_READY, 0);
			
			super.onBack();
		}
	}
	
	/**
	 * Creates a new invite adapter each time the invite view is opened.
	 */
	private void initInviteList() {
		
		inviteList = new FleetInviteAdapter(new InviteItemListener(this));
		inviteList.initialize(activity, fleetInviteView, R.string.empty);
	}
	
	final void requestInviteList() {
		
		InviteListRequest request = new InviteListRequest();
		serverConnection.enqueue(new RequestTask(ServerConnection.inviteListUrl, request, InviteListResponse.class,
				new InviteListCallback(this)));
	}
	
	void removeInvite(Invite invite) {
		
		RemoveInviteRequest request = new RemoveInviteRequest();
		// The invite is named to the server by its owner's id alone, as in acceptInvite.
		request.setOwnerID(invite.getOwnerID());
		serverConnection.enqueue(new RequestTask(ServerConnection.removeInviteUrl, request, RemoveInviteResponse.class,
				new RemoveInviteCallback(this)));
	}
	
	/**
	 * Sends a fleet action for the player. The current ship's auto-repair preference goes with
	 * every action. The current ship is looked up by ClientUtils.getShipIndex, so the ship list
	 * must not be empty. FleetActionCallback keeps the action and the id for the reply.
	 */
	void sendFleetAction(final FleetAction action, long user) {
		FleetActionRequest request = new FleetActionRequest();
		request.setFleetAction(action);
		// Callers pass 0 when the action is not aimed at another member, as onBack does for
		// NO_READY.
		request.setClientID(user);
		// getShipIndex must also fall within the list, or get throws IndexOutOfBoundsException
		// before anything is sent.
		Ship currentShip = (Ship) PiratesFightApp.getInstance().getClientData().getShipList().get(ClientUtils.getShipIndex());
		request.setAutoRepair(AutoRepairPrefs.isAutoRepairEnabled(activity, currentShip.getId())); 
		
		serverConnection.enqueue(new RequestTask(ServerConnection.fleetActionUrl, request, FleetActionResponse.class,
				new FleetActionCallback(this, action, user)));
	}
	
	void acceptInvite(Invite invite) {
		AcceptInviteRequest request = new AcceptInviteRequest();
		
		request.setOwnerID(invite.getOwnerID());
		serverConnection.enqueue(new RequestTask(ServerConnection.acceptInviteUrl, request, AcceptInviteResponse.class,
				new AcceptInviteCallback(this)));
	}
	
	final void showCreateFleetDialog() {
		
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.confirm_dialog);
		dialog.findViewById(R.id.close).setOnClickListener(new CloseDialogClickListener(this, dialog));
		// This local title shadows the tab's title field, so only the dialog text is set and the
		// tab header is left untouched.
		TextView title = (TextView) dialog.findViewById(R.id.title);
		title.setText(resources.getString(R.string.proposeCreateFleet));
		dialog.findViewById(R.id.yes).setOnClickListener(new ResetDialogClickListener(this, dialog));
		dialog.findViewById(R.id.no).setOnClickListener(new DialogCancelClickListener(this, dialog));
		dialog.show();
	}
	
	/**
	 * CreateFleetStatusTask reports the status; on OK it marks the player as owner and opens the
	 * fleet panel.
	 */
	final void createFleet() {	
		
		// Same request as requestCreateFleet, but its callback has no dialog to close.
		CreateFleetRequest request = new CreateFleetRequest();
		serverConnection.enqueue(new RequestTask(ServerConnection.createFleetUrl, request, CreateFleetResponse.class,
				new CreateFleetCallback(this)));
	}
	
	/**
	 * Stops and drops the fleet poll client, despite the name. voiceChat and voiceHandler are not
	 * touched here. The next openFleetPanel creates a new client.
	 */
	private void releaseVoiceChat() {
		if 	(webClient != null) {
			webClient.stop();
			webClient = null;
		}
	}
	
	/**
	 * Leaves the fleet panel for the battle when the fleet goes to the balancer with this player
	 * ready. The refreshing flag guards against re-entry while leaving and is cleared again once
	 * the game has been asked to enter.
	 */
	final void closeFleet() {
		
		if (!refreshing) {
			refreshing = true;
			
			releaseVoiceChat();
			activity.setProgressVisible(true);
			// closeFleet passes false here and forceCloseFleet passes true. Apart from that and
			// the flag handling, the two exits do the same steps.
			activity.getGame().enterBlockShip(activity, false);
			refreshing = false;
		}
	}
	
	/**
	 * Enters the battle at once when the player is already in battle. Unlike closeFleet, this
	 * leaves refreshing set, so a poll response still in flight does not start another request,
	 * and show() reopens the panel until openFleetPanel clears the flag.
	 */
	final void forceCloseFleet() {
		
		refreshing = true;
		
		releaseVoiceChat();
		activity.setProgressVisible(true);
		activity.getGame().enterBlockShip(activity, true);
		refreshPending = false;
	}
	
	/**
	 * One step of the fleet poll loop. FleetResponseTask enqueues the next request after each
	 * usable reply. The loop ends when webClient is null, that is once the panel was closed.
	 */
	final void requestAsyncFleet() {
		
		AsyncFleetRequest request = new AsyncFleetRequest();
		request.setForcedLoad(forceLoad);
		// Only the first request after openFleetPanel asks for a forced load. Every later poll in
		// the same loop sends false.
		forceLoad = false;
		// forceLoad has already been cleared above, even when nothing is sent here. openFleetPanel
		// sets it again before its own first call.
		if (webClient != null) {
			webClient.enqueue(new RequestTask(ServerConnection.asyncFleetUrl, request, AsyncFleetResponse.class,
					new FleetResponseCallback(this)));
		}
	}
	
	final void updateFleetMembers() {
		
		// All three rows are cleared first, so a row whose member has left stays empty. When a
		// fleet shrinks from three members to two, the third row shows nothing and its remove
		// button is hidden.
		member1LoginText.setText(null);
		member1ShipText.setText(null);
		member1StatusText.setText(null);
		
		member2LoginText.setText(null);
		member2ShipText.setText(null);
		member2StatusText.setText(null);
		
		member3LoginText.setText(null);
		member3ShipText.setText(null);
		member3StatusText.setText(null);
		
		member1RemoveButton.setVisibility(View.INVISIBLE);
		member2RemoveButton.setVisibility(View.INVISIBLE);
		member3RemoveButton.setVisibility(View.INVISIBLE);
		
		// Only indexes 0 to 2 have a row. A fourth member would still update the ready state if it
		// were the player, but it would get no row.
		List fleetMemberList = currentFleet.getFleetMembers();
		for (int index = 0; index < fleetMemberList.size(); index++) {
			FleetMember member = (FleetMember) fleetMemberList.get(index);
			
			// The player's own entry drives the ready icons, readyText's tag and the activity
			// menu, which is disabled while the player is ready. If the player is not in the list,
			// these keep their previous state.
			if (app.getClientData().getId() == member.getClientID()) 
			{
				if (ClientStatus.READY != member.getClientStatus()) 
				{
					readyIcon.setImageDrawable(SoftResources.get(R.drawable.squadron_notready_icon));
					readyCheckIcon.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
					readyText.setTag(ClientStatus.NOT_READY);
					activity.setMenuEnabled(true);
				} else
				{
					readyCheckIcon.setImageDrawable(SoftResources.get(R.drawable.save_selected));
					readyIcon.setImageDrawable(SoftResources.get(R.drawable.squadron_ready_icon));
					readyText.setTag(ClientStatus.READY);
					activity.setMenuEnabled(false);
				}
			}
			
			// Any status outside the five cases below leaves the status text empty.
			String statusMessage = "";
			switch (member.getClientStatus()) {
			case NOT_READY:
				statusMessage = resources.getString(R.string.noReady);
				break;
			case IN_BALANCER:
				statusMessage = resources.getString(R.string.inBalancerFleet);
				break;
			case IN_BATTLE:
				statusMessage = resources.getString(R.string.inBattleFleet);
				break;
			case OFFLINE:
				statusMessage = resources.getString(R.string.offline);
				break;
			case READY:
				statusMessage = resources.getString(R.string.ready);
				break;
			}
			
			switch (index) {
			case 0: {
				member1LoginText.setText(member.getClientLogin());
				member1ShipText.setText(member.getShipName() + " " + member.getShipLevel() + " " + resources.getString(R.string.ShipLvl));
				member1StatusText.setText(statusMessage);
				// The remove button appears only for the owner, and never on the owner's own row.
				// Each button gets a listener bound to its own row's member.
				if (currentFleet.getOwnerID() == userId && member.getClientID() != userId) {
					member1RemoveButton.setVisibility(View.VISIBLE);
					member1RemoveButton.setOnClickListener(new FleetMemberKickClickListener(this, member));
				} else {
					
					member1RemoveButton.setVisibility(View.INVISIBLE);
				}
				break;
			}
			case 1: {
				member2LoginText.setText(member.getClientLogin());
				member2ShipText.setText(member.getShipName() + " " + member.getShipLevel() + " " + resources.getString(R.string.ShipLvl));
				member2StatusText.setText(statusMessage);
				if (currentFleet.getOwnerID() == userId && member.getClientID() != userId) {
					member2RemoveButton.setVisibility(View.VISIBLE);
					member2RemoveButton.setOnClickListener(new FleetMemberKickClickListener(this, member));
				} else {
					
					member2RemoveButton.setVisibility(View.INVISIBLE);
				}
				break;
			}
			case 2: {
				member3LoginText.setText(member.getClientLogin());
				member3ShipText.setText(member.getShipName() + " " + member.getShipLevel() + " " + resources.getString(R.string.ShipLvl));
				member3StatusText.setText(statusMessage);
				if (currentFleet.getOwnerID() == userId && member.getClientID() != userId) {
					member3RemoveButton.setVisibility(View.VISIBLE);
					member3RemoveButton.setOnClickListener(new FleetMemberKickClickListener(this, member));
				} else {
					
					member3RemoveButton.setVisibility(View.INVISIBLE);
				}
				break;
			}}
		}
		// Messages from ignored senders are dropped before the adapter sees them, and prependItems
		// gets the new total. With 10 items shown and 3 new messages, one of them ignored, it
		// receives 12 and two messages.
		List messages = currentFleet.getListMessage();
		List<Message> filtered = new ArrayList<Message>();
		if (messages != null) {
			// messages from ignored senders are not shown
			for (Object item : messages) {
				Message message = (Message) item;
				if (app.findIgnoreItem(message.getSenderId()) == null) {
					filtered.add(message);
				}
			}
		}
		// The check uses the unfiltered size, so when every new message is ignored, prependItems
		// still runs, with an empty list and the unchanged total.
		if (messages != null && messages.size() > 0) {
			messageList.prependItems(messageList.getTotalCount() + filtered.size(), filtered);
		}
		
		// The table is revealed only after the rows have been filled.
		fleetMemberTable.setVisibility(View.VISIBLE);
	}

	void showRepairDialog(int cost) {
		
		ClientData clientData = PiratesFightApp.getInstance().getClientData();
		Ship currentShip = (Ship) clientData.getShipList().get(ClientUtils.getShipIndex());
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		// The dialog is not cancelable, so the back key cannot dismiss it; only its buttons close
		// it.
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.repair_dialog_just_for_money);
		dialog.findViewById(R.id.close).setOnClickListener(new CloseDialogClickListener(this, dialog));
		CheckBox repairCheckBox = (CheckBox) dialog.findViewById(R.id.repairJustForMoneyCheckBox);
		// The checkbox starts from this ship's stored auto-repair setting and is handed to the
		// repair listener together with the ship.
		repairCheckBox.setChecked(AutoRepairPrefs.isAutoRepairEnabled(activity, currentShip.getId()));
		TextView countText = (TextView) dialog.findViewById(R.id.repairJustForMoneyCostText);
		countText.setText(String.valueOf(cost));
		dialog.findViewById(R.id.repairJustForMoneyButtonCancel).setOnClickListener(new DialogCancelClickListener(this, dialog));
		View repairOkButton = dialog.findViewById(R.id.repairJustForMoneyButtonRepair);
		// The repair button is disabled and drawn as selected when the cost exceeds the coins. A
		// cost of 150 with 100 coins disables it, while a cost of 100 with 100 coins leaves it
		// enabled.
		if (cost > clientData.getCoins()) {
			repairOkButton.setEnabled(false);
			repairOkButton.setSelected(true);
		}
		repairOkButton.setOnClickListener(new ShipRepairClickListener(this, dialog, repairOkButton, currentShip, repairCheckBox));
		if (!activity.isFinishing()) {
			dialog.show();
		}
	}
	
	void requestShipRepair(Ship currentShip, boolean autoRepair) {
		
		ShipRepairRequest request = new ShipRepairRequest();
		// Only the ship id is sent. autoRepair goes with the callback, not with the request.
		request.setShipId(currentShip.getId());
		
		serverConnection.enqueue(new RequestTask(ServerConnection.shipRepairUrl, request, ShipRepairResponse.class,
				new ShipRepairCallback(this, currentShip, autoRepair)));
	}
	/**
	 * Uses the Activity passed in rather than the tab's activity, and checks whether that activity
	 * is finishing before showing the dialog.
	 */
	public void showShipRepairAlert(Activity act) {
		final Dialog dialog = new Dialog(act, R.style.MyDialog);
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_alert);
		dialog.findViewById(R.id.close).setOnClickListener(new CloseDialogClickListener(this, dialog));
		TextView messageText = (TextView) dialog.findViewById(R.id.header);
		messageText.setText(resources.getString(R.string.shipNotRecoveruNoMoney));
		dialog.findViewById(R.id.yes).setOnClickListener(new DialogOkClickListener(this, dialog));
		if (!act.isFinishing()) {
			dialog.show();
		}
	}
	
	public void setBusy(boolean busy) {
		this.busy = busy;
	}
	
	/**
	 * Unlike showRemoveMemberDialog, this dialog stays open until the reply arrives, because it
	 * passes itself to removeFleetMember.
	 */
	final void showKickMemberDialog(final long clientID, String clientLogin) {
		
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.confirm_dialog);
		// No listener is set on the close view of this dialog, unlike the other confirm dialogs.
		TextView titleText = (TextView) dialog.findViewById(R.id.title);
		titleText.setText(resources.getString(R.string.removeMemberFromFleet, clientLogin));
		dialog.findViewById(R.id.yes).setOnClickListener(new ConfirmClickListener(this, clientID, dialog));
		dialog.findViewById(R.id.no).setOnClickListener(new DialogCancelClickListener(this, dialog));
		dialog.show();
	}
	
	/**
	 * Removes a member shown in the profile view. FleetActionTask closes the dialog and, on OK,
	 * reloads that member's profile.
	 */
	void removeFleetMember(long user, final Dialog dialog) {
	
		FleetActionRequest request = new FleetActionRequest();
		// Unlike sendFleetAction, no auto-repair flag is set here and the ship list is not read.
		request.setClientID(user);
		request.setFleetAction(FleetAction.REMOVE_FLEET_MEMBER);
		
		serverConnection.enqueue(new RequestTask(ServerConnection.fleetActionUrl, request, FleetActionResponse.class,
				new FleetActionCallback2(this, user, dialog)));
	}
	
	/**
	 * ProfileShowTask fills the profile view from the reply.
	 */
	void requestClientProfile(long id) {
		
		ClientProfileRequest request = new ClientProfileRequest();
		request.setUserId(id);
		
		serverConnection.enqueue(new RequestTask(ServerConnection.clientProfileUrl, request, ClientProfileResponse.class,
				new ProfileCallback(this)));
	}
	
	void showInviteDialog(final long clientID) {
		
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.invite_eskadra_dialog);
		// Both close and no use InviteDismissClickListener; only yes sends the invite.
		dialog.findViewById(R.id.close).setOnClickListener(new InviteDismissClickListener(this, dialog));
		
		// The dialog is prefilled with the last invite text that was sent.
		final String message = prefs.getString("inviteMessage", null);
		final EditText messageText = (EditText) dialog.findViewById(R.id.message);
		// A null saved text leaves the field empty.
		messageText.setText(message);
		dialog.findViewById(R.id.yes).setOnClickListener(new InviteMessageClickListener(this, messageText, clientID, dialog));
		dialog.findViewById(R.id.no).setOnClickListener(new InviteDismissClickListener(this, dialog));
		dialog.show();
	}
	
	/**
	 * SendInviteStatusUiRunnable reports the status and closes the dialog.
	 */
	void sendInvite(long userID, final String message, final Dialog dialog) {	
		
		SendInviteRequest request = new SendInviteRequest();
		request.setReceiverID(userID);
		request.setMessage(message);
		
		serverConnection.enqueue(new RequestTask(ServerConnection.sendInviteUrl, request, SendInviteResponse.class,
				new SendInviteResponseListener(this, dialog)));
	}
	
	final void showNotExistFleetDialog() {
		
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.not_exist_eskadra_dialog);
		dialog.findViewById(R.id.close).setOnClickListener(new CloseDialogClickListener(this, dialog));
		// Only yes gets DialogConfirmClickListener; close and no use the shared close and cancel
		// listeners.
		dialog.findViewById(R.id.yes).setOnClickListener(new DialogConfirmClickListener(this, dialog));
		dialog.findViewById(R.id.no).setOnClickListener(new DialogCancelClickListener(this, dialog));
		dialog.show();
	}
	
	/**
	 * CreateFleetStatusUiRunnable reports the status and closes the dialog.
	 */
	void requestCreateFleet(final Dialog dialog) {	
		
		CreateFleetRequest request = new CreateFleetRequest();
		serverConnection.enqueue(new RequestTask(ServerConnection.createFleetUrl, request, CreateFleetResponse.class,
				new CreateFleetResponseListener(this, dialog)));
	}
	
	void showBanDialog(final long userID) {
		
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.moderator_ban_user_dialog);
		dialog.findViewById(R.id.close).setOnClickListener(new CloseDialogClickListener(this, dialog));
		final EditText reasonEditText = (EditText) dialog.findViewById(R.id.reasonEditText);
		// The spinner lists the banTimesItem strings. BanUserClickListener is given the reason
		// field and the spinner themselves, not values read at this point.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, resources.getStringArray(R.array.banTimesItem));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		final Spinner time = (Spinner) dialog.findViewById(R.id.banTime);
		time.setAdapter(adapter);
		time.setPrompt(resources.getString(R.string.banTimes));
		dialog.findViewById(R.id.yes).setOnClickListener(new BanUserClickListener(this, reasonEditText, userID, time, dialog));
		dialog.findViewById(R.id.no).setOnClickListener(new DialogCancelClickListener(this, dialog));
		if (!activity.isFinishing()) {
			dialog.show();
		}
	}
	
	void banClient(long userId, BanUserTime banTime, String reason) {
		
		BanClientRequest request = new BanClientRequest();
		// The chosen BanUserTime is sent in the forum ban time field together with the reason.
		request.setBanUserId(userId);
		request.setForumBanUserTime(banTime);
		request.setReason(reason);
		serverConnection.enqueue(new RequestTask(ServerConnection.banClientUrl, request, BanClientResponse.class,
				new BanClientResponseListener(this)));
	}
	
	/**
	 * Sends the removal; FriendRemoveCallback then calls removeFriend(long).
	 */
	void removeFriend(long selfId, final long otherId) {
		
		FriendsContainerRequest request = new FriendsContainerRequest();
		request.setFriendsRequestType(FriendsRequestType.REMOVE_FRIEND);
		request.setSelfId(selfId);
		request.setOtherId(otherId);
		// otherId is also passed to the callback, so the reply can drop that id locally.
		serverConnection.enqueue(new RequestTask(ServerConnection.friendsContainerUrl, request, FriendsContainerResponse.class,
				new FriendRemoveCallback(this, otherId)));
	}

	/**
	 * Reply to removeFriend(long, long): drops the id from the local friend list.
	 */
	void removeFriend(long friendId) {
		// Clearing busyFlag lets the next hide() close the fleet panel again. The local friend
		// list changes only after the server reply, not when the request is sent.
		busyFlag = false;
		FriendsUtils.removeFriendID(friendId);
	}
	
	void showAddFriendDialog(final Friend.FriendUnit friend) {
		
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.confirm_dialog);
		dialog.findViewById(R.id.close).setOnClickListener(new CloseDialogClickListener(this, dialog));
		TextView askText = (TextView) dialog.findViewById(R.id.title);
		// The friend's login fills the addFriend format string. The yes listener keeps the dialog
		// and the friend.
		askText.setText(resources.getString(R.string.addFriend, friend.getFriendsLogin()));
		dialog.findViewById(R.id.yes).setOnClickListener(new InviteFriendClickListener(this, dialog, friend));
		dialog.findViewById(R.id.no).setOnClickListener(new DialogCancelClickListener(this, dialog));
		if (!activity.isFinishing()) {
			dialog.show();
		}
	}
	
	/**
	 * The message is not sent with the request; FriendAddCallback handles the reply.
	 */
	void sendFriendRequest(long selfId, final long otherId, String message) {
		
		FriendsContainerRequest request = new FriendsContainerRequest();
		request.setFriendsRequestType(FriendsRequestType.FRIEND_REQUEST);
		request.setSelfId(selfId);
		request.setOtherId(otherId);
		serverConnection.enqueue(new RequestTask(ServerConnection.friendsContainerUrl, request, FriendsContainerResponse.class,
				new FriendAddCallback(this)));
	}
	
	void showRemoveFriendDialog(final Friend.FriendUnit friend) {
		
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.confirm_dialog);
		dialog.findViewById(R.id.close).setOnClickListener(new CloseDialogClickListener(this, dialog));
		TextView askText = (TextView) dialog.findViewById(R.id.title);
		// Built like showAddFriendDialog, with the removeFriend text and a removal listener on
		// yes.
		askText.setText(resources.getString(R.string.removeFriend, friend.getFriendsLogin()));
		dialog.findViewById(R.id.yes).setOnClickListener(new RemoveFriendClickListener(this, dialog, friend));
		dialog.findViewById(R.id.no).setOnClickListener(new DialogCancelClickListener(this, dialog));
		if (!activity.isFinishing()) {
			dialog.show();
		}
	}
}
