package com.talbevan.piratesfight.client.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rensabex.core.Object3d;
import com.rensabex.core.Rect2d;
import com.rensabex.glfont.TextObject;
import com.rensabex.input.Interface;
import com.talbevan.casinosdk.Main;
import com.talbevan.casinosdk.activity.AbstractGameActivity;
import com.talbevan.casinosdk.activity.screen.ConnectionErrorScreen;
import com.talbevan.casinosdk.activity.screen.EnterScreen;
import com.talbevan.casinosdk.activity.screen.ExitScreen;
import com.talbevan.casinosdk.activity.screen.SlotScreen;
import com.talbevan.casinosdk.activity.slot.Slot3dActivity;
import com.talbevan.casinosdk.common.FileUtils;
import com.talbevan.casinosdk.games.SlotGame;
import com.talbevan.host.EngineTable;
import com.talbevan.host.Start;
import com.talbevan.piratesfight.client.BattleJobsTest;
import com.talbevan.piratesfight.client.MainTabsJobsTest;
import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.StartJobsTest;
import com.talbevan.piratesfight.client.TabsMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Jobs (the casino, entered from the bank tab): the app logged in, the bank tab's casino button, the
 * casino's GL screens against the stand-in NP and asset servers. The engine draws nothing on the host: a finger
 * goes on the casino's window where a control shows (the engine stand-in places the screens' objects), and the
 * shadows below keep what the screens set on the engine (texts, textures) to read what shows. A landscape
 * device, as the manifest asks for the casino, with the start's NATIVE graphics (the slot decodes its pictures).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {CasinoJobsTest.TextShadow.class, CasinoJobsTest.TextureShadow.class})
public class CasinoJobsTest {

	static final Map texts = new HashMap(); // ptr -> text
	static final Map textures = new HashMap(); // ptr -> texture

	@Implements(TextObject.class)
	public static class TextShadow {
		@Implementation
		protected static long nCreate() {
			return EngineTable.create();
		}

		@Implementation
		protected static void nSetText(int ptr, String text) {
			synchronized (texts) {
				texts.put(Integer.valueOf(ptr), text);
			}
		}
	}

	@Implements(Rect2d.class)
	public static class TextureShadow {
		@Implementation
		protected static long nCreate() {
			return EngineTable.create();
		}

		@Implementation
		protected static void nSetTexture(int ptr, String texture) {
			synchronized (textures) {
				textures.put(Integer.valueOf(ptr), texture);
			}
		}
	}

	@Before
	public void freshInstall() {
		StartJobsTest.clear();
	}

	// ---- the app's path: log in, bank tab, casino button

	/** Logs in as admiral and opens the bank tab (no SIM country: the casino is its second button). */
	static TabsMainActivity bank() {
		BankJobsTest.simCountry("");
		return BankJobsTest.bank();
	}

	/** From the bank tab's casino button to the casino's enter screen (assets in). */
	static Slot3dActivity casino(TabsMainActivity tabs) {
		Start.click(SocialJobsTest.shown(tabs, R.id.button2View));
		Activity casino = Start.waitForActivity();
		assertTrue(String.valueOf(casino), casino instanceof Slot3dActivity);
		waitForScreen((Slot3dActivity) casino, EnterScreen.class);
		return (Slot3dActivity) casino;
	}

	static void waitForScreen(AbstractGameActivity casino, Class screen) {
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (!screen.isInstance(casino.getCurrentScreen()) && System.currentTimeMillis() < end) {
			Start.step();
		}
		assertTrue(screen.getSimpleName() + ", not " + casino.getCurrentScreen() + "; shows " + shownTexts(casino),
				screen.isInstance(casino.getCurrentScreen()));
	}

	// ---- what the GL screen shows, and the player's touches

	static int root(AbstractGameActivity casino) {
		return casino.getGameSurfaceContent().getAnInterface().nativePtr;
	}

	/** The objects that show: visible, with all their parents up to the screen's interface. */
	static List shownObjects(AbstractGameActivity casino) {
		List shown = new ArrayList();
		collect(new Object3d(EngineTable.handle(root(casino))), shown);
		return shown;
	}

	private static void collect(Object3d object, List shown) {
		if (!object.isVisible()) {
			return;
		}
		shown.add(Integer.valueOf(object.nativePtr));
		for (int i = 0; i < object.childsCount(); i++) {
			collect(new Object3d(object.getChildPtr(i)), shown);
		}
	}

	static List shownTexts(AbstractGameActivity casino) {
		List shown = shownObjects(casino);
		List result = new ArrayList();
		synchronized (texts) {
			for (int i = 0; i < shown.size(); i++) {
				Object text = texts.get(shown.get(i));
				if (text != null) {
					result.add(text);
				}
			}
		}
		return result;
	}

