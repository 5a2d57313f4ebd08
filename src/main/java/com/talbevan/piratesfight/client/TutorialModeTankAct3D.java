/*
 * Tutorial battle activity in which the player destroys a left and a right target and then an old
 * schooner. Kill reports arrive as information messages in server responses. They set flags,
 * choose which TankTutorialStep message is shown and lift input locks step by step.
 * initBattleVectors ends the tutorial after the schooner kill or the first idle moment once both
 * targets are down. Each frame also re-shows hints based on the ship's exact position and kill
 * state, limited by lastHintTime.
 */
package com.talbevan.piratesfight.client;

import android.content.Context;

import com.talbevan.b.scene.BattleShip;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.bean.game.IGameResponse;
import com.talbevan.piratesfight.client.bean.game.InformationMessage;
import com.talbevan.piratesfight.client.gui.GuiConstants;
import com.talbevan.piratesfight.client.net.PrefsStore;

import java.util.Iterator;
import java.util.List;

public class TutorialModeTankAct3D extends Activity3D {

    /**
     * While true, every touch is dropped; initBattleVectors clears it.
     */
    protected boolean tutorialLocked = true;
    /**
     * Exact positions where hint 1 appears. They are compared with == against getX and getY2.
     */
    private static int leftTargetX = 310;
    private static int leftTargetY = 408;
    private static int rightTargetX = 1067;
    private static int rightTargetY = 414;
    /**
     * The kill flags are set from KILLED_* messages, and nothing in this class resets them.
     */
    private boolean leftTargetKilled;
    private boolean rightTargetKilled;
    private boolean oldSchoonerKilled;
    /**
     * Set on the first processed response where both targets are already down; it gates the
     * schooner and idle end steps.
     */
    private boolean allTargetsKilled;
    private boolean schoonerWarned;
    private boolean finalStepDone = false;
    private boolean introShown = false;
    /**
     * Tick of the last hint shown, used to space hints more than 500 ticks apart.
     */
    private long lastHintTime = 0;

    @Override
    public GameRequest buildRequest(IGameResponse response, boolean firstTime) {
        return processResponse((GameResponse) response, firstTime);
    }

    @Override
    public void initGame() {
        if (preferences == null) {
            preferences = PrefsStore.initPrefs(getSharedPreferences("user_preference", Context.MODE_PRIVATE));
        }
        if (preferences.getString("firstLocation", null) == null) {
            PrefsStore.putValue("firstLocation", PvPPhase.NONE.name());
        }
        tutorialStep = new TankTutorialStep(this, this);
        // only the fire button works at first: the steps unlock the sight, then the camera, then the helm
        inputBlocked = true;
        controlsLocked = true;
        sightLocked = true;
        zoomLocked = true;
        panLocked = true;
        super.initGame();
        tutorialActive = true;
    }

    @Override
    protected void updateHealth(float[] currentHp) {
        super.updateHealth(currentHp);
        // The intro message is shown on the first health update or the first passed-on touch,
        // whichever comes first.
        if (!introShown) {
            introShown = true;
            tutorialStep.showCurrentMessage();
        }
    }

    @Override
    protected void createGui() {
        super.createGui();
        speedPanel.setColorMul(GuiConstants.colorWhiteHalf);
    }

