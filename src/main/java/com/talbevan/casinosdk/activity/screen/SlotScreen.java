/*
 * Builds and drives the slot machine screen. show() takes the shared SlotGame and lays out a
 * full-screen base panel holding a header, footer, reel grid, paytable border, win and lose
 * banners and a double-up card field. It wires these parts to one another as listeners, then
 * initializes the game. run() passes each frame's time to the animated parts, but only after
 * show() has finished. Reel and double-game callbacks switch the win and lose banners and start
 * the double game when the game allows it. hide() removes the game listeners and detaches the base
 * panel from the interface.
 */
package com.talbevan.casinosdk.activity.screen;

import android.util.Log;

import com.rensabex.glsettings.GLSettings;
import com.rensabex.input.Interface;
import com.talbevan.casinosdk.Main;
import com.talbevan.casinosdk.activity.AbstractGameActivity;
import com.talbevan.casinosdk.activity.GameSurfaceContent;
import com.talbevan.casinosdk.activity.games.component.card.CardRect;
import com.talbevan.casinosdk.activity.games.component.card.CardRectFactory;
import com.talbevan.casinosdk.activity.games.component.doublegame.DoubleGame;
import com.talbevan.casinosdk.activity.games.component.doublegame.DoubleGameListener;
import com.talbevan.casinosdk.activity.games.component.gameresult.LoseHeaderGameResult;
import com.talbevan.casinosdk.activity.games.component.gameresult.NotEnoughMoneyGameResult;
import com.talbevan.casinosdk.activity.games.component.gameresult.WinHeaderGameResult;
import com.talbevan.casinosdk.activity.slot.Slot3dActivity;
import com.talbevan.casinosdk.activity.slot.rects.Measure;
import com.talbevan.casinosdk.activity.slot.rects.PanelConfig;
import com.talbevan.casinosdk.activity.slot.rects.SlotBasePanel;
import com.talbevan.casinosdk.activity.slot.rects.SlotContainerPanel;
import com.talbevan.casinosdk.activity.slot.rects.SlotFooter;
import com.talbevan.casinosdk.activity.slot.rects.SlotHeader;
import com.talbevan.casinosdk.activity.slot.rects.SlotRect2d;
import com.talbevan.casinosdk.activity.slot.rects.SlotWheelsListener;
import com.talbevan.casinosdk.activity.slot.rects.components.PayTableBorder;
import com.talbevan.casinosdk.activity.slot.rects.doublegame.SlotCardField;
import com.talbevan.casinosdk.activity.slot.rects.doublegame.SlotCardRect;
import com.talbevan.casinosdk.activity.slot.rects.doublegame.SlotDoubleGameFooter;
import com.talbevan.casinosdk.activity.slot.rects.line.BlinkLinesContainer;
import com.talbevan.casinosdk.activity.slot.rects.line.LinesContainer;
import com.talbevan.casinosdk.games.SlotGame;
import com.talbevan.casinosdk.games.SlotGameListener;
import com.talbevan.casinosdk.net.ResponseListener;
import com.talbevan.casinosdk.net.slot.SlotExitListener;

/**
 * Listens to the double game, the reel wheels, the slot game, network responses and slot exit;
 * many of these callbacks do nothing here.
 */
public class SlotScreen extends Screen implements DoubleGameListener, SlotWheelsListener, SlotGameListener, ResponseListener, SlotExitListener {

    /**
     * The reel grid, created in show(); it and every other component field stay null until show()
     * runs.
     */
    protected SlotRect2d slotRect2d;

    private LoseHeaderGameResult loseHeaderGameResult;
    private WinHeaderGameResult winHeaderGameResult;

    private SlotHeader slotHeader;
    private SlotFooter slotFooter;
    private SlotBasePanel basePanel;

    private PayTableBorder payTableBorder;
    private SlotGame slotGame;
    private BlinkLinesContainer blinkLinesContainer;
    private LinesContainer linesContainer;

    /**
     * Package-private, and read by the card factory in show() each time it builds a card.
     */
    DoubleGame doubleGame;

    private SlotCardField slotCardField;
    private SlotDoubleGameFooter slotDoubleGameFooter;

    private SlotContainerPanel slotContainerPanel;
    /**
     * Set true only at the end of show(), so frames that arrive before the components exist never
     * reach them; hide() leaves it set.
     */
    private boolean runnable;
    private NotEnoughMoneyGameResult notEnoughMoneyGameResult;

