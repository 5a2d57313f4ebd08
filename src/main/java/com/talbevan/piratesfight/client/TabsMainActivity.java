/*
 * Hosts the game's main tabbed screen: an OpenGL surface fills the window, and an inflated layout
 * with a header, a tab bar and seven tab panels is laid over it. Tab buttons, back presses and the
 * open methods switch between TreeTabBase panels, recording the panel and button left behind on
 * tabHistory so goBack can restore them. Player data is refreshed by enqueuing requests on the
 * shared ServerConnection. Responses update purchased goods, the selected ship index and Settings,
 * and the header and badge animations are redrawn from the app's ClientData.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.vending.billing.IabHelper;
import com.flurry.android.FlurryAgent;
import com.rensabex.gles20.activity.GLSurface;
import com.rensabex.gles20.activity.StereoManager;
import com.rensabex.loader.Loader;
import com.rensabex.platform.FS;
import com.rensabex.platform.Log;
import com.torlavan.ts.Voicechat;
import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.activity.tabs.preview.SceneContent;
import com.talbevan.piratesfight.client.bean.Spring;
import com.talbevan.piratesfight.client.bean.chat.PrivateMessage;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientDataRequest;
import com.talbevan.piratesfight.client.bean.client.ClientDataResponse;
import com.talbevan.piratesfight.client.bean.client.ClientDataUpdateType;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.piratesfight.client.bean.tabs.market.ArmorGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.bean.tabs.market.PurchasedGood;
import com.talbevan.piratesfight.client.bean.tabs.market.SailGoods;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.currency.Settings;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.net.WebSessionHolder;
import com.talbevan.piratesfight.client.social.BankTab;
import com.talbevan.piratesfight.client.social.FleetTab;
import com.talbevan.piratesfight.client.social.ShipMarketFragment;
import com.talbevan.piratesfight.client.social.MainTabView;
import com.talbevan.piratesfight.client.social.ProfileTab;
import com.talbevan.piratesfight.client.social.QuestPanel;
import com.talbevan.piratesfight.client.social.RatingFragment;
import com.talbevan.piratesfight.client.social.TreeTabBase;
import com.talbevan.piratesfight.client.sound.SoundManager;
import com.talbevan.piratesfight.client.sound.SoundPlayer;
import com.talbevan.piratesfight.client.voice.InputMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Stack;

/**
 * Acts as the click listener for the seven tab buttons wired in onCreate; the PopupWindow dismiss
 * callback is accepted but does nothing.
 */
