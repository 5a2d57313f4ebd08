package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.talbevan.host.Start;
import com.talbevan.piratesfight.client.gui.Widget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job (the tutorial battle) from the app's start, against the stand-in game server. Kept apart from
 * BattleJobsTest: after those battles in the same sandbox its first message did not show (see the report).
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialJobsTest {

	@Before
	public void freshInstall() {
		StartJobsTest.clear();
	}

	@After
	public void leaveTheBattle() {
		BattleJobsTest.finishCurrentBattle();
	}

	/** Waits until the tutorial's cloud shows this hint's title. */
	static boolean hint(TutorialModeTankAct3D tutorial, String title) {
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (!title.equals(BattleJobsTest.shownText(tutorial.tutorialStep, "titleView")) && System.currentTimeMillis() < end) {
			Start.step();
		}
		return title.equals(BattleJobsTest.shownText(tutorial.tutorialStep, "titleView"));
	}

	/** Fires the ship's volleys (a finger's taps on the fire button) until the tutorial's cloud shows this hint's title. */
	static boolean volleysUntil(TutorialModeTankAct3D tutorial, String title) {
		long end = System.currentTimeMillis() + 2 * Start.WAIT_MS;
		while (!title.equals(BattleJobsTest.shownText(tutorial.tutorialStep, "titleView")) && System.currentTimeMillis() < end) {
			BattleJobsTest.tap(tutorial, tutorial.fireButton);
			Start.settle(500);
		}
		return title.equals(BattleJobsTest.shownText(tutorial.tutorialStep, "titleView"));
	}

	/** The stick a finger held ahead on the helm puts in the next request to the server; the finger lifts after. */
	static int helmAhead(TutorialModeTankAct3D tutorial) {
		int[] ahead = BattleJobsTest.at(tutorial, (Widget) tutorial.leftJoystick, 0f, 0.5f);
		BattleJobsTest.finger(tutorial, MotionEvent.ACTION_DOWN, ahead);
		int throttle = tutorial.leftZ;
		BattleJobsTest.finger(tutorial, MotionEvent.ACTION_UP, ahead);
		return throttle;
	}

	@Test
	public void newPlayersTutorialWalksItsStepsAsItsVolleysSinkTheTargets_unlockingTheControls_thenLeavesToTheMainTabs() throws Exception {
		StartActivity start = StartJobsTest.startScreen();
		Start.click(start.findViewById(R.id.buttonPlay));
		Activity3D next = BattleJobsTest.battle();
		assertTrue(String.valueOf(next), next instanceof TutorialModeTankAct3D);
		TutorialModeTankAct3D tutorial = (TutorialModeTankAct3D) next;
		assertTrue(BattleJobsTest.shipsIn(tutorial));

		assertTrue("first hint from the server", hint(tutorial, "Left target"));
		assertEquals("Fire at the target on your left.", BattleJobsTest.shownText(tutorial.tutorialStep, "messageView"));
		assertEquals("the helm is locked", 0, helmAhead(tutorial));
		BattleJobsTest.tap(tutorial, tutorial.selectButton);
		Start.settle(500); // the view zooms in over some frames
		assertFalse("the sight is locked", tutorial.cameraController.isScopeView());

		assertTrue("the server sails the ship abeam of the target", hint(tutorial, "In position"));
		assertTrue("the left target sinks", volleysUntil(tutorial, "Right target"));
		BattleJobsTest.tap(tutorial, tutorial.selectButton);
		Start.settle(500);
		assertTrue("the sight opens", tutorial.cameraController.isScopeView());
		assertTrue(tutorial.zoomLocked || tutorial.panLocked);
		assertEquals(0, helmAhead(tutorial));

		assertTrue(hint(tutorial, "In position"));
		assertTrue("the right target sinks: the tutorial's end", volleysUntil(tutorial, "Well done"));
		assertFalse(tutorial.zoomLocked || tutorial.panLocked || tutorial.controlsLocked);
		assertEquals("the helm is the player's", 1500, helmAhead(tutorial)); // half the stick's range: the finger is half way up

		BattleJobsTest.back(tutorial);
		Start.click(Start.find(R.id.yes));
		assertTrue("the first battle leaves to the main tabs", Start.waitForActivity() instanceof TabsMainActivity);
	}
}
