/*
 * Builds and drives the double-up panel for poker. The setters must be called before initialize(),
 * which uses parent, possibleHeight, possiblePositionY and anInterface. initialize() attaches the
 * panel hidden, with a message strip and a card field whose cards link back to this rect. start()
 * notifies listeners, shows card 0 and reveals the panel. A finish response fills the cards,
 * reveals cards 1 to 4 and stores the win. When the card field reports its cards shown, that win
 * is passed on. finish() notifies cancel listeners and detaches the panel.
 */
package com.talbevan.casinosdk.activity.poker.components;

import android.app.Activity;

import com.rensabex.core.Rect2d;
import com.rensabex.input.Interface;
import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.activity.games.component.card.CardRect;
import com.talbevan.casinosdk.activity.games.component.card.CardRectFactory;
import com.talbevan.casinosdk.activity.games.component.doublegame.DoubleGameCard;
import com.talbevan.casinosdk.activity.games.component.doublegame.DoubleGameCardField;
import com.talbevan.casinosdk.activity.games.component.doublegame.DoubleGameListener;
import com.talbevan.casinosdk.activity.poker.components.card.CardFieldListener;
import com.talbevan.casinosdk.net.poker.PokerGameResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PokerDoubleGameRect extends GameRect2d implements CardFieldListener{
    private List doubleGameListeners = new ArrayList();

    /**
     * True from onStartRotationCards until onShowCards, while the card field is animating.
     */
    private volatile boolean spin;
    /**
     * Gates run(): start() sets it and finish() clears it, so the card field only ticks while a
     * double game is open.
     */
    private boolean active;
    private Rect2d parent;
    private Activity activity;
    private PokerGameResponseListener pokerGameResponseListener;
    private DoubleGameCardField doubleGameCardField;
    private Interface anInterface;
    private float possibleHeight;
    private float possiblePositionY;
    /**
     * Kept from onDoubleGameFinishResponse until onShowCards, which fires after the cards have
     * been revealed.
     */
    private int win;

    public void setParent(Rect2d parent){
        this.parent = parent;
    }

    public void setPossibleHeight(float height){
        this.possibleHeight = height;
    }

    public void setPossiblePositionY(float positionY){
        this.possiblePositionY = positionY;
    }

    public void setAnInterface(Interface anInterface) {
        this.anInterface = anInterface;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setPokerGameResponseListener(PokerGameResponseListener listener){
        this.pokerGameResponseListener = listener;
    }

    public void addDoubleGameListener(DoubleGameListener... listeners){
        Collections.addAll(this.doubleGameListeners, listeners);
    }

    /**
     * parent, possibleHeight, possiblePositionY and anInterface must already be set; the setters
     * assign without checks.
     */
    public void initialize(){
        parent.addChild(this);
        setVisible(false);
        setBasePoint(0, 0);
        setPosition(0, possiblePositionY, 0.001f);
        setSizeAndPaddingCoef(parent.getWidth(), possibleHeight, 0.05f);

        final float width = getWidth();
        final float height = getHeight();

        final float messageWidth = width * 0.7f;
        // The strip's height is derived from its width. For example, width 1.0 gives messageWidth
        // 0.7, messageHeight about 0.116, and x offset (1.0 - 0.7) * 0.5 = 0.15, which centres it.
        final float messageHeight = messageWidth / 6.0215054f;

        Rect2d messageRect = new Rect2d();
        messageRect.setTexture("textures/poker/double_message.png");
        messageRect.setSize(messageWidth, messageHeight);
        messageRect.setBasePoint(0, 0);
        messageRect.setPosition((width - messageWidth)*0.5f, height - messageHeight, 0.001f);

        addChild(messageRect);

        Rect2d choiceRect = new Rect2d();
        choiceRect.setTexture("textures/ui/double_choose_card.png");
        choiceRect.setSize(0.5f, 0.5f);
        choiceRect.setBasePoint(0, 0);
        choiceRect.setPosition(0, 0, 0.001f);

        addChild(choiceRect);

        doubleGameCardField = new DoubleGameCardField();
        doubleGameCardField.setParent(this);
        // The card field gets the full width and only the height left under the message strip.
        doubleGameCardField.setSizeAndPaddingCoef(width, height - messageHeight, 0.02f);
        doubleGameCardField.setInterface(anInterface);
        doubleGameCardField.addCardFieldListener(this);
        // Each card the field creates holds a reference back to this rect.
        doubleGameCardField.setCardRectFactory(new CardRectFactory() {
            @Override
            public CardRect create() {
                DoubleGameCard card = new DoubleGameCard();
                card.setPokerDoubleGameRect(PokerDoubleGameRect.this);
                return card;
            }
        });
        doubleGameCardField.initialize();
    }

    public void onChooseCard(int idx){
        if (!spin){
        }
    }

    public void run(int sinceLastCall){
        if (active){
            doubleGameCardField.run(sinceLastCall);
        }
    }

    public void setCards(int[] combination){
        // The holds array defaults to all false and has one entry per card, so no card is marked
        // held.
        doubleGameCardField.setCards(combination, new boolean[combination.length]);
    }

    public void showLeftCards(){
        // Starts at 1 because start() already revealed card 0; this reveals indices 1 through 4.
        for (int i = 1; i < 5; i++){
            doubleGameCardField.showCard(i);
        }
    }

    public void start(){
        active = true;
        for (Object listener : doubleGameListeners){
            ((DoubleGameListener) listener).onStartDoubleGame();
        }
        //show cards
        doubleGameCardField.hideCards();
        // All cards are hidden first, so only the first card is face up when the round opens.
        doubleGameCardField.showCard(0);

        parent.addChild(this);
        setVisible(true);
    }

    public void finish(){
        active = false;

        for (Object listener : doubleGameListeners){
            ((DoubleGameListener) listener).onCancelDoubleGame();
        }

        // finish() removes the panel from parent, and start() adds it back, so each round
        // re-attaches it.
        parent.removeChild(this);
    }

    @Override
    public void onShowCards() {
        spin = false;
        showWinOrLoseDoubleMessage(win);
    }

    @Override
    public void onStartRotationCards() {
        spin = true;
    }

    /**
     * Cards are filled and revealed here, but the win is only acted on later, in onShowCards.
     */
    public void onDoubleGameFinishResponse(int[] combination, int result, int win){
        setCards(combination);
        showLeftCards();
        this.win = win;
    }

    private void showWinOrLoseDoubleMessage(int winAmount){
    }
}
