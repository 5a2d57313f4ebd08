/*
 * Builds and drives the slot screen's bottom bar: a pay-table toggle, a coin tumbler, a line
 * tumbler, a bet label and a spin button with a stop button in the same place. initialize lays
 * everything out from one Measure derived from the parent's width, so setParent, setAnInterface
 * and setSlotGame must all be called before it. The tumblers push their values into the SlotGame,
 * and the two buttons call spin and extraStop on it. The game, wheel and double-game callbacks
 * then swap the spin and stop buttons and enable or disable the controls, so the player can only
 * change the stake between spins.
 */
package com.talbevan.casinosdk.activity.slot.rects;

import com.rensabex.glfont.TextObject;
import com.rensabex.input.Interface;
import com.talbevan.casinosdk.activity.component2d.ButtonTextures;
import com.talbevan.casinosdk.activity.component2d.msg.AbstractMsg;
import com.talbevan.casinosdk.activity.component2d.tumbler.Tumbler;
import com.talbevan.casinosdk.activity.component2d.tumbler.TumblerConfig;
import com.talbevan.casinosdk.activity.component2d.tumbler.TumblerListener;
import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.activity.games.component.doublegame.DoubleGameListener;
import com.talbevan.casinosdk.activity.slot.rects.components.PayTableBorder;
import com.talbevan.casinosdk.activity.slot.rects.control.Button;
import com.talbevan.casinosdk.activity.slot.rects.control.ButtonConfig;
import com.talbevan.casinosdk.activity.slot.rects.control.LongPressButtonController;
import com.talbevan.casinosdk.activity.slot.rects.control.SimpleButtonListener;
import com.talbevan.casinosdk.games.SlotGame;
import com.talbevan.casinosdk.games.SlotGameListener;

public class SlotFooter extends GameRect2d implements DoubleGameListener, SlotWheelsListener, SlotGameListener {
    private GameRect2d parent;
    private Interface anInterface;
    private Tumbler coinsTumbler;
    private Tumbler linesTumbler;
    private TextObject betTextObject;
    private Button spinButton;
    private Button stopButton;
    /**
     * Set by initialize; holds the footer's own size, from which usableHeight and bottomOffset are
     * derived.
     */
    private Measure measure;
    /**
     * Height available to the controls, 67% of the footer height; for example a 100-unit footer
     * gives 67.
     */
    private float usableHeight;
    /**
     * Margin used both as the vertical lift of every control and as a horizontal inset; 5% of the
     * footer height, so 5 for a 100-unit footer.
     */
    private float bottomOffset;
    private Button payTableButton;
    /**
     * Must be set before the pay-table button is clicked or a spin starts, since both paths call
     * it without a null check.
     */
    PayTableBorder payTableBorder;

    SlotGame slotGame;

    public void setAnInterface(Interface anInterface) {
        this.anInterface = anInterface;
    }

    public void setParent(GameRect2d parent) {
        this.parent = parent;
    }

    public void setSlotGame(SlotGame slotGame) {
        this.slotGame = slotGame;
    }

    public void setPayTableBorder(PayTableBorder payTableBorder) {
        this.payTableBorder = payTableBorder;
    }

    public Measure getMeasure() {
        return measure;
    }

    /**
     * The order matters: measure(this) must size the footer before getWidth and the two derived
     * heights are read, and those heights must exist before any initializeX call places a child by
     * them. The footer is attached to the parent only after all of its children exist.
     */
    public void initialize() {
        measure = Measure.WIDTH_PROPORTION_FACTORY.create(parent.getWidth(),
                0.14625f, -10);
        measure.measure(this);

        setTexture("textures/slot/slot_down_back.png");
        usableHeight = measure.getHeight() * 0.67f;
        bottomOffset = measure.getHeight() * 0.05f;

        initializePayTableButton();
        initializeCoins();
        initializeLines();
        initializeBet();
        initializeSpinButton();
        parent.addChild(this);
    }

    /**
     * The button is offset from the footer's left edge by three margins, 15 for a 100-unit footer,
     * and lifted by one margin.
     */
    private void initializePayTableButton() {

        ButtonConfig payTableButtonConfig = new ButtonConfig();
        Measure payTableMeasure = Measure.HEIGHT_PROPORTION_FACTORY.create(usableHeight,
                1.0987654f, -0.1f)
                .moveByWidth(bottomOffset * 3)
                .moveByHeight(bottomOffset);
        payTableButtonConfig.setButtonTextures(new ButtonTextures("textures/slot/slot_paytable_button.png", "textures/slot/slot_paytable_button_sel.png"));
        payTableButtonConfig.setMeasure(payTableMeasure);
        payTableButton = new Button(anInterface, payTableButtonConfig);
        payTableButton.setButtonListener(new SimpleButtonListener() {
            @Override
            protected void onClick(int id, int count, float x, float y) {
                // HIDE and INVISIBLE both count as closed and open the border; any other state,
                // including one still changing, closes it.
                if (payTableBorder.getVisibleState() == AbstractMsg.VisibleState.HIDE
                        || payTableBorder.getVisibleState() == AbstractMsg.VisibleState.INVISIBLE) {
                    payTableBorder.show();
                } else {
                    payTableBorder.hide();
                }
            }
        });
        this.addChild(payTableButton);
    }

