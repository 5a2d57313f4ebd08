package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talbevan.host.Start;
import com.talbevan.piratesfight.client.gui.PointerInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job J40 (the tutorial battle) from the app's start, against the stand-in game server. Kept apart from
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

	/** Fires the ship's volleys (the fire button, as the user taps it) until the tutorial's cloud shows this hint's title. */
	static boolean volleysUntil(TutorialModeTankAct3D tutorial, String title) {
		long end = System.currentTimeMillis() + 2 * Start.WAIT_MS;
		while (!title.equals(BattleJobsTest.shownText(tutorial.tutorialStep, "titleView")) && System.currentTimeMillis() < end) {
			tutorial.fireButton.accepts(new PointerInfo(0, 0f, 0f, 0f, 0f));
			Start.settle(500);
		}
		return title.equals(BattleJobsTest.shownText(tutorial.tutorialStep, "titleView"));
	}

	@Test
	public void j40_newPlayersTutorialWalksItsStepsAsItsVolleysSinkTheTargets_unlockingTheControls_thenLeavesToTheMainTabs() throws Exception {
		StartActivity start = StartJobsTest.startScreen();
		Start.click(start.findViewById(R.id.buttonPlay));
		Activity3D next = BattleJobsTest.battle();
		assertTrue(String.valueOf(next), next instanceof TutorialModeTankAct3D);
		TutorialModeTankAct3D tutorial = (TutorialModeTankAct3D) next;
		assertTrue(BattleJobsTest.shipsIn(tutorial));
		PointerInfo helm = new PointerInfo(0, 0f, 0.5f, 0f, 0f);

		assertTrue("first hint from the server", hint(tutorial, "Left target"));
		assertEquals("Fire at the target on your left.", BattleJobsTest.shownText(tutorial.tutorialStep, "messageView"));
		assertFalse("the helm is locked", tutorial.leftJoystick.accepts(helm));
		assertTrue(tutorial.sightLocked);

		assertTrue("the server sails the ship abeam of the target", hint(tutorial, "In position"));
		assertTrue("the left target sinks", volleysUntil(tutorial, "Right target"));
		assertFalse("the sight opens", tutorial.sightLocked);
		assertTrue(tutorial.zoomLocked || tutorial.panLocked);
		assertFalse(tutorial.leftJoystick.accepts(helm));

		assertTrue(hint(tutorial, "In position"));
		assertTrue("the right target sinks: the tutorial's end", volleysUntil(tutorial, "Well done"));
		assertFalse(tutorial.zoomLocked || tutorial.panLocked || tutorial.controlsLocked);
		assertTrue("the helm is the player's", tutorial.leftJoystick.accepts(helm));

		BattleJobsTest.back(tutorial);
		Start.click(Start.find(R.id.yes));
		assertTrue("the first battle leaves to the main tabs", Start.waitForActivity() instanceof TabsMainActivity);
	}
}
