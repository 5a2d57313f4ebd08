/*
 * Battle activity for the guided tutorial. It switches tutorial mode on, dims panels and chat, and
 * advances TutorialStepImpl messages on game events: the first speed change, the first shot, a
 * touch at message 4, the first response with drowning objects, and coming close to an inactive
 * ship at message 5. Three TutorialArrow markers are shown and hidden as these stages change.
 * Shots reach the base class only once the drowning stage has begun.
 */
package com.talbevan.piratesfight.client;

import android.content.Context;
import android.view.View;

import com.rensabex.glsettings.GLSettings;
import com.talbevan.b.scene.BattleShip;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.bean.game.IGameResponse;
import com.talbevan.piratesfight.client.gui.GuiConstants;
import com.talbevan.piratesfight.client.gui.TutorialArrow;
import com.talbevan.piratesfight.client.net.PrefsStore;

import java.util.List;

public class TutorialActivity3D extends Activity3D {
    protected boolean drowningActive = false;
    /**
     * Cleared when drowning objects first arrive; while true, onShoot never passes the shot to the
     * base class.
     */
    protected boolean stageReady = true;
    /**
     * While true, processUpdate skips the base update; this class never sets it to false.
     */
    protected boolean updatesPaused = true;
    /**
     * Touches reach the base handler only while this is false; this class leaves it true.
     */
    protected boolean touchEnabled = true;
    /**
     * Lets the drowning-stage branch in onShoot run once.
     */
    protected boolean stageFinished = true;
    /**
     * Makes the drowning stage start only on the first response that carries drowning objects.
     */
    protected boolean drowningHandled = false;
    /**
     * Set once the proximity message is shown, which ends the distance checks.
     */
    private boolean proximityTriggered = false;
    private TutorialArrow topPanel;
    private TutorialArrow midPanel;
    private TutorialArrow lowPanel;

    @Override
    public GameRequest buildRequest(IGameResponse response, boolean firstTime) {
        return processResponse((GameResponse) response, firstTime);
    }

    @Override
    public void initGame() {
        // preferences is opened here only if it is still null.
        if (preferences == null) {
            preferences = PrefsStore.initPrefs(getSharedPreferences("user_preference", Context.MODE_PRIVATE));
        }
        // Records NONE as the first location when none is stored yet.
        if (preferences.getString("firstLocation", null) == null) {
            PrefsStore.putValue("firstLocation", PvPPhase.NONE.name());
        }
        tutorialStep = new TutorialStepImpl(this, this);
        clickStep = new TutorialClickStep(this, this);
        super.initGame();
        tutorialActive = true;
        // Chat is disabled and dimmed for the tutorial when the panel exists.
        if (chatPanel != null) {
            chatPanel.setEnabled(false);
            chatPanel.setColorMul(GuiConstants.colorWhiteHalf);
        }
    }

    @Override
    protected void finishBattle() {
        super.finishBattle();
    }

    @Override
    public void resumeGame() {
        super.resumeGame();
    }

    @Override
    protected void createGui() {
        super.createGui();
        speedPanel.setColorMul(GuiConstants.colorWhiteHalf);
        steeringPanel.setColorMul(GuiConstants.colorWhiteHalf);
        shipPanel.setColorMul(GuiConstants.colorWhiteHalf);
        // The top arrow's coordinates are offset from the GL height and the other two use fixed
        // values; only the top arrow starts visible.
        midPanel = new TutorialArrow(guiRoot, 0, 0, -0.56f, 90, -0.56f, -0.4f, 0, 0.01f);
        lowPanel = new TutorialArrow(guiRoot, -0.4f, 0, -0.4f, 90, -0.4f, -0.28f, 0, 0.01f);
        topPanel = new TutorialArrow(guiRoot,
                GLSettings.getGLHeight() - 0.4f, 0,
                GLSettings.getGLHeight() - 0.4f, 0,
                GLSettings.getGLHeight() - 0.48000002f, GLSettings.getGLHeight() - 0.4f, -0.01f, 0.01f);
        topPanel.show();
    }

    @Override
    protected void updateGui() {
        super.updateGui();
        topPanel.update();
        midPanel.update();
        lowPanel.update();
    }

    @Override
    public GameRequest processResponse(GameResponse gameResponse, boolean gotoLocation) {
        GameRequest request = super.processResponse(gameResponse, gotoLocation);
        // On the first response with drowning objects, steering is highlighted, the status icon
        // dimmed, and the pointer moves from the top arrow to the middle one.
        if (gameResponse.getGameDrowningObjects() != null) {
            if (!drowningHandled) {
                drowningHandled = true;
                stageReady = false;
                steeringPanel.setColorMul(GuiConstants.colorWhite);
                drowningActive = true;
                statusIcon.setColorMul(GuiConstants.colorWhiteHalf);
                topPanel.hide();
                midPanel.show();
                tutorialStep.showNextMessage();
            }
        }
        if (!proximityTriggered) {
            List<BattleShip> ships = getWorld().getObjects();
            for (int i = 0; i < ships.size(); i++) {
                BattleShip battleShip = ships.get(i);
                // Only inactive ships count, and only while message 5 is current.
                if (!battleShip.isActive() && tutorialStep.getMessageIndex() == 5) {
                    float v = playerShip.getPositionVector().sqrDistTo(battleShip.getPositionVector());
                    // sqrDistTo gives a squared distance, so 350 is roughly 18.7 units of actual
                    // distance.
                    if (v < 350f) {
                        tutorialStep.showNextMessage();
                        proximityTriggered = true;
                        // Returns at once so the message advances once even if several ships are
                        // close.
                        return request;
                    }
                }
            }
        }
        return request;
    }

    @Override
    protected void handleTouch(float xPos, float yPos, int touchCount, boolean actionMove) {
        // Any touch at message 4 moves on to the next message, whether or not the touch is passed
        // on.
        if (tutorialStep.getMessageIndex() == 4) {
            tutorialStep.showNextMessage();
        }
        if (!touchEnabled) {
            super.handleTouch(xPos, yPos, touchCount, actionMove);
        }
    }

    @Override
    protected void onSpeedChanged() {
        // The first speed change moves past message 0; the change itself still goes to the base
        // class.
        if (tutorialStep.getMessageIndex() == 0) {
            tutorialStep.showNextMessage();
        }
        super.onSpeedChanged();
    }

    @Override
    protected void onShoot() {
        if (tutorialStep.getMessageIndex() == 1) {
            tutorialStep.showNextMessage();
        }
        // Having a target selected ends the drowning highlight: the low arrow hides and the battle
        // icon is restored.
        if (targetSelected) {
            lowPanel.hide();
            drowningActive = false;
            battleIcon.setColorMul(GuiConstants.colorWhite);
        }
        if (!stageReady) {
            // The first shot in the drowning stage moves past any shown message, swaps the middle
            // arrow for the low one and shows the next message.
            if (stageFinished) {
                if (tutorialStep.isMessageShown()) {
                    tutorialStep.showNextMessage();
                }
                midPanel.hide();
                lowPanel.show();
                stageFinished = false;
                tutorialStep.showNextMessage();
            }
            super.onShoot();
        }
    }

    @Override
    public void processUpdate() {
        if (!updatesPaused) {
            super.processUpdate();
        }
    }

    public void tutorialClick(View view) {

    }


}
