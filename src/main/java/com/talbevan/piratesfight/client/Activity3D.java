package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bda.controller.Controller;
import com.rensabex.core.Mesh3d;
import com.rensabex.core.Object3d;
import com.rensabex.glsettings.GLSettings;
import com.rensabex.input.Interface;
import com.talbevan.aim.AimCameraController;
import com.talbevan.aim.AimController;
import com.talbevan.aim.CannonHost;
import com.talbevan.b.camera.CoordinateMapper;
import com.talbevan.b.scene.BattleShip;
import com.talbevan.b.scene.ShipCannon;
import com.talbevan.b.scene.TransparentStatic;
import com.talbevan.engine.GameEngine;
import com.talbevan.physics.AngleMath;
import com.talbevan.physics.Vector3d;
import com.talbevan.physics.shadow.ShadowAttenuation;
import com.talbevan.route.Route;
import com.talbevan.pirates.engine.PiratesActivity;
import com.talbevan.piratesfight.client.battle.CannonLoader;
import com.talbevan.piratesfight.client.battle.CritIconController;
import com.talbevan.piratesfight.client.battle.HitEffectController;
import com.talbevan.piratesfight.client.battle.ModuleIconController;
import com.talbevan.piratesfight.client.battle.ShotHandler;
import com.talbevan.piratesfight.client.bean.Spring;
import com.talbevan.piratesfight.client.bean.game.AbilityInfo;
import com.talbevan.piratesfight.client.bean.game.CannonBallInfo;
import com.talbevan.piratesfight.client.bean.game.ClientShoot;
import com.talbevan.piratesfight.client.bean.game.GameMovingObject;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.bean.game.GameStaticObject;
import com.talbevan.piratesfight.client.bean.game.IGameResponse;
import com.talbevan.piratesfight.client.bean.game.IslandMetadata;
import com.talbevan.piratesfight.client.bean.game.PlayerInfo;
import com.talbevan.piratesfight.client.bean.game.RouteSerial;
import com.talbevan.piratesfight.client.bean.game.StringWrapper;
import com.talbevan.piratesfight.client.bean.game.SystemMessage;
import com.talbevan.piratesfight.client.bean.game.statistic.PVPDeathMatchStatistic;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.piratesfight.client.currency.ServerClock;
import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.BattleScreen;
import com.talbevan.piratesfight.client.gui.GuiConstants;
import com.talbevan.piratesfight.client.gui.HealthBar;
import com.talbevan.piratesfight.client.gui.ImageWidget;
import com.talbevan.piratesfight.client.gui.ItemFilter;
import com.talbevan.piratesfight.client.gui.RenderPipeline;
import com.talbevan.piratesfight.client.gui.StatusIndicator;
import com.talbevan.piratesfight.client.gui.TextLabel;
import com.talbevan.piratesfight.client.gui.TouchableContainer;
import com.talbevan.piratesfight.client.gui.TouchableImage;
import com.talbevan.piratesfight.client.gui.Widget;
import com.talbevan.piratesfight.client.gui.dialogs.FightResultPanel;
import com.talbevan.piratesfight.client.gui.dialogs.MessageManager;
import com.talbevan.piratesfight.client.gui.dialogs.OptionsDialog;
import com.talbevan.piratesfight.client.gui.dialogs.RespawnDialog;
import com.talbevan.piratesfight.client.gui.dialogs.UserProfileView;
import com.talbevan.piratesfight.client.gui.icons.MagicIcon;
import com.talbevan.piratesfight.client.message.GameRequestProvider;
import com.talbevan.piratesfight.client.message.NetworkCallbacks;
import com.talbevan.piratesfight.client.message.SharedPrefsSession;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.net.VoiceChatHolder;
import com.talbevan.piratesfight.client.net.WebSessionHolder;
import com.talbevan.piratesfight.client.sound.SoundEffect;
import com.talbevan.piratesfight.client.sound.SoundManager;
import com.talbevan.piratesfight.client.sound.SoundPlayer;
import com.talbevan.piratesfight.client.task.TaskManager;
import com.talbevan.piratesfight.client.voice.InputMode;
import com.talbevan.piratesfight.client.voice.SpeechRecognizerController;
import com.talbevan.piratesfight.client.voice.ToggleVoiceChat;
import com.talbevan.piratesfight.client.voice.VoiceActivityMic;
import com.talbevan.piratesfight.client.voice.VoiceInput;
import com.talbevan.piratesfight.client.voice.VoicechatListener;
import com.talbevan.selection.SelectionController;
import com.torlavan.ts.Voicechat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Battle activity. It owns the network session (as its request provider and callbacks), the
 * engine, the player's ship, the battle GUI and the sound. Each accepted response is turned into
 * scene state by processResponse, which also returns the next request.
 */
public class Activity3D extends PiratesActivity implements GameRequestProvider, NetworkCallbacks {

    /**
     * Read in field initialisers of the camera and projectile classes.
     */
    public static CoordinateMapper transform = Spring.getInstance().getTransform();

    /**
     * Sound is heard up to this distance (world units) from the player's ship.
     */
    private static final float SOUND_DISTANCE = 300f;

    protected SharedPreferences preferences;
    protected MessageManager tutorialStep;
    protected OptionsDialog clickStep;
    protected boolean tutorialActive = false;
    protected boolean targetSelected = false;

    // Session and battle state.
    protected SharedPrefsSession session;
    protected ServerClock serverClock;
    protected GameEngine world;
    protected ShadowAttenuation wind;
    protected CannonLoader cannonSetup;
    protected ShotHandler shotHandler;
    protected HitEffectController hitEffects;
    protected ModuleIconController moduleIcons;
    protected CritIconController critIcons;
    protected SelectionController selection;
    protected ShipCannon playerShip;
    protected ShipCannon playerCannon;
    protected boolean started = false;

    /**
     * Shots and used abilities wait here until the next request takes them.
     */
    private final List pendingShots = new ArrayList();
    /**
     * Static objects by id, and the ids of the islands in the collision tree.
     */
    protected final Map statics = new HashMap();
    protected final Set islands = new HashSet();
    protected List usedAbilities = new ArrayList();
    protected List abilities = new ArrayList();
    protected List abilityRows = new ArrayList();
    protected List allies = new ArrayList();
    protected List enemies = new ArrayList();
    protected long ownPlayerId;
    protected long targetShipId;
    protected int currentAmmoSubType;
    protected boolean selectionMade;
    protected String pendingMessage;

    // Stick input sent with each request.
    protected int leftX;
    protected int leftZ;
    protected int rightX;
    protected int rightZ;
    protected int clientAngle;

