/*
 * Drives the bank tab end to end from a logged-in app. It covers price lists for each payment
 * button, store purchases injected through IabHelper's test hooks, form payments and an SMS
 * payment, reading account fields through ShopJobsTest helpers and reflection. Each test reaches
 * the tab through bank(), which logs in, opens the tab and closes its hint dialog. rows() then
 * waits for the price list and flattens it into "quantity for price;" text. Test purchases live in
 * static state on IabHelper, so they are cleared before and after each test, and each test sets
 * the SIM country first.
 */
package com.talbevan.piratesfight.client.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.Purchase;
import com.talbevan.host.Start;
import com.talbevan.piratesfight.client.MainTabsJobsTest;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.StartActivity;
import com.talbevan.piratesfight.client.StartJobsTest;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.net.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;

/**
 * Jobs (bank tab: price lists, Google Play purchase through the billing stand-in, QIWI, WebMoney,
 * mobile-phone and SMS payments), run from the app's start against the stand-in game server.
 */
@RunWith(RobolectricTestRunner.class)
public class BankJobsTest {

	@Before
	public void freshInstall() {
		// Resets the install before the purchase state, so each test starts from a fresh app.
		StartJobsTest.clear();
		IabHelper.clearTestPurchases();
	}

	@After
	public void noPurchases() {
		// Cleared again afterwards, so purchases a test adds do not outlive it.
		IabHelper.clearTestPurchases();
	}

	/** A device whose SIM is of this country ("" = none). */
	static void simCountry(String country) {
		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setSimCountryIso(country);
	}

	static TabsMainActivity bank() {
		// Logs in with fixed credentials, and the tests read and change that same account by
		// login.
		TabsMainActivity tabs = SocialJobsTest.logIn("admiral", "admiral1");
		SocialJobsTest.click(tabs, R.id.tab_bank);
		SocialJobsTest.shown(tabs, R.id.bank_content_view);
		SocialJobsTest.closeDialogs(); // the bank's one-time hint
		return tabs;
	}