    public SlotScreen(AbstractGameActivity gameActivity) {
        super(gameActivity);
    }

    @Override
    public void initialize() {

    }

    /**
     * Returns null until show() has built the grid.
     */
    public SlotRect2d getSlotRect2d() {
        return slotRect2d;
    }

    @Override
    public void show() {
        // Taken from Main rather than created here, so the game object outlives this screen.
        slotGame = Main.getSlotGame();

        // Strip height scaled from GL width at 114 per 800; for example, a GL width of 1.5 gives
        // 114 * 1.5 / 800 = 0.21375.
        float coef = 114f * GLSettings.getGLWidth() / 800f;

        Interface anInterface = gameActivity.getGameSurfaceContent().getAnInterface();
        // Spans the whole GL viewport, from -width to +width across and from +height to -height
        // down.
        Measure measure = new Measure(-GLSettings.getGLWidth(), GLSettings.getGLHeight(), GLSettings.getGLWidth(), -GLSettings.getGLHeight(), 1f);

        PanelConfig panelConfig = new PanelConfig();
        panelConfig.setMeasure(measure);
        panelConfig.setBackgroundTexture("textures/slot/background.jpg");

        basePanel = new SlotBasePanel();
        // The cast requires the owning activity to be a Slot3dActivity; any other activity throws
        // ClassCastException here.
        basePanel.setSlot3dActivity((Slot3dActivity) gameActivity);
        basePanel.setSlotGame(slotGame);
        basePanel.initialize();
        // The base panel is attached first, and every visual part below uses it as parent; hide()
        // removes it again.
        gameActivity.getGameSurfaceContent().getAnInterface().addChild(basePanel);

        Measure trimTopBottom = measure.copy().trim();

        PanelConfig config = new PanelConfig();
        config.setBackgroundTexture("textures/slot/slot_footer_bg.png");
        config.setMeasure(trimTopBottom.createBottomChild(coef).setPositionZ(-1f));


        Measure top = trimTopBottom.createTopChild(coef);

        PanelConfig panelPayTableConfig = new PanelConfig();
        panelPayTableConfig.setMeasure(top.createRightChild(0.7f).setPositionZ(-1f));

        slotHeader = new SlotHeader();
        slotFooter = new SlotFooter();

        winHeaderGameResult = new WinHeaderGameResult();
        loseHeaderGameResult = new LoseHeaderGameResult();
        notEnoughMoneyGameResult = new NotEnoughMoneyGameResult();
        payTableBorder = new PayTableBorder(basePanel, anInterface, slotGame.getSubGameId());
        doubleGame = new DoubleGame();
        slotCardField = new SlotCardField();
        slotDoubleGameFooter = new SlotDoubleGameFooter();

        slotHeader.setAnInterface(anInterface);
        slotHeader.setParent(basePanel);
        slotHeader.setSlotGame(slotGame);

        slotFooter.setAnInterface(anInterface);
        slotFooter.setParent(basePanel);
        slotFooter.setSlotGame(slotGame);
        slotFooter.setPayTableBorder(payTableBorder);

        winHeaderGameResult.setParent(basePanel);

        loseHeaderGameResult.setParent(basePanel);
        notEnoughMoneyGameResult.setParent(basePanel);

        doubleGame.setCardField(slotCardField);
        doubleGame.setResponseListener(this);

        doubleGame.setCardField(slotCardField);
        slotCardField.setParent(basePanel);
        slotCardField.setInterface(anInterface);
        // Each card the field creates is a SlotCardRect bound to this screen's double game, so
        // card presses reach the same DoubleGame that owns the field.
        slotCardField.setCardRectFactory(new CardRectFactory() {
            @Override
            public CardRect create() {
                SlotCardRect slotCardRect = new SlotCardRect();
                slotCardRect.setDoubleGame(doubleGame);
                return slotCardRect;
            }
        });

        slotDoubleGameFooter.setParent(basePanel);
        slotDoubleGameFooter.setAnInterface(anInterface);
        slotDoubleGameFooter.setBackgroundTexture("textures/ui/double_slot_down_back.png");
        slotDoubleGameFooter.setDoubleGame(doubleGame);

        // Header and footer must be initialized before their heights and measure are read below
        // for the double-game footer, card field and container layout.
        slotHeader.initialize();
        slotFooter.initialize();

        winHeaderGameResult.initialize();
        loseHeaderGameResult.initialize();
        notEnoughMoneyGameResult.initialize();

        // Reuses the footer's measure, so the double-game footer covers the same strip as the
        // normal footer.
        slotDoubleGameFooter.setMeasure(slotFooter.getMeasure());
        slotDoubleGameFooter.initialize();

        // CARD FIELD
        slotCardField.setPositionY(slotFooter.getHeight());
        // The card field fills the band between footer and header: base height minus both strip
        // heights, raised by the footer height, with a 0.01 padding coefficient.
        slotCardField.setSizeAndPaddingCoef(basePanel.getWidth(), basePanel.getHeight() - slotFooter.getHeight() - slotHeader.getHeight(), 0.01f);
        slotCardField.initialize();

        // SLOT CONTAINER PANEL config
        PanelConfig panelConfig1 = new PanelConfig();
        // Container height is the same band; for example, a base height of 2 with a 0.3 header and
        // a 0.3 footer gives 1.4 before the -0.02 vertical padding, and moveByHeight then lifts it
        // above the footer.
        Measure measure1 = new Measure(basePanel.getWidth(), basePanel.getHeight() - slotHeader.getHeight() - slotFooter.getHeight()).paddingVertical(-0.02f);
        measure1.moveByHeight(slotFooter.getHeight());
        panelConfig1.setMeasure(measure1.setPositionZ(-1f));

        slotContainerPanel = new SlotContainerPanel(this, panelConfig1);
        slotContainerPanel.initialize();

        basePanel.addChild(slotContainerPanel);

        // The reel grid copies the container measure, pushed back to Z -11 and trimmed, so it sits
        // inside the container.
        Measure measurePay = panelConfig1.getMeasure().copy().setPositionZ(-11).trim();
        PanelConfig slotPanelConfig = new PanelConfig();
        slotPanelConfig.setMeasure(measurePay);

        slotRect2d = new SlotRect2d(this, slotPanelConfig);

        slotRect2d.initialize();

        // Centers the line overlays over the grid; for example, a base width of 2.0 and a grid
        // width of 1.6 give an offset of 0.2.
        float linesOffsetX = (basePanel.getWidth() - slotRect2d.getWidth()) * 0.5f;
        // One column per wheel and three rows, using the grid's cell size so the lines match the
        // symbols.
        linesContainer = new LinesContainer(slotContainerPanel, slotGame.getWheels().length, 3, slotRect2d.getCellWidth(), slotRect2d.getCellHeight(), linesOffsetX);
        blinkLinesContainer = new BlinkLinesContainer(slotContainerPanel, slotGame.getWheels().length, 3, slotRect2d.getCellWidth(), slotRect2d.getCellHeight(), linesOffsetX);
        blinkLinesContainer.setSlotRect2d(slotRect2d);
        blinkLinesContainer.setSlotGame(slotGame);
        blinkLinesContainer.initialize();

        slotContainerPanel.addChild(slotRect2d);

        // Listeners are registered only after every component they name has been created and
        // initialized.
        slotRect2d.addSlotWheelsListener(this, slotContainerPanel, slotFooter, slotHeader, slotCardField, blinkLinesContainer);

        doubleGame.addDoubleGameListener(this, slotGame, slotContainerPanel, slotFooter, slotRect2d, slotDoubleGameFooter, slotCardField, linesContainer, blinkLinesContainer, slotHeader);
        slotCardField.addCardFieldListener(doubleGame);

        // The slot game is connected to this screen and its listeners before initialize(), so any
        // callback that initialize() fires reaches them.
        slotGame.setResponseListener(this);
        slotGame.addGameListener(this, linesContainer, blinkLinesContainer, slotHeader, slotFooter, slotRect2d);
        slotGame.setSlotScreen(this);
        slotGame.initialize();

        // Enabled only after all construction, so the next run() can touch every component.
        runnable = true;

        slotRect2d.show();
    }