    // GUI and camera.
    protected AimCameraController cameraController;
    protected float rotateSensitivity = 1f;
    protected float tiltSensitivity = 1f;
    protected boolean verticalRotate;
    protected boolean aiming;
    protected boolean touchAiming;
    protected boolean abilityOpen;
    protected boolean zoomLocked;
    protected boolean panLocked;
    protected boolean inputBlocked;
    protected boolean controlsLocked;
    protected boolean sightLocked;
    protected boolean aimDragged;
    /**
     * Whether the gesture's first finger went down on a shown control.
     */
    protected boolean controlTouched;
    protected int selectedSight;
    protected float aimAngle;
    protected float aimHeading;
    protected Vector2d aimPoint = new Vector2d();
    protected Vector2d touchStart = new Vector2d();
    protected List magicIcons = new ArrayList();
    public boolean messagesCallbackEnabled = false;
    protected RenderPipeline indicatorPipeline;
    protected BattleScreen battleScreen;
    protected Interface guiRoot;
    protected Object3d worldNode;
    protected HealthBar healthBar;
    protected TouchableImage chatPanel;
    protected TouchableImage speedPanel;
    protected TouchableImage steeringPanel;
    protected TouchableImage shipPanel;
    protected TouchableImage coloredControl;
    protected TouchableImage statusIcon;
    protected TouchableImage battleIcon;
    protected TouchableImage micButton;
    protected Widget aimArrow;
    protected Widget arrowsPanel;
    public Widget controlsPanel;
    protected Widget damageIcon;
    protected TextLabel ammoCountLabel;
    protected TextLabel damageLabel;
    protected Widget damageLabelWidget;
    protected StatusIndicator firstMessageLabel;
    protected StatusIndicator secondMessageLabel;
    protected StatusIndicator thirdMessageLabel;
    protected LinearLayout abilitiesLayout;
    protected ListView abilitiesListView;
    protected Button abilitiesCloseButton;
    protected LinearLayout communicationErrorLayout;
    protected AnimationDrawable communicationProgress;
    protected TextView infoLabel;
    protected ListView listView;
    protected ListAdapter listAdapter;
    protected TextView countdownView;
    protected Dialog countdownDialog;
    protected int countdown;
    /**
     * Seconds the respawn overlay counts before its button takes the respawn; the server's answer names none.
     */
    protected static final int RESPAWN_SECONDS = 10;
    protected long respawnTickTime;
    protected Handler handler;
    private final LinkedList systemMessages = new LinkedList();

    // Battle controls. The stick and button fields are the controls the MOGA controller presses.
    protected AutoAimToggleListener aimToggle;
    protected Activity3DButton fireButton;
    protected ImageWidget ammoIcon;
    protected ItemFilter leftJoystick;
    protected ItemFilter rightJoystick;
    protected ItemFilter startButton;
    protected ItemFilter selectButton;
    protected AllyListClickHandler allyBoard;
    protected EnemyListClickHandler enemyBoard;
    protected TextLabel fpsLabel;
    protected TextLabel pingLabel;
    protected UserProfileView infoPanel;
    protected RespawnDialog respawnDialog;
    protected FightResultPanel resultPanel;
    protected ShowTooltipClickListener tooltip = new ShowTooltipClickListener();
    /**
     * Hint tasks; the controls report the actions (task ids 55 to 58) that make a hint needless.
     */
    protected TaskManager actionTracker;
    protected long fireCooldownUntil;
    protected long aimResetTime = -1;
    protected int frameTime;
    protected int roundTrip;
    protected int spectatedIndex;
    protected final List serverAddresses = new ArrayList();
    protected String serverAddress;

    // Sound, voice and controller.
    protected SoundPlayer sound;
    protected VoiceInput voiceInput;
    protected Controller controller;
    protected StickStates stickStates;

    @Override
    public void onCreateActivity(Bundle state) {
        super.onCreateActivity(state);
        if (preferences == null) {
            preferences = PrefsStore.initPrefs(getSharedPreferences("user_preference", Context.MODE_PRIVATE));
        }
        handler = new SystemMessageHandler(this);
        sound = SoundManager.getInstance(this);
        sound.init(this);
        stickStates = new StickStates(this);
        controller = Controller.getInstance(this);
        if (controller.init()) {
            controller.setListener(new ControllerInputListener(this), new Handler());
        }
        updateVoiceChat();
    }

    /**
     * Called once the scene exists: builds the battle, the GUI and starts the session.
     */
    public void initGame() {
        // the tutorials bring their own message cloud and options dialog; a normal battle has the plain ones
        if (tutorialStep == null) {
            tutorialStep = new MessageManager(this);
        }
        if (clickStep == null) {
            clickStep = new OptionsDialog(this);
        }
        serverClock = new ServerClock();
        world = new GameEngine(this, serverClock);
        wind = new ShadowAttenuation();
        cannonSetup = new DamageLabelUpdater(this, serverClock);
        shotHandler = new ShotHandler(world);
        hitEffects = new HitEffectController(world);
        moduleIcons = new ModuleIconController();
        critIcons = new CritIconController();
        selection = new SelectionController(world);
        worldNode = scene;
        createGui();
        session = new SharedPrefsSession(GameResponse.class, GameRequest.class, 3000, 30000, preferences,
                WebSessionHolder.getWebSession());
        ownPlayerId = preferences.getLong("userID", 0);
        serverAddresses.add(preferences.getString("GAME_HOST", "") + ":" + preferences.getInt("BINARY_PROTOCOL_TCP_PORT", 0));
        session.setRequestProvider(this);
        session.setCallbacks(this);
        world.start();
        session.start();
        started = true;
    }

