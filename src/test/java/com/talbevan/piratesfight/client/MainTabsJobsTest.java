package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbevan.host.Start;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.client.News;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.net.StorageManager;
import com.talbevan.piratesfight.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

/**
 * Jobs (the main tabs) from the app's start, against the stand-in game server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsJobsTest {

	@Before
	public void freshInstall() {
		StartJobsTest.clear();
	}

	/** Logs in with the form as this player and follows the app to its main tabs, confirming what it asks. */
	public static TabsMainActivity tabs(String login, String password) {
		StartJobsTest.logIn(StartJobsTest.startScreen(), login, password);
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (System.currentTimeMillis() < end) {
			Activity next = Start.nextActivity();
			if (next != null) {
				assertTrue(next.getClass().getName(), next instanceof TabsMainActivity);
				return (TabsMainActivity) next;
			}
			View yes = Start.find(R.id.yes);
			if (yes != null) {
				Start.click(yes);
			}
			Start.step();
		}
		throw new AssertionError("main tabs not reached");
	}

	public static String shown(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Steps until the view's text is this one; false after the host's wait. */
	public static boolean waitForText(Activity activity, int id, String text) {
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (System.currentTimeMillis() < end) {
			if (text.equals(shown(activity, id))) {
				return true;
			}
			Start.step();
		}
		return false;
	}

	@Test
	public void headerRefreshesOnTabTap_serverMessagesShowAsDialogs() throws Exception {
		TabsMainActivity tabs = tabs("admiral", "admiral1");
		Start.settle(500);
		int coins = Integer.parseInt(shown(tabs, R.id.ship_info_silver));

		Start.server().getState().credit("admiral", 250, 0);
		Start.server().getState().notice("admiral", "Storm warning <b>tonight</b>");
		Start.click(tabs.findViewById(R.id.tab_shop));
		assertTrue("header coins", waitForText(tabs, R.id.ship_info_silver, String.valueOf(coins + 250)));
		assertTrue("private message dialog", Start.waitForText("Storm warning tonight"));
		Start.click(Start.find(R.id.ok));
		assertFalse(Start.texts().contains("Storm warning tonight"));

		// shown once: the next refresh (back on the menu tab) brings none
		Start.click(tabs.findViewById(R.id.tab_menu));
		Start.settle(500);
		assertFalse(Start.texts().contains("Storm warning tonight"));
	}

	public static ServerState state() throws Exception {
		return Start.server().getState();
	}

	/** The menu tab's ship strip: ships (each with a separator), add-ship slots up to the limit, plus slots. */
	static ViewGroup strip(Activity tabs) {
		return (ViewGroup) tabs.findViewById(R.id.ships);
	}

	static String title(View dialogTitle) {
		return ((TextView) dialogTitle).getText().toString();
	}

	@Test
	public void shipStripSelectsTheDefaultShipOnTheServer_battleButtonEntersABattle() throws Exception {
		state().newPlayer("captain9", "secret9");
		state().giveShip("captain9");
		TabsMainActivity tabs = tabs("captain9", "secret9");
		ViewGroup strip = strip(tabs);
		View first = strip.getChildAt(0);
		View second = strip.getChildAt(2);
		assertTrue(first.isSelected());
		assertFalse(second.isSelected());
		String secondName = ((TextView) second.findViewById(R.id.shipTitle)).getText().toString();
		assertFalse(secondName.equals(((TextView) first.findViewById(R.id.shipTitle)).getText().toString()));

		Start.click(second);
		assertTrue("selected once the server took it", waitForSelected(second, true));
		assertFalse(first.isSelected());
		// the refresh brings the server's default ship: still the second
		Start.click(tabs.findViewById(R.id.tab_menu));
		Start.settle(500);
		assertEquals(1, ClientUtils.getShipIndex());
		assertEquals(secondName, shown(tabs, R.id.titleShip));

		Start.click(tabs.findViewById(R.id.battle));
		assertEquals(Activity3D.class.getName(), StartJobsTest.target(Start.waitForIntent(true)));
	}

	@Test
	public void buyAnExtraShipSlotWithPearls_thenTheNewSlotLeadsToTheShop() throws Exception {
		state().newPlayer("captain10", "secret10");
		TabsMainActivity tabs = tabs("captain10", "secret10");
		// one ship, limit two: ship, separator, add-ship slot, then plus slots
		Start.click(strip(tabs).getChildAt(3));
		assertEquals(StartJobsTest.text(R.string.buyNewPlace), title(Start.find(R.id.title)));
		Start.click(Start.find(R.id.yes));
		assertNotNull(Start.waitForView(R.id.title));
		assertEquals("10 pearls are not enough", StartJobsTest.text(R.string.noPearls), title(Start.find(R.id.title)));
		Start.click(Start.find(R.id.no));

		state().credit("captain10", 0, 60);
		Start.click(strip(tabs).getChildAt(3));
		Start.click(Start.find(R.id.yes));
		assertTrue(Start.waitForText(StartJobsTest.text(R.string.newPlaceBought)));
		assertTrue("70 pearls less the slot's 50", waitForText(tabs, R.id.ship_info_gold, "20"));

		// the bought slot is an add-ship slot now: it offers a new ship and opens the shop
		Start.click(strip(tabs).getChildAt(3));
		assertEquals(StartJobsTest.text(R.string.buyNewShip), title(Start.find(R.id.title)));
		Start.click(Start.find(R.id.yes));
		assertTrue(tabs.findViewById(R.id.tab_shop).isSelected());
		assertTrue(tabs.findViewById(R.id.shop_content).isShown());
	}

	@Test
	public void premiumPricesFromTheServer_purchaseStartsTheCountdown_noMoneyIsTold() throws Exception {
		state().newPlayer("captain11", "secret11");
		state().credit("captain11", 0, 50);
		TabsMainActivity tabs = tabs("captain11", "secret11");
		assertEquals(StartJobsTest.text(R.string.getPremium), shown(tabs, R.id.getPremium));
		Start.click(tabs.findViewById(R.id.premium_acc));
		assertTrue(Start.waitForShown(tabs, R.id.price_list));
		ViewGroup rows = (ViewGroup) tabs.findViewById(R.id.bank_items);
		assertEquals(3, rows.getChildCount());
		View week = rows.getChildAt(1);
		assertEquals("7 " + StartJobsTest.text(R.string.premiumDays), ((TextView) week.findViewById(R.id.days)).getText().toString());
		assertEquals("50", ((TextView) week.findViewById(R.id.price)).getText().toString());

		Start.click(week.findViewById(R.id.purhasePremium));
		Start.click(Start.find(R.id.yes));
		assertTrue(Start.waitForText(tabs.getString(R.string.premiumBuyResponseOk, 7)));
		// days left, counted from the milliseconds the server gives
		assertTrue(waitForText(tabs, R.id.getPremium, tabs.getString(R.string.leaveDays, 6)));
		assertTrue("pearls paid", waitForText(tabs, R.id.ship_info_gold, "10"));

		Start.click(rows.getChildAt(2).findViewById(R.id.purhasePremium));
		Start.click(Start.find(R.id.yes));
		assertTrue(Start.waitForText(StartJobsTest.text(R.string.premiumBuyResponseNotMoney)));
	}

	/**
	 * A finger's tap: down and up through the view's window, at the middle of the part of the view that shows
	 * there; the view's parents get the touch first, as on a device (a window on top of the view's is not looked
	 * at: see onTop).
	 */
	public static void tap(View view) {
		Start.reach(view);
		Rect seen = new Rect();
		view.getGlobalVisibleRect(seen);
		drag(view.getRootView(), seen.centerX(), seen.centerY(), seen.centerX(), seen.centerY(), 0);
	}

	/**
	 * Types as the on-screen keyboard does: a tap on the field, the text through its input connection (in place
	 * of what the field holds), then the keyboard's Enter: the action the field's EditorInfo names, or a new line
	 * where it says Enter has no action. The field then holds no new line.
	 */
	public static void type(EditText edit, String text) {
		tap(edit);
		edit.getViewRootImpl().windowFocusChanged(true); // the device's window manager gives the window on top its focus
		Start.step();
		EditorInfo info = new EditorInfo();
		InputConnection input = edit.onCreateInputConnection(info);
		input.setSelection(0, edit.length());
		input.commitText(text, 1);
		if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
			for (int action = KeyEvent.ACTION_DOWN; action <= KeyEvent.ACTION_UP; action++) {
				input.sendKeyEvent(new KeyEvent(0, 0, action, KeyEvent.KEYCODE_ENTER, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0,
						KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
			}
		} else {
			input.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
		}
		Start.settle(100);
		assertFalse("a new line in " + edit.getText(), edit.getText().toString().contains("\n"));
	}

	/**
	 * A finger on the window (its root view): down at one place, moves in steps to the other, holds still there
	 * (so that a list does not fling on) and lets go. Window coordinates, as getGlobalVisibleRect gives them.
	 */
	public static void drag(View window, int fromX, int fromY, int toX, int toY, int moves) {
		long down = SystemClock.uptimeMillis();
		long up = down + 10;
		window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		for (int i = 1; i <= moves; i++) {
			window.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * i / moves, fromY + (toY - fromY) * i / moves, 0));
			up = down + 1000;
		}
		if (moves > 0) {
			window.dispatchTouchEvent(MotionEvent.obtain(down, up - 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
		}
		window.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, toX, toY, 0));
		Start.step();
	}

	/**
	 * Throws if a finger at the middle of the part of the view that shows would touch another window on top of
	 * the view's (a dialog, a notice): tap and drag do not look, as Start.click does not.
	 */
	static void onTop(View view) {
		Rect seen = new Rect();
		view.getGlobalVisibleRect(seen);
		int x = seen.centerX();
		int y = seen.centerY();
		View window = view.getRootView();
		List windows = Start.windows();
		for (int i = windows.size() - 1; i >= 0 && windows.get(i) != window; i--) {
			View top = (View) windows.get(i);
			WindowManager.LayoutParams params = (WindowManager.LayoutParams) top.getLayoutParams();
			if (!top.isShown() || (params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
				continue;
			}
			int[] at = new int[2];
			top.getLocationOnScreen(at);
			// a window takes the touches outside it too unless it is not touch-modal (not focusable implies it)
			int notModal = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			if ((params.flags & notModal) == 0
					|| new Rect(at[0], at[1], at[0] + top.getWidth(), at[1] + top.getHeight()).contains(x, y)) {
				throw new IllegalStateException("a finger at " + x + "," + y + " touches the window on top: " + top);
			}
		}
	}

	static boolean waitForSelected(View view, boolean selected) {
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (view.isSelected() != selected && System.currentTimeMillis() < end) {
			Start.step();
		}
		return view.isSelected() == selected;
	}

	/** Steps while a notice (a popup window, on top for a few seconds and taking a finger's touches) shows. */
	public static void waitForNotices() {
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (System.currentTimeMillis() < end) {
			boolean notice = false;
			List windows = Start.windows();
			for (int i = 0; i < windows.size(); i++) {
				View window = (View) windows.get(i);
				notice |= window.isShown() && window.getClass().getName().startsWith(PopupWindow.class.getName());
			}
			if (!notice) {
				return;
			}
			Start.step();
		}
		throw new AssertionError("a notice stays on top");
	}

	public static boolean waitForHidden(View view) {
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (view.isShown() && System.currentTimeMillis() < end) {
			Start.step();
		}
		return !view.isShown();
	}

	/** The upgrade tree's cell whose title is this text; null if the tree has none. */
	public static View cell(View view, String title) {
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = cell(group.getChildAt(i), title);
				if (found != null) {
					return found;
				}
			}
			return null;
		}
		if (view.getId() == R.id.good_title && title.equals(((TextView) view).getText().toString())) {
			View item = view;
			while (!(item.getParent() instanceof android.widget.TableRow)) {
				item = (View) item.getParent();
			}
			return item;
		}
		return null;
	}

	/** Steps until the tree with this id (the upgrade tree, the shop's ships tree) shows a cell with this title. */
	public static View waitForCell(Activity tabs, int treeId, String title) {
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (System.currentTimeMillis() < end) {
			View cell = cell(tabs.findViewById(treeId), title);
			if (cell != null && cell.isShown()) {
				return cell;
			}
			Start.step();
		}
		throw new AssertionError("no tree cell " + title);
	}

	/**
	 * A finger drags the tree (from the middle of the part of it that shows) to bring the cell to the middle of
	 * the tree's scroll view, until the whole cell shows there or the tree goes no further.
	 */
	public static void dragIntoSight(View cell) {
		View tree = cell;
		while (!(tree instanceof android.widget.TableLayout)) {
			tree = (View) tree.getParent();
		}
		View scroll = tree;
		while (!(scroll instanceof android.widget.ScrollView)) {
			scroll = (View) scroll.getParent();
		}
		View window = cell.getRootView();
		for (int i = 0; i < 5; i++) {
			Start.reach(tree);
			Rect port = new Rect();
			scroll.getGlobalVisibleRect(port);
			int[] at = new int[2];
			cell.getLocationInWindow(at);
			if (port.contains(new Rect(at[0], at[1], at[0] + cell.getWidth(), at[1] + cell.getHeight()))) {
				return;
			}
			int dx = port.centerX() - at[0] - cell.getWidth() / 2;
			int dy = port.centerY() - at[1] - cell.getHeight() / 2;
			if (Math.abs(dx) <= 10 && Math.abs(dy) <= 10) {
				return; // a finger's shorter move is a tap
			}
			onTop(tree);
			Rect seen = new Rect();
			tree.getGlobalVisibleRect(seen);
			int toX = Math.max(0, Math.min(window.getWidth() - 1, seen.centerX() + dx));
			int toY = Math.max(0, Math.min(window.getHeight() - 1, seen.centerY() + dy));
			drag(window, seen.centerX(), seen.centerY(), toX, toY, 10);
			int[] now = new int[2];
			cell.getLocationInWindow(now);
			if (now[0] == at[0] && now[1] == at[1]) {
				return; // the tree goes no further
			}
		}
	}

	/** The tree's arrows that show (right, left and down). */
	static int arrows(View view) {
		int count = 0;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				count += arrows(((ViewGroup) view).getChildAt(i));
			}
		}
		int id = view.getId();
		if ((id == R.id.show_arrow_right || id == R.id.show_arrow_left || id == R.id.show_arrow_down) && view.isShown()) {
			count++;
		}
		return count;
	}

	/** Drags the tree to a cell with a finger, taps it and returns the goods dialog's action button. */
	static TextView goodsAction(Activity tabs, String title) {
		View cell = waitForCell(tabs, R.id.tree, title);
		Start.step();
		waitForNotices();
		dragIntoSight(cell);
		onTop(cell);
		tap(cell);
		View dialogTitle = Start.find(R.id.good_info_title);
		assertNotNull("a tap on " + title + " opens its goods dialog", dialogTitle);
		assertEquals(title + ":", ((TextView) dialogTitle).getText().toString());
		return (TextView) Start.find(R.id.cancel);
	}

	@Test
	public void theInfoOfAShipTheMarketDataLacksOpensWithoutItsPicture() throws Exception {
		state().newPlayer("captain13", "secret13");
		Object account = ReflectionHelpers.callInstanceMethod(state(), "byLogin", ClassParameter.from(String.class, "captain13"));
		Ship ship = (Ship) ((List) ReflectionHelpers.getField(account, "ships")).get(0);
		ship.setIdGoods(987654L);
		TabsMainActivity tabs = tabs("captain13", "secret13");
		assertTrue("news dialog", Start.waitForText("Welcome aboard, captain13!"));
		Start.click(Start.find(R.id.yes));
		Start.click(tabs.findViewById(R.id.go_to_ship_info));
		Start.click(Start.find(R.id.yes));
		Start.click(tabs.findViewById(R.id.ship_info_base));
		assertTrue(tabs.findViewById(R.id.ship_info_base_view).isShown());
		assertEquals(ship.getShipName(), shown(tabs, R.id.title));
		assertNull("no picture", tabs.findViewById(R.id.ship_info_ship_img).getBackground());
	}

	@Test
	public void shipInfoTree_openItemsForExperienceOrPearls_equipAnOwnedShip() throws Exception {
		state().newPlayer("captain12", "secret12");
		state().giveShip("captain12");
		TabsMainActivity tabs = tabs("captain12", "secret12");
		// the news dialog comes first and lies on top until the user closes it
		assertTrue("news dialog", Start.waitForText("Welcome aboard, captain12!"));
		Start.click(Start.find(R.id.yes));
		Start.click(tabs.findViewById(R.id.go_to_ship_info));
		assertEquals(StartJobsTest.text(R.string.tutorialShipInfo), title(Start.find(R.id.title)));
		Start.click(Start.find(R.id.yes));

		// the module tab opens first: the ship's upgrade tree from the server
		assertTrue(tabs.findViewById(R.id.ship_info_module).isSelected());
		View shipCell = waitForCell(tabs, R.id.tree, "Sloop");
		onTop(shipCell);
		// Sloop -> five fittings -> Brig: each of the six links with its arrow
		assertEquals(6, arrows(tabs.findViewById(R.id.tree)));
		// a finger's drag from a cell moves the tree (taller than its part of the screen) and opens nothing
		Start.settle(300);
		View vScroll = tabs.findViewById(R.id.vScroll);
		Rect seen = new Rect();
		shipCell.getGlobalVisibleRect(seen);
		drag(shipCell.getRootView(), seen.centerX(), seen.centerY(), seen.centerX(), seen.centerY() - 100, 10);
		assertEquals("dragged up by 100: the tree scrolled down by 100", 100, vScroll.getScrollY());
		assertNull("a drag opens no dialog", Start.find(R.id.good_info_title));
		drag(shipCell.getRootView(), seen.centerX(), seen.centerY() - 100, seen.centerX(), seen.centerY(), 10);
		assertEquals("dragged back", 0, vScroll.getScrollY());
		assertNull("a drag opens no dialog", Start.find(R.id.good_info_title));
		Start.click(tabs.findViewById(R.id.ship_info_base));
		assertTrue(tabs.findViewById(R.id.ship_info_base_view).isShown());
		assertFalse(tabs.findViewById(R.id.treeView).isShown());
		assertEquals("1000", shown(tabs, R.id.ship_info_base_heart));
		Start.click(tabs.findViewById(R.id.ship_info_module));
		assertFalse(tabs.findViewById(R.id.ship_info_base_view).isShown());

		// the next fitting: open for experience (the new player has none), then for pearls
		TextView action = goodsAction(tabs, "Carronade 2");
		assertEquals(StartJobsTest.text(R.string.open), action.getText().toString());
		Start.click(action);
		Start.click(Start.find(R.id.openExp));
		assertTrue(Start.waitForText(StartJobsTest.text(R.string.treeItemNotExperienceForOpenEquipment)));
		Start.click(goodsAction(tabs, "Carronade 2"));
		Start.click(Start.find(R.id.openPearls));
		assertTrue(Start.waitForText(StartJobsTest.text(R.string.treeItemOpen)));
		assertTrue("10 pearls less the item's 5", waitForText(tabs, R.id.ship_info_gold, "5"));
		// the tree comes again from the server: the item is open, to be bought
		assertTrue(Start.waitForShown(tabs, R.id.treeView));
		Start.settle(300);
		// bought with coins it is kept, not fitted: Equip hangs it on the ship
		action = goodsAction(tabs, "Carronade 2");
		assertEquals(StartJobsTest.text(R.string.buy), action.getText().toString());
		int coins = Integer.parseInt(shown(tabs, R.id.ship_info_silver));
		Start.click(action);
		Start.click(Start.find(R.id.virt_price));
		assertTrue("the cannon's 500 coins paid", waitForText(tabs, R.id.ship_info_silver, String.valueOf(coins - 500)));
		assertTrue("spinner gone", waitForHidden(tabs.findViewById(R.id.progress_response)));
		Start.settle(300);
		action = goodsAction(tabs, "Carronade 2");
		assertEquals(StartJobsTest.text(R.string.hangIt), action.getText().toString());
		Start.click(action);
		Object captain = ReflectionHelpers.callInstanceMethod(state(), "byLogin", ClassParameter.from(String.class, "captain12"));
		Ship sloop = (Ship) ((List) ReflectionHelpers.getField(captain, "ships")).get(0);
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (!"Carronade 2".equals(sloop.getCannonBoardGoods().getTitle()) && System.currentTimeMillis() < end) {
			Start.step();
		}
		assertEquals("fitted on the server", "Carronade 2", sloop.getCannonBoardGoods().getTitle());
		assertTrue("spinner gone", waitForHidden(tabs.findViewById(R.id.progress_response)));
		Start.settle(300);
		assertNull("hung: no action left", goodsAction(tabs, "Carronade 2"));
		Start.click(Start.find(R.id.close));

		// the owned second ship is equipped: it becomes the default ship on the server
		action = goodsAction(tabs, "Brig");
		assertEquals(StartJobsTest.text(R.string.hangIt), action.getText().toString());
		Start.click(action);
		assertTrue("default ship from the server", waitForText(tabs, R.id.titleShip, "Brig"));
		assertEquals(1, ClientUtils.getShipIndex());
		Start.settle(1000); // the refreshed tree arrives in this test, not in the next one's app
	}

	@Test
	public void settingsPanelStoresPreferences_inviteFlagOnTheServer_resetToDefaults() throws Exception {
		state().newPlayer("captain13", "secret13");
		TabsMainActivity tabs = tabs("captain13", "secret13");
		Start.click(tabs.findViewById(R.id.settings_icon));
		assertTrue(tabs.findViewById(R.id.settings).isShown());
		View invite = tabs.findViewById(R.id.checkBoxInviteFriends);
		assertTrue("server's flag: invitations on", waitForSelected(invite, true));
		Start.settle(300); // every answer to the flag's request is in before the user taps

		tap(tabs.findViewById(R.id.checkBoxSoundOn));
		assertFalse(StartJobsTest.userPrefs().getBoolean("soundOn", true));
		tap(tabs.findViewById(R.id.checkBoxFpsVisible));
		assertTrue(StartJobsTest.userPrefs().getBoolean("fpsVisible", false));
		tap(invite);
		assertFalse(invite.isSelected());
		Start.settle(300);

		// the flag comes back from the server on the next visit
		tabs = tabs("captain13", "secret13");
		Start.click(tabs.findViewById(R.id.settings_icon));
		invite = tabs.findViewById(R.id.checkBoxInviteFriends);
		Start.settle(500);
		assertFalse("server's flag: invitations off", invite.isSelected());
		tap(invite);
		Start.settle(300);

		Start.click(tabs.findViewById(R.id.defaultSettings));
		assertEquals(StartJobsTest.text(R.string.switchDefaultSettings), title(Start.find(R.id.title)));
		Start.click(Start.find(R.id.yes));
		assertTrue(StartJobsTest.userPrefs().getBoolean("soundOn", false));
		assertFalse(StartJobsTest.userPrefs().getBoolean("fpsVisible", true));
		Start.settle(300);
		tabs = tabs("captain13", "secret13");
		Start.click(tabs.findViewById(R.id.settings_icon));
		invite = tabs.findViewById(R.id.checkBoxInviteFriends);
		Start.settle(500);
		assertFalse("reset turns invitations off on the server", invite.isSelected());
	}

	@Test
	public void startupDialogs_newsRateAppPromptAndPvpHint() throws Exception {
		state().newPlayer("captain14", "secret14");
		// registered on this device over an hour ago: the rate-app prompt is due
		StartJobsTest.userPrefs().edit().putLong("REGISTRATION_TIME", ShadowSystem.currentTimeMillis() - 2 * 3600000L).commit();
		TabsMainActivity tabs = tabs("captain14", "secret14");
		assertTrue("news dialog", Start.waitForText("Welcome aboard, captain14!"));
		assertEquals(StartJobsTest.text(R.string.pieceOfNews), title(Start.find(R.id.title)));
		Start.click(Start.find(R.id.yes));
		assertFalse(Start.texts().contains("Welcome aboard, captain14!"));
		boolean saved = false;
		for (Object next : StorageManager.getInstance().getNewsCache().getNews()) {
			saved |= "Welcome aboard, captain14!".equals(((News) next).getTextNews());
		}
		assertTrue("saved to the news table", saved);

		// rate-app prompt: yes opens the store page
		assertNotNull("rate-app prompt: " + Start.texts(), Start.find(R.id.title));
		assertEquals(StartJobsTest.text(R.string.rateApp), title(Start.find(R.id.title)));
		Start.click(Start.find(R.id.yes));
		assertEquals("market", Start.waitForIntent(false).getData().getScheme());

		// back on the menu tab after a first PvP battle: the hint, yes starts the training battle
		StartJobsTest.userPrefs().edit().putString("firstLocation", PvPPhase.PvPFINISH.name()).commit();
		Start.click(tabs.findViewById(R.id.tab_shop));
		Start.click(tabs.findViewById(R.id.tab_menu));
		assertTrue("PvP hint", Start.waitForText(StartJobsTest.text(R.string.tutorialDialog)));
		Start.click(Start.find(R.id.yes));
		assertEquals(Activity3D.class.getName(), StartJobsTest.target(Start.waitForIntent(true)));
	}
}