	/** The price rows the bank shows once the list is in: quantity and price of each. */
	static String rows(TabsMainActivity tabs) {
		ViewGroup list = (ViewGroup) tabs.findViewById(R.id.bank_content).findViewById(R.id.bank_items);
		// The wait is bounded by Start.WAIT_MS and steps the app until the list is shown with at
		// least one row. If only the deadline passes, a shown but empty list returns an empty
		// string.
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (!(list.isShown() && list.getChildCount() > 0) && System.currentTimeMillis() < end) {
			Start.step();
		}
		assertTrue("price list shows", list.isShown());
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// A row with quantity 100 and price "0.99 $" becomes "100 for 0.99 $;".
			rows.append(((TextView) row.findViewById(R.id.quantity)).getText()).append(" for ")
					.append(((TextView) row.findViewById(R.id.price)).getText()).append(";");
		}
		return rows.toString();
	}

	static void assertShows(String text) {
		// The failure message includes all texts on screen, so a missing text can be diagnosed.
		assertTrue(text + " in " + Start.texts(), Start.waitForText(text));
	}

	static View row(TabsMainActivity tabs, int index) {
		// Returns the purchaseView of the row at that index, the view the tests click to buy. The
		// row must exist.
		return ((ViewGroup) tabs.findViewById(R.id.bank_content).findViewById(R.id.bank_items)).getChildAt(index).findViewById(R.id.purchaseView);
	}

	@Test
	public void pricesOfEveryPaymentWay() throws Exception {
		simCountry("ru");
		TabsMainActivity tabs = bank();
		// The currency sign comes from resources, so expected strings match whatever the app
		// shows.
		String rub = tabs.getString(R.string.currency_rur);

		SocialJobsTest.click(tabs, R.id.button1View); // QIWI: bank-service in roubles
		assertEquals("100 for 20 " + rub + ";550 for 140 " + rub + ";1200 for 290 " + rub + ";", rows(tabs));
		// Going back and letting the app settle returns to the payment buttons before the next
		// click.
		tabs.onBackPressed();
		Start.settle(100);

		SocialJobsTest.click(tabs, R.id.button2View); // SMS: bank-sms-service for the SIM country
		assertEquals("20 for 30 " + rub + ";40 for 60 " + rub + ";", rows(tabs));
		tabs.onBackPressed();
		Start.settle(100);

		SocialJobsTest.click(tabs, R.id.button3View); // WebMoney: currency first
		Spinner currency = (Spinner) Start.waitForView(R.id.spinnerCurrency);
		currency.setSelection(1); // USD
		Start.settle(200);
		String usd = tabs.getString(R.string.currency_usd);
		// These prices are shown through the R.string.by format, unlike the other lists.
		assertEquals("100 for " + tabs.getString(R.string.by, "0.99 " + usd) + ";550 for "
				+ tabs.getString(R.string.by, "4.99 " + usd) + ";1200 for " + tabs.getString(R.string.by, "9.99 " + usd) + ";", rows(tabs));
		tabs.onBackPressed();
		Start.settle(100);

		SocialJobsTest.click(tabs, R.id.button4View); // Google Play: bank-service in dollars
		// Here the currency is a literal "$", not a resource string.
		assertEquals("100 for 0.99 $;550 for 4.99 $;1200 for 9.99 $;", rows(tabs));
		tabs.onBackPressed();
		Start.settle(100);

		SocialJobsTest.click(tabs, R.id.button5View); // mobile phone: bank-commerce-service
		assertEquals("100 for 20 " + rub + ";550 for 140 " + rub + ";1200 for 290 " + rub + ";", rows(tabs));
	}

	@Test
	public void googlePlayUnpaidByDefault_aTestPurchaseIsCreditedAndConsumed() throws Exception {
		// No SIM country on this device.
		simCountry("");
		int pearls = ShopJobsTest.number("admiral", "pearls");
		TabsMainActivity tabs = bank();
		SocialJobsTest.click(tabs, R.id.button1View);
		// Called only to wait for the list; the text is not used.
		rows(tabs);
		// The same Set object is checked at the end, so new order ids show up without reading the
		// field again.
		Set orders = (Set) ReflectionHelpers.getField(ShopJobsTest.account("admiral"), "orders");
		int ordersBefore = orders.size();
		Start.click(row(tabs, 0));
		// the store's flow ends unpaid (cancelled, no purchase): nothing goes to the server
		Start.settle(700);
		// The pearl count taken before the tab opened must be unchanged.
		assertEquals("unpaid: no pearls", pearls, ShopJobsTest.number("admiral", "pearls"));
		assertEquals(ordersBefore, orders.size());

		// a purchase the store reports as owned is checked by the server, credited, then consumed
		Purchase purchase = new Purchase("inapp", "order-17", "com.talbevan.piratesfight.client", "pearls_550",
				System.currentTimeMillis(), 0, "{\"userId\":1}", "token-17", "signature");
		IabHelper.addTestPurchase(purchase);
		// Rebuilding billing makes the owned purchase visible to a new setup.
		revisitBank(tabs);
		ShopJobsTest.waitFor("admiral", "pearls", pearls + 550);
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		assertNotNull(tabs.billingHelper);
		// Steps the app until the store map is empty or the deadline passes; the assert below
		// separates the two outcomes.
		while (System.currentTimeMillis() < end && ownedSkus() > 0) {
			Start.step();
		}
		assertEquals("consumed", 0, ownedSkus());
		assertTrue(orders.contains("order-17"));
	}

	@Test
	public void serverRefusesAPurchaseNotPaidOrAlreadyCredited() throws Exception {
		simCountry("");
		TabsMainActivity tabs = bank();
		Set orders = (Set) ReflectionHelpers.getField(ShopJobsTest.account("admiral"), "orders");
		// Pearls are forced to 10 so the totals are known: 10 plus 100 gives the 110 awaited
		// below.
		ReflectionHelpers.setField(ShopJobsTest.account("admiral"), "pearls", Integer.valueOf(10));

		// refunded (purchase state 1): not credited, so not consumed either
		IabHelper.addTestPurchase(new Purchase("inapp", "order-17r", "com.talbevan.piratesfight.client", "pearls_100",
				System.currentTimeMillis(), 1, "{\"userId\":1}", "token-17r", "signature"));
		revisitBank(tabs);
		Start.settle(1000);
		assertEquals(10, ShopJobsTest.number("admiral", "pearls"));
		// Not credited, so the store still owns the product.
		assertEquals("kept by the store", 1, ownedSkus());
		assertFalse(orders.contains("order-17r"));
		// Removed before the next case, so the refunded purchase does not affect it.
		IabHelper.clearTestPurchases();

		// an order the server has credited once is refused when it comes again
		Purchase paid = new Purchase("inapp", "order-17d", "com.talbevan.piratesfight.client", "pearls_100",
				System.currentTimeMillis(), 0, "{\"userId\":1}", "token-17d", "signature");
		IabHelper.addTestPurchase(paid);
		revisitBank(tabs);
		ShopJobsTest.waitFor("admiral", "pearls", 110);
		// The same purchase, with the same order id, is offered again.
		IabHelper.addTestPurchase(paid);
		revisitBank(tabs);
		Start.settle(1000);
		// Still 110, not 210, so the second offer was not credited.
		assertEquals(110, ShopJobsTest.number("admiral", "pearls"));
		assertEquals("not consumed", 1, ownedSkus());
	}

	/** Leaves the bank tab and opens it again with billing set up anew, as after a restart of the app. */
	static void revisitBank(TabsMainActivity tabs) {
		// Dropping the helper before switching tabs makes the bank set billing up again when it
		// reopens.
		tabs.billingHelper = null;
		SocialJobsTest.click(tabs, R.id.tab_shop);
		SocialJobsTest.click(tabs, R.id.tab_bank);
	}

	static int ownedSkus() {
		// The size of IabHelper's static owned map counts the products the store still holds.
		return ((java.util.Map) ReflectionHelpers.getStaticField(IabHelper.class, "owned")).size();
	}

	@Test
	public void qiwiWebMoneyAndMobilePhonePayments() throws Exception {
		simCountry("ru");
		TabsMainActivity tabs = bank();

		SocialJobsTest.click(tabs, R.id.button1View);
		rows(tabs);
		// The second price row.
		Start.click(row(tabs, 1));
		((EditText) Start.waitForView(R.id.messageFormEditText)).setText("7 912 345 67 89");
		ShopJobsTest.tap(R.id.yes);
		assertShows(tabs.getString(R.string.qiwi_result_ok));
		// The account keeps the phone typed above with its spaces removed.
		assertEquals("79123456789", ReflectionHelpers.getField(ShopJobsTest.account("admiral"), "qiwiPhone"));
		ShopJobsTest.tap(R.id.OkButton);
		tabs.onBackPressed();
		Start.settle(100);

		SocialJobsTest.click(tabs, R.id.button3View);
		((Spinner) Start.waitForView(R.id.spinnerCurrency)).setSelection(3); // RUB
		Start.settle(200);
		rows(tabs);
		// The first price row in roubles.
		Start.click(row(tabs, 0));
		EditText purse = (EditText) Start.waitForView(R.id.webMoneyNumber);
		// The purse field opens prefilled with the letter R.
		assertEquals("R", purse.getText().toString());
		// A purse with five digits is refused; the one with twelve digits below is accepted and
		// saved to preferences.
		purse.setText("R12345");
		ShopJobsTest.tap(R.id.submit);
		assertShows(tabs.getString(R.string.payment_msg_purse_error));
		purse.setText("R123456789012");
		ShopJobsTest.tap(R.id.submit);
		assertShows(tabs.getString(R.string.payment_msg_successfully));
		assertEquals("R123456789012", PrefsStore.initPrefs(null).getString("webMoneyRWalletNumber", null));

		SocialJobsTest.click(tabs, R.id.button5View);
		rows(tabs);
		// The third price row.
		Start.click(row(tabs, 2));
		((EditText) Start.waitForView(R.id.phoneNumber)).setText("+7 912 345 67 89");
		ShopJobsTest.tap(R.id.submit);
		assertShows(tabs.getString(R.string.a1_success));
	}

	@Test
	public void priceListWithTheServerDownHidesTheProgress_thenLoadsOnceItIsBack() throws Exception {
		simCountry("ru");
		TabsMainActivity tabs = bank();
		View progress = tabs.findViewById(R.id.progress_response);
		// The server comes back up in finally, so later steps and tests reach it even if an assert
		// fails.
		Start.serverDown();
		try {
			SocialJobsTest.click(tabs, R.id.button5View); // mobile phone prices
			assertTrue("progress hidden after the error", MainTabsJobsTest.waitForHidden(progress));
			// After the error the price list stays hidden.
			assertFalse(tabs.findViewById(R.id.bank_content).findViewById(R.id.price_list).isShown());
		}
		finally {
			Start.serverUp();
		}
		// a call on a connection the bank's earlier calls left open gets no answer: an error of no type, so the app
		// tells it and stays on the bank; a refused new connection sends it back to its start
		Activity next = Start.nextActivity();
		// Either outcome passes; null means the app stayed on the tabs, so the prices are fetched
		// again.
		if (next != null) {
			assertTrue("a refused connection goes back to the start", next instanceof StartActivity);
		}
		else {
			SocialJobsTest.click(tabs, R.id.button5View);
			// Splitting "a;b;c;" on ";" gives three parts because trailing empty strings are
			// dropped, so three parts mean three rows.
			assertEquals(3, rows(tabs).split(";").length);
		}
	}

	@Test
	public void smsPaymentIsSentThroughSmsManager() throws Exception {
		simCountry("ru");
		TabsMainActivity tabs = bank();
		SocialJobsTest.click(tabs, R.id.button2View);
		rows(tabs);
		Start.click(row(tabs, 1));
		ShopJobsTest.tap(R.id.yes);
		// The shadow of the default SmsManager records the last text message sent.
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		ShadowSmsManager.TextSmsParams sent = sms.getLastSentTextMessageParams();
		assertNotNull("SMS sent", sent);
		assertEquals("1200", sent.getDestinationAddress());
		assertTrue(sent.getText(), sent.getText().startsWith("PF "));
		// After the SMS is sent, the price list is hidden again.
		assertFalse("back on the payment buttons", tabs.findViewById(R.id.bank_content).findViewById(R.id.price_list).isShown());
	}
}
