package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.rensabex.core.Camera;
import com.rensabex.core.Object3d;
import com.talbevan.b.scene.BattleShip;
import com.talbevan.b.scene.TransparentStatic;
import com.talbevan.host.Start;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.PlayerInfo;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.ItemFilter;
import com.talbevan.piratesfight.client.gui.TouchableImage;
import com.talbevan.piratesfight.client.gui.Widget;
import com.talbevan.piratesfight.client.message.HttpNetworkClient;
import com.talbevan.piratesfight.client.message.TcpNetworkClient;
import com.talbevan.piratesfight.client.message.UdpNetworkClient;
import com.talbevan.piratesfight.server.ServerState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Jobs (into a battle, its session, controls, result and way out) from the app's start, against the stand-in game server. The
 * battle activity runs on the host's GL frames: the host's steps move the main looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleJobsTest {

	/** The battle the test entered: its session and engine threads outlive the test's app unless it stops. */
	static Activity3D current;

	@Before
	public void freshInstall() {
		StartJobsTest.clear();
	}

	@After
	public void leaveTheBattle() {
		finishCurrentBattle();
	}

	/** Stops the battle the test entered, if any. */
	static void finishCurrentBattle() {
		if (current != null) {
			current.finishBattle();
			current = null;
		}
	}

	/** A field of the app's object that no getter shows, read as the host's debugger would. */
	static Object field(Object owner, String name) {
		return ReflectionHelpers.getField(owner, name);
	}

	/** Follows the app into the battle activity, confirming what it asks on the way. */
	static Activity3D battle() {
		Activity next = Start.waitForActivity(true);
		assertTrue("battle activity: " + next, next instanceof Activity3D);
		current = (Activity3D) next;
		return current;
	}

	/** The text of a text view the app's object keeps; null while it has none. */
	static String shownText(Object owner, String name) {
		TextView view = (TextView) field(owner, name);
		return view != null ? view.getText().toString() : null;
	}

	/** Responses the battle's session has taken so far. */
	static int responses(Activity3D battle) {
		return battle.session != null ? ((Integer) field(battle.session, "responseCount")).intValue() : 0;
	}

	/** Waits until the session's transport is of this type and has carried ten responses more; false after the wait. */
	static boolean carries(Activity3D battle, Class transport) {
		long end = System.currentTimeMillis() + 2 * Start.WAIT_MS;
		int from = -1;
		while (System.currentTimeMillis() < end) {
			Object client = battle.session != null ? field(battle.session, "client") : null;
			if (client != null && transport.isInstance(client)) {
				if (from < 0) {
					from = responses(battle);
				}
				else if (responses(battle) >= from + 10) {
					return true;
				}
			}
			else {
				from = -1;
			}
			Start.step();
		}
		return false;
	}

	/** Waits until the server's first answers built the player's ship and the other ships in the scene. */
	static boolean shipsIn(Activity3D battle) {
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (System.currentTimeMillis() < end) {
			if (battle.playerShip != null && battle.world.getObjects().size() > 1) {
				return true;
			}
			Start.step();
		}
		return false;
	}

	@Test
	public void brokenShipIsRepairedThenTheBattleButtonEntersTheBattle() throws Exception {
		MainTabsJobsTest.state().newPlayer("j34", "secret34");
		// a ship at a fifth of its health is broken, not held: no location of the player is unfinished
		MainTabsJobsTest.state().damageShip("j34", 20);
		TabsMainActivity tabs = MainTabsJobsTest.tabs("j34", "secret34");
		int[] before = MainTabsJobsTest.state().purse("j34"); // after the login bonus
		Start.click(tabs.findViewById(R.id.battle));
		TextView cost = (TextView) Start.waitForView(R.id.repairJustForMoneyCostText);
		assertNotNull("repair dialog", cost);
		int price = (before[2] - before[1]) / 2;
		assertEquals(String.valueOf(price), cost.getText().toString());
		Start.click(Start.find(R.id.repairJustForMoneyButtonRepair));

		Activity3D battle = battle();
		int[] after = MainTabsJobsTest.state().purse("j34");
		assertEquals("repair paid", before[0] - price, after[0]);
		assertEquals("ship repaired", after[2], after[1]);
		assertTrue("the battle's ships from the server", shipsIn(battle));
	}

	/** The battle tab's Fight button, for a player in no fleet: the auto fight's waiting dialog. */
	static TabsMainActivity autoFight(String login) throws Exception {
		MainTabsJobsTest.state().newPlayer(login, "secret35");
		TabsMainActivity tabs = MainTabsJobsTest.tabs(login, "secret35");
		Start.click(tabs.findViewById(R.id.tab_battle));
		Start.click(tabs.findViewById(R.id.fight));
		return tabs;
	}

	@Test
	public void fightButtonWaitsInTheBalancerCountingSecondsThenEntersTheBattle() throws Exception {
		autoFight("j35");
		assertNotNull("waiting dialog", Start.waitForView(R.id.ship_light_count));
		assertTrue(Start.waitForText(StartJobsTest.text(R.string.max_wait_auto_fight)));
		String left = ((TextView) Start.find(R.id.timer)).getText().toString();
		assertTrue("seconds left of the server's minute: " + left, left.matches("[1-5]?[0-9]"));
		Activity3D battle = battle();
		assertTrue("the battle's ships from the server", shipsIn(battle));
	}

	/** Whether the stand-in's auto-fight balancer has the player on its waiting list, read as the host's debugger would. */
	static boolean balancerWaits(String login) throws Exception {
		ServerState state = MainTabsJobsTest.state();
		synchronized (state) {
			Object route = ((Map) field(Start.server(), "routes")).get("/service/auto-fight");
			Object account = ReflectionHelpers.callInstanceMethod(state, "byLogin", ClassParameter.from(String.class, login));
			return ((Map) field(field(route, "area"), "waiting")).containsKey(field(account, "id"));
		}
	}

	@Test
	public void cancelledWaitTellsTheBalancerAndEntersNoBattle() throws Exception {
		TabsMainActivity tabs = autoFight("j35c");
		assertNotNull("waiting dialog", Start.waitForView(R.id.ship_light_count));
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (!balancerWaits("j35c") && System.currentTimeMillis() < end) {
			Start.step();
		}
		assertTrue("waiting in the balancer", balancerWaits("j35c"));
		Start.click(Start.find(R.id.cancel));
		end = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < end) {
			assertEquals("no battle", null, Start.nextActivity());
			Start.step();
		}
		assertEquals(null, Start.find(R.id.ship_light_count));
		assertFalse("the app stopped waiting", tabs.getGame().autoFightDialog.isShowing());
		assertFalse("the balancer let the player go", balancerWaits("j35c"));
	}

	@Test
	public void sessionStartsThenGoesOnOverUdp() throws Exception {
		MainTabsJobsTest.state().newPlayer("j36u", "secret36");
		TabsMainActivity tabs = MainTabsJobsTest.tabs("j36u", "secret36");
		Start.click(tabs.findViewById(R.id.battle));
		Activity3D battle = battle();
		assertTrue(shipsIn(battle));
		assertTrue("UDP carries the session", carries(battle, UdpNetworkClient.class));
	}

	@Test
	public void withoutUdpTcpCarriesTheSession() throws Exception {
		Start.server().battleListeners(true, false);
		try {
			MainTabsJobsTest.state().newPlayer("j36t", "secret36");
			TabsMainActivity tabs = MainTabsJobsTest.tabs("j36t", "secret36");
			Start.click(tabs.findViewById(R.id.battle));
			Activity3D battle = battle();
			assertTrue(shipsIn(battle));
			assertTrue("TCP carries the session", carries(battle, TcpNetworkClient.class));
		}
		finally {
			Start.server().battleListeners(true, true);
		}
	}

	@Test
	public void withoutBinaryPortsHttpCarriesTheSession_andTheErrorOverlayShowsWhileTheServerIsAway() throws Exception {
		Start.server().battleListeners(false, false);
		try {
			MainTabsJobsTest.state().newPlayer("j36h", "secret36");
			TabsMainActivity tabs = MainTabsJobsTest.tabs("j36h", "secret36");
			Start.click(tabs.findViewById(R.id.battle));
			Activity3D battle = battle();
			assertTrue(shipsIn(battle));
			assertTrue("HTTP carries the session", carries(battle, HttpNetworkClient.class));
			assertFalse(battle.findViewById(R.id.error_text).isShown());

			Start.serverDown();
			try {
				assertTrue("communication error overlay", Start.waitForShown(battle, R.id.error_text));
				assertEquals(StartJobsTest.text(R.string.error_connection),
						((TextView) battle.findViewById(R.id.error_text)).getText().toString());
			}
			finally {
				Start.serverUp();
			}
			assertTrue("session resumed", carries(battle, HttpNetworkClient.class));
			Start.settle(300);
			assertFalse("overlay gone", battle.findViewById(R.id.error_text).isShown());
		}
		finally {
			Start.server().battleListeners(true, true);
		}
	}

	/** The farthest any of the server's ships stands from the same ship in the scene (the server's z is the scene's y). */
	static float offTrack(Activity3D battle, String login) throws Exception {
		float worst = 0f;
		float[][] ships = Start.server().battleShips(login);
		for (int i = 0; i < ships.length; i++) {
			BattleShip ship = battle.world.getObjectById(Long.valueOf((long) ships[i][0]));
			assertNotNull("ship " + (long) ships[i][0] + " in the scene", ship);
			float dx = ship.getPosition().x - ships[i][1];
			float dy = ship.getPosition().y - ships[i][2];
			worst = Math.max(worst, (float) Math.sqrt(dx * dx + dy * dy));
		}
		return worst;
	}

	@Test
	public void theScenesShipsSailAsTheServersDo_andTheIslandStandsWhereItPutsIt() throws Exception {
		MainTabsJobsTest.state().newPlayer("j36s", "secret36");
		TabsMainActivity tabs = MainTabsJobsTest.tabs("j36s", "secret36");
		Start.click(tabs.findViewById(R.id.battle));
		Activity3D battle = battle();
		assertTrue(shipsIn(battle));
		Start.settle(1000);
		assertTrue("at anchor", offTrack(battle, "j36s") < 60f); // a ship's length
		finger(battle, MotionEvent.ACTION_DOWN, at(battle, (Widget) battle.leftJoystick, 0f, 0.5f)); // ahead, held
		for (int i = 0; i < 5; i++) {
			Start.settle(1000);
			assertTrue("under sail", offTrack(battle, "j36s") < 60f);
		}
		assertTrue("the player sails", serverShip("j36s")[2] > 0f);

		// the stand-in's island stands at x -150, z 100: the scene mirrors the world's y (the server's z)
		TransparentStatic island = (TransparentStatic) battle.statics.get(Long.valueOf(1));
		assertNotNull("the island in the scene", island);
		assertEquals("it fades as the ship comes near", island, ((Map) field(battle.world, "markers")).get(Long.valueOf(1)));
		assertEquals(-150f, island.getModel().getPositionX(), 0f);
		assertEquals(-100f, island.getModel().getPositionY(), 0f);
		boolean shown = false;
		for (int i = 0; i < battle.getScene().childsCount(); i++) {
			shown |= battle.getScene().getChild(i).isEqual(island.getModel());
		}
		assertTrue("in the scene", shown);
	}

	/** The server's view of the player's ship: {x, z, speed, heading}. */
	static float[] serverShip(String login) throws Exception {
		return Start.server().battleShip(login);
	}

	/**
	 * Where a point of a battle control shows in the window: relX and relY run -1..1 from its left and bottom
	 * edges to its right and top ones (the GUI's units: the screen runs -GL width..GL width by -1..1, from the bottom left;
	 * a widget not transformed by its parent lies on its own).
	 */
	static int[] at(Activity3D battle, Widget control, float relX, float relY) {
		float x = 0f;
		float y = 0f;
		for (Widget w = control; w != null; w = Boolean.TRUE.equals(field(w, "depthReversed")) ? w.getParent() : null) {
			x += w.getObject3d().getPositionX();
			y += w.getObject3d().getPositionY();
		}
		Anchor anchor = control.getAnchor();
		x += (0.5f - anchor.getAnchorX() + relX / 2f) * control.getWidth();
		y += (0.5f - anchor.getAnchorY() + relY / 2f) * control.getHeight();
		View window = window(battle);
		float half = window.getHeight() / 2f;
		return new int[] {Math.round(window.getWidth() / 2f + x * half), Math.round(half - y * half)};
	}

	static View window(Activity3D battle) {
		return battle.getWindow().getDecorView();
	}

	/** A finger goes down (or moves, or lifts) on the battle's window at this point. */
	static void finger(Activity3D battle, int action, int[] point) {
		long now = SystemClock.uptimeMillis();
		window(battle).dispatchTouchEvent(MotionEvent.obtain(now, now, action, point[0], point[1], 0));
		Start.step();
	}

	/** A finger's tap on the middle of a battle control. */
	static void tap(Activity3D battle, Object control) {
		int[] p = at(battle, (Widget) control, 0f, 0f);
		MainTabsJobsTest.drag(window(battle), p[0], p[1], p[0], p[1], 0);
	}

	/** A pixel of the window where the ship shows against the sea, with no control over it; null when it shows nowhere. */
	static int[] onScreen(Activity3D battle, BattleShip ship) {
		View window = window(battle);
		int water = ((Activity3DDragListener) control(battle, Activity3DDragListener.class)).getMinCount();
		for (int y = 4; y < window.getHeight(); y += 8) {
			for (int x = 4; x < window.getWidth(); x += 8) {
				Object3d control = battle.guiRoot.getPicked(x, y, new float[2]);
				if (control != null && control.uniqueId == water && battle.waterRenderer.waterPick(new float[3], x, y)
						&& Activity3D.pickShipAt(battle, x, y) == ship) {
					return new int[] {x, y};
				}
			}
		}
		return null;
	}

	/**
	 * A finger drags a quarter of the screen across open water in four steps, a frame apart (the drag area spans 2
	 * across the screen; the turn starts from the second step): the view turns 3.2 a unit of the last two, 0.8.
	 */
	static void turnView(Activity3D battle) {
		finger(battle, MotionEvent.ACTION_DOWN, new int[] {40, 112});
		for (int x = 90; x <= 240; x += 50) {
			finger(battle, MotionEvent.ACTION_MOVE, new int[] {x, 112});
		}
		finger(battle, MotionEvent.ACTION_UP, new int[] {240, 112});
	}

	@Test
	public void helmStickSteersTheShipOnTheServer() throws Exception {
		MainTabsJobsTest.state().newPlayer("j37", "secret37");
		TabsMainActivity tabs = MainTabsJobsTest.tabs("j37", "secret37");
		Start.click(tabs.findViewById(R.id.battle));
		Activity3D battle = battle();
		assertTrue(shipsIn(battle));
		float[] before = serverShip("j37");
		assertEquals("at anchor", 0f, before[2], 0f);

		int[] ahead = at(battle, (Widget) battle.leftJoystick, 0f, 0.5f);
		finger(battle, MotionEvent.ACTION_DOWN, ahead); // held on the helm
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (serverShip("j37")[2] <= 0f && System.currentTimeMillis() < end) {
			Start.step();
		}
		Start.settle(500);
		float[] sailing = serverShip("j37");
		assertTrue("under sail", sailing[2] > 0f);
		assertTrue("moved", sailing[0] != before[0] || sailing[1] != before[1]);
		Start.settle(3000);
		assertTrue("the view follows the ship: " + cameraOff(battle), cameraOff(battle) < 20f);
		Start.server().placeShip("j37", sailing[0] + 800, sailing[1], sailing[3]);
		Start.settle(2000);
		assertTrue("the view is on the ship the server moved: " + cameraOff(battle), cameraOff(battle) < 20f);

		// another finger drags a quarter of the screen across open water: the view turns as far as the drag asks
		float roll = battle.cameraController.getRoll();
		turnView(battle);
		Start.settle(1000);
		assertEquals("turned", -0.25f * 3.2f, battle.cameraController.getRoll() - roll, 0.1f);

		// the finger lifts from the helm: the stick centres a moment later and the ship stops
		finger(battle, MotionEvent.ACTION_UP, ahead);
		end = System.currentTimeMillis() + Start.WAIT_MS;
		while (serverShip("j37")[2] > 0f && System.currentTimeMillis() < end) {
			Start.step();
		}
		assertEquals("stopped", 0f, serverShip("j37")[2], 0f);
	}

	@Test
	public void aGestureTheSystemCancelsLetsGoOfTheHelmUnderTheSecondFinger() throws Exception {
		MainTabsJobsTest.state().newPlayer("j37c", "secret37");
		TabsMainActivity tabs = MainTabsJobsTest.tabs("j37c", "secret37");
		Start.click(tabs.findViewById(R.id.battle));
		Activity3D battle = battle();
		assertTrue(shipsIn(battle));

		// a finger on open water, then a second one held on the helm: the ship sails
		int[][] points = {{40, 112}, at(battle, (Widget) battle.leftJoystick, 0f, 0.5f)};
		fingers(battle, MotionEvent.ACTION_DOWN, points[0]);
		fingers(battle, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, points);
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (serverShip("j37c")[2] <= 0f && System.currentTimeMillis() < end) {
			Start.step();
		}
		assertTrue("under sail", serverShip("j37c")[2] > 0f);

		// the system takes the gesture (a pulled-down shade): both fingers are let go, and the ship stops
		fingers(battle, MotionEvent.ACTION_CANCEL, points);
		end = System.currentTimeMillis() + Start.WAIT_MS;
		while (serverShip("j37c")[2] > 0f && System.currentTimeMillis() < end) {
			Start.step();
		}
		assertEquals("stopped", 0f, serverShip("j37c")[2], 0f);
	}

	/** An event of the fingers at these points (pointer ids 0, 1, ...) on the battle's window. */
	static void fingers(Activity3D battle, int action, int[]... points) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
		for (int i = 0; i < points.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = points[i][0];
			coords[i].y = points[i][1];
		}
		long now = SystemClock.uptimeMillis();
		window(battle).dispatchTouchEvent(MotionEvent.obtain(now, now, action, points.length, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0));
		Start.step();
	}

	/** How far the camera's look-at point is from the player's ship in the scene. */
	static float cameraOff(Activity3D battle) {
		Camera camera = (Camera) field(battle.cameraController, "camera");
		Object3d ship = battle.playerShip.getNode();
		float dx = camera.getTargetX() - ship.getPositionX();
		float dy = camera.getTargetY() - ship.getPositionY();
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/** The battle screen's control of this class. */
	static Object control(Activity3D battle, Class type) {
		List children = (List) field(battle.battleScreen, "children");
		for (int i = 0; i < children.size(); i++) {
			if (type.isInstance(children.get(i))) {
				return children.get(i);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	@Test
	public void nextBallCyclesTheShipsBallTypes_anAbilityIsSpent_aShotAtAnEnemyInRangeHitsIt() throws Exception {
		MainTabsJobsTest.state().newPlayer("j37h", "secret37");
		MainTabsJobsTest.state().give("j37h", GoodsType.CANNON_BALLS, 1, 5); // chain shot besides the round shot
		MainTabsJobsTest.state().give("j37h", GoodsType.MAGIC, 1, 2); // two fire barrels
		ShadowSystemClock.advanceBy(Duration.ofMinutes(1)); // a device up for a while: the abilities are recharged
		TabsMainActivity tabs = MainTabsJobsTest.tabs("j37h", "secret37");
		Start.click(tabs.findViewById(R.id.battle));
		Activity3D battle = battle();
		assertTrue(shipsIn(battle));

		// the next-ball arrow: the ship's balls in the server's order, the empty bomb left out, then the regular ball again
		Object next = control(battle, WeaponActivateButton.class);
		int[] subTypes = {0, 1, -1};
		for (int i = 0; i < subTypes.length; i++) {
			tap(battle, next);
			assertEquals(subTypes[i], battle.currentAmmoSubType);
			assertEquals(battle.playerShip.getCurrentBall().getPictureId(), battle.ammoIcon.getTextureName());
		}

		// the magic the ship carries is its abilities; a tap on one uses it and the server spends it
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (battle.magicIcons.isEmpty() && System.currentTimeMillis() < end) {
			Start.step();
		}
		assertEquals("one ability per kind of magic held", 1, battle.magicIcons.size());
		// no control covers another, the scoreboards' expand buttons with them: a finger on the middle of each shown
		// control lands on it (the drag area lies under all; the plain pictures of the screen act on no touch)
		end = System.currentTimeMillis() + Start.WAIT_MS;
		while (!((Widget) field(battle.enemyBoard, "container")).isVisible2() && System.currentTimeMillis() < end) {
			Start.step();
		}
		List controls = new ArrayList();
		List children = (List) field(battle.battleScreen, "children");
		for (int i = 0; i < children.size(); i++) {
			Widget control = (Widget) children.get(i);
			if (control instanceof ItemFilter && control.getClass() != TouchableImage.class
					&& !(control instanceof Activity3DDragListener) && control.isVisible2()) {
				controls.add(control);
			}
		}
		controls.add(field(battle.allyBoard, "expandButton"));
		controls.add(field(battle.enemyBoard, "expandButton"));
		for (int i = 0; i < controls.size(); i++) {
			Widget control = (Widget) controls.get(i);
			int[] middle = at(battle, control, 0f, 0f);
			assertEquals(control.toString(), ((ItemFilter) control).getMinCount(), battle.guiRoot.getPicked(middle[0], middle[1], new float[2]).uniqueId);
			int[] low = at(battle, control, -1f, -1f);
			int[] high = at(battle, control, 1f, 1f);
			for (int j = 0; j < i; j++) {
				int[] otherLow = at(battle, (Widget) controls.get(j), -1f, -1f);
				int[] otherHigh = at(battle, (Widget) controls.get(j), 1f, 1f);
				assertTrue(control + " over " + controls.get(j), low[0] >= otherHigh[0] || otherLow[0] >= high[0]
						|| high[1] >= otherLow[1] || otherHigh[1] >= low[1]);
			}
		}
		tap(battle, battle.magicIcons.get(0));
		end = System.currentTimeMillis() + Start.WAIT_MS;
		while (MainTabsJobsTest.state().held("j37h", GoodsType.MAGIC, 1) == 2 && System.currentTimeMillis() < end) {
			Start.step();
		}
		assertEquals("spent", 1, MainTabsJobsTest.state().held("j37h", GoodsType.MAGIC, 1));

		// lying 150 west of an enemy, bow to the north (the enemy to starboard), the view turned: a finger held on the
		// sight area and leant right, left, up and down moves the sight's mark that way on the screen
		float[] enemy = Start.server().battleShips("j37h")[2];
		Start.server().placeShip("j37h", enemy[1] - 150, enemy[2], 0);
		Start.settle(1000);
		turnView(battle);
		Start.settle(500);
		BattleShip target = battle.world.getObjectById(Long.valueOf((long) enemy[0]));
		finger(battle, MotionEvent.ACTION_DOWN, at(battle, (Widget) battle.rightJoystick, 0f, 0f));
		for (int i = 0; i < 4; i++) {
			float lean = (float) (i % 2 * Math.PI + i / 2 * Math.PI / 2);
			Vector3d from = battle.playerShip.getTargetTracker().getPosition();
			finger(battle, MotionEvent.ACTION_MOVE, at(battle, (Widget) battle.rightJoystick, 0.3f * (float) Math.cos(lean),
					0.3f * (float) Math.sin(lean)));
			Start.settle(150);
			Vector3d to = battle.playerShip.getTargetTracker().getPosition();
			float way = onScreenAngle(battle, to.x - from.x, to.y - from.y);
			assertTrue("leant " + lean + ", moved " + way, Math.abs(Math.IEEEremainder(way - lean, 2 * Math.PI)) < 0.5);
		}
		// it leans toward where the enemy shows from the mark and lifts there: the mark stays, and the fire button
		// sends the volley that hits the enemy
		int[] held = null;
		end = System.currentTimeMillis() + Start.WAIT_MS;
		while (sightOff(battle, target) > 15f && System.currentTimeMillis() < end) {
			Vector3d sight = battle.playerShip.getTargetTracker().getPosition();
			float toward = onScreenAngle(battle, target.getPosition().x - sight.x, target.getPosition().y - sight.y);
			float lean = Math.min(0.3f, sightOff(battle, target) / 150f); // less as the mark nears the enemy
			held = at(battle, (Widget) battle.rightJoystick, lean * (float) Math.cos(toward), lean * (float) Math.sin(toward));
			finger(battle, MotionEvent.ACTION_MOVE, held);
		}
		finger(battle, MotionEvent.ACTION_UP, held);
		Vector3d left = battle.playerShip.getTargetTracker().getPosition();
		assertTrue("the sight on the enemy: " + sightOff(battle, target), sightOff(battle, target) < 20f);
		tap(battle, battle.fireButton);
		end = System.currentTimeMillis() + Start.WAIT_MS;
		while (Start.server().battleShips("j37h")[2][3] == enemy[3] && System.currentTimeMillis() < end) {
			Start.step();
		}
		assertTrue("the server booked the hit", Start.server().battleShips("j37h")[2][3] < enemy[3]);
		Start.settle(1000);
		assertEquals("the mark stays", 0f, battle.playerShip.getTargetTracker().getPosition().getXYDist(left), 2f);

		// the view turned until the enemy shows, a tap on it there chooses it
		int[] shown = onScreen(battle, target);
		for (int i = 0; i < 8 && shown == null; i++) {
			turnView(battle);
			Start.settle(500);
			shown = onScreen(battle, target);
		}
		assertNotNull("the enemy in view", shown);
		MainTabsJobsTest.drag(window(battle), shown[0], shown[1], shown[0], shown[1], 0);
		assertEquals("chosen", Long.valueOf(target.getId()), battle.selection.getSelectedId());

		// each tap on the fire button, the cannons reloaded, sends a volley that hits the chosen enemy as it sails
		for (int i = 0; i < 3; i++) {
			long reloaded = SystemClock.elapsedRealtime() + 7000;
			while (SystemClock.elapsedRealtime() < reloaded) {
				Start.step();
			}
			float health = Start.server().battleShips("j37h")[2][3];
			tap(battle, battle.fireButton);
			end = System.currentTimeMillis() + Start.WAIT_MS;
			while (Start.server().battleShips("j37h")[2][3] == health && System.currentTimeMillis() < end) {
				Start.step();
			}
			assertTrue("volley " + i + " hit", Start.server().battleShips("j37h")[2][3] < health);
		}
		assertEquals("still chosen", Long.valueOf(target.getId()), battle.selection.getSelectedId());

		// a tap on any control is no tap on the sea: the helm, the sight's zoom button and fire strip, the sight
		// buttons, the fire button, the ball arrows, the toggles and an ability icon keep the choice
		List sightParts = (List) field(battle.rightJoystick, "children");
		Object[] taps = {battle.leftJoystick, field(battle.rightJoystick, "zoomButton"), sightParts.get(sightParts.size() - 1),
				control(battle, SightToggleButton.class), control(battle, SightToggleButton2.class), battle.fireButton,
				control(battle, WeaponDeactivateButton.class), next, control(battle, ArrowsToggleButton.class),
				battle.aimToggle, control(battle, SpecialToggleButton.class), battle.magicIcons.get(0)};
		for (int i = 0; i < taps.length; i++) {
			tap(battle, taps[i]);
			assertEquals(taps[i] + " kept the choice", Long.valueOf(target.getId()), battle.selection.getSelectedId());
		}
	}

	/**
	 * The way on the screen, counterclockwise from the right, in which a way across the sea shows near the screen's
	 * middle: the sea under the middle and under pixels right of it and above it, as the engine picks them.
	 */
	static float onScreenAngle(Activity3D battle, float dx, float dy) {
		View window = window(battle);
		float[] o = new float[3];
		float[] r = new float[3];
		float[] u = new float[3];
		assertTrue(battle.waterRenderer.waterPick(o, window.getWidth() / 2, window.getHeight() / 2));
		assertTrue(battle.waterRenderer.waterPick(r, window.getWidth() / 2 + 40, window.getHeight() / 2));
		assertTrue(battle.waterRenderer.waterPick(u, window.getWidth() / 2, window.getHeight() / 2 - 40));
		// the scene mirrors the world's y
		float rx = r[0] - o[0];
		float ry = o[1] - r[1];
		float ux = u[0] - o[0];
		float uy = o[1] - u[1];
		float det = rx * uy - ry * ux;
		return (float) Math.atan2((rx * dy - ry * dx) / det, (dx * uy - dy * ux) / det);
	}

	/** How far the sight's aim point on the sea lies from the ship. */
	static float sightOff(Activity3D battle, BattleShip ship) {
		return battle.playerShip.getTargetTracker().getPosition().getXYDist(ship.getPosition());
	}

	@Test
	public void aRepairKitTappedAtFullHealthIsNotSpent() throws Exception {
		MainTabsJobsTest.state().newPlayer("j37r", "secret37");
		MainTabsJobsTest.state().give("j37r", GoodsType.MAGIC, 0, 2); // two repair kits, an ability on the own ship
		ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
		TabsMainActivity tabs = MainTabsJobsTest.tabs("j37r", "secret37");
		Start.click(tabs.findViewById(R.id.battle));
		Activity3D battle = battle();
		assertTrue(shipsIn(battle));
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (battle.magicIcons.isEmpty() && System.currentTimeMillis() < end) {
			Start.step();
		}

		tap(battle, battle.magicIcons.get(0));
		Start.settle(2000);
		assertEquals("kits held", 2, MainTabsJobsTest.state().held("j37r", GoodsType.MAGIC, 0));
	}

	@Test
	public void resultPanelAfterABattleLongerThanTheServersIdleTimeShowsItsRepairCost_mainMenuLeavesItAndTheServerBooksTheResult() throws Exception {
		MainTabsJobsTest.state().newPlayer("j39", "secret39");
		TabsMainActivity tabs = MainTabsJobsTest.tabs("j39", "secret39");
		Start.click(tabs.findViewById(R.id.battle));
		Activity3D battle = battle();
		assertTrue(shipsIn(battle));
		Start.settle(41000); // the stand-in's HTTP server closes a connection idle for 30 s (looked at every 10 s)
		Start.server().placeShip("j39", 0, 100, 0); // in the enemies' range: they fire on the ship
		Start.settle(2000);

		Start.server().timeUp("j39");
		assertTrue("result panel", Start.waitForShown(battle, R.id.resultIcon));
		assertEquals(StartJobsTest.text(R.string.battleDefeat), MainTabsJobsTest.shown(battle, R.id.resultIcon));
		// the repair cost of the battle's damage, as the server's result gives it
		Object fight = ReflectionHelpers.callInstanceMethod(Start.server(), "battleOf", ClassParameter.from(String.class, "j39"));
		int cost = ((Integer) ReflectionHelpers.callInstanceMethod(fight, "repairCost")).intValue();
		assertTrue("damaged", cost > 0);
		assertEquals(String.valueOf(cost), MainTabsJobsTest.shown(battle, R.id.repairCost));
		Start.click(battle.findViewById(R.id.mainMenu));
		assertTrue("back to the main tabs", battle.isFinishing());
		assertLostBattleBooked("j39");
	}

	@Test
	public void scoreboardsListTheServersPlayersBySide() throws Exception {
		MainTabsJobsTest.state().newPlayer("j38scoreboards", "secret38");
		TabsMainActivity tabs = MainTabsJobsTest.tabs("j38scoreboards", "secret38");
		Start.click(tabs.findViewById(R.id.battle));
		Activity3D battle = battle();
		assertTrue(shipsIn(battle));
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		// the boards have no list until the server's first player list
		while ((field(battle.enemyBoard, "players") == null || ((List) field(battle.enemyBoard, "players")).isEmpty())
				&& System.currentTimeMillis() < end) {
			Start.step();
		}
		List allies = (List) field(battle.allyBoard, "players");
		List enemies = (List) field(battle.enemyBoard, "players");
		assertEquals(1, allies.size());
		assertEquals("j38scoreboards", ((PlayerInfo) allies.get(0)).getName());
		assertEquals("an enemy per enemy ship", battle.world.getObjects().size() - 1, enemies.size());
		for (int i = 0; i < enemies.size(); i++) {
			assertTrue(((PlayerInfo) enemies.get(i)).getGameSide() != battle.playerShip.getSide());
		}
		// a finger on each board's expand button opens its list on the screen: a row per player, with its name (cut
		// where the row has no room for it) and ping
		tap(battle, field(battle.enemyBoard, "expandButton"));
		tap(battle, field(battle.allyBoard, "expandButton"));
		Map rows = (Map) field(battle.enemyBoard, "pingLabels");
		assertEquals(enemies.size(), rows.size());
		for (int i = 0; i < enemies.size(); i++) {
			assertTrue(rows.containsKey(((PlayerInfo) enemies.get(i)).getName()));
			assertEquals(((PlayerInfo) enemies.get(i)).getName(), rowName(battle, battle.enemyBoard, i));
		}
		assertEquals("j38score...", rowName(battle, battle.allyBoard, 0));
	}

	/** The name a board's open list shows on a row, checking that the row lies whole on the screen. */
	static String rowName(Activity3D battle, Object board, int row) {
		Widget button = (Widget) ((List) field(field(board, "container"), "children")).get(row);
		int[] low = at(battle, button, -1f, -1f);
		int[] high = at(battle, button, 1f, 1f);
		View window = window(battle);
		assertTrue("row " + row + " on the screen", low[0] >= 0 && high[0] <= window.getWidth() && high[1] >= 0
				&& low[1] <= window.getHeight());
		return (String) field(((List) field(button, "children")).get(1), "text");
	}

	/** Waits until the app's object shows this system message text on its first label. */
	static boolean fragShown(Activity3D battle, String top, String bottom) {
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (System.currentTimeMillis() < end) {
			if (top.equals(field(battle.firstMessageLabel, "topText")) && bottom.equals(field(battle.firstMessageLabel, "bottomText"))
					&& Boolean.TRUE.equals(field(battle.firstMessageLabel, "visible"))) {
				return true;
			}
			Start.step();
		}
		return false;
	}

	@Test
	public void pvpSinkingShowsTheFrag_theRespawnCountdownThenItsButtonRespawnsTheShip_whichSailsAgain() throws Exception {
		autoFight("j38r");
		Activity3D battle = battle();
		assertTrue(shipsIn(battle));
		Start.server().sink("j38r", "j38r");
		assertTrue("frag message", fragShown(battle, "Corsair 1", "j38r"));
		assertTrue("respawn countdown", Start.waitForShown(battle, R.id.textViewRespawnTimeOut));
		TextView count = (TextView) battle.findViewById(R.id.textViewRespawnTimeOut);
		int first = Integer.parseInt(count.getText().toString());
		assertTrue(first > 0);
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (count.isShown() && Integer.parseInt(count.getText().toString()) == first && System.currentTimeMillis() < end) {
			Start.step();
		}
		assertEquals("counts down", String.valueOf(first - 1), count.getText().toString());
		assertTrue("respawn button after the count", Start.waitForShown(battle, R.id.buttonRespawnNoCost));
		Start.click(battle.findViewById(R.id.respButton));
		assertTrue("the server respawned the ship: the overlay closes", MainTabsJobsTest.waitForHidden(battle.findViewById(R.id.respButton)));
		finger(battle, MotionEvent.ACTION_DOWN, at(battle, (Widget) battle.leftJoystick, 0f, 0.5f)); // ahead, held
		Start.settle(3000);
		assertTrue("the player sails", serverShip("j38r")[2] > 0f);
		assertTrue("the scene's ships sail as the server's", offTrack(battle, "j38r") < 60f); // a ship's length
	}

	@Test
	public void menuKeyOpensTheOptions_aChangedOptionIsStored() throws Exception {
		MainTabsJobsTest.state().newPlayer("j38o", "secret38");
		TabsMainActivity tabs = MainTabsJobsTest.tabs("j38o", "secret38");
		Start.click(tabs.findViewById(R.id.battle));
		Activity3D battle = battle();
		assertTrue(shipsIn(battle));
		battle.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		battle.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		assertNotNull("options dialog", Start.waitForView(R.id.viewFps));
		Start.click(Start.find(R.id.viewFps));
		Start.click(Start.find(R.id.ok));
		assertEquals(null, Start.find(R.id.viewFps));
		assertTrue("stored", StartJobsTest.userPrefs().getBoolean("fpsVisible", false));
		assertTrue("the fps counter shows", battle.fpsLabel.isVisible2());
	}

	@Test
	public void backMidBattleAsks_noStays_yesLeavesAndTheServerBooksTheBattle() throws Exception {
		MainTabsJobsTest.state().newPlayer("j39b", "secret39");
		TabsMainActivity tabs = MainTabsJobsTest.tabs("j39b", "secret39");
		Start.click(tabs.findViewById(R.id.battle));
		Activity3D battle = battle();
		assertTrue(shipsIn(battle));
		back(battle);
		assertEquals(StartJobsTest.text(R.string.leaveBattle), ((TextView) Start.find(R.id.title)).getText().toString());
		Start.click(Start.find(R.id.no));
		assertEquals(null, Start.find(R.id.title));
		assertFalse(battle.isFinishing());

		back(battle);
		Start.click(Start.find(R.id.yes));
		assertTrue("back to the main tabs", battle.isFinishing());
		assertLostBattleBooked("j39b");
	}

	/** Waits until leave-game has booked the player's lost battle on the server. */
	static void assertLostBattleBooked(String login) throws Exception {
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (MainTabsJobsTest.state().purse(login)[3] == 0 && System.currentTimeMillis() < end) {
			Start.step();
		}
		assertEquals("leave-game booked the lost battle", 1, MainTabsJobsTest.state().purse(login)[3]);
	}

	/** The device's back key, pressed and released. */
	public static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Start.step();
	}
}
