/*
 * Runs one slot machine session against the server: startGame sends an enter request and, when the
 * answer arrives, builds the wheels, limits and balances and opens the slot screen. spin takes the
 * stake from local credits, notifies listeners and sends a spin request, whose answer is decoded
 * and applied to wheels, win and credits. The stake is lines times coins, recomputed and broadcast
 * whenever either changes. The double-up callbacks use the last win as the stake and credit any
 * double-up win. setSlotScreen must be called before spin or extraStop, and wheels must exist
 * before a spin answer is applied.
 */
package com.talbevan.casinosdk.games;

import android.content.Context;
import android.util.Log;

import com.obvovia.np.client.Request;
import com.talbevan.casinosdk.CasinoListener;
import com.talbevan.casinosdk.activity.AbstractGameActivity;
import com.talbevan.casinosdk.activity.games.component.doublegame.DoubleGameListener;
import com.talbevan.casinosdk.activity.screen.SlotScreen;
import com.talbevan.casinosdk.games.slot.Wheel;
import com.talbevan.casinosdk.net.ResponseListener;
import com.talbevan.casinosdk.net.ServerRequestProcessor;
import com.talbevan.casinosdk.net.command.slot.SlotEnterRequest;
import com.talbevan.casinosdk.net.command.slot.SlotEnterResponse;
import com.talbevan.casinosdk.net.command.slot.SlotSpinRequest;
import com.talbevan.casinosdk.net.command.slot.SlotSpinResponse;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SlotGame extends Game implements DoubleGameListener {
    /**
     * Starts true but is replaced by the server's flag in startGame.
     */
    private boolean possibleDoubleGame = true;

    /**
     * Copy-on-write list, so registration from another thread can overlap with notification;
     * removeGameListener drops every occurrence of each given listener, including one added twice.
     */
    private List<SlotGameListener> slotGameListeners = new CopyOnWriteArrayList<SlotGameListener>();
    private CasinoListener balanceListener;
    private SlotScreen slotScreen;
    private Wheel[] wheels;
    private ResponseListener responseListener;
    /**
     * Largest selectable line count, taken from the enter answer's max bet count;
     * currentLinesCount holds the player's current choice.
     */
    private int linesCount;
    private int currentLinesCount;
    private int maxStake;
    /**
     * Equals currentLinesCount times currentCoinCount once updateBet has run; this amount is
     * deducted from credits on each spin.
     */
    private int currentStake;
    private int currentCoinCount;
    /**
     * lastWin keeps the most recent non-zero win and is the double-up stake; win is the latest
     * spin result, which may be zero.
     */
    private int lastWin;
    private int win;
    /**
     * Filled from a decoded spin answer: winLines gets each record's leading byte and lightSymbols
     * its one- or two-byte id.
     */
    private int[] winLines;
    private int[] lightSymbols;

    private boolean serverSpinResponse;

    public SlotGame() {
        super((byte) 2);
    }

    public void addGameListener(SlotGameListener... listener) {
        Collections.addAll(slotGameListeners, listener);
    }

    public void removeGameListener(SlotGameListener... listener) {
        slotGameListeners.removeAll(Arrays.asList(listener));
    }

    /**
     * Coins are set before lines, so on a fresh game listeners first get onChangeBet with stake 0
     * (0 lines times 1 coin), then onChangeLinesCount and onChangeBet with stake 1.
     */
    public void initialize() {
        changeCoinCount(1);
        changeLinesCount(1);
    }



    public boolean isPossibleDoubleGame() {
        return possibleDoubleGame;
    }

    public void setPossibleDoubleGame(boolean possibleDoubleGame) {
        this.possibleDoubleGame = possibleDoubleGame;
    }

    public void setSlotScreen(SlotScreen slotScreen) {
        this.slotScreen = slotScreen;
    }

    public Wheel[] getWheels() {
        return wheels;
    }

    public void setWheels(Wheel[] wheels) {
        this.wheels = wheels;
    }

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public int getLinesCount() {
        return linesCount;
    }

    public void setLinesCount(int linesCount) {
        this.linesCount = linesCount;
    }

    public int getCurrentLinesCount() {
        return currentLinesCount;
    }

    public void setCurrentLinesCount(int currentLinesCount) {
        this.currentLinesCount = currentLinesCount;
    }

    public int getCurrentStake() {
        return currentStake;
    }

    public void setCurrentStake(int currentStake) {
        this.currentStake = currentStake;
    }

    public int getMaxStake() {
        return maxStake;
    }

    public void setMaxStake(int maxStake) {
        this.maxStake = maxStake;
    }

    public boolean isServerSpinResponse() {
        return serverSpinResponse;
    }

    public void setServerSpinResponse(boolean serverSpinResponse) {
        this.serverSpinResponse = serverSpinResponse;
    }

    public int[] getWinLines() {
        return winLines;
    }

    public void setWinLines(int[] winLines) {
        this.winLines = winLines;
    }

    public int[] getLightSymbols() {
        return lightSymbols;
    }

    public void setLightSymbols(int[] lightSymbols) {
        this.lightSymbols = lightSymbols;
    }

    public int getLastWin() {
        return lastWin;
    }

    public void setLastWin(int lastWin) {
        this.lastWin = lastWin;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }


    public int calcCurrentBet() {
        return currentStake;
    }

    /**
     * The cap is limited by credits: a maxStake of 100 with 40 credits gives 40.
     */
    public int calcMaxStake() {
        return maxStake < getCredits() ? maxStake : getCredits();
    }

    @Override
    @Deprecated
    public int getMachineDrawableId() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void startGame(final AbstractGameActivity activity) {
        SlotEnterRequest request = new SlotEnterRequest();
        ServerRequestProcessor.get().addRequest(new Request(request.getClass(), request), SlotEnterResponse.class, new com.obvovia.np.client.ResponseListener<SlotEnterResponse>() {
            public void onResponse(SlotEnterResponse response) {
                // The enter answer carries one drum per wheel, each a list of symbol ids; every
                // drum is copied into a Wheel sized to its symbol count.
                Wheel[] wheels = new Wheel[response.getDrums().size()];

                for (int i = 0; i < response.getDrums().size(); i++) {
                    Wheel wh = new Wheel(response.getDrums().get(i).getSymbolId().size());
                    wheels[i] = wh;
                    for (int j = 0; j < response.getDrums().get(i).getSymbolId().size(); j++) {
                        wh.getSymbolIds()[j] = response.getDrums().get(i).getSymbolId().get(j);
                    }
                }
                // Every wheel starts at position 0 until a spin answer moves it.
                for (int i = 0; i < response.getDrums().size(); i++) {
                    wheels[i].setPosition(0);
                }
                // Stake and line count are set to 1 directly, bypassing updateBet, so the coin
                // count stays as it was and no bet listeners are notified.
                setCurrentStake(1);
                setCurrentLinesCount(1);
                setWheels(wheels);
                setMaxStake(response.getMaxBet());
                setPossibleDoubleGame(response.isDoubleGame());
                setLinesCount(response.getMaxCountBet());
                // Credits and money come from separate server balances; later spins change credits
                // locally, while money changes only from server answers.
                setCredits(response.getCurrentCreditBalance());
                setMoney(response.getCurrentMoneyBalance());
                setRemainingCredits(response.getRemainingCredits());

                // The screen switch comes last, after wheels, limits and balances are in place.
                activity.changeScreen(new SlotScreen(activity));

            }
        });
    }

    @Override
    @Deprecated
    public void machineStat(Context context) {
    }


    @Override
    public void machineHelp(Context context) {
    }


    public void changeLinesCount(int linesCount) {
        currentLinesCount = linesCount;
        // Listeners get the new line count before updateBet broadcasts the new stake.
        onChangeLinesCount();
        updateBet();
    }

    public void changeCoinCount(int coins) {
        currentCoinCount = coins;
        updateBet();
    }

    public int getCurrentCoinCount() {
        return currentCoinCount;
    }

    private void updateBet() {
        // For example, 5 lines and 3 coins give a stake of 15.
        currentStake = currentLinesCount * currentCoinCount;
        onChangeBet();
    }

    private void onChangeBet() {
        for (int i = 0; i < slotGameListeners.size(); i++) {
            slotGameListeners.get(i).onChangeBet(currentStake, currentCoinCount, currentLinesCount);
        }
    }

    private void onChangeLinesCount() {
        for (int i = 0; i < slotGameListeners.size(); i++) {
            slotGameListeners.get(i).onChangeLinesCount(currentLinesCount);
        }
    }

    public void spin() {
        int bet = getCurrentStake();
        // The check uses local credits, which drop before the request is sent, so a second spin
        // before the answer sees the reduced balance.
        if (bet > getCredits()) {
            Log.w("S2W", "Not enough money");
            // Shows the not-enough-money notice and sets its auto-hide time to 3000; slotScreen
            // must already be set, or this throws NullPointerException.
            slotScreen.getNotEnoughMoneyGameResult().show();
            slotScreen.getNotEnoughMoneyGameResult().setAutoHideTime(3000);
        } else {
            // The whole stake leaves credits before the server answers; decMoney succeeds here
            // because bet is no larger than credits.
            decMoney(bet);
            onSpin();
            SlotSpinRequest request = new SlotSpinRequest();
            // The server gets the coin and line counts separately rather than the product deducted
            // locally: 3 coins on 5 lines sends 3 and 5, while 15 was deducted.
            request.setBet(getCurrentCoinCount());
            request.setBetCount(getCurrentLinesCount());
            ServerRequestProcessor.get().addRequest(new Request(request.getClass(), request), SlotSpinResponse.class, new com.obvovia.np.client.ResponseListener<SlotSpinResponse>() {
                @Override
                public void onResponse(SlotSpinResponse slotSpinResponse) {
                    onSpinResponse(slotSpinResponse);
                }
            });

        }
    }

    /**
     * Decodes a spin answer: wheel positions, then playedLines = [n, n records of line byte, mask
     * (one byte, two after 0xFF), four-byte big-endian win].
     */
    final void onSpinResponse(SlotSpinResponse slotSpinResponse) {
        Log.i("S2W", "" + slotSpinResponse);
        // The first byte is the record count; it is read as a signed byte, so it must lie between
        // 0 and 127.
        byte linesCount = slotSpinResponse.getPlayedLines().get(0);

        int wins[] = new int[linesCount];
        int winsIds[] = new int[linesCount];
        int winsLenght[] = new int[linesCount];
        int winSum = 0;

        // per line: one byte, then a one-byte id (two bytes after 0xFF), then a four-byte big-endian win
        int k = 1;
        // Example: [1, 3, 7, 0, 0, 1, 44] holds one record with line byte 3, id 7 and win 300, so
        // winSum is 300; a leading 0xFF instead would read a two-byte id such as 1, 2 = 258 and
        // make the record seven bytes long.
        for (int i = 0; i < linesCount; i++) {
            wins[i] = (slotSpinResponse.getPlayedLines().get(k++) & 0xFF);
            if (wins[i] == 0xFF || wins[i] == -1) {
                winsIds[i] = (((slotSpinResponse.getPlayedLines().get(k++) & 0xFF) << 8) | (slotSpinResponse.getPlayedLines().get(k++) & 0xFF));
            } else {
                winsIds[i] = (slotSpinResponse.getPlayedLines().get(k++) & 0xFF);
            }
            int win1[] = new int[4];
            win1[0] = (slotSpinResponse.getPlayedLines().get(k++) & 0xFF) << 24;
            win1[1] = (slotSpinResponse.getPlayedLines().get(k++) & 0xFF) << 16;
            win1[2] = (slotSpinResponse.getPlayedLines().get(k++) & 0xFF) << 8;
            win1[3] = slotSpinResponse.getPlayedLines().get(k++) & 0xFF;

            // Big-endian: bytes 0, 0, 1, 44 shift to 0, 0, 256 and 44, which combine to 300.
            int win = win1[0] | win1[1] | win1[2] | win1[3];
            winsLenght[i] = win;

            System.out.println(" win - wins " + Arrays.toString(win1));
            winSum += win;
        }
        System.out.println("winSum = " + winSum);

        // Positions are copied in order and may number no more than the wheels, because the
        // overload below indexes wheels by them.
        int ol[] = new int[slotSpinResponse.getCurrentPosition().size()];
        for (int i = 0; i < ol.length; i++) {
            ol[i] = slotSpinResponse.getCurrentPosition().get(i);
        }

        // Only money and remaining credits come from the server here; credits are adjusted locally
        // by incMoney in the overload below.
        setMoney(slotSpinResponse.getCurrentMoneyBalance());
        setRemainingCredits(slotSpinResponse.getRemainingCredits());

        // Line bytes go on as winLines, ids as lightSymbols, and only the summed win as the win
        // amount.
        onSpinResponse(ol, wins, winsIds, winSum);
    }

    private void onSpin() {
        for (int i = 0; i < slotGameListeners.size(); i++) {
            slotGameListeners.get(i).onSpin();
        }
    }


    final void onSpinResponse(int[] positions, int[] winLines, int[] lightSymbols, int win) {
        Log.i("S2W", "SlotGame.onSpinResponse: " +
                " positions " + Arrays.toString(positions) +
                " lines " + Arrays.toString(winLines) +
                " light " + Arrays.toString(lightSymbols) +
                " win " + win);

        // Each position is applied to the wheel at the same index; wheels must already exist from
        // startGame or setWheels.
        for (int i = 0; i < positions.length; i++) {
            wheels[i].setPosition(positions[i]);
        }

        setWin(win);
        // A zero win leaves lastWin at the previous non-zero win, which remains the double-up
        // stake.
        if (win > 0) {
            setLastWin(win);
        }
        // Called even for a zero win, so the game listener receives onChangeMoney with a change of
        // 0.
        incMoney(win);
        setWinLines(winLines);
        setLightSymbols(lightSymbols);

        // Listeners are told last, once wheels, win, lines and light data already hold the new
        // values.
        for (int i = 0; i < slotGameListeners.size(); i++) {
            slotGameListeners.get(i).onSpinResult(positions, winLines, win);
        }
    }

    public void extraStop() {
        // Needs slotScreen set; the screen's slot rect performs the actual stop.
        slotScreen.getSlotRect2d().extraStop();
    }

    @Override
    public void onStartDoubleGame() {
    }

    @Override
    public void onStartPlayDoubleGame() {
        // The double-up stake is the last win; if credits are below it, decMoney leaves them
        // unchanged.
        decMoney(getLastWin());
    }

    @Override
    public void onCancelDoubleGame() {
    }

    @Override
    public void onWinDoubleGame(int win) {
        // A double-up win replaces both lastWin and win and is credited, so the next double-up
        // stakes the new amount: a lastWin of 50 doubled to 100 credits 100, and the next round
        // stakes 100.
        setLastWin(win);
        setWin(win);
        incMoney(win);
    }

    @Override
    public void onLoseDoubleGame() {
    }
}