    /**
     * The tumbler sits at 14.5% of the footer width and is sized from usableHeight with factor
     * 1.9135803, the same as the lines tumbler.
     */
    private void initializeCoins() {

        Measure coinsTumblerMeasure = Measure.HEIGHT_PROPORTION_FACTORY.create(usableHeight,
                1.9135803f, -0.1f)
                .moveByWidth(this.getWidth() * 0.145f)
                .moveByHeight(bottomOffset);
        TumblerConfig coinsTumblerConfig = new TumblerConfig();
        coinsTumblerConfig.setMeasure(coinsTumblerMeasure);
        coinsTumblerConfig.setButtonTextures(new ButtonTextures("textures/slot/slot_coins_button.png", "textures/slot/slot_coins_button_sel.png"));
        coinsTumblerConfig.setBackgroundTexture("textures/slot/slot_coins_back.png");
        coinsTumblerConfig.setButtonHeightCoef(1f);
        coinsTumblerConfig.setValueHeightCoef(0.5f);
        // The range is 1 to the game's maximum stake, starting at 1; the maximum is read once here
        // and does not follow later changes in the game.
        coinsTumblerConfig.setMinValue(1).setMaxValue(slotGame.getMaxStake()).setDefaultValue(1);
        coinsTumblerConfig.setTic(new LongPressButtonController.Tic(50, 1));
        coinsTumbler = new Tumbler(coinsTumblerConfig);
        coinsTumbler.setParent(this);
        coinsTumbler.setAnInterface(anInterface);
        // Each change goes straight to the game, which is expected to recompute the bet and report
        // it back through onChangeBet.
        coinsTumbler.setTumblerListener(new TumblerListener() {
            @Override
            public void onTumblerChange(int value) {
                slotGame.changeCoinCount(value);
            }
        });
        // Called last, after the listener, parent and interface are set, so the tumbler is built
        // with all of them in place.
        coinsTumbler.initialize();
    }

    /**
     * Same layout as the coins tumbler but shifted to 34.5% of the width; it reuses the coins
     * background texture.
     */
    private void initializeLines() {
        Measure linesTumblerMeasure = Measure.HEIGHT_PROPORTION_FACTORY.create(usableHeight,
                1.9135803f, -0.1f)
                .moveByWidth(this.getWidth() * 0.345f)
                .moveByHeight(bottomOffset);
        TumblerConfig linesTumblerConfig = new TumblerConfig();
        linesTumblerConfig.setMeasure(linesTumblerMeasure);
        linesTumblerConfig.setButtonTextures(new ButtonTextures("textures/slot/slot_lines_button.png", "textures/slot/slot_lines_button_sel.png"));
        linesTumblerConfig.setBackgroundTexture("textures/slot/slot_coins_back.png");
        linesTumblerConfig.setButtonHeightCoef(1f);
        linesTumblerConfig.setValueHeightCoef(0.5f);
        // The range is 1 to the game's line count, read once at setup.
        linesTumblerConfig.setMinValue(1).setMaxValue(slotGame.getLinesCount()).setDefaultValue(1);
        linesTumblerConfig.setTic(new LongPressButtonController.Tic(100, 1));
        linesTumbler = new Tumbler(linesTumblerConfig);
        linesTumbler.setParent(this);
        linesTumbler.setAnInterface(anInterface);
        linesTumbler.setTumblerListener(new TumblerListener() {
            @Override
            public void onTumblerChange(int value) {
                slotGame.changeLinesCount(value);
            }
        });
        linesTumbler.initialize();
    }

    private void initializeBet() {
        // Shows "0" until the first onChangeBet; it is centred at 63% of the width and placed at
        // 75% of the usable height above the margin.
        betTextObject = new TextObject();
        betTextObject.setMode(FLAT);
        betTextObject.setFont("arialbd.ttf");
        betTextObject.setSize(usableHeight * 0.4f);
        betTextObject.setBasePoint(0.5f, 0.4f);
        betTextObject.setPosition(this.getWidth() * 0.63f, bottomOffset + usableHeight * 0.75f, -0.1f);
        betTextObject.setText("0");
        this.addChild(betTextObject);
    }

