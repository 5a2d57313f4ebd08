/*
 * Draws one playing card as three stacked child rectangles: a face, a hold overlay and a back
 * turned 180 degrees. It animates a flip by rotating the card around Y. A small state machine is
 * advanced from run: SHOW rotates toward 0 and ends in CARD, while HIDE rotates toward 180 and
 * ends in BACK. Each state change is reported to the owning CardField. A new face is queued as a
 * CardChangeCommand and applied only while the rotation is between 90 and 270 degrees. Taps go to
 * subclass hooks depending on whether the face or the back is showing.
 */
package com.talbevan.casinosdk.activity.games.component.card;

import android.util.Log;

import com.rensabex.core.Rect2d;
import com.rensabex.input.ButtonControl;
import com.rensabex.input.Interface;
import com.rensabex.input.TouchEventHandler;
import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.entity.poker.Card;

public abstract class CardRect extends GameRect2d {
    public static final String UNKNOWN_TEXTURE = "textures/poker/cards_back.png";
    public static final String BACK_TEXTURE = "textures/poker/cards_back.png";

    /**
     * Width divided by height of a card, about 0.723.
     */
    public static final float CARD_PROPORTION = 120.0f / 166.0f;

    public static final float POSITION_Z = 1.0f;

    /**
     * runnable marks the two moving states that run advances each tick; CARD and BACK are resting
     * states.
     */
    public enum State {
        CARD(false),
        HIDE(true),
        SHOW(true),
        BACK(false);

        private boolean runnable;

        State(boolean runnable) {
            this.runnable = runnable;
        }

        final boolean isRunnable() {
            return runnable;
        }
    }

    private Interface inputInterface;
    private CardField cardField;
    private GameRect2d cardRect;
    private GameRect2d backRect;
    private GameRect2d holdRect2d;
    /**
     * Copy of the last rotation set through setRotationY, which run reads to decide when to apply
     * a queued face.
     */
    private volatile float rotationY;
    protected volatile boolean hold;
    private volatile CardChangeCommand cardChangeCommand;
    private volatile Card card;
    private volatile int autoHideTime;

    protected int index;
    State state = State.BACK;

