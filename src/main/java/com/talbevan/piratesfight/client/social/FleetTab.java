package com.talbevan.piratesfight.client.social;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences.Editor;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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
import android.widget.TextView.OnEditorActionListener;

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

import java.io.Externalizable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fleet (squadron) tab. It switches between the main content, the fleet panel, the invite list,
 * the training map and a profile view inside one tab. It keeps the fleet panel current with a
 * polling request loop that runs on its own web client.
 */
public class FleetTab extends TreeTabBase implements OnClickListener {	

	protected VoiceInput voiceHandler;
	
	private Animation scaleAnimation;
	View mainContentView;

	private View fightButtonView;
	View fleetInviteButton;
	private View fleetActionButton;
	View inviteFleetButton;
	View fleetInviteView;
	private View readyView;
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
	boolean refreshPending;
	boolean busyFlag;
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
	
	Integer unlockedLevel;
	
	View emptyInvitesView;
	
	TextView readyText;
	TextView userNameText;
	TextView levelText;
	TextView friendsLabel;
	TextView fleetLabel;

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
	private View fleetPanel;
	FleetInviteAdapter inviteList;
	
	private ServerConnection webClient;
	
	boolean busy = false;
	private boolean forceLoad = true;
	
	public FleetTab(TabsMainActivity activity, View tabContent) {
		
		super(activity, tabContent);
		
		bindViews();
	}
	
	private void bindViews() {
		
		bindMainButtons();
		bindFleetViews();
		bindInviteViews();
		bindTrainingViews();
		bindProfileViews();
	}
	
	private void bindMainButtons() {
		
		scaleAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_scale);
		mainContentView = findChildView(R.id.battle_content_view);
		
