/*
 * Runs the in-game forum screen. A GL scene view is set as the activity content and the inflated
 * forum layout is laid over it. The screen moves between the part, theme, post and FAQ sections by
 * toggling which section layout is visible and recording the section in currentPage, and each
 * section gets a new adapter when it is opened. Server work is done by building a request bean,
 * wrapping it in a RequestTask with a callback that receives this activity, and enqueuing it on
 * the shared ServerConnection. The back key, the up button and the profile overlay all read
 * currentPage to decide which views to restore. Moderator, ignore, friend and fleet dialogs hand
 * their fields to listener objects, and ForumUtils holds the selected part and theme ids that the
 * load and create requests read.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rensabex.gles20.activity.GLSurface;
import com.talbevan.piratesfight.client.activity.tabs.preview.SceneContent;
import com.talbevan.piratesfight.client.bean.client.BanClientRequest;
import com.talbevan.piratesfight.client.bean.client.BanClientResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientProfileRequest;
import com.talbevan.piratesfight.client.bean.client.ClientProfileResponse;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.client.IgnoreRequest;
import com.talbevan.piratesfight.client.bean.client.IgnoreResponse;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetRequest;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionRequest;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteRequest;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;
import com.talbevan.piratesfight.client.bean.forum.BanUserTime;
import com.talbevan.piratesfight.client.bean.forum.ForumFaqItemListRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumFaqItemListResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumPartData;
import com.talbevan.piratesfight.client.bean.forum.ForumPartState;
import com.talbevan.piratesfight.client.bean.forum.ForumPostBanRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumPostBanResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumPostCreateRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumPostCreateResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumPostData;
import com.talbevan.piratesfight.client.bean.forum.ForumPostListRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumPostListResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeChangeStateRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeChangeStateResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeCreateRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeCreateResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeData;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeListRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeListResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeState;
import com.talbevan.piratesfight.client.bean.forum.ForumTopicRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumTopicResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumUserAction;
import com.talbevan.piratesfight.client.bean.forum.ForumUserActionRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumUserActionResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumUtils;
import com.talbevan.piratesfight.client.bean.friends.Friend;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerRequest;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsRequestType;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;
import com.talbevan.piratesfight.client.bean.game.statistic.Statistic;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.net.WebSessionHolder;

import java.text.DecimalFormat;

/**
 * Serves as the click listener for the top bar buttons: create, FAQ, up, refresh and back to game.
 * Every other view gets a dedicated listener object that is handed this activity.
 */
public class ForumActivity extends PiratesfightActivity implements OnClickListener
{
    /**
     * Root of the inflated forum layout. Every forum view below is looked up inside it, and it is
     * added over the GL surface as the last step of onCreate.
     */
    private View contentView;
    private ForumImageGetter partsController;
    /**
     * Receives the empty message posted 5000 ms after the refresh button is pressed.
     */
    private Handler refreshHandler;
    private LinearLayout forumItemsLayout;
    private LinearLayout forumPartLayout;
    private View upButton;
    private View socioUpView;
    private TextView createButton;
    private TextView backInGameButton;
    private TextView faqButton;
    /**
     * Overlay holding the wait animation. It is shown and hidden only through setProgressVisible,
     * which starts or stops the animation along with it.
     */
    private View progressLayout;
    private AnimationDrawable progressAnimation;

    //page selector
    TextView paginationText;
    private LinearLayout paginationLayout;
    View lastPageButton;
    ListView listView;

    private GLSurface gLSurface;
    private SceneContent content;
    Display display;
    String resourcesDir;
    // couple of scroll-lists
    com.talbevan.piratesfight.client.adapters.ForumPartAdapter partLoader;
    com.talbevan.piratesfight.client.adapters.ForumThemeAdapter themeLoader;
    com.talbevan.piratesfight.client.adapters.ForumPostAdapter postLoader;
    com.talbevan.piratesfight.client.adapters.ForumFaqAdapter faqLoader;
    // to know where does it belongs
    ForumSection currentPage;

    /**
     * Shared session connection taken from WebSessionHolder. Every request in this class is
     * enqueued on it.
     */
    ServerConnection sc;
    /**
     * Id of the signed-in user, read from preferences under userID; it is 0 when nothing was
     * stored. It is sent by loadUserActions and differs from the userId parameters of the profile
     * and ban methods.
     */
    long userId;

    private SharedPreferences preferences;

    LinearLayout forumThemeLayout;
    LinearLayout forumPostLayout;
    private LinearLayout forumFaqLayout;
    LinearLayout themeLayout;
    TextView titleText;
    View refreshButton;
    // context menu
    ImageView fleetIcon, friendsIcon;
    TextView fleetText, friendsText;
    View fleetView, topSeparator, banView, ignoreView;
    LinearLayout diffAwardLayout;
    View diffAwardScroll, diffPlayerView, statisticView;
    // Profile
    View profileLayout;
    ImageView profileAvatar;
    TextView profileUserName, profileLevelLabel;
    EditText messageEditText;
    View messageSendButton, diffPlayerButton, diffAwardsButton, diffStatisticButton;
    // slected user
    private TextView profileLevelText, profileExperienceText, profileBattlesText, profilePvpText, profileWinText, profileFragsPvpText,
            profileMoneyPvpText, profileFragsBattlePvpText, profileMaxFragsBattlePvpText, profileMoneyAveragePvpText, profileDamagePvpText,
            profileMaxDamagePvpText, profileExperiencePvpText, profileExperienceAveragePvpText, profileMaxExperiencePvpText;