public class TabsMainActivity extends PiratesfightActivity implements View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Holds TabHistoryEntry objects, each with a panel that was left and the tab button selected
     * for it. goBack pops from it, and it is cleared whenever onClick leaves the main menu panel
     * or goBack restores it.
     */
    private Stack tabHistory = new Stack();
    /**
     * The panel now on screen. It starts as the main menu panel, and each switching method changes
     * it together with currentTabView.
     */
    TreeTabBase currentTabContent;
    /**
     * Tab button of the shown panel, kept selected with its up_back marker hidden; a button that
     * is switched away from is deselected and gets its marker shown again.
     */
    private View currentTabView;
    MainTabView tabMenuContent;
    ServerConnection clientDataController;
    /**
     * Gets first look at each activity result in onActivityResult; while it is null, every
     * RESULT_OK result goes down the avatar path.
     */
    public IabHelper billingHelper;
    private BankTab bankContent;
    private ShipMarketFragment shopContent;
    RatingFragment socialContent;
    private QuestPanel questsContent;
    private FleetTab battleContent;
    ProfileTab profileContent;
    private String resourcesPath;
    private GLSurface glSurface;
    private View mainLayout;
    private SceneContent surfaceContent;
    private View headerView;
    private View headerContainerView;
    private View tabsView;

    private TextView titleView;
    private TextView shipLevelView;
    private ImageView shipImageView;
    private TextView goldView;
    private TextView silverView;
    private TextView clientExpView;
    private TextView shipExpView;

    private View tabMenuButton;
    private View bankButton;
    private View shopButton;
    private View socialButton;
    private View questsButton;
    private View battleButton;
    private View profileButton;

    private ImageView tabMenuIcon;
    private ImageView bankIcon;
    private ImageView shopIcon;
    private ImageView tutorIcon;
    private ImageView profileIcon;

    private TextView tabMenuText;
    private TextView bankText;
    private TextView shopText;
    private TextView tutorText;
    private TextView profileText;

    private View fleetMicroView;

    private View menuContentView;
    private View bankContentView;
    private View shopContentView;
    private View socialContentView;
    private View questContentView;
    private View battleContentView;
    private View profileContentView;

    private AnimationDrawable progressAnimation;
    private View progressResponseView;
    private HtmlImageGetter imageGetter;

    long serverTime;

    /**
     * A single Animation instance shared by the social, battle and tutor icons to flag pending
     * items.
     */
    protected Animation notificationAnimation;

    protected PiratesFightApp app;

    /**
     * Created when the activity object is constructed, before onCreate runs; onCreate then sets
     * its enabled flag from the soundOn preference (default on) and calls init.
     */
    protected SoundPlayer sound = SoundManager.create(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        System.out.println("getResources().getDisplayMetrics().density=" + getResources().getDisplayMetrics().density);


        app = PiratesFightApp.getInstance();


        // Without client data, bindHeaderViews would fail on the ship list, so the user is sent
        // back to StartActivity and this activity finishes. Every field set in the else branch
        // then stays null, which is why onDestroy checks glSurface.
        if (app.getClientData() == null) {
            Logger.error("BIZON ERROR onCreate from file: ", "TabsMainActivity : response.getClientData()==null");
            Intent i = new Intent(this, StartActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        } else {


            sound.setEnabled(app.getPreferences().getBoolean("soundOn", true));
            sound.init(this);


            serverTime = app.getStoredUserId();


            clientDataController = WebSessionHolder.getWebSession();

            // The platform native library is loaded and the log class set before FS is configured
            // and the GLSurface is created.
            System.loadLibrary(Loader.getPlatformLibrary());
            Log.setLoggerClass(Logger.class);

            FS.setApkPath(this, Spring.getInstance().getConst().getApkPath());

            // Stereo 3D is only configured on devices that report it. Without saved preferences it
            // starts off, with an eye distance of 2.5.
            if (StereoManager.is3Davailable()) {
                StereoManager.set3Denable(app.getPreferences().getBoolean("Stereo3DOn", false));


                StereoManager.SetEyeDistance(app.getPreferences().getFloat("stereo3DLevel", 2.5f));

            }

            // FS is rooted at the external resources directory, with a trailing slash, and uses
            // the SOURCE_FILE_FIRST behaviour; onResume applies the same two settings again.
            resourcesPath = FileUtils.createExternalDir(this, "resources").toString();

            FS.setRootPath(resourcesPath + '/');
            FS.setBehavior(FS.SOURCE_FILE_FIRST);


            notificationAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_social_scale);


            // The GL surface becomes the content view, and the main layout is added over it later
            // with addContentView, so the tab UI draws on top of the 3D scene.
            glSurface = new GLSurface(this, false);

            glSurface.setVisibility(View.VISIBLE);

            setContentView(glSurface);

            // Every findViewById below, as well as bindHeaderViews and initTabContents, relies on
            // this layout being inflated first.
            mainLayout = getLayoutInflater().inflate(R.layout.main_activity, null);

            bindHeaderViews();

            tabsView = mainLayout.findViewById(R.id.tabs);
            progressResponseView = mainLayout.findViewById(R.id.progress_response);
            progressAnimation = (AnimationDrawable) progressResponseView.findViewById(R.id.progress_bar_wait).getBackground();

            fleetMicroView = mainLayout.findViewById(R.id.fleetMicro);

            tabMenuButton = mainLayout.findViewById(R.id.tab_menu);
            // The main menu button starts as the selected tab with its up_back marker hidden,
            // matching the currentTabContent and currentTabView that initTabContents sets.
            tabMenuButton.setSelected(true);
            tabMenuButton.findViewById(R.id.up_back).setVisibility(View.INVISIBLE);
            tabMenuButton.setOnClickListener(this);
            tabMenuIcon = (ImageView) mainLayout.findViewById(R.id.tab_menu_icon);
            tabMenuText = (TextView) mainLayout.findViewById(R.id.tab_menu_text);
            bankButton = mainLayout.findViewById(R.id.tab_bank);
            bankButton.setOnClickListener(this);
            bankIcon = (ImageView) mainLayout.findViewById(R.id.tab_bank_icon);
            bankText = (TextView) mainLayout.findViewById(R.id.tab_bank_text);
            shopButton = mainLayout.findViewById(R.id.tab_shop);
            shopButton.setOnClickListener(this);
            shopIcon = (ImageView) mainLayout.findViewById(R.id.tab_shop_icon);
            shopText = (TextView) mainLayout.findViewById(R.id.tab_shop_text);
            socialButton = mainLayout.findViewById(R.id.tab_social);
            socialButton.setOnClickListener(this);
            questsButton = mainLayout.findViewById(R.id.tab_quests);
            questsButton.setOnClickListener(this);
            // The quests button carries the tutor icon and text; setTutorIconAnimation and
            // setMenuEnabled act on these views.
            tutorIcon = (ImageView) mainLayout.findViewById(R.id.tab_tutor_icon);
            tutorText = (TextView) mainLayout.findViewById(R.id.tab_tutor_text);
            profileButton = mainLayout.findViewById(R.id.tab_profile);
            profileButton.setOnClickListener(this);
            profileIcon = (ImageView) mainLayout.findViewById(R.id.tab_profile_icon);
            profileText = (TextView) mainLayout.findViewById(R.id.tab_profile_text);
            battleButton = mainLayout.findViewById(R.id.tab_battle);
            battleButton.setOnClickListener(this);
            menuContentView = mainLayout.findViewById(R.id.menu_content_1);
            bankContentView = mainLayout.findViewById(R.id.bank_content);
            shopContentView = mainLayout.findViewById(R.id.shop_content);
            socialContentView = mainLayout.findViewById(R.id.social_content);
            questContentView = mainLayout.findViewById(R.id.quest_content);
            battleContentView = mainLayout.findViewById(R.id.battle_content);
            profileContentView = mainLayout.findViewById(R.id.profile_content);


            // Created before initTabContents, and handed to the GL surface on each onResume.
            surfaceContent = Spring.getInstance().newSurfaceContent(this);


            initTabContents();


            addContentView(mainLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));


            imageGetter = new HtmlImageGetter(this);


            // Header numbers and badge animations are drawn once from the data the app already
            // holds; both methods are public, so they can be called again to redraw.
            refreshShipInfo();
            updateIconAnimations();


            FlurryAgent.onStartSession(this, Spring.getInstance().getConst().getFlurryApiKey());

            applyVoiceSettings();

        }


    }


    /**
     * Finds the header views and fills gold with pearls, silver with coins, client experience with
     * free experience, and ship experience from the ship at ClientUtils.getShipIndex(). That index
     * must be valid for the ship list or get throws. refreshShipInfo repeats the same text
     * filling.
     */
    private void bindHeaderViews() {

        ClientData response = app.getClientData();

        Ship shipInBattle = response.getShipList().get(ClientUtils.getShipIndex());
        headerView = mainLayout.findViewById(R.id.header);

        headerContainerView = mainLayout.findViewById(R.id.headerView);
        titleView = (TextView) mainLayout.findViewById(R.id.title);
        shipLevelView = (TextView) mainLayout.findViewById(R.id.ship_info_ship_level);
        shipImageView = (ImageView) mainLayout.findViewById(R.id.ship_info_ship_img);


        goldView = (TextView) mainLayout.findViewById(R.id.ship_info_gold);
        silverView = (TextView) mainLayout.findViewById(R.id.ship_info_silver);
        clientExpView = (TextView) mainLayout.findViewById(R.id.ship_info_client_exp);
        shipExpView = (TextView) mainLayout.findViewById(R.id.ship_info_ship_exp);


        goldView.setText(String.valueOf(response.getPearls()));
        silverView.setText(String.valueOf(response.getCoins()));
        clientExpView.setText(String.valueOf(response.getFreeExperience()));
        shipExpView.setText(String.valueOf(shipInBattle.getShipExperience()));


    }

    /**
     * Picks a default voice input mode when none applies. It reads four boolean preferences
     * (default false) and writes through PrefsStore. With voice chat supported, VOICE is set true
     * unless SPEECH_TEXT, OFF or VOICE_DETECTION is already true. Without support, SPEECH_TEXT is
     * set true unless OFF, VOICE or VOICE_DETECTION is. Example: fresh preferences on a supported
     * device give VOICE=true; on an unsupported device that had VOICE=true, nothing is written and
     * VOICE stays.
     */
    private void applyVoiceSettings() {
        boolean voiceOff = app.getPreferences().getBoolean(InputMode.OFF.name(), false);
        boolean speechText = app.getPreferences().getBoolean(InputMode.SPEECH_TEXT.name(), false);
        boolean voice = app.getPreferences().getBoolean(InputMode.VOICE.name(), false);
        boolean voiceDetection = app.getPreferences().getBoolean(InputMode.VOICE_DETECTION.name(), false);


        if (Voicechat.isSupported()) {
            if (!speechText && !voiceOff && !voiceDetection) {
                PrefsStore.putValue(InputMode.VOICE.name(), true);
            }
        } else {
            if (!voiceOff && !voice && !voiceDetection) {
                PrefsStore.putValue(InputMode.SPEECH_TEXT.name(), true);
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

        app.setCurrentActivity(this);


        // The same FS root and behaviour as in onCreate are applied again. Then the GL surface
        // resumes and receives surfaceContent before the current panel is shown.
        FS.setRootPath(resourcesPath + '/');
        FS.setBehavior(FS.SOURCE_FILE_FIRST);
        glSurface.onResume();
        glSurface.SetSurfaceContent(surfaceContent);


        currentTabContent.show();


        // refreshVisibility is true only when coming back from Activity3D.
        updateClientData(ClientDataUpdateType.UPDATE_ALL_WITHOUT_GO0DS, app.getPreviousActivity() instanceof Activity3D, null);


        // A player in a fleet returning from Activity3D lands on the battle tab with both flags
        // false; this pushes the current panel onto tabHistory like the other open methods.
        if (app.getClientData().getFleetInfo().isInFleet()) {
            if (app.getPreviousActivity() instanceof Activity3D) {
                openBattleTab(false, false);
            }
        }


    }

    /**
     * Greys out or restores the icons and labels of the main menu, bank, shop, tutor and profile
     * tabs (white 0xffffffff when enabled, Color.GRAY when not). It also toggles the enabled state
     * of the main menu, bank, shop, profile and quests buttons; the social and battle buttons keep
     * their state.
     */
    public void setMenuEnabled(boolean val) {
        tabMenuIcon.setImageDrawable(val ? SoftResources.get(R.drawable.tab_menu_icon) : SoftResources.get(R.drawable.tab_menu_disabled_icon));
        tabMenuText.setTextColor(val ? 0xffffffff : Color.GRAY);
        bankIcon.setImageDrawable(val ? SoftResources.get(R.drawable.tab_bank_icon) : SoftResources.get(R.drawable.tab_bank_disabled_icon));
        bankText.setTextColor(val ? 0xffffffff : Color.GRAY);
        shopIcon.setImageDrawable(val ? SoftResources.get(R.drawable.tab_shop_icon) : SoftResources.get(R.drawable.tab_shop_disabled_icon));
        shopText.setTextColor(val ? 0xffffffff : Color.GRAY);
        tutorIcon.setImageDrawable(val ? SoftResources.get(R.drawable.tab_tutor_icon) : SoftResources.get(R.drawable.tab_tutor_disabled_icon));
        tutorText.setTextColor(val ? 0xffffffff : Color.GRAY);
        profileIcon.setImageDrawable(val ? SoftResources.get(R.drawable.tab_profile_icon) : SoftResources.get(R.drawable.tab_profile_disabled_icon));
        profileText.setTextColor(val ? 0xffffffff : Color.GRAY);

        tabMenuButton.setEnabled(val);
        bankButton.setEnabled(val);
        shopButton.setEnabled(val);
        profileButton.setEnabled(val);
        questsButton.setEnabled(val);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Ends the Flurry session started in onCreate.
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onPause() {
        // Pauses the GL surface, then hides the tab. onResume reverses this.
        super.onPause();
        glSurface.onPause();
        currentTabContent.hide();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (glSurface != null) {
            glSurface.onDestroy();
        }
        // After the GL surface is destroyed, the views under the window content are handed to the
        // app to recycle.
        app.recycleView(findViewById(android.R.id.content));
    }


    /**
     * The main menu and bank panels come from Spring factories, and the other five are constructed
     * directly. Each panel gets the content view found in onCreate, and the main menu becomes the
     * starting panel.
     */
    private void initTabContents() {
        tabMenuContent = Spring.getInstance().newTabMenuContent(this, menuContentView);
        bankContent = Spring.getInstance().newTabBankContent(this, bankContentView);


        socialContent = new RatingFragment(this, socialContentView);

        shopContent = new ShipMarketFragment(this, shopContentView);
        questsContent = new QuestPanel(this, questContentView);
        battleContent = new FleetTab(this, battleContentView);
        profileContent = new ProfileTab(this, profileContentView);
        currentTabContent = tabMenuContent;
        currentTabView = tabMenuButton;
    }


    /**
     * Passing null clears any animation on the social icon; otherwise the given animation is
     * started on it. A missing icon view is ignored. The tutor and battle helpers below follow the
     * same rule for their icons.
     */
    private void setSocialIconAnimation(Animation animation) {
        if (animation == null) {
            View socialIcon = socialButton.findViewById(R.id.tab_social_icon);
            if (socialIcon != null) {
                socialIcon.setAnimation(null);
            }
        } else {
            View socialIcon = socialButton.findViewById(R.id.tab_social_icon);
            if (socialIcon != null) {
                socialIcon.startAnimation(animation);
            }
        }
    }

    private void setTutorIconAnimation(Animation animation) {
        if (animation == null) {
            View tutorIcon = questsButton.findViewById(R.id.tab_tutor_icon);
            if (tutorIcon != null) {
                tutorIcon.setAnimation(null);
            }
        } else {
            View tutorIcon = questsButton.findViewById(R.id.tab_tutor_icon);
            if (tutorIcon != null) {
                tutorIcon.startAnimation(animation);
            }
        }
    }

    private void setBattleIconAnimation(Animation animation) {
        if (animation == null) {
            View battleIcon = battleButton.findViewById(R.id.tab_battle_icon);
            if (battleIcon != null) {
                battleIcon.setAnimation(null);
            }
        } else {
            View battleIcon = battleButton.findViewById(R.id.tab_battle_icon);
            if (battleIcon != null) {
                battleIcon.startAnimation(animation);
            }
        }
    }


    /**
     * Switches panels for a tab button. Reselecting the shown panel calls onReselected and leaves
     * history alone. Otherwise the old panel and its button are pushed, the old panel is hidden
     * and the new one shown. Leaving the main menu first clears history, so a chain of tab clicks
     * started there unwinds back to it. Example: menu, then bank, then shop leaves history [menu,
     * bank]. A server refresh is queued after either branch.
     */
    public void onClick(View view) {
        // Buttons are updated before the switch: the old button is deselected and gets its up_back
        // marker, and the clicked one is selected.
        currentTabView.setSelected(false);
        view.setSelected(true);
        currentTabView.findViewById(R.id.up_back).setVisibility(View.VISIBLE);
        TreeTabBase newTabContent;
        switch (view.getId()) {
            case R.id.tab_bank:
                newTabContent = bankContent;
                break;
            case R.id.tab_shop:
                newTabContent = shopContent;
                break;
            case R.id.tab_social:
                newTabContent = socialContent;
                break;
            case R.id.tab_quests:
                newTabContent = questsContent;
                break;
            case R.id.tab_battle:
                newTabContent = battleContent;
                break;
            case R.id.tab_menu:
                newTabContent = tabMenuContent;
                break;
            case R.id.tab_profile:
                newTabContent = profileContent;
                break;
            default:
                newTabContent = null;
        }
        if (currentTabContent == newTabContent) {
            currentTabContent.onReselected();
        } else {
            if (currentTabContent instanceof MainTabView) {
                tabHistory.clear();
            }
            TabHistoryEntry tabHistoryEntry = new TabHistoryEntry(this);
            tabHistoryEntry.setItem(currentTabContent);
            tabHistoryEntry.setContentView(currentTabView);
            tabHistoryEntry.setFooterView(view);
            tabHistory.push(tabHistoryEntry);
            currentTabContent.hide();

            currentTabContent = newTabContent;

            currentTabView = view;
            newTabContent.show();
        }
        // Hides the marker on the now current button; when the same button was clicked, this also
        // undoes the marker shown at the start.
        currentTabView.findViewById(R.id.up_back).setVisibility(View.INVISIBLE);

        updateClientData(ClientDataUpdateType.UPDATE_ALL_WITHOUT_GO0DS, false, null);


    }

    public void onDismiss() {
    }

    @Override
    public void onBackPressed() {
        // Back is not handled here; the shown panel decides in onBack, and goBack is the public
        // history step it can use.
        currentTabContent.onBack();
    }


    /**
     * Restores the most recent history entry; with empty history nothing happens. The shown panel
     * is hidden, the entry's panel is shown, and the entry's content view becomes the selected
     * button. Restoring the main menu clears the rest of history. Example: history [menu, bank]
     * with shop shown ends with bank shown and history [menu]; going back again shows menu with an
     * empty stack.
     */
    public void goBack() {
        if (!tabHistory.empty()) {
            TabHistoryEntry tabHistoryEntry = (TabHistoryEntry) tabHistory.pop();
            currentTabContent.hide();
            currentTabContent = tabHistoryEntry.getItem();
            if (currentTabContent instanceof MainTabView) {
                tabHistory.clear();
            }
            currentTabContent.show();
            currentTabView.findViewById(R.id.up_back).setVisibility(View.VISIBLE);
            currentTabView.setSelected(false);
            currentTabView = tabHistoryEntry.getContentView();
            currentTabView.findViewById(R.id.up_back).setVisibility(View.INVISIBLE);
            currentTabView.setSelected(true);
        }
    }


    public HtmlImageGetter getImageGetter() {
        return imageGetter;
    }

    public ServerConnection getClientDataController() {
        return clientDataController;
    }

    public SoundPlayer getSound() {
        return sound;
    }

    /**
     * Redraws the header numbers from the app's current ClientData, using the ship index that
     * handleClientDataResponse sets.
     */
    public void refreshShipInfo() {
        ClientData response = app.getClientData();

        Ship shipInBattle = response.getShipList().get(ClientUtils.getShipIndex());

        goldView.setText(String.valueOf(response.getPearls()));
        silverView.setText(String.valueOf(response.getCoins()));
        clientExpView.setText(String.valueOf(response.getFreeExperience()));
        shipExpView.setText(String.valueOf(shipInBattle.getShipExperience()));
    }


    /**
     * The social badge animates when friend requests plus unread dialogs exceed zero; for example,
     * 0 + 2 gives 2 and starts it. The battle badge animates when fleet invites exceed zero. The
     * tutor badge animates while a quest template is set and the preference keyed by that template
     * string is false or absent, so storing true under that key stops it.
     */
    public void updateIconAnimations() {
        ClientData clientData = (app.getClientData());

        int socialCount = clientData.getRequestCountFriends() + clientData.getRequestCountUnreadDialog();
        int fleetCount = clientData.getRequestCountFleetInvite();


        if (socialCount > 0) {
            setSocialIconAnimation(notificationAnimation);
        } else {
            setSocialIconAnimation(null);
        }
        if (fleetCount > 0) {
            setBattleIconAnimation(notificationAnimation);
        } else {
            setBattleIconAnimation(null);
        }
        if (clientData.getQuestTemplate() != null && !app.getPreferences().getBoolean(clientData.getQuestTemplate(), false)) {
            setTutorIconAnimation(notificationAnimation);
        } else {
            setTutorIconAnimation((Animation) null);
        }


    }

    /**
     * Enqueues a client data request of the given type on the shared connection. The response goes
     * to ClientDataCallbackWithOverlay together with refreshVisibility and the optional callback.
     * onClick and onResume use this form.
     */
    public void updateClientData(ClientDataUpdateType clientDataUpdateType, boolean refreshVisibility, TabCallback callback) {
        ClientDataRequest clientDataRequest = new ClientDataRequest();
        clientDataRequest.setClientDataUpdateType(clientDataUpdateType);
        clientDataController.enqueue(new RequestTask(ServerConnection.clientDataUrl, clientDataRequest, ClientDataResponse.class,
                new ClientDataCallbackWithOverlay(this, refreshVisibility, callback)));
    }

    /**
     * Sends the same request to the same URL, but the response is handled by
     * ClientDataSilentCallback and no refreshVisibility flag is passed.
     */
    public void updateClientDataSilently(ClientDataUpdateType clientDataUpdateType, TabCallback callback) {
        ClientDataRequest clientDataRequest = new ClientDataRequest();
        clientDataRequest.setClientDataUpdateType(clientDataUpdateType);
        clientDataController.enqueue(new RequestTask(ServerConnection.clientDataUrl, clientDataRequest, ClientDataResponse.class,
                new ClientDataSilentCallback(this, callback)));
    }

    /**
     * For every ship, the ship and each fitted sail, armor and cannon good are looked up by id in
     * the purchased list stored before this response. Any id not found is passed to
     * MarketUtils.addPurchasedGood. An empty stored list means every one of them is added. Two cannon slots
     * with the same unlisted id are added once per slot. After that, the stored list is replaced
     * with the response's purchased list.
     */
    public void handleClientDataResponse(ClientDataResponse clientDataResponse) {

        ClientData clientData = clientDataResponse.getClientData();

        // Read before the stored list is replaced at the end, so the comparison runs against the
        // previous purchased list. A null list skips the search the same way an empty one does.
        List<PurchasedGood> purchasedGoodList = PiratesFightApp.getInstance().getPurchasedGoods();


        for (Ship ship : clientData.getShipList()) {
            SailGoods sailGood = ship.getSailGoods();
            ArmorGoods armorGood = ship.getArmorGoods();
            CannonGoods cannonGoodsBoard = ship.getCannonBoardGoods();
            CannonGoods cannonGoodsBow = ship.getCannonBowGoods();
            CannonGoods cannonGoodsFodder = ship.getCannonFodderGoods();

            boolean sailExist = false;
            boolean armorExist = false;
            boolean board = false;
            boolean bow = false;
            boolean fodder = false;
            boolean ship1 = false;

            if (purchasedGoodList != null) {
                // Each flag becomes true if any stored entry matches; the scan always runs over
                // the whole list.
                for (PurchasedGood pg : purchasedGoodList) {
                    if (sailGood != null && sailGood.getId() == pg.getGoodID())
                        sailExist = true;


                    if (armorGood != null && armorGood.getId() == pg.getGoodID())
                        armorExist = true;

                    if (cannonGoodsBoard != null && cannonGoodsBoard.getId() == pg.getGoodID())
                        board = true;

                    if (cannonGoodsBow != null && cannonGoodsBow.getId() == pg.getGoodID())
                        bow = true;

                    if (cannonGoodsFodder != null && cannonGoodsFodder.getId() == pg.getGoodID())
                        fodder = true;

                    // The ship's own goods id has no null guard, so it is compared against every
                    // entry for every ship.
                    if (ship.getIdGoods() == pg.getGoodID())
                        ship1 = true;

                }
            }

            if (!ship1)
                MarketUtils.addPurchasedGood(GoodsType.SHIPS, ship.getIdGoods());


            if (!sailExist && sailGood != null)
                MarketUtils.addPurchasedGood(GoodsType.SAILS, sailGood.getId());
            if (!armorExist && armorGood != null)
                MarketUtils.addPurchasedGood(GoodsType.ARMORS, armorGood.getId());
            if (!board && cannonGoodsBoard != null)
                MarketUtils.addPurchasedGood(GoodsType.CANNONS, cannonGoodsBoard.getId());
            if (!bow && cannonGoodsBow != null)
                MarketUtils.addPurchasedGood(GoodsType.CANNONS, cannonGoodsBow.getId());
            if (!fodder && cannonGoodsFodder != null)
                MarketUtils.addPurchasedGood(GoodsType.CANNONS, cannonGoodsFodder.getId());

        }

        // Selects the first ship flagged as default; for example, ships [A, B(default), C] give
        // index 1. With no default ship, the stored index is left as it was.
        int index = 0;
        for (Ship ship : clientData.getShipList()) {
            if (ship.isDefaultShip()) {
                ClientUtils.setShipIndex(index);
                break;
            }
            index++;
        }


        // Settings gets level, progress, coins and pearls from the response before the purchased
        // list is swapped in.
        Settings.setLevel(clientDataResponse.getClientData().getLevel());
        Settings.setNextLevelProgress(clientDataResponse.getClientData().getNextLevelProgress());
        Settings.setCoins(clientDataResponse.getClientData().getCoins());
        Settings.setPearls(clientDataResponse.getClientData().getPearls());
        PiratesFightApp.getInstance().setPurchasedGoods(clientDataResponse.getPurchasedGoodList());

    }


    /**
     * Opens one dialog per message, each with its own close and ok listeners. The message text is
     * parsed as HTML, with imageGetter resolving images. Dialogs are still built while the
     * activity is finishing but are shown only if it is not. A null list does nothing.
     */
    void showPrivateMessages(List<PrivateMessage> privateMessageList) {
        if (privateMessageList != null) {
            for (PrivateMessage privateMessage : privateMessageList) {
                final Dialog privateMessagePopup = new Dialog(this, R.style.MyDialog);
                privateMessagePopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                privateMessagePopup.setContentView(R.layout.private_message);
                privateMessagePopup.findViewById(R.id.close).setOnClickListener(new PrivateMessageCloseListener(this, privateMessagePopup));
                TextView messageTextView = (TextView) privateMessagePopup.findViewById(R.id.message);

                messageTextView.setText(Html.fromHtml(privateMessage.getMessage(), imageGetter, null));
                ((TextView) privateMessagePopup.findViewById(R.id.ok)).setOnClickListener(new PrivateMessageOkListener(this, privateMessagePopup));
                if (!isFinishing()) {
                    privateMessagePopup.show();
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the billing helper consumes the result, only a trace is written. Any other
        // RESULT_OK, whatever its request code, is treated as a new avatar image at
        // profileContent's path.
        if (billingHelper != null && billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            Logger.trace("onActivityResult(" + requestCode + "," + resultCode + "," + data);
        } else if (resultCode == Activity.RESULT_OK) {
            String path = profileContent.getAvatarImagePath();
            Uri selectedImage = null;
            boolean isCamera;
            if (data != null) {
                selectedImage = data.getData();
            }
            // A result with no intent or no data Uri is taken as a camera capture.
            isCamera = selectedImage == null;
            int degrees = 0;
            // Read the picture's orientation from the media store
            if (isCamera) {
                // For a camera shot, the newest image by _ID is taken as the capture; column 2 of
                // this projection is ORIENTATION, and an empty cursor leaves degrees at 0.
                String[] projection = {
                        MediaStore.Images.ImageColumns._ID,
                        MediaStore.Images.ImageColumns.DATA,
                        MediaStore.Images.ImageColumns.ORIENTATION};
                Cursor finalCursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                        null,
                        null, MediaStore.Images.ImageColumns._ID + " DESC");

                long lastImageId = 0;
                if (finalCursor != null && finalCursor.moveToFirst()) {
                    lastImageId = finalCursor.getLong(0);
                    degrees = finalCursor.getInt(2);
                }
                Uri.withAppendedPath(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(lastImageId));

            } else {
                // For a picked image, the orientation is column 1 of this two-column projection;
                // an empty cursor leaves degrees at 0.
                Cursor finalCursor = managedQuery(selectedImage,
                        new String[]{MediaStore.Images.Media.DATA,
                                MediaStore.Images.Media.ORIENTATION},
                        null,
                        null, null);

                if (finalCursor != null && finalCursor.moveToFirst()) {
                    degrees = finalCursor.getInt(1);
                }

            }

            // With zero degrees or a failed decode, the file is not rewritten and the path is
            // uploaded as it is.
            Bitmap resized = decodeScaledBitmap(path);
            if (degrees != 0 && resized != null) {


                // Rotates by the stored orientation; for example, 90 degrees turns a 2000x1500
                // decode into 1500x2000. It then frees the unrotated bitmap and overwrites the
                // file. The finally block recycles the rotated bitmap in both outcomes, and a
                // failed save logs and returns, so nothing is uploaded.
                Matrix matrix = new Matrix();
                matrix.preRotate(degrees);
                Bitmap rotatedBMP = Bitmap.createBitmap(resized, 0, 0, resized.getWidth(), resized.getHeight(), matrix, true);
                resized.recycle();
                resized = rotatedBMP;
                try {
                    saveJpeg(resized, path);
                } catch (RuntimeException e) {
                    Logger.error("onActivityResult: ", "avatar not saved: " + e);
                    return;
                } finally {
                    resized.recycle();
                }
            }
            requestPlayerInfo(path);

        }

    }

    /**
     * Writes the bitmap as JPEG at quality 100, replacing the file at path. IO failures, including
     * a false result from compress, come out as RuntimeException. After a normal close, out is set
     * to null so the finally block does not close it twice; a close failure there is ignored.
     */
    private void saveJpeg(Bitmap bitmap, String path) {
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(path);

            // write the compressed bitmap at the destination specified by filename.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("compress returned false");
            }
            out.close();
            out = null;

        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Reads only the bounds first, then halves both sides until the pixel count fits
     * app.getCacheSize(), doubling the sample size each time. Example: 4000x3000 is 12,000,000
     * pixels; with a limit of 3,000,000, one halving gives 2000x1500 = 3,000,000, so inSampleSize
     * is 2. Returns null when the file cannot be decoded.
     */
    private Bitmap decodeScaledBitmap(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);

        int scale = 1;
        int height = bounds.outHeight;
        int width = bounds.outWidth;
        while (width * height > app.getCacheSize()) {
            width /= 2;
            height /= 2;
            scale *= 2;
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = scale;


        return BitmapFactory.decodeFile(path, opts);
    }

    public void requestPlayerInfo(String path) {
        // Uploads the image at path to the avatar URL, with PlayerInfoCallback handling the reply.
        clientDataController.enqueue(new RequestTask(ServerConnection.avatarUrl, path, new PlayerInfoCallback(this)));

    }


    /**
     * Opens the shop on the given magic good. The shop ship index is reset to 0, and a history
     * entry is pushed after clearing, only when leaving the main menu. From any other panel, no
     * entry is recorded for the panel that was left. Both instanceof checks run before
     * currentTabContent is reassigned.
     */
    public void openShopWithGoods(MagicGoods oid) {
        currentTabContent.hide();
        if (currentTabContent instanceof MainTabView) {
            MarketUtils.setShipIndex(0);
        }
        shopContent.show();
        shopContent.showMagic(oid);


        if (currentTabContent instanceof MainTabView) {
            tabHistory.clear();
            TabHistoryEntry tabHistoryEntry = new TabHistoryEntry(this);
            tabHistoryEntry.setItem(currentTabContent);
            tabHistoryEntry.setContentView(currentTabView);
            tabHistoryEntry.setFooterView(shopButton);
            tabHistory.push(tabHistoryEntry);
        }
        currentTabContent = shopContent;
        currentTabView.findViewById(R.id.up_back).setVisibility(View.VISIBLE);
        currentTabView.setSelected(false);
        currentTabView = shopButton;
        currentTabView.findViewById(R.id.up_back).setVisibility(View.INVISIBLE);
        currentTabView.setSelected(true);
    }


    /**
     * Shows the shop main page and records the panel and button that were left. Unlike onClick, it
     * does not clear history when leaving the main menu and queues no server refresh. Called while
     * the shop is shown, it pushes the shop itself.
     */
    public void openShopMainPage() {
        currentTabContent.hide();
        shopContent.show();
        shopContent.showMainPage();
        TabHistoryEntry tabHistoryEntry = new TabHistoryEntry(this);
        tabHistoryEntry.setItem(currentTabContent);
        tabHistoryEntry.setContentView(currentTabView);
        tabHistoryEntry.setFooterView(shopButton);
        tabHistory.push(tabHistoryEntry);

        currentTabContent = shopContent;
        currentTabView.findViewById(R.id.up_back).setVisibility(View.VISIBLE);
        currentTabView.setSelected(false);
        currentTabView = shopButton;
        currentTabView.findViewById(R.id.up_back).setVisibility(View.INVISIBLE);
        currentTabView.setSelected(true);

    }

    /**
     * Same switch pattern as openShopMainPage, for the bank panel, with the bank button recorded
     * as footer.
     */
    public void openBank() {
        currentTabContent.hide();
        bankContent.show();

        TabHistoryEntry tabHistoryEntry = new TabHistoryEntry(this);
        tabHistoryEntry.setItem(currentTabContent);
        tabHistoryEntry.setContentView(currentTabView);
        tabHistoryEntry.setFooterView(bankButton);
        tabHistory.push(tabHistoryEntry);
        currentTabContent = bankContent;
        currentTabView.findViewById(R.id.up_back).setVisibility(View.VISIBLE);
        currentTabView.setSelected(false);
        currentTabView = bankButton;
        currentTabView.findViewById(R.id.up_back).setVisibility(View.INVISIBLE);
        currentTabView.setSelected(true);
    }

    /**
     * Same as openShopMainPage, but opens the shop's alternate page.
     */
    public void openShopAlternatePage() {
        currentTabContent.hide();
        shopContent.show();
        shopContent.showAlternatePage();
        TabHistoryEntry tabHistoryEntry = new TabHistoryEntry(this);
        tabHistoryEntry.setItem(currentTabContent);
        tabHistoryEntry.setContentView(currentTabView);
        tabHistoryEntry.setFooterView(shopButton);
        tabHistory.push(tabHistoryEntry);
        currentTabContent = shopContent;
        currentTabView.findViewById(R.id.up_back).setVisibility(View.VISIBLE);
        currentTabView.setSelected(false);
        currentTabView = shopButton;
        currentTabView.findViewById(R.id.up_back).setVisibility(View.INVISIBLE);
        currentTabView.setSelected(true);
    }

    /**
     * Same as openShopMainPage, with the shop opened on the tree for the given ship type id.
     */
    public void openShopItem(long shipTypeId) {
        currentTabContent.hide();
        shopContent.show();
        shopContent.showTreeForShip(shipTypeId);
        TabHistoryEntry tabHistoryEntry = new TabHistoryEntry(this);
        tabHistoryEntry.setItem(currentTabContent);
        tabHistoryEntry.setContentView(currentTabView);
        tabHistoryEntry.setFooterView(shopButton);
        tabHistory.push(tabHistoryEntry);
        currentTabContent = shopContent;
        currentTabView.findViewById(R.id.up_back).setVisibility(View.VISIBLE);
        currentTabView.setSelected(false);
        currentTabView = shopButton;
        currentTabView.findViewById(R.id.up_back).setVisibility(View.INVISIBLE);
        currentTabView.setSelected(true);
    }


    /**
     * Same switch pattern for the social panel, recording the social button.
     */
    public void openSocialTab() {
        currentTabContent.hide();
        socialContent.show();
        TabHistoryEntry tabHistoryEntry = new TabHistoryEntry(this);
        tabHistoryEntry.setItem(currentTabContent);
        tabHistoryEntry.setContentView(currentTabView);
        tabHistoryEntry.setFooterView(socialButton);
        tabHistory.push(tabHistoryEntry);
        currentTabContent = socialContent;
        currentTabView.findViewById(R.id.up_back).setVisibility(View.VISIBLE);
        currentTabView.setSelected(false);
        currentTabView = socialButton;
        currentTabView.findViewById(R.id.up_back).setVisibility(View.INVISIBLE);
        currentTabView.setSelected(true);
    }

    /**
     * Shows the battle panel, sets its bails and party flags, then records history the same way as
     * the shop openers.
     */
    public void openBattleTab(boolean forParty, boolean forBails) {
        currentTabContent.hide();
        battleContent.show();
        battleContent.setForBails(forBails);
        battleContent.setForParty(forParty);
        TabHistoryEntry tabHistoryEntry = new TabHistoryEntry(this);
        tabHistoryEntry.setItem(currentTabContent);
        tabHistoryEntry.setContentView(currentTabView);
        tabHistoryEntry.setFooterView(battleButton);
        tabHistory.push(tabHistoryEntry);
        currentTabContent = battleContent;
        currentTabView.findViewById(R.id.up_back).setVisibility(View.VISIBLE);
        currentTabView.setSelected(false);
        currentTabView = battleButton;
        currentTabView.findViewById(R.id.up_back).setVisibility(View.INVISIBLE);
        currentTabView.setSelected(true);
    }

    public void resetBattleTab() {
        battleContent.reset();
    }

    public String getResourcesPath() {
        return resourcesPath;
    }


    public View getFleetMicroView() {
        return fleetMicroView;
    }


    public SceneContent getSurfaceContent() {
        return surfaceContent;
    }


    public ShipMarketFragment getShopContent() {
        return shopContent;
    }

    /**
     * These checks compare identity against the panel instances created in initTabContents.
     */
    public boolean isTabMenuShown() {
        return currentTabContent == tabMenuContent;
    }

    public MainTabView getTabMenuContent() {
        return tabMenuContent;
    }


    public boolean isQuestsShown() {
        return currentTabContent == questsContent;
    }

    public boolean isBankShown() {
        return currentTabContent == bankContent;
    }

    /**
     * INVISIBLE keeps the tab bar's layout space, unlike the GONE used for the progress overlay.
     */
    public void setTabsVisible(boolean show) {
        tabsView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

    }


    /**
     * The overlay's frame animation runs only while the overlay is visible.
     */
    public void setProgressVisible(boolean visible) {
        if (visible) {
            progressResponseView.setVisibility(View.VISIBLE);
            progressAnimation.start();
        } else {
            progressResponseView.setVisibility(View.GONE);
            progressAnimation.stop();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, both gaining and losing focus.
        tabMenuContent.centerShipsScroller();
    }

    public View getHeaderView() {
        return headerView;
    }

    public View getHeaderContainerView() {
        return headerContainerView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getShipLevelView() {
        return shipLevelView;
    }

    public ImageView getShipImageView() {
        return shipImageView;
    }
}