    protected void createGui() {
        battleScreen = new BattleScreen(scene, sharedProjection, sharedCamera);
        guiRoot = (Interface) battleScreen.getObject3d();
        controlsPanel = battleScreen;
        healthBar = new HealthBar();
        battleScreen.verticalSpan(healthBar);
        moduleIcons.setPanel(battleScreen);
        critIcons.setPanel(battleScreen);
        float w = GLSettings.getGLWidth();
        float h = GLSettings.getGLHeight();
        speedPanel = new TouchableImage("battle/speed.png", 0.4f - w, 0.4f - h, 0.6f, 0.6f, true, 1, Anchor.CENTER);
        steeringPanel = new TouchableImage("battle/steering.png", 1.2f - w, 0.4f - h, 0.6f, 0.6f, true, 1, Anchor.CENTER);
        shipPanel = new TouchableImage("battle/ship.png", 0.4f - w, h - 0.4f, 0.6f, 0.6f, true, 1, Anchor.CENTER);
        chatPanel = new TouchableImage("battle/chat.png", 1.2f - w, h - 0.4f, 0.4f, 0.4f, true, 1, Anchor.CENTER);
        coloredControl = new TouchableImage("battle/fire.png", 2f - w, 0.4f - h, 0.6f, 0.6f, true, 1, Anchor.CENTER);
        statusIcon = new TouchableImage("battle/status.png", 2f - w, h - 0.4f, 0.4f, 0.4f, true, 1, Anchor.CENTER);
        battleIcon = new TouchableImage("battle/battle.png", 2.6f - w, h - 0.4f, 0.4f, 0.4f, true, 1, Anchor.CENTER);
        micButton = new TouchableImage("battle/micro.png", 3.2f - w, h - 0.4f, 0.4f, 0.4f, true, 1, Anchor.CENTER);
        damageLabel = new TextLabel(0.4f - w, 1.2f - h, "", "comic.ttf", 0.1f, GuiConstants.colorWhite, false, 1, Anchor.CENTER);
        damageLabelWidget = damageLabel;
        damageIcon = damageLabel;
        ammoCountLabel = new TextLabel(0.4f - w, 1.4f - h, "", "comic.ttf", 0.1f, GuiConstants.colorWhite, false, 1, Anchor.CENTER);
        battleScreen.verticalSpan(ammoCountLabel);
        battleScreen.verticalSpan(speedPanel);
        battleScreen.verticalSpan(steeringPanel);
        battleScreen.verticalSpan(shipPanel);
        battleScreen.verticalSpan(chatPanel);
        battleScreen.verticalSpan(coloredControl);
        battleScreen.verticalSpan(statusIcon);
        battleScreen.verticalSpan(battleIcon);
        battleScreen.verticalSpan(micButton);
        battleScreen.verticalSpan(damageLabel);
        cameraController = new AimCameraController(this, sharedProjection, sharedCamera, 0.3f, 0f, 60f);
        // fills the camera's scope, aim and chase slots; its per-frame update needs them
        cameraController.setDistanceLimits(0f, 800f);
        firstMessageLabel = new StatusIndicator(guiRoot, 0.2f, 0.2f, 0.1f);
        secondMessageLabel = new StatusIndicator(guiRoot, 0.4f, 0.2f, 0.1f);
        thirdMessageLabel = new StatusIndicator(guiRoot, 0.6f, 0.2f, 0.1f);
        createControls();
        if (tutorialStep != null) {
            tutorialStep.inflateLayouts();
        }
    }

    /**
     * The controls that do not need the player's ship: camera drag, fire button, scoreboards, fps
     * and ping labels, hint tasks and the Android overlays.
     */
    protected void createControls() {
        float w = GLSettings.getGLWidth();
        float h = GLSettings.getGLHeight();
        // The drag area covers the screen under every other control.
        battleScreen.verticalSpan(new Activity3DDragListener(this, -w, -h, 2f * w, 2f * h, true, 0, Anchor.LEFT_DOWN));
        // the fire button in the bottom right corner
        fireButton = new Activity3DButton(this, "battle/fire.png", w - 0.3f, 0.3f - h, 0.6f, 0.6f, true, 2, Anchor.CENTER);
        battleScreen.verticalSpan(fireButton);
        startButton = fireButton;
        // the scoreboards in the top corners, placed by their middle, where their rows are laid out
        float boardY = h - GuiConstants.rowHeight / 2f - 0.01f;
        allyBoard = new AllyListClickHandler(this, battleScreen, "battle/close_icon_new.png", 0.6f - w, boardY, 1.2f,
                GuiConstants.rowHeight, Anchor.CENTER, false);
        enemyBoard = new EnemyListClickHandler(this, battleScreen, "battle/close_icon_new.png", w - 0.6f, boardY, 1.2f,
                GuiConstants.rowHeight, Anchor.CENTER, true);
        fpsLabel = new TextLabel(0f, h - 0.1f, "", "comic.ttf", 0.1f, GuiConstants.colorWhite, false, 3, Anchor.TOP_CENTER);
        pingLabel = new TextLabel(0f, h - 0.24f, "", "comic.ttf", 0.1f, GuiConstants.colorWhite, false, 3, Anchor.TOP_CENTER);
        battleScreen.verticalSpan(fpsLabel);
        battleScreen.verticalSpan(pingLabel);
        fpsLabel.setVisible2(preferences.getBoolean("fpsVisible", false));
        pingLabel.setVisible2(preferences.getBoolean("PingVisible", true));
        actionTracker = new TaskManager(this);
        actionTracker.addTask(new TargetTracker(this, 56, 10000L));
        actionTracker.sortTasks();
        infoPanel = new UserProfileView(this);
        respawnDialog = new RespawnDialog(this);
        runOnUiThread(new InflateAbilitiesRunnable(this, LayoutInflater.from(this)));
        runOnUiThread(new ShowMainLayoutRunnable(this));
        micButton.setVisible2(voiceInput != null);
    }

    /**
     * Wires the player's ship to the camera, the artillery sight and the shot listeners. Runs
     * before the ship joins the engine, whose first pass needs them.
     */
    protected void attachPlayerShip() {
        playerShip.setSightRig(cameraController);
        AimController artillery = new AimController(cameraController, playerShip, cannonSetup);
        artillery.setListener(new AbilityCallback(this));
        playerShip.setMagicState(artillery);
        playerShip.getNormalShooter().setListener(new CannonBallListener(this));
        playerShip.getSpecialShooter().setListener(new ArtilleryRechargeListener(this));
    }