    @Override
    public void hide() {
        // Detaches the base panel and its game listeners; the slot game outlives the screen, and
        // the next SlotScreen adds its own.
        slotGame.removeGameListener(this, linesContainer, blinkLinesContainer, slotHeader, slotFooter, slotRect2d);
        gameActivity.getGameSurfaceContent().getAnInterface().removeChild(basePanel);
    }

    /**
     * Advances each listed component by the frame time; the header and base panel are not advanced
     * here.
     */
    @Override
    public void run(int runTime) {
        if (runnable) {
            slotRect2d.run(runTime);
            linesContainer.run(runTime);
            blinkLinesContainer.run(runTime);
            winHeaderGameResult.run(runTime);
            loseHeaderGameResult.run(runTime);
            notEnoughMoneyGameResult.run(runTime);
            payTableBorder.run(runTime);
            slotDoubleGameFooter.run(runTime);
            slotCardField.run(runTime);
            slotContainerPanel.run(runTime);
            slotFooter.run(runTime);
        }
    }

    /**
     * run() and the double game each use the instance they were given, so replacing these
     * containers after show() affects only run().
     */
    public LinesContainer getLinesContainer() {
        return linesContainer;
    }

    public void setLinesContainer(LinesContainer linesContainer) {
        this.linesContainer = linesContainer;
    }