    private void initializeSpinButton() {
        //Ratio spin button
        float proportion = 2.6024096f;
        Measure spinButtonMeasure = Measure.HEIGHT_PROPORTION_FACTORY.create(usableHeight,
                proportion, -0.1f);
        // Right-aligns the button with one margin to spare; for example a footer 800 wide, a
        // button 174 wide and a margin of 5 give an offset of 621.
        spinButtonMeasure.moveByWidth(this.getWidth() - spinButtonMeasure.getWidth() - bottomOffset);
        spinButtonMeasure.moveByHeight(bottomOffset);
        ButtonConfig spinButtonConfig = new ButtonConfig();
        spinButtonConfig.setMeasure(spinButtonMeasure);
        spinButtonConfig.setButtonTextures(new ButtonTextures("textures/slot/slot_spin_button.png", "textures/slot/slot_spin_button_sel.png"));
        spinButton = new Button(anInterface, spinButtonConfig);
        spinButton.setButtonListener(new SimpleButtonListener() {
            @Override
            protected void onClick(int id, int count, float x, float y) {
                slotGame.spin();
            }
        });
        this.addChild(spinButton);

        // the stop button shares the spin button's place
        ButtonConfig stopButtonConfig = new ButtonConfig();
        stopButtonConfig.setMeasure(spinButtonMeasure);
        stopButtonConfig.setButtonTextures(new ButtonTextures("textures/slot/slot_stop_button.png", "textures/slot/slot_stop_button_sel.png"));
        stopButton = new Button(anInterface, stopButtonConfig);
        stopButton.setButtonListener(new SimpleButtonListener() {
            @Override
            protected void onClick(int id, int count, float x, float y) {
                slotGame.extraStop();
            }
        });
        this.addChild(stopButton);
        // Only one of spin and stop is visible at a time; stop stays hidden until onSpin.
        stopButton.setVisible(false);
    }

    @Override
    public void onSpin() {
        spinButton.setVisible(false);
        stopButton.setVisible(true);
        spinButton.setEnable(false);
        stopButton.setEnable(true);
    }

    @Override
    public void onSpinResult(int[] winLine, int[] winCoordinates, int winCoef) {

    }

    /**
     * Only the total bet is shown; the coin and line counts are ignored here.
     */
    public void onChangeBet(int bet, int coin, int lines) {
        betTextObject.setText(String.valueOf(bet));
    }

    @Override
    public void onChangeLinesCount(int linesCount) {
    }

    /**
     * Spin stays disabled when a double game is possible and there is a win, which leaves the
     * player to take or play that win first. The spin button becomes visible again in every case,
     * and the stake controls and pay-table button are re-enabled.
     */
    @Override
    public void onWheelsSpinFinish() {
        if (slotGame.isPossibleDoubleGame() && slotGame.getWin() != 0) {
            System.out.println("enable spin didn't " + slotGame.getWin() + " " + slotGame.isPossibleDoubleGame());
        } else {
            System.out.println("enable spin");
            spinButton.setEnable(true);
        }
        spinButton.setVisible(true);
        stopButton.setVisible(false);
        stopButton.setEnable(false);
        payTableButton.setEnable(true);
        coinsTumbler.setEnable(true);
        linesTumbler.setEnable(true);
    }

    /**
     * Locks the stake and pay table for the whole spin and closes the pay table if it is open.
     */
    @Override
    public void onWheelsSpinStart() {
        payTableButton.setEnable(false);
        coinsTumbler.setEnable(false);
        linesTumbler.setEnable(false);
        payTableBorder.hide();
    }

    @Override
    public void onStartDoubleGame() {
        spinButton.setEnable(false);
    }

    @Override
    public void onStartPlayDoubleGame() {
        spinButton.setEnable(false);
        payTableButton.setEnable(false);
        coinsTumbler.setEnable(false);
        linesTumbler.setEnable(false);
        payTableBorder.hide();
    }

    /**
     * Cancelling or losing a double game gives back every control, while starting or winning one
     * only blocks spin.
     */
    @Override
    public void onCancelDoubleGame() {
        spinButton.setEnable(true);
        payTableButton.setEnable(true);
        coinsTumbler.setEnable(true);
        linesTumbler.setEnable(true);
    }

    @Override
    public void onWinDoubleGame(int credit) {
        spinButton.setEnable(false);
    }

    @Override
    public void onLoseDoubleGame() {
        spinButton.setEnable(true);
        payTableButton.setEnable(true);
        coinsTumbler.setEnable(true);
        linesTumbler.setEnable(true);
    }


    /**
     * Only the tumblers are advanced each frame.
     */
    public void run(int tpf) {
        coinsTumbler.run(tpf);
        linesTumbler.run(tpf);
    }
}