    /**
     * The controls that steer and aim the player's ship; created once the ship exists.
     */
    protected void createShipControls() {
        float w = GLSettings.getGLWidth();
        float h = GLSettings.getGLHeight();
        // No control covers another (the drag area lies under all; the scoreboards take the top corners): the helm in
        // the bottom left corner, the ability icons above it; the sight area (its border's size, the fire button's
        // strip above it) right of the screen's middle; the toggles in a column right of it, and at the right edge
        // the fire button, the ball row and the two sight buttons.
        MoveCommandHandler moveControl = new MoveCommandHandler(this, 0.5f - w, 0.5f - h, 1f, 1f, true, 1, Anchor.CENTER);
        aimArrow = new ImageWidget("battle/indicator.png", 0f, 0f, 0.5f, 0.5f, true, 1, Anchor.CENTER);
        moveControl.verticalSpan(aimArrow);
        arrowsPanel = moveControl;
        battleScreen.verticalSpan(moveControl);
        ArrowsToggleButton arrowsButton = new ArrowsToggleButton(this, "battle/arrows_left_new.png", w - 0.75f, 0.15f - h,
                0.3f, 0.3f, true, 2, Anchor.CENTER);
        battleScreen.verticalSpan(arrowsButton);
        aimToggle = new AutoAimToggleListener(this, w - 0.75f, 0.45f - h, 0.3f, 0.3f, true, 2, Anchor.CENTER,
                "battle/arrow_left_new.png", "battle/arrow_right_new.png");
        battleScreen.verticalSpan(aimToggle);
        TouchableContainer sightControl;
        if (SpringConstants.controlMode == 0) {
            sightControl = new ShotTouchListener(this, w - 1.4f, 0.6f - h, 0.8f, 0.8f, true, 1, Anchor.CENTER);
        } else {
            sightControl = new GameTouchListener(this, w - 1.4f, 0.6f - h, 0.8f, 0.8f, true, 1, Anchor.CENTER);
        }
        battleScreen.verticalSpan(sightControl);
        leftJoystick = moveControl;
        rightJoystick = sightControl;
        ammoIcon = new ImageWidget(playerShip.getCurrentBall().getPictureId(), w - 0.3f, 0.72f - h, 0.2f, 0.2f, true, 2,
                Anchor.CENTER);
        battleScreen.verticalSpan(ammoIcon);
        battleScreen.verticalSpan(new WeaponDeactivateButton(this, "battle/arrow_left_new.png", w - 0.5f, 0.72f - h, 0.2f,
                0.2f, true, 2, Anchor.CENTER));
        battleScreen.verticalSpan(new WeaponActivateButton(this, "battle/arrow_right_new.png", w - 0.1f, 0.72f - h, 0.2f,
                0.2f, true, 2, Anchor.CENTER));
        SightToggleButton sightButton = new SightToggleButton(this, "battle/sight1_new.png", w - 0.45f, 1f - h, 0.3f, 0.3f, true, 2, Anchor.CENTER);
        SightToggleButton2 sightButton2 = new SightToggleButton2(this, "battle/sight2_new.png", w - 0.15f, 1f - h, 0.3f, 0.3f, true, 2, Anchor.CENTER);
        battleScreen.verticalSpan(sightButton);
        battleScreen.verticalSpan(sightButton2);
        selectButton = sightButton;
        battleScreen.verticalSpan(new SpecialToggleButton(this, "battle/ship_artillery_new.png", w - 0.75f, 0.75f - h, 0.3f,
                0.3f, true, 2, Anchor.CENTER));
    }

    /**
     * One icon per ability, in a row from the left edge above the helm.
     */
    protected void createMagicIcons() {
        for (int i = 0; i < abilities.size(); i++) {
            MagicIcon icon = new AbilityClickHandler(this, (AbilityInfo) abilities.get(i));
            icon.setPosition((i + 0.5f) * GuiConstants.buttonHeight - GLSettings.getGLWidth(),
                    1f + GuiConstants.rowHeight / 2f - GLSettings.getGLHeight());
            magicIcons.add(icon);
            battleScreen.verticalSpan(icon);
        }
    }

    protected void updateGui() {
        if (healthBar != null) {
            healthBar.update(0.05f);
        }
        for (int i = 0; i < magicIcons.size(); i++) {
            ((MagicIcon) magicIcons.get(i)).updateRecharge();
        }
        if (fireButton != null && fireCooldownUntil != 0 && SystemClock.elapsedRealtime() >= fireCooldownUntil) {
            fireCooldownUntil = 0;
            fireButton.setColorMul(GuiConstants.colorWhite);
        }
        if (fpsLabel != null && fpsLabel.isVisible2() && frameTime > 0) {
            fpsLabel.setText((1000 / frameTime) + " fps");
        }
        if (pingLabel != null && pingLabel.isVisible2()) {
            pingLabel.setText(roundTrip + " ms");
        }
        if (respawnDialog != null && respawnDialog.isTimerActive() && SystemClock.elapsedRealtime() >= respawnTickTime) {
            respawnTickTime += 1000L;
            respawnDialog.tick();
        }
    }

    /**
     * Per-frame logic on the work thread: engine effects and message timeouts.
     */
    public void processUpdate() {
        if (world != null) {
            long now = SystemClock.elapsedRealtime();
            // the ships' frame pass, under the engine's monitor as its own pass is
            synchronized (world) {
                if (playerShip != null) {
                    // the aim state's action: the cannons take the sight's aim
                    playerShip.getFireState().runState();
                }
                world.tactObjects(frameTime, now);
                world.lateTactObjects(frameTime, now);
            }
            world.update(0.05f, now);
        }
        if (cameraController != null) {
            cameraController.update2(SystemClock.elapsedRealtime(), frameTime);
        }
        if (tutorialStep != null) {
            tutorialStep.checkTimeout(SystemClock.elapsedRealtime());
        }
        if (actionTracker != null) {
            actionTracker.updateCurrent(SystemClock.elapsedRealtime());
        }
        if (aimResetTime >= 0 && SystemClock.elapsedRealtime() >= aimResetTime) {
            aimResetTime = -1;
            if (!aiming) {
                leftX = 0;
                leftZ = 0;
            }
        }
    }

    /**
     * Engine-thread hook, once per engine pass.
     */
    public void onFrame(long tick, float delta) {
    }

    public void onEngineTick(long startTime, float elapsedMs) {
        onFrame(startTime, elapsedMs);
    }

    protected void updateHealth(float[] currentHp) {
        if (healthBar != null) {
            healthBar.setHealth((int) currentHp[0], (int) currentHp[1]);
        }
    }

    /**
     * A tap selects the ship under it, or drops the user's selection when there is none; the lift
     * of a finger that went down on a control is no tap.
     */
    protected void handleTouch(float x, float y, int touchCount, boolean actionMove) {
        if (actionMove || touchCount != 1 || selection == null || controlTouched) {
            return;
        }
        BattleShip ship = pickShipAt(this, x, y);
        if (ship != null && ship != playerShip) {
            selection.onUserSelect(ship.getId());
            targetSelected = true;
        } else {
            selection.onUserDeselect();
            targetSelected = false;
        }
    }

    protected void onSpeedChanged() {
        playSound(SoundEffect.GONG, 1f);
    }

    /**
     * Fires the artillery sight while it is open, the cannons otherwise; the shots reach the next
     * request through showShoot. Nothing fires during a cooldown.
     */
    protected void onShoot() {
        if (playerShip == null || SystemClock.elapsedRealtime() < fireCooldownUntil) {
            return;
        }
        if (playerShip.getMagicState().isActive()) {
            playerShip.getMagicState().fire();
        } else {
            playerShip.fire();
        }
    }

    public void onButtonPressed() {
        onShoot();
    }

    protected void finishBattle() {
        started = false;
        if (session != null) {
            session.stop();
        }
        if (world != null && world.isRunning()) {
            world.stop(true);
        }
    }

    public void resumeGame() {
        if (world != null && started && !world.isRunning()) {
            world.start();
        }
    }

    public void leaveBattle() {
        finishBattle();
        // a battle entered from the start screen has no screen under it: the main tabs open
        if (getIntent().getBooleanExtra("firstEnter", false)) {
            startActivity(new Intent(this, TabsMainActivity.class));
        }
        finish();
    }

    public void returnToLocation() {
        leaveBattle();
    }

    public void leaveToShipyard() {
        leaveBattle();
    }

