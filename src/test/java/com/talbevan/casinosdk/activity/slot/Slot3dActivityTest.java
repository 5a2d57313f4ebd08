/*
 * Each test resets and initialises the shared ServerRequestProcessor, then lets Robolectric
 * create, start and resume the activity. The test then drives the activity by hand. It changes
 * screens by calling what a server answer would trigger. It moves the activity through lifecycle
 * steps on the controller and checks the wake lock the activity holds after each step.
 */
package com.talbevan.casinosdk.activity.slot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.PowerManager;

import com.talbevan.casinosdk.Main;
import com.talbevan.casinosdk.activity.screen.DownloadScreen;
import com.talbevan.casinosdk.activity.screen.EnterScreen;
import com.talbevan.casinosdk.activity.screen.ExitScreen;
import com.talbevan.casinosdk.activity.screen.SlotScreen;
import com.talbevan.casinosdk.games.SlotGame;
import com.talbevan.casinosdk.games.slot.Wheel;
import com.talbevan.casinosdk.net.ServerRequestProcessor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * The casino activity on the host shadows, with the app of the manifest and no NP server (requests
 * only queue): its surface content reaches gameCreate, and the screens follow one another as the
 * answers would make them.
 */
@RunWith(RobolectricTestRunner.class)
public class Slot3dActivityTest {

    @After
    public void clearProcessor() {
        // The processor is static shared state, so clearing it after each test keeps requests
        // queued here out of the next test.
        ServerRequestProcessor.clear();
    }

    @Test
    public void screensFromDownloadToSlotAndOut() {
        // As Casino.start does before the activity starts.
        ServerRequestProcessor.clear();
        ServerRequestProcessor.get().initialize();
        ActivityController<Slot3dActivity> controller = Robolectric.buildActivity(Slot3dActivity.class).setup();
        Slot3dActivity activity = controller.get();

        // Setup leaves the activity registered with Main. With no server, the download finish is
        // called directly to leave the DownloadScreen.
        assertSame(activity, Main.get().getGameActivity());
        ((DownloadScreen) activity.getCurrentScreen()).onFinishDownload();
        assertTrue(activity.getCurrentScreen() instanceof EnterScreen);

        // What the enter button and SlotGame.startGame do with an enter answer: five drums
        // holding symbols 0..29.
        SlotGame game = Main.getSlotGame();
        game.setSubGameId(4);
        Wheel[] wheels = new Wheel[5];
        // Symbol j sits at index j of every wheel, and wheel i is stopped at position i, so each
        // row's expected symbols follow from i alone.
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new Wheel(30);
            for (int j = 0; j < 30; j++) {
                wheels[i].getSymbolIds()[j] = j;
            }
            wheels[i].setPosition(i);
        }
        game.setWheels(wheels);
        game.setMaxStake(5);
        game.setLinesCount(21);
        game.setCredits(100);
        activity.changeScreen(new SlotScreen(activity));

        // Rows show the symbols before, at and after each wheel's position.
        SlotScreen slot = (SlotScreen) activity.getCurrentScreen();
        for (int i = 0; i < wheels.length; i++) {
            int[] rows = new int[3];
            for (int r = 0; r < 3; r++) {
                rows[r] = slot.getSlotRect2d().getSymbolRect2d(i, r).getSymbolId();
            }
            // For wheel 0 at position 0 the row above wraps to index 29, hence the modulo; wheel 4
            // shows 3, 4, 5.
            assertArrayEquals(new int[]{(i + 29) % 30, i, i + 1}, rows);
        }

        // The first back press moves to the ExitScreen and the second finishes the activity. The
        // controller then runs the rest of the lifecycle so no live activity is left behind.
        activity.onBackPressed();
        assertTrue(activity.getCurrentScreen() instanceof ExitScreen);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void theScreenIsKeptOnOnlyWhileTheCasinoIsShown() {
        ServerRequestProcessor.clear();
        ServerRequestProcessor.get().initialize();
        ActivityController<Slot3dActivity> controller = Robolectric.buildActivity(Slot3dActivity.class).setup();
        // The latest wake lock is the one the activity took during setup.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());

        // The lock is released on pause and stop, taken again on restart and resume, and released
        // for good on destroy.
        controller.pause().stop();
        assertFalse("held in the background", lock.isHeld());
        controller.restart().resume();
        assertTrue(lock.isHeld());
        controller.pause().stop().destroy();
        assertFalse(lock.isHeld());
    }
}