    private void processInformationMessages(GameResponse gameResponse) {
        List<InformationMessage> informationMessages = gameResponse.getInformationMessages();
        if (informationMessages != null) {
            Iterator<InformationMessage> iterator = informationMessages.iterator();
            while (iterator.hasNext()) {
                InformationMessage next = iterator.next();
                // Each recognised kill message sets its flag and is removed through the iterator;
                // other messages stay in the list.
                if ("KILLED_LEFT_TARGET".equals(next.getMessage())) {
                    leftTargetKilled = true;
                    iterator.remove();
                } else if ("KILLED_RIGHT_TARGET".equals(next.getMessage())) {
                    rightTargetKilled = true;
                    iterator.remove();
                } else if ("KILLED_OLD_SCHOONER".equals(next.getMessage())) {
                    oldSchoonerKilled = true;
                    iterator.remove();
                }
            }
            // Runs for every response with a message list, so the current hint is shown again each
            // time: message 0 before the left kill, 2 with the sight unlocked after it, and 3 with
            // sight, zoom and pan unlocked once both targets fall.
            if (!allTargetsKilled) {
                if (!leftTargetKilled) {
                    tutorialStep.showMessageAt(0);
                } else if (!rightTargetKilled) {
                    sightLocked = false;
                    tutorialStep.showMessageAt(2);
                } else {
                    allTargetsKilled = true;
                    sightLocked = false;
                    zoomLocked = false;
                    panLocked = false;
                    tutorialStep.showMessageAt(3);
                }
            } else {
                // The schooner step fires once, and only after both targets are down; a schooner
                // kill reported earlier is kept and handled on a later response.
                if (!schoonerWarned && oldSchoonerKilled) {
                    schoonerWarned = true;
                    tutorialStep.showMessageAt(4);
                    initBattleVectors();
                }
            }
        }
    }

    @Override
    public GameRequest processResponse(GameResponse gameResponse, boolean gotoLocation) {
        // Kill flags are updated before the base class processes the response.
        processInformationMessages(gameResponse);
        return super.processResponse(gameResponse, gotoLocation);
    }

    @Override
    protected void handleTouch(float xPos, float yPos, int touchCount, boolean actionMove) {
        // Until initBattleVectors unlocks the tutorial, touches are ignored completely, including
        // the intro trigger.
        if (!tutorialLocked) {
            super.handleTouch(xPos, yPos, touchCount, actionMove);
            if (!introShown) {
                introShown = true;
                tutorialStep.showCurrentMessage();
            }
        }
    }

    @Override
    public void onFrame(long tick, float delta) {
        super.onFrame(tick, delta);
        BattleShip ownShip = getPlayerShip();
        long now = tick;
        // With lastHintTime 1000, no hint shows here before tick 1501.
        if (ownShip != null && now - lastHintTime > 500) {
            // Position hints need an exact match, such as x 310 and y2 408 for the left target;
            // away from those spots, until the schooner is killed, the kill-order hint (0 or 2) is
            // repeated.
            if (!leftTargetKilled && ownShip.getX() == leftTargetX && ownShip.getY2() == leftTargetY) {
                lastHintTime = now;
                tutorialStep.showMessageAt(1);
            } else if (!rightTargetKilled && ownShip.getX() == rightTargetX && ownShip.getY2() == rightTargetY) {
                lastHintTime = now;
                tutorialStep.showMessageAt(1);
            } else if (!oldSchoonerKilled) {
                if (!leftTargetKilled) {
                    lastHintTime = now;
                    tutorialStep.showMessageAt(0);
                } else if (!rightTargetKilled) {
                    lastHintTime = now;
                    tutorialStep.showMessageAt(2);
                }
            }
        } else if (now - lastHintTime > 500 && now - lastHintTime < 1000) {
            if (!leftTargetKilled) {
                tutorialStep.showMessageAt(0);
            } else if (!rightTargetKilled) {
                tutorialStep.showMessageAt(2);
            }
        }
        // Once both targets are down, the first idle moment also ends the tutorial with message 4,
        // the same as the schooner kill.
        if (!finalStepDone && allTargetsKilled) {
            if (isPlayerIdle()) {
                finalStepDone = true;
                tutorialStep.showMessageAt(4);
                initBattleVectors();
            }
        }
    }

    /**
     * Re-enables touch and the helm, ends tutorial mode and restores the speed panel colour.
     */
    private void initBattleVectors() {
        // Sight, zoom and pan are left as they are, because both callers run only after both
        // targets fell, which already unlocked them.
        tutorialLocked = false;
        inputBlocked = false;
        controlsLocked = false;
        tutorialActive = false;
        speedPanel.setColorMul(GuiConstants.colorWhite);
    }

}