    /**
     * {@inheritDoc}
     * inflate content
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake while the forum is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //include pirates-fight scene
        gLSurface = new GLSurface(this, false);
        // The GL surface becomes the activity's base content. The forum layout inflated below is
        // laid on top of it by addContentView at the end of this method.
        gLSurface.setVisibility(View.VISIBLE);
        setContentView(gLSurface);

        // The scene content is created once here and given to the surface in every onResume, after
        // the surface itself has resumed.
        content = new SceneContent(this);

        // inflate forum layout
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent, so its size comes from the layout params passed to
        // addContentView below.
        contentView = inflater.inflate(R.layout.tab_social_forum,	null);

        // Path of the resources folder on external storage, kept as a string.
        resourcesDir = FileUtils.createExternalDir(this,
                "resources").toString();
        display = getWindowManager().getDefaultDisplay();

        // Image getter made available to other classes through getPartsController.
        partsController = new ForumImageGetter(this);

        //set handler for refresh button, used for 5-sec interval after press
        refreshHandler = new ForumHandler(this);

        socioUpView = contentView.findViewById(R.id.socio_up);

        //set buttons
        createButton = (TextView) contentView.findViewById(R.id.createNew);
        // Create, back to game, FAQ, up and refresh all share this activity's onClick, which
        // switches on the view id.
        createButton.setOnClickListener(this);

        backInGameButton = (TextView) contentView.findViewById(R.id.backInGame);
        backInGameButton.setOnClickListener(this);

        faqButton = (TextView) contentView.findViewById(R.id.faq);
        faqButton.setOnClickListener(this);

        upButton = contentView.findViewById(R.id.up);
        upButton.setOnClickListener(this);

        refreshButton = contentView.findViewById(R.id.refresh);
        refreshButton.setOnClickListener(this);

        //set onItemClick listen to listView pages
        paginationLayout = (LinearLayout) contentView.findViewById(R.id.layoutPagination);
        // The page list sits inside the pagination layout, and a tap on an item goes to
        // ForumPageItemClickListener. This list and lastPageButton are hidden again on every back
        // step.
        listView = (ListView) paginationLayout.findViewById(R.id.list);
        listView.setOnItemClickListener(new ForumPageItemClickListener(this));

        //setPaginations
        View arrows = contentView.findViewById(R.id.arrows);
        arrows.setBackgroundResource(R.drawable.arrow_down);
        paginationText = (TextView) contentView.findViewById(R.id.pagination);
        // The page selector stays disabled until a paged section is shown; showParts and openTheme
        // enable it. Its label starts at page 1, and each section that opens resets it to 1.
        paginationText.setEnabled(false);
        paginationText.setText(getResources().getString(R.string.page, String.valueOf(1)));
        // The arrows view, set to the down arrow just above, is passed to the selector listener
        // together with this activity.
        paginationText.setOnClickListener(new PageSelectorClickListener(this, arrows));

        lastPageButton = contentView.findViewById(R.id.lastPage);
        lastPageButton.setOnClickListener(new PageButtonClickListener(this));

        // All requests below are queued on this one connection, so they share its ordering and its
        // session.
        sc = WebSessionHolder.getWebSession();

        preferences = PrefsStore.initPrefs(getSharedPreferences(
                "user_preference", Context.MODE_PRIVATE));
        // Defaults to 0 when no user id is stored in user_preference.
        userId = preferences.getLong("userID", 0L);

        // The screen starts on the part list. onBackPressed uses currentPage to pick the next
        // screen, and on the part list the back key leaves the forum.
        currentPage = ForumSection.PART;

        //Share var
        themeLayout = (LinearLayout) contentView.findViewById(R.id.layoutTheme);
        titleText = (TextView) contentView.findViewById(R.id.title);

        //profile var's
        initProfileViews();

        //section layouts
        forumItemsLayout = (LinearLayout) contentView.findViewById(R.id.forumItemsLayout);
        forumPartLayout = (LinearLayout) contentView.findViewById(R.id.forumPartLayout);
        forumThemeLayout = (LinearLayout) contentView.findViewById(R.id.forumThemeLayout);
        forumPostLayout = (LinearLayout) contentView.findViewById(R.id.forumPostLayout);
        forumFaqLayout = (LinearLayout) contentView.findViewById(R.id.forumFaqLayout);

        //progress layout
        progressLayout = contentView.findViewById(R.id.progress_response);
        View progressBar = progressLayout.findViewById(R.id.progress_bar_wait);
        // The wait bar's background must be an AnimationDrawable; any other drawable there makes
        // this cast throw at startup.
        progressAnimation = (AnimationDrawable) progressBar.getBackground();

        // Added last, once every view and listener is in place. FILL_PARENT in both directions
        // makes the forum layout cover the whole GL surface.
        addContentView(contentView, new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,	LayoutParams.FILL_PARENT));
    }

    /**
     * Looks up every profile overlay view once, all inside profileLayout, and wires the player,
     * awards and statistic tab buttons to their own listeners. It must run after contentView is
     * inflated and before anything shows a profile.
     */
    private void initProfileViews() {
        profileLayout = contentView.findViewById(R.id.diff_profile_layout);
        profileAvatar = (ImageView) profileLayout.findViewById(R.id.diff_avatar);
        profileUserName = (TextView) profileLayout.findViewById(R.id.userName);
        profileLevelLabel = (TextView) profileLayout.findViewById(R.id.playerLevel);
        messageEditText = (EditText) profileLayout.findViewById(R.id.messageEditText);
        messageSendButton = profileLayout.findViewById(R.id.messageSend);
        ignoreView = profileLayout.findViewById(R.id.ignoreView);
        fleetIcon = (ImageView) profileLayout.findViewById(R.id.fleetIcon);
        fleetView = profileLayout.findViewById(R.id.fleetView);
        fleetText = (TextView) profileLayout.findViewById(R.id.textFleet);
        friendsIcon = (ImageView) profileLayout.findViewById(R.id.friendsIcon);
        friendsText = (TextView) profileLayout.findViewById(R.id.textFriends);
        topSeparator = profileLayout.findViewById(R.id.friendsView);
        banView = profileLayout.findViewById(R.id.banView);

        diffAwardLayout = (LinearLayout) profileLayout.findViewById(R.id.diffAwardView);
        diffAwardScroll = profileLayout.findViewById(R.id.diffAwardViewScroll);
        diffPlayerView = profileLayout.findViewById(R.id.diffPlayerView);
        statisticView = profileLayout.findViewById(R.id.statistic_view);

        profileLevelText = (TextView) profileLayout.findViewById(R.id.profileLevel);
        profileExperienceText = (TextView) profileLayout.findViewById(R.id.profileExperience);
        profileBattlesText = (TextView) profileLayout.findViewById(R.id.profileBattles);

        profilePvpText = (TextView) profileLayout.findViewById(R.id.textProfilePvP);
        profileWinText = (TextView) profileLayout.findViewById(R.id.profileWin);
        profileFragsPvpText = (TextView) profileLayout.findViewById(R.id.profileFragsPvP);
        profileMoneyPvpText = (TextView) profileLayout.findViewById(R.id.profileMoneyPvP);
        profileFragsBattlePvpText = (TextView) profileLayout.findViewById(R.id.profileFragsBattlePvP);
        profileMaxFragsBattlePvpText = (TextView) profileLayout.findViewById(R.id.profileMaxFragsBattlePvP);
        profileMoneyAveragePvpText = (TextView) profileLayout.findViewById(R.id.profileMoneyAveragePvP);
        profileDamagePvpText = (TextView) profileLayout.findViewById(R.id.profileDamagePvP);
        profileMaxDamagePvpText = (TextView) profileLayout.findViewById(R.id.profileMaxDamagePvP);
        profileExperiencePvpText = (TextView) profileLayout.findViewById(R.id.profileExperiencePvP);
        profileExperienceAveragePvpText = (TextView) profileLayout.findViewById(R.id.profileExperienceAveragePvP);
        profileMaxExperiencePvpText = (TextView) profileLayout.findViewById(R.id.profileMaxExperiencePvP);

        // profile tab buttons
        diffPlayerButton = profileLayout.findViewById(R.id.diffPlayer);
        diffPlayerButton.setOnClickListener(new ProfilePlayerTabClickListener(this));

        diffAwardsButton = profileLayout.findViewById(R.id.diffAwards);
        diffAwardsButton.setOnClickListener(new ProfileAwardsTabClickListener(this));

        diffStatisticButton = profileLayout.findViewById(R.id.diffStatistic);
        diffStatisticButton.setOnClickListener(new ProfileStatisticTabClickListener(this));
    }