	/** Waits until all these texts show (the screens change on the engine's work thread). */
	static boolean waitForTexts(AbstractGameActivity casino, String[] wanted) {
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (System.currentTimeMillis() < end) {
			List shown = shownTexts(casino);
			boolean all = true;
			for (int i = 0; i < wanted.length; i++) {
				all &= shown.contains(wanted[i]);
			}
			if (all) {
				return true;
			}
			Start.step();
		}
		return false;
	}

	static boolean showsTexture(AbstractGameActivity casino, String texture) {
		List shown = shownObjects(casino);
		synchronized (textures) {
			for (int i = 0; i < shown.size(); i++) {
				if (texture.equals(textures.get(shown.get(i)))) {
					return true;
				}
			}
		}
		return false;
	}

	static boolean waitForTexture(AbstractGameActivity casino, String texture) {
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (!showsTexture(casino, texture) && System.currentTimeMillis() < end) {
			Start.step();
		}
		return showsTexture(casino, texture);
	}

	/** A finger's tap on the casino's window, on the middle of the object that shows with this texture or label. */
	static void tap(AbstractGameActivity casino, String textureOrLabel) {
		tap(casino, textureOrLabel, 0f);
	}

	/** A finger's tap on the object that shows with this texture or label, at relX (-1..1) from its left to its right edge. */
	static void tap(AbstractGameActivity casino, String textureOrLabel, float relX) {
		List shown = shownObjects(casino);
		List hits = new ArrayList();
		for (int i = 0; i < shown.size(); i++) {
			if (shows(((Integer) shown.get(i)).intValue(), textureOrLabel)) {
				hits.add(shown.get(i));
			}
		}
		assertEquals(textureOrLabel + " on the screen", 1, hits.size());
		tap(casino, new Object3d(EngineTable.handle(((Integer) hits.get(0)).intValue())), relX);
	}

	/**
	 * A finger's tap on a flat object where it shows in the window, at relX and half way up: its place in the object
	 * (-1..1 edge to edge, as the interface reads it) runs straight with the pixel, so two pixels' places give it.
	 */
	static void tap(AbstractGameActivity casino, Object3d object, float relX) {
		Interface iface = casino.getGameSurfaceContent().getAnInterface();
		float[] origin = iface.getObjectLocalCoords(object, 0f, 0f);
		float[] far = iface.getObjectLocalCoords(object, 100f, 100f);
		int x = Math.round((relX - origin[0]) * 100f / (far[0] - origin[0]));
		int y = Math.round(-origin[1] * 100f / (far[1] - origin[1]));
		MainTabsJobsTest.drag(casino.getWindow().getDecorView(), x, y, x, y, 0);
		Start.step();
	}

	private static boolean shows(int target, String textureOrLabel) {
		if (textureOrLabel.equals(textures.get(Integer.valueOf(target)))) {
			return true;
		}
		Object3d object = new Object3d(EngineTable.handle(target));
		for (int i = 0; i < object.childsCount(); i++) {
			if (textureOrLabel.equals(texts.get(Integer.valueOf((int) object.getChildPtr(i))))) {
				return true;
			}
		}
		return false;
	}

	// ---- the stand-in casino's records

	static Object casinoServer() throws Exception {
		Object casino = ReflectionHelpers.getField(Start.server(), "casino");
		assertNotNull("casino stand-in listens", casino);
		return casino;
	}

	/** The stand-in's record of the admiral's casino player. */
	static Object casinoPlayer() throws Exception {
		Map players = (Map) ReflectionHelpers.getField(casinoServer(), "players");
		Object player;
		synchronized (players) {
			player = players.get(String.valueOf(clientId()));
		}
		assertNotNull("casino player authorized", player);
		return player;
	}

	/** A field of the admiral's casino player on the stand-in (credits, money, lastWin, stake). */
	static int player(String field) throws Exception {
		Object player = casinoPlayer();
		synchronized (player) {
			return ((Integer) ReflectionHelpers.getField(player, field)).intValue();
		}
	}

	/** Gives the player this many credits on the stand-in (as an operator would); the slot's enter answer brings them. */
	static void giveCredits(int credits) throws Exception {
		Object player = casinoPlayer();
		synchronized (player) {
			ReflectionHelpers.setField(player, "credits", Integer.valueOf(credits));
		}
	}

	static long clientId() {
		PiratesFightApp app = (PiratesFightApp) RuntimeEnvironment.getApplication();
		return app.getClientData().getId();
	}

	/** Every reel of the stand-in's machine one symbol: each payline of a spin wins. */
	static void oneSymbolReels(byte symbol) throws Exception {
		byte[][] reels = (byte[][]) ReflectionHelpers.getField(casinoServer(), "reels");
		for (int w = 0; w < reels.length; w++) {
			for (int i = 0; i < reels[w].length; i++) {
				reels[w][i] = symbol;
			}
		}
	}

