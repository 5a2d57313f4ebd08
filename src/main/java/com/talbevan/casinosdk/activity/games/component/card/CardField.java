/*
 * Lays out and drives a row of five cards inside a parent rectangle, passing per-frame ticks and
 * show, hide, hold and reset requests to each CardRect by index. Cards report their state changes
 * back through onChangeCardState, and listeners are told only when every card shares the same SHOW
 * or CARD state. The parent, card factory and input interface must be set before initialize, which
 * creates the cards. Every method that walks the cards needs initialize to have run first. Most
 * methods synchronize on the field.
 */
package com.talbevan.casinosdk.activity.games.component.card;

import android.util.Log;

import com.rensabex.core.Rect2d;
import com.rensabex.input.Interface;
import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.activity.poker.components.card.CardFieldListener;
import com.talbevan.casinosdk.entity.poker.Card;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class CardField extends GameRect2d {
    private Rect2d parent;
    private CardRectFactory cardRectFactory;
    private CardRect[] cardRects;
    private Interface inputInterface;
    private List cardFieldListeners;

    public CardField() {
        cardFieldListeners = new ArrayList();
    }

    public void setParent(Rect2d parent) {
        this.parent = parent;
    }

    public void setInterface(Interface inputInterface) {
        this.inputInterface = inputInterface;
    }

    public void addCardFieldListener(CardFieldListener... cardFieldListeners) {
        Collections.addAll(this.cardFieldListeners, cardFieldListeners);
    }

    public void setCardRectFactory(CardRectFactory cardRectFactory) {
        this.cardRectFactory = cardRectFactory;
    }

    /**
     * A positive time makes each card hide itself once run has subtracted that much deltaTime from
     * it.
     */
    public synchronized void setAutoHideTime(int autoHideTime) {
        for (int i = 0; i < cardRects.length; i++) {
            cardRects[i].setAutoHideTime(autoHideTime);
        }
    }

    /**
     * The cards share 90% of the field width, one slot of pw/5 each, centred by the margin xs. For
     * example, width 500 gives pw 450, xs 25 and cw 90, so card i is centred at x = 25 + (i + 0.5)
     * * 90 and card 0 sits at 70. Each card starts fully transparent.
     */
    public void initialize() {
        parent.addChild(this);

        float width = getWidth();
        float height = getHeight();
        cardRects = new CardRect[5];
        float pw = 0.90f * width;
        float xs = (width - pw) * 0.5f;
        float cw = pw / 5;
        float ch = 0.90f * height;
        float y = height * 0.5f;
        for (int i = 0; i < 5; i++) {
            CardRect cardRect = cardRectFactory.create();
            cardRect.setIndex(i);
            cardRect.calcAndSetSize(cw, ch);
            cardRect.setPosition(((float) i + 0.5f) * cw + xs, y);
            cardRect.setInterface(inputInterface);
            cardRect.setCardField(this);
            cardRect.initialize();
            cardRect.setAlpha(0);
            cardRects[i] = cardRect;
            addChild(cardRect);
        }
    }

    public synchronized void run(int deltaTime) {
        for (int i = 0; i < cardRects.length; i++) {
            cardRects[i].run(deltaTime);
        }
    }

    public synchronized void showCards() {
        for (int i = 0; i < cardRects.length; i++) {
            showCard(i);
        }
    }

    /**
     * Returns how many cards were told to flip. Held cards are left as they are.
     */
    public synchronized int showCardsIfNotHold() {
        int count = 0;
        for (int i = 0; i < cardRects.length; i++) {
            if (!cardRects[i].isHold()) {
                count++;
                showCard(i);
            }
        }
        return count;
    }

    public synchronized void showCard(int index) {
        CardRect cardRect = cardRects[index];
        cardRect.showCard();
    }

    public synchronized void hideCards() {
        for (int i = 0; i < cardRects.length; i++) {
            cardRects[i].hideCard();
        }
    }

    public synchronized void holdCard(int index, boolean hold) {
        CardRect cardRect = cardRects[index];
        cardRect.hold(hold);
    }

    /**
     * This method is not synchronized on the field, but each CardRect.applyHold locks its own
     * card.
     */
    public void applyHolds() {
        for (int i = 0; i < cardRects.length; i++) {
            cardRects[i].applyHold();
        }
    }

    /**
     * Both arrays are read up to cards.length, so holds must be at least that long and neither may
     * exceed five entries. A negative id resets that slot. Any other id queues the new face as a
     * command, which the card applies later from run. The hold flag is set in both cases.
     */
    public synchronized void setCards(int[] cards, boolean[] holds) {
        Log.i("S2W", String.format("Poker cards: %s %s", Arrays.toString(cards), Arrays.toString(holds)));
        for (int i = 0; i < cards.length; i++) {
            int cardId = cards[i];
            boolean hold = holds[i];
            CardRect cardRect = cardRects[i];
            if (cardId >= 0) {
                Card card = new Card(cardId);
                CardChangeCommand cardChangeCommand = new CardChangeCommand(card);
                cardRect.setCardChangeCommand(cardChangeCommand);
            } else {
                cardRect.resetCard();
            }
            cardRect.hold(hold);
        }
    }

    public synchronized void onChangeCardState(CardRect.State state) {
        // Listeners are notified only once all cards have reached the same state
        for (int i = 0; i < cardRects.length; i++) {
            if (cardRects[i].getState() != state) {
                state = null;
                break;
            }
        }

        // SHOW maps to the start of rotation and CARD to faces shown. HIDE and BACK notify no one.
        if (state != null) {
            switch (state) {
                case SHOW:
                    for (int i = 0; i < cardFieldListeners.size(); i++) {
                        ((CardFieldListener) cardFieldListeners.get(i)).onStartRotationCards();
                    }
                    break;
                case CARD:
                    for (int i = 0; i < cardFieldListeners.size(); i++) {
                        ((CardFieldListener) cardFieldListeners.get(i)).onShowCards();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Returns a new array on each call, indexed like the cards.
     */
    public synchronized boolean[] getHolds() {
        boolean[] holds = new boolean[cardRects.length];
        for (int i = 0; i < cardRects.length; i++) {
            holds[i] = cardRects[i].isHold();
        }

        return holds;
    }

    public synchronized void resetCards() {
        for (int i = 0; i < cardRects.length; i++) {
            cardRects[i].resetCard();
        }
    }

    /**
     * Must be called after initialize, since it walks cardRects.
     */
    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);

        for (int i = 0; i < cardRects.length; i++) {
            cardRects[i].setAlpha(alpha);
        }
    }
}