    /**
     * Fills the statistic tab from FriendsUtils.getStatistic() and sets the title. battles is wins
     * plus losses. battles2 is the same count with 0 replaced by 1, so no per-battle average
     * divides by zero. Example: 3 wins, 1 loss, 10 PvP frags and 250 money give 4 battles, 75
     * percent wins, 2.5 frags per battle and 62 money per battle.
     */
    final void updateStatistics() {
        titleText.setText(getResources().getString(R.string.statistic));
        Statistic statistic = FriendsUtils.getStatistic();

        profileLevelText.setText(String.valueOf(statistic.getLevel()));
        profileExperienceText.setText(String.valueOf(statistic.getExperience() + "/"
                + statistic.getExperienceNext()));

        // A player with no finished maps shows 0 battles, but averages are taken over 1, so frags,
        // money and experience averages equal the totals.
        int battles = statistic.getCountWinMaps() + statistic.getCountLoseMaps();
        int battles2 = battles == 0 ? 1 : battles;
        profileBattlesText.setText(String.valueOf(battles));
        // The win percent is added only when there is at least one win. In that branch battles is
        // at least 1, so dividing by it cannot hit zero. Integer division truncates: 2 wins in 3
        // battles shows 66.
        if (statistic.getCountWinMaps() > 0) {
            profilePvpText.setText(getResources().getString(R.string.pvp_profile)
                    + " "
                    + getResources().getString(R.string.percentWins,
                    statistic.getCountWinMaps() * 100 / battles));
        } else {
            profilePvpText.setText(getResources().getString(R.string.pvp_profile));
        }

        profileWinText.setText(String.valueOf(statistic.getCountWinMaps()));
        profileFragsPvpText.setText(String.valueOf(statistic.getFragsPVP()));
        profileMoneyPvpText.setText(String.valueOf(statistic.getMoneyPVP()));
        // The pattern '#.#' keeps at most one decimal place and drops a trailing zero: 7 frags
        // over 3 battles shows 2.3, and 8 over 4 shows 2.
        DecimalFormat df = new DecimalFormat("#.#");
        String frags = df.format((float) statistic.getFragsPVP() / battles2);
        profileFragsBattlePvpText.setText(String.valueOf(frags));
        profileMaxFragsBattlePvpText.setText(String.valueOf(statistic.getMaxFragsPVP()));
        // Money and experience averages use integer division, so fractions are dropped: 250 money
        // over 4 battles shows 62.
        profileMoneyAveragePvpText.setText(String.valueOf(statistic.getMoneyPVP() / battles2));
        profileDamagePvpText.setText(String.valueOf(statistic.getDamage()));
        profileMaxDamagePvpText.setText(String.valueOf(statistic.getMaxDamage()));
        profileExperiencePvpText.setText(String.valueOf(statistic.getExperience()));
        profileExperienceAveragePvpText.setText(String.valueOf(statistic.getExperience() / battles2));
        profileMaxExperiencePvpText.setText(String.valueOf(statistic.getMaxExperience()));

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        // Registers this activity as the current one with the application before the surface and
        // requests resume.
        PiratesFightApp.getInstance().setCurrentActivity(this);
        // The surface is resumed first and then given the scene content built in onCreate.
        gLSurface.onResume();
        gLSurface.SetSurfaceContent(content);
        // The wait overlay is shown on every resume before the user action list is requested. This
        // class never hides it itself; it disappears only when setProgressVisible(false) is
        // called.
        setProgressVisible(true);

        loadUserActions();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPause() {
        // Pauses the GL surface and hides the application notifier while the forum is off screen.
        super.onPause();
        gLSurface.onPause();
        PiratesFightApp.getInstance().getNotifier().hide();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the GL surface after the activity's own teardown.
        gLSurface.onDestroy();
    }

    /**
     * Asks the server which forum actions the stored user id may perform; ForumUserActionCallback
     * receives the answer. This runs on every onResume, not only on the first start.
     */
    private void loadUserActions() {
        ForumUserActionRequest request = new ForumUserActionRequest();
        request.setUserId(userId);
        RequestTask rt = new RequestTask(ServerConnection.forumUserActionsUrl, request,
                ForumUserActionResponse.class, new ForumUserActionCallback(this));
        sc.enqueue(rt);
    }

    /**
     * Shows the part list with a new adapter and enables the page selector. The part list cached
     * in the last ForumTopicResponse is emptied first. Nothing is cleared when no response has
     * been stored yet.
     */
    final void showParts() {
        if (ForumUtils.getForumTopicResponse() != null) {
            ForumUtils.getForumTopicResponse().getForumPartDataList().clear();
        }
        forumPartLayout.setVisibility(View.VISIBLE);
        partLoader = new com.talbevan.piratesfight.client.adapters.ForumPartAdapter(new ForumPartClickListener(this));
        partLoader.initialize(this, forumPartLayout,
                R.string.empty);
        partLoader.setScrollListener(new ForumScrollListener(this));
        paginationText.setEnabled(true);
    }

    /**
     * Requests the profile of the given user, and ProfileResponseListener receives both the
     * response and the id. The parameter shadows the field holding the signed-in user. Create,
     * refresh and pagination are hidden now. onBackPressed brings pagination back and, depending
     * on currentPage and the create button's tag, the other buttons.
     */
    void showClientProfile(long userId) {
        ClientProfileRequest request = new ClientProfileRequest();
        request.setUserId(userId);
        RequestTask rt = new RequestTask(ServerConnection.clientProfileUrl, request,
                ClientProfileResponse.class, new ProfileResponseListener(this, userId));
        sc.enqueue(rt);

        createButton.setVisibility(View.INVISIBLE);
        refreshButton.setVisibility(View.INVISIBLE);
        paginationLayout.setVisibility(View.INVISIBLE);
    }

    // open Part of topic
    void openPart(final ForumPartData forumPartData) {
        // Switches from the part list to the theme list of the chosen part and records THEME in
        // currentPage, so back returns to the parts.
        ClientData clientData = PiratesFightApp.getInstance().getClientData();
        forumPartLayout.setVisibility(View.GONE);
        forumThemeLayout.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.VISIBLE);
        upButton.setVisibility(View.VISIBLE);
        currentPage = ForumSection.THEME;

        themeLayout.setVisibility(View.VISIBLE);
        // loadThemes and createTheme both read this part id from ForumUtils, so it is stored
        // before the theme adapter is built.
        ForumUtils.setCurrentTopicId(forumPartData.getId());
        // A new adapter is created on every open, so the theme list does not keep pages from a
        // part opened earlier. The page label is reset to 1 right after.
        themeLoader = new com.talbevan.piratesfight.client.adapters.ForumThemeAdapter(new ForumThemeItemListener(this));
        themeLoader.initialize(this, forumThemeLayout, R.string.empty);
        paginationText.setText(getResources().getString(R.string.page, "1"));
        themeLoader.setScrollListener(new ForumThemeScrollListener(this));
        // Creating a theme is offered only when the user holds THEME_CREATE, the part is OPEN and
        // the client is not banned. The tag tells onClick to open the theme dialog. Example: a
        // user with the privilege viewing a closed part sees no create button.
        if (ForumUtils.checkPrivilege(ForumUserAction.THEME_CREATE)) {
            if (forumPartData.getState() == ForumPartState.OPEN && !clientData.isBan()) {
                createButton.setTag("themeCreate");
                createButton.setVisibility(View.VISIBLE);
            } else {
                createButton.setVisibility(View.GONE);
            }
        } else {
            createButton.setVisibility(View.GONE);
        }
        faqButton.setVisibility(View.GONE);
    }

