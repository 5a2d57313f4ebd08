/*
 * Drives the game client's main tab. It covers the currency bar, the strip of ship slots, the ship
 * info panel with its base stats, magic slots and upgrade tree, the settings panel, and several
 * confirm dialogs. The constructor creates a message handler and then binds every panel in a fixed
 * order, reading client data from app and setting flags from prefs; show, hide, onReset and onBack
 * then decide which panel is visible. Each stat, strip and dialog method finds the current ship
 * through ClientUtils.getShipIndex, so all of them describe the same ship. Server calls go through
 * serverConnection.enqueue with callback objects that receive this view. The upgrade tree is
 * reused from MarketUtils until its next-request time has passed.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.rensabex.gles20.activity.StereoManager;
import com.torlavan.ts.Voicechat;
import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.PvPPhase;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.RequestTask;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.activity.tabs.shop.ShopItemLabel;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.client.News;
import com.talbevan.piratesfight.client.bean.client.PremiumAccountRequest;
import com.talbevan.piratesfight.client.bean.client.PremiumAccountResponse;
import com.talbevan.piratesfight.client.bean.client.PremiumItem;
import com.talbevan.piratesfight.client.bean.client.PremiumRequestType;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionRequest;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.piratesfight.client.bean.progress.ProgressAction;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionRequest;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.piratesfight.client.bean.progress.Tree;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.progress.TreeItemStatus;
import com.talbevan.piratesfight.client.bean.tabs.market.ArmorGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicToShip;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.bean.tabs.market.SailGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.net.StorageManager;
import com.talbevan.piratesfight.client.voice.InputMode;

import java.util.List;
import java.util.Timer;

public class MainTabView extends TreeTabBase {
    protected View battleView;
    private TextView shipTitleText, shipCannonsDamageText;
    private LinearLayout shipsContainer;
    View shipsArrowButton, shipsArrowButton2;
    HorizontalScrollView shipsScroller;
    /**
     * Total width of the owned-ship slots, set by rebuildShipList to slotWidth times the number of
     * owned ships. For example, five ships with 213-pixel slots give 1065. Add-ship and plus slots
     * are not counted.
     */
    private int shipsScrollWidth;
    private View settingsIcon, zoomIcon, zoomOutButton;
    View downMenu, shipInfoBaseButton, shipInfoModuleButton,
            shipInfoPiratesButton, shipInfoMagicButton,
            shipInfoBaseView, shipInfoPiratesView, shipInfoMagicView,
            zoomOutView;
    private TextView baseHeartText, baseSpeedText, baseFlexibilityText,
            baseBoardingText, baseDamageText;
    LinearLayout treeContainer, treeView;
    Tree currentTree;
    ImageView inviteFriendsBox, enhancedGraphicsBox;
    LinearLayout voiceDetectionBars;
    private TableRow stereoRow1, stereoRow2;
    TableRow stereoRow3;
    ProgressBar soundMeterBar;
    SeekBar soundLevelSeek;
    private SeekBar voiceBarLevelSeek, stereo3DLevelBar;
    Handler uiHandler;
    /**
     * News items taken from client data in initViews, and only when the list is non-empty.
     * showNewsOrLoginDialog shows the first item, saves every item to the news cache, then clears
     * the list and sets this field to null.
     */
    private List newsList;
    View mainPanel, shipInfoPanel, settingsPanel;
    private ImageView premiumButton;
    private TextView goldText, silverText, clientExpText, expQuantityText;
    private TextView shipSpeedText, shipHitsText, shipBoardingText, shipFlexibilityText;
    private TextView defaultSettingsText;
    private ImageView shipLevelImage;
    /**
     * One sixth of the display width, so six slots fill the screen. Integer division applies, so a
     * 1280-pixel width gives 213. bindMainViews sizes the battle button from it and
     * rebuildShipList computes it again before laying out slots.
     */
    protected int slotWidth;
    /**
     * slotWidth times the list index of the selected ship, recorded by rebuildShipList. With
     * 213-pixel slots, the ship at index 2 gives 426.
     */
    int selectedShipOffset;
    /**
     * Setting flags mirrored from prefs. loadSettings overwrites these initial values, so the
     * defaults that take effect are the ones passed to prefs.getBoolean there, for example soundOn
     * defaulting to true.
     */
    boolean shipInfoBaseOnResume, invertCameraHorizontal = false, invertCameraVertical = false,
            soundOn = false, stereo3DOn = false, fpsVisible = false, fpsLimit = true,
            waterReflection = false, pingVisible = false, verticalRotate,
            voiceOff = false, speechTextOn = false, voiceOn = false, voiceDetectionOn = false,
            enhancedGraphics = false;
    ImageView cameraHorizontalBox, cameraVerticalBox,
            soundOnBox, lockCameraBox, stereo3DBox,
            fpsVisibleBox, fpsLimitBox, waterReflectionBox, pingVisibleBox,
            microVisibleBox, speechTextBox, voiceBox, voiceDetectionBox;
    TextView getPremiumText;
    /**
     * Built at field initialisation with a PremiumCountdownCallback bound to this view. A Handler
     * made this way uses the looper of the thread that constructs the view, and it exists before
     * the constructor body runs.
     */
    final Handler handler = new Handler(new PremiumCountdownCallback(this));
    View infoWrapper;
    /**
     * Created by updatePremiumButton and cancelled by stopPremiumTimer. A non-null tag on
     * getPremiumText marks that a timer has been started, and updatePremiumButton checks that tag
     * before starting another.
     */
    private Timer premiumTimer;
    LinearLayout priceList, bankItems;
    View premiumPanel;
    TextView premiumDescView;
    float zoomX, zoomY;
    ScrollView vScroll;
    HorizontalScrollView hScroll;
    boolean treeDragging;
    View spareView;
    /**
     * Slot view currently drawn as selected. rebuildShipList sets it to the slot whose ship id
     * matches the current ship, and selectShip moves it to the tapped slot after restoring the old
     * slot's look.
     */
    private View selectedShipItem = null;
    private ImageView magicImage1, magicImage2, magicImage3;
    private TextView magicTitle1, magicTitle2, magicTitle3,
            magicQuantity1, magicQuantity2, magicQuantity3;
    private View magicButton1, magicButton2, magicButton3,
            magicArrow1, magicArrow2, magicArrow3,
            magicContent1, magicContent2, magicContent3;
    /**
     * One-shot flag read by show. When it is set, the next show opens the ship info panel on the
     * magic tab and then clears the flag.
     */
    boolean openMagicOnResume;
    /**
     * One-shot flag set through setShipInfoOnResume. The next show opens the ship info panel on
     * the module view and clears it.
     */
    private boolean shipInfoOnResume;
    /**
     * ProgressUpdater bound to this view. resetSettings removes any pending posts of it from
     * uiHandler.
     */
    Runnable refreshRunnable = new ProgressUpdater(this);

    /**
     * Builds the whole tab at once: the base constructor runs first, then setupHandler creates
     * uiHandler and binds all the panels.
     */
    public MainTabView(final TabsMainActivity activity, final View root) {
        super(activity, root);
        // uiHandler must exist before initViews runs, because that method posts message 1 to
        // it.
        setupHandler();
    }

    /**
     * Creates uiHandler as a SettingsMessageHandler on this view, then calls initViews. These two
     * steps must stay in this order.
     */
    private void setupHandler() {
        uiHandler = new SettingsMessageHandler(this);
        initViews();
    }

    /**
     * Binding order matters. bindMainViews finds shipsContainer and the text views that
     * updateShipStats writes. loadSettings reads the flags and binds the settings boxes.
     * rebuildShipList needs shipsContainer. The ship info, base stat, tree and magic views come
     * last.
     */
    void initViews() {
        bindMainViews();
        loadSettings();
        rebuildShipList();
        bindShipInfoViews();
        bindBaseStatViews();
        bindTreeViews();
        bindMagicViews();

        final ClientData data = app.getClientData();
        // One-time conversion of the news cache. The checkConvertNews flag is then stored as true,
        // so later starts skip the conversion.
        if (!prefs.getBoolean("checkConvertNews", false)) {
            StorageManager.getInstance().getNewsCache().convertNews();
            PrefsStore.putValue("checkConvertNews", Boolean.valueOf(true));
        }
        // Only a non-empty news list is kept. In that case message 1 goes to uiHandler with a 1500
        // ms delay; with no news, nothing is posted.
        if (data.getNewsList() != null && !data.getNewsList().isEmpty()) {
            newsList = data.getNewsList();
            uiHandler.sendEmptyMessageDelayed(1, 1500);
        }
    }

    /**
     * Finds the main panel views, sizes the battle button from the display, fills the currency
     * texts and attaches click listeners. It ends by filling the ship stat texts for the current
     * ship.
     */
    private void bindMainViews() {
        final ClientData data = app.getClientData();
        mainPanel = findChildView((R.id.main));
        shipInfoPanel = findChildView((R.id.ship_info));
        infoWrapper = findChildView((R.id.infoWrapper));
        settingsPanel = findChildView((R.id.settings));

        // Display size in pixels. On a 1280 x 720 landscape display, slotWidth becomes 1280 / 6 =
        // 213.
        final int width = display.getWidth();
        final int height = display.getHeight();
        slotWidth = width / 6;

        battleView = findChildView((R.id.battle));
        premiumButton = (ImageView) findChildView(R.id.premium_acc);
        premiumButton.setOnClickListener(new PremiumClickListener(this));

        // The battle button is one and a half slots wide and one seventh of the display high,
        // pinned to the bottom. On 1280 x 720 that is (int)(213 * 1.5) = 319 by 720 / 7 = 102
        // pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (slotWidth * 1.5), height / 7);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        battleView.setLayoutParams(params);
        battleView.setOnClickListener(new RefreshClickListener3(this));

        goldText = (TextView) findChildView(R.id.gold);
        silverText = (TextView) findChildView(R.id.silver);
        clientExpText = (TextView) findChildView(R.id.client_exp);
        // The gold text shows pearls, the silver text shows coins, and client_exp shows free
        // experience. refreshCurrency writes the same three values again.
        goldText.setText(String.valueOf(data.getPearls()));
        silverText.setText(String.valueOf(data.getCoins()));
        clientExpText.setText(String.valueOf(data.getFreeExperience()));

        shipTitleText = (TextView) findChildView(R.id.titleShip);
        expQuantityText = (TextView) findChildView(R.id.expQuantity);
        shipLevelImage = (ImageView) findChildView(R.id.shipLevel);

        shipHitsText = (TextView) findChildView(R.id.ship_hits);
        shipSpeedText = (TextView) findChildView(R.id.ship_speed);
        shipFlexibilityText = (TextView) findChildView(R.id.ship_flexibility);
        shipBoardingText = (TextView) findChildView(R.id.ship_boarding);
        shipCannonsDamageText = (TextView) findChildView(R.id.ship_cannons_damage);

        shipsContainer = (LinearLayout) findChildView((R.id.ships));
        shipsArrowButton = findChildView(R.id.arrowRightShips);
        shipsArrowButton.setOnClickListener(new EmptyClickListener3(this));
        shipsArrowButton2 = findChildView(R.id.arrowRightShips);
        shipsArrowButton2.setOnClickListener(new IdleClickListener(this));
        shipsScroller = (HorizontalScrollView) findChildView(R.id.shipsScroller);
        shipsScroller.setOnTouchListener(new EmptyTouchListener(this));

        findChildView(R.id.go_to_ship_info).setOnClickListener(new ShipInfoClickListener(this));

        downMenu = findChildView((R.id.downMenu));

        settingsIcon = findChildView((R.id.settings_icon));
        settingsIcon.setOnClickListener(new SettingsClickListener(this));

        zoomOutView = findChildView((R.id.zoom_out_view));
        zoomOutButton = findChildView((R.id.zoom_out));
        zoomOutButton.setOnClickListener(new ActionClickListener2(this));

        zoomIcon = findChildView((R.id.zoom_icon));
        zoomIcon.setOnClickListener(new CloseOverlayClickListener(this));

        // The tag of this view doubles as the running-timer marker that updatePremiumButton sets
        // and stopPremiumTimer clears.
        getPremiumText = (TextView) findChildView((R.id.getPremium));

        priceList = (LinearLayout) findChildView((R.id.price_list));
        bankItems = (LinearLayout) findChildView(R.id.bank_items);
        premiumPanel = findChildView(R.id.premium_panel);
        premiumDescView = (TextView) findChildView(R.id.premium_desc);
        // Uses shipTitleText, expQuantityText, shipLevelImage and the stat texts bound above, so
        // this call must stay after them.
        updateShipStats();
    }

    /**
     * Leaves zoom-out mode. The tabs and main panel come back, the zoom view is hidden, and the 3D
     * surface stops taking interactive input. onBack calls this when the zoom view is showing.
     */
    final void hideZoomOut() {
        activity.setTabsVisible(true);
        zoomOutView.setVisibility(View.GONE);
        mainPanel.setVisibility(View.VISIBLE);
        activity.getSurfaceContent().setInteractive(false);
    }

    /**
     * Reads the setting flags from prefs, binds the settings check boxes, paints them from the
     * flags and attaches their listeners. It finishes by asking the server about invite friends.
     * The voice-detection box is painted in show, not here.
     */
    final void loadSettings() {
        // Preference keys are case-sensitive strings, so their exact spelling must be kept, for
        // example Stereo3DOn, PingVisible and EnhancedGraphicS.
        invertCameraHorizontal = prefs.getBoolean("cameraInvHorizontal", false);
        invertCameraVertical = prefs.getBoolean("cameraInvVertical", false);
        soundOn = prefs.getBoolean("soundOn", true);
        stereo3DOn = prefs.getBoolean("Stereo3DOn", false);
        fpsVisible = prefs.getBoolean("fpsVisible", false);
        fpsLimit = prefs.getBoolean("fpsLimit", true);
        waterReflection = prefs.getBoolean("waterReflection", false);
        pingVisible = prefs.getBoolean("PingVisible", true);
        verticalRotate = prefs.getBoolean("verticalRotate", true);
        // Voice input modes use the InputMode enum names as their preference keys.
        voiceOff = prefs.getBoolean(InputMode.OFF.name(), false);
        speechTextOn = prefs.getBoolean(InputMode.SPEECH_TEXT.name(), false);
        // With voice chat supported, voice defaults on and voice detection defaults off. Without
        // support, voiceOn and voiceDetectionOn keep their field values, and speech text is set to
        // the opposite of voiceOff and written back to prefs. So a player who has not turned input
        // off gets speech text.
        if (Voicechat.isSupported()) {
            voiceOn = prefs.getBoolean(InputMode.VOICE.name(), true);
            voiceDetectionOn = prefs.getBoolean(InputMode.VOICE_DETECTION.name(), false);
        } else {
            if (voiceOff == false) {
                PrefsStore.putValue(InputMode.SPEECH_TEXT.name(), Boolean.valueOf(true));
                speechTextOn = true;
            } else {
                PrefsStore.putValue(InputMode.SPEECH_TEXT.name(), Boolean.valueOf(false));
                speechTextOn = false;
            }
        }
        enhancedGraphics = prefs.getBoolean("EnhancedGraphicS", false);

        defaultSettingsText = (TextView) findChildView(R.id.defaultSettings);
        defaultSettingsText.setOnClickListener(new ResetSettingsClickListener(this));

        cameraHorizontalBox = (ImageView) findChildView(R.id.checkBoxCameraHorizontalOrientation);
        cameraVerticalBox = (ImageView) findChildView(R.id.checkBoxCameraVerticalOrientation);
        soundOnBox = (ImageView) findChildView(R.id.checkBoxSoundOn);
        stereoRow1 = (TableRow) findChildView(R.id.stereoTableRow1);
        stereoRow2 = (TableRow) findChildView(R.id.stereoTableRow2);
        stereoRow3 = (TableRow) findChildView(R.id.stereoTableRow3);
        lockCameraBox = (ImageView) findChildView(R.id.lockCamera);
        stereo3DBox = (ImageView) findChildView(R.id.checkBoxStereo3DOn);
        stereo3DLevelBar = (SeekBar) findChildView(R.id.stereo3DLevel);
        fpsVisibleBox = (ImageView) findChildView(R.id.checkBoxFpsVisible);
        fpsLimitBox = (ImageView) findChildView(R.id.checkBoxFpsLimit);
        waterReflectionBox = (ImageView) findChildView(R.id.checkBoxWaterReflection);
        pingVisibleBox = (ImageView) findChildView(R.id.checkBoxPingVisible);
        microVisibleBox = (ImageView) findChildView(R.id.checkBoxMicroVisible);
        speechTextBox = (ImageView) findChildView(R.id.checkBoxSpeechText);
        voiceBox = (ImageView) findChildView(R.id.checkBoxVoice);
        voiceDetectionBox = (ImageView) findChildView(R.id.checkBoxVoiceDetection);
        // Without voice chat support, the voice and voice-detection boxes are disabled.
        if (Voicechat.isSupported() == false) {
            voiceBox.setEnabled(false);
            voiceDetectionBox.setEnabled(false);
        }
        voiceDetectionBars = (LinearLayout) findChildView(R.id.voiceDetectionBars);
        soundMeterBar = (ProgressBar) findChildView(R.id.soundMeterBar);
        voiceBarLevelSeek = (SeekBar) findChildView(R.id.voiceBarLevel);
        voiceBarLevelSeek.setOnSeekBarChangeListener(new VoiceLevelSeekListener());
        soundLevelSeek = (SeekBar) findChildView(R.id.soundLevel);
        enhancedGraphicsBox = (ImageView) findChildView(R.id.checkBoxEnhancedGraphics);

        // Every check box here follows the same rule: the save_selected picture when its flag is
        // true, save_unselected when it is false.
        if (invertCameraHorizontal) {
            cameraHorizontalBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            cameraHorizontalBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        }
        cameraHorizontalBox.setOnTouchListener(new CameraHorizontalTouchListener(this));

        if (invertCameraVertical) {
            cameraVerticalBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            cameraVerticalBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        }
        cameraVerticalBox.setOnTouchListener(new CameraVerticalTouchListener(this));

        if (soundOn) {
            soundOnBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            soundOnBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
            // With sound off, the volume seek bar is hidden as well.
            soundLevelSeek.setVisibility(View.GONE);
        }
        soundOnBox.setOnTouchListener(new SoundToggleTouchListener(this));

        // The 3D rows and their listener are set up only when StereoManager reports 3D as
        // available; otherwise the rows keep the visibility given by the layout. Row 3 is visible
        // only while 3D is on.
        if (StereoManager.is3Davailable()) {
            stereoRow1.setVisibility(View.VISIBLE);
            stereoRow2.setVisibility(View.VISIBLE);
            if (stereo3DOn) {
                stereo3DBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                stereoRow3.setVisibility(View.VISIBLE);
            } else {
                stereo3DBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                stereoRow3.setVisibility(View.GONE);
            }
            stereo3DBox.setOnTouchListener(new Stereo3DTouchListener(this));
        }

        // The meaning is inverted here: the lock box shows selected when verticalRotate is false.
        lockCameraBox.setImageDrawable(SoftResources.get(verticalRotate ? R.drawable.save_unselected : R.drawable.save_selected));
        lockCameraBox.setOnClickListener(new VerticalRotateClickListener(this));

        if (fpsVisible) {
            fpsVisibleBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            fpsVisibleBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        }
        fpsVisibleBox.setOnTouchListener(new FpsVisibleTouchListener(this));

        if (fpsLimit) {
            fpsLimitBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            fpsLimitBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        }
        fpsLimitBox.setOnTouchListener(new FpsLimitTouchListener(this));

        if (waterReflection) {
            waterReflectionBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            waterReflectionBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        }
        waterReflectionBox.setOnTouchListener(new WaterReflectionTouchListener(this));

        if (pingVisible) {
            pingVisibleBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            pingVisibleBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        }
        pingVisibleBox.setOnTouchListener(new PingVisibleTouchListener(this));

        // microVisibleBox stands for InputMode.OFF and shows selected when voiceOff is true.
        if (voiceOff) {
            microVisibleBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            microVisibleBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        }
        microVisibleBox.setOnTouchListener(new ModeOffTouchListener(this));

        if (speechTextOn) {
            speechTextBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            speechTextBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        }
        speechTextBox.setOnTouchListener(new SpeechTextTouchListener(this));

        if (voiceOn) {
            voiceBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            voiceBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        }
        voiceBox.setOnTouchListener(new VoiceTouchListener(this));

        // Only the listener is attached here. voiceDetectionBox gets its picture in show, after
        // the voice flags have been read again.
        voiceDetectionBox.setOnTouchListener(new VoiceDetectionTouchListener(this));

        if (enhancedGraphics) {
            enhancedGraphicsBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            enhancedGraphicsBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        }
        enhancedGraphicsBox.setOnTouchListener(new EnhancedGraphicsTouchListener(this));

        inviteFriendsBox = (ImageView) findChildView(R.id.checkBoxInviteFriends);
        // Sends the GET_INVITE_FRIENDS request. inviteFriendsBox is found first, so the field is
        // already set when this request is queued.
        requestInviteFriends();
        inviteFriendsBox.setOnTouchListener(new ToggleSelectedTouchListener(this));
    }

    /**
     * Inside a fleet, the battle tab opens directly with both flags true. Otherwise the progress
     * indicator is shown and the game starts a battle through the activity.
     */
    protected void openFleetView() {
        if (PiratesFightApp.getInstance().getClientData().getFleetInfo().isInFleet()) {
            activity.openBattleTab(true, true);
        } else {
            activity.setProgressVisible(true);
            activity.getGame().startBattle(activity);
        }
    }

    /**
     * Fills the main panel stat texts for the ship at ClientUtils.getShipIndex. The boarding
     * figure adds the ship goods' boarding hit, the sail's boarding bonus and the bonus of each
     * fitted cannon.
     */
    public void updateShipStats() {
        final Ship ship = (Ship) app.getClientData().getShipList().get(ClientUtils.getShipIndex());
        shipTitleText.setText(ship.getShipName());

        // Levels 1 to 10 map to the lvl_1 to lvl_10 drawables. Any other level leaves the previous
        // image in place.
        switch (ship.getLevel()) {
            case 1:
                shipLevelImage.setImageDrawable(SoftResources.get(R.drawable.lvl_1));
                break;
            case 2:
                shipLevelImage.setImageDrawable(SoftResources.get(R.drawable.lvl_2));
                break;
            case 3:
                shipLevelImage.setImageDrawable(SoftResources.get(R.drawable.lvl_3));
                break;
            case 4:
                shipLevelImage.setImageDrawable(SoftResources.get(R.drawable.lvl_4));
                break;
            case 5:
                shipLevelImage.setImageDrawable(SoftResources.get(R.drawable.lvl_5));
                break;
            case 6:
                shipLevelImage.setImageDrawable(SoftResources.get(R.drawable.lvl_6));
                break;
            case 7:
                shipLevelImage.setImageDrawable(SoftResources.get(R.drawable.lvl_7));
                break;
            case 8:
                shipLevelImage.setImageDrawable(SoftResources.get(R.drawable.lvl_8));
                break;
            case 9:
                shipLevelImage.setImageDrawable(SoftResources.get(R.drawable.lvl_9));
                break;
            case 10:
                shipLevelImage.setImageDrawable(SoftResources.get(R.drawable.lvl_10));
                break;
        }
        expQuantityText.setText(String.valueOf(ship.getShipExperience()));
        shipHitsText.setText(String.valueOf(ship.getMaxHealth()));
        // Scans every ship goods and keeps the boarding hit of the last one whose id equals the
        // ship's goods id. If none matches, the value stays 0.
        int boardingShip = 0;
        for (final ShipGoods goods : MarketUtils.getShipGoodsList()) {
            boardingShip = goods.getId() == ship.getIdGoods() ? goods.getBoardingHit() : boardingShip;
        }
        shipSpeedText.setText(String.valueOf(ship.getMaxSpeed()));

        // A single cannon shows its own damage. More cannons show a range from one cannon to the
        // whole volley, so damage 12 with count 4 gives 12-48. With no cannon, the previous text
        // stays.
        CannonGoods cannonGoods = ship.getCannonWithMaxDamage();
        if (cannonGoods != null) {
            if (cannonGoods.getCount() == 1) {
                shipCannonsDamageText.setText(String.valueOf(cannonGoods.getCount() * cannonGoods.getDamage()));
            } else {
                shipCannonsDamageText.setText(String.valueOf(cannonGoods.getDamage() + "-" + cannonGoods.getCount() * cannonGoods.getDamage()));
            }
        }

        shipFlexibilityText.setText(String.valueOf(ship.getFlexibility()));
        // calculate boarding
        int boarding = ship.getSailGoods().getmBoarding() + boardingShip;
        CannonGoods cannonBow = ship.getCannonBowGoods();
        CannonGoods cannonBoard = ship.getCannonBoardGoods();
        CannonGoods cannonFodder = ship.getCannonFodderGoods();
        if (cannonBow != null) {
            boarding += cannonBow.getmBoarding();
        }
        if (cannonBoard != null) {
            boarding += cannonBoard.getmBoarding();
        }
        if (cannonFodder != null) {
            boarding += cannonFodder.getmBoarding();
        }
        shipBoardingText.setText(String.valueOf(boarding));
    }

    /**
     * Makes pIntexShip the current ship index and moves the selected look from the previous slot
     * to pItem. It then shows the ship's models and refreshes the stats. menu_down_back is visible
     * on unselected slots and hidden on the selected one; a slot without that child is logged
     * instead of failing.
     */
    public void selectShip(final View pItem, final Ship ship, final int pIntexShip) {
        ClientUtils.setShipIndex(pIntexShip);

        selectedShipItem.setBackgroundDrawable(SoftResources.get(R.drawable.menu_down_panel));
        selectedShipItem.setSelected(false);
        if (selectedShipItem.findViewById(R.id.menu_down_back) != null) {
            selectedShipItem.findViewById(R.id.menu_down_back).setVisibility(View.VISIBLE);
        } else {
            Logger.error("### currentShipItem.findViewById(R.id.menu_down_back) 1", new NullPointerException());
        }
        pItem.setBackgroundDrawable(SoftResources.get(R.drawable.menu_down_panel_sel));
        pItem.setSelected(true);
        selectedShipItem = pItem;
        if (selectedShipItem.findViewById(R.id.menu_down_back) != null) {
            selectedShipItem.findViewById(R.id.menu_down_back).setVisibility(View.INVISIBLE);
        } else {
            Logger.error("### currentShipItem.findViewById(R.id.menu_down_back) 2", new NullPointerException());
        }

        setShipModels(ship);
        updateShipStats();
    }

    /**
     * Rebuilds the strip from scratch: one slot per owned ship, then add-ship slots up to the ship
     * limit, then plus slots. With 2 ships and a limit of 4 this gives 2 owned, 2 add-ship and 2
     * plus slots. With 3 ships and a limit of 7 it gives 3 owned, 4 add-ship and 1 plus slot.
     */
    public void rebuildShipList() {
        shipsContainer.removeAllViews();
        final ClientData data = app.getClientData();
        // The current ship's models are shown on the 3D surface before the strip is built.
        final Ship currentShip = (Ship) data.getShipList().get(ClientUtils.getShipIndex());
        setShipModels(currentShip);

        final List shipList = data.getShipList();
        slotWidth = display.getWidth() / 6;
        // Counts owned ships only, so the add-ship and plus slots make the content wider than this
        // value.
        shipsScrollWidth = slotWidth * shipList.size();
        for (int i = 0; i < shipList.size(); i++) {
            final Ship ship = (Ship) shipList.get(i);
            final View item = layoutInflater.inflate(R.layout.ship_item, shipsContainer, false);
            item.setLayoutParams(new FrameLayout.LayoutParams(slotWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
            item.setOnClickListener(new ShipSelectClickListener(this, item, ship, i, data));
            // Selection is matched by ship id rather than by index, and that slot's position goes
            // into selectedShipOffset.
            if (ship.getId() == currentShip.getId()) {
                item.setBackgroundDrawable(SoftResources.get(R.drawable.menu_down_panel_sel));
                item.setSelected(true);
                selectedShipItem = item;
                selectedShipItem.findViewById(R.id.menu_down_back).setVisibility(View.INVISIBLE);
                selectedShipOffset = slotWidth * i;
            } else {
                item.setBackgroundDrawable(SoftResources.get(R.drawable.menu_down_panel));
            }
            final ImageView shipImg = (ImageView) item.findViewById(R.id.ship_img);
            final ImageView shipLvl = (ImageView) item.findViewById(R.id.ship_lvl);
            final ImageView shipType = (ImageView) item.findViewById(R.id.ship_type);
            final View firstWin = item.findViewById(R.id.firstWin);
            // The firstWin marker is shown for ships whose isFirstWin is false.
            if (!ship.isFirstWin()) {
                firstWin.setVisibility(View.VISIBLE);
            }

            TextView shipTextView = (TextView) item.findViewById(R.id.shipTitle);
            final ShipGoods shipGoods = (ShipGoods) MarketUtils.findGoods(ship.getIdGoods(), GoodsType.SHIPS);
            // A ship whose goods are missing from the market data gets no slot and no separator.
            // It still counts in shipsScrollWidth and in the index i used for the following ships.
            if (shipGoods != null) {
                setShipIcons(shipGoods, shipType, shipLvl);
                shipTextView.setText(ship.getShipName());
                // Ship pictures are loaded by path: the sessionToken folder, a slash, then the
                // goods picture id.
                shipImg.setBackgroundDrawable(SoftResources.get(sessionToken + "/" + shipGoods.getPictureId()));
                shipsContainer.addView(item);
                final View viewSeparator = layoutInflater.inflate(R.layout.view_separator, shipsContainer, false);
                shipsContainer.addView(viewSeparator);
            }
        }
        // Free places below the ship limit show the add_ship image, hide the experience icon and
        // get a RefreshClickListener2.
        for (int index = shipList.size(); index < data.getShipLimit(); index++) {
            final View item = layoutInflater.inflate(R.layout.ship_item, shipsContainer, false);
            item.setBackgroundDrawable(SoftResources.get(R.drawable.menu_down_selector));
            item.setOnClickListener(new RefreshClickListener2(this));
            item.setLayoutParams(new FrameLayout.LayoutParams(slotWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
            item.findViewById(R.id.exp_icon).setVisibility(View.GONE);
            final ImageView shipImg = (ImageView) item.findViewById(R.id.ship_img);
            shipImg.setImageDrawable(SoftResources.get(R.drawable.add_ship));
            shipsContainer.addView(item);
        }
        // When the limit is below six, plus slots pad the strip up to six. At six or more, exactly
        // one plus slot is appended.
        for (int index = data.getShipLimit(); index < 6; index++) {
            addEmptyShipSlot(slotWidth);
        }
        if (data.getShipLimit() >= 6) {
            addEmptyShipSlot(slotWidth);
        }
    }

    /**
     * Shows a yes/no confirm dialog for buying a new ship. Showing a dialog on a finishing
     * activity can fail with a bad window token, so it is skipped then, here and in the other
     * dialogs.
     */
    final void showBuyShipDialog() {
        final Dialog newShipDialog = new Dialog(activity, R.style.MyDialog);
        newShipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        newShipDialog.setContentView(R.layout.confirm_dialog);

        newShipDialog.findViewById(R.id.close).setOnClickListener(new SafeDismissClickListener(newShipDialog));
        ((TextView) newShipDialog.findViewById(R.id.title)).setText(resources.getString(R.string.buyNewShip));
        newShipDialog.findViewById(R.id.yes).setOnClickListener(new DialogDismissResetListener(this, newShipDialog));
        newShipDialog.findViewById(R.id.no).setOnClickListener(new DialogDismissListener5(this, newShipDialog));
        if (!activity.isFinishing()) {
            newShipDialog.show();
        }
    }

    /**
     * Appends one plus slot of the given width with the add_ship_plus image and a
     * ViewActionListener that receives the slot itself.
     */
    private void addEmptyShipSlot(final int slotWidth) {
        final View item = layoutInflater.inflate(R.layout.ship_item, shipsContainer, false);
        item.setBackgroundDrawable(SoftResources.get(R.drawable.menu_down_selector));
        item.setOnClickListener(new ViewActionListener(this, item));
        item.setLayoutParams(new FrameLayout.LayoutParams(slotWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
        item.findViewById(R.id.exp_icon).setVisibility(View.GONE);
        final ImageView shipImg = (ImageView) item.findViewById(R.id.ship_img);
        shipImg.setImageDrawable(SoftResources.get(R.drawable.add_ship_plus));
        shipsContainer.addView(item);
    }

    /**
     * Sets the type icon for the four known ship types and the level icon for levels 1 to 10.
     * Other values leave the icons as they were.
     */
    private void setShipIcons(final ShipGoods goods, final ImageView shipType, final ImageView shipLvl) {
        switch (goods.getShipType()) {
            case LIGHT:
                shipType.setImageDrawable(SoftResources.get(R.drawable.tree_light_ship));
                break;
            case ARTILLERY:
                shipType.setImageDrawable(SoftResources.get(R.drawable.tree_canonir_ship));
                break;
            case MIDDLE:
                shipType.setImageDrawable(SoftResources.get(R.drawable.tree_middle_ship));
                break;
            case HARD:
                shipType.setImageDrawable(SoftResources.get(R.drawable.tree_hard_ship));
                break;
        }
        switch (goods.getLevel()) {
            case 1:
                shipLvl.setImageDrawable(SoftResources.get(R.drawable.lvl_1));
                break;
            case 2:
                shipLvl.setImageDrawable(SoftResources.get(R.drawable.lvl_2));
                break;
            case 3:
                shipLvl.setImageDrawable(SoftResources.get(R.drawable.lvl_3));
                break;
            case 4:
                shipLvl.setImageDrawable(SoftResources.get(R.drawable.lvl_4));
                break;
            case 5:
                shipLvl.setImageDrawable(SoftResources.get(R.drawable.lvl_5));
                break;
            case 6:
                shipLvl.setImageDrawable(SoftResources.get(R.drawable.lvl_6));
                break;
            case 7:
                shipLvl.setImageDrawable(SoftResources.get(R.drawable.lvl_7));
                break;
            case 8:
                shipLvl.setImageDrawable(SoftResources.get(R.drawable.lvl_8));
                break;
            case 9:
                shipLvl.setImageDrawable(SoftResources.get(R.drawable.lvl_9));
                break;
            case 10:
                shipLvl.setImageDrawable(SoftResources.get(R.drawable.lvl_10));
                break;
        }
    }

    /**
     * Binds the three ship info sub-views and the four tab buttons, each with its own listener.
     * The module tab starts selected.
     */
    private void bindShipInfoViews() {
        shipInfoPiratesView = findChildView((R.id.ship_info_pirates_view));
        shipInfoMagicView = findChildView((R.id.ship_info_magic_view));
        shipInfoBaseView = findChildView((R.id.ship_info_base_view));

        shipInfoBaseButton = findChildView((R.id.ship_info_base));
        shipInfoBaseButton.setOnClickListener(new ShipSelectListener(this));

        shipInfoModuleButton = findChildView((R.id.ship_info_module));
        shipInfoModuleButton.setSelected(true);
        shipInfoModuleButton.setOnClickListener(new ShipDetailListener(this));

        shipInfoPiratesButton = findChildView((R.id.ship_info_pirates));
        shipInfoPiratesButton.setOnClickListener(new PiratesTabListener(this));

        shipInfoMagicButton = findChildView((R.id.ship_info_magic));
        shipInfoMagicButton.setOnClickListener(new MagicTabListener(this));
    }

    private void bindBaseStatViews() {
        baseHeartText = (TextView) findChildView(R.id.ship_info_base_heart);
        baseSpeedText = (TextView) findChildView(R.id.ship_info_base_speed);
        baseFlexibilityText = (TextView) findChildView(R.id.ship_info_base_flexibility);
        baseBoardingText = (TextView) findChildView(R.id.ship_info_base_boarding);
        baseDamageText = (TextView) findChildView(R.id.ship_info_base_damage);
    }

    /**
     * Binds the scroll views that hold the tree and gives treeView a ZoomTouchListener bound to
     * this view.
     */
    private void bindTreeViews() {
        vScroll = (ScrollView) findChildView(R.id.vScroll);
        hScroll = (HorizontalScrollView) findChildView(R.id.hScroll);
        treeContainer = (LinearLayout) findChildView(R.id.tree);
        treeView = (LinearLayout) findChildView(R.id.treeView);
        treeView.setOnTouchListener(new ZoomTouchListener(this));
    }

    /**
     * Queues ScrollRunnable on the scroller's message queue, so it runs on a later pass of the UI
     * loop rather than inside this call.
     */
    public void centerShipsScroller() {
        shipsScroller.post(new ScrollRunnable(this));
    }

    /**
     * Binds three fixed magic slots. Each has a button, an arrow, a content view, an image, a
     * title and a quantity. updateMagicPanel fills them in order.
     */
    private void bindMagicViews() {
        magicButton1 = findChildView((R.id.magic1));
        magicButton2 = findChildView((R.id.magic2));
        magicButton3 = findChildView((R.id.magic3));

        magicArrow1 = findChildView((R.id.magic_arrow_1));
        magicArrow2 = findChildView((R.id.magic_arrow_2));
        magicArrow3 = findChildView((R.id.magic_arrow_3));

        magicContent1 = findChildView((R.id.magicContent1));
        magicContent2 = findChildView((R.id.magicContent2));
        magicContent3 = findChildView((R.id.magicContent3));

        magicImage1 = (ImageView) findChildView(R.id.magic_img_1);
        magicTitle1 = (TextView) findChildView(R.id.magic_title_1);
        magicQuantity1 = (TextView) findChildView(R.id.magic_quantity_1);

        magicImage2 = (ImageView) findChildView(R.id.magic_img_2);
        magicTitle2 = (TextView) findChildView(R.id.magic_title_2);
        magicQuantity2 = (TextView) findChildView(R.id.magic_quantity_2);

        magicImage3 = (ImageView) findChildView(R.id.magic_img_3);
        magicTitle3 = (TextView) findChildView(R.id.magic_title_3);
        magicQuantity3 = (TextView) findChildView(R.id.magic_quantity_3);
    }

    /**
     * Shows the ship info hint only once. The tutorialShipInfo flag is written as true even when
     * the activity is finishing and the dialog is skipped.
     */
    final void showShipInfoTutorial() {
        if (!prefs.getBoolean("tutorialShipInfo", false)) {
            final Dialog shipModuleInfoDialog = new Dialog(activity, R.style.MyDialog);
            shipModuleInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            shipModuleInfoDialog.setContentView(R.layout.hint_dialog);
            shipModuleInfoDialog.findViewById(R.id.close).setOnClickListener(new DialogDismissSilentListener(this, shipModuleInfoDialog));
            ((TextView) shipModuleInfoDialog.findViewById(R.id.title)).setText(resources.getString(R.string.tutorialShipInfo));
            shipModuleInfoDialog.findViewById(R.id.yes).setOnClickListener(new DialogOkSilentListener(this, shipModuleInfoDialog));
            if (!activity.isFinishing()) {
                shipModuleInfoDialog.show();
            }
            PrefsStore.putValue("tutorialShipInfo", Boolean.valueOf(true));
        }
    }

    /**
     * Scales pScale around the anchor point. With pivot (0, 0) and scale 2, the top-left corner
     * stays in place and the view doubles towards the right and bottom.
     */
    public void setScalePivot(final View pScale, final Float pScaleX, final Float pSclaeY, final PointF pAnchorPoint) {
        try {
            pScale.setPivotX(pAnchorPoint.x);
            pScale.setPivotY(pAnchorPoint.y);
            pScale.setScaleX(pScaleX);
            pScale.setScaleY(pSclaeY);
        } catch (NoSuchMethodError e) {
            // scaling is not available on this platform version
        }
    }

    /**
     * Fills the ship info header and base stats for the current ship. Damage uses the same
     * single-or-range form as updateShipStats. Base boarding shows only the ship's own boarding
     * hit, without sail or cannon bonuses.
     */
    final void updateShipInfoPanel() {
        final Ship ship = (Ship) app.getClientData().getShipList().get(ClientUtils.getShipIndex());
        title.setText(ship.getShipName());
        subtitle.setText(resources.getString(R.string.ship_level_info, ship.getLevel()));
        final ShipGoods shipGoods = (ShipGoods) MarketUtils.findGoods(ship.getIdGoods(), GoodsType.SHIPS);
        // A ship whose goods are not found in the market data shows no picture, as in the strip.
        arrowView.setBackgroundDrawable(shipGoods != null ? SoftResources.get(sessionToken + "/" + shipGoods.getPictureId()) : null);
        baseHeartText.setText(String.valueOf(ship.getMaxHealth()));
        baseSpeedText.setText(String.valueOf(ship.getMaxSpeed()));
        baseFlexibilityText.setText(String.valueOf(ship.getFlexibility()));
        baseBoardingText.setText(String.valueOf(ship.getBoardingHit()));
        CannonGoods cannonGoods = ship.getCannonWithMaxDamage();
        if (cannonGoods != null) {
            if (cannonGoods.getCount() == 1) {
                baseDamageText.setText(String.valueOf(cannonGoods.getCount() * cannonGoods.getDamage()));
            } else {
                baseDamageText.setText(String.valueOf(cannonGoods.getDamage() + "-" + cannonGoods.getCount() * cannonGoods.getDamage()));
            }
        }
    }

    /**
     * First hides and disables all three magic slots, so a ship with fewer magics leaves the extra
     * slots empty. It then fills slots in order with the current ship's magics that have a
     * positive limit and known goods.
     */
    final void updateMagicPanel() {
        magicContent1.setVisibility(View.INVISIBLE);
        magicContent2.setVisibility(View.INVISIBLE);
        magicContent3.setVisibility(View.INVISIBLE);
        magicArrow1.setVisibility(View.INVISIBLE);
        magicArrow2.setVisibility(View.INVISIBLE);
        magicArrow3.setVisibility(View.INVISIBLE);
        magicButton1.setEnabled(false);
        magicButton2.setEnabled(false);
        magicButton3.setEnabled(false);

        final Ship ship = (Ship) app.getClientData().getShipList().get(ClientUtils.getShipIndex());
        List magicToShip = ship.getMagicToShipList();
        if (magicToShip != null) {
            // k counts only the magics actually shown, so a skipped entry leaves no gap. For
            // entries [limit 0, A, B], slot 1 gets A and slot 2 gets B. After the third shown
            // magic, k keeps growing but no case matches.
            int k = 0;
            for (final MagicToShip magicToShip2 : (List<MagicToShip>) magicToShip) {
                if (magicToShip2.getLimit() > 0) {
                    final MagicGoods magicGoods = MarketUtils.findMagicGoodsById(magicToShip2.getMagicId());
                    if (magicGoods != null) {
                        switch (k) {
                            case 0:
                                magicButton1.setEnabled(true);
                                magicButton1.setOnClickListener(new MagicGoodsSelectListener(this, magicGoods));
                                magicImage1.setImageDrawable(SoftResources.get(sessionToken + "/" + magicToShip2.getFolder()));
                                magicTitle1.setText(magicGoods.getTitle());
                                // The quantity text is formatted from the per-ship limit and the
                                // count that MarketUtils.findCountMagic reports for that magic id.
                                magicQuantity1.setText(resources.getString(R.string.magic_quantity, magicToShip2.getLimit(), MarketUtils.findCountMagic(magicToShip2.getMagicId())));
                                magicContent1.setVisibility(View.VISIBLE);
                                magicArrow1.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                magicButton2.setEnabled(true);
                                magicButton2.setOnClickListener(new MagicGoodsPurchaseListener(this, magicGoods));
                                magicImage2.setImageDrawable(SoftResources.get(sessionToken + "/" + magicToShip2.getFolder()));
                                magicTitle2.setText(magicGoods.getTitle());
                                magicQuantity2.setText(resources.getString(R.string.magic_quantity, magicToShip2.getLimit(), MarketUtils.findCountMagic(magicToShip2.getMagicId())));
                                magicContent2.setVisibility(View.VISIBLE);
                                magicArrow2.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                magicButton3.setEnabled(true);
                                magicButton3.setOnClickListener(new MagicGoodsOrderListener(this, magicGoods));
                                magicImage3.setImageDrawable(SoftResources.get(sessionToken + "/" + magicToShip2.getFolder()));
                                magicTitle3.setText(magicGoods.getTitle());
                                magicQuantity3.setText(resources.getString(R.string.magic_quantity, magicToShip2.getLimit(), MarketUtils.findCountMagic(magicToShip2.getMagicId())));
                                magicContent3.setVisibility(View.VISIBLE);
                                magicArrow3.setVisibility(View.VISIBLE);
                                break;
                        }
                        ++k;
                    }
                }
            }
        }
    }

    /**
     * Writes NONE under firstLocation before showing. As a result, the PvPFINISH check in show no
     * longer matches on later shows.
     */
    final void showTutorialDialog() {
        PrefsStore.putValue("firstLocation", PvPPhase.NONE.name());
        final Dialog tutorialDialog = new Dialog(activity, R.style.MyDialog0);
        tutorialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tutorialDialog.setContentView(R.layout.confirm_dialog_container);
        tutorialDialog.findViewById(R.id.close).setOnClickListener(new DialogCloseQuietListener(this, tutorialDialog));
        ((TextView) tutorialDialog.findViewById(R.id.title)).setText(resources.getString(R.string.tutorialDialog));
        tutorialDialog.findViewById(R.id.yes).setOnClickListener(new DialogConfirmTradeListener(this, tutorialDialog));
        tutorialDialog.findViewById(R.id.no).setOnClickListener(new DialogCancelListener3(this, tutorialDialog));
        if (!activity.isFinishing()) {
            tutorialDialog.show();
        }
    }

    /**
     * Returns the tab to its base state: main panel and down menu visible, every overlay and ship
     * info sub-view gone, header subtitle and picture cleared. show, hide and onReset all begin
     * here.
     */
    private void hideAllPanels() {
        mainPanel.setVisibility(View.VISIBLE);
        topPanel.setVisibility(View.GONE);
        priceList.setVisibility(View.GONE);
        settingsPanel.setVisibility(View.GONE);
        infoWrapper.setVisibility(View.GONE);
        shipInfoPanel.setVisibility(View.GONE);
        treeView.setVisibility(View.GONE);
        shipInfoBaseView.setVisibility(View.GONE);
        shipInfoMagicView.setVisibility(View.GONE);
        shipInfoPiratesView.setVisibility(View.GONE);
        subtitle.setText(null);
        arrowView.setBackgroundDrawable(null);
        downMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Each show resets the panels, then reopens any panel a one-shot flag asks for. It posts
     * delayed messages for pending events, re-reads the voice flags, refreshes currency and stats,
     * rebuilds the ship strip and updates the premium button.
     */
    @Override
    public void show() {
        super.show();
        app.checkRateAppDialog();
        hideAllPanels();

        if (openMagicOnResume) {
            topPanel.setVisibility(View.VISIBLE);
            headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
            // performClick runs the magic tab's listener as if the tab were tapped, before the
            // panel that holds it becomes visible.
            shipInfoMagicButton.performClick();
            shipInfoPanel.setVisibility(View.VISIBLE);
            infoWrapper.setVisibility(View.VISIBLE);
            mainPanel.setVisibility(View.GONE);
            openMagicOnResume = false;
        }

        // A PvPFINISH value under firstLocation posts message 3 to uiHandler after 1500 ms.
        final String firstLocation = prefs.getString("firstLocation", null);
        if (PvPPhase.PvPFINISH.name().equals(firstLocation)) {
            uiHandler.sendEmptyMessageDelayed(3, 1500);
        }

        // A non-zero locationID extra posts message 2. showLocationDialog removes that extra from
        // the intent, after which this check no longer passes.
        final Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null && bundle.getLong("locationID") != 0) {
            uiHandler.sendEmptyMessageDelayed(2, 1500);
        }

        // Voice flags are read again here, so values written to prefs while the tab was hidden
        // take effect. Without voice support they keep their current values.
        if (Voicechat.isSupported()) {
            voiceOn = prefs.getBoolean(InputMode.VOICE.name(), true);
            voiceDetectionOn = prefs.getBoolean(InputMode.VOICE_DETECTION.name(), false);
        }
        if (voiceDetectionOn) {
            voiceDetectionBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
            voiceDetectionBars.setVisibility(View.VISIBLE);
        } else {
            voiceDetectionBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
            voiceDetectionBars.setVisibility(View.GONE);
        }
        if (voiceOn) {
            voiceBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            voiceBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        }
        refreshCurrency();
        updateShipStats();
        rebuildShipList();

        // Opens the ship info module view with header, name, level and picture. The picture is
        // left empty when the ship's goods cannot be found.
        if (shipInfoOnResume) {
            topPanel.setVisibility(View.VISIBLE);
            headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
            final Ship ship = (Ship) app.getClientData().getShipList().get(ClientUtils.getShipIndex());
            title.setText(ship.getShipName());
            subtitle.setText(resources.getString(R.string.ship_level_info, ship.getLevel()));
            final ShipGoods shipGoods = (ShipGoods) MarketUtils.findGoods(ship.getIdGoods(), GoodsType.SHIPS);
            arrowView.setBackgroundDrawable(shipGoods != null ? SoftResources.get(sessionToken + "/" + shipGoods.getPictureId()) : null);
            showShipModule();
            mainPanel.setVisibility(View.GONE);
            shipInfoPanel.setVisibility(View.VISIBLE);
            infoWrapper.setVisibility(View.VISIBLE);
            shipInfoOnResume = false;
        }
        // Same as the branch above, except the header picture is not set and keeps what
        // hideAllPanels left.
        if (shipInfoBaseOnResume) {
            topPanel.setVisibility(View.VISIBLE);
            headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
            final Ship ship = (Ship) app.getClientData().getShipList().get(ClientUtils.getShipIndex());
            title.setText(ship.getShipName());
            subtitle.setText(resources.getString(R.string.ship_level_info, ship.getLevel()));

            showShipModule();
            mainPanel.setVisibility(View.GONE);
            shipInfoPanel.setVisibility(View.VISIBLE);
            infoWrapper.setVisibility(View.VISIBLE);
            shipInfoBaseOnResume = false;
        }
        updatePremiumButton();
    }

    /**
     * With zero premium days, the button shows the buy text and its tag is cleared. Otherwise a
     * timer starts only while the tag is null, so repeated show calls do not stack timers; the tag
     * PREMIUM_START marks one as started.
     */
    final void updatePremiumButton() {
        if (app.getClientData().getPremiumDays() == 0L) {
            getPremiumText.setText(resources.getString(R.string.getPremium));
            getPremiumText.setTag(null);
        } else if (getPremiumText.getTag() == null) {
            getPremiumText.setTag("PREMIUM_START");
            premiumTimer = new Timer();
            // PeriodicTimerTask runs on the Timer's own background thread, first at once and then
            // every 1000 ms.
            premiumTimer.scheduleAtFixedRate(new PeriodicTimerTask(this), 0L, 1000L);
        }
    }

    /**
     * Setting the next tree request time to 0 makes loadTree skip its cache on its next call,
     * because any current time is past 0. It then clicks the module tab.
     */
    public void showShipModule() {
        MarketUtils.setNextTreeRequest(0L);
        shipInfoModuleButton.performClick();
    }

    /**
     * Reads pearls, coins and free experience from client data again on each call.
     */
    public void refreshCurrency() {
        final ClientData data = app.getClientData();
        goldText.setText(String.valueOf(data.getPearls()));
        silverText.setText(String.valueOf(data.getCoins()));
        clientExpText.setText(String.valueOf(data.getFreeExperience()));
    }

    /**
     * Runs the same rate-app check as show, but only resets the panels without refreshing data.
     */
    @Override
    public void onReset() {
        super.onReset();
        app.checkRateAppDialog();
        hideAllPanels();
    }

    @Override
    public void hide() {
        super.hide();
        hideAllPanels();
    }

    /**
     * Hands the ship's models to the 3D surface and shows the item labelled with the ship's model.
     * selectShip and rebuildShipList both call it.
     */
    private void setShipModels(final Ship ship) {
        final ShopItemLabel label = new ShopItemLabel();
        label.setLabel(ship.getShipModel());
        activity.getSurfaceContent().setItems(ship.getModels());
        activity.getSurfaceContent().showShopItem(label);
    }

    /**
     * Expects newsList to be set and, when there are no extras, non-empty. With no intent extras
     * it shows the first news item, rendered from HTML with the activity's image getter. With
     * extras and autoLogin true it shows a non-cancelable invitation dialog instead. In every case
     * it then saves all news to the cache and drops the list.
     */
    final void showNewsOrLoginDialog() {
        final Bundle bundle = activity.getIntent().getExtras();
        if (bundle == null) {
            final News news = (News) newsList.get(0);
            final Dialog dialog = new Dialog(activity, R.style.MyNewsDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.news_dialog);
            dialog.findViewById(R.id.close).setOnClickListener(new DialogCloseSilentListener(this, dialog));
            ((TextView) dialog.findViewById(R.id.title)).setText(resources.getString(R.string.pieceOfNews));
            ((TextView) dialog.findViewById(R.id.simple_dialog_header)).setText(Html.fromHtml(news.getTextNews(), activity.getImageGetter(), null));
            dialog.findViewById(R.id.yes).setOnClickListener(new DialogExitSilentListener(this, dialog));
            if (!activity.isFinishing()) {
                dialog.show();
            }
        } else if (bundle.getBoolean("autoLogin", false)) {
            final Dialog dialog = new Dialog(activity, R.style.MyDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.invitation_dialog);
            dialog.setCancelable(false);
            dialog.findViewById(R.id.close).setOnClickListener(new DialogHideSilentListener(this, dialog));
            dialog.findViewById(R.id.yes).setOnClickListener(new DialogCancelSilentListener(this, dialog));
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
        for (final News news3 : (List<News>) newsList) {
            StorageManager.getInstance().getNewsCache().save(news3);
        }
        newsList.clear();
        newsList = null;
    }

    /**
     * Reads the location id, base location id and host from the intent extras. It removes
     * locationID at once, so show does not post message 2 for it again. The yes button gets a
     * QuestStartListener holding those three values and the dialog.
     */
    final void showLocationDialog() {
        final Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            final long locationId = bundle.getLong("locationID");
            final long baseLocId = bundle.getLong("baseLocationID");
            final String host = bundle.getString("host");
            activity.getIntent().removeExtra("locationID");
            final Dialog dialog = new Dialog(activity, R.style.MyDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.confirm_dialog);
            dialog.findViewById(R.id.close).setOnClickListener(new DialogConfirmSilentListener(this, dialog));
            ((TextView) dialog.findViewById(R.id.title)).setText(resources.getString(R.string.notCompleteLocation));
            dialog.findViewById(R.id.yes).setOnClickListener(new QuestStartListener(this, baseLocId, host, locationId, dialog));
            dialog.findViewById(R.id.no).setOnClickListener(new DialogNoSilentListener(this, dialog));
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Back closes the innermost open layer, checked in this order: price list, zoom view,
     * settings, ship info. When none is shown, it asks in a non-cancelable dialog without a close
     * button whether to close the app.
     */
    @Override
    public void onBack() {
        if (priceList.isShown()) {
            priceList.setVisibility(View.GONE);
            shipInfoPanel.setVisibility(View.GONE);
            topPanel.setVisibility(View.GONE);
            mainPanel.setVisibility(View.VISIBLE);
            return;
        }
        if (zoomOutView.isShown()) {
            hideZoomOut();
            return;
        }
        if (settingsPanel.isShown()) {
            mainPanel.setVisibility(View.VISIBLE);
            downMenu.setVisibility(View.VISIBLE);
            shipInfoPanel.setVisibility(View.GONE);
            settingsPanel.setVisibility(View.GONE);
            return;
        }
        if (shipInfoPanel.isShown()) {
            shipInfoPanel.setVisibility(View.GONE);
            treeView.setVisibility(View.GONE);
            shipInfoBaseView.setVisibility(View.GONE);
            shipInfoMagicView.setVisibility(View.GONE);
            shipInfoPiratesView.setVisibility(View.GONE);
            topPanel.setVisibility(View.GONE);
            mainPanel.setVisibility(View.VISIBLE);
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.close).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.title)).setText(resources.getString(R.string.closeApplication));
        dialog.findViewById(R.id.yes).setOnClickListener(new LogoutClickListener(this));
        dialog.findViewById(R.id.no).setOnClickListener(new DialogHideSilentListener(this, dialog));
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Turns every voice input mode off, both on the boxes and in prefs. It then stops mSensor and
     * removes pending refreshRunnable posts. Camera, sound and graphics settings are not touched
     * here.
     */
    public void resetSettings() {
        microVisibleBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        speechTextBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        voiceBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        voiceDetectionBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        voiceDetectionBars.setVisibility(View.GONE);
        PrefsStore.putValue(InputMode.OFF.name(), Boolean.valueOf(false));
        PrefsStore.putValue(InputMode.SPEECH_TEXT.name(), Boolean.valueOf(false));
        PrefsStore.putValue(InputMode.VOICE.name(), Boolean.valueOf(false));
        PrefsStore.putValue(InputMode.VOICE_DETECTION.name(), Boolean.valueOf(false));
        voiceOff = false;
        speechTextOn = false;
        voiceOn = false;
        voiceDetectionOn = false;
        mSensor.stop();
        // removeCallbacks drops only queued posts of this runnable; a run already in progress
        // finishes.
        uiHandler.removeCallbacks(refreshRunnable);
    }

    /**
     * Builds a GET_INVITE_FRIENDS fleet request and queues it on the fleet action URL. The answer
     * goes to a FleetActionResponseHandler bound to this view.
     */
    private void requestInviteFriends() {
        final FleetActionRequest request = new FleetActionRequest();
        request.setFleetAction(FleetAction.GET_INVITE_FRIENDS);
        serverConnection.enqueue(new RequestTask(ServerConnection.fleetActionUrl, request,
                FleetActionResponse.class, new FleetActionResponseHandler(this)));
    }

    /**
     * Shows a goods info dialog whose action button depends on the goods' state. Cancel, close and
     * submit listeners each receive the dialog and the tapped tree view. The stat rows are filled
     * afterwards by fillGoodsStats.
     */
    void showGoodsDialog(final TreeItemStatus status, final TreeItem treeItem, final Goods clickedGoods, final View view) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog0);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.good_info_container);
        final Ship ship = (Ship) app.getClientData().getShipList().get(ClientUtils.getShipIndex());

        dialog.setOnCancelListener(new DialogCancelRestoreListener(this, dialog, view));
        dialog.findViewById(R.id.close).setOnClickListener(new DialogCloseRestoreListener(this, dialog, view));
        ((TextView) dialog.findViewById(R.id.good_info_title)).setText(clickedGoods.getTitle() + ":");
        ((TextView) dialog.findViewById(R.id.submit)).setOnClickListener(new DialogDismissRestoreListener(this, dialog, view));
        final TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        // Checks go from set, to purchased, to tree status. Goods already set hide the action.
        // Purchased goods offer hang-it. Only goods that are neither set nor bought look at the
        // tree status.
        if (MarketUtils.isSet(clickedGoods)) {
            cancel.setVisibility(View.GONE);
        } else {
            if (MarketUtils.isPurchaseGood(clickedGoods.getGoodsType(), clickedGoods.getId())) {
                cancel.setText(resources.getString(R.string.hangIt));
                cancel.setOnClickListener(new BuyGoodsClickListener(this, clickedGoods, treeItem, ship, dialog, view));
            } else {
                switch (status) {
                    case OPEN:
                        cancel.setText(resources.getString(R.string.buy));
                        cancel.setOnClickListener(new PriceDialogClickListener(this, dialog, view, clickedGoods, cancel, treeItem, ship));
                        break;
                    case CLOSE:
                        // A closed item also shows the treeItemClosed notice, and its action leads
                        // to the shop.
                        dialog.findViewById(R.id.treeItemClosed).setVisibility(View.VISIBLE);
                        cancel.setText(resources.getString(R.string.shop_ammunition));
                        cancel.setOnClickListener(new ShipBuyClickListener(this, ship, dialog, view));
                        break;
                    case AVAILABLE_FOR_OPEN:
                        cancel.setText(resources.getString(R.string.open));
                        cancel.setOnClickListener(new ItemTitleClickListener(this, clickedGoods, treeItem, dialog, view));
                        break;
                }
            }
        }
        fillGoodsStats(dialog, clickedGoods);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Offers to learn a tree item, either for experience or for pearls. showLearnPrices fills the
     * prices using the ship that findShipForItem finds for the item in currentTree.
     */
    void showOpenItemDialog(final String itemName, final TreeItem item) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.open_item_dialog);
        dialog.findViewById(R.id.close).setOnClickListener(new DismissOnClickListener(this, dialog));
        ((TextView) dialog.findViewById(R.id.learn)).setText(resources.getString(R.string.learn, itemName + "?"));
        showLearnPrices(dialog, item, findShipForItem(currentTree, item));
        final View openExp = dialog.findViewById(R.id.openExp);
        final View openPearls = dialog.findViewById(R.id.openPearls);
        openExp.setOnClickListener(new OpenTreeItemClickListener(this, dialog, item));
        openPearls.setOnClickListener(new OpenTreeItemByPearlsListener(this, dialog, item));
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Queues a progress action on the progress URL. ProgressActionCallback receives this view and
     * the tree item.
     */
    void sendProgressRequest(final TreeItem treeItem, final ProgressActionRequest r) {
        serverConnection.enqueue(new RequestTask(ServerConnection.progressActionUrl, r,
                ProgressActionResponse.class, new ProgressActionCallback(this, treeItem)));
    }

    /**
     * Fills the goods dialog's stat rows and turns on the rows that apply. Cannons, sails and
     * armors add a bracketed difference from what the current ship carries, so range 300 against a
     * fitted 250 shows 300(+50). Ship goods show plain values.
     */
    private void fillGoodsStats(final Dialog dialog, final Goods goods) {
        final View armorRow = dialog.findViewById(R.id.armor);
        final View speedRow = dialog.findViewById(R.id.speed);
        final View flexibilityRow = dialog.findViewById(R.id.flexibility);
        final View healthRow = dialog.findViewById(R.id.health);
        final View boardingRow = dialog.findViewById(R.id.boarding);
        final View damageRow = dialog.findViewById(R.id.damage);
        final View ammunitionRow = dialog.findViewById(R.id.armorPiercing);
        final View attackIntervalRow = dialog.findViewById(R.id.charge_time);
        final View distanceRow = dialog.findViewById(R.id.range);
        final View dispersionRow = dialog.findViewById(R.id.accuracy);
        final View angleVRow = dialog.findViewById(R.id.minMaxVerticalAngle);
        final View anglePrecisionRow = dialog.findViewById(R.id.reductionSpeed);
        final View angleRow = dialog.findViewById(R.id.angle);
        final View ammunitionTypeRow = dialog.findViewById(R.id.cannonTypeAmmunition);
        final View quantityRow = dialog.findViewById(R.id.cannonCount);

        final TextView armorValue = (TextView) dialog.findViewById(R.id.valueArmor);
        final TextView speedValue = (TextView) dialog.findViewById(R.id.valueSpeed);
        final TextView flexibilityValue = (TextView) dialog.findViewById(R.id.valueFlexibility);
        final TextView healthValue = (TextView) dialog.findViewById(R.id.valueHealth);
        final TextView boardingValue = (TextView) dialog.findViewById(R.id.valueBoarding);
        final TextView attackIntervalValue = (TextView) dialog.findViewById(R.id.valueChargeTime);
        final TextView distanceValue = (TextView) dialog.findViewById(R.id.valueRange);
        final TextView dispersionValue = (TextView) dialog.findViewById(R.id.valueAccuracy);
        final TextView angleVValue = (TextView) dialog.findViewById(R.id.valueMinMaxVerticalAngle);
        final TextView anglePrecisionValue = (TextView) dialog.findViewById(R.id.valueReductionSpeed);
        final TextView angleValue = (TextView) dialog.findViewById(R.id.valueAngle);
        final TextView damageValue = (TextView) dialog.findViewById(R.id.valueDamage);
        final TextView goldDamageValue = (TextView) dialog.findViewById(R.id.valueDamageGold);
        final TextView ammunitionValue = (TextView) dialog.findViewById(R.id.valueArmorPiercing);
        final TextView goldAmmunitionValue = (TextView) dialog.findViewById(R.id.valueArmorPiercingGold);
        final TextView ammunitionTypeValue = (TextView) dialog.findViewById(R.id.valueCannonType);
        final TextView quantityValue = (TextView) dialog.findViewById(R.id.valueQuantity);

        final Ship ship = (Ship) PiratesFightApp.getInstance().getClientData().getShipList().get(ClientUtils.getShipIndex());
        // Only rows set VISIBLE below are turned on by this method; every other row keeps the
        // visibility given by the layout.
        switch (goods.getGoodsType()) {
            case CANNONS:
                CannonGoods cannonGoods2 = (CannonGoods) goods;
                final CannonGoods selectedCannon;
                // The cannon fitted on the same mount, bow, board or fodder, becomes
                // selectedCannon for the comparisons that follow.
                switch (cannonGoods2.getCannonType()) {
                    case BOW:
                        ammunitionTypeValue.setText(resources.getString(R.string.bow));
                        selectedCannon = ship.getCannonBowGoods();
                        // The plain count shows when nothing is fitted on that mount, when the
                        // goods already hangs on the tree's ship, or when the types differ.
                        // Otherwise it adds a signed delta: 6 against 4 shows 6(+2), 3 against 4
                        // shows 3(-1), and 6 against 6 shows 6(0).
                        if (selectedCannon == null || MarketUtils.isItemHangInSelectedShip(cannonGoods2, MarketUtils.findShipGoodsById(currentTree.getShipID())) || selectedCannon.getCannonType() != cannonGoods2.getCannonType())
                            quantityValue.setText(String.valueOf(cannonGoods2.getCount()));
                        else {
                            final int quantityDelta = cannonGoods2.getCount() - selectedCannon.getCount();
                            if (quantityDelta > 0)
                                quantityValue.setText(String.valueOf(cannonGoods2.getCount()) + "(+" + quantityDelta + ")");
                            else
                                quantityValue.setText(String.valueOf(cannonGoods2.getCount()) + "(" + quantityDelta + ")");
                        }
                        break;
                    case BOARD:
                        ammunitionTypeValue.setText(resources.getString(R.string.board));
                        selectedCannon = ship.getCannonBoardGoods();
                        if (selectedCannon == null || MarketUtils.isItemHangInSelectedShip(cannonGoods2, MarketUtils.findShipGoodsById(currentTree.getShipID())) || selectedCannon.getCannonType() != cannonGoods2.getCannonType())
                            quantityValue.setText(String.valueOf(cannonGoods2.getCount()));
                        else {
                            final int quantityDelta = cannonGoods2.getCount() - selectedCannon.getCount();
                            if (quantityDelta > 0)
                                quantityValue.setText(String.valueOf(cannonGoods2.getCount()) + "(+" + quantityDelta + ")");
                            else
                                quantityValue.setText(String.valueOf(cannonGoods2.getCount()) + "(" + quantityDelta + ")");
                        }
                        break;
                    case FODDER:
                        ammunitionTypeValue.setText(resources.getString(R.string.fodder));
                        selectedCannon = ship.getCannonFodderGoods();
                        if (selectedCannon == null || MarketUtils.isItemHangInSelectedShip(cannonGoods2, MarketUtils.findShipGoodsById(currentTree.getShipID())) || selectedCannon.getCannonType() != cannonGoods2.getCannonType())
                            quantityValue.setText(String.valueOf(cannonGoods2.getCount()));
                        else {
                            final int quantityDelta = cannonGoods2.getCount() - selectedCannon.getCount();
                            if (quantityDelta > 0)
                                quantityValue.setText(String.valueOf(cannonGoods2.getCount()) + "(+" + quantityDelta + ")");
                            else
                                quantityValue.setText(String.valueOf(cannonGoods2.getCount()) + "(" + quantityDelta + ")");
                        }
                        break;
                    default:
                        // An unknown mount leaves selectedCannon null, so every later comparison
                        // shows plain values.
                        selectedCannon = null;
                        break;
                }
                ammunitionTypeRow.setVisibility(View.VISIBLE);
                quantityRow.setVisibility(View.VISIBLE);
                // A cannon with no angles, or both angles 0, counts as a 60-degree arc. Otherwise
                // the arc is end minus start, so 30 and 120 give 90.
                int angleStart = 0;
                int angleEnd = 0;
                if (cannonGoods2.getStartAngle() != null) {
                    angleStart = cannonGoods2.getStartAngle();
                }
                if (cannonGoods2.getEndAngle() != null) {
                    angleEnd = cannonGoods2.getEndAngle();
                }
                int angle;
                if (angleStart == 0 && angleEnd == 0) {
                    angle = 60;
                } else {
                    angle = angleEnd - angleStart;
                }
                if (selectedCannon == null || MarketUtils.isItemHangInSelectedShip(cannonGoods2, MarketUtils.findShipGoodsById(currentTree.getShipID())) || selectedCannon.getCannonType() != cannonGoods2.getCannonType())
                    dispersionValue.setText(cannonGoods2.getMinSpreadAngle() + "/" + cannonGoods2.getMaxSpreadAngle());
                else {
                    // Spread deltas are floats formatted with priceFormat. A positive delta gets a
                    // plus in front, and a negative one keeps the sign the formatter writes.
                    final float minDispersionDelta = cannonGoods2.getMinSpreadAngle() - selectedCannon.getMinSpreadAngle();
                    final float maxDispersionDelta = cannonGoods2.getMaxSpreadAngle() - selectedCannon.getMaxSpreadAngle();
                    final String minDispersionDeltaString = minDispersionDelta > 0 ? "+" + priceFormat.format(minDispersionDelta) : priceFormat.format(minDispersionDelta);
                    final String maxDispersionDeltaString = maxDispersionDelta > 0 ? "+" + priceFormat.format(maxDispersionDelta) : priceFormat.format(maxDispersionDelta);
                    dispersionValue.setText(cannonGoods2.getMinSpreadAngle() + "(" + minDispersionDeltaString + ")" + "/" + cannonGoods2.getMaxSpreadAngle() + "(" + maxDispersionDeltaString + ")");
                }
                dispersionRow.setVisibility(View.VISIBLE);
                if (selectedCannon == null || MarketUtils.isItemHangInSelectedShip(cannonGoods2, MarketUtils.findShipGoodsById(currentTree.getShipID())) || selectedCannon.getCannonType() != cannonGoods2.getCannonType())
                    angleVValue.setText(cannonGoods2.getMinVerticalAngle() + "/" + cannonGoods2.getMaxVerticalAngle());
                else {
                    final float angleStartDelta = cannonGoods2.getMinVerticalAngle() - selectedCannon.getMinVerticalAngle();
                    final float angleEndDelta = cannonGoods2.getMaxVerticalAngle() - selectedCannon.getMaxVerticalAngle();
                    // Vertical angles and their deltas are truncated to whole degrees with int
                    // casts. A delta of -2.7 shows as -2.
                    final String angleStartDeltaString = angleStartDelta > 0 ? "+" + ((int) angleStartDelta) : String.valueOf((int) angleStartDelta);
                    final String angleEndDeltaString = angleEndDelta > 0 ? "+" + ((int) angleEndDelta) : String.valueOf((int) angleEndDelta);
                    angleVValue.setText(((int) cannonGoods2.getMinVerticalAngle()) + "(" + angleStartDeltaString + ")" + "/" + ((int) cannonGoods2.getMaxVerticalAngle()) + "(" + angleEndDeltaString + ")");
                }
                angleVRow.setVisibility(View.VISIBLE);
                if (selectedCannon == null || MarketUtils.isItemHangInSelectedShip(cannonGoods2, MarketUtils.findShipGoodsById(currentTree.getShipID())) || selectedCannon.getCannonType() != cannonGoods2.getCannonType()) {
                    anglePrecisionValue.setText(String.valueOf(cannonGoods2.getReductionSpeed()));
                } else {
                    final float precisionDelta = cannonGoods2.getReductionSpeed() - selectedCannon.getReductionSpeed();
                    // The reduction speed delta has no explicit plus sign, unlike the other rows.
                    anglePrecisionValue.setText(cannonGoods2.getReductionSpeed() + "(" + priceFormat.format(precisionDelta) + ")");
                }
                anglePrecisionRow.setVisibility(View.VISIBLE);
                // Charge time is stored in milliseconds and shown in seconds. 2500 shows as
                // priceFormat's form of 2.5, and a delta of -500 as -0.5.
                if (selectedCannon == null || MarketUtils.isItemHangInSelectedShip(cannonGoods2, MarketUtils.findShipGoodsById(currentTree.getShipID())) || selectedCannon.getCannonType() != cannonGoods2.getCannonType())
                    attackIntervalValue.setText(String.valueOf(priceFormat.format(cannonGoods2.getChargeTime() / 1000.0)));
                else {
                    final int chargeTimeDelta = cannonGoods2.getChargeTime() - selectedCannon.getChargeTime();
                    if (chargeTimeDelta > 0)
                        attackIntervalValue.setText(priceFormat.format(cannonGoods2.getChargeTime() / 1000.0) + "(+" + priceFormat.format(chargeTimeDelta / 1000.0) + ")");
                    else
                        attackIntervalValue.setText(priceFormat.format(cannonGoods2.getChargeTime() / 1000.0) + "(" + priceFormat.format(chargeTimeDelta / 1000.0) + ")");
                }
                attackIntervalRow.setVisibility(View.VISIBLE);
                if (selectedCannon == null || MarketUtils.isItemHangInSelectedShip(cannonGoods2, MarketUtils.findShipGoodsById(currentTree.getShipID())) || selectedCannon.getCannonType() != cannonGoods2.getCannonType())
                    distanceValue.setText(String.valueOf(cannonGoods2.getRange()));
                else {
                    final int rangeDelta = cannonGoods2.getRange() - selectedCannon.getRange();
                    // Range uses >= 0, so an equal range shows (+0), while count and damage show
                    // (0).
                    if (rangeDelta >= 0)
                        distanceValue.setText(String.valueOf(cannonGoods2.getRange()) + "(+" + rangeDelta + ")");
                    else
                        distanceValue.setText(String.valueOf(cannonGoods2.getRange()) + "(" + rangeDelta + ")");
                }
                distanceRow.setVisibility(View.VISIBLE);
                if (selectedCannon == null || MarketUtils.isItemHangInSelectedShip(cannonGoods2, MarketUtils.findShipGoodsById(currentTree.getShipID())) || selectedCannon.getCannonType() != cannonGoods2.getCannonType()) {
                    damageValue.setText(cannonGoods2.getDamage() + "-" + cannonGoods2.getDamage() * cannonGoods2.getCount());
                    goldDamageValue.setText(cannonGoods2.getGoldDamage() + "-" + cannonGoods2.getGoldDamage() * cannonGoods2.getCount());
                } else {
                    // Damage deltas compare whole volleys, damage times count on each side. 10 x 4
                    // = 40 against a fitted 12 x 3 = 36 gives +4, shown as 10-40(+4). A single
                    // cannon shows only its damage with the delta.
                    final int goldDamageDelta = cannonGoods2.getGoldDamage() * cannonGoods2.getCount() - selectedCannon.getGoldDamage() * selectedCannon.getCount();
                    final int damageDelta = cannonGoods2.getDamage() * cannonGoods2.getCount() - selectedCannon.getDamage() * selectedCannon.getCount();
                    if (cannonGoods2.getCount() == 1) {
                        damageValue.setText(cannonGoods2.getDamage() + "(" + (damageDelta > 0 ? "+" : "") + damageDelta + ")");
                        goldDamageValue.setText(cannonGoods2.getGoldDamage() + "(" + (goldDamageDelta > 0 ? "+" : "") + goldDamageDelta + ")");
                    } else {
                        damageValue.setText(cannonGoods2.getDamage() + "-" + (cannonGoods2.getDamage() * cannonGoods2.getCount()) + "(" + (damageDelta > 0 ? "+" : "") + damageDelta + ")");
                        goldDamageValue.setText(cannonGoods2.getGoldDamage() + "-" + (cannonGoods2.getGoldDamage() * cannonGoods2.getCount()) + "(" + (goldDamageDelta > 0 ? "+" : "") + goldDamageDelta + ")");
                    }
                }
                damageRow.setVisibility(View.VISIBLE);
                if (selectedCannon == null || MarketUtils.isItemHangInSelectedShip(cannonGoods2, MarketUtils.findShipGoodsById(currentTree.getShipID())) || selectedCannon.getCannonType() != cannonGoods2.getCannonType()) {
                    // Armor piercing is shown as an int, and its delta is cast after subtracting,
                    // so 7.9 minus 5.2 gives 2.
                    ammunitionValue.setText(String.valueOf((int) cannonGoods2.getArmorPiercing()));
                    goldAmmunitionValue.setText(String.valueOf(cannonGoods2.getGoldArmorPiercing()));
                } else {
                    final int ammunitionDelta = (int) (cannonGoods2.getArmorPiercing() - selectedCannon.getArmorPiercing());
                    final int goldAmmunitionDelta = cannonGoods2.getGoldArmorPiercing() - selectedCannon.getGoldArmorPiercing();
                    ammunitionValue.setText(((int) cannonGoods2.getArmorPiercing()) + "(" + (ammunitionDelta > 0 ? "+" : "") + ammunitionDelta + ")");
                    goldAmmunitionValue.setText(cannonGoods2.getGoldArmorPiercing() + "(" + (goldAmmunitionDelta > 0 ? "+" : "") + goldAmmunitionDelta + ")");
                }
                ammunitionRow.setVisibility(View.VISIBLE);
                // The fitted cannon's arc follows the same 60-degree rule, so a 90-degree arc
                // against a cannon with no angles shows 90(+30).
                if (MarketUtils.isItemHangInSelectedShip(cannonGoods2, MarketUtils.findShipGoodsById(currentTree.getShipID())) || selectedCannon == null || selectedCannon.getCannonType() != cannonGoods2.getCannonType()) {
                    angleValue.setText(String.valueOf(angle));
                } else {
                    int selectedAngleStart = 0;
                    int selectedAngleEnd = 0;
                    if (selectedCannon != null) {
                        if (selectedCannon.getStartAngle() != null) {
                            selectedAngleStart = selectedCannon.getStartAngle();
                        }
                        if (selectedCannon.getEndAngle() != null) {
                            selectedAngleEnd = selectedCannon.getEndAngle();
                        }
                    }
                    int selectedAngle;
                    if (selectedAngleStart == 0 && selectedAngleEnd == 0) {
                        selectedAngle = 60;
                    } else {
                        selectedAngle = selectedAngleEnd - selectedAngleStart;
                    }
                    final int angleDelta = angle - selectedAngle;
                    if (angleDelta >= 0) {
                        angleValue.setText(angle + "(+" + angleDelta + ")");
                    } else {
                        angleValue.setText(angle + "(" + angleDelta + ")");
                    }
                }
                angleRow.setVisibility(View.VISIBLE);
                // Health, speed, flexibility and boarding rows appear only when the cannon's bonus
                // is non-zero. Each uses >= 0 for the plus sign, so an equal value shows (+0).
                if (cannonGoods2.getmHealth() != 0) {
                    if (selectedCannon == null || MarketUtils.isItemHangInSelectedShip(cannonGoods2, MarketUtils.findShipGoodsById(currentTree.getShipID())) || selectedCannon.getCannonType() != cannonGoods2.getCannonType())
                        healthValue.setText(String.valueOf(cannonGoods2.getmHealth()));
                    else {
                        final int healthDelta = cannonGoods2.getmHealth() - selectedCannon.getmHealth();
                        if (healthDelta >= 0)
                            healthValue.setText(String.valueOf(cannonGoods2.getmHealth()) + "(+" + healthDelta + ")");
                        else
                            healthValue.setText(String.valueOf(cannonGoods2.getmHealth()) + "(" + healthDelta + ")");
                    }
                    healthRow.setVisibility(View.VISIBLE);
                }
                if (cannonGoods2.getmSpeed() != 0) {
                    if (selectedCannon == null || MarketUtils.isItemHangInSelectedShip(cannonGoods2, MarketUtils.findShipGoodsById(currentTree.getShipID())) || selectedCannon.getCannonType() != cannonGoods2.getCannonType())
                        speedValue.setText(String.valueOf(cannonGoods2.getmSpeed()));
                    else {
                        final int speedDelta = cannonGoods2.getmSpeed() - selectedCannon.getmSpeed();
                        if (speedDelta >= 0)
                            speedValue.setText(String.valueOf(cannonGoods2.getmSpeed()) + "(+" + speedDelta + ")");
                        else
                            speedValue.setText(String.valueOf(cannonGoods2.getmSpeed()) + "(" + speedDelta + ")");
                    }
                    speedRow.setVisibility(View.VISIBLE);
                }
                if (cannonGoods2.getmFlexibility() != 0) {
                    if (selectedCannon == null || MarketUtils.isItemHangInSelectedShip(cannonGoods2, MarketUtils.findShipGoodsById(currentTree.getShipID())) || selectedCannon.getCannonType() != cannonGoods2.getCannonType())
                        flexibilityValue.setText(String.valueOf(cannonGoods2.getmFlexibility()));
                    else {
                        final int flexibilityDelta = cannonGoods2.getmFlexibility() - selectedCannon.getmFlexibility();
                        if (flexibilityDelta >= 0)
                            flexibilityValue.setText(String.valueOf(cannonGoods2.getmFlexibility()) + "(+" + flexibilityDelta + ")");
                        else
                            flexibilityValue.setText(String.valueOf(cannonGoods2.getmFlexibility()) + "(" + flexibilityDelta + ")");
                    }
                    flexibilityRow.setVisibility(View.VISIBLE);
                }
                if (cannonGoods2.getmBoarding() != 0) {
                    if (selectedCannon == null || MarketUtils.isItemHangInSelectedShip(cannonGoods2, MarketUtils.findShipGoodsById(currentTree.getShipID())) || selectedCannon.getCannonType() != cannonGoods2.getCannonType())
                        boardingValue.setText(String.valueOf(cannonGoods2.getmBoarding()));
                    else {
                        final int boardingDelta = cannonGoods2.getmBoarding() - selectedCannon.getmBoarding();
                        if (boardingDelta >= 0)
                            boardingValue.setText(String.valueOf(cannonGoods2.getmBoarding()) + "(+" + boardingDelta + ")");
                        else
                            boardingValue.setText(String.valueOf(cannonGoods2.getmBoarding()) + "(" + boardingDelta + ")");
                    }
                    boardingRow.setVisibility(View.VISIBLE);
                }
                // Armoring is text and is shown without comparison whenever it is non-empty.
                if (cannonGoods2.getmArmoring() != null && cannonGoods2.getmArmoring().length() > 0) {
                    armorValue.setText(cannonGoods2.getmArmoring());
                    armorRow.setVisibility(View.VISIBLE);
                }
                break;
            case SHIPS:
                // Ship goods show their own plain stats with no comparison. Damage uses the same
                // single-or-range form as the main panel and appears only when the ship has a
                // cannon.
                final ShipGoods shipGoods = (ShipGoods) goods;
                healthValue.setText(String.valueOf(shipGoods.getMaxHealth()));
                healthRow.setVisibility(View.VISIBLE);
                speedValue.setText(String.valueOf(shipGoods.getMaxSpeed()));
                speedRow.setVisibility(View.VISIBLE);
                flexibilityValue.setText(String.valueOf(shipGoods.getFlexibility()));
                flexibilityRow.setVisibility(View.VISIBLE);
                boardingValue.setText(String.valueOf(shipGoods.getBoardingHit()));
                boardingRow.setVisibility(View.VISIBLE);
                CannonGoods cannonGoods = shipGoods.getCannonWithMaxDamage();
                if (cannonGoods != null) {
                    if (cannonGoods.getCount() == 1) {
                        damageValue.setText(String.valueOf(cannonGoods.getCount() * cannonGoods.getDamage()));
                    } else {
                        damageValue.setText(String.valueOf(cannonGoods.getDamage() + "-" + cannonGoods.getCount() * cannonGoods.getDamage()));
                    }
                    damageRow.setVisibility(View.VISIBLE);
                }
                break;
            case SAILS:
                final SailGoods sailGoods = (SailGoods) goods;
                // A sail compares with the ship's fitted sail unless this sail is the one already
                // set. Speed and health rows always show. Boarding, charge time, range and
                // flexibility show only when non-zero.
                if (!MarketUtils.isSet(sailGoods)) {
                    final int speedDelta2 = sailGoods.getmSpeed() - ship.getSailGoods().getmSpeed();
                    // Speed and health use >= 0 for the plus sign. The later sail rows use > 0, so
                    // an equal boarding shows (0).
                    if (speedDelta2 >= 0)
                        speedValue.setText(String.valueOf(sailGoods.getmSpeed()) + "(+" + speedDelta2 + ")");
                    else
                        speedValue.setText(String.valueOf(sailGoods.getmSpeed()) + "(" + speedDelta2 + ")");
                } else
                    speedValue.setText(String.valueOf(sailGoods.getmSpeed()));
                speedRow.setVisibility(View.VISIBLE);
                if (!MarketUtils.isSet(sailGoods)) {
                    final int healthDelta = sailGoods.getmHealth() - ship.getSailGoods().getmHealth();
                    if (healthDelta >= 0)
                        healthValue.setText(String.valueOf(sailGoods.getmHealth()) + "(+" + healthDelta + ")");
                    else
                        healthValue.setText(String.valueOf(sailGoods.getmHealth()) + "(" + healthDelta + ")");
                } else {
                    healthValue.setText(String.valueOf(sailGoods.getmHealth()));
                }
                healthRow.setVisibility(View.VISIBLE);

                if (sailGoods.getmBoarding() != 0) {
                    if (!MarketUtils.isSet(sailGoods)) {
                        int sailBoardingDelta = sailGoods.getmBoarding() - ship.getSailGoods().getmBoarding();
                        if (sailBoardingDelta > 0) {
                            boardingValue.setText(String.valueOf(sailGoods.getmBoarding()) + "(+" + sailBoardingDelta + ")");
                        } else {
                            boardingValue.setText(String.valueOf(sailGoods.getmBoarding()) + "(" + sailBoardingDelta + ")");
                        }
                    } else {
                        boardingValue.setText(String.valueOf(sailGoods.getmBoarding()));
                    }
                    boardingRow.setVisibility(View.VISIBLE);
                }
                if (sailGoods.getmChargeTime() != 0) {
                    if (!MarketUtils.isSet(sailGoods)) {
                        // The delta is divided by 1000 with integer division while the value stays
                        // in milliseconds. A 1500 ms difference shows +1, and 999 ms shows 0.
                        final int rotationSailDelta = (sailGoods.getmChargeTime() - ship.getSailGoods().getmChargeTime()) / 1000;
                        if (rotationSailDelta > 0) {
                            attackIntervalValue.setText(String.valueOf(sailGoods.getmChargeTime()) + "(+" + rotationSailDelta + ")");
                        } else {
                            attackIntervalValue.setText(String.valueOf(sailGoods.getmChargeTime()) + "(" + rotationSailDelta + ")");
                        }
                    } else {
                        attackIntervalValue.setText(String.valueOf(sailGoods.getmChargeTime()));
                    }
                    attackIntervalRow.setVisibility(View.VISIBLE);
                }
                if (sailGoods.getmRange() != 0) {
                    if (!MarketUtils.isSet(sailGoods)) {
                        int rangSailDelta = sailGoods.getmRange() - ship.getSailGoods().getmRange();
                        if (rangSailDelta > 0) {
                            distanceValue.setText(String.valueOf(sailGoods.getmRange()) + "(+" + rangSailDelta + ")");
                        } else {
                            distanceValue.setText(String.valueOf(sailGoods.getmRange()) + "(" + rangSailDelta + ")");
                        }
                    } else {
                        distanceValue.setText(String.valueOf(sailGoods.getmRange()));
                    }
                    distanceRow.setVisibility(View.VISIBLE);
                }
                if (sailGoods.getmFlexibility() != 0) {
                    if (!MarketUtils.isSet(sailGoods)) {
                        int flexSailDelta = sailGoods.getmFlexibility() - ship.getSailGoods().getmFlexibility();
                        if (flexSailDelta > 0) {
                            flexibilityValue.setText(String.valueOf(sailGoods.getmFlexibility()) + "(+" + flexSailDelta + ")");
                        } else {
                            flexibilityValue.setText(String.valueOf(sailGoods.getmFlexibility()) + "(" + flexSailDelta + ")");
                        }
                    } else {
                        flexibilityValue.setText(String.valueOf(sailGoods.getmFlexibility()));
                    }
                    flexibilityRow.setVisibility(View.VISIBLE);
                }
                if (sailGoods.getmArmoring() != null && sailGoods.getmArmoring().length() > 0) {
                    armorValue.setText(sailGoods.getmArmoring());
                    armorRow.setVisibility(View.VISIBLE);
                }
                break;
            case ARMORS:
                final ArmorGoods armorGoods = (ArmorGoods) goods;
                // Armors compare with the ship's fitted armor when one is fitted and this armor is
                // not the one set. Speed and health rows always show.
                final ArmorGoods selectedArmor = ship.getArmorGoods();
                if (armorGoods.getArmoring() != null && armorGoods.getArmoring().length() > 0) {
                    armorValue.setText(armorGoods.getArmoring());
                    armorRow.setVisibility(View.VISIBLE);
                }
                if (selectedArmor == null || MarketUtils.isSet(armorGoods))
                    speedValue.setText(String.valueOf(armorGoods.getmSpeed()));
                else {
                    final int armorSpeedDelta = armorGoods.getmSpeed() - selectedArmor.getmSpeed();
                    // Armor texts put a space before the bracket, as in 5 (+2), unlike the cannon
                    // and sail texts.
                    if (armorSpeedDelta > 0)
                        speedValue.setText(String.valueOf(armorGoods.getmSpeed()) + " (+" + armorSpeedDelta + ")");
                    else
                        speedValue.setText(String.valueOf(armorGoods.getmSpeed()) + " (" + armorSpeedDelta + ")");
                }
                speedRow.setVisibility(View.VISIBLE);
                if (selectedArmor == null || MarketUtils.isSet(armorGoods))
                    healthValue.setText(String.valueOf(armorGoods.getmHealth()));
                else {
                    final int armorHealthDelta = armorGoods.getmHealth() - selectedArmor.getmHealth();
                    if (armorHealthDelta >= 0)
                        healthValue.setText(String.valueOf(armorGoods.getmHealth()) + " (+" + armorHealthDelta + ")");
                    else
                        healthValue.setText(String.valueOf(armorGoods.getmHealth()) + " (" + armorHealthDelta + ")");
                }
                healthRow.setVisibility(View.VISIBLE);
                if (armorGoods.getmBoarding() != 0) {
                    if (selectedArmor == null || MarketUtils.isSet(armorGoods)) {
                        boardingValue.setText(String.valueOf(armorGoods.getmBoarding()));
                    } else {
                        int armorBoardingDelta = armorGoods.getmBoarding() - ship.getArmorGoods().getmBoarding();
                        if (armorBoardingDelta > 0) {
                            boardingValue.setText(String.valueOf(armorGoods.getmBoarding()) + " (+" + armorBoardingDelta + ")");
                        } else {
                            boardingValue.setText(String.valueOf(armorGoods.getmBoarding()) + " (" + armorBoardingDelta + ")");
                        }
                    }
                    boardingRow.setVisibility(View.VISIBLE);
                }
                if (armorGoods.getmChargeTime() != 0) {
                    if (selectedArmor == null || MarketUtils.isSet(armorGoods)) {
                        // Armor charge time is shown in whole seconds, so 2500 ms gives 2. The
                        // delta is truncated the same way.
                        attackIntervalValue.setText(String.valueOf(armorGoods.getmChargeTime() / 1000));
                    } else {
                        int rotationArmorDelta = (armorGoods.getmChargeTime() - ship.getArmorGoods().getmChargeTime()) / 1000;
                        if (rotationArmorDelta > 0) {
                            attackIntervalValue.setText(String.valueOf(armorGoods.getmChargeTime() / 1000) + "(+" + rotationArmorDelta + ")");
                        } else {
                            attackIntervalValue.setText(String.valueOf(armorGoods.getmChargeTime() / 1000) + "(" + rotationArmorDelta + ")");
                        }
                    }
                    attackIntervalRow.setVisibility(View.VISIBLE);
                }
                if (armorGoods.getmFlexibility() != 0) {
                    if (selectedArmor == null || MarketUtils.isSet(armorGoods)) {
                        flexibilityValue.setText(String.valueOf(armorGoods.getmFlexibility()));
                    } else {
                        final int flexArmorDelta = armorGoods.getmFlexibility() - selectedArmor.getmFlexibility();
                        if (flexArmorDelta > 0) {
                            flexibilityValue.setText(String.valueOf(armorGoods.getmFlexibility()) + " (+" + flexArmorDelta + ")");
                        } else {
                            flexibilityValue.setText(String.valueOf(armorGoods.getmFlexibility()) + " (" + flexArmorDelta + ")");
                        }
                    }
                    flexibilityRow.setVisibility(View.VISIBLE);
                }
                if (armorGoods.getmRange() != 0) {
                    if (selectedArmor == null || MarketUtils.isSet(armorGoods)) {
                        distanceValue.setText(String.valueOf(armorGoods.getmRange()));
                    } else {
                        int rangArmorDelta = armorGoods.getmRange() - selectedArmor.getmRange();
                        if (rangArmorDelta > 0) {
                            distanceValue.setText(String.valueOf(armorGoods.getmRange()) + "(+" + rangArmorDelta + ")");
                        } else {
                            distanceValue.setText(String.valueOf(armorGoods.getmRange()) + "(" + rangArmorDelta + ")");
                        }
                    }
                    distanceRow.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Arms the one-shot flag that makes the next show open the ship info module view.
     */
    public void setShipInfoOnResume(boolean value) {
        shipInfoOnResume = value;
    }

    /**
     * Reuses the cached tree for shipId when a tree is cached and MarketUtils.getNextTreeRequest
     * is at or after the current time. Otherwise it shows progress and asks the server, and
     * TreeRequestCallback receives the action and ship id.
     */
    void loadTree(final ProgressAction action, final long shipId) {
        if (MarketUtils.getNextTreeRequest() >= System.currentTimeMillis() && MarketUtils.getTree(shipId) != null) {
            currentTree = MarketUtils.getTree(shipId);
            buildTreeLayout();
            return;
        }
        activity.setProgressVisible(true);
        final ProgressActionRequest query = new ProgressActionRequest((action));
        query.setShipID(shipId);
        serverConnection.enqueue(new RequestTask(ServerConnection.progressActionUrl, query,
                ProgressActionResponse.class, new TreeRequestCallback(this, action, shipId)));
    }

    /**
     * Lays out the current tree as a table: even rows and columns hold item cells, odd positions
     * hold arrows. With 3 columns and 2 rows, targetCol is 7 and targetRow is 5. Item rows 0, 2
     * and 4 each hold cells at columns 0, 2, 4 and 6, each followed by a side arrow. Arrow rows 1
     * and 3 hold 8 down arrows each.
     */
    final void buildTreeLayout() {
        // removeAllViewsInLayout drops the previous table without asking for a layout pass. Adding
        // the new table at the end does ask for one.
        treeContainer.removeAllViewsInLayout();
        final ClientData data = app.getClientData();
        final ShipGoods shipGoods = MarketUtils.findShipGoodsById(currentTree.getShipID());

        final TableLayout table = new TableLayout(activity);
        table.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        final int targetCol = (2 * currentTree.getCountColumn()) + 1;
        final int targetRow = (2 * currentTree.getCountRow()) + 1;

        for (int rowIndex = 0; rowIndex < targetRow; rowIndex += 2) {
            final TableRow row = new TableRow(activity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            for (int columnIndex = 0; columnIndex <= targetCol; columnIndex += 2) {
                final View item = layoutInflater.inflate(R.layout.tree_inner_item, null);
                final TreeItem treeItem = getTreeItemAt(currentTree, rowIndex, columnIndex);
                // Grid positions without an item get an invisible cell, which keeps its space so
                // the columns stay aligned.
                if (treeItem == null) {
                    item.setVisibility(View.INVISIBLE);
                } else {
                    // The cell's view id is the tree item id cast to int.
                    item.setId((int) treeItem.getId());

                    final Goods good = MarketUtils.findGoods(treeItem.getGoodID(), treeItem.getGoodsType());
                    // Goods missing from the market data are logged and skipped with continue.
                    // This also skips adding that cell and its side arrow, so the row has fewer
                    // views.
                    if (good == null) {
                        item.setVisibility(View.INVISIBLE);
                        Logger.error("treeItem.getGoodID()=" + treeItem.getGoodID()
                                + ",treeItem.getGoodsType()=" + treeItem.getGoodsType(), new NullPointerException());
                        continue;
                    }
                    final TextView goodTitle = (TextView) item.findViewById(R.id.good_title);
                    final TextView cannonType = (TextView) item.findViewById(R.id.cannon_type);
                    final TextView cannonCount = (TextView) item.findViewById(R.id.cannon_count);
                    final View coinsOrExp = item.findViewById(R.id.coins_or_exp);
                    final ImageView treeExp = (ImageView) item.findViewById(R.id.tree_exp);
                    final TextView priceCoinsOrExp = (TextView) item.findViewById(R.id.price_coins_or_exp);
                    final View pearlsView = item.findViewById(R.id.pearlsView);
                    final TextView pearlsPrice = (TextView) item.findViewById(R.id.pearlsPrice);
                    final ImageView currentGoodIcon = (ImageView) item.findViewById(R.id.tree_current_good);
                    final View goodImg = item.findViewById(R.id.good_img);

                    item.setOnTouchListener(new ItemTouchListener(this, item, treeItem, good));
                    // The cell look is chosen in order. Goods hanging on the tree's ship are
                    // marked current with no price. Purchased goods get the bought background, and
                    // ships get a current or bought mark. Otherwise the tree status picks an open,
                    // available or closed cell.
                    if (MarketUtils.isItemHangInSelectedShip(good, shipGoods)) {
                        item.setBackgroundDrawable(SoftResources.get(R.drawable.tree_back_bought));
                        coinsOrExp.setBackgroundDrawable(null);
                        currentGoodIcon.setImageDrawable(SoftResources.get(R.drawable.tree_current_good));
                        currentGoodIcon.setVisibility(View.VISIBLE);
                        goodImg.setBackgroundDrawable(SoftResources.get(sessionToken + "/" + good.getPictureId()));
                        // The goods picture is given a minimum size equal to the cell background's
                        // intrinsic size.
                        goodImg.setMinimumWidth(item.getBackground().getIntrinsicWidth());
                        goodImg.setMinimumHeight(item.getBackground().getIntrinsicHeight());
                        switch (good.getGoodsType()) {
                            case CANNONS:
                                final CannonGoods cannonGoods = (CannonGoods) good;
                                setCannonText(cannonGoods, cannonType, cannonCount);
                                break;
                        }
                        coinsOrExp.setVisibility(View.GONE);
                    } else
                    if (MarketUtils.isPurchaseGood(good.getGoodsType(), good.getId())) {
                        coinsOrExp.setBackgroundDrawable(null);
                        item.setBackgroundDrawable(SoftResources.get(R.drawable.tree_back_bought));
                        goodImg.setBackgroundDrawable(SoftResources.get(sessionToken + "/" + good.getPictureId()));
                        goodImg.setMinimumWidth(item.getBackground().getIntrinsicWidth());
                        goodImg.setMinimumHeight(item.getBackground().getIntrinsicHeight());
                        switch (good.getGoodsType()) {
                            case CANNONS:
                                final CannonGoods cannonGoods = (CannonGoods) good;
                                setCannonText(cannonGoods, cannonType, cannonCount);
                                break;
                            case SHIPS:
                                if (MarketUtils.isSet(good)) {
                                    currentGoodIcon.setImageDrawable(SoftResources.get(R.drawable.tree_current_good));
                                    currentGoodIcon.setVisibility(View.VISIBLE);
                                } else {
                                    currentGoodIcon.setImageDrawable(SoftResources.get(R.drawable.tree_bought_good));
                                    currentGoodIcon.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                        coinsOrExp.setVisibility(View.GONE);
                    } else {
                        switch (treeItem.getStatus()) {
                            case OPEN:
                                item.setBackgroundDrawable(SoftResources.get(R.drawable.tree_back_bought));
                                coinsOrExp.setBackgroundResource(R.drawable.tree_button1);

                                // Open cells show a coin price and a pearl price only when each is
                                // non-zero. A price turns red when the player has less, for
                                // example a cost of 500 against 300 coins.
                                if (good.getCoinCost() == 0) {
                                    coinsOrExp.setVisibility(View.GONE);
                                } else {
                                    treeExp.setImageDrawable(SoftResources.get(R.drawable.tree_money1));
                                    if (good.getCoinCost() > data.getCoins())
                                        priceCoinsOrExp.setTextColor(Color.RED);
                                    priceCoinsOrExp.setText(String.valueOf(good.getCoinCost()));
                                }
                                if (good.getEuroCost() != 0) {
                                    pearlsView.setVisibility(View.VISIBLE);
                                    if (good.getEuroCost() > data.getPearls())
                                        pearlsPrice.setTextColor(Color.RED);
                                    pearlsPrice.setText(String.valueOf(good.getEuroCost()));
                                }

                                goodImg.setBackgroundDrawable(SoftResources.get(sessionToken + "/" + good.getPictureId()));
                                goodImg.setMinimumWidth(item.getBackground().getIntrinsicWidth());
                                goodImg.setMinimumHeight(item.getBackground().getIntrinsicHeight());
                                switch (good.getGoodsType()) {
                                    case CANNONS:
                                        final CannonGoods cannonGoods = (CannonGoods) good;
                                        setCannonText(cannonGoods, cannonType, cannonCount);
                                        break;
                                }
                                break;
                            case AVAILABLE_FOR_OPEN:
                                coinsOrExp.setBackgroundResource(R.drawable.tree_button1);
                                pearlsView.setVisibility(View.GONE);
                                item.setBackgroundDrawable(SoftResources.get(R.drawable.tree_back_av_open));
                                treeExp.setImageDrawable(SoftResources.get(R.drawable.tree_exp_price));
                                priceCoinsOrExp.setText(String.valueOf(treeItem.getExperiencePrice()));
                                final Ship ship2 = findShipForItem(currentTree, treeItem);
                                // The experience price turns red when no ship is found, or when
                                // the ship's experience plus free experience falls short. For
                                // example, 200 + 100 against a price of 400 is red.
                                if (ship2 == null || ship2.getShipExperience() + data.getFreeExperience() < treeItem.getExperiencePrice()) {
                                    priceCoinsOrExp.setTextColor(Color.RED);
                                }
                                goodImg.setBackgroundDrawable(SoftResources.get(sessionToken + "/" + good.getPictureId()));
                                goodImg.setMinimumWidth(item.getBackground().getIntrinsicWidth());
                                goodImg.setMinimumHeight(item.getBackground().getIntrinsicHeight());
                                switch (good.getGoodsType()) {
                                    case CANNONS:
                                        final CannonGoods cannonGoods = (CannonGoods) good;
                                        setCannonText(cannonGoods, cannonType, cannonCount);
                                        break;
                                }
                                break;
                            case CLOSE:
                                coinsOrExp.setBackgroundResource(R.drawable.tree_button2);
                                treeExp.setImageDrawable(SoftResources.get(R.drawable.tree_exp_have));
                                item.setBackgroundDrawable(SoftResources.get(R.drawable.tree_back_close));
                                priceCoinsOrExp.setText(String.valueOf(treeItem.getExperiencePrice()));
                                priceCoinsOrExp.setTextColor(Color.GRAY);
                                // Closed cells load a grey copy of the picture by replacing .png
                                // with _grey.png. The file is read directly with
                                // Drawable.createFromPath instead of through SoftResources.
                                final String greyPictureId = good.getPictureId().replace(".png", "_grey.png");
                                goodImg.setBackgroundDrawable(Drawable.createFromPath(sessionToken + "/" + greyPictureId));
                                goodImg.setMinimumWidth(item.getBackground().getIntrinsicWidth());
                                goodImg.setMinimumHeight(item.getBackground().getIntrinsicHeight());
                                goodTitle.setTextColor(Color.GRAY);
                                switch (good.getGoodsType()) {
                                    case CANNONS:
                                        final CannonGoods cannonGoods = (CannonGoods) good;
                                        setCannonText(cannonGoods, cannonType, cannonCount);
                                        cannonCount.setTextColor(Color.GRAY);
                                        cannonType.setTextColor(Color.GRAY);

                                        break;
                                }
                                break;
                        }
                    }

                    // Every cell whose goods was found gets the goods title, whatever branch drew
                    // it.
                    goodTitle.setText(good.getTitle());
                }
                row.addView(item);

                final View leftRightArrow = layoutInflater.inflate(R.layout.tree_item_arrow_left_right, null);
                // The arrow to the right of a cell sits at the odd column index columnIndex + 1 of
                // the grid.
                showSideArrows(currentTree, leftRightArrow, rowIndex, columnIndex + 1);
                row.addView(leftRightArrow);
            }
            table.addView(row);
            // An arrow row follows every item row except the last, one arrow per grid column from
            // 0 to targetCol.
            if (rowIndex + 1 < targetRow) {
                final TableRow row2 = new TableRow(activity);
                row2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                for (int columnIndex2 = 0; columnIndex2 <= targetCol; ++columnIndex2) {
                    final View arrow = layoutInflater.inflate(R.layout.tree_item_arrow, null);
                    showDownArrow(currentTree, arrow, rowIndex + 1, columnIndex2);
                    row2.addView(arrow);
                }
                table.addView(row2);
            }
        }
        treeContainer.addView(table);
        treeView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the tag so updatePremiumButton can start a new timer, then purges and cancels this
     * one. A cancelled Timer cannot schedule again, so each start creates a new Timer.
     */
    final void stopPremiumTimer() {
        getPremiumText.setTag(null);
        premiumTimer.purge();
        premiumTimer.cancel();
    }

    /**
     * Asks the server for the premium price list. PremiumAccountCallback handles the answer; the
     * rows of an earlier list are dropped first, as the bank tab does.
     */
    final void requestPremiumPrices() {
        bankItems.removeAllViews();
        final PremiumAccountRequest premiumAccountRequest = new PremiumAccountRequest();
        premiumAccountRequest.setType(PremiumRequestType.GET_PRICES);
        serverConnection.enqueue(new RequestTask(ServerConnection.premiumAccountUrl, premiumAccountRequest,
                PremiumAccountResponse.class, new PremiumAccountCallback(this)));
    }

    /**
     * Asks to buy the premium item's number of days. PremiumBuyCallback receives this view and the
     * item.
     */
    void buyPremium(final PremiumItem pItem) {
        final PremiumAccountRequest premiumAccountRequest = new PremiumAccountRequest();
        premiumAccountRequest.setType(PremiumRequestType.BUY);
        premiumAccountRequest.setDays(pItem.getDays());
        serverConnection.enqueue(new RequestTask(ServerConnection.premiumAccountUrl, premiumAccountRequest,
                PremiumAccountResponse.class, new PremiumBuyCallback(this, pItem)));
    }
}