	/** The stand-in's next hand stacked: the dealer's card highest (id 13), the player's four lower (ids 1-4); random after. */
	public static class StackedDeck extends Random {
		private final int[] cards = {12, 0, 1, 2, 3}; // the deal's nextInt(52) answers, each card id less one
		private int dealt;

		@Override
		public int nextInt(int bound) {
			return dealt < cards.length ? cards[dealt++] : super.nextInt(bound);
		}
	}

	// ---- the jobs

	@Test
	public void casinoButtonAuthorizesDownloadsTheAssetsAndShowsTheBalance() throws Exception {
		TabsMainActivity tabs = bank();
		int pearls = ((PiratesFightApp) RuntimeEnvironment.getApplication()).getClientData().getPearls();
		Slot3dActivity casino = casino(tabs);

		// the stand-in authorized the player with the pearls the app brought in
		int credits = player("credits");
		assertEquals(pearls, player("money"));
		// each file of the NP list is in the casino's directory with the listed size
		Object assets = ReflectionHelpers.getField(casinoServer(), "assets");
		Map files = (Map) ReflectionHelpers.getField(assets, "files");
		for (Object name : files.keySet()) {
			File file = new File(FileUtils.dir, (String) name);
			assertEquals(name.toString(), ((byte[]) files.get(name)).length, file.length());
		}
		// the enter screen: welcome header, the balance in credits and the money
		assertTrue(showsTexture(casino, "textures/ui/welcome_text.png"));
		List shown = shownTexts(casino);
		assertTrue(shown.toString(), shown.contains("Ваш баланс:"));
		assertTrue(shown.toString(), shown.contains(String.valueOf(credits)));
		assertTrue(shown.toString(), shown.contains(String.valueOf(pearls)));
		assertTrue(shown.toString(), shown.contains("В КАЗИНО"));
	}

	/** Coins 1 -> 3, lines 1 -> 2 (a tumbler's right half counts up): a bet of 6. */
	static void bet6(AbstractGameActivity casino) {
		tap(casino, "textures/slot/slot_coins_button.png", 0.5f);
		tap(casino, "textures/slot/slot_coins_button.png", 0.5f);
		tap(casino, "textures/slot/slot_lines_button.png", 0.5f);
	}

	@Test
	public void slotCoinsAndLinesSpinStopPayTableWinLinesAndBalance() throws Exception {
		Slot3dActivity casino = casino(bank());
		giveCredits(5);
		tap(casino, "В КАЗИНО");
		waitForScreen(casino, SlotScreen.class);
		SlotGame game = Main.getSlotGame();
		assertEquals(5, game.getCredits());

		// a stake over the balance is refused (a bet of 6): the notice, no spin on either side
		bet6(casino);
		assertEquals(6, game.getCurrentStake());
		tap(casino, "textures/slot/slot_spin_button.png");
		assertTrue(waitForTexture(casino, "textures/ui/not_enough_money_text.png"));
		assertEquals(5, game.getCredits());
		assertEquals(5, player("credits"));

		// out to the exit screen, and in again with more credits
		giveCredits(1000);
		BattleJobsTest.back(casino);
		waitForScreen(casino, ExitScreen.class);
		tap(casino, "В КАЗИНО");
		waitForScreen(casino, SlotScreen.class);
		game = Main.getSlotGame();
		int credits = 1000;
		assertEquals(credits, game.getCredits());
		assertTrue(shownTexts(casino).toString(), waitForTexts(casino, new String[] {String.valueOf(credits)}));

		bet6(casino);
		assertEquals(3, game.getCurrentCoinCount());
		assertEquals(2, game.getCurrentLinesCount());
		assertEquals(6, game.getCurrentStake());
		assertTrue(shownTexts(casino).toString(), shownTexts(casino).contains("6"));

		// pay table opens and closes
		tap(casino, "textures/slot/slot_paytable_button.png");
		assertTrue(waitForTexture(casino, "textures/slot/slots_help_egypt.png"));
		tap(casino, "textures/slot/slot_paytable_button.png");
		Start.settle(1000);

		// a losing spin (reels of all different symbols cannot line up three): the bet is gone on both sides
		byte[][] reels = (byte[][]) ReflectionHelpers.getField(casinoServer(), "reels");
		for (int w = 0; w < reels.length; w++) {
			for (int i = 0; i < reels[w].length; i++) {
				int symbol = w * 5 + i % 5; // no symbol on two reels, no wild
				reels[w][i] = (byte) (symbol == 12 ? 25 : symbol);
			}
		}
		tap(casino, "textures/slot/slot_spin_button.png");
		assertEquals(credits - 6, game.getCredits());
		Start.settle(500);
		tap(casino, "textures/slot/slot_stop_button.png");
		assertTrue("lose header", waitForTexture(casino, "textures/ui/double_lose_text.png"));
		assertEquals(credits - 6, game.getCredits());
		assertEquals(credits - 6, player("credits"));

		// a winning spin (one symbol on every reel): both played lines win 5 in a row, 3 coins x 100 each
		oneSymbolReels((byte) 3);
		Start.settle(3500);
		tap(casino, "textures/slot/slot_spin_button.png");
		Start.settle(500);
		tap(casino, "textures/slot/slot_stop_button.png");
		assertTrue("win header", waitForTexture(casino, "textures/ui/double_win_text.png"));
		assertEquals(600, game.getWin());
		assertEquals(2, game.getWinLines().length);
		assertEquals(credits - 12 + 600, game.getCredits());
		assertEquals(credits - 12 + 600, player("credits"));
		// the header: balance and last win, the win header's amount
		assertTrue(shownTexts(casino).toString(), waitForTexts(casino, new String[] {String.valueOf(credits - 12 + 600), "600"}));
	}