        // load topic
    public void loadTopics(int limitFrom, int limitCount, boolean requestCount) {
        // Requests one page of parts, where limitFrom is the start offset and limitCount the page
        // size. The requestCount argument goes only to ForumTopicsCallback, while the request's
        // own count flag is set to TRUE.
        ForumTopicRequest request = new ForumTopicRequest();
        request.setLimit(limitCount);
        request.setStart(limitFrom);
        request.setRequestCount(Boolean.TRUE);
        RequestTask rt = new RequestTask(ServerConnection.forumPartsUrl, request,
                ForumTopicResponse.class, new ForumTopicsCallback(this, requestCount));
        sc.enqueue(rt);
    }

        // load theme
        public void loadThemes(int limitFrom, int limitCount, boolean requestCount) {
        // Pages through the themes of the part whose id openPart stored in ForumUtils. The
        // callback receives requestCount and the page size.
        ForumThemeListRequest request = new ForumThemeListRequest();
        request.setForumPartId(ForumUtils.getCurrentTopicId());
        request.setLimitFrom(limitFrom);
        request.setLimitCount(limitCount);
        request.setRequestCount(Boolean.TRUE);
        RequestTask rt = new RequestTask(ServerConnection.forumThemesUrl, request, ForumThemeListResponse.class, new ForumThemeListCallback(this, requestCount, limitCount));
        sc.enqueue(rt);
    }

        // load post
    public void loadPosts(int limitFrom, int limitCount, boolean requestCount) {
        // Pages through the posts of the theme whose id ForumUtils holds as current.
        // ForumPostListCallback receives requestCount and the page size.
        ForumPostListRequest request = new ForumPostListRequest();
        request.setForumThemeId(ForumUtils.getCurrentThemeId());
        request.setLimitFrom(limitFrom);
        request.setLimitCount(limitCount);
        request.setRequestCount(Boolean.TRUE);
        RequestTask rt = new RequestTask(ServerConnection.forumPostsUrl, request, ForumPostListResponse.class, new ForumPostListCallback(this, requestCount, limitCount));
        sc.enqueue(rt);
    }

        // load faq items
    public void loadFaq(int limitFrom, int limitCount, boolean requestCount) {
        // FAQ items belong to no part or theme, so only the paging values are sent.
        ForumFaqItemListRequest request = new ForumFaqItemListRequest();
        request.setLimitFrom(limitFrom);
        request.setLimitCount(limitCount);
        request.setRequestCount(Boolean.TRUE);
        RequestTask rt = new RequestTask(ServerConnection.forumFaqItemsUrl, request, ForumFaqItemListResponse.class, new ForumFaqCallback(this, requestCount, limitCount));
        sc.enqueue(rt);
    }

