/*
 * Drives the launcher activity through its start-up and account flows in Robolectric against the
 * game server that Start runs, and checks the screens, intents, preferences and session each flow
 * leaves behind. Each test starts from emptied preferences, opens the app through startScreen,
 * clicks views through Start, and waits for the next activity or intent. The static helpers clear,
 * startScreen, logIn, userPrefs and waitForLogout are also called from the other job tests. A
 * session's liveness is probed over HTTP through clientData: 200 while it is open and 403 once the
 * app's logout request has closed it.
 */
package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rensabex.core.CheckGLSurface;
import com.talbevan.host.Start;
import com.talbevan.piratesfight.client.net.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Jobs (start and account) from the launcher activity, against the stand-in game server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	/**
	 * A fresh install. The app keeps its preferences in a static (PrefsStore) that outlives one test's
	 * Application in Robolectric's sandbox, so those are emptied too.
	 */
	@Before
	public void freshInstall() {
		// Runs before every test so that a login or GPU result stored by an earlier test cannot
		// carry over.
		clear();
	}

	public static void clear() {
		// The null check covers PrefsStore handing back no preferences; commit writes
		// synchronously, so the clearing is done before the test goes on.
		SharedPreferences stored = PrefsStore.initPrefs(null);
		if (stored != null) {
			stored.edit().clear().commit();
		}
	}

	/** Launches the app as the launcher does and waits for its start buttons (resources in). */
	public static StartActivity startScreen() {
		// The cast assumes the launch ends on StartActivity; any other activity there fails the
		// test with a ClassCastException.
		Start.launch();
		StartActivity start = (StartActivity) Start.waitForActivity();
		// Waiting for the play button also waits for the resource sync, since the start buttons
		// show only once resources are in.
		assertTrue("start buttons", Start.waitForShown(start, R.id.buttonPlay));
		return start;
	}

	static SharedPreferences prefs(String name) {
		// Mode 0 is Context.MODE_PRIVATE.
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	/** The app's own preferences, as the app reads them. */
	static SharedPreferences userPrefs() {
		// Reading through PrefsStore.initPrefs gives the test the same preferences the app reads,
		// not a separate copy of the file.
		return PrefsStore.initPrefs(prefs("user_preference"));
	}

	static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Opens the login form and logs in with it. */
	public static void logIn(StartActivity start, String login, String password) {
		// The login fields sit in the form that this button opens, so it is clicked before the
		// fields are filled.
		Start.click(start.findViewById(R.id.buttonUseAccount));
		((EditText) start.findViewById(R.id.loginEditText)).setText(login);
		((EditText) start.findViewById(R.id.passwordEditText)).setText(password);
		// Entering sends the login to the server; callers then wait for the intent it leads to.
		Start.click(start.findViewById(R.id.buttonEnter));
	}

	static String target(Intent intent) {
		// A missing intent fails with a readable message instead of a NullPointerException on
		// getComponent.
		assertNotNull("no activity started", intent);
		return intent.getComponent().getClassName();
	}

	@Test
	public void firstLaunchChecksGpuThenOpensStart_laterLaunchGoesStraightOn() {
		// On a fresh install the launch activity's only content is a CheckGLSurface, which probes
		// the GPU before the start screen opens.
		Activity check = Start.launch();
		assertTrue(((ViewGroup) check.findViewById(android.R.id.content)).getChildAt(0) instanceof CheckGLSurface);
		assertTrue(Start.waitForActivity() instanceof StartActivity);
		assertTrue(check.isFinishing());
		SharedPreferences gpu = prefs("CheckActivity");
		assertEquals("Host", gpu.getString("gpu_vendor", null));
		assertEquals("Host GLES 2.0", gpu.getString("gpu_renderer", null));
		// The default of -1 shows the key was written; 1 is the value the test names "ETC1 only".
		assertEquals("ETC1 only", 1, gpu.getInt("texture_compressions", -1));

		check = Start.launch();
		// Once the GPU values are stored, the launch activity adds no content, finishes at once
		// and opens StartActivity directly.
		assertEquals(0, ((ViewGroup) check.findViewById(android.R.id.content)).getChildCount());
		assertTrue(check.isFinishing());
		assertTrue(Start.nextActivity() instanceof StartActivity);
	}

	@Test
	public void resourceSyncDownloadsTheListUnpacksZipsAndKeepsInStep() throws Exception {
		StartActivity start = startScreen();
		// Resources sync into the app's external files directory under "resources"; zips from the
		// server's list are unpacked there.
		File resources = RuntimeEnvironment.getApplication().getExternalFilesDir("resources");
		assertTrue(new File(resources, "readme.txt").isFile());
		assertTrue(new File(resources, "ui/labels.txt").isFile());
		assertTrue(new File(resources, "flags/flag_1.txt").isFile());
		assertTrue(new File(resources, "flags/flag_2.txt").isFile());
		assertFalse("zip removed once unpacked", new File(resources, "flags/flags.zip").exists());
		// A full bar and a hidden loading view mean the sync ran to its end.
		assertEquals(100, start.progressBar.getProgress());
		assertFalse(start.findViewById(R.id.start_loading).isShown());

		// later launch: a missing entry is fetched again, a file the server does not list is removed
		assertTrue(new File(resources, "flags/flag_2.txt").delete());
		// A one-byte file that the server's list does not name, so the next sync should delete it.
		FileOutputStream stray = new FileOutputStream(new File(resources, "old.txt"));
		stray.write(1);
		stray.close();
		// Launching again reruns the sync against the files now on disk.
		startScreen();
		assertTrue(new File(resources, "flags/flag_2.txt").isFile());
		assertFalse(new File(resources, "old.txt").exists());
	}

	@Test
	public void playAutoLogsInNewPlayerToTutorial_thenLogsInStoredAccountToTabs() {
		StartActivity start = startScreen();
		// With no stored login the play button offers a new game.
		assertEquals(text(R.string.play_new), ((TextView) start.findViewById(R.id.playText)).getText().toString());
		Start.click(start.findViewById(R.id.buttonPlay));
		// A new player gets a login bonus dialog before the tutorial intent is sent.
		assertNotNull("login bonus dialog", Start.waitForView(R.id.simple_dialog_text1));
		assertEquals(TutorialModeTankAct3D.class.getName(), target(Start.waitForIntent(true)));
		String login = userPrefs().getString("login", null);
		// The account made by the auto-login is stored under "login" and its name starts with
		// "Pirate".
		assertTrue(login, login != null && login.startsWith("Pirate"));

		start = startScreen();
		// With a stored login the play text is R.string.play_old formatted with that login.
		assertEquals(start.getString(R.string.play_old, login),
				((TextView) start.findViewById(R.id.playText)).getText().toString());
		Start.click(start.findViewById(R.id.buttonPlay));
		Intent tabs = Start.waitForIntent(true);
		assertEquals(TabsMainActivity.class.getName(), target(tabs));
		// Going on to the tabs finishes the start screen.
		assertTrue(start.isFinishing());
	}

	@Test
	public void logInWithRegisteredAccountThroughTheForm() {
		StartActivity start = startScreen();
		Start.click(start.findViewById(R.id.buttonUseAccount));
		// The form replaces the start buttons while it is open.
		assertTrue(start.findViewById(R.id.auth).isShown());
		assertFalse(start.findViewById(R.id.buttonPlay).isShown());
		// Back closes the form rather than leaving the app.
		start.onBackPressed();
		assertFalse("back closes the form", start.findViewById(R.id.auth).isShown());
		assertTrue(start.findViewById(R.id.buttonPlay).isShown());

		// A registered account on the server; a successful login stores both the login and the
		// password.
		logIn(start, "admiral", "admiral1");
		assertEquals(TabsMainActivity.class.getName(), target(Start.waitForIntent(true)));
		assertEquals("admiral", userPrefs().getString("login", null));
		assertEquals("admiral1", userPrefs().getString("password", null));
	}

	@Test
	public void createNewAccountAfterConfirmAutoLogsIn() {
		StartActivity start = startScreen();
		Start.click(start.findViewById(R.id.buttonUseAccount));
		// Asking for a new account first shows a confirmation dialog, checked here by its title.
		Start.click(start.findViewById(R.id.newAccount));
		assertEquals(text(R.string.createNewAccount), ((TextView) Start.find(R.id.title)).getText().toString());
		// Confirming creates the account and logs it in, which leads to the tutorial as for a new
		// player.
		Start.click(Start.find(R.id.yes));
		assertEquals(TutorialModeTankAct3D.class.getName(), target(Start.waitForIntent(true)));
		assertTrue(userPrefs().getString("login", "").startsWith("Pirate"));
	}

	@Test
	public void remindPasswordTellsAnUnknownMail_thenShowsThePassword() {
		StartActivity start = startScreen();
		Start.click(start.findViewById(R.id.buttonUseAccount));
		Start.click(start.findViewById(R.id.forgotPassword));
		((EditText) Start.waitForView(R.id.forgot_pass)).setText("nobody@localhost");
		Start.click(Start.find(R.id.forgot_pass_submit));
		assertTrue(Start.waitForText(text(R.string.incorrectLoginOrMail)));
		// After the error reply the progress view is hidden again.
		assertFalse(start.findViewById(R.id.progress_response).isShown());

		// The reminder form is opened a second time, now with a mail the server knows.
		Start.click(start.findViewById(R.id.forgotPassword));
		((EditText) Start.waitForView(R.id.forgot_pass)).setText("admiral@localhost");
		Start.click(Start.find(R.id.forgot_pass_submit));
		// The reply shows R.string.yourPassword followed by a colon and the password.
		assertTrue(Start.waitForText(text(R.string.yourPassword) + ":admiral1"));
	}

	@Test
	public void leaveAppConfirmsLogsOutAndFinishes() throws Exception {
		// from the main tabs
		TabsMainActivity tabs = MainTabsJobsTest.tabs("admiral", "admiral1");
		String session = userPrefs().getString("JSESSIONID", null);
		// 200 shows that the session is open before the app is left.
		assertEquals(200, clientData(session));
		// back closes what the tab shows over its menu (the zoom view), then asks
		for (int i = 0; i < 3 && Start.find(R.id.yes) == null; i++) {
			tabs.onBackPressed();
			Start.step();
		}
		assertEquals(text(R.string.closeApplication), ((TextView) Start.find(R.id.title)).getText().toString());
		Start.click(Start.find(R.id.yes));
		// Confirming finishes the activity and sends the logout request, which runs
		// asynchronously, so the test waits for its effect.
		assertTrue(tabs.isFinishing());
		assertTrue("session closed by the logout request", waitForLogout(session));

		// from the start screen
		logIn(startScreen(), "admiral", "admiral1");
		Start.waitForIntent(true);
		session = userPrefs().getString("JSESSIONID", null);
		assertEquals(200, clientData(session));
		StartActivity start = startScreen();
		// On the start screen the first back press already asks whether to close the app.
		start.onBackPressed();
		assertEquals(text(R.string.closeApplication), ((TextView) Start.find(R.id.title)).getText().toString());
		Start.click(Start.find(R.id.yes));
		assertTrue(start.isFinishing());
		assertTrue("session closed by the logout request", waitForLogout(session));
	}

	/** Steps until a client-data call with this session is refused (403); false after the host's wait. */
	static boolean waitForLogout(String session) throws Exception {
		// The deadline is the host's usual wait of Start.WAIT_MS.
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (clientData(session) == 200 && System.currentTimeMillis() < end) {
			// Stepping lets the app's pending logout request run while the session still answers
			// 200.
			Start.step();
		}
		// Only 403 counts: any other status, or 200 after the deadline, returns false.
		return clientData(session) == 403;
	}

	/** Status of a client-data call made with this session. */
	static int clientData(String session) throws Exception {
		// Calls the same client-data service the app uses, with the server address that Start
		// reports.
		URL url = new URL("http://" + Start.server().getAddress() + "/service/client-data");
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setRequestMethod("POST");
		// The session is sent as the JSESSIONID cookie, as the app sends it.
		connection.setRequestProperty("Cookie", "JSESSIONID=" + session);
		connection.setDoOutput(true);
		// setDoOutput together with closing the empty output stream sends the POST with an empty
		// body.
		connection.getOutputStream().close();
		// getResponseCode gives the status for a 403 as well, without throwing the way reading the
		// body would.
		int status = connection.getResponseCode();
		connection.disconnect();
		return status;
	}
}