    /**
     * The leave dialog closed without leaving: the battle goes on.
     */
    public void confirmExit() {
        resumeGame();
    }

    public void onDialogConfirm() {
        leaveBattle();
    }

    /**
     * Closes the ability list.
     */
    public void hideAbilities() {
        abilityOpen = false;
        setViewVisibility(abilitiesLayout, View.GONE);
    }

    /**
     * Rebuilds the ability list rows, two abilities per row.
     */
    public void refreshAbilities() {
        List rows = new ArrayList();
        for (int i = 0; i < abilities.size(); i += 2) {
            HashMap row = new HashMap();
            row.put("textViewAbilityDescription1", ((AbilityInfo) abilities.get(i)).getTitle());
            if (i + 1 < abilities.size()) {
                row.put("textViewAbilityDescription2", ((AbilityInfo) abilities.get(i + 1)).getTitle());
            }
            rows.add(row);
        }
        abilityRows = rows;
        if (abilitiesListView != null) {
            listView = abilitiesListView;
            listAdapter = new AbilityAdapter(this, this, rows, R.layout.ability_row, new String[0], new int[0]);
            runOnUiThread(new AdapterSetterTask(this));
        }
    }

    /**
     * A pick in the ability list works like a tap on that ability's icon.
     */
    public void onAbilitySelected(int index) {
        if (index < magicIcons.size()) {
            ((MagicIcon) magicIcons.get(index)).accepts(null);
        }
        hideAbilities();
    }

    public void setAbilityIconsEnabled(boolean enabled) {
        for (int i = 0; i < magicIcons.size(); i++) {
            ((MagicIcon) magicIcons.get(i)).setEnabled(enabled);
        }
    }

    /**
     * The fire button is dimmed and fires nothing for the given time.
     */
    public void setCooldown(int ms) {
        fireCooldownUntil = SystemClock.elapsedRealtime() + ms;
        if (fireButton != null) {
            fireButton.setColorMul(GuiConstants.colorWhiteHalf);
        }
    }

    /**
     * Sight 0 is the scope view, 1 the aim view; the camera moves to that slot.
     */
    public void selectSight(int sight) {
        selectedSight = sight;
        cameraController.setSlotEnabled(sight, false);
    }

    /**
     * Places the camera from its orbit at once, after the user turned or zoomed it: a frame's step, so
     * that the controller's smoothing hands on the whole turn.
     */
    public void refreshCamera() {
        cameraController.update2(SystemClock.elapsedRealtime(), frameTime);
    }

    /**
     * Keeps the course arrow on the chosen world heading after the camera turned.
     */
    public void syncAimArrow() {
        if (aimArrow != null) {
            aimAngle = cameraController.toLocalAngle(aimHeading);
            aimArrow.setRotation(-90 + AngleMath.radToDeg(aimAngle));
        }
    }

    /**
     * A tap on open water aims the cannons at that point. The water pick is in scene units; the
     * world is scaled by the world node and its Y axis is mirrored.
     */
    public void onWaterTapped(float[] point) {
        if (playerShip == null) {
            return;
        }
        float scale = worldNode.getScaleX();
        selection.onUserDeselect();
        playerShip.getTargetTracker().setTarget(new Vector3d(point[0] / scale, -point[1] / scale, 0f));
    }

    /**
     * Sets the left stick (or the right one) from a pointer position relative to the control,
     * scaled to the stick range, and turns the course arrow to it.
     */
    public void aimAt(float x, float y, int range, boolean rightStick) {
        aimResetTime = -1;
        if (rightStick) {
            rightX = (int) (x * range);
            rightZ = (int) (y * range);
        } else {
            leftX = (int) (x * range);
            leftZ = (int) (y * range);
        }
        aimAngle = (float) Math.atan2(y, x);
        aimArrow.setRotation(-90 + AngleMath.radToDeg(aimAngle));
        aimHeading = cameraController.toWorldAngle(aimAngle);
    }

    /**
     * Centres the left stick after the given delay, unless aiming starts again before then.
     */
    public void resetAim(int delayMs) {
        aimResetTime = SystemClock.elapsedRealtime() + delayMs;
    }

    /**
     * The chosen course goes to the server with the next request.
     */
    public void applyAim() {
        clientAngle = (int) AngleMath.radToDeg(aimHeading);
    }

    /**
     * Confirms the ship the user has selected as the target.
     */
    public void confirmSelection() {
        BattleShip ship = findTargetShip();
        if (ship != null) {
            targetShipId = ship.getId();
            targetSelected = true;
        }
    }

    /**
     * While waiting to respawn, the camera steps through the ships of the player's side.
     */
    public void switchTeamShips(int step) {
        if (playerShip == null) {
            return;
        }
        List ships = world.getObjectsBySide(playerShip.getSide());
        if (ships.isEmpty()) {
            return;
        }
        spectatedIndex = ((spectatedIndex + step) % ships.size() + ships.size()) % ships.size();
        cameraController.setTarget((BattleShip) ships.get(spectatedIndex));
    }

    /**
     * Hook for the tutorials, called when MessageManager empties its queue while
     * messagesCallbackEnabled is set.
     */
    public void onMessagesCleared() {
    }

    public void toggleFps() {
        fpsLabel.setVisible2(!fpsLabel.isVisible2());
    }

    public void togglePing() {
        pingLabel.setVisible2(!pingLabel.isVisible2());
    }

    /**
     * Rebuilds the voice input from the stored input mode, as the options dialog left it.
     */
    public void updateVoiceChat() {
        if (voiceInput != null) {
            voiceInput.release();
            voiceInput = null;
        }
        SharedPreferences prefs = PiratesFightApp.getInstance().getPreferences();
        if (prefs.getBoolean(InputMode.SPEECH_TEXT.name(), false)) {
            voiceInput = new SpeechRecognizerController(this);
        } else if (prefs.getBoolean(InputMode.VOICE.name(), false) && Voicechat.isSupported()) {
            Voicechat voicechat = VoiceChatHolder.getVoiceChat();
            voicechat.setEventListener(new VoicechatListener(this));
            voicechat.useMicrophone(true);
            voiceInput = new ToggleVoiceChat(this, voicechat);
        } else if (prefs.getBoolean(InputMode.VOICE_DETECTION.name(), false) && Voicechat.isSupported()) {
            Voicechat voicechat = VoiceChatHolder.getVoiceChat();
            voicechat.setEventListener(new VoicechatListener(this));
            voicechat.useMicrophone(true);
            voiceInput = new VoiceActivityMic(this, voicechat, prefs.getInt("voiceLevel", 0));
        }
        if (micButton != null) {
            micButton.setVisible2(voiceInput != null);
        }
    }

    public List getServerAddresses() {
        return serverAddresses;
    }

    public void selectServerAddress(String address) {
        serverAddress = address;
    }