        // theme opener
        void openTheme(final ForumThemeData forumThemeData) {
        // Replaces the theme list with the post list of the chosen theme and records POST in
        // currentPage. forumItemsLayout is hidden here; going back from POST shows it again
        // together with the theme list.
        ClientData clientData = PiratesFightApp.getInstance().getClientData();
        upButton.setVisibility(View.VISIBLE);
        forumItemsLayout.setVisibility(View.GONE);
        forumThemeLayout.setVisibility(View.GONE);
        forumPostLayout.setVisibility(View.VISIBLE);
        currentPage = ForumSection.POST;
        themeLayout.setVisibility(View.GONE);
        faqButton.setVisibility(View.GONE);
        // Unlike the other adapters, the post adapter gets its item callback through setCallback
        // before initialize. That callback keeps the theme data it was opened with.
        postLoader = new com.talbevan.piratesfight.client.adapters.ForumPostAdapter();
        paginationText.setText(getResources().getString(R.string.page, "1"));
        postLoader.setCallback(new ForumPostItemListener(this, forumThemeData));
        postLoader.initialize(this,
                forumPostLayout, R.string.empty);
        postLoader.setScrollListener(new ForumPostScrollListener(this));
        // Same rule as for themes: the user needs POST_CREATE, the theme must be OPEN and the
        // client must not be banned. Otherwise the create button is hidden.
        if (ForumUtils.checkPrivilege(ForumUserAction.POST_CREATE)) {
            if (forumThemeData.getThemeState() == ForumThemeState.OPEN  && !clientData.isBan()) {
                createButton.setTag("postCreate");
                createButton.setVisibility(View.VISIBLE);
            } else {
                createButton.setVisibility(View.GONE);
            }
        } else {
            createButton.setVisibility(View.GONE);
        }
        paginationText.setEnabled(true);
    }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onBackPressed() {
        // if backPressed on clientProfile
        if (profileLayout.isShown()) {
            // The profile overlay is open, so it is closed and the section under it is restored
            // according to currentPage. The create button returns only if its tag matches that
            // section, because showClientProfile hid it for every section.
            switch (currentPage) {
                case PART :
                    themeLayout.setVisibility(View.GONE);
                    if (createButton.getTag() == "partCreate") {
                        createButton.setVisibility(View.VISIBLE);
                    }
                    upButton.setVisibility(View.GONE);
                    refreshButton.setVisibility(View.GONE);
                    forumPartLayout.setVisibility(View.VISIBLE);
                    faqButton.setVisibility(View.VISIBLE);
                    forumItemsLayout.setVisibility(View.VISIBLE);
                    break;
                case THEME :
                    themeLayout.setVisibility(View.VISIBLE);
                    forumThemeLayout.setVisibility(View.VISIBLE);
                    if (createButton.getTag() == "themeCreate") {
                        createButton.setVisibility(View.VISIBLE);
                    }
                    refreshButton.setVisibility(View.VISIBLE);
                    forumItemsLayout.setVisibility(View.VISIBLE);
                    forumPartLayout.setVisibility(View.GONE);
                    faqButton.setVisibility(View.GONE);
                    break;
                case POST :
                    themeLayout.setVisibility(View.GONE);
                    if (createButton.getTag() == "postCreate") {
                        createButton.setVisibility(View.VISIBLE);
                    }
                    faqButton.setVisibility(View.GONE);
                    refreshButton.setVisibility(View.VISIBLE);
                    forumPostLayout.setVisibility(View.VISIBLE);
                    forumItemsLayout.setVisibility(View.GONE);
                    break;
            }
            // showClientProfile hid pagination, and it is brought back whichever section is
            // restored.
            paginationLayout.setVisibility(View.VISIBLE);
            profileLayout.setVisibility(View.GONE);

        } else {
        // else backPressed on forumPages
            switch (currentPage) {
                // FAQ returns to the part list and clears the selected state that showFaq set on
                // the FAQ button.
                case FAQ :
                    forumFaqLayout.setVisibility(View.GONE);
                    forumPartLayout.setVisibility(View.VISIBLE);
                    currentPage = ForumSection.PART;
                    createButton.setVisibility(View.GONE);
                    themeLayout.setVisibility(View.GONE);
                    faqButton.setVisibility(View.VISIBLE);
                    faqButton.setSelected(false);
                    upButton.setVisibility(View.GONE);
                    refreshButton.setVisibility(View.GONE);
                    break;
                case PART :
                    // On the part list, back leaves the forum: the default handling runs and then
                    // the activity is finished.
                    super.onBackPressed();
                    finish();
                    break;
                case THEME :
                    // From the theme list back to the part list. The part list shows only the FAQ
                    // button, with no create, up or refresh button.
                    forumThemeLayout.setVisibility(View.GONE);
                    forumPartLayout.setVisibility(View.VISIBLE);
                    forumPostLayout.setVisibility(View.GONE);
                    currentPage = ForumSection.PART;
                    createButton.setVisibility(View.GONE);
                    upButton.setVisibility(View.GONE);
                    themeLayout.setVisibility(View.GONE);
                    refreshButton.setVisibility(View.GONE);
                    faqButton.setVisibility(View.VISIBLE);
                    break;
                case POST :
                    // From the post list back to the theme list. The create tag is set to
                    // themeCreate so that a later press opens the theme dialog, and the button's
                    // visibility is left as it was.
                    forumPostLayout.setVisibility(View.GONE);
                    forumThemeLayout.setVisibility(View.VISIBLE);
                    forumItemsLayout.setVisibility(View.VISIBLE);
                    createButton.setTag("themeCreate");
                    currentPage = ForumSection.THEME;
                    themeLayout.setVisibility(View.VISIBLE);
                    faqButton.setVisibility(View.GONE);
                    refreshButton.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // Runs after both branches, so the page list and the last-page button are closed on every
        // back step.
        listView.setVisibility(View.GONE);
        lastPageButton.setVisibility(View.GONE);

    }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onClick(View v) {
        // Buttons are told apart by id. The create button is further told apart by the tag that
        // openPart, openTheme or onBackPressed put on it, and with no matching tag a press does
        // nothing.
        switch (v.getId()) {
            case R.id.createNew:
                if ("postCreate" == v.getTag()) {
                    showNewPostDialog();
                } else if ("themeCreate" == v.getTag()) {
                    showNewThemeDialog();
                }
                break;
            case R.id.faq:
                showFaq();
                break;
            case R.id.up:
                //on click action (step BACK)
                onBackPressed();
                break;
            case R.id.refresh:
                // Refresh disables itself, reloads the shown list and posts an empty message to
                // refreshHandler 5000 ms later. Nothing in this class re-enables the button.
                refreshButton.setEnabled(false);
                refreshCurrent();
                refreshHandler.sendEmptyMessageDelayed(0, 5000L);
                break;
            case R.id.backInGame:
                //on click action (BACK IN GAME)
                super.onBackPressed();
                // Back to game skips the forum's own back steps and always closes the screen,
                // whichever section is shown.
                finish();
                break;
        }
    }

        // reload the shown list from the first page
    void refreshCurrent() {
        // Only the theme and post lists can be refreshed. The one on screen has its existing
        // adapter re-initialized and the label reset to page 1; with neither on screen, nothing
        // happens. isShown also requires every parent to be visible, so a list inside a hidden
        // layout counts as not shown.
        if (forumThemeLayout.isShown()) {
            paginationText.setText(getResources().getString(R.string.page, "1"));
            themeLoader.initialize(this, forumThemeLayout, R.string.empty);
        } else if(forumPostLayout.isShown()) {
            paginationText.setText(getResources().getString(R.string.page, "1"));
            postLoader.initialize(this, forumPostLayout, R.string.empty);
        }
    }

        // show FAQ's
        private void showFaq() {
        // Opens the FAQ list in place of the part list with a fresh adapter. currentPage FAQ makes
        // back return to the parts, and the selected FAQ button marks the active section.
        currentPage = ForumSection.FAQ;
        forumPartLayout.setVisibility(View.GONE);
        forumFaqLayout.setVisibility(View.VISIBLE);
        faqLoader = new com.talbevan.piratesfight.client.adapters.ForumFaqAdapter(new ForumFaqItemListener(this));
        faqLoader.initialize(this, forumFaqLayout, R.string.empty);
        paginationText.setText(getResources().getString(R.string.page, "1"));
        faqLoader.setScrollListener(new ForumPageScrollListener(this));
        themeLayout.setVisibility(View.GONE);
        createButton.setVisibility(View.GONE);
        upButton.setVisibility(View.VISIBLE);
        faqButton.setSelected(true);
    }

        // create NEW POST
        private void showNewPostDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        // The no-title feature has to be requested before setContentView; Android throws if a
        // window feature is requested after content is added. Every dialog below follows the same
        // order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.forum_new_post);
        dialog.findViewById(R.id.close).setOnClickListener(
                new ForumDialogDismissListener(this, dialog));
        // The send listener gets the field itself rather than its text, so it sees whatever is
        // typed at the moment send is pressed.
        final EditText postField = (EditText) dialog
                .findViewById(R.id.newMessageInPost);
        // send button
        dialog.findViewById(R.id.send).setOnClickListener(
                new ForumSearchSubmitListener(this, dialog, postField));

        dialog.show();
    }

        // create NEW THEME
        private void showNewThemeDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.forum_new_theme);
        dialog.findViewById(R.id.close).setOnClickListener(
                new ForumDialogCloseListener(this, dialog));
        // Title and message fields are passed together to ForumEditSubmitListener, along with the
        // dialog.
        final EditText titleField = (EditText) dialog.findViewById(R.id.newTitleInTheme);
        final EditText messageField = (EditText) dialog
                .findViewById(R.id.newTextInPost);
        dialog.findViewById(R.id.send).setOnClickListener(
                new ForumEditSubmitListener(this, dialog, titleField, messageField));

