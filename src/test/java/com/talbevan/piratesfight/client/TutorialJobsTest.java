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

	@Test
	public void j40_newPlayersTutorialWalksItsStepsAsTheTargetsSink_unlockingTheControls() throws Exception {
		StartActivity start = StartJobsTest.startScreen();
		Start.click(start.findViewById(R.id.buttonPlay));
		Activity3D next = BattleJobsTest.battle();
		assertTrue(String.valueOf(next), next instanceof TutorialModeTankAct3D);
		TutorialModeTankAct3D tutorial = (TutorialModeTankAct3D) next;
		assertTrue(BattleJobsTest.shipsIn(tutorial));
		String login = tutorial.preferences.getString("login", null);
		PointerInfo helm = new PointerInfo(0, 0f, 0.5f, 0f, 0f);

		assertTrue("first hint from the server", hint(tutorial, "Left target"));
		assertEquals("Fire at the target on your left.", BattleJobsTest.shownText(tutorial.tutorialStep, "messageView"));
		assertFalse("the helm is locked", tutorial.leftJoystick.accepts(helm));
		assertTrue(tutorial.sightLocked);

		Start.server().sink(login, "Left target");
		assertTrue(hint(tutorial, "Right target"));
		assertFalse("the sight opens", tutorial.sightLocked);
		assertTrue(tutorial.zoomLocked || tutorial.panLocked);
		assertFalse(tutorial.leftJoystick.accepts(helm));

		Start.server().sink(login, "Right target");
		assertTrue("the tutorial's end", hint(tutorial, "Well done"));
		assertFalse(tutorial.zoomLocked || tutorial.panLocked || tutorial.controlsLocked);
		assertTrue("the helm is the player's", tutorial.leftJoystick.accepts(helm));
	}
}
