/*
 * Runs the social tab of the game client: a main button screen (contentView) opens one layer at a
 * time, such as news, rating, friends, messages, support or a player profile, by hiding that
 * screen and showing the layer, and onBack or resetLayouts undo it. Each request method fills a
 * request bean, enqueues a RequestTask on serverConnection and hands it a listener built around
 * this fragment. Paged requests ask for 10 entries from a start offset. Shared state drives the
 * screens: friendsRequestType, friendSearchLogin, the current rating type kept in RatingUtils, the
 * tags on the friends tab buttons, and the three return flags that onBack reads when leaving a
 * profile. All views are resolved in the constructor, so the show and request methods can be
 * called at any time afterwards.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.RequestTask;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.adapters.DialogMessageAdapter;
import com.talbevan.piratesfight.client.adapters.FriendListAdapter;
import com.talbevan.piratesfight.client.adapters.IgnoreListAdapter;
import com.talbevan.piratesfight.client.adapters.MailAdapter;
import com.talbevan.piratesfight.client.adapters.RatingAdapter;
import com.talbevan.piratesfight.client.adapters.SupportMessageAdapter;
import com.talbevan.piratesfight.client.bean.client.BanClientRequest;
import com.talbevan.piratesfight.client.bean.client.BanClientResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientProfileRequest;
import com.talbevan.piratesfight.client.bean.client.ClientProfileResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.client.News;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetRequest;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionRequest;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteRequest;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;
import com.talbevan.piratesfight.client.bean.forum.BanUserTime;
import com.talbevan.piratesfight.client.bean.friends.Friend;
import com.talbevan.piratesfight.client.bean.friends.Friend.FriendUnit;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerRequest;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsRequestType;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;
import com.talbevan.piratesfight.client.bean.friends.RatingRequest;
import com.talbevan.piratesfight.client.bean.friends.RatingResponse;
import com.talbevan.piratesfight.client.bean.friends.RatingType;
import com.talbevan.piratesfight.client.bean.friends.RatingUnit;
import com.talbevan.piratesfight.client.bean.friends.RatingUnit.RatingItem;
import com.talbevan.piratesfight.client.bean.friends.RatingUtils;
import com.talbevan.piratesfight.client.bean.game.statistic.Statistic;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend.Message;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageType;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainerRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainerResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesRequestType;
import com.talbevan.piratesfight.client.bean.support.SupportRequest;
import com.talbevan.piratesfight.client.bean.support.SupportResponse;
import com.talbevan.piratesfight.client.bean.support.SupportSendRequest;
import com.talbevan.piratesfight.client.bean.support.SupportSendResponse;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.currency.DateUtils;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.net.StorageManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * This is the social tab. It holds the main button screen and the news, rating, friends, messages,
 * support and profile layers. Opening a layer hides contentView, and onBack handles back
 * navigation between them.
 */
public class RatingFragment extends TreeTabBase {
	/**
	 * Views of the profile layer, looked up in initProfileViews; the private text fields that
	 * follow are written only by showStatistic.
	 */
	ImageView profileAvatar;
	TextView profileUserName;
	private TextView profileLevelText;
	private TextView profileExperienceText;
	private TextView profileBattlesText;
	private TextView profileWinText;
	private TextView profileFragsPvpText;
	private TextView profileMoneyPvpText;
	private TextView profileFragsBattleText;
	private TextView profileMaxFragsBattleText;
	private TextView profileMoneyAveragePvpText;
	private TextView profileDamagePvpText;
	private TextView profileMaxDamagePvpText;
	private TextView profileExperiencePvpText;
	private TextView profileExperienceAveragePvpText;
	private TextView profileMaxExperiencePvpText;
	TextView profilePlayerLevel;

	ImageView profileFleetIcon;
	TextView profileFleetText;
	ImageView profileFriendsIcon;
	TextView profileFriendsText;
	EditText friendsSearchEdit;
	TextView newsTextView;
	View contentView;
	View supportLayout;
	private View newsLayout;
	View dialogsLayout;
	View dialogsEmptyView;
	View dialogMessagesLayout;
	View ratingLayout;
	View friendsLayout;
	View friendsHeader;
	View profileLayout;
	View socialWrapper;
	View socialFriendsWrapper;
	EditText messageEditText;
	EditText profileMessageEdit;
	EditText supportEditText;
	View requestFriendButton;
	TextView friendsEmptyText;
	/**
	 * friendsListView and supportView are replaced with a new adapter each time showFriendsList or
	 * showSupport runs. ratingView, dialogsView and dialogMessagesView are created once in the
	 * init methods and reused.
	 */
	FriendListAdapter friendsListView;
	private IgnoreListAdapter ignoreListView;
	MailAdapter dialogsView;
	DialogMessageAdapter dialogMessagesView;
	SupportMessageAdapter supportView;
	RatingAdapter ratingView;
	/**
	 * Login sent with SEARCH_FRIENDS page requests; while it is null, requestFriendsPage queues
	 * nothing for that type.
	 */
	String friendSearchLogin;
	/**
	 * Selects which list requestFriendsPage loads and which title the add and remove friend
	 * dialogs show. showFriends sets it to GET_FRIENDS_MY. requestFriendsPage switches on it, so
	 * it must be non-null before the first page request or the switch throws.
	 */
	FriendsRequestType friendsRequestType;
	View messagesLayout;
	View profilePlayerView;
	View profileStatisticView;
	View profileFleetView;
	View profileIgnoreView;
	View profileFriendsView;
	View profileMessageSend;
	LinearLayout profileAwardView;
	View profileBanView;
	View profileAwardScroll;
	/**
	 * This is set by openFriendsTab and cleared by the next onBack.
	 */
	private boolean skipBackOnce;
	private Animation messageIconAnimation;
	private TextView headerGoldText;
	private TextView headerSilverText;
	private TextView headerClientExpText;
	private TextView headerShipExpText;
    View profilePlayerButton;
    View profileAwardsButton;
    View profileStatisticButton;
    private View mainFriendsButton;
    private View mainNewsButton;
    private View mainMessagesButton;
    private View mainForumButton;
    private View mainRatingButton;
    private View mainSupportButton;
    View ratingFriendsButton;
    View ratingMyPositionButton;
    View ratingTop10Button;
    View findFriendsButton;
    View ignoreListButton;
    View myFriendsButton;
    View newsArrowRight;
    View newsArrowLeft;
    View friendsIcon;
    View messageIcon;
    Animation friendsIconAnimation;
	/**
	 * Local copy of the cached news, refilled from the StorageManager news cache in initNewsViews
	 * and showNews; it keeps its old contents when the cache returns null.
	 */
	List<News> newsList = new ArrayList<News>();
	/**
	 * Set to the list size whenever the list is non-empty; showNews compares it with the size to
	 * decide which arrow to show.
	 */
	int newsIndex;
	/**
	 * Read in this class only by the profile branch of onBack, which clears the flag it acts on;
	 * resetLayouts clears all three. If none is set, back from a profile only hides the profile
	 * layer.
	 */
	boolean returnToRating;
	boolean returnToMessages;
	boolean returnToFriends;