    public BlinkLinesContainer getBlinkLinesContainer() {
        return blinkLinesContainer;
    }

    public void setBlinkLinesContainer(BlinkLinesContainer blinkLinesContainer) {
        this.blinkLinesContainer = blinkLinesContainer;
    }

    @Override
    public void onStartTask() {
    }

    @Override
    public void onFinishTask() {
    }

    @Override
    public void onConnectException() {
    }

    @Override
    public void onSlotExit() {
    }

    public void onReEnter() {
        Log.i("Slot", "onReEnter");
        if (slotRect2d.isRunningWheels()) {
        }
    }

    public void onReEnterWithRecovery() {
    }

    public void onReEnterMachineBusy() {
        Log.i("Slot", "onReEnterMachineBusy");
    }

    public NotEnoughMoneyGameResult getNotEnoughMoneyGameResult() {
        return notEnoughMoneyGameResult;
    }

    /**
     * Reads the win once the reels stop: a positive win shows the amount, hides after 3000, and
     * starts the double game if the game allows it; zero or less shows the lose banner instead.
     */
    @Override
    public void onWheelsSpinFinish() {
        int win = slotGame.getWin();

        if (win > 0) {
            winHeaderGameResult.update(win).show();
            winHeaderGameResult.setAutoHideTime(3000);

            boolean possibleDoubleGame = slotGame.isPossibleDoubleGame();
            if (possibleDoubleGame) {
                doubleGame.start();
            }
        } else {
            loseHeaderGameResult.show();
            loseHeaderGameResult.setAutoHideTime(3000);
        }
    }

    /**
     * Clears the previous result banners so they do not linger into the new spin.
     */
    @Override
    public void onWheelsSpinStart() {
        winHeaderGameResult.hide();
        loseHeaderGameResult.hide();
    }

    @Override
    public void onSpin() {
        winHeaderGameResult.hide();
        loseHeaderGameResult.hide();
    }

    @Override
    public void onSpinResult(int[] wheels, int[] patterns, int linesCount) {

    }

    @Override
    public void onChangeBet(int betLevel, int coinsLevel, int linesCount) {

    }

    @Override
    public void onStartDoubleGame() {

    }

    /**
     * The win banner is hidden while the player picks a card.
     */
    @Override
    public void onStartPlayDoubleGame() {
        winHeaderGameResult.hide();
    }

    @Override
    public void onCancelDoubleGame() {
        // Gives the win banner the same 3000 auto-hide it gets after a spin.
        winHeaderGameResult.setAutoHideTime(3000);
    }

    @Override
    public void onWinDoubleGame(int doubleWin) {
        // DoubleGame has already started the next round, so the player can keep doubling.
        // The header shows the double game's last win, not the doubleWin argument.
        winHeaderGameResult.update(doubleGame.getLastDoubleWin()).show();
    }

    /**
     * Unlike after a spin, no auto-hide time is set here; onSpin and onWheelsSpinStart hide the
     * banner.
     */
    @Override
    public void onLoseDoubleGame() {
        loseHeaderGameResult.show();
    }

    @Override
    public void onChangeLinesCount(int linesCount) {

    }

    /**
     * Passes through to the owning activity's surface content.
     */
    public GameSurfaceContent getGameSurfaceContent() {
        return gameActivity.getGameSurfaceContent();
    }

    /**
     * Back replaces this screen with an exit screen on the same activity.
     */
    @Override
    public void onBack() {
        gameActivity.changeScreen(new ExitScreen(gameActivity));
    }
}
