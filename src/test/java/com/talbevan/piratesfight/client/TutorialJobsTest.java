package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.talbevan.host.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job J40 (the tutorial battle) from the app's start, against the stand-in game server. Kept apart from
 * BattleJobsTest: after those battles in the same sandbox its first message did not show (see the report).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TutorialJobsTest {

	@BeforeClass
	public static void server() throws Exception {
		Start.server();
	}

	@Before
	public void freshInstall() {
		StartJobsTest.clear();
	}

	@After
	public void leaveTheBattle() {
		if (BattleJobsTest.current != null) {
			BattleJobsTest.current.finishBattle();
			BattleJobsTest.current = null;
		}
	}

	@Test
	public void j40_newPlayersTutorialBattleShowsTheServersStepMessages() throws Exception {
		StartActivity start = StartJobsTest.startScreen();
		Start.click(start.findViewById(R.id.buttonPlay));
		Activity next = null;
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (next == null && System.currentTimeMillis() < end) {
			next = Start.nextActivity();
			View yes = Start.find(R.id.yes);
			if (next == null && yes != null) {
				Start.click(yes);
			}
			Start.step();
		}
		assertTrue(String.valueOf(next), next instanceof TutorialModeTankAct3D);
		TutorialModeTankAct3D tutorial = (TutorialModeTankAct3D) next;
		BattleJobsTest.current = tutorial;
		// shown for the message's time (then the queue moves on): the cloud's text views keep the last one
		long end2 = System.currentTimeMillis() + Start.WAIT_MS;
		while (!"Push the speed lever forward.".equals(BattleJobsTest.shownText(tutorial.tutorialStep, "messageView"))
				&& System.currentTimeMillis() < end2) {
			Start.step();
		}
		assertEquals("first step from the server", "Push the speed lever forward.", BattleJobsTest.shownText(tutorial.tutorialStep, "messageView"));
		assertEquals("Set sail", BattleJobsTest.shownText(tutorial.tutorialStep, "titleView"));
		assertTrue(BattleJobsTest.shipsIn(tutorial));
	}
}
