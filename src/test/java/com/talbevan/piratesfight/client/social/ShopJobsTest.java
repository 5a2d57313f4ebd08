package com.talbevan.piratesfight.client.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talbevan.host.Start;
import com.talbevan.piratesfight.client.MainTabsJobsTest;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.StartJobsTest;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.PurchasedGood;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/**
 * Job (shop tab: browse, compare, buy with coins or pearls, no money, ship experience transfer), run
 * from the app's start against the stand-in game server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

	/**
	 * Runs before each test, so every test starts from the state StartJobsTest.clear leaves.
	 */
	@Before
	public void freshInstall() {
		StartJobsTest.clear();
	}

	/** The stand-in server's record of this player. */
	static ServerState.Account account(String login) throws Exception {
		// A missing login is registered with the password login + "1", the one shop() logs in with
		// for the admiral.
		return SocialJobsTest.account(login);
	}

	static int number(String login, String field) throws Exception {
		// The field must hold an Integer. A missing or differently typed value fails here with a
		// cast or null error rather than a comparison failure.
		return ((Integer) SocialJobsTest.get(account(login), field)).intValue();
	}

	/** Waits until the server's field of this player reaches the value. */
	static void waitFor(String login, String field, int value) throws Exception {
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		// Stops stepping once the value matches. The final assertEquals turns a timeout into a
		// failure that names the field.
		while (number(login, field) != value && System.currentTimeMillis() < end) {
			Start.step();
		}
		assertEquals(field, value, number(login, field));
	}

	/** Waits until a purchase is over on screen: the spinner gone, the header showing the server's coins and pearls. */
	static void bought(TabsMainActivity tabs, String login) throws Exception {
		View progress = tabs.findViewById(R.id.progress_response);
		TextView coins = (TextView) tabs.findViewById(R.id.ship_info_silver);
		TextView pearls = (TextView) tabs.findViewById(R.id.ship_info_gold);
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		// Keeps stepping while the spinner shows or either header text differs from the server's
		// number as a string; for example, 998 coins must read "998". The server is read again on
		// each pass, so a late balance change is still caught.
		while ((progress.isShown() || !coins.getText().toString().equals(String.valueOf(number(login, "coins")))
				|| !pearls.getText().toString().equals(String.valueOf(number(login, "pearls")))) && System.currentTimeMillis() < end) {
			Start.step();
		}
		assertFalse("spinner gone", progress.isShown());
		assertEquals("coins shown", String.valueOf(number(login, "coins")), coins.getText().toString());
		assertEquals("pearls shown", String.valueOf(number(login, "pearls")), pearls.getText().toString());
	}

	/** Clicks the view with this id on the topmost window that shows one. */
	static void tap(int id) {
		// Start.waitForView waits for the view; null after the wait fails the test with the id.
		View view = Start.waitForView(id);
		assertNotNull("shows: " + id, view);
		Start.click(view);
		// Gives the click 100 ms to take effect before the caller looks at the screen.
		Start.settle(100);
	}

	static TabsMainActivity shop() {
		// Uses the admiral's password in the login + "1" form that account registers.
		TabsMainActivity tabs = SocialJobsTest.logIn("admiral", "admiral1");
		SocialJobsTest.click(tabs, R.id.tab_shop);
		// Returns only once the shop's default panel shows, so tests start from the shop's first
		// screen.
		SocialJobsTest.shown(tabs, R.id.shop_default_panel);
		return tabs;
	}

	@Test
	public void buyCannonballsWithCoinsAndMagicWithPearls() throws Exception {
		TabsMainActivity tabs = shop();
		// Balances read before buying are the baseline for every expected value below.
		int coins = number("admiral", "coins");
		int pearls = number("admiral", "pearls");

		SocialJobsTest.click(tabs, R.id.shop_cannonballs_button);
		assertEquals("Round shot", ((TextView) SocialJobsTest.shown(tabs, R.id.shop_cannonball_title)).getText().toString());
		SocialJobsTest.click(tabs, R.id.shop_cannonball_buy);
		tap(R.id.virt_price);
		// Round shot for coins: the balance must drop by 2.
		waitFor("admiral", "coins", coins - 2);
		bought(tabs, "admiral");
		// Keeps the stock map itself. The MAGIC check at the end reads the same object and sees
		// entries added after this point.
		Map stock = (Map) ReflectionHelpers.getField(account("admiral"), "stock");
		assertTrue(String.valueOf(stock), stock.toString().contains("CANNON_BALLS"));

		// Back leaves the cannonball page for the shop panel that holds the magic button.
		tabs.onBackPressed();
		Start.settle(100);
		SocialJobsTest.click(tabs, R.id.shop_magic_button);
		assertEquals("Repair kit", ((TextView) SocialJobsTest.shown(tabs, R.id.shop_magic_title)).getText().toString());
		assertEquals("one row per magic goods", 2, ((ViewGroup) tabs.findViewById(R.id.shop_magic_list)).getChildCount());
		SocialJobsTest.click(tabs, R.id.shop_magic_buy);
		tap(R.id.real_price);
		// The repair kit goes through real_price, so the pearls drop by 2 and the coins stay as
		// they were.
		waitFor("admiral", "pearls", pearls - 2);
		bought(tabs, "admiral");
		assertTrue(String.valueOf(stock), stock.toString().contains("MAGIC"));
	}

	@Test
	public void piratesForSaleAreListed_oneIsBoughtWithCoins() throws Exception {
		TabsMainActivity tabs = shop();
		SocialJobsTest.click(tabs, R.id.shop_pirates_button);
		ViewGroup list = (ViewGroup) SocialJobsTest.shown(tabs, R.id.shop_pirates_list);
		assertEquals(2, list.getChildCount());
		assertEquals("Old gunner", ((TextView) list.getChildAt(0).findViewById(R.id.shipTitle)).getText().toString());
		assertEquals("Old navigator", ((TextView) list.getChildAt(1).findViewById(R.id.shipTitle)).getText().toString());
		int coins = number("admiral", "coins");
		Start.click(list.getChildAt(0));
		tap(R.id.virt_price);
		// The first listed pirate, the Old gunner, costs 1000 coins.
		waitFor("admiral", "coins", coins - 1000);
		bought(tabs, "admiral");
		boolean pirate = false;
		for (Object next : (List) ReflectionHelpers.getField(account("admiral"), "purchased")) {
			// The OR collects across every purchase, so one OFFICERS entry anywhere in the list is
			// enough.
			pirate |= ((PurchasedGood) next).getGoodsType() == GoodsType.OFFICERS;
		}
		assertTrue("a pirate booked", pirate);
	}

	@Test
	public void coinsForPearls_theExchangeStaysOnScreenWithTheNewBalance() throws Exception {
		// Gives the admiral enough to pay for two exchanges of 10 pearls each, one in each half of
		// the test.
		Start.server().getState().credit("admiral", 0, 20);
		TabsMainActivity tabs = shop();
		SocialJobsTest.click(tabs, R.id.shop_money_button);
		int coins = number("admiral", "coins");
		Start.click(((ViewGroup) SocialJobsTest.shown(tabs, R.id.shop_money_list)).getChildAt(0)); // 1000 coins for 10 pearls
		Start.settle(100);
		tap(R.id.real_price);
		// One exchange adds 1000 coins to the baseline.
		waitFor("admiral", "coins", coins + 1000);
		bought(tabs, "admiral");

		// again after a visit to the ships tree: the exchange stays, not the tree
		tabs.onBackPressed();
		Start.settle(100);
		SocialJobsTest.click(tabs, R.id.shop_ships_button);
		SocialJobsTest.click(tabs, R.id.shop_england);
		SocialJobsTest.shown(tabs, R.id.shop_tree_wrapper);
		Start.settle(300);
		// The two presses go back from the England tree to the panel with the money button.
		tabs.onBackPressed();
		tabs.onBackPressed();
		Start.settle(100);
		SocialJobsTest.click(tabs, R.id.shop_money_button);
		Start.click(((ViewGroup) SocialJobsTest.shown(tabs, R.id.shop_money_list)).getChildAt(0));
		Start.settle(100);
		tap(R.id.real_price);
		// Counted from the same baseline, two exchanges make coins + 2000.
		waitFor("admiral", "coins", coins + 2000);
		bought(tabs, "admiral");
		Start.settle(300);
		assertTrue(tabs.findViewById(R.id.shop_money_view).isShown());
		// After the second exchange the exchange view must stay on top, without the earlier tree
		// covering it.
		assertFalse("no tree over the exchange", tabs.findViewById(R.id.shop_tree_wrapper).isShown());
		tabs.onBackPressed();
		Start.settle(100);
		// One more back from the exchange leads to the shop's first panel.
		assertTrue(tabs.findViewById(R.id.shop_default_panel).isShown());
	}

	@Test
	public void moneyExchangeWithoutPearlsOffersTheBank() throws Exception {
		TabsMainActivity tabs = shop();
		int pearls = 10; // fewer than the 50 the big pack costs
		// The server value is set after login, so the app still shows its old balance while the
		// server refuses the purchase.
		ReflectionHelpers.setField(account("admiral"), "pearls", Integer.valueOf(pearls));
		SocialJobsTest.click(tabs, R.id.shop_money_button);
		ViewGroup list = (ViewGroup) SocialJobsTest.shown(tabs, R.id.shop_money_list);
		assertEquals(2, list.getChildCount());
		Start.click(list.getChildAt(1)); // 5000 coins for 50 pearls
		Start.settle(100);
		tap(R.id.real_price);
		// The refusal shows the notice and takes no pearls, so the balance stays at 10.
		assertTrue(Start.waitForText(tabs.getString(R.string.notEnoughPearlsChangeMoney)));
		assertEquals(pearls, number("admiral", "pearls"));
		// Accepting the notice switches to the bank tab.
		tap(R.id.yes);
		assertTrue("bank tab", Start.waitForShown(tabs, R.id.bank_content_view));
	}

	@Test
	public void cannonballsWithoutCoinsOfferTheMoneyExchange() throws Exception {
		TabsMainActivity tabs = shop();
		Object admiral = account("admiral");
		int coins = number("admiral", "coins");
		// The finally block puts the saved balance back even when an assertion below fails.
		ReflectionHelpers.setField(admiral, "coins", Integer.valueOf(1)); // spent elsewhere meanwhile
		try {
			SocialJobsTest.click(tabs, R.id.shop_cannonballs_button);
			SocialJobsTest.click(tabs, R.id.shop_cannonball_buy);
			tap(R.id.virt_price);
			assertTrue(String.valueOf(Start.texts()), Start.waitForText(tabs.getString(R.string.notEnoughCoinsCannonball)));
			// The refused purchase leaves the single coin untouched.
			assertEquals(1, number("admiral", "coins"));
			tap(R.id.yes);
			assertTrue("money exchange", Start.waitForShown(tabs, R.id.shop_money_view));
			// The yes on the notice opens the money exchange with its two packs.
			assertEquals(2, ((ViewGroup) tabs.findViewById(R.id.shop_money_list)).getChildCount());
		}
		finally {
			ReflectionHelpers.setField(admiral, "coins", Integer.valueOf(coins));
		}
	}

	@Test
	public void browseShipsCompare_openOneForExperience_buyItWithCoins_sellIt() throws Exception {
		// This player gets its own password, not the login + "1" form, so the login below must use
		// "secret15".
		MainTabsJobsTest.state().newPlayer("captain15", "secret15");
		ReflectionHelpers.setField(account("captain15"), "freeExperience", Integer.valueOf(600));
		// 600 free experience opens the Brig (costs 500) and leaves 100; the credited coins go
		// toward the Brig's 2000-coin price.
		MainTabsJobsTest.state().credit("captain15", 1000, 0);
		// Keeps the server's ships list itself, so later size checks see purchases and sales as
		// they happen.
		List ships = (List) ReflectionHelpers.getField(account("captain15"), "ships");
		Object sloop = ships.get(0);
		TabsMainActivity tabs = SocialJobsTest.logIn("captain15", "secret15");
		SocialJobsTest.click(tabs, R.id.tab_shop);
		SocialJobsTest.shown(tabs, R.id.ship_info_silver); // from the menu tab: the header with the balance comes along
		// Baseline taken after the credit. The purchase and sale below are checked as coins - 2000
		// and then coins - 1000.
		int coins = number("captain15", "coins");
		SocialJobsTest.click(tabs, R.id.shop_ships_button);
		SocialJobsTest.click(tabs, R.id.shop_england);
		View tree = SocialJobsTest.shown(tabs, R.id.shop_tree_wrapper);
		View brig = MainTabsJobsTest.waitForCell(tabs, R.id.shop_tree, "Brig");
		assertTrue(tree.isShown());

		// compare: the ship's info panel with its base stats, titled
		MainTabsJobsTest.tap(brig);
		// Submit on the Brig's dialog opens its info panel, the compare view.
		tap(R.id.submit);
		assertEquals("1500", ((TextView) SocialJobsTest.shown(tabs, R.id.shop_info_health)).getText().toString());
		assertEquals("the board cannon's damage", "80", ((TextView) tabs.findViewById(R.id.shop_info_damage)).getText().toString());
		SocialJobsTest.click(tabs, R.id.shop_info_module);
		assertEquals("cannons, sail and armour", 5, ((ViewGroup) tabs.findViewById(R.id.shop_info_modules_list)).getChildCount());
		assertEquals("Brig", ((TextView) SocialJobsTest.shown(tabs, R.id.title)).getText().toString());
		tabs.onBackPressed();
		Start.settle(100);

		// the next level's ship: opened for 500 of the 600 free experience, then bought
		MainTabsJobsTest.tap(brig);
		tap(R.id.cancel);
		tap(R.id.openExp);
		// Opening the Brig takes 500 of the 600 free experience, leaving 100.
		waitFor("captain15", "freeExperience", 100);
		assertTrue(Start.waitForText(tabs.getString(R.string.treeItemOpen)));
		Start.settle(300);
		MainTabsJobsTest.tap(MainTabsJobsTest.waitForCell(tabs, R.id.shop_tree, "Brig"));
		// Once opened, the dialog's cancel button reads "buy", and that is the button used to buy.
		assertEquals(tabs.getString(R.string.buy), ((TextView) Start.waitForView(R.id.cancel)).getText().toString());
		tap(R.id.cancel);
		tap(R.id.virt_price);
		// Buying the Brig costs 2000 coins and adds it as the second ship.
		waitFor("captain15", "coins", coins - 2000);
		assertEquals(2, ships.size());
		bought(tabs, "captain15");
		// the country's tree comes again, the Brig in it bought: sold now, for half its price
		Start.settle(300);
		// cell does not wait. The settle before it must leave the tree showing, or the
		// assertNotNull below fails.
		brig = MainTabsJobsTest.cell(tabs.findViewById(R.id.shop_tree), "Brig");
		assertNotNull("the country's tree again", brig);
		MainTabsJobsTest.tap(brig);
		assertEquals(tabs.getString(R.string.saleShip), ((TextView) Start.waitForView(R.id.cancel)).getText().toString());
		tap(R.id.cancel);
		tap(R.id.yes);
		// The sale gives back 1000 of the 2000 paid, so the balance ends 1000 below the baseline.
		waitFor("captain15", "coins", coins - 1000);
		bought(tabs, "captain15");
		Start.settle(300);
		// sold: the Brig is to be bought again, nothing left to sell in its place; the Sloop stays
		MainTabsJobsTest.tap(MainTabsJobsTest.cell(tabs.findViewById(R.id.shop_tree), "Brig"));
		assertEquals(tabs.getString(R.string.buy), ((TextView) Start.waitForView(R.id.cancel)).getText().toString());
		assertEquals(1, ships.size());
		// The one ship left is the same Sloop object that was first in the list.
		assertEquals(sloop, ships.get(0));
		tap(R.id.close);

		// out of the tree by another tab: Ships lists the countries again
		SocialJobsTest.click(tabs, R.id.tab_menu);
		SocialJobsTest.click(tabs, R.id.tab_shop);
		SocialJobsTest.click(tabs, R.id.shop_ships_button);
		SocialJobsTest.shown(tabs, R.id.shop_england);
	}

	@Test
	public void transferShipExperience_refusedBelowTheMinimum_thenSomeForCoins_theRestForPearls() throws Exception {
		// The first ship gets 55 experience before login, so the transfer panel shows that amount.
		Ship ship = (Ship) ((List) ReflectionHelpers.getField(account("admiral"), "ships")).get(0);
		ship.setShipExperience(Integer.valueOf(55));
		int free = number("admiral", "freeExperience");
		TabsMainActivity tabs = shop();
		int coins = number("admiral", "coins");
		int pearls = number("admiral", "pearls");
		SocialJobsTest.click(tabs, R.id.shop_exp_button);
		assertTrue(Start.waitForShown(tabs, R.id.shop_exp_ships));
		EditText input = (EditText) tabs.findViewById(R.id.shop_exp_input);
		// 5 is below the minimum of 10, so the app shows the notice and free experience stays
		// unchanged.
		input.setText("5");
		SocialJobsTest.click(tabs, R.id.shop_exp_transfer);
		assertTrue(Start.waitForText(tabs.getString(R.string.minTransExp, "10")));
		assertEquals(free, number("admiral", "freeExperience"));

		// some for coins: the ship checked (all of its 55 offered, rounded down to the step), 20 of it typed
		SocialJobsTest.click(tabs, R.id.shop_exp_check_all);
		// Check all offers all 55 rounded down to 50; later 35 becomes 30. Both fit a step of 10.
		assertEquals("50", input.getText().toString());
		input.setText("20");
		SocialJobsTest.click(tabs, R.id.shop_exp_transfer);
		tap(R.id.virt_price);
		// 20 experience for coins: free + 20, coins - 20, and the ship keeps 55 - 20 = 35.
		waitFor("admiral", "freeExperience", free + 20);
		assertEquals(coins - 20, number("admiral", "coins"));
		assertEquals(Integer.valueOf(35), ship.getShipExperience());

		// the rest for pearls: the panel comes again with the 35 left, all of it offered rounded down to the step
		assertTrue("the panel again, the 35 left", MainTabsJobsTest.waitForText(tabs, R.id.shop_exp_count, "35"));
		SocialJobsTest.click(tabs, R.id.shop_exp_check_all);
		assertEquals("30", input.getText().toString());
		SocialJobsTest.click(tabs, R.id.shop_exp_transfer);
		tap(R.id.real_price);
		// The 30 transferred for pearls bring the total moved to 20 + 30 = 50 and cost 3 pearls,
		// leaving the ship 35 - 30 = 5.
		waitFor("admiral", "freeExperience", free + 50);
		assertEquals(pearls - 3, number("admiral", "pearls"));
		assertEquals(Integer.valueOf(5), ship.getShipExperience());
	}
}