    public TextView getServerListView() {
        return infoLabel;
    }

    /**
     * After a player's shot lands, shows what is left of the ball type it used.
     */
    public void onShellLanded(CannonBallInfo ball) {
        if (ball != null && ammoCountLabel != null) {
            ammoCountLabel.setText(ball.isInfinity() ? "" : Integer.toString(ball.getCount()));
        }
    }

    public void showMicroIcon() {
        if (micButton != null) {
            micButton.setVisible2(true);
        }
    }

    public void stopAiming() {
        aiming = false;
        aimDragged = false;
    }

    /**
     * The ship the user has selected, or null.
     */
    public BattleShip findTargetShip() {
        Long id = selection != null ? selection.getSelectedId() : null;
        return id != null ? world.getObjectById(id) : null;
    }

    public void hideBattleHud() {
        if (battleScreen != null) {
            battleScreen.setVisible2(false);
        }
    }

    public void setBusy(boolean busy) {
        setViewVisibility(communicationErrorLayout, busy ? View.VISIBLE : View.GONE);
    }

    // ---- session ----

    @Override
    public GameRequest createInitialRequest() {
        GameRequest request = createRequest();
        request.setRequestMyShipData(Boolean.TRUE);
        return request;
    }

    @Override
    public GameRequest buildRequest(IGameResponse response, boolean firstTime) {
        return processResponse((GameResponse) response, firstTime);
    }

    /**
     * Applies one accepted response and returns the next request. The session has already dropped
     * responses whose clientRequestIndex is not above the last one.
     */
    public GameRequest processResponse(GameResponse response, boolean gotoLocation) {
        if (response.getRequestSentTime() != null) {
            long sent = response.getRequestSentTime();
            roundTrip = (int) (SystemClock.elapsedRealtime() - sent);
            serverClock.sync(sent, roundTrip, response.getServerTime());
        }
        if (response.getWindDir() != null) {
            wind.setDirection(response.getWindDir());
        }
        GameMovingObject myShip = response.getMyShip();
        if (myShip != null) {
            if (playerShip == null) {
                playerShip = new ShipCannon((int) myShip.getId(), world, scene, createModel(myShip),
                        sideOf(myShip), new ArrayList());
                playerCannon = playerShip;
                if (myShip.getGameSide() != null) {
                    playerShip.setSide(myShip.getGameSide());
                }
                attachPlayerShip();
                if (myShip.getCannonBallInfos() != null) {
                    playerShip.setBallTypes(new ArrayList(myShip.getCannonBallInfos()));
                }
                // the route movers' speed scale: 1 moves by the routes' time points as the server gives them
                playerShip.advance(1f);
                world.addObject(playerShip);
                world.setPlayerShip(playerShip);
                cameraController.setTarget(playerShip);
                selection.setWorld(playerShip);
                cannonSetup.loadCannons(response, playerShip);
                createShipControls();
            } else if (world.getObjectById(playerShip.getId()) == null && Boolean.TRUE.equals(myShip.getAlive())) {
                // revived after its sinking: a fresh hull back in the engine, under the camera
                world.removeSinkingObject(playerShip);
                playerShip.getNode().remove();
                playerShip.attachTo(createModel(myShip));
                world.addObject(playerShip);
                cameraController.setTarget(playerShip);
            }
            if (myShip.getHealth() != null && myShip.getMaxHealth() != null) {
                playerShip.setHealth(myShip.getHealth(), myShip.getMaxHealth());
                updateHealth(new float[]{myShip.getHealth(), myShip.getMaxHealth()});
            }
            applyRoute(playerShip, myShip);
            critIcons.updateCritIcons(myShip, playerShip);
        }
        if (response.getAutoSightProperties() != null && playerShip != null) {
            playerShip.setAutoSightProperties(response.getAutoSightProperties());
        }
        updateShips(response.getGameMovingObjects());
        updateIslands(response.getIslandMetaObjects());
        updateStatics(response.getStaticObjects());
        updateStatics(response.getStaticObjectsAll());
        if (response.getGameDrowningObjects() != null) {
            for (Object o : response.getGameDrowningObjects()) {
                BattleShip ship = world.getObjectById(((GameMovingObject) o).getId());
                if (ship != null) {
                    world.sinkObject(ship);
                }
            }
        }
        shotHandler.handleShots(response);
        if (playerShip != null) {
            hitEffects.showHits(response, playerShip);
        }
        moduleIcons.updateModules(response);
        if (response.getMainTargetId() != null) {
            selection.onServerSelect(response.getMainTargetId());
        }
        if (response.getAbilityInfos() != null) {
            abilities = new ArrayList(response.getAbilityInfos());
            if (magicIcons.isEmpty()) {
                createMagicIcons();
            }
            refreshAbilities();
        }
        if (response.getPlayerInfos() != null) {
            splitPlayers(response.getPlayerInfos());
            allyBoard.setPlayers(allies);
            enemyBoard.setPlayers(enemies);
        }
        if (tutorialStep != null && response.getInformationMessages() != null
                && !response.getInformationMessages().isEmpty()) {
            tutorialStep.addMessages(response.getInformationMessages());
        }
        if (response.getPvpDeathMatchStatistic() != null && resultPanel == null) {
            // the battle is over: its result panel, whose main-menu tab leaves the battle
            PVPDeathMatchStatistic statistic = response.getPvpDeathMatchStatistic();
            resultPanel = new FightResultPanel(this, infoPanel, response.getPlayerInfos());
            resultPanel.setGameSide(statistic.getMyGameSide());
            resultPanel.setPlayerFrags(statistic.getPlayerFrags());
            // the frags carry no repair cost: the player's is the statistic's
            resultPanel.findPlayerFrag(PiratesFightApp.getInstance().getClientData().getLogin())
                    .setRepairCost(statistic.getRepairCost());
            resultPanel.setLocationState(response.getState());
            resultPanel.setBattleType(statistic.getTypeLocation());
            runOnUiThread(new ShowResultRunnable(resultPanel));
        }
        if (response.getSystemMessageList() != null && !response.getSystemMessageList().isEmpty()) {
            boolean wasEmpty;
            synchronized (systemMessages) {
                wasEmpty = systemMessages.isEmpty();
                systemMessages.addAll(response.getSystemMessageList());
            }
            if (wasEmpty && handler != null) {
                // the first ones show at once; the handler drops the oldest after its five seconds
                StatusIndicator[] labels = {firstMessageLabel, secondMessageLabel, thirdMessageLabel};
                for (int i = 0; i < labels.length && i < systemMessages.size(); i++) {
                    showSystemMessage((SystemMessage) systemMessages.get(i), labels[i]);
                }
                handler.sendEmptyMessageDelayed(1, 5000L);
            }
        }
        if (respawnDialog != null && response.getActiveRespawnDialog() != null) {
            // the player's ship sank: the respawn overlay counts down, then its button asks for the respawn
            boolean active = response.getActiveRespawnDialog().booleanValue();
            if (active && !respawnDialog.isTimerActive()) {
                respawnDialog.setCountdown(RESPAWN_SECONDS);
                respawnDialog.show();
                respawnDialog.showCountdown();
                respawnTickTime = SystemClock.elapsedRealtime() + 1000L;
                respawnDialog.setTimerActive(true);
            } else if (!active && respawnDialog.isTimerActive()) {
                respawnDialog.setTimerActive(false);
                respawnDialog.hide();
            }
        }
        return createRequest();
    }