	public RatingFragment(TabsMainActivity parentActivity, View parentView) {
		super(parentActivity, parentView);

		// Runs inside the constructor, so every view field is looked up before any show, request
		// or back method can use it.
		initViews();
	}
	
	/**
	 * All child views are looked up once, here. The show and onBack methods assume every field
	 * set here is non-null.
	 */
	private void initViews() {
		initMainButtons();
		initRatingViews();
		initFriendsViews();
		initNewsViews();
		initMessageViews();
		initSupportViews();
		initProfileViews();
	}
	
	private void initMainButtons() {
		// contentView is the main button screen: every show method hides it and every return path
		// in onBack and resetLayouts makes it visible again.
		contentView = findChildView(R.id.social_content_view);
		
		//анимация иконок
		friendsIconAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_scale);
		// Two separate Animation instances are loaded so the friends and message icons can be
		// started and cleared independently in update and onBack.
		messageIconAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_scale);
		friendsIcon = findChildView(R.id.friends_icon);
		messageIcon = findChildView(R.id.message_icon);
        //общий обертка для всех экранов фрагмента
        socialWrapper = findChildView(R.id.socialWrapper);
        socialFriendsWrapper = findChildView(R.id.socialFriendsWrapper);
        //форум
        mainForumButton = findChildView(R.id.social_main_button_forum);
        mainForumButton.setOnClickListener(new ForumOpenListener(this));
		//рейтинг
		mainRatingButton = findChildView(R.id.social_main_button_rating);
		mainRatingButton.setOnClickListener(new ShowListClickListener(this));
		//друзья
		mainFriendsButton = findChildView(R.id.social_main_button_friends);
		mainFriendsButton.setOnClickListener(new ShowPanelsClickListener(this));
		//новости
		mainNewsButton = findChildView(R.id.social_main_button_news);
		mainNewsButton.setOnClickListener(new ShowPanelClickListener(this));
		//сообщения
		mainMessagesButton = findChildView(R.id.social_main_button_messages);
		mainMessagesButton.setOnClickListener(new ShowSearchClickListener(this));
		//поддержка
		mainSupportButton = findChildView(R.id.social_main_button_support);
		mainSupportButton.setOnClickListener(new ShowPanelClickListener2(this));
	}
	
	private void initProfileViews() {
        // The player, awards and statistic buttons wired below get listeners built around this
        // fragment; the statistic text views found at the end of this method are filled by
        // showStatistic.
        profileLayout = findChildView(R.id.diff_profile_layout);
        profileAvatar = (ImageView) findChildView(R.id.diff_avatar);
        profileUserName = (TextView) findChildView(R.id.userName);
        profilePlayerLevel = (TextView) findChildView(R.id.playerLevel);
        profileMessageEdit = (EditText) findChildView(R.id.messageEditText);
        profileMessageSend = findChildView(R.id.messageSend);
        profileIgnoreView = findChildView(R.id.ignoreView);
        profileFleetIcon = (ImageView) findChildView(R.id.fleetIcon);
        profileFleetView = findChildView(R.id.fleetView);
        profileFleetText = (TextView) findChildView(R.id.textFleet);
        profileFriendsIcon = (ImageView) findChildView(R.id.friendsIcon);
        profileFriendsText = (TextView) findChildView(R.id.textFriends);
        profileFriendsView = findChildView(R.id.friendsView);
        profileBanView = findChildView(R.id.banView);
        profileAwardView = (LinearLayout) findChildView(R.id.diffAwardView);
        profileAwardScroll = findChildView(R.id.diffAwardViewScroll);
        
        profilePlayerView = findChildView(R.id.diffPlayerView);
        profileStatisticView = findChildView(R.id.statistic_view);
        profilePlayerButton = findChildView(R.id.diffPlayer);
        profilePlayerButton.setOnClickListener(new ProfileTabClickListener(this));
        profileAwardsButton = findChildView(R.id.diffAwards);
        profileAwardsButton.setOnClickListener(new AwardsTabClickListener2(this));
        profileStatisticButton = findChildView(R.id.diffStatistic);
        profileStatisticButton.setOnClickListener(new SettingsTabClickListener2(this));
        
        profileLevelText = (TextView) findChildView(R.id.profileLevel);
        profileExperienceText = (TextView) findChildView(R.id.profileExperience);
        profileBattlesText = (TextView) findChildView(R.id.profileBattles);
        profileWinText = (TextView) findChildView(R.id.profileWin);
        profileFragsPvpText = (TextView) findChildView(R.id.profileFragsPvP);
        profileMoneyPvpText = (TextView) findChildView(R.id.profileMoneyPvP);
        profileFragsBattleText = (TextView) findChildView(R.id.profileFragsBattlePvP);
        profileMaxFragsBattleText = (TextView) findChildView(R.id.profileMaxFragsBattlePvP);
        profileMoneyAveragePvpText = (TextView) findChildView(R.id.profileMoneyAveragePvP);
        profileDamagePvpText = (TextView) findChildView(R.id.profileDamagePvP);
        profileMaxDamagePvpText = (TextView) findChildView(R.id.profileMaxDamagePvP);
        profileExperiencePvpText = (TextView) findChildView(R.id.profileExperiencePvP);
        profileExperienceAveragePvpText = (TextView) findChildView(R.id.profileExperienceAveragePvP);
        profileMaxExperiencePvpText = (TextView) findChildView(R.id.profileMaxExperiencePvP);
	}
	
	/**
	 * Отображает статистику игрока {@link Statistic} 
	 */
	final void showStatistic() {
        // The numbers come from FriendsUtils.getStatistic at call time, not from a request made
        // here, so they show whatever that holder has when the method runs.
        headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        title.setText(resources.getString(R.string.statistic));

        Statistic statistic = FriendsUtils.getStatistic();

        profileLevelText.setText(String.valueOf(statistic.getLevel()));
        // The concatenation happens inside the String.valueOf call, so experience 120 with
        // next-level value 200 shows as 120/200.
        profileExperienceText.setText(String.valueOf(statistic.getExperience() + "/" + statistic.getExperienceNext()));
        //вычисляем количество игр
        int battles = statistic.getCountWinMaps() + statistic.getCountLoseMaps();
        //делитель для средних значений, не равен нулю
        int divider = battles;
        // With no finished maps the divider becomes 1, so every average equals its total instead
        // of dividing by zero; for example, 0 wins and 0 losses show 0 battles, and money 0 shows
        // an average of 0.
        if(divider == 0) {
        	divider = 1;
        }
        profileBattlesText.setText(String.valueOf(battles));
        profileWinText.setText(String.valueOf(statistic.getCountWinMaps()));
        profileFragsPvpText.setText(String.valueOf(statistic.getFragsPVP()));
        profileMoneyPvpText.setText(String.valueOf(statistic.getMoneyPVP()));
        // Only frags per battle uses float division, formatted with one optional decimal: 10 frags
        // over 4 battles shows 2.5, while 9 over 3 shows 3 because the pattern drops a zero
        // fraction.
        profileFragsBattleText.setText(String.valueOf(new DecimalFormat("#.#").format(statistic.getFragsPVP()/(float)divider)));
        profileMaxFragsBattleText.setText(String.valueOf(statistic.getMaxFragsPVP()));
        // Money and experience averages use integer division and drop the remainder: 250 money
        // over 4 battles shows 62.
        profileMoneyAveragePvpText.setText(String.valueOf(statistic.getMoneyPVP()/divider));
        profileDamagePvpText.setText(String.valueOf(statistic.getDamage()));
        profileMaxDamagePvpText.setText(String.valueOf(statistic.getMaxDamage()));
        // This field shows the same getExperience value that also appears in the level progress
        // line above.
        profileExperiencePvpText.setText(String.valueOf(statistic.getExperience()));
        profileExperienceAveragePvpText.setText(String.valueOf(statistic.getExperience()/divider));
        profileMaxExperiencePvpText.setText(String.valueOf(statistic.getMaxExperience()));
	}
	
	private void initRatingViews() {
		ratingLayout = findChildView(R.id.rating_layout);
		
		//рейтинг ТОП10
		ratingTop10Button = findChildView(R.id.ratingTop10);
		ratingTop10Button.setOnClickListener(new Top10TabClickListener(this));
		//Мой рейтинг
		ratingMyPositionButton = findChildView(R.id.ratingMyPosition);
		ratingMyPositionButton.setOnClickListener(new MyPositionTabClickListener(this));
		//Люди из друзей
		ratingFriendsButton = findChildView(R.id.ratingFriends);
		ratingFriendsButton.setOnClickListener(new FriendsTabClickListener(this));
		
		// The rating adapter is created once and reused; showRating clears its items before each
		// display. Clicks on items go to a RatingItemListener built around this fragment.
		ratingView = new RatingAdapter(new RatingItemListener(this));
	}
	
	final void showMessages() {
		//изменение фона
		headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		title.setText(resources.getString(R.string.personalMessage));
        //скрываем сообщение об отсутствии диалогов и загружаем их
		dialogsEmptyView.setVisibility(View.GONE);
		dialogsLayout.setVisibility(View.VISIBLE);
		// initialize runs on every showMessages call, using dialogsLayout as its container and
		// R.string.empty for the empty text.
		dialogsView.initialize(activity, dialogsLayout, R.string.empty);
		
		contentView.setVisibility(View.GONE);
		messagesLayout.setVisibility(View.VISIBLE);
	}

    /**
     * Переход для показа профиля игрока
     * @param id
     */
	void showProfile(long id) {
        //в родительском активити поставить заглушку
		activity.setProgressVisible(true);
		// The rating list and the friends wrapper are hidden at once, but profileLayout itself is
		// not made visible in this method.
		ratingLayout.setVisibility(View.GONE);
		socialFriendsWrapper.setVisibility(View.GONE);
        //выполнить запрос на получение профиля
		requestProfile(id);
	}

    /**
     * Получение информации об игроке с сервера
     * @param id
     */
    void requestProfile(long id) {
        ClientProfileRequest request = new ClientProfileRequest();
        // The user id is the only field set on the request; the queued task is given a
        // ProfileResponseListener built around this fragment.
        request.setUserId(id);
        serverConnection.enqueue(new RequestTask<ClientProfileRequest, ClientProfileResponse>(ServerConnection.clientProfileUrl, request,
                ClientProfileResponse.class, new ProfileResponseListener(this)));
    }

    /**
     * Инициализация вьюшек на вкладку друзей
     */
	private void initFriendsViews() {
		ClientData data = app.getClientData();
		// Reads the ship at ClientUtils.getShipIndex from the client's ship list and casts it to
		// Ship. This runs during construction, so the index must be valid for that list or the
		// fragment cannot be built.
		Ship ship = (Ship) data.getShipList().get(ClientUtils.getShipIndex());

        //общий вид
		friendsLayout = findChildView(R.id.friends_layout);
		friendsHeader = findChildView(R.id.header_friends);
		// Включить информацию об игроке на заголовок
		headerGoldText = (TextView) friendsHeader.findViewById(R.id.ship_info_gold);
		headerSilverText = (TextView) friendsHeader.findViewById(R.id.ship_info_silver);
		headerClientExpText = (TextView) friendsHeader.findViewById(R.id.ship_info_client_exp);
		headerShipExpText = (TextView) friendsHeader.findViewById(R.id.ship_info_ship_exp);
		//заполнение данными
		headerGoldText.setText(String.valueOf(data.getPearls()));
		headerSilverText.setText(String.valueOf(data.getCoins()));
		headerClientExpText.setText(String.valueOf(data.getFreeExperience()));
		headerShipExpText.setText(String.valueOf(ship.getShipExperience()));

        //сообщение об отсутствии друзей
        friendsEmptyText = (TextView) findChildView(R.id.friendsEmpty);
        //друзья
        myFriendsButton = findChildView(R.id.myFriends);
        myFriendsButton.setOnClickListener(new MyFriendsTabClickListener(this));
		//заявки в друзья
		requestFriendButton = findChildView(R.id.requestFriend);
		requestFriendButton.setOnClickListener(new FriendRequestsTabClickListener(this));
		//игнор лист
		ignoreListButton = findChildView(R.id.ignoreList);
		ignoreListButton.setOnClickListener(new ThirdTabClickListener2(this));
        //поиск друзей
		friendsSearchEdit = (EditText) findChildView(R.id.search_edit_text);
		friendsSearchEdit.setOnEditorActionListener(new FriendSearchEditorListener(this));
		findFriendsButton = findChildView(R.id.findFriends);
		findFriendsButton.setOnClickListener(new KeyboardToggleClickListener(this));
	}

    /**
     * Отображение списка друзей по умолчанию
     */
	final void showFriends() {
		// topPanel is swapped for friendsHeader while the friends layer is open; onBack and
		// resetLayouts swap them back.
		topPanel.setVisibility(View.GONE);
		friendsHeader.setVisibility(View.VISIBLE);
		
		contentView.setVisibility(View.GONE);
        //отображаем окно друзей
		friendsLayout.setVisibility(View.VISIBLE);
		// Clears any earlier search text every time the friends layer opens.
		friendsSearchEdit.setText(null);

		// A non-null tag on any of the three tab buttons marks a load on that tab, so the method
		// stops after making the layer visible and keeps the current list. Only myFriendsButton is
		// tagged here, and within this class only showIgnoreList clears the ignore-list tag.
		if(myFriendsButton.getTag() != null) {
			return;
		}
		if(requestFriendButton.getTag() != null) {
			return;
		}
		if(ignoreListButton.getTag() != null) {
			return;
		}
			
		// With no tag set, the default tab is My Friends: it is selected, tagged as loading, the
		// request type is set, and the shared container in FriendsUtils is cleared before a fresh
		// adapter is built.
		myFriendsButton.setSelected(true);
		requestFriendButton.setSelected(false);
		ignoreListButton.setSelected(false);
		myFriendsButton.setTag("loading");
		//устанавливаем тип запроса
		friendsRequestType = FriendsRequestType.GET_FRIENDS_MY;
		//сброс друзей
		FriendsUtils.setFriendsContainer(null);
		showFriendsList();
	}
	
	private void initNewsViews() {
		newsLayout = findChildView(R.id.news_layout);
		// getNews may return null; in that case newsList keeps what it already holds, which is
		// empty at construction.
		List<News> newsTemp = StorageManager.getInstance().getNewsCache().getNews();
        if (newsTemp != null) {
            newsList.clear();
			newsList.addAll(newsTemp);
        }

		newsTextView = (TextView) findChildView(R.id.newsTextView);
		newsArrowRight = findChildView(R.id.arrows_right);
		newsArrowRight.setOnClickListener(new NextNewsClickListener(this));
		newsArrowLeft = findChildView(R.id.arrows_left);
		newsArrowLeft.setOnClickListener(new PreviousNewsClickListener(this));

		if (newsList != null && !newsList.isEmpty()) {
			// newsIndex is set to the list size, and both numbers in the title use the size. With
			// 5 cached items the title is the pieceOfNews string, 5, the fromNews string, then 5,
			// while element 0 is displayed.
			newsIndex = newsList.size();
			title.setText(resources.getString(R.string.pieceOfNews) + newsList.size() + resources.getString(R.string.fromNews) + newsList.size());
			// Html.fromHtml renders the news markup, using the activity's image getter for images
			// and no custom tag handler.
			newsTextView.setText(Html.fromHtml(newsList.get(0).getTextNews(), activity.getImageGetter(), null));
        } else {
			newsTextView.setText(R.string.empty);
		}
	}
	
	private void initMessageViews() {
		messagesLayout = findChildView(R.id.messages_layout);
		dialogMessagesLayout = findChildView(R.id.messagesDialogLayout);
		dialogsLayout = findChildView(R.id.dialogsLayout);
		messageEditText = (EditText) findChildView(R.id.editTextMessage);
		
		dialogsEmptyView = findChildView(R.id.dialogsEmpty);
		// The dialogs adapter gets a MessageItemListener built around this fragment; the adapter
		// for messages inside one dialog is built without a listener.
		dialogsView = new MailAdapter(new MessageItemListener(this));
		dialogMessagesView = new DialogMessageAdapter();
	}

	final void showNews() {
		//изменение фона
		headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		title.setText(resources.getString(R.string.news));
        //новости с кэша
        List<News> newsTemp = StorageManager.getInstance().getNewsCache().getNews();
        if (newsTemp != null) {
            newsList.clear();
            newsList.addAll(newsTemp);
        }
        //устанавливаем заголовок и показываем первую новость
		if (newsList != null && !newsList.isEmpty()) {
			newsIndex = newsList.size();
			title.setText(resources.getString(R.string.pieceOfNews) + newsList.size() + resources.getString(R.string.fromNews) + newsList.size());
			newsTextView.setText(Html.fromHtml(newsList.get(0).getTextNews(), activity.getImageGetter(), null));
		} else {
			//если список пуст, показываем оповещение
			newsTextView.setText(R.string.empty);
		}
		//переключение видимости стрелок в зависимости от текущей новости
		if (newsIndex <= newsList.size()) {
			newsArrowRight.setVisibility(View.INVISIBLE);
			newsArrowLeft.setVisibility(View.VISIBLE);
		} else {
			newsArrowRight.setVisibility(View.VISIBLE);
			newsArrowLeft.setVisibility(View.INVISIBLE);
		}

		newsLayout.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.GONE);
	}
	
	private void initSupportViews() {
		supportLayout = findChildView(R.id.support_layout);
		// The edit text is searched for only inside supportLayout.
		supportEditText = (EditText) supportLayout.findViewById(R.id.send_support_edit_text);
		supportEditText.setOnEditorActionListener(new MessageSearchEditorListener(this));
	}
	
	final void showRating() {
		//изменение фона
		headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		title.setText(resources.getString(R.string.social_rating));

		// The rating type lives in RatingUtils and is shared. It is reset to top 10 here, so
		// requestRating and updateRatingList use that list until a tab listener changes the type.
		RatingUtils.setCurrentRatingType(RatingType.RATING_TOP10);
        //сброс рейтинга
		ratingView.clearItems();
		ratingView.initialize(activity, ratingLayout, R.string.empty);

		ratingTop10Button.setSelected(true);
		ratingFriendsButton.setSelected(false);
		ratingMyPositionButton.setSelected(false);

		ratingLayout.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.GONE);
	}

    /**
     * Отображение экрана поддержки
     */
	final void showSupport() {
		headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		title.setText(resources.getString(R.string.social_support));

		// A new adapter and callback are built on every call. The adapter gets 0 where the other
		// adapters receive R.string.empty.
		supportView = new SupportMessageAdapter();
		supportView.setCallback(new SupportItemListener(this));
		supportView.initialize(activity, supportLayout, 0);
		
		supportLayout.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.GONE);
	}
	
	@Override
	public void show() {
		// After the base show, the header and title are cleared, and the final resetLayouts brings
		// back the main button screen.
		super.show();
		headerView.setBackgroundDrawable(null);
		topPanel.setVisibility(View.VISIBLE);
		title.setText(null);
		
		// The social tutorial hint is offered only while the tutorialTabSocialFinished preference
		// is false. The flag is written even when the dialog was skipped because the activity is
		// finishing.
		if (!prefs.getBoolean("tutorialTabSocialFinished", false)) {
	    	final Dialog dialog = new Dialog(activity, R.style.MyDialog);
	        // The feature has to be requested before
	        // setContentView, because Android rejects window features once content has been added.
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.hint_dialog);
	        dialog.findViewById(R.id.close).setOnClickListener(new DismissDialogClickListener5(this, dialog));
	        ((TextView) dialog.findViewById(R.id.title)).setText(resources.getString(R.string.tutorial_6));
	        dialog.findViewById(R.id.yes).setOnClickListener(new DialogDismissListener7(this, dialog));
	        // Dialog.show on a finishing activity can fail with a window token error, so the
	        // dialog is not shown then.
	        if (!activity.isFinishing()) {
	        	dialog.show();
	        }
            PrefsStore.putValue("tutorialTabSocialFinished", true);
		}
		// resetLayouts also shows contentView and clears the return flags, so the tab reopens on
		// the button screen after show.
		contentView.setVisibility(View.VISIBLE);
		resetLayouts();
	}

    @Override
    public void onReset() {
        // Hides every layer, then refreshes the activity's icon animations and this fragment's own
        // friends and message icons.
        super.onReset();
        resetLayouts();
        activity.updateIconAnimations();
        update();
    }

    /**
     * Включить анимацию иконок для уведомлений
     */
	public void update() {
		ClientData data = app.getClientData();
		// A pending friend request count above zero starts the pulse on the friends icon; zero
		// removes the icon's animation with setAnimation(null). The message icon follows the same
		// rule with the unread dialog count.
		if (data.getRequestCountFriends() > 0) {
			friendsIcon.startAnimation(friendsIconAnimation);
		} else {
			friendsIcon.setAnimation(null);
		}
		if (data.getRequestCountUnreadDialog() > 0) {
			messageIcon.startAnimation(messageIconAnimation);
		} else {
			messageIcon.setAnimation(null);
		}
	}

    /**
     * Скрыть все слои на вкладке
     */
    private void resetLayouts() {
        // Also resets the shared header state, so the next layer opened starts with an empty title
        // and no header background.
        headerView.setBackgroundDrawable(null);
        title.setText(null);
        topPanel.setVisibility(View.VISIBLE);
        friendsHeader.setVisibility(View.GONE);
        socialWrapper.setVisibility(View.GONE);
        supportLayout.setVisibility(View.GONE);
        newsLayout.setVisibility(View.GONE);
        ratingLayout.setVisibility(View.GONE);
        messagesLayout.setVisibility(View.GONE);
        dialogMessagesLayout.setVisibility(View.GONE);
        friendsLayout.setVisibility(View.GONE);
        profileLayout.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        socialFriendsWrapper.setVisibility(View.GONE);
        // Clearing the flags stops a later back press from a profile from restoring a layer left
        // over from an earlier visit.
        returnToFriends = false;
        returnToMessages = false;
        returnToRating = false;
    }

    @Override
	public void hide() {
		super.hide();
		resetLayouts();
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(friendsSearchEdit.getWindowToken(), 0);
	}
	
	@Override
	public void onBack() {
		// skipBackOnce is set only by openFriendsTab. The first back after that goes straight to
		// the base onBack, whatever layer is showing, and the flag is then cleared.
		if (skipBackOnce) {
			skipBackOnce = false;
			super.onBack();
		} else if (supportLayout.isShown()) {
			headerView.setBackgroundDrawable(null);
			title.setText(null);
			contentView.setVisibility(View.VISIBLE);
			socialWrapper.setVisibility(View.GONE);
			supportLayout.setVisibility(View.GONE);
		} else if (newsLayout.isShown()) {
			headerView.setBackgroundDrawable(null);
			title.setText(null);
			contentView.setVisibility(View.VISIBLE);
			newsLayout.setVisibility(View.GONE);
			socialWrapper.setVisibility(View.GONE);
		} else if (friendsLayout.isShown()) {
            //возврат со списка друзей на главный экран
			contentView.setVisibility(View.VISIBLE);
			topPanel.setVisibility(View.VISIBLE);
			headerView.setBackgroundDrawable(null);
			title.setText(null);
			friendsLayout.setVisibility(View.GONE);
			friendsHeader.setVisibility(View.GONE);
			socialWrapper.setVisibility(View.GONE);
			socialFriendsWrapper.setVisibility(View.GONE);
		} else if (dialogsLayout.isShown()) {
			contentView.setVisibility(View.VISIBLE);
			topPanel.setVisibility(View.VISIBLE);
			headerView.setBackgroundDrawable(null);
			title.setText(null);
			messagesLayout.setVisibility(View.GONE);
			socialWrapper.setVisibility(View.GONE);
		} else if (ratingLayout.isShown()) {
			contentView.setVisibility(View.VISIBLE);
			topPanel.setVisibility(View.VISIBLE);
			headerView.setBackgroundDrawable(null);
			title.setText(null);
			ratingLayout.setVisibility(View.GONE);
			socialWrapper.setVisibility(View.GONE);
		} else if (dialogMessagesLayout.isShown()) {
			title.setText(resources.getString(R.string.personalMessage));
			dialogsLayout.setVisibility(View.VISIBLE);
			dialogMessagesLayout.setVisibility(View.GONE);
		} else if (profileLayout.isShown()) {
            //возращение в зависимости от того, с какого экрана зашли в профиль
			if (returnToRating) {
				// The first flag that is set, in the order rating, friends, messages, picks the
				// target layer, and that flag is cleared as it is used.
				returnToRating = false;
				ratingLayout.setVisibility(View.VISIBLE);
				title.setText(resources.getString(R.string.social_rating));
			} else if (returnToFriends) {
				returnToFriends = false;
				friendsLayout.setVisibility(View.VISIBLE);
				friendsHeader.setVisibility(View.VISIBLE);
				socialWrapper.setVisibility(View.VISIBLE);
				socialFriendsWrapper.setVisibility(View.VISIBLE);
				title.setText(null);
				// Mirrors showFriends, which hides topPanel while friendsHeader is visible.
				topPanel.setVisibility(View.GONE);
			} else if (returnToMessages) {
				returnToMessages = false;
				title.setText(resources.getString(R.string.personalMessage));
				messagesLayout.setVisibility(View.VISIBLE);
			}
			// profileLayout is hidden in this branch even when no return flag is set; in that case
			// only layers that were already visible stay on screen.
			profileLayout.setVisibility(View.GONE);
		} else {
			super.onBack();
		}
		// Runs after every branch, including the base onBack. The activity's icon animations are
		// refreshed, and the message icon animation is removed when there are no unread dialogs.
		activity.updateIconAnimations();
		if (app.getClientData().getRequestCountUnreadDialog() == 0) {
			messageIcon.setAnimation(null);
		}
	}
	
	public void openFriendsTab() {
		// The flag must be set before performClick. The click runs the friends button listener
		// synchronously, and the next back press then leaves through the base onBack.
		skipBackOnce = true;
		mainFriendsButton.performClick();
	}

    /**
     * Принимает спиок друзей/заявок и преобразует в адаптируемый список
     * @param type
     * @param myFriendsList
     * @return
     */
	List<FriendUnit> filterFriends(FriendsRequestType type, List<Friend> myFriendsList) {
		// Builds one FriendUnit per Friend in input order; an empty input gives an empty list, and
		// a null input throws from the for-each loop.
		List<FriendUnit> filterFriends = new ArrayList<FriendUnit>();
		for (Friend friend : myFriendsList) {
			FriendUnit unit = new FriendUnit();
			unit.setFriendId(friend.getFriendId());
			if (friend.getOnline()) {
				// The online and offline images are stored as the decimal string form of their
				// drawable resource ids.
				unit.setImgOnOff(Integer.toString(R.drawable.online));
			} else {
				unit.setImgOnOff(Integer.toString(R.drawable.offline));
			}
			unit.setOnline(friend.getOnline());
			unit.setFriendsLogin(friend.getFriendLogin());
			unit.setFriend(friend.isFriend());
			// The request flag is set only for GET_FRIENDS_REQUESTS; other types keep the unit's
			// default.
			if (type == FriendsRequestType.GET_FRIENDS_REQUESTS) {
				unit.setRequest(true);
			}
			// Last visit dates are formatted only for my-friends and search results; friend
			// requests and other types leave that field unset.
			if (type == FriendsRequestType.GET_FRIENDS_MY || type == FriendsRequestType.SEARCH_FRIENDS) {
				unit.setLastVisitDate(DateUtils.formatDate(app.toDate(friend.getLastVisitDate())));
			}
			filterFriends.add(unit);
		}
		return filterFriends;
	}

    /**
     * Запрос списка друзей/заявок
     * @param start
     */
	public void requestFriendsPage(int start) {
		FriendsContainerRequest request = new FriendsContainerRequest();
		request.setFriendsRequestType(friendsRequestType);
		// Only SEARCH_FRIENDS adds a field; other types go on with just the type set.
		switch (friendsRequestType) {
		//поиск друзей
		case SEARCH_FRIENDS:
			// Without a search login no request is queued at all, so no callback runs for this
			// page.
			if(friendSearchLogin == null) {
				return;
			}
			request.setFriendSearchLogin(friendSearchLogin);
			break;
		}
		// The page size is fixed at 10, and the same start value goes both into the request and to
		// the FriendsCallback.
		request.setLimit(10);
		request.setStart(start);
		
		serverConnection.enqueue(new RequestTask<FriendsContainerRequest, FriendsContainerResponse>(ServerConnection.friendsContainerUrl,
				request, FriendsContainerResponse.class, new FriendsCallback(this, start)));
	}

    /**
     * Получение с сервера список протокола переписки
     * @param start
     */
	public void requestDialogsPage(int start) {
		MessagesContainerRequest request = new MessagesContainerRequest();
		request.setMessagesRequestType(MessagesRequestType.DIALOGS);
		// The dialog list is paged like the friends list, 10 per request from the given start, and
		// the start is also passed to MessagesCallback.
		request.setLimit(10);
		request.setStart(start);
		serverConnection.enqueue(new RequestTask<MessagesContainerRequest, MessagesContainerResponse>
				(ServerConnection.messagesContainerUrl, request, MessagesContainerResponse.class, new MessagesCallback(this, start)));
	}

    /**
     * Отправка запроса на получение списка сообщений для текущего диалога с клиентом
     * @param start
     * @param login
     */
	public void requestDialogMessages(int start, Message login) {
		ClientData data = app.getClientData();
		MessagesContainerRequest request = new MessagesContainerRequest();
		request.setMessagesRequestType(MessagesRequestType.DIALOG_MESSAGES);
		request.setLimit(10);
		request.setStart(start);
		// The parameter named login is a Message; only its message id goes into the request, while
		// the whole message and the current client data go to PrivateMessagesCallback.
		request.setMessageId(login.getMessageId());
		serverConnection.enqueue(new RequestTask<MessagesContainerRequest, MessagesContainerResponse>
				(ServerConnection.messagesContainerUrl, request, MessagesContainerResponse.class,
						new PrivateMessagesCallback(this, login, data)));
	}

    /**
     * Запрос рейтинга на сервер в зависимости от его типа, с указанием выбранных элементов
     * @param startPosition
     * @param selectedPosition
     * @param append Добавлять ли в текущий список или с начала построить
     */
	void requestRating(int startPosition, int selectedPosition, boolean append) {
		RatingRequest request = new RatingRequest();
		// Position and count are sent only for the my-position and friends ratings; a top 10
		// request carries only its type. A selectedPosition of 0 leaves count unset, so
		// startPosition 40 with selectedPosition 0 sends position 40 and no count.
		if(RatingUtils.getCurrentRatingType() == RatingType.RATING_MY_POSITION || RatingUtils.getCurrentRatingType() == RatingType.RATING_FRIENDS) {
			request.setPosition(startPosition);
			if(selectedPosition != 0) {
				request.setCount(selectedPosition);
			}
		}
		request.setRatingType(RatingUtils.getCurrentRatingType());
		// The append flag is not used here and is passed unchanged to RatingCallback.
		serverConnection.enqueue(new RequestTask<RatingRequest, RatingResponse>(ServerConnection.ratingUrl, request,
				RatingResponse.class, new RatingCallback(this, append)));
	}

    /**
     * Заполнение общего списка рейтинга
     * @param append
     */
	void updateRatingList(final boolean append) {
		List<RatingUnit> units = null;
		// Picks the list in RatingUtils that matches the current type; a null list, or a type
		// outside these three cases, gives an empty item list.
		switch(RatingUtils.getCurrentRatingType()) {
		case RATING_FRIENDS:
			units = RatingUtils.getRatingsFriends();
			break;
		case RATING_MY_POSITION:
			units = RatingUtils.getRatingsMyPosition();
			break;
		case RATING_TOP10:
			units = RatingUtils.getRatingsTop10();
			break;
		}
		List<RatingItem> items = new ArrayList<RatingItem>();
		RatingUnit unit;
		RatingItem item;
		if(units!=null) {
		for (int i=0; i<units.size(); i++) {
			unit = units.get(i);
			item = new RatingItem();
			// The position is copied as a string, and the row of the logged-in user is marked by
			// comparing its client id with userId.
			item.setNumber(String.valueOf(unit.getPosition()));
			item.setLogin(unit.getLogin());
			item.setClientID(unit.getClientID());
			if(unit.getClientID() == userId) {
				item.setMe(true);
			}
			items.add(item);
		}
		}
		// The finished list is posted with runOnUiThread, so this method can be called from a
		// background thread; on the UI thread the task runs at once.
		activity.runOnUiThread(new RatingListUpdateTask(this, append, items));
	}

    /**
     * Запрос ткущей переписки на сервер
     * @param start
     */
	void requestSupportPage(int start) {
		SupportRequest request = new SupportRequest();
		// Support history is paged 10 per request, but unlike the friends and dialog pages the
		// start value is not passed to the callback.
		request.setLimit(10);
		request.setStart(start);
		serverConnection.enqueue(new RequestTask<SupportRequest, SupportResponse>(ServerConnection.supportUrl, request,
				SupportResponse.class, new SupportCallback(this)));
	}

    /**
     * Отправить сообщение в поддержку
     * @param supportText
     */
	void sendSupportText(String supportText) {
		SupportSendRequest request = new SupportSendRequest();
		// The text is sent as given; the method itself does no checks for empty text.
		request.setSupportText(supportText);
		serverConnection.enqueue(new RequestTask<SupportSendRequest, SupportSendResponse>(ServerConnection.supportSendUrl, request,
				SupportSendResponse.class, new SupportSendCallback(this)));
	}

	void sendReply(String message, Message messageInfo) {
		MessageSend sendMessage = new MessageSend();
		sendMessage.setText(message);
		sendMessage.setMessageType(MessageType.USER);
		// The reply keeps the current user as sender. When userId equals the original sender, ids
		// and logins are copied as they are; otherwise they are swapped. For sender 7 and receiver
		// 9 with userId 9, the reply goes from 9 to 7.
		if(userId == messageInfo.getSenderId()) {
			sendMessage.setSenderId(messageInfo.getSenderId());
			sendMessage.setSenderLogin(messageInfo.getSenderLogin());
			sendMessage.setReceiverId(messageInfo.getReceiverId());
			sendMessage.setReceiverLogin(messageInfo.getReceiverLogin());
		} else {
			sendMessage.setSenderId(messageInfo.getReceiverId());
			sendMessage.setSenderLogin(messageInfo.getReceiverLogin());
			sendMessage.setReceiverId(messageInfo.getSenderId());
			sendMessage.setReceiverLogin(messageInfo.getSenderLogin());
		}

		MessageSendRequest request = new MessageSendRequest();
		request.setMessage(sendMessage);
		serverConnection.enqueue(new RequestTask<MessageSendRequest, MessageSendResponse>(ServerConnection.messageSendUrl, request,
				MessageSendResponse.class, new MessageSendCallback2(this)));
	}

    /**
     * Отображение списка друзей
     */
	final void showFriendsList() {
		// A new FriendListAdapter is built on each call, so nothing from the previous adapter's
		// items or paging is reused.
		friendsListView = new FriendListAdapter(new FriendUnitClickListener(this));
		friendsListView.initialize(activity, friendsLayout, R.string.empty);

		// The empty-list text is hidden here; within this class only showIgnoreList makes it
		// visible.
		friendsEmptyText.setVisibility(View.GONE);
	}

	final void showIgnoreList() {
		ignoreListView = new IgnoreListAdapter(new IgnoreItemClickListener(this));
		// The adapter starts with an empty list and the loading flag false; ignore items then come
		// from the client data, with no server request.
		ignoreListView.initializeWithItemsAndLoading(activity, friendsLayout, R.string.empty, new ArrayList(), false);
		ClientData data = app.getClientData();
		if (data.getIgnoreItems() == null || data.getIgnoreItems().isEmpty()) {
			friendsEmptyText.setVisibility(View.VISIBLE);
			friendsEmptyText.setText(resources.getString(R.string.ignoreListEmpty));
		} else {
			friendsEmptyText.setText(null);
			// appendItems receives the item count together with the list.
			ignoreListView.appendItems(data.getIgnoreItems().size(), data.getIgnoreItems());
		}
		
		// Clears the ignore tab's tag, which showFriends treats as a load in progress.
		ignoreListButton.setTag(null);
	}

    /**
     * Отобразить окно для отправки сообщения
     * @param userId
     * @param login
     */
	void showSendMessageDialog(final long userId, final String login) {
        //в параметры окна передается, идент клиента, и логин для отобрадения
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        // The userId parameter shadows the field of the same name, so the value passed to
        // SendMessageClickListener2 is the one given to this method, not the logged-in user's id.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_dialog);
        //кнопка закрыть
        dialog.findViewById(R.id.close).setOnClickListener(new ScreenDismissListener(this, dialog));
        //поле для сообщения об ошибке
        final TextView errorTextView = (TextView) dialog.findViewById(R.id.error);
        ((TextView) dialog.findViewById(R.id.sendTo)).setText(resources.getString(R.string.sendTo, login));
        //редактируруемое поле с текстом сообщения
        final EditText ignoreEdit = (EditText) dialog.findViewById(R.id.messageFormEditText);
        //кнопка отправить
		final View sendButton = dialog.findViewById(R.id.submit);
        ignoreEdit.setOnEditorActionListener(new EditorActionClickListener2(this, sendButton));
        // The send listener gets the text field, the error label, the button itself, the target id
        // and the dialog.
        sendButton.setOnClickListener(new SendMessageClickListener2(this, ignoreEdit, errorTextView, sendButton, userId, dialog));
        if (!activity.isFinishing()) {
        	dialog.show();
        }
	}

    /**
     * Отображение диалогового окна для добавления дружбы
     * @param unit
     */
	void showAddFriendDialog(final FriendUnit unit) {
		//инициализация диалога подтверждения добавления в друзья
		Dialog addFriendDialog = new Dialog(activity, R.style.MyDialog);
		addFriendDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		addFriendDialog.setContentView(R.layout.confirm_dialog);
		addFriendDialog.findViewById(R.id.close).setOnClickListener(new ScreenDismissListener2(this, addFriendDialog));
		// Search results get the add-friend title. Every other request type gets the request title
		// and also starts a profile request for that friend before the dialog is shown.
		switch (friendsRequestType) {
		case SEARCH_FRIENDS:
			((TextView) addFriendDialog.findViewById(R.id.title)).setText(resources.getString(R.string.addFriend, unit.getFriendsLogin()));
			break;
		default:
			((TextView) addFriendDialog.findViewById(R.id.title)).setText(resources.getString(R.string.addRequestFriend, unit.getFriendsLogin()));
			requestProfile(unit.getFriendId());
		}
		//принять запрос в друзья
		addFriendDialog.findViewById(R.id.yes).setOnClickListener(new FriendDeleteClickListener(this, addFriendDialog, unit));
		//отклонить запрос в друзья
		addFriendDialog.findViewById(R.id.no).setOnClickListener(new FriendRejectClickListener(this, addFriendDialog, unit));
		if (!activity.isFinishing()) {
			addFriendDialog.show();
		}
	}

	/**
	 * Диалог удаления друга или заявки в друзья
	 * @param unit - см. {@link FriendUnit}
	 */
	void showRemoveFriendDialog(final FriendUnit unit) {
		//создание нового диалогового окна с подтверждением удаления
		Dialog removeFriendDialog = new Dialog(activity, R.style.MyDialog);
		removeFriendDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		removeFriendDialog.setContentView(R.layout.confirm_dialog);
		removeFriendDialog.findViewById(R.id.close).setOnClickListener(new ScreenDismissListener3(this, removeFriendDialog));
		// A pending request gets the remove-request title; every other type, including search,
		// gets the remove-friend title.
		switch (friendsRequestType) {
		case GET_FRIENDS_REQUESTS:
			((TextView) removeFriendDialog.findViewById(R.id.title)).setText(resources.getString(R.string.removeRequestFriend, unit.getFriendsLogin()));
			break;
		default:
			((TextView) removeFriendDialog.findViewById(R.id.title)).setText(resources.getString(R.string.removeFriend, unit.getFriendsLogin()));
			break;
		}
		//кнопка подтверждения удаления
		removeFriendDialog.findViewById(R.id.yes).setOnClickListener(new FriendActionClickListener(this, removeFriendDialog, unit));
		//кнопка неудаления
		removeFriendDialog.findViewById(R.id.no).setOnClickListener(new ScreenDismissListener4(this, removeFriendDialog));
		if (!activity.isFinishing()) {
			removeFriendDialog.show();
		}
	}
	
	void requestAddFriend(long userId, long friendClientId, String login) {
		FriendsContainerRequest request = new FriendsContainerRequest();
		request.setFriendsRequestType(FriendsRequestType.FRIEND_REQUEST);
		// selfId and otherId carry the two client ids; the login argument is not put into the
		// request.
		request.setSelfId(userId);
		request.setOtherId(friendClientId);
		serverConnection.enqueue(new RequestTask<FriendsContainerRequest, FriendsContainerResponse>(ServerConnection.friendsContainerUrl, request,
				FriendsContainerResponse.class, new FriendsContainerResponseListener(this)));
	}

    /**
     * Подтверждение создания эскадры
     * @param clientId
     * @param login
     */
	final void showNotExistFleetDialog(final long clientId, final String login) {
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.not_exist_eskadra_dialog);
        //кнопка закрытия диалога
		dialog.findViewById(R.id.close).setOnClickListener(new ScreenDismissListener5(this, dialog));
        //подтверждение
        dialog.findViewById(R.id.yes).setOnClickListener(new ConfirmClickListener2(this, clientId, login, dialog));
        //не подтверждение
        dialog.findViewById(R.id.no).setOnClickListener(new CancelClickListener(this, dialog));
		dialog.show();
	}

    /**
     * Создание новой эскадры, посылается запрос на сервер
     * @param clientID
     * @param login
     */
	final void createFleet(final long clientID, final String login) {
		// No field is set on the request; clientID and login reach only
		// CreateFleetResponseListener2.
		CreateFleetRequest request = new CreateFleetRequest();
		serverConnection.enqueue(new RequestTask<CreateFleetRequest, CreateFleetResponse>
			(ServerConnection.createFleetUrl, request, CreateFleetResponse.class, new CreateFleetResponseListener2(this, clientID, login)));
	}

    /**
     * Отображение диалогового окна для удаление члена эскадры из списка
     * @param friendId
     * @param friendsLogin
     */
	final void showRemoveMemberDialog(final long friendId, String friendsLogin) {
		Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.remove_member_from_fleet_dialog);
		((TextView) dialog.findViewById(R.id.textRemove)).setText(resources.getString(R.string.removeMemberFromFleet, friendsLogin));
        //кнопка удаления
        dialog.findViewById(R.id.yes).setOnClickListener(new ConfirmDismissClickListener(this, friendId, dialog));
        //кнопка нe удаления
        dialog.findViewById(R.id.no).setOnClickListener(new CloseDialogClickListener5(this, dialog));
		dialog.show();
	}

    /**
     * Удаление участника из эскадры
     * @param friendId
     * @param dialog
     */
	void removeFleetMember(long friendId, Dialog dialog) {
		FleetActionRequest request = new FleetActionRequest();
		// The member's id goes into clientID and is also passed to FleetActionCallback5 together
		// with the confirm dialog.
		request.setClientID(friendId);
		request.setFleetAction(FleetAction.REMOVE_FLEET_MEMBER);
		serverConnection.enqueue(new RequestTask<FleetActionRequest, FleetActionResponse>(ServerConnection.fleetActionUrl, request,
				FleetActionResponse.class, new FleetActionCallback5(this, friendId, dialog)));
	}

    /**
     * Диалог для приглашения в эскадру
     * @param clientID
     */
	void showInviteDialog(final long clientID) {
		Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.invite_eskadra_dialog);
        //кнопка закрыть
		dialog.findViewById(R.id.close).setOnClickListener(new DialogDismissClickListener5(this, dialog));
		//последнее сообщение приглашения
		String lastMessage = prefs.getString("inviteMessage", null);
		// The last saved invite text fills the field; when the preference is absent, null is set
		// and the field shows empty.
		final EditText message = (EditText) dialog.findViewById(R.id.message);
		message.setText(lastMessage);
        //кнопка да
        dialog.findViewById(R.id.yes).setOnClickListener(new InviteSendClickListener(this, message, clientID, dialog));
        //кнопка нет
        dialog.findViewById(R.id.no).setOnClickListener(new CancelDialogClickListener4(this, dialog));
		dialog.show();
	}

	final void sendFleetInvite(final long receiverID, final String message) {
		SendInviteRequest request = new SendInviteRequest();
		// The receiver id and message text are set on the request and passed to
		// FleetInviteCallback as well.
		request.setReceiverID(receiverID);
		request.setMessage(message);
		serverConnection.enqueue(new RequestTask<SendInviteRequest, SendInviteResponse>(ServerConnection.sendInviteUrl, request,
				SendInviteResponse.class, new FleetInviteCallback(this, receiverID, message)));
	}

    /**
     * Блокировка игрока на период времени
     * @param clientId
     */
	void showBanDialog(final long clientId) {
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.moderator_ban_user_dialog);
        //кнопка Закрыть
        dialog.findViewById(R.id.close).setOnClickListener(new HideDialogClickListener(this, dialog));
        //поле для ввода причины
        final EditText reasonEditText = (EditText) dialog.findViewById(R.id.reasonEditText);
        //адаптер для выбираемого из списка времени
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(activity,android.R.layout.simple_spinner_item,
				resources.getStringArray(R.array.banTimesItem));  
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//компонент выбора времени, отобразить всплывающее окно для выбора
		final Spinner spinner = (Spinner)dialog.findViewById(R.id.banTime);
		// The spinner lists the entries of R.array.banTimesItem; BanUserClickListener2 receives
		// the reason field, the spinner, the client id and the dialog.
		spinner.setAdapter(spinnerAdapter);
		spinner.setPrompt(resources.getString(R.string.banTimes));
		//кнопка Да
		dialog.findViewById(R.id.yes).setOnClickListener(new BanUserClickListener2(this, reasonEditText, clientId, spinner, dialog));
		//кнопка Нет
        dialog.findViewById(R.id.no).setOnClickListener(new DismissDialogOnClickListener2(this, dialog));
        if (!activity.isFinishing()) {
        	dialog.show();
        }
	}

    /**
     * Запрос на блокировку игрока с параметрами клиента, время блокировки и причина
     * @param clientID
     * @param time
     * @param reason
     */
	void requestBan(long clientID, BanUserTime time, String reason) {
		BanClientRequest request = new BanClientRequest();
		// The ban target id, the chosen BanUserTime and the reason are the only fields set on the
		// request.
		request.setBanUserId(clientID);
		request.setForumBanUserTime(time);
		request.setReason(reason);
		serverConnection.enqueue(new RequestTask<BanClientRequest, BanClientResponse>(ServerConnection.banClientUrl, request,
				BanClientResponse.class, new BanClientCallback(this)));
	}

    /**
     * Удаление из друзей
     * @param currId
     * @param idFriend
     */
	void requestRemoveFriend(long currId, long idFriend) {
		FriendsContainerRequest request = new FriendsContainerRequest();
		request.setFriendsRequestType(FriendsRequestType.REMOVE_FRIEND);
		// FriendsCallback2 receives the removed friend's id along with the response.
		request.setSelfId(currId);
		request.setOtherId(idFriend);
		serverConnection.enqueue(new RequestTask<FriendsContainerRequest, FriendsContainerResponse>(ServerConnection.friendsContainerUrl, request,
				FriendsContainerResponse.class, new FriendsCallback2(this, idFriend)));
	}

    /**
     * Запрос на удаление заявки в друзья
     * @param otherID идентификатор текущего игрока
     * @param type идентификатор другого игрока
     */
	void requestRemoveFriendRequest(long otherID, long type) {
		FriendsContainerRequest request = new FriendsContainerRequest();
		request.setFriendsRequestType(FriendsRequestType.REMOVE_REQUEST);
		// The first argument becomes selfId and the second becomes otherId, whatever their names
		// suggest.
		request.setSelfId(otherID);
		request.setOtherId(type);
		serverConnection.enqueue(new RequestTask<FriendsContainerRequest, FriendsContainerResponse>(ServerConnection.friendsContainerUrl, request,
				FriendsContainerResponse.class, new RemoveFriendCallback(this)));
	}

    /**
     * Показать диалог удаления диалога из протокола посписки
     * @param messageInfo
     */
	void showDeleteMessageDialog(final Message messageInfo) {
		// Uses the same confirm layout as the friend dialogs; DeleteMessageClickListener receives
		// the dialog and the message.
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);
        //кнопка Закрыть
        dialog.findViewById(R.id.close).setOnClickListener(new CloseDialogButtonListener(this, dialog));
        //окно заголовка
        ((TextView) dialog.findViewById(R.id.title)).setText(resources.getString(R.string.removeDialog));
        //кнопка Да
        dialog.findViewById(R.id.yes).setOnClickListener(new DeleteMessageClickListener(this, dialog, messageInfo));
        //кнопка Нет
        dialog.findViewById(R.id.no).setOnClickListener(new CancelButtonListener(this, dialog));
        if (!activity.isFinishing()) {
        	dialog.show();
        }
	}
}