		fleetInviteButton = findChildView(R.id.fleet_invite);
		fleetInviteButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				requestInviteList();
			}
		});
		
		inviteFleetButton = findChildView(R.id.invite_fleet);
		
		fleetActionButton = findChildView(R.id.fleetAction);
		fleetActionButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// With an existing fleet the panel opens. Otherwise the player is offered to
				// create one.
				if (app.getClientData().getFleetInfo().isExistFleet()) {
					sendBuyNewPlace();
				} else {
					showNotExistFleetDialog();
				}
			}
		});
		
		trainingButton = findChildView(R.id.training);
		trainingButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showTrainingView();
			}
		});
		
		fightButtonView = findChildView(R.id.fight);
		fightButtonView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Marks the player ready and opens the fleet panel, in that order, through
				// onReadyChanged.
				onReadyChanged(true);
			}
		});		
	}
	
	private void bindFleetViews() {
		
		fleetPanel = findChildView(R.id.fleetView);
		fleetMemberTable = findChildView(R.id.tableFleetMember);
		member3View = findChildView(R.id.fleetMember3);
		member2View = findChildView(R.id.fleetMember2);
		
		member1LoginText = (TextView) fleetPanel.findViewById(R.id.fleetMemberLogin1);
		member1LoginText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			}
		});
		member2LoginText = (TextView) fleetPanel.findViewById(R.id.fleetMemberLogin2);
		member2LoginText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			}
		});
		member3LoginText = (TextView) fleetPanel.findViewById(R.id.fleetMemberLogin3);
		member3LoginText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			}
		});
		
		member1ShipText = (TextView) fleetPanel.findViewById(R.id.fleetMemberShip1);
		member2ShipText = (TextView) fleetPanel.findViewById(R.id.fleetMemberShip2);
		member3ShipText = (TextView) fleetPanel.findViewById(R.id.fleetMemberShip3);
		
		member1StatusText = (TextView) fleetPanel.findViewById(R.id.fleetMemberStatus1);
		member2StatusText = (TextView) fleetPanel.findViewById(R.id.fleetMemberStatus2);
		member3StatusText = (TextView) fleetPanel.findViewById(R.id.fleetMemberStatus3);
		
		member1RemoveButton = (ImageView) fleetPanel.findViewById(R.id.fleetMemberRemove1);
		member2RemoveButton = (ImageView) fleetPanel.findViewById(R.id.fleetMemberRemove2);
		member3RemoveButton = (ImageView) fleetPanel.findViewById(R.id.fleetMemberRemove3);
		
		chatMessageEdit = (EditText) findChildView(R.id.chatMessage);
		// An empty line is not sent. Returning false leaves the editor action to the default
		// handling.
		chatMessageEdit.setOnEditorActionListener(new OnEditorActionListener() {
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				CharSequence text = chatMessageEdit.getText();
				if (text != null && text.length() > 0) {
					Message message = new Message();
					message.setSenderName(userNameText.getText().toString());
					message.setSenderId(userId);
					message.setMessage(text.toString());
					message.setDate(new Date());
					sendChatMessage(message);
				}
				return false;
			}
		});
		
		inviteToFleetButton = findChildView(R.id.inviteToFleet);
		inviteToFleetButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Asks for a profile with id -1 rather than a member's id.
				// ClientProfileResponseListener handles the response.
				requestClientProfile(-1);
			
			}
		});
		
		leaveFleetButton = findChildView(R.id.leaveFleet);
		leaveFleetButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showRemoveFleetDialog();
			}
		});
		
		dissolveSquadronButton = findChildView(R.id.dissolveSquadron);
		dissolveSquadronButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showRemoveFleetByOwnerDialog();			
				
			}
		});
		readyText = (TextView) findChildView(R.id.ready);
		readyView = findChildView(R.id.readyView);
		readyView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The tag is compared by identity with the enum constants that updateFleetMembers
				// stores. Until the first poll has filled the rows the tag is null, so a tap sends
				// NO_READY.
				if (readyText.getTag() == ClientStatus.NOT_READY) {
						
						onReadyChanged(true);
						sendFleetAction(FleetAction.READY, 0);
										
				} else {
					sendFleetAction(FleetAction.NO_READY, 0);
				}
			}
		});
		readyIcon = (ImageView) findChildView(R.id.readyIcon);
		readyCheckIcon = (ImageView) findChildView(R.id.readyCheckIcon);
		
		inBattleView = findChildView(R.id.inBattle);
		inBattleView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sendFleetAction(FleetAction.READY_TO_BATTLE, 0);	
			}
		});
		messageList = new ChatMessageAdapter(new ListAdapterListener() {			
			@Override
			public View getView(int index, View view, ViewGroup parent, LayoutInflater inflater) {
				Message item = (Message) messageList.getItem(index);
				ChatMessageItemView itemView = (ChatMessageItemView) view;
				if (itemView == null) {
					itemView = (ChatMessageItemView) inflater.inflate(R.layout.chat_message_item_layout, null);
				}
				itemView.updateItem(item, app);
				return itemView;
			}
			
			@Override
			public void onButtonClick(int index, View view, ViewGroup parent) {
				Message item = (Message) messageList.getItem(index);
				// Only a positive sender id opens a profile. Messages with other ids are not
				// clickable.
				if (item.getSenderId() > 0) {
					requestClientProfile(item.getSenderId());
				}
			}
		});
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
		
		headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		titleView.setText(resources.getString(R.string.training));
		
		requestSubLocation(new ChipOnMap());
	}
	
	/**
	 * Loads the training locations and lays them out two per row, then replaces the main content
	 * with the training view. The progress indicator is hidden on every response, including a null
	 * one.
	 */
	private void requestSubLocation(ChipOnMap chip) {
		
		SubLocationRequest request = new SubLocationRequest(chip.getTitle());
		activity.setProgressVisible(true);
		server.enqueue(new RequestTask(ServerConnection.sublocationUrl, request, SubLocationResponse.class, new CallbackReceiver() {
			@Override
			public void onResponseReceved(Externalizable result) {
				
				activity.setProgressVisible(false);
				if (result != null) {
					
					SubLocationResponse response = (SubLocationResponse) result;
					// Stored before the rows are bound, because bindLocationView compares each
					// location against this value.
					unlockedLevel = response.getUnlockedLevel();
					
					locationLayout.removeAllViews();
					
					View rowView = null;
					
					List<SubLocationInfo> subInfoList = response.getInfoList();
					if (subInfoList != null) {
						for (int index = 0; index < subInfoList.size(); index++) {
							
							SubLocationInfo infoItem = subInfoList.get(index);
							int currentLevel = infoItem.getType();
							
							// two locations share one row
							if (index % 2 == 0) {
								rowView = activity.getLayoutInflater().inflate(R.layout.training_row_layout, null);
								locationLayout.addView(rowView);
								
								// levelType is 1-based: the location at index 0 is level 1.
								bindLocationView(rowView.findViewById(R.id.firstLocationIcon), index + 1, subInfoList.size() > index, currentLevel, infoItem);
							}
							else {
								bindLocationView(rowView.findViewById(R.id.secondLocationIcon), index + 1, subInfoList.size() > index, currentLevel, infoItem);
							}
						}
					}
					
					mainContentView.setVisibility(View.GONE);
					trainingView.setVisibility(View.VISIBLE);
				}
			}
		}));
	}
	
	/**
	 * Sets one location button. It is usable when unlockedLevel is at least levelType. It carries
	 * the current-training marker when the item's type equals levelType.
	 */
	final View bindLocationView(View rootView, final int levelType, boolean exists, int provinceLevel, final SubLocationInfo subLocationInfo) {
	
		ImageView buttonView = (ImageView) rootView.findViewById(R.id.buttonLocation);
		if (exists) {
			// Определение уровни доступности локаций:
			buttonView.setEnabled(unlockedLevel >= levelType);
				
			if (provinceLevel == levelType) {
				ImageView situationView = (ImageView) rootView.findViewById(R.id.currentTraining);
				situationView.setImageDrawable(SoftResources.get(R.drawable.current_training));
			}
			
			// For example, with unlockedLevel 2 the third location (levelType 3) is shown as
			// unusable and gets no click listener.
			if (unlockedLevel >= levelType) {
				buttonView.setImageDrawable(SoftResources.get(R.drawable.tutorial_icon));
			
				rootView.setOnClickListener(new OnClickListener() {
				
					@Override
					public void onClick(View v) {
						 // Converts back to a 0-based index. Tapping the third location stores 2
						 // before the squadron tab is activated on the parent activity.
						 app.sublocationId = levelType-1;
						 ((TabsMainActivity)activity.getParent()).activateSquadronTab();
					}
				});
			} else {
				buttonView.setImageDrawable(SoftResources.get(R.drawable.battle_field_unusable));
			} 
		} else {
			buttonView.setEnabled(false);
			buttonView.setImageDrawable(SoftResources.get(R.drawable.battle_field_unusable));
		}
	
		return rootView;	
	}
	
	private void bindProfileViews() {
		
		profileLayout = findChildView(R.id.diff_profile_layout);
		avatarImage = (ImageView) findChildView(R.id.diff_avatar);
		userNameText = (TextView) findChildView(R.id.userName);
		levelText = (TextView) findChildView(R.id.playerLevel);
		
		messageEditText = (EditText) findChildView(R.id.messageEditText);
		messageSendButton = findChildView(R.id.messageSend);
		
		ignoreView = findChildView(R.id.ignoreView);
		fleetIconView = (ImageView) findChildView(R.id.fleetIcon);
		fleetTabView = findChildView(R.id.fleetView);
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
		playerButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				showStatistic();
			}
		});
		awardsButton = findChildView(R.id.diffAwards);
		awardsButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		statisticButton = findChildView(R.id.diffStatistic);
		statisticButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				showStatistic();
			}
		});
		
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
		
		headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		titleView.setText(resources.getString(R.string.statistic));
		
		Statistic statistic = FriendsUtils.getStatistic();
		profileLevelText.setText(String.valueOf(statistic.getLevel()));
		// The result reads as current over next experience, for example "150/400".
		profileExperienceText.setText(String.valueOf(statistic.getExperience() + "/" + statistic.getExperienceNext()));
		// Battles are wins plus losses. divide replaces 0 with 1, so a player with no battles sees
		// the totals instead of a division by zero.
		int battles = statistic.getCountLoseMaps() + statistic.getCountWinMaps();
		int divide = (battles == 0) ? 1 : battles;
		profileBattlesText.setText(String.valueOf(battles));
		profileWinText.setText(String.valueOf(statistic.getCountWinMaps()));
		profileFragsPvPText.setText(String.valueOf(statistic.getFragsPVP()));
		profileMoneyPvPText.setText(String.valueOf(statistic.getMoneyPVP()));
		// The frags are cast to float so the average keeps one decimal. For example, 7 frags in 3
		// battles gives 2.333, which is shown as "2.3".
		profileFragsBattlePvPText.setText(String.valueOf(new DecimalFormat("#.#").format(((float) statistic.getFragsPVP()) / divide)));
		profileMaxFragsBattlePvPText.setText(String.valueOf(statistic.getMaxFragsPVP()));
		profileMoneyAveragePvPText.setText(String.valueOf(statistic.getMoneyPVP() / divide));
		profileDamagePvPText.setText(String.valueOf(statistic.getDamage()));
		profileMaxDamagePvPText.setText(String.valueOf(statistic.getMaxDamage()));
		profileExperiencePvPText.setText(String.valueOf(statistic.getExperience()));
		profileExperienceAveragePvPText.setText(String.valueOf(statistic.getExperience() / divide));
		profileMaxExperiencePvPText.setText(String.valueOf(statistic.getMaxExperience()));
	}
	
	final void showRemoveFleetDialog() {
		
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.confirm_dialog);
		dialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.hide();
			}
		});
		TextView askText = (TextView) dialog.findViewById(R.id.title);
		askText.setText(resources.getString(R.string.removeFleetAsk));
		dialog.findViewById(R.id.yes).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.hide();
				removeFleetMember(app.getClientData().getId(), null);
			}
			
		});
		dialog.findViewById(R.id.no).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.hide();
			}
		});
		dialog.show();
	}
	
	final void showRemoveMemberDialog(final long clientID, String clientLogin) {
		
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.confirm_dialog);
		dialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.hide();
			}
		});
		TextView askText = (TextView) dialog.findViewById(R.id.title);
		askText.setText(resources.getString(R.string.removeMemberFromFleet, clientLogin));
		dialog.findViewById(R.id.yes).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.hide();
				removeFleetMember(clientID, null);
			}
			
		});
		dialog.findViewById(R.id.no).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.hide();
			}
		});
		dialog.show();
	}
	
	final void showRemoveFleetByOwnerDialog() {
		
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.confirm_dialog);
		dialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.hide();
			}
		});
		TextView askText = (TextView) dialog.findViewById(R.id.title);
		askText.setText(R.string.removeFleetByOwnerAsk);
		dialog.findViewById(R.id.yes).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.hide();
				removeFleetMember(app.getClientData().getId(), null);
				
			}
			
		});
		dialog.findViewById(R.id.no).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.hide();
			}
		});
		dialog.show();
	}
	
	private void showMessageDialog(String tip) {
		
		final Dialog messageDialog = new Dialog(activity, R.style.MyDialog);
		messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		messageDialog.setContentView(R.layout.confirm_dialog);
		TextView text = (TextView) messageDialog.findViewById(R.id.title);
		text.setText(tip);
		messageDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				messageDialog.hide();
			}
		});
		messageDialog.findViewById(R.id.yes).setOnClickListener(new OnClickListener() {	
			public void onClick(View v) {
				messageDialog.hide();
			}
		});
		messageDialog.findViewById(R.id.no).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				messageDialog.hide();
			}
		});
		// Showing a dialog on a finishing activity fails, so the message is skipped then. All
		// three buttons only hide it.
		if (!activity.isFinishing()) {
			messageDialog.show();
		}
	}
	
	private void sendChatMessage(Message message) {
		
		FleetActionRequest request = new FleetActionRequest();
		request.setFleetAction(FleetAction.MESSAGE);
		request.setMessage(message);
		server.enqueue(new RequestTask(ServerConnection.fleetActionUrl, request, FleetActionResponse.class, new CallbackReceiver() {	
			@Override
			public void onResponseReceved(Externalizable result) {
				
				if (result != null) {
					FleetActionResponse response = (FleetActionResponse)result;
					// The input is cleared only when the server accepts the message. Otherwise the
					// server's message is shown and the text stays for a retry.
					if (response.getBodyType() == BodyType.VALID) {
						chatMessageEdit.setText(null);
					} else {
						activity.showMessageDialog(response.getMessage());
					}
				}
			}
		}));
	}
	
	
	final void showInvitation() {
		
		titleView.setText(resources.getString(R.string.invitationToFleet));
		headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		initInviteList();
		mainContentView.setVisibility(View.GONE);
		fleetPanel.setVisibility(View.GONE);
		fleetInviteView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Opens the fleet panel, whatever the name suggests. It resets the refresh flags, creates the
	 * poll client once, sets up voice input from preferences, starts polling, clears the chat and
	 * shows the owner or member buttons. show() and onReadyChanged call it again, so every step
	 * must be safe to repeat.
	 */
	public void sendBuyNewPlace() {
		
		titleView.setText(resources.getString(R.string.fleet));
		headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		// Cleared so that the poll loop started below keeps re-enqueueing. forceLoad makes its
		// first request a full load.
		refreshing = false;
		forceLoad = true;
		// The poll client is kept between calls and shares the cookie store of the main server
		// connection. releaseVoiceChat is the only place that drops it.
		if 	(webClient == null) {
			webClient = Spring.getInstance().newWebClient(server.getCookieStore());
		}
		
		// Push-to-talk is checked before voice detection. If both preferences are set,
		// VoiceChatController wins. If neither is set, or voice chat is unsupported, voiceHandler
		// keeps its earlier value.
		if (preferences.getBoolean(InputMode.VOICE.name(), false) && Voicechat.isSupported()) {
			
			voiceChat = VoiceChatHolder.getVoiceChat();
			voiceChat.setEventListener(new VoiceTalkListener(FleetTab.this, activity));
			voiceChat.useMicrophone(true); 
			voiceHandler = new VoiceChatController(FleetTab.this, activity, voiceChat);
		} else if (preferences.getBoolean(InputMode.VOICE_DETECTION.name(), false) && Voicechat.isSupported()) {
			
			voiceChat = VoiceChatHolder.getVoiceChat();
			voiceChat.setEventListener(new VoiceTalkListener(FleetTab.this, activity));
			voiceChat.useMicrophone(true); 
			// The detection threshold comes from preferences and falls back to 0 when it was never
			// stored.
			int level = preferences.getInt("voiceLevel", 0);
			voiceHandler = new VoiceDetectionController(FleetTab.this, activity, voiceChat, level); 
		}
		
		// The microphone listener is replaced on every call and always goes through the current
		// voiceHandler field.
		activity.getFleetMicroView().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				voiceHandler.startRecording();
			}
		});
		
		requestAsyncFleet();
	
		// The chat is emptied before it is re-initialized, so the first poll response fills it
		// from an empty list.
		messageList.clearItems();
		messageList.initialize(activity, fleetPanel, R.string.empty);
		
		// Only the fleet owner can invite, start the battle or dissolve the fleet. A member only
		// gets the leave button.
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
		
		resetViews();
		
		int invitationCount = app.getClientData().getRequestCountFleetInvite();
	
		// The invite button pulses while fleet invites are waiting. setAnimation(null) removes a
		// pulse started earlier.
		if (invitationCount > 0) {
			
			inviteFleetButton.startAnimation(scaleAnimation);

		} else {
		
			inviteFleetButton.setAnimation(null);
		}
		
		// refreshing reopens the panel. It is set by closeFleet and forceCloseFleet and cleared by
		// sendBuyNewPlace.
		if (refreshing || fleetPanel.isShown()) {
			sendBuyNewPlace();
	
			refreshing = false;
		}
	}
	
	private void resetViews() {
		
		headerView.setBackgroundDrawable(null);
		contentView.setVisibility(View.VISIBLE);
		titleView.setText(null);	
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
		// invite, remove and friend callbacks clear busyFlag.
		if (!busyFlag) {
			showFleetMain();
		}
		
		refreshPending = false;
		resetViews();
	}
	
	@Override
	public void onReset() {
		super.onReset();
		resetViews();
		int invitationCount = app.getClientData().getRequestCountFleetInvite();
		
		if (invitationCount > 0) {
			inviteFleetButton.startAnimation(scaleAnimation);
		} else {
			inviteFleetButton.setAnimation(null);
		}
		refreshPending = false;
	}
	

	
	/**
	 * Returns to the main content and stops fleet polling.
	 */
	final void showFleetMain() {
		
		headerView.setBackgroundDrawable(null);
		titleView.setText(null);
		emptyInvitesView.setVisibility(View.GONE);
		releaseVoiceChat();
		fleetPanel.setVisibility(View.GONE);
		fleetInviteView.setVisibility(View.GONE);
		
		mainContentView.setVisibility(View.VISIBLE);
		headerView.setBackgroundDrawable(null);
	}

	/**
	 * Back navigation, checked in this order. The profile returns to the invite list, and training
	 * returns to the main content. A ready player stays on the fleet panel. The invite list
	 * returns to the main content. The fleet panel first sends NO_READY and then closes. Anything
	 * else sends NO_READY and falls back to the base behaviour.
	 */
	@Override
	public void refresh() {
		
		if (profileLayout.isShown()) {
			titleView.setText(resources.getString(R.string.invitationToFleet));
			fleetInviteView.setVisibility(View.VISIBLE);
			profileLayout.setVisibility(View.GONE);
		} else if (trainingView.isShown()) {
			
			trainingView.setVisibility(View.GONE);
			mainContentView.setVisibility(View.VISIBLE);
			activity.setProgressVisible(false);
			emptyInvitesView.setVisibility(View.GONE);
			headerView.setBackgroundDrawable(null);
			
			titleView.setText(null);
		} else if (readyText.getTag() == ClientStatus.READY) {
			// a ready player stays where he is
		} else if (fleetInviteView.isShown()) {
			fleetInviteView.setVisibility(View.GONE);
			mainContentView.setVisibility(View.VISIBLE);
			headerView.setBackgroundDrawable(null);
			titleView.setText(null);
			emptyInvitesView.setVisibility(View.GONE);
		} else if (fleetPanel.isShown()){
	
			sendFleetAction(FleetAction.NO_READY, 0);
			showFleetMain();
			
			headerView.setBackgroundDrawable(null);
			
			titleView.setText(null);
		} else {
		
			sendFleetAction(FleetAction.NO_READY, 0);
			
			super.refresh();
		}
	}
	
	@Override
	public void onClick(View v) {
	
		switch (v.getId()) {
		
		case R.id.fleetAction: {
		
			break;
		}
		}
			
	}
	
	/**
	 * Creates a new invite adapter each time the invite view is opened. Each row gets a listener
	 * bound to its own invite.
	 */
	private void initInviteList() {
		
		inviteList = new FleetInviteAdapter(new ListAdapterListener() {
			@Override
			public View getView(int index, View view, ViewGroup parent, LayoutInflater inflater) {
				
				Invite invite = (Invite) inviteList.getItem(index);
				InviteItemView itemView = (InviteItemView) view;
				if (itemView == null) {
					itemView = (InviteItemView) inflater.inflate(R.layout.invite_layout, null);
				}
				itemView.updateItem(invite, index, new InviteItemListener(FleetTab.this, invite));
				
				return itemView;
			}
			
			@Override
			public void onButtonClick(int index, View view, ViewGroup parent) {
			}
		});
		inviteList.initialize(activity, fleetInviteView, R.string.empty);
	}
	
	final void requestInviteList() {
		
		InviteListRequest request = new InviteListRequest();
		server.enqueue(new RequestTask(ServerConnection.inviteListUrl, request, InviteListResponse.class, new CallbackReceiver() {
			@Override
			public void onResponseReceved(Externalizable result) {
				busyFlag = false;
				if (result != null) {
					
					InviteListResponse response = (InviteListResponse) result;
					if (response.getBodyType() == BodyType.VALID) {
						List<Invite> invites = response.getInviteList();
						// An empty list gives a tooltip. A null list leaves the view unchanged.
						if (invites != null) {
							if (invites.size() > 0) {
								// showInvitation builds a new adapter, so it must run before the
								// list is handed over. In the reverse order the invites would go
								// to the adapter that is then replaced.
								showInvitation();
								inviteList.setInviteList(invites);
								
							} else {
								showTooltips(R.string.noInvitations);
							}
						}
					} 
				}			
			}
		}));
	}
	
	private void removeInvite(Invite invite) {
		
		RemoveInviteRequest request = new RemoveInviteRequest();
		request.setOwnerID(invite.getOwnerID());
		server.enqueue(new RequestTask(ServerConnection.removeInviteUrl, request, RemoveInviteResponse.class, new CallbackReceiver() {
			@Override
			public void onResponseReceved(Externalizable result) {
				busyFlag = false;
				
				if (result != null) {
					
					RemoveInviteResponse response = (RemoveInviteResponse) result;
					if (response.getBodyType() == BodyType.VALID) {
						// After a valid removal the list is fetched again, so the view shows what
						// the server now has.
						requestInviteList();
					}
				}
			}
		}));
	}
	
	/**
	 * Sends a fleet action for the player. The current ship's auto-repair preference goes with
	 * every action. The current ship is looked up by ClientUtils.getShipIndex, so the ship list
	 * must not be empty.
	 */
	private void sendFleetAction(final FleetAction action, long user) {
		FleetActionRequest request = new FleetActionRequest();
		request.setFleetAction(action);
		request.setClientID(user);
		Ship currentShip = (Ship) PiratesFightApp.getInstance().getClientData().getShipList().get(ClientUtils.getShipIndex());
		request.setAutoRepair(AutoRepairPrefs.isAutoRepairEnabled(activity, currentShip.getId())); 
		
		server.enqueue(new RequestTask(ServerConnection.fleetActionUrl, request, FleetActionResponse.class, new CallbackReceiver() {
			@Override
			public void onResponseReceved(Externalizable result) {
				
				if (result != null) {
					FleetActionResponse response = (FleetActionResponse)result;
					if (response.getBodyType() == BodyType.VALID) {
						
						// The local ready state is checked before the action. While the player is
						// marked ready, any valid response reopens the panel through
						// onReadyChanged(false) and shows the in-battle tooltip. The LEAVE_FLEET
						// and REMOVE_FLEET branches are then skipped.
						if (readyText.getTag() == ClientStatus.READY) {
							onReadyChanged(false);
							showTooltips(R.string.fleetStatusInBattle);
						} else if (action == FleetAction.LEAVE_FLEET) {
							activity.setProgressVisible(false);
							activity.getGame().leaveFleet(activity, false);
							refreshPending = false;
						} else if (action == FleetAction.REMOVE_FLEET) {
							// The local fleet info is cleared before closing, so code running
							// during leaveFleet already sees no fleet.
							PiratesFightApp.getInstance().getClientData().getFleetInfo().noFleet();
							forceCloseFleet();
						}
					}
				}
			}
		}));
	}
	
	private void acceptInvite(Invite invite) {
		AcceptInviteRequest request = new AcceptInviteRequest();
		
		request.setOwnerID(invite.getOwnerID());
		server.enqueue(new RequestTask(ServerConnection.acceptInviteUrl, request, AcceptInviteResponse.class, new CallbackReceiver() {
			
			@Override
			public void onResponseReceved(Externalizable result) {
				busyFlag = false;
				if (result != null) {
				
					AcceptInviteResponse response = (AcceptInviteResponse) result;
					activity.setProgressVisible(false);
					
					if (response.getBodyType() == BodyType.VALID) {
						// The flag is set before entering the fleet, so the code that enterToFleet
						// runs can see it.
						refreshPending = true;
						activity.getGame().enterToFleet(activity);
					}
				}
			}
		}));
	}
	
	final void showCreateFleetDialog() {
		
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.confirm_dialog);
		dialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView title = (TextView) dialog.findViewById(R.id.title);
		title.setText(resources.getString(R.string.proposeCreateFleet));
		dialog.findViewById(R.id.yes).setOnClickListener(new OnClickListener() {	
			public void onClick(View v) {
				dialog.dismiss();
				createFleet();
			} });
		dialog.findViewById(R.id.no).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			} });
		dialog.show();
	}
	
	final void createFleet() {	
		
		CreateFleetRequest request = new CreateFleetRequest();
		server.enqueue(new RequestTask(ServerConnection.createFleetUrl, request, CreateFleetResponse.class, new CallbackReceiver() {
			@Override
			public void onResponseReceved(Externalizable result) {
				
				if (result != null) {
					CreateFleetResponse response = (CreateFleetResponse)result;
					if (response.getBodyType() == BodyType.VALID) {
						showTooltips(R.string.proposeCreateFleet);
					}
					// Invites are marked available on any non-null response, valid or not. The
					// tooltip is shown only on success.
					app.getClientData().getFleetInfo().setInviteAvailable(true);
				}
			}
		}));
	}
	
	/**
	 * Stops and drops the fleet poll client, despite the name. voiceChat and voiceHandler are not
	 * touched here. The next sendBuyNewPlace creates a new client.
	 */
	private void releaseVoiceChat() {
		if 	(webClient != null) {
			webClient.stop();
			webClient = null;
		}
	}
	
	/**
	 * The refreshing flag guards against re-entry while leaving. It is cleared again once
	 * leaveFleet returns.
	 */
	final void closeFleet() {
		
		if (!refreshing) {
			refreshing = true;
			
			releaseVoiceChat();
			activity.setProgressVisible(true);
			activity.getGame().leaveFleet(activity);
			refreshing = false;
		}
	}
	
	/**
	 * Unlike closeFleet, this leaves refreshing set. A poll response still in flight therefore
	 * does not start another request, and show() reopens the panel until sendBuyNewPlace clears
	 * the flag.
	 */
	final void forceCloseFleet() {
		
		refreshing = true;
		
		releaseVoiceChat();
		activity.setProgressVisible(true);
		activity.getGame().leaveFleet(activity, true);
		refreshPending = false;
	}
	
	/**
	 * One step of the fleet poll loop. Each usable response enqueues the next request. The loop
	 * ends when webClient is null, a response is null, the fleet panel is no longer shown, or
	 * refreshing is set.
	 */
	final void requestAsyncFleet() {
		
		AsyncFleetRequest request = new AsyncFleetRequest();
		request.setForcedLoad(forceLoad);
		// Only the first request after sendBuyNewPlace asks for a forced load. Every later poll in
		// the same loop sends false.
		forceLoad = false;
		// releaseVoiceChat nulls webClient, so after the panel is closed no new poll is started
		// here.
		if (webClient != null) {
			webClient.enqueue(new RequestTask(ServerConnection.asyncFleetUrl, request, AsyncFleetResponse.class, new CallbackReceiver() {
				@Override
				public void onResponseReceved(Externalizable result) {
					
					// A response that arrives after the panel was hidden is dropped. It also ends
					// the loop, because nothing re-enqueues.
					if (result != null && fleetPanel.isShown()) {
						AsyncFleetResponse response = (AsyncFleetResponse)result;
						if (response.getBodyType() == BodyType.VALID) {
							// The response body is not read here. The fleet is taken from the
							// client data, which is expected to hold the latest state once the
							// response is valid.
							currentFleet = app.getClientData().getFleetInfo().getFleet();
							if (currentFleet != null) {
								updateFleetMembers();
							} else {
								showTooltips(R.string.error1);
							}
						} else {
							showTooltips(R.string.error2);
						}
						// closeFleet and forceCloseFleet set refreshing, and that stops the next
						// poll. An invalid response still polls again.
						if (!refreshing) {
							requestAsyncFleet();
						}
					}
				}
			}));
		}
	}
	
	/**
	 * Redraws the three member rows and the chat from currentFleet. The caller must have set
	 * currentFleet to a non-null fleet.
	 */
	final void updateFleetMembers() {
		
		// All rows are cleared first. When the fleet shrinks, the rows no longer filled must not
		// keep the previous member's data.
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
		
		List<FleetMember> fleetMemberList = currentFleet.getFleetMembers();
		for (int index = 0; index < fleetMemberList.size(); index++) {
			final FleetMember member = fleetMemberList.get(index);
			
			// Only the player's own row drives the ready toggle. The tag set here is what the
			// ready button, refresh and sendFleetAction compare against. The menu is disabled
			// while the player is ready.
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
			
			// Only indices 0 to 2 have rows, so members past the third are not shown.
			switch (index) {
			case 0: {
				member1LoginText.setText(member.getClientLogin());
				member1ShipText.setText(member.getShipName() + " " + member.getShipLevel() + " " + resources.getString(R.string.ShipLvl));
				member1StatusText.setText(statusMessage);
				// The remove button appears only for the owner, and never on the owner's own row.
				// The listener captures this iteration's member, so each button removes its own
				// row's client.
				if (currentFleet.getOwnerID() == userId && member.getClientID() != userId) {
					member1RemoveButton.setVisibility(View.VISIBLE);
					member1RemoveButton.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							showRemoveMemberDialog(member.getClientID(), member.getClientLogin());	
						}
					});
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
					member2RemoveButton.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							showRemoveMemberDialog(member.getClientID(), member.getClientLogin());	
						}
					});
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
					member3RemoveButton.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							showRemoveMemberDialog(member.getClientID(),member.getClientLogin());	
						}
					});
				} else {
					
					member3RemoveButton.setVisibility(View.INVISIBLE);
				}
				break;
			}}
		}
		List<Message> messages = currentFleet.getListMessage();
		List<Message> filtered = new ArrayList<Message>();
		if (messages != null) {
			// messages from ignored senders are not shown
			for (Message message : messages) {
				if (app.findIgnoreItem(message.getSenderId()) == null) {
					filtered.add(message);
				}
			}
		}
		// The count passed is the current total plus the visible new messages. For example, with
		// 10 shown and 3 new, one of them from an ignored sender, the call is prependItems(12, two
		// messages). The check uses the unfiltered list, so a batch where every sender is ignored
		// still calls prependItems, with an empty list.
		if (messages != null && messages.size() > 0) {
			messageList.prependItems(messageList.getTotalCount() + filtered.size(), filtered);
		}
		
		fleetMemberTable.setVisibility(View.VISIBLE);
	}

	/**
	 * Sends READY only when isReady is true, and reopens the fleet panel in both cases.
	 */
	public void onReadyChanged(boolean isReady) {
		if (isReady) {
			
			sendFleetAction(FleetAction.READY, 0);
		} 
		
		sendBuyNewPlace();
	}
	
	/**
	 * A repair dialog that cannot be cancelled with Back. The checkbox starts from the current
	 * ship's auto-repair preference. The repair button is disabled and selected when the cost
	 * exceeds the player's coins.
	 */
	private void showRepairDialog(int cost) {
		
		ClientData clientData = PiratesFightApp.getInstance().getClientData();
		Ship currentShip = (Ship) clientData.getShipList().get(ClientUtils.getShipIndex());
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.repair_dialog_just_for_money);
		dialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		CheckBox repairCheckBox = (CheckBox) dialog.findViewById(R.id.repairJustForMoneyCheckBox);
		repairCheckBox.setChecked(AutoRepairPrefs.isAutoRepairEnabled(activity, currentShip.getId()));
		TextView countText = (TextView) dialog.findViewById(R.id.repairJustForMoneyCostText);
		countText.setText(String.valueOf(cost));
		dialog.findViewById(R.id.repairJustForMoneyButtonCancel).setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		View repairOkButton = dialog.findViewById(R.id.repairJustForMoneyButtonRepair);
		if (cost > clientData.getCoins()) {
			repairOkButton.setEnabled(false);
			repairOkButton.setSelected(true);
		}
		repairOkButton.setOnClickListener(new RepairTransformCallback(FleetTab.this, dialog, repairOkButton, currentShip, repairCheckBox));
		if (!activity.isFinishing()) {
			dialog.show();
		}
	}
	
	private void requestShipRepair(Ship currentShip, boolean autoRepair) {
		
		ShipRepairRequest request = new ShipRepairRequest();
		request.setShipId(currentShip.getId());
		
		server.enqueue(new RequestTask(ServerConnection.shipRepairUrl, request, ShipRepairResponse.class, new RepairCallback(FleetTab.this, currentShip, autoRepair)));
	}
	/**
	 * Checks isFinishing on the activity it is given, not on the tab's own activity, before
	 * showing.
	 */
	public void showShipRepairAlert(Activity act) {
		final Dialog dialog = new Dialog(act, R.style.MyDialog);
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_alert);
		dialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView messageText = (TextView) dialog.findViewById(R.id.header);
		messageText.setText(resources.getString(R.string.shipNotRecoveruNoMoney));
		dialog.findViewById(R.id.yes).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		if (!act.isFinishing()) {
			dialog.show();
		}
	}
	
	public void setBusy(boolean busy) {
		this.busy = busy;
	}
	
	/**
	 * Unlike showRemoveMemberDialog, this dialog stays open until the removal succeeds, because it
	 * passes itself to removeFleetMember.
	 */
	final void showKickMemberDialog(final long clientID, String clientLogin) {
		
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.confirm_dialog);
		TextView titleText = (TextView) dialog.findViewById(R.id.title);
		titleText.setText(resources.getString(R.string.removeMemberFromFleet, clientLogin));
		dialog.findViewById(R.id.yes).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				removeFleetMember(clientID, dialog);
			}
			
		});
		dialog.findViewById(R.id.no).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	/**
	 * Removes a client from the fleet. Leaving and dissolving pass the player's own id, kicking
	 * passes the member's id. A dialog is passed only when it should close on success and stay
	 * open on failure. The confirm dialogs hide themselves first and pass null.
	 */
	private void removeFleetMember(long user, final Dialog dialog) {
	
		FleetActionRequest request = new FleetActionRequest();
		request.setClientID(user);
		request.setFleetAction(FleetAction.REMOVE_FLEET_MEMBER);
		
		server.enqueue(new RequestTask(ServerConnection.fleetActionUrl, request, FleetActionResponse.class, new CallbackReceiver() {			
			@Override
			public void onResponseReceved(Externalizable result) {
				busyFlag = false;
				
				if (result != null) {
					
					FleetActionResponse response = (FleetActionResponse) result;
				
					if (response.getBodyType() == BodyType.VALID) {
						
						if (dialog != null) {
							dialog.dismiss();
						}
						
						// When the server answers that the whole fleet is gone, a REMOVE_FLEET
						// action follows. Its valid response clears the fleet info and
						// force-closes the panel.
						if (response.getFleetAction() == FleetAction.REMOVE_FLEET) {
							sendFleetAction(FleetAction.REMOVE_FLEET, 0);
						
						}
					} 
				}
			}
		}));
	}
	
	private void requestClientProfile(long id) {
		
		ClientProfileRequest request = new ClientProfileRequest();
		request.setUserId(id);
		
		server.enqueue(new RequestTask(ServerConnection.clientProfileUrl, request, ClientProfileResponse.class, new ClientProfileResponseListener(FleetTab.this)));
	}
	
	private void showInviteDialog(final long clientID) {
		
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.invite_eskadra_dialog);
		dialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		// The dialog is prefilled with the last invite text that was sent successfully.
		final String message = preferences.getString("inviteMessage", null);
		final EditText messageText = (EditText) dialog.findViewById(R.id.message);
		messageText.setText(message);
		dialog.findViewById(R.id.yes).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sendInvite(clientID, messageText.getText().toString(), dialog);
			}
			
		});
		dialog.findViewById(R.id.no).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	private void sendInvite(long userID, final String message, final Dialog dialog) {	
		
		SendInviteRequest request = new SendInviteRequest();
		request.setReceiverID(userID);
		request.setMessage(message);
		
		server.enqueue(new RequestTask(ServerConnection.sendInviteUrl, request, SendInviteResponse.class, new CallbackReceiver() {
			@Override
			public void onResponseReceved(Externalizable result) {
				
				if (result != null) {
					
					SendInviteResponse response = (SendInviteResponse) result;
					
					if (response.getBodyType() == BodyType.VALID) {	
						
						if (dialog != null) {
							dialog.dismiss();
						}
						// The text is saved only after a valid response. After a failure the
						// dialog stays open with the typed text.
						Editor editor = preferences.edit();
						editor.putString("inviteMessage", message);
						editor.commit();
					}
				}
			}
		}));
	}
	
	final void showNotExistFleetDialog() {
		
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.not_exist_eskadra_dialog);
		dialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.hide();
			}
		});
		dialog.findViewById(R.id.yes).setOnClickListener(new OnClickListener() {	
			public void onClick(View v) {
				requestCreateFleet(dialog);
			}
		});
		dialog.findViewById(R.id.no).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.hide();
			}
		});
		dialog.show();
	}
	
	private void requestCreateFleet(final Dialog dialog) {	
		
		CreateFleetRequest request = new CreateFleetRequest();
		server.enqueue(new RequestTask(ServerConnection.createFleetUrl, request, CreateFleetResponse.class, new CallbackReceiver() {
			@Override
			public void onResponseReceved(Externalizable result) {
				
				if (result != null) {
					
					CreateFleetResponse response = (CreateFleetResponse)result;
				
					// The creation dialog closes only on a valid response. After a failure it
					// stays open so the player can retry.
					if (response.getBodyType() == BodyType.VALID) {
						
						dialog.dismiss();
					} 
					
				}
				
			}
		}));
	}
	
	private void showBanDialog(final long userID) {
		
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.moderator_ban_user_dialog);
		dialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.hide();
			}
		});
		final EditText reasonEditText = (EditText) dialog.findViewById(R.id.reasonEditText);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, resources.getStringArray(R.array.banTimesItem));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		final Spinner time = (Spinner) dialog.findViewById(R.id.banTime);
		time.setAdapter(adapter);
		time.setPrompt(resources.getString(R.string.banTimes));
		dialog.findViewById(R.id.yes).setOnClickListener(new OnClickListener() {	
			public void onClick(View v) {
				
				// The spinner position indexes BanUserTime.values() directly. The entries of
				// R.array.banTimesItem must be in the same order as the enum constants, and there
				// must not be more entries than constants.
				BanUserTime banTime = BanUserTime.values()[time.getSelectedItemPosition()];
				banClient(userID, banTime, reasonEditText.getText().toString());
				dialog.hide();
			}
		});
		dialog.findViewById(R.id.no).setOnClickListener(new OnClickListener() {	
			public void onClick(View v) {
				dialog.hide();
			}
		});
		if (!activity.isFinishing()) {
			dialog.show();
		}
	}
	
	private void banClient(long userId, BanUserTime banTime, String reason) {
		
		BanClientRequest request = new BanClientRequest();
		request.setBanUserId(userId);
		request.setForumBanUserTime(banTime);
		request.setReason(reason);
		server.enqueue(new RequestTask(ServerConnection.banClientUrl, request, BanClientResponse.class, new CallbackReceiver() {
			@Override
			public void onResponseReceved(Externalizable result) {
				
				if (result != null) {
					
					BanClientResponse response = (BanClientResponse)result;
					// The body type's message is shown whether the ban succeeded or failed.
					activity.showMessageDialog(response.getBodyType().getErrorMessage());
				}
			}
		}));
	}
	
	private void removeFriend(long selfId, final long otherId) {
		
		FriendsContainerRequest request = new FriendsContainerRequest();
		request.setFriendsRequestType(FriendsRequestType.REMOVE_FRIEND);
		request.setSelfId(selfId);
		request.setOtherId(otherId);
		server.enqueue(new RequestTask(ServerConnection.friendsContainerUrl, request, FriendsContainerResponse.class, new CallbackReceiver() {
			@Override
			public void onResponseReceved(Externalizable result) {	
				busyFlag = false;
			}
		}));
	}
	
	private void showAddFriendDialog(final Friend.FriendUnit friend) {
		
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.confirm_dialog);
		dialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.hide();
			}
		});
		TextView askText = (TextView) dialog.findViewById(R.id.title);
		askText.setText(resources.getString(R.string.addFriend, friend.getFriendsLogin()));
		dialog.findViewById(R.id.yes).setOnClickListener(new OnClickListener() {	
			public void onClick(View v) {
				dialog.hide();
				// The request is sent with an empty message and its response is not read.
				sendFriendRequest(userId, friend.getFriendsID(), "");
			}
		});
		dialog.findViewById(R.id.no).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.hide();
			}
		});
		if (!activity.isFinishing()) {
			dialog.show();
		}
	}
	
	private void sendFriendRequest(long selfId, final long otherId, String message) {
		
		FriendsContainerRequest request = new FriendsContainerRequest();
		request.setFriendsRequestType(FriendsRequestType.FRIEND_REQUEST);
		request.setSelfId(selfId);
		request.setOtherId(otherId);
		server.enqueue(new RequestTask(ServerConnection.friendsContainerUrl, request, FriendsContainerResponse.class, new CallbackReceiver() {
			@Override
			public void onResponseReceved(Externalizable result) {	
			}
		}));
	}
	
	private void showRemoveFriendDialog(final Friend.FriendUnit friend) {
		
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.confirm_dialog);
		dialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.hide();
			}
		});
		TextView askText = (TextView) dialog.findViewById(R.id.title);
		askText.setText(resources.getString(R.string.removeFriend, friend.getFriendsLogin()));
		dialog.findViewById(R.id.yes).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.hide();
				removeFriend(userId, friend.getFriendsID());
			}
			
		});
		dialog.findViewById(R.id.no).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.hide();
			}
		});
		if (!activity.isFinishing()) {
			dialog.show();
		}
	}
}