        dialog.show();
    }

        void createTheme(String title, String text) {
        // Creates a theme in the part that openPart stored in ForumUtils; ThemeCreateListener
        // receives the result.
        ForumThemeCreateRequest request = new ForumThemeCreateRequest();
        request.setForumPartId(ForumUtils.getCurrentTopicId());
        request.setTitle(title);
        request.setText(text);
        RequestTask rt = new RequestTask(ServerConnection.forumThemeCreateUrl, request, ForumThemeCreateResponse.class, new ThemeCreateListener(this));
        sc.enqueue(rt);
    }

        void createPost(String message) {
        // Adds a post to the theme that ForumUtils holds as current; PostCreateListener receives
        // the result.
        ForumPostCreateRequest request = new ForumPostCreateRequest();
        request.setForumThemeId(ForumUtils.getCurrentThemeId());
        request.setText(message);
        RequestTask rt = new RequestTask(ServerConnection.forumPostCreateUrl, request, ForumPostCreateResponse.class, new PostCreateListener(this));
        sc.enqueue(rt);
    }

        // set ignores
    void showIgnoreDialog(final long ignoreId, final String name) {
        // Looks up the ignore settings already stored for this user. null means none, and then all
        // three checks start unselected.
        IgnoreItem th = PiratesFightApp.getInstance().findIgnoreItem(ignoreId);
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ignore_container);

        dialog.findViewById(R.id.close).setOnClickListener(new ForumDialogHideListener(this, dialog));

        final View privateMessage = dialog.findViewById(R.id.personal_message_check);
        privateMessage.setSelected(th != null ? th.isPrivateMessage() : false);
        privateMessage.setOnClickListener(new ThreadToggleClickListener(this, privateMessage));

        final View combatRaport = dialog.findViewById(R.id.in_battle_message_check);
        combatRaport.setSelected(th != null ? th.isBattleMessage() : false);
        combatRaport.setOnClickListener(new PostToggleClickListener(this, combatRaport));

        final View commentMessage = dialog.findViewById(R.id.forum_message_check);
        commentMessage.setSelected(th != null ? th.isForumMessage() : false);
        commentMessage.setOnClickListener(new ThemeToggleClickListener(this, commentMessage));

        // The three check views, the existing item (possibly null), the id, the name and the
        // dialog all go to IgnoreSaveClickListener.
        dialog.findViewById(R.id.submit).setOnClickListener(new IgnoreSaveClickListener(this, th, ignoreId, privateMessage, commentMessage, combatRaport, name, dialog));

        dialog.show();
    }

        void sendIgnore(IgnoreItem th) {
        // Sends the ignore item, and IgnoreListener keeps the same item for when the response
        // arrives.
        IgnoreRequest request = new IgnoreRequest();
        request.setIgnoreItem(th);
        RequestTask rt = new RequestTask(ServerConnection.ignoreUrl, request, IgnoreResponse.class, new IgnoreListener(this, th));
        sc.enqueue(rt);
    }

        // add friends
    void addFriend(long selfId, final long otherId, final String name) {
        // Sends a friend request from selfId to otherId through the friends container endpoint.
        // removeFriend uses the same endpoint with REMOVE_FRIEND.
        FriendsContainerRequest request = new FriendsContainerRequest();
        request.setFriendsRequestType(FriendsRequestType.FRIEND_REQUEST);
        request.setSelfId(selfId);
        request.setOtherId(otherId);
        RequestTask rt = new RequestTask(ServerConnection.friendsContainerUrl, request,	FriendsContainerResponse.class,
                new FriendRequestListener(this, otherId));
        sc.enqueue(rt);
    }

        // edit themes for MODERATOR
    void showModerateThemeDialog(final ForumThemeData td) {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.moderator_theme_dialog);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText(getResources().getString(R.string.themeTitles)
                + ":" + td.getTitle());

        final EditText reason = (EditText) dialog.findViewById(R.id.reasonEditText);
        final TextView yesButton = (TextView) dialog.findViewById(R.id.yes);
        // The yes label and the reason hint follow the theme's current state: OPEN offers to close
        // the theme and CLOSED offers to open it. Any other state leaves the layout's defaults.
        switch (td.getThemeState()) {
            case OPEN:
                yesButton.setText(getResources().getString(R.string.closeForumTheme));
                reason.setHint(R.string.reasonCloseForumTheme);
                break;
            case CLOSED:
                yesButton.setText(getResources().getString(R.string.openForumTheme));
                reason.setHint(R.string.reasonOpenForumTheme);
                break;
        }

        // The listener gets the reason field, the theme and the dialog. changeThemeState then asks
        // for the opposite of the current state.
        yesButton.setOnClickListener(new ThemeStateChangeClickListener(this, reason, td, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(
                new ForumDialogCancelListener(this, dialog));
        dialog.show();
    }

        void changeThemeState(ForumThemeData topic, String message) {
            // The request carries the state to set, the opposite of the current one. The current
            // state and the theme are passed to ThemeStateListener, which flips it on success.
            ForumThemeState state = topic.getThemeState();
            ForumThemeChangeStateRequest request = new ForumThemeChangeStateRequest();
            request.setThemeId(topic.getId());
            request.setThemeState(state == ForumThemeState.OPEN ? ForumThemeState.CLOSED : ForumThemeState.OPEN);
            request.setReason(message);
            RequestTask rt = new RequestTask(ServerConnection.forumThemeChangeStateUrl, request, ForumThemeChangeStateResponse.class, new ThemeStateListener(this, state, topic));
            sc.enqueue(rt);
        }

        // ban post
    void banPost(ForumPostData post, String reason) {
        // Bans a single post by its id, with the given reason; ForumPostBanCallback receives the
        // result.
        ForumPostBanRequest request = new ForumPostBanRequest();
        request.setPostId(post.getId());
        request.setReason(reason);
        RequestTask rt = new RequestTask(ServerConnection.forumPostBanUrl, request, ForumPostBanResponse.class, new ForumPostBanCallback(this));
        sc.enqueue(rt);
    }

        // ban client
    void banClient(long userBanId, BanUserTime banTime, String reason) {
        // Bans a user for the chosen ban time with a reason; BanClientCallback receives the
        // result.
        BanClientRequest request = new BanClientRequest();
        request.setBanUserId(userBanId);
        request.setForumBanUserTime(banTime);
        request.setReason(reason);
        RequestTask rt = new RequestTask(ServerConnection.banClientUrl, request, BanClientResponse.class, new BanClientCallback(this));
        sc.enqueue(rt);
    }

        // ban posts for moderator
    void showModeratePostDialog(final ForumPostData topic, final long userId) {
        // Moderator menu for one post. The userBan entry goes to DismissAndOpenProfileListener
        // with the post, and the cancel entry only dismisses.
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.moderator_post_dialog);

        dialog.findViewById(R.id.userBan).setOnClickListener(new DismissAndOpenProfileListener(this, dialog, topic));
            View banView = dialog.findViewById(R.id.messageBan);
            // The message ban entry is hidden for a post already banned, so a post is offered for
            // a ban only while it is unbanned.
            if (topic.isBan()) {
                banView.setVisibility(View.GONE);
            } else {
                banView.setOnClickListener(new DismissAndOpenPostListener(this, dialog, topic));
                banView.setVisibility(View.VISIBLE);
            }

        dialog.findViewById(R.id.cancel).setOnClickListener(
                new DismissDialogListener(this, dialog));
        dialog.show();
    }

        void showBanMessageDialog(final ForumPostData post) {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.moderator_ban_message_dialog);

        final EditText reason = (EditText) dialog.findViewById(R.id.reasonEditText);
        // Confirming passes the reason field, the post and the dialog to BanReasonConfirmListener.
        dialog.findViewById(R.id.ban).setOnClickListener(new BanReasonConfirmListener(this, reason, post, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(
                new DismissDialogListener2(this, dialog));
        dialog.show();
    }

        void showBanUserDialog(final long userId) {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.moderator_ban_user_dialog);
        dialog.findViewById(R.id.close).setOnClickListener(
                new DismissDialogListener3(this, dialog));
        final EditText reason = (EditText) dialog.findViewById(R.id.reasonEditText);
        // Ban durations are the entries of the banTimesItem string array. The spinner itself goes
        // to BanUserListener with the reason field and the user id.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.banTimesItem));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final Spinner banTimes = (Spinner) dialog.findViewById(R.id.banTime);
        banTimes.setAdapter(adapter);
        banTimes.setPrompt(getResources().getString(R.string.banTimes));
        dialog.findViewById(R.id.yes).setOnClickListener(new BanUserListener(this, reason, userId, banTimes, dialog));

        dialog.findViewById(R.id.no).setOnClickListener(
                new DismissDialogListener4(this, dialog));
        // No dialog is shown once the activity is finishing, because showing one over a finishing
        // activity fails with a bad window token.
        if (! isFinishing()) {
            dialog.show();
        }
    }

        //FRIENDS PROCESSES
        void showAddFriendDialog(final Friend.FriendUnit friendUnit) {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);
        dialog.findViewById(R.id.close).setOnClickListener(
                new DismissDialogListener5(this, dialog));
        TextView title = (TextView) dialog.findViewById(R.id.title);
        // The title names the other player's login. Yes goes to DismissAndFriendActionListener
        // with the friend unit, and close or no only dismisses.
        title.setText(getResources().getString(R.string.addFriend, friendUnit.getFriendsLogin()));
        dialog.findViewById(R.id.yes).setOnClickListener(new DismissAndFriendActionListener(this, dialog, friendUnit));
        dialog.findViewById(R.id.no).setOnClickListener(new DismissDialogListener6(this, dialog));
        if (! isFinishing()) {
            dialog.show();
        }
    }

        void showRemoveFriendDialog(final Friend.FriendUnit friendUnit) {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);
        dialog.findViewById(R.id.close).setOnClickListener(
                new DismissDialogListener7(this, dialog));
        TextView title = (TextView) dialog.findViewById(R.id.title);
        // Same confirm layout as the add dialog, with the remove text. Yes goes to
        // DismissAndFriendActionListener2 with the friend unit.
        title.setText(getResources().getString(R.string.removeFriend, friendUnit.getFriendsLogin()));

        dialog.findViewById(R.id.yes).setOnClickListener(new DismissAndFriendActionListener2(this, dialog, friendUnit));
        dialog.findViewById(R.id.no).setOnClickListener(new DismissDialogListener10(this, dialog));

        if (! isFinishing()) {
            dialog.show();
        }
    }

        void removeFriend(long selfId, final long otherId, final String name) {
        // Same endpoint as addFriend with REMOVE_FRIEND. UserProfileCallback receives the response
        // together with the other user's id.
        FriendsContainerRequest request = new FriendsContainerRequest();
        request.setFriendsRequestType(FriendsRequestType.REMOVE_FRIEND);
        request.setSelfId(selfId);
        request.setOtherId(otherId);
        RequestTask rt = new RequestTask(ServerConnection.friendsContainerUrl, request, FriendsContainerResponse.class, new UserProfileCallback(this, otherId));
        sc.enqueue(rt);
    }

    // show dialog of fleet invite
    final void showInviteDialog(long eskadraId) {

        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.invite_eskadra_dialog);

        dialog.findViewById(R.id.close).setOnClickListener(
                new DismissDialogListener8(this, dialog));
        // Pre-fills the message with the invite text stored under inviteMessage, which is null
        // when none has been saved.
        String inviteMessage = preferences.getString(
                "inviteMessage", null);
        EditText message = (EditText) dialog.findViewById(R.id.message);
        message.setText(inviteMessage);

        // The editable message field, eskadraId and the dialog all go to InviteClickListener.
        dialog.findViewById(R.id.yes).setOnClickListener(new InviteClickListener(this, message, eskadraId, dialog));

        dialog.findViewById(R.id.no).setOnClickListener(
                new DismissDialogListener9(this, dialog));

        dialog.show();
    }

    void sendInvite(final long receiverId, final String message, final Dialog dialog) {
        // Sends an invite with its message to receiverId. SendInviteCallback also receives the
        // dialog.
        SendInviteRequest sendInviteRequest = new SendInviteRequest();
        sendInviteRequest.setReceiverID(receiverId);
        sendInviteRequest.setMessage(message);
        RequestTask rt = new RequestTask(ServerConnection.sendInviteUrl, sendInviteRequest, SendInviteResponse.class, new SendInviteCallback(this, dialog));
        sc.enqueue(rt);
    }

    // if user haven`t eskadra show this
    final void showNotExistEskadraDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.not_exist_eskadra_dialog);

        dialog.findViewById(R.id.close).setOnClickListener(
                new ForumDismissDialogListener(this, dialog));

        dialog.findViewById(R.id.yes).setOnClickListener(new ForumDialogCloseListener2(this, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new ForumDismissDialogClickListener(this, dialog));

        dialog.show();
    }


    // create funciton for fleet.
    void createFleet(Dialog dialog) {
        // The fleet creation request is sent with no fields set here, and the dialog is handed to
        // CreateFleetCallback.
        CreateFleetRequest createFleetRequest = new CreateFleetRequest();

        RequestTask rt = new RequestTask(ServerConnection.createFleetUrl,
                createFleetRequest, CreateFleetResponse.class,
                new CreateFleetCallback(this, dialog));
        sc.enqueue(rt);
    }


    /**
     * show warning to remove member dialog
     */
    final void showRemoveMemberDialog(long memberId,
                                      String memberName) {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.remove_member_from_fleet_dialog);
        // The confirmation text names the member. Yes goes to ForumInviteClickListener with the
        // member id, name and dialog.
        TextView textRemove = (TextView) dialog.findViewById(R.id.textRemove);
        textRemove.setText(getResources().getString(
                R.string.removeMemberFromFleet, memberName));

        dialog.findViewById(R.id.yes).setOnClickListener(
                new ForumInviteClickListener(this, memberId, memberName, dialog));

        dialog.findViewById(R.id.no).setOnClickListener(
                new ForumDismissDialogButtonListener(this, dialog));

        dialog.show();
    }

    private void removeFleetMember(long memberId, String memberName,
                                   Dialog dialog) {
        // Removal is a fleet action request carrying the member's client id and
        // REMOVE_FLEET_MEMBER. FleetActionCallback receives the member id and the dialog.
        FleetActionRequest fleetActionRequest = new FleetActionRequest();
        fleetActionRequest.setClientID(memberId);
        fleetActionRequest.setFleetAction(FleetAction.REMOVE_FLEET_MEMBER);

        RequestTask rt = new RequestTask(ServerConnection.fleetActionUrl,
                fleetActionRequest, FleetActionResponse.class,
                new FleetActionCallback(this, memberId, dialog));
        sc.enqueue(rt);
    }

    /**
     * Gives other classes the image getter built in onCreate.
     */
    public ForumImageGetter getPartsController() {
        return partsController;
    }

    public void setProgressVisible(boolean visible) {
        // Visibility and animation always change together, so the animation runs only while the
        // overlay is on screen. The method is public, so code outside this activity can toggle the
        // overlay.
        if (visible) {
            progressLayout.setVisibility(View.VISIBLE);
            progressAnimation.start();
        } else {
            progressLayout.setVisibility(View.GONE);
            progressAnimation.stop();
        }
    }
}
