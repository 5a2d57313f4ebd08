/*
 * Runs the card "double" round that follows a slot win. start() sets a round counter and notifies
 * listeners, and playDoubleGame() hides the cards and asks the server to deal. chooseCard() sends
 * the picked index and applies the reply: card codes, the win amount and the balances. The card
 * field calls back onStartRotationCards and onShowCards. While a round is active, onShowCards
 * reports a win (restarting with a higher count) or a loss. Three flags tie these together: active
 * spans play to result, choseCard allows one pick, and spin blocks picks while cards rotate.
 */
package com.talbevan.casinosdk.activity.games.component.doublegame;

import android.util.Log;

import com.obvovia.np.client.Request;
import com.talbevan.casinosdk.Main;
import com.talbevan.casinosdk.activity.games.component.card.CardField;
import com.talbevan.casinosdk.activity.poker.components.card.CardFieldListener;
import com.talbevan.casinosdk.net.ResponseListener;
import com.talbevan.casinosdk.net.ServerRequestProcessor;
import com.talbevan.casinosdk.net.command.slot.doublegame.SlotDoubleGameRequest;
import com.talbevan.casinosdk.net.command.slot.doublegame.SlotDoubleGameResponse;
import com.talbevan.casinosdk.net.command.slot.doublegame.SlotDoubleGameSelectCardRequest;
import com.talbevan.casinosdk.net.command.slot.doublegame.SlotDoubleGameSelectCardResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DoubleGame implements CardFieldListener {

    private boolean active;
    private boolean choseCard;
    /**
     * Set and cleared by the card field callbacks and read in chooseCard; volatile makes a write
     * from one thread visible to the others.
     */
    private volatile boolean spin;
    /**
     * start(n) stores n + 1, so start() gives 1 and each win calls start(count) to add one: 1,
     * then 2, then 3.
     */
    private int count;

    /**
     * Filled from the select-card reply and read in onShowCards, where any value above zero counts
     * as a win.
     */
    int lastDoubleWin;

    CardField cardField;

    private List doubleGameListeners = new ArrayList();

    private DoubleGameResponseListenerImpl doubleGameResponseListener = new DoubleGameResponseListenerImpl(this);

    ResponseListener responseListener;

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void setCardField(CardField cardField) {
        this.cardField = cardField;
    }

    public void addDoubleGameListener(DoubleGameListener... listeners) {
        Collections.addAll(doubleGameListeners, listeners);
    }

    public int getCount() {
        return count;
    }

    public int getLastDoubleWin() {
        return lastDoubleWin;
    }

    public void start() {
        start(0);
    }

    public void start(int count) {
        // For example, after one win count is 2, so start(2) makes it 3 before onStartDoubleGame
        // fires.
        this.count = (count + 1);
        for(int i = 0; i < doubleGameListeners.size(); i++)
            ((DoubleGameListener) doubleGameListeners.get(i)).onStartDoubleGame();
    }

    public void playDoubleGame() {
        // Clears the pick lock from the previous round and arms onShowCards to report this round's
        // result.
        choseCard = false;
        active = true;
        cardField.hideCards();

        SlotDoubleGameRequest slotDoubleGameRequest = new SlotDoubleGameRequest();
        slotDoubleGameRequest.setPlayDoubleGame(true);
        // Listeners below are told the round started as soon as addRequest returns, not when this
        // reply arrives.
        ServerRequestProcessor.get().addRequest(new Request(SlotDoubleGameRequest.class, slotDoubleGameRequest),
                SlotDoubleGameResponse.class, new com.obvovia.np.client.ResponseListener<SlotDoubleGameResponse>() {
                    @Override
                    public void onResponse(SlotDoubleGameResponse response) {
                        // only the first card is shown open
                        boolean[] open = new boolean[5];
                        open[0] = true;
                        // Slots the reply does not fill stay -1.
                        int[] codes = new int[] { -1, -1, -1, -1, -1 };
                        for(int i = 0; i < response.getCards().size(); i++)
                            codes[i] = response.getCards().get(i);
                        cardField.setCards(codes, open);
                        // Only card 0 is revealed; the rest stay hidden until a pick is made.
                        cardField.showCard(0);
                    }
                });
        for(int i = 0; i < doubleGameListeners.size(); i++)
            ((DoubleGameListener) doubleGameListeners.get(i)).onStartPlayDoubleGame();
    }

    public void cancelDoubleGame() {
        // With active false, a later onShowCards reports neither a win nor a loss; the server
        // reply is ignored.
        active = false;
        SlotDoubleGameRequest slotDoubleGameRequest = new SlotDoubleGameRequest();
        slotDoubleGameRequest.setPlayDoubleGame(false);
        ServerRequestProcessor.get().addRequest(new Request(SlotDoubleGameRequest.class, slotDoubleGameRequest),
                SlotDoubleGameResponse.class, new com.obvovia.np.client.ResponseListener<SlotDoubleGameResponse>() {
                    @Override
                    public void onResponse(SlotDoubleGameResponse o) {

                    }
                });
        for(int i = 0; i < doubleGameListeners.size(); i++)
            ((DoubleGameListener) doubleGameListeners.get(i)).onCancelDoubleGame();
    }

    public void chooseCard(final int index) {
        // Allows one pick per round and none while the cards are rotating.
        if(!choseCard && !spin) {
            cardField.showCardsIfNotHold();
            choseCard = true;
            SlotDoubleGameSelectCardRequest request = new SlotDoubleGameSelectCardRequest();
            // The index is sent as a byte.
            request.setCard((byte) index);
            ServerRequestProcessor.get().addRequest(new Request(request.getClass(), request),
                    SlotDoubleGameSelectCardResponse.class, new com.obvovia.np.client.ResponseListener<SlotDoubleGameSelectCardResponse>() {
                        @Override
                        public void onResponse(SlotDoubleGameSelectCardResponse response) {
                            Log.i("S2W", "" + response);
                            int[] codes = new int[response.getCards().size()];
                            for (int i = 0; i < codes.length; i++)
                                codes[i] = response.getCards().get(i);
                            boolean[] open = new boolean[codes.length];
                            // Only the card index the server names in the reply is marked open.
                            open[response.getCard()] = true;
                            cardField.setCards(codes, open);
                            // Card 0 was already shown by playDoubleGame, so only cards 1 to 4 are
                            // revealed here.
                            for (int i = 1; i < 5; i++)
                                cardField.showCard(i);
                            // Kept for onShowCards, which decides win or loss once the cards
                            // finish showing.
                            lastDoubleWin = response.getWinCredits();
                            Main.getSlotGame().setMoney(response.getCurrentMoneyBalance());
                            Main.getSlotGame().setRemainingCredits(response.getRemainingCredits());
                        }
                    });
        }
    }

    @Override
    public void onShowCards() {
        // Rotation is over whichever branch runs, so picks are unblocked again.
        spin = false;
        if(active) {
            if (lastDoubleWin > 0) {
                // On a win the counter rises and onStartDoubleGame fires before onWinDoubleGame.
                // On a loss the count is left as it is.
                start(count);
                for (int i = 0; i < doubleGameListeners.size(); i++)
                    ((DoubleGameListener) doubleGameListeners.get(i)).onWinDoubleGame(lastDoubleWin);
            } else {
                for (int i = 0; i < doubleGameListeners.size(); i++)
                    ((DoubleGameListener) doubleGameListeners.get(i)).onLoseDoubleGame();
            }
            // Cleared after reporting, so a repeated onShowCards does not report the same round
            // twice.
            active = false;
        }
    }

    @Override
    public void onStartRotationCards() {
        spin = true;
    }

}
