/*
 * Top bar of the slot screen, showing the player's credit balance and last win as two text labels
 * over a background texture. initialize sizes the bar from the parent's width, shifts it by the
 * parent's height less its own, and reads the first values from the SlotGame. So setParent and
 * setSlotGame must be called before it. After that, spin and double-game callbacks re-read credits
 * and last win from the game instead of trusting callback arguments, and the label text is
 * redrawn.
 */
package com.talbevan.casinosdk.activity.slot.rects;

import com.rensabex.glfont.TextObject;
import com.rensabex.input.Interface;
import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.activity.games.component.doublegame.DoubleGameListener;
import com.talbevan.casinosdk.games.SlotGame;
import com.talbevan.casinosdk.games.SlotGameListener;

public class SlotHeader extends GameRect2d implements DoubleGameListener, SlotWheelsListener, SlotGameListener {
    private GameRect2d parent;
    private TextObject balanceTextObject;
    private TextObject lastWinTextObject;
    private Interface anInterface;
    private float textSize;
    private SlotGame slotGame;

    public void setAnInterface(Interface anInterface) {
        this.anInterface = anInterface;
    }

    public void setParent(GameRect2d parent) {
        this.parent = parent;
    }

    public void setSlotGame(SlotGame slotGame) {
        this.slotGame = slotGame;
    }

    public void initialize() {
        float parentWidth = this.parent.getWidth();
        float parentHeight = this.parent.getHeight();

        // Sized by factor 0.07625 of the parent width at depth -5. The shift applied next is the
        // parent height less the bar height; for example a 480-unit parent and a 61-unit bar give
        // 419.
        Measure measure = Measure.WIDTH_PROPORTION_FACTORY.create(parentWidth, 0.07625f, -5);
        measure.moveByHeight(parentHeight - measure.getHeight());
        measure.measure(this);

        // Read after measure(this), so it uses the bar's final height; both labels use 60% of it,
        // for example 36 for a 60-unit bar.
        textSize = getHeight() * 0.60f;
        setTexture("textures/slot/slot_up_back.png");
        initializeBalance();
        initializeLastWin();
        parent.addChild(this);

    }

    private void initializeBalance() {
        balanceTextObject = new TextObject();
        balanceTextObject.setMode(FLAT);
        balanceTextObject.setBasePoint(0.5f, 0.4f);
        balanceTextObject.setSize(textSize);
        balanceTextObject.setFont("arialbd.ttf");
        // The balance is centred at 34% of the bar width and the last win, further down, at 83.5%,
        // both at 65% of the bar height.
        balanceTextObject.setPosition(this.getWidth() * 0.34f, this.getHeight() * 0.65f, -0.1f);
        balanceTextObject.setText(String.valueOf(slotGame.getCredits()));
        this.addChild(balanceTextObject);
    }

    private void initializeLastWin() {
        lastWinTextObject = new TextObject();
        lastWinTextObject.setMode(FLAT);
        lastWinTextObject.setBasePoint(0.5f, 0.4f);
        lastWinTextObject.setSize(textSize);
        lastWinTextObject.setFont("arialbd.ttf");
        lastWinTextObject.setPosition(this.getWidth() * 0.835f, this.getHeight() * 0.65f, -0.1f);
        lastWinTextObject.setText(String.valueOf(slotGame.getLastWin()));
        this.addChild(lastWinTextObject);
    }

    /**
     * put the balance on the text object
     */
    private void updateBalance(int balance) {
        balanceTextObject.setText(String.valueOf(balance));
    }

    private void updateLastWin(int lastWin) {
        lastWinTextObject.setText(String.valueOf(lastWin));
    }

    @Override
    public void onSpin() {
        // Only the balance changes when a spin starts; the last-win label keeps the previous value
        // until the wheels stop.
        updateBalance(slotGame.getCredits());
    }

    @Override
    public void onSpinResult(int[] winLine, int[] winCoordinates, int winCoef) {

    }

    public void onChangeBet(int bet, int coin, int lines) {
    }

    @Override
    public void onChangeLinesCount(int linesCount) {

    }

    @Override
    public void onWheelsSpinFinish() {
        updateBalance(slotGame.getCredits());
        updateLastWin(slotGame.getLastWin());
    }

    @Override
    public void onWheelsSpinStart() {

    }

    @Override
    public void onStartDoubleGame() {

    }

    @Override
    public void onStartPlayDoubleGame() {

    }

    @Override
    public void onCancelDoubleGame() {
        updateBalance(slotGame.getCredits());
        updateLastWin(slotGame.getLastWin());
    }

    /**
     * The credit argument is unused; both labels are re-read from the game.
     */
    @Override
    public void onWinDoubleGame(int credit) {
        updateBalance(slotGame.getCredits());
        updateLastWin(slotGame.getLastWin());
    }

    @Override
    public void onLoseDoubleGame() {
        updateBalance(slotGame.getCredits());
        updateLastWin(slotGame.getLastWin());
    }
}
