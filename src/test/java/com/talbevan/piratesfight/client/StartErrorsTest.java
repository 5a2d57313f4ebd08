/*
 * Drives the start screen through failing login, version and connection cases, using the helpers
 * of StartJobsTest and Start. Each test checks that the expected message text appears and that the
 * progress view is hidden. Several tests also check that no further activity was started. Tests
 * that change the shared server restore it in a finally block, so later tests see it as before.
 */
package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.talbevan.host.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The error paths of the start and account jobs: what the player is told, and that the app stays (or
 * comes back) on its start screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartErrorsTest {

	/**
	 * Runs before every test, so each one starts from the state StartJobsTest.clear() sets up.
	 */
	@Before
	public void freshInstall() {
		StartJobsTest.clear();
	}

	@Test
	public void wrongPasswordIsShownAndStaysOnStart() {
		StartActivity start = StartJobsTest.startScreen();
		StartJobsTest.logIn(start, "admiral", "admiral2");
		assertTrue(Start.waitForText(StartJobsTest.text(R.string.errorLoginOrPassword)));
		// Once the error is shown, the progress view must no longer be visible.
		assertFalse(start.findViewById(R.id.progress_response).isShown());
		// Waiting 500 ms first leaves time for a late screen change, so the null check shows that
		// the app really stayed on start.
		Start.settle(500);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void shortLoginOrPasswordIsRefusedWithoutARequest() {
		StartActivity start = StartJobsTest.startScreen();
		// "ad" has two characters, so the 5-symbol error is expected rather than the
		// wrong-password one.
		StartJobsTest.logIn(start, "ad", "admiral1");
		assertTrue(Start.waitForText(StartJobsTest.text(R.string.errorLoginOrPassword5sym)));
		View notice = Start.find(R.id.text);
		assertNotNull("the notice reads over the form", notice.getBackground());
		// The notice's width must equal its parent's width, which is what makes its band run
		// across the whole screen.
		assertEquals("its band spans the notice, the text in the middle", ((View) notice.getParent()).getWidth(), notice.getWidth());
		assertFalse("no request sent", start.findViewById(R.id.progress_response).isShown());
		((EditText) start.findViewById(R.id.loginEditText)).setText("admiral");
		((EditText) start.findViewById(R.id.passwordEditText)).setText("adm ");
		// This second attempt has a long enough login, but the password "adm " is only four
		// characters with its trailing space, so it is refused as well.
		Start.click(start.findViewById(R.id.buttonEnter));
		assertFalse("no request sent", start.findViewById(R.id.progress_response).isShown());
		Start.settle(500);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void wrongVersionOpensTheUpdateDialog() throws Exception {
		// minVersion lives on the shared server state. 1000 puts the app below it, and the finally
		// block resets it to 0.
		Start.server().getState().minVersion = 1000;
		try {
			StartActivity start = StartJobsTest.startScreen();
			Start.click(start.findViewById(R.id.buttonPlay));
			assertTrue(Start.waitForText(StartJobsTest.text(R.string.wrongVersion)));
			assertFalse(start.findViewById(R.id.progress_response).isShown());
		}
		finally {
			Start.server().getState().minVersion = 0;
		}
	}

	@Test
	public void serverDownShowsCommunicationErrorThenRetries() throws Exception {
		// The server is taken down before launch so the very first request fails. The finally
		// block brings it back even when an assertion fails.
		Start.serverDown();
		try {
			Start.launch();
			StartActivity start = (StartActivity) Start.waitForActivity();
			assertTrue(Start.waitForText(StartJobsTest.text(R.string.error_connection)));
			assertTrue(Start.waitForText(StartJobsTest.text(R.string.communication_error)));
			assertFalse(start.findViewById(R.id.buttonPlay).isShown());
			// No further action from the test is needed, because the screen retries on its own.
			// The Play button showing and the progress bar at 100 show that the retry completed.
			Start.serverUp();
			assertTrue("retried once the server is back", Start.waitForShown(start, R.id.buttonPlay));
			assertEquals(100, start.progressBar.getProgress());
		}
		finally {
			Start.serverUp();
		}
	}
}
