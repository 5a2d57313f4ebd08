/*
 * Eagerly built singleton that owns the one SlotGame and records the current game id and the
 * activity showing it. The current id starts as the slot game's id. The activity field is
 * volatile, so a value set on one thread is seen by others.
 */
package com.talbevan.casinosdk;

import com.talbevan.casinosdk.activity.AbstractGameActivity;
import com.talbevan.casinosdk.games.Game;
import com.talbevan.casinosdk.games.SlotGame;

import java.util.Random;

/**
 * Process-wide casino model: the slot game and the activity that shows it.
 */
public class Main {

    /**
     * One Random shared by the whole process.
     */
    public static final Random RANDOM = new Random();

    /**
     * Built during class initialization, so get() never returns null and takes no lock.
     */
    private static final Main INSTANCE = new Main();

    private final SlotGame slotGame = new SlotGame();

    private volatile AbstractGameActivity gameActivity;

    /**
     * Written by setCurrentGame, but nothing here reads it back.
     */
    private byte currentGame;

    private Main() {
        currentGame = slotGame.getGameId();
    }

    public static Main get() {
        return INSTANCE;
    }

    public static SlotGame getSlotGame() {
        return INSTANCE.slotGame;
    }

    public AbstractGameActivity getGameActivity() {
        return gameActivity;
    }

    public void setGameActivity(AbstractGameActivity gameActivity) {
        this.gameActivity = gameActivity;
    }

    public void setCurrentGame(byte currentGame) {
        this.currentGame = currentGame;
    }

    /**
     * Only the slot game exists; other ids give null.
     */
    public Game getGame(byte gameId) {
        return gameId == slotGame.getGameId() ? slotGame : null;
    }
}