    /**
     * Starts turned 180 degrees, matching the initial BACK state.
     */
    public CardRect() {
        setPositionZ(POSITION_Z);
        setBasePoint(0.5f, 0.5f);
        setRotationY(180);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setInterface(Interface inputInterface) {
        this.inputInterface = inputInterface;
    }

    public void setCardField(CardField cardField) {
        this.cardField = cardField;
    }

    /**
     * Fits the largest card of the fixed proportion into the slot, then shrinks it by 5%. A 90x200
     * slot is narrower than 0.723, so the height becomes 90 / 0.723 ≈ 124.5 and the size set is
     * 85.5 x 118.3.
     */
    public void calcAndSetSize(float width, float height) {
        if (width / height < CARD_PROPORTION) {
            height = width / CARD_PROPORTION;
        } else {
            width = height * CARD_PROPORTION;
        }
        setSize(width * 0.95f, height * 0.95f);
    }

    /**
     * Must run after calcAndSetSize, setInterface and setCardField, because the children copy the
     * current size and touch control registers with the interface. changeCard(null) starts the
     * card on the unknown face.
     */
    public void initialize() {

        Log.i("S2W", String.format("Card: CardField.initialize x=%s y=%s z=%s", getPositionX(), getPositionY(), getPositionZ()));
        this.cardRect = new GameRect2d();
        cardRect.noCull(false);
        cardRect.setBasePoint(0.5f, 0.5f);
        cardRect.setSize(getWidth(), getHeight());
        cardRect.setPosition(0.0f, 0.0f, 0.0f);

        this.holdRect2d = new GameRect2d();
        holdRect2d.noCull(false);
        holdRect2d.setBasePoint(0.5f, 0.5f);
        holdRect2d.setSize(getWidth(), getHeight());
        // Sits at a slightly higher z than the face and starts hidden.
        holdRect2d.setPosition(0.0f, 0.0f, +0.01f);
        holdRect2d.setVisible(false);

        backRect = new GameRect2d();
        backRect.noCull(false);
        backRect.setBasePoint(0.5f, 0.5f);
        backRect.setSize(getWidth(), getHeight());
        backRect.setPosition(0.0f, 0.0f, 0.0f);
        backRect.setTexture(BACK_TEXTURE);
        backRect.setRotationY(180);

        addChild(cardRect);
        addChild(holdRect2d);
        addChild(backRect);

        changeCard(null);
        initializeTouchControl();
    }

    private void initializeTouchControl() {
        ButtonControl buttonControl = new ButtonControl();
        buttonControl.setCallback(new TouchEventHandler() {
            public void onEvent(int clientId, int state, int type, float x, float y) {
                // Only type 0 events act, and only in a resting state, so taps during a flip are
                // ignored.
                if (type == 0) {
                    if (CardRect.this.state == State.CARD) {
                        onCardClick();
                    } else if (CardRect.this.state == State.BACK) {
                        onBackCardClick();
                    }
                }
            }
        });
        buttonControl.setTarget(this);
        inputInterface.addControl(buttonControl);
    }

    @Override
    public synchronized void setRotationY(float rotationY) {
        this.rotationY = rotationY;
        super.setRotationY(rotationY);
    }

    public synchronized void setPosition(float x, float y) {
        setPosition(x, y, POSITION_Z);
    }

    public synchronized void setAutoHideTime(int autoHideTime) {
        this.autoHideTime = autoHideTime;
    }

    public synchronized State getState() {
        return state;
    }

    /**
     * Reports while this card's lock is held. CardField.onChangeCardState then locks the field and
     * reads the state of every card.
     */
    private synchronized void setState(State state) {
        this.state = state;
        cardField.onChangeCardState(state);
    }

    /**
     * Counts the auto-hide timer down by deltaTime. When it reaches zero, run calls the hook and
     * then hideCard, which clears the timer so it fires once.
     */
    public synchronized void run(int deltaTime) {
        if (autoHideTime > 0) {
            autoHideTime -= deltaTime;
            if (autoHideTime <= 0) {
                onAutoHide();
                hideCard();
            }
        }

        if (state.isRunnable()) {
            switch (state) {
                case SHOW:
                    runShow(deltaTime);
                    break;
                case HIDE:
                    runHide(deltaTime);
                    break;
                default:
                    break;
            }
        }

        // The face is swapped while the card is turned away from the viewer
        if (rotationY > 90 && rotationY < 270) {
            processCardChangeCommand(cardChangeCommand);
        }
    }

    protected void onAutoHide() {
    }

    /**
     * Reaching 0 ends SHOW only if a face is set. With no card the state stays SHOW and run keeps
     * calling this method.
     */
    private synchronized void runShow(int deltaTime) {
        boolean finish = runRotate(deltaTime, 0);

        if (finish) {
            if (card != null) {
                setState(State.CARD);
            }
        }
    }

    private synchronized void runHide(int deltaTime) {
        boolean finish = runRotate(deltaTime, 180);
        if (finish) {
            setState(State.BACK);
        }
    }

    /**
     * Each tick moves a fraction of the remaining upward distance, so the motion slows near the
     * end. Going from 180 to 0, the distance is 180, and deltaTime 16 turns 0.003 * 16 * 180 ≈ 8.6
     * degrees. Once a step would be under one degree, the angle snaps to the target and true is
     * returned.
     */
    private synchronized boolean runRotate(int deltaTime, float degree) {
        boolean finish = false;
        float rotationY = getRotationY();
        float dRotation = calcDRotation(degree, rotationY);
        float toRotate = 0.003f * deltaTime * dRotation;
        if (Math.abs(toRotate) < 1) {
            finish = true;
            setRotationY(degree);
        } else {
            float aboutRotation = toRotate + rotationY;
            // Wraps past 360 so the angle stays below 360.
            if (aboutRotation >= 360) {
                aboutRotation = aboutRotation % 360;
            }
            setRotationY(aboutRotation);
        }
        return finish;
    }

    /**
     * Gives the distance going upward from rotationY to the target, wrapping through 360. From 180
     * to target 0 it gives 180, and equal angles give 360.
     */
    private synchronized float calcDRotation(float toRotation, float rotationY) {
        float dr;
        if (rotationY >= toRotation) {
            dr = 360 + toRotation;
        } else {
            dr = toRotation;
        }
        return dr - rotationY;
    }

    /**
     * Replaces any pending command. One not yet applied is logged and then overwritten, so it is
     * never applied.
     */
    public void setCardChangeCommand(CardChangeCommand cardChangeCommand) {
        CardChangeCommand pendingCommand = this.cardChangeCommand;
        if (pendingCommand != null) {
            if (!pendingCommand.isDone()) {
                Log.w("S2W", String.format("CardChangeCommand isn't done yet... %s", pendingCommand));
            }
        }
        Log.i("S2W", String.format("Poker (%s): setCardChangeCommand : %s", System.identityHashCode(this), cardChangeCommand));
        this.cardChangeCommand = cardChangeCommand;
    }

    /**
     * Queues the unknown face for the next tick in the away range, and clears card at once so hold
     * and SHOW completion treat the card as empty.
     */
    public synchronized void resetCard() {
        Log.i("S2W", String.format("%s (%s)", "resetCard", System.identityHashCode(this)));
        setCardChangeCommand(new CardChangeCommand(null));
        card = null;
    }

    public synchronized boolean isHold() {
        return hold;
    }

    public synchronized void hold(boolean hold) {
        this.hold = hold;
    }

    public synchronized void applyHold() {
        applyHold(hold);
    }

    /**
     * The overlay texture uses cell (3, 3) of the suit's sheet. With no card, the hold flag is
     * left unchanged, but the overlay is still shown or hidden by the argument.
     */
    public synchronized void applyHold(boolean hold) {
        if (card != null) {
            if (hold) {
                changeTexture(3, 3, card.getSuit().getImageSrc(), holdRect2d);
            }
            hold(hold);
        }
        holdRect2d.setVisible(hold);
    }

    /**
     * Marks the command done before applying it, so each command changes the face at most once
     * even though run calls this on every tick in the away range.
     */
    private synchronized void processCardChangeCommand(CardChangeCommand cardChangeCommand) {
        if (cardChangeCommand != null) {
            if (!cardChangeCommand.isDone()) {
                cardChangeCommand.setDone(true);
                changeCard(cardChangeCommand.getCard());
            }
        }
    }

    /**
     * A real card re-applies the current hold so the overlay matches the new suit. null shows the
     * whole unknown texture and hides the overlay.
     */
    private synchronized void changeCard(Card card) {
        Log.i("S2W", String.format("Poker (%s): %s : %s", System.identityHashCode(this), "changeCard", card));
        if (card != null) {
            changeTexture(card.getRank().getImageCol(), card.getRank().getImageRow(), card.getSuit().getImageSrc(), cardRect);
            this.card = card;
            applyHold(hold);
        } else {
            this.card = null;
            cardRect.setTexture(UNKNOWN_TEXTURE);
            cardRect.setTextureCoords(0.0f, 0.0f, 1.0f, 1.0f);
            holdRect2d.setVisible(false);
        }
    }

    // Card textures are 4x4 sprite sheets
    private synchronized void changeTexture(int imageCol, int imageRow, String texture, Rect2d rect) {
        // Column and row pick a quarter-size cell: column 2, row 1 gives coords (0.5, 0.25, 0.75,
        // 0.5).
        float u = ((float) imageCol) / ((float) 4);
        float v = ((float) imageRow) / ((float) 4);
        rect.setTexture(texture);
        rect.setTextureCoords(u, v, u + 0.25f, v + 0.25f);
    }

    protected abstract void onCardClick();

    protected abstract void onBackCardClick();

    /**
     * Cancels auto-hide and enters SHOW from any state, then notifies the field.
     */
    public synchronized void showCard() {
        autoHideTime = 0;
        setState(State.SHOW);
    }

    /**
     * If the card is already hiding or hidden, this only clears the timer.
     */
    public synchronized void hideCard() {
        autoHideTime = 0;
        if (state == State.HIDE || state == State.BACK) {
            return;
        }
        setState(State.HIDE);
    }

    @Override
    public void setAlpha(float alpha) {
        // Requires initialize, since the child rectangles are created there.
        super.setAlpha(alpha);
        cardRect.setAlpha(alpha);
        holdRect2d.setAlpha(alpha);
        backRect.setAlpha(alpha);
    }
}