    private void updateShips(List objects) {
        if (objects == null) {
            return;
        }
        for (Object o : objects) {
            GameMovingObject object = (GameMovingObject) o;
            BattleShip ship = world.getObjectById(object.getId());
            if (Boolean.TRUE.equals(object.getRemove())) {
                if (ship != null) {
                    world.removeObject(ship);
                }
                continue;
            }
            if (ship == null) {
                List names = new ArrayList();
                if (object.getName() != null) {
                    names.add(object.getName());
                }
                ship = world.addObject(new BattleShip((int) object.getId(), scene, createModel(object),
                        sideOf(object), names));
                if (object.getGameSide() != null) {
                    ship.setSide(object.getGameSide());
                }
                ship.advance(1f); // as the player's ship
            }
            if (object.getHealth() != null && object.getMaxHealth() != null) {
                ship.setHealth(object.getHealth(), object.getMaxHealth());
            }
            applyRoute(ship, object);
            critIcons.updateCritIcons(object, ship);
        }
    }

    /**
     * A ship takes the response's route when it is a new one (its id is the ship's state time); the
     * route's times are the server's, the frame update runs on this device's clock.
     */
    private void applyRoute(BattleShip ship, GameMovingObject object) {
        RouteSerial serial = object.getRoute();
        if (serial != null && serial.getId() != ship.getStateTime()) {
            Route route = serial.getRoute();
            route.setGenerationTime(serverClock.toLocalTime(route.getGenerationTime()));
            ship.applyState(route);
        }
    }

    /**
     * Islands are obstacles of the engine's collision tree, which shots are traced against; the
     * server's (x, y up, z) is the world's (x, z, y up), and the models are mirrored in y as the
     * ships' are.
     */
    private void updateIslands(List objects) {
        if (objects == null) {
            return;
        }
        for (Object o : objects) {
            IslandMetadata island = (IslandMetadata) o;
            if (island.getModels() == null || !islands.add(island.getId())) {
                continue;
            }
            for (Object model : island.getModels()) {
                world.getCollisionTree().add(island.getId().intValue(), ((StringWrapper) model).getValue(),
                        new Vector3d(valueOf(island.getPosX()), valueOf(island.getPosZ()), valueOf(island.getPosY())),
                        Vector3d.NULL, new Vector3d(1, -1, 1));
            }
            world.getCollisionTree().buildFromQueue();
        }
    }

    /**
     * Static objects stand in the scene at the server's place (the scene mirrors the world's y);
     * those with a transparent radius fade as the player's ship comes near (the engine's markers).
     */
    private void updateStatics(List objects) {
        if (objects == null) {
            return;
        }
        for (Object o : objects) {
            GameStaticObject object = (GameStaticObject) o;
            TransparentStatic marker = (TransparentStatic) statics.get(object.getId());
            if (Boolean.TRUE.equals(object.getRemove())) {
                if (marker != null) {
                    statics.remove(object.getId());
                    world.removeMarker(object.getId());
                    scene.removeChild(marker.getModel());
                }
                continue;
            }
            if (marker != null || object.getModels() == null || object.getModels().isEmpty()) {
                continue;
            }
            float x = valueOf(object.getPosX());
            float y = valueOf(object.getPosZ());
            marker = new TransparentStatic();
            marker.setModel(new Mesh3d((String) object.getModels().get(0)));
            marker.getModel().setPosition(x, -y, valueOf(object.getPosY()));
            marker.setPosition(new Vector2d(x, y));
            scene.addChild(marker.getModel());
            statics.put(object.getId(), marker);
            if (object.getTransparentRadius() != null) {
                marker.setTransparentRadius(object.getTransparentRadius());
                world.putMarker(object.getId(), marker);
            }
        }
    }

    private static float valueOf(Integer value) {
        return value != null ? value.intValue() : 0f;
    }

    private Object3d createModel(GameMovingObject object) {
        Mesh3d model = new Mesh3d((String) object.getModels().get(0));
        scene.addChild(model);
        return model;
    }

    private static int sideOf(GameMovingObject object) {
        return object.getGameSide() != null ? object.getGameSide().ordinal() : 0;
    }

    private void splitPlayers(List players) {
        List newAllies = new ArrayList();
        List newEnemies = new ArrayList();
        for (Object o : players) {
            PlayerInfo info = (PlayerInfo) o;
            // the name as the scoreboard's row has room for it between the ship icon and the ping
            info.setNameCutt(info.getName().length() > 10 ? info.getName().substring(0, 8) + "..." : info.getName());
            if (playerShip != null && info.getGameSide() == playerShip.getSide()) {
                newAllies.add(info);
            } else {
                newEnemies.add(info);
            }
        }
        allies = newAllies;
        enemies = newEnemies;
    }

    /**
     * Builds a request from the current stick input, the queued shots and used abilities, the
     * ammo choice, the selected target and a pending chat message.
     */
    protected GameRequest createRequest() {
        GameRequest request = new GameRequest();
        request.setLx(leftX);
        request.setLz(leftZ);
        request.setRx(rightX);
        request.setRz(rightZ);
        request.setClientAngle(clientAngle);
        synchronized (pendingShots) {
            request.setBombs(new ArrayList(pendingShots));
            pendingShots.clear();
        }
        synchronized (usedAbilities) {
            request.setUsedAbilities(new ArrayList(usedAbilities));
            usedAbilities.clear();
        }
        request.setCurrentCannonBallSubType(currentAmmoSubType);
        if (selection != null) {
            request.setSelectedTargetId(selection.getSelectedId());
        }
        if (pendingMessage != null) {
            request.setMessage(pendingMessage);
            pendingMessage = null;
        }
        if (respawnDialog != null && respawnDialog.isRespawnRequested()) {
            request.setShipRespawn(Boolean.TRUE);
            respawnDialog.setRespawnRequested(false);
        }
        if (allyBoard != null) {
            allyBoard.setGameRequest(request);
            enemyBoard.setGameRequest(request);
            long now = SystemClock.elapsedRealtime();
            allyBoard.requestPlayersIfStale(now);
            enemyBoard.requestPlayersIfStale(now);
        }
        return request;
    }

