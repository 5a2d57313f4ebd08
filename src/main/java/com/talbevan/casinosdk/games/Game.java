/*
 * Holds balance and session state shared by every game type: a credit count moved by incMoney and
 * decMoney, money and remaining-credit values set from outside, room and machine lists, and a
 * listener for credit changes. Subclasses supply starting, statistics, help and the machine
 * drawable. Each credit change is logged and, when a listener is set, forwarded with the signed
 * change and the new total.
 */
package com.talbevan.casinosdk.games;

import android.content.Context;
import android.util.Log;

import com.talbevan.casinosdk.activity.AbstractGameActivity;

import java.util.List;

public abstract class Game {
    private byte gameId;
    private int subGameId;
    private int roomId;
    private int credits;
    private int money;
    private int remainingCredits;
    private List rooms;
    private List machines;
    private GameListener gameListener;

    protected Game(byte gameId) {
        this.gameId = gameId;
    }

    public byte getGameId() {
        return gameId;
    }

    public int getSubGameId() {
        return subGameId;
    }

    public void setSubGameId(int subGameId) {
        this.subGameId = subGameId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getRemainingCredits() {
        return remainingCredits;
    }

    public void setRemainingCredits(int remainingCredits) {
        this.remainingCredits = remainingCredits;
    }

    public List getRooms() {
        return rooms;
    }

    public void setRooms(List rooms) {
        this.rooms = rooms;
    }

    public List getMachines() {
        return machines;
    }

    public void setMachines(List machines) {
        this.machines = machines;
    }

    public void setGameListener(GameListener gameListener) {
        this.gameListener = gameListener;
    }

    /**
     * Adds i to credits, not to money, with no upper limit check; a negative i lowers credits.
     */
    public void incMoney(int i) {
        credits += i;
        onChangeMoney(i, credits);
        logMoney("incMoney " + i);
    }

    /**
     * Returns the would-be balance: with credits 5 and i 8 it returns -3, leaves credits unchanged
     * and calls no listener, though the attempt is still logged; with credits 8 and i 5 it leaves
     * 3 and reports a change of -5.
     */
    public int decMoney(int i) {
        int result = credits - i;
        if (result >= 0) {
            credits = result;
            onChangeMoney(-i, credits);
        }
        logMoney("decMoney " + i);
        return result;
    }

    private void onChangeMoney(int change, int current) {
        Log.i("S2W", "Game.onChangeMoney  change=" + change + " current=" + current);
        // The listener is optional; without one, the change is only logged.
        if (gameListener != null) {
            gameListener.onChangeMoney(change, current);
        }
    }

    public void logMoney(String tag) {
        Log.i("S2W", String.format("%s credits=%s", tag, credits));
    }

    public abstract void startGame(AbstractGameActivity currentStartActivity);

    public abstract void machineStat(Context context);

    public abstract void machineHelp(Context context);

    public abstract int getMachineDrawableId();

    public void clear() {
    }
}