	@Test
	public void doubleGameLostShowsTheCredits_exitScreen_connectionErrorScreen() throws Exception {
		Slot3dActivity casino = casino(bank());
		giveCredits(1000);
		tap(casino, "В КАЗИНО");
		waitForScreen(casino, SlotScreen.class);
		SlotGame game = Main.getSlotGame();
		oneSymbolReels((byte) 4);
		int credits = player("credits");
		tap(casino, "textures/slot/slot_spin_button.png");
		Start.settle(500);
		tap(casino, "textures/slot/slot_stop_button.png");
		assertTrue("double game offered", waitForTexture(casino, "textures/ui/double_want_to_text.png"));
		int win = game.getWin();
		assertEquals(100, win); // one line, one coin, 5 in a row
		// the wheels stopped: the header shows the balance with the win, and the win
		assertTrue(shownTexts(casino).toString(), waitForTexts(casino, new String[] {String.valueOf(credits - 1 + win), String.valueOf(win)}));

		// take the risk (a hand every pick loses): the stake leaves the balance, the dealer's card shows
		ReflectionHelpers.setField(casinoServer(), "random", new StackedDeck());
		Start.settle(1000); // the footer with the yes button slides in
		tap(casino, "textures/ui/double_yes_button.png");
		assertEquals(credits - 1, game.getCredits());
		Start.settle(1500);
		assertEquals(credits - 1, player("credits"));
		// pick a face-down card: a finger on the last card that shows its back
		List cards = new ArrayList();
		List shown = shownObjects(casino);
		for (int i = 0; i < shown.size(); i++) {
			Object3d object = new Object3d(EngineTable.handle(((Integer) shown.get(i)).intValue()));
			for (int c = 0; c < object.childsCount(); c++) {
				if ("textures/poker/cards_back.png".equals(textures.get(Integer.valueOf((int) object.getChildPtr(c))))) {
					cards.add(object);
				}
			}
		}
		assertTrue(cards.toString(), cards.size() >= 4);
		tap(casino, (Object3d) cards.get(cards.size() - 1), 0f);
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (player("stake") != 0 && System.currentTimeMillis() < end) { // the stand-in's answer
			Start.step();
		}
		assertEquals(0, player("lastWin"));
		assertTrue("lose header", waitForTexture(casino, "textures/ui/double_lose_text.png"));
		assertEquals(credits - 1, game.getCredits());
		assertEquals(credits - 1, player("credits"));
		// the slot's header: the credits left, not the balance before the risk
		assertTrue(shownTexts(casino).toString(), waitForTexts(casino, new String[] {String.valueOf(credits - 1)}));
		assertFalse(shownTexts(casino).toString(), shownTexts(casino).contains(String.valueOf(credits - 1 + win)));

		// exit screen: back shows the balance; back again leaves the casino
		BattleJobsTest.back(casino);
		waitForScreen(casino, ExitScreen.class);
		assertTrue(showsTexture(casino, "textures/ui/exit_text.png"));
		assertTrue(shownTexts(casino).toString(), shownTexts(casino).contains(String.valueOf(game.getRemainingCredits())));

		// the connection drops: the error screen; back from it to the enter screen
		List sockets = (List) ReflectionHelpers.getField(casinoServer(), "sockets");
		synchronized (sockets) {
			for (int i = 0; i < sockets.size(); i++) {
				((Socket) sockets.get(i)).close();
			}
		}
		waitForScreen(casino, ConnectionErrorScreen.class);
		assertTrue(shownTexts(casino).toString(), shownTexts(casino).contains("Ошибка соединения..."));
		BattleJobsTest.back(casino);
		waitForScreen(casino, EnterScreen.class);
		BattleJobsTest.back(casino);
		assertTrue(casino.isFinishing());
	}
}