    public void showShoot(ClientShoot shoot) {
        synchronized (pendingShots) {
            pendingShots.add(shoot);
        }
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onSynced() {
        selection.setConnected(true);
        runOnUiThread(new HideErrorRunnable(this));
    }

    @Override
    public void onResponseDelayed() {
        if (communicationErrorLayout != null) {
            runOnUiThread(new ShowErrorRunnable(this, getResources().getString(R.string.error_connection)));
        }
    }

    @Override
    public void onResponseResumed() {
        if (communicationErrorLayout != null) {
            runOnUiThread(new HideErrorRunnable(this));
        }
    }

    @Override
    public void onConnectionTimeout() {
        runOnUiThread(new ConnectionErrorRunnable(this));
    }

    // ---- accessors used by the engine, GUI and voice ----

    public ShipCannon getPlayerShip() {
        return playerShip;
    }

    public GameEngine getWorld() {
        return world;
    }

    public ShadowAttenuation getWind() {
        return wind;
    }

    public CannonHost getGameScreen() {
        return cameraController;
    }

    /**
     * True while the player's ship exists and stands still.
     */
    public boolean isPlayerIdle() {
        return playerShip != null && playerShip.getSpeed() == 0f;
    }

    public void setHorizontalInversion(int inversion) {
        rotateSensitivity = inversion;
    }

    public void setVerticalInversion(int inversion) {
        tiltSensitivity = inversion;
    }

    public void setVerticalRotate(boolean verticalRotate) {
        this.verticalRotate = verticalRotate;
    }

    public CannonLoader getCannonSetup() {
        return cannonSetup;
    }

    public CoordinateMapper getViewTransform() {
        return transform;
    }

    public Object3d getOverlayRoot() {
        return battleScreen != null ? battleScreen.getObject3d() : scene;
    }

    public BattleScreen getGuiScene() {
        return battleScreen;
    }

    public void setActivePipeline(RenderPipeline pipeline) {
        setGuiScreen(pipeline);
    }

    public void setIndicatorPipeline(RenderPipeline pipeline) {
        indicatorPipeline = pipeline;
    }

    /**
     * Projects a world point to screen coordinates in place.
     */
    public void projectToScreen(Vector3d point) {
        float[] out = new float[3];
        getRenderer().projectOnScreen(point.x, point.y, point.z, out);
        point.x = out[0];
        point.y = out[1];
        point.z = out[2];
    }

    public static BattleShip pickShipAt(Activity3D activity, float x, float y) {
        if (activity.world == null) {
            return null;
        }
        float[] origin = new float[3];
        float[] direction = new float[3];
        activity.waterRenderer.getPickVector(origin, direction, (int) x, (int) y);
        Object3d picked = activity.getScene().findIntersect(origin, direction, true);
        return picked != null ? activity.world.findObjectByModel(picked) : null;
    }

    public LinkedList getSystemMessages() {
        return systemMessages;
    }

    public void showSystemMessage(SystemMessage message, StatusIndicator label) {
        label.setImage(message.getIcon());
        label.setTopText(message.getPart1());
        label.setBottomText(message.getPart2());
        label.setVisible(true);
    }

    public void setAbilityIcon(TextView text, ImageView image, Drawable icon) {
        image.setImageDrawable(icon);
    }

    public SoundPlayer getSoundPlayer() {
        return sound;
    }

    public void playSound(SoundEffect effect, float volume) {
        if (sound != null && volume > 0) {
            sound.playSound(effect, volume);
        }
    }

    public float getSoundVolume(Vector2d source, Vector2d listener) {
        return volumeAt(Vector2d.sub(source, listener).length());
    }

    public float getSoundVolume(Vector3d source, Vector3d listener) {
        return volumeAt(source.distTo(listener));
    }

    private static float volumeAt(float distance) {
        return Math.max(0f, 1f - distance / SOUND_DISTANCE);
    }

    public TouchableImage getMicButton() {
        return micButton;
    }

    public VoiceInput getVoiceInput() {
        return voiceInput;
    }

    public void updateTalkStatus(String channel, boolean talking) {
        BattleShip ship = world != null ? world.findObjectByName(channel) : null;
        if (ship != null) {
            ship.setVoiceIconVisible(talking);
        }
    }

    /**
     * Recognised speech goes out as a chat message with the next request.
     */
    public void onRecognized(String text) {
        pendingMessage = text;
    }

    public void setViewVisibility(View view, int visibility) {
        runOnUiThread(new VisibilityRunnable(this, view, visibility));
    }

    // ---- PiratesActivity ----

    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && clickStep != null) {
            // the battle's controls rest while the options are open; the dialog's OK and back enable them
            controlsPanel.setEnabled(false);
            clickStep.loadSettings();
            clickStep.show();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && started) {
            showLeaveDialog();
            return true;
        }
        return false;
    }

    /**
     * Back in the battle asks first: yes leaves it through leave-game, close and no keep it.
     */
    protected void showLeaveDialog() {
        Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);
        dialog.findViewById(R.id.close).setOnClickListener(new DialogCloseListener(this, dialog));
        ((TextView) dialog.findViewById(R.id.title)).setText(R.string.leaveBattle);
        dialog.findViewById(R.id.yes).setOnClickListener(new LeaveGameClickListener(this, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new DialogDismissListener(this, dialog));
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public boolean onKeyUp2(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * In touch mode the GL view holds no focus, so the keys come to the activity: they go the GL view's way.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return onKeyDown2(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return onKeyUp2(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent2(MotionEvent event) {
        boolean eaten = battleScreen != null && battleScreen.dispatchTouch(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            controlTouched = eaten || battleScreen != null && guiRoot.getPicked(event.getX(), event.getY(), new float[2]) != null;
        }
        if (eaten) {
            return true;
        }
        handleTouch(event.getX(), event.getY(), event.getPointerCount(), event.getAction() == MotionEvent.ACTION_MOVE);
        return true;
    }

    @Override
    public void onUpdate(int time) {
        frameTime = time;
        if (started) {
            processUpdate();
            updateGui();
        }
        if (indicatorPipeline != null) {
            indicatorPipeline.process(time);
        }
    }

    @Override
    public void onSceneReady() {
        initGame();
    }

    @Override
    public void onDestroyScene() {
        finishBattle();
        if (controller != null) {
            controller.exit();
        }
        if (voiceInput != null) {
            voiceInput.release();
            voiceInput = null;
        }
    }

    @Override
    public void onPauseScene() {
        if (world != null) {
            world.stop(true);
        }
        if (sound != null) {
            sound.stopAll();
        }
        if (controller != null) {
            controller.onPause();
        }
        PiratesFightApp.getInstance().onPause();
    }

    @Override
    public void onResumeScene() {
        PiratesFightApp.getInstance().onResume();
        if (controller != null) {
            controller.onResume();
        }
        resumeGame();
    }
}
