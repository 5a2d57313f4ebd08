// The host's part at the start, as Android starts the app: see the class comment. Not a test (surefire's default
// patterns leave it out); the README's start command runs it:
//   mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
package com.talbevan.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.talbevan.config.ClientConfig;
import com.talbevan.piratesfight.client.CheckActivity;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.server.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Does what the device does when a user starts the app, and no more: starts the stand-in game server (its
 * address becomes the app's server setting), launches the launcher activity CheckActivity under Robolectric
 * with PiratesFightApp from the manifest, builds each activity the app starts, lets the main looper's clock
 * run (GPU check frames, resource sync, login callbacks; the HTTP callbacks come from the app's worker thread),
 * and for each screen prints its visible texts and saves a screenshot to target/screens/. A user's clicks are
 * clicks on the views the user sees: Play, then the yes of the dialog that follows.
 *
 * First launch: start screen, Play (a new player) and the tutorial battle the app opens. Later launch (the first
 * launch's activities ended, as when the app's process goes; the account is stored now): start screen, Play, the
 * main tabs.
 *
 * The static helpers are the host's hands for the tests too: the server (one per sandbox, up before the first
 * Application is created: NetworkShadow), the looper, the screens and the activities the app starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Start {
	/** Real time the host gives the app at most to reach a screen. */
	public static final long WAIT_MS = 20000;

	private static GameServer server;
	private static int port;
	private static final Map controllers = new HashMap(); // Activity -> ActivityController: this test's app's activities not yet ended
	private static final Set background = new HashSet(); // those of them the app left (paused and stopped)
	private static Application app;
	private static int screenCount;

	@Test
	public void start() throws Exception {
		server();
		System.out.println("stand-in game server at " + server.getAddress());
		Activity check = launch();
		screen(check, "check");
		Activity start = waitForStart();
		screen(start, "start");
		Activity next = play(start);
		if (next != null) {
			settle(2000);
			screen(next, "after-play");
		}
		System.out.println("== later launch");
		endActivities();
		launch();
		start = waitForStart();
		screen(start, "start-again");
		next = play(start);
		if (next != null) {
			settle(2000);
			screen(next, "main-tabs");
		}
	}

	/** Launches CheckActivity as the launcher does. */
	public static Activity launch() {
		// a device with its memory card in (Robolectric's default is "removed")
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setClassName(RuntimeEnvironment.getApplication(), CheckActivity.class.getName());
		ActivityController controller = Robolectric.buildActivity(CheckActivity.class, intent).setup();
		sameApp();
		controllers.put(controller.get(), controller);
		step();
		return (Activity) controller.get();
	}

	/** Follows the app to its start screen and waits until the start buttons show (resources in). */
	private static Activity waitForStart() {
		Activity start = waitForActivity();
		if (start == null || !waitForShown(start, R.id.buttonPlay)) {
			System.out.println("!! no start screen within " + WAIT_MS + " ms");
		}
		return start;
	}

	/** Clicks Play, clicks yes on the dialog that may follow, and follows the activity the app starts. */
	private static Activity play(Activity start) {
		if (start == null) {
			return null;
		}
		click(start.findViewById(R.id.buttonPlay));
		long end = System.currentTimeMillis() + WAIT_MS;
		while (System.currentTimeMillis() < end) {
			step();
			Activity next = nextActivity();
			if (next != null) {
				return next;
			}
			View yes = find(R.id.yes);
			if (yes != null) {
				screen(start, "dialog");
				click(yes);
			}
		}
		screen(start, "no-next-screen");
		return null;
	}

	/** The stand-in game server of this sandbox, started once; its address is the app's server setting. */
	public static synchronized GameServer server() throws IOException {
		if (server == null) {
			server = new GameServer();
			port = server.start();
		}
		System.setProperty(ClientConfig.SERVER_PROPERTY, server.getAddress());
		return server;
	}

	/** Takes the server's HTTP port off the network: connections are refused until serverUp. */
	public static void serverDown() throws Exception {
		((HttpServer) httpField().get(server)).stop(0);
		httpField().set(server, null);
	}

	/** Opens the server's HTTP port again (if down), at the same address, with the same state. */
	public static void serverUp() throws Exception {
		if (httpField().get(server) != null) {
			return;
		}
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
		http.createContext("/", server);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
		httpField().set(server, http);
	}

	private static Field httpField() throws Exception {
		Field field = GameServer.class.getDeclaredField("http");
		field.setAccessible(true);
		return field;
	}

	/** One frame of the main looper's clock, a little real time for the app's worker threads. */
	public static void step() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GLShadows.FRAME_MS));
		try {
			Thread.sleep(5);
		}
		catch (InterruptedException ex) {
			throw new IllegalStateException(ex);
		}
	}

	/** Lets the app run for this long (real time; the looper's clock moves a frame per step). */
	public static void settle(long realMillis) {
		long end = System.currentTimeMillis() + realMillis;
		while (System.currentTimeMillis() < end) {
			step();
		}
	}

	/** The activity the app started last, built and resumed (the one it leaves paused and stopped); null if none. */
	public static Activity nextActivity() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		sameApp();
		// the screen the app leaves goes to the background (and away when it finished)
		for (Object next : new ArrayList(controllers.keySet())) {
			Activity old = (Activity) next;
			try {
				if (!old.isDestroyed() && background.add(old)) {
					((ActivityController) controllers.get(old)).pause().stop();
				}
				if (old.isFinishing() || old.isDestroyed()) {
					end(old);
				}
			}
			catch (Throwable ex) {
				System.out.println("!! " + old.getClass().getName() + " failed going to the background: " + ex);
				ex.printStackTrace(System.out);
			}
		}
		try {
			Class type = Class.forName(intent.getComponent().getClassName());
			ActivityController controller = Robolectric.buildActivity(type, intent).setup();
			controllers.put(controller.get(), controller);
			step();
			return (Activity) controller.get();
		}
		catch (Throwable ex) {
			System.out.println("!! " + intent.getComponent().getClassName() + " could not be started: " + ex);
			ex.printStackTrace(System.out);
			return null;
		}
	}

	/** Forgets the activities of an earlier test's app. */
	private static void sameApp() {
		if (app != RuntimeEnvironment.getApplication()) {
			app = RuntimeEnvironment.getApplication();
			controllers.clear();
			background.clear();
		}
	}

	/**
	 * Ends every activity the app has open, as the system does when the app's process goes: each finished and
	 * destroyed (a battle's destroy stops its session and its engine's threads), its windows closed.
	 */
	public static void endActivities() {
		for (Object next : new ArrayList(controllers.keySet())) {
			Activity old = (Activity) next;
			try {
				old.finish();
				end(old);
			}
			catch (Throwable ex) {
				System.out.println("!! " + old.getClass().getName() + " failed to end: " + ex);
				ex.printStackTrace(System.out);
			}
		}
		step();
	}

	/** Destroys the activity from whatever state it is in; as on a device, the windows it left open (a dialog) go with it. */
	private static void end(Activity old) {
		ActivityController controller = (ActivityController) controllers.remove(old);
		background.remove(old);
		if (!old.isDestroyed()) {
			controller.close();
		}
		WindowManagerGlobal.getInstance().closeAll(old.getActivityToken(), null, null);
	}

	/** Waits for the app to start an activity and returns it built (null after WAIT_MS). */
	public static Activity waitForActivity() {
		return waitForActivity(false);
	}

	/**
	 * Waits for the app to start an activity and returns it built; with confirm, clicks yes on each dialog that
	 * shows meanwhile (as a user does). Null after WAIT_MS.
	 */
	public static Activity waitForActivity(boolean confirm) {
		long end = System.currentTimeMillis() + WAIT_MS;
		while (System.currentTimeMillis() < end) {
			Activity next = nextActivity();
			if (next != null) {
				return next;
			}
			View yes = confirm ? find(R.id.yes) : null;
			if (yes != null) {
				click(yes);
			}
			step();
		}
		return null;
	}

	/** Waits until the activity's view shows; false after WAIT_MS. */
	public static boolean waitForShown(Activity activity, int id) {
		long end = System.currentTimeMillis() + WAIT_MS;
		while (System.currentTimeMillis() < end) {
			View view = activity.findViewById(id);
			if (view != null && view.isShown()) {
				return true;
			}
			step();
		}
		return false;
	}

	/** Waits until a view with this id shows on any window and returns it; null after WAIT_MS. */
	public static View waitForView(int id) {
		long end = System.currentTimeMillis() + WAIT_MS;
		while (System.currentTimeMillis() < end) {
			View view = find(id);
			if (view != null) {
				return view;
			}
			step();
		}
		return null;
	}

	/**
	 * Waits for the app to start an activity and returns its intent, the activity left unbuilt; with confirm,
	 * clicks yes on each dialog that shows meanwhile (as a user does). Null after WAIT_MS.
	 */
	public static Intent waitForIntent(boolean confirm) {
		long end = System.currentTimeMillis() + WAIT_MS;
		while (System.currentTimeMillis() < end) {
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (intent != null) {
				return intent;
			}
			View yes = confirm ? find(R.id.yes) : null;
			if (yes != null) {
				click(yes);
			}
			step();
		}
		return null;
	}

	/** Waits until a text shows on any window (activity, dialog, popup); false after WAIT_MS. */
	public static boolean waitForText(String text) {
		long end = System.currentTimeMillis() + WAIT_MS;
		while (System.currentTimeMillis() < end) {
			if (texts().contains(text)) {
				return true;
			}
			step();
		}
		return false;
	}

	/** A click as a user makes it: only on a view the user can reach (see reach) that is enabled; a tap's touch mode. */
	public static void click(View view) {
		reach(view);
		touchMode();
		if (!shadowOf(view).checkedPerformClick()) {
			throw new IllegalStateException("click not taken by " + view);
		}
		step();
	}

	/** A tap puts the screen in touch mode, as the device's input system does: the windows shown and those that open after. */
	private static void touchMode() {
		((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(true);
		List windows = windows();
		for (int i = 0; i < windows.size(); i++) {
			((View) windows.get(i)).getViewRootImpl().touchModeChanged(true);
		}
	}

	/**
	 * Where a finger can go: a view that shows, with a width and a height, and lies at least in part inside
	 * its window; else throws. Touch helpers of the tests call it before their down and up.
	 */
	public static void reach(View view) {
		if (view == null) {
			throw new IllegalStateException("nothing to click");
		}
		if (view.getRootView().isLayoutRequested()) {
			step(); // the frame that lays the screen out comes before a finger can reach it
		}
		View root = view.getRootView();
		Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
		Rect seen = new Rect();
		if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0 || !view.getGlobalVisibleRect(seen)
				|| !Rect.intersects(seen, window)) {
			StringBuilder path = new StringBuilder();
			for (View up = view; up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
				path.append(" < ").append(up.getClass().getSimpleName()).append(up.getVisibility() == View.VISIBLE ? "" : " hidden")
						.append(" ").append(up.getWidth()).append("x").append(up.getHeight());
			}
			throw new IllegalStateException("not shown to a user (seen " + seen + "): " + view + path);
		}
	}

	/** The window views on the screen, bottom first: activities, dialogs, popups. */
	public static List windows() {
		List views = (List) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
		return new ArrayList(views);
	}

	/** The view with this id that shows on the topmost window that has one; null if none. */
	public static View find(int id) {
		List windows = windows();
		for (int i = windows.size() - 1; i >= 0; i--) {
			View view = ((View) windows.get(i)).findViewById(id);
			if (view != null && view.isShown()) {
				return view;
			}
		}
		return null;
	}

	/** The texts that show on the screen, window by window. */
	public static List texts() {
		List texts = new ArrayList();
		List windows = windows();
		for (int i = 0; i < windows.size(); i++) {
			collect((View) windows.get(i), texts);
		}
		return texts;
	}

	private static void collect(View view, List texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				texts.add(text.toString());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** Prints the screen's visible texts and saves it, windows drawn over the activity, to target/screens/. */
	private static void screen(Activity activity, String name) {
		step();
		String file = String.format("target/screens/%02d-%s.png", Integer.valueOf(++screenCount), name);
		System.out.println("== screen " + screenCount + " " + name + ": " + activity.getClass().getSimpleName()
				+ (activity.isFinishing() ? " (finishing)" : ""));
		List texts = texts();
		for (int i = 0; i < texts.size(); i++) {
			System.out.println("   " + texts.get(i));
		}
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.BLACK);
		List windows = windows();
		for (int i = 0; i < windows.size(); i++) {
			View view = (View) windows.get(i);
			if (!view.isShown()) {
				continue;
			}
			if (view.getWidth() <= 0 || view.getHeight() <= 0) {
				view.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
						View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
				view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			}
			int save = canvas.save();
			// the activity fills the screen; dialogs and popups sit in its middle
			canvas.translate(Math.max(0, (dm.widthPixels - view.getWidth()) / 2), Math.max(0, (dm.heightPixels - view.getHeight()) / 2));
			view.draw(canvas);
			canvas.restoreToCount(save);
		}
		try {
			new File("target/screens").mkdirs();
			OutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			finally {
				out.close();
			}
			System.out.println("   -> " + file);
		}
		catch (IOException ex) {
			System.out.println("!! " + file + ": " + ex);
		}
	}
}
