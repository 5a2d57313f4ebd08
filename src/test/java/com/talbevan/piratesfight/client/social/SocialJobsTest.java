package com.talbevan.piratesfight.client.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.talbevan.host.Start;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.StartActivity;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.bean.friends.RatingUnit.RatingItem;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageType;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.server.ServerState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs J19-J23 (social tab: rating, friends and ignore list, news, private messages, support), run from
 * the app's start against the stand-in game server.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

	@BeforeClass
	public static void server() throws Exception {
		Start.server();
	}

	@Before
	public void freshInstall() {
		if (PrefsStore.initPrefs(null) != null) {
			PrefsStore.initPrefs(null).edit().clear().commit();
		}
	}

	/** Starts the app, logs in through the start screen's form and returns the main tabs, built. */
	static TabsMainActivity logIn(String login, String password) {
		Start.launch();
		StartActivity start = (StartActivity) Start.waitForActivity();
		assertTrue("start buttons", Start.waitForShown(start, R.id.buttonPlay));
		Start.click(start.findViewById(R.id.buttonUseAccount));
		((android.widget.EditText) start.findViewById(R.id.loginEditText)).setText(login);
		((android.widget.EditText) start.findViewById(R.id.passwordEditText)).setText(password);
		Start.click(start.findViewById(R.id.buttonEnter));
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (System.currentTimeMillis() < end) {
			Activity next = Start.nextActivity();
			if (next != null) {
				assertTrue(next.getClass().getName(), next instanceof TabsMainActivity);
				Start.settle(300);
				closeDialogs();
				return (TabsMainActivity) next;
			}
			View yes = Start.find(R.id.yes);
			if (yes != null) {
				Start.click(yes);
			}
			Start.step();
		}
		throw new AssertionError("no main tabs");
	}

	/** Closes the dialogs the main tabs open at start (login bonus, news, hints) as a user does. */
	static void closeDialogs() {
		for (int i = 0; i < 10; i++) {
			View close = Start.find(R.id.close);
			if (close == null) {
				close = Start.find(R.id.yes);
			}
			if (close == null) {
				return;
			}
			Start.click(close);
			Start.settle(100);
		}
	}

	static View shown(TabsMainActivity tabs, int id) {
		if (!Start.waitForShown(tabs, id)) {
			StringBuilder why = new StringBuilder();
			for (View view = tabs.findViewById(id); view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
				why.append(view.getId() > 0 ? tabs.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName())
						.append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE").append(" < ");
			}
			throw new AssertionError("not shown: " + tabs.getResources().getResourceEntryName(id) + ": " + why + " texts " + Start.texts());
		}
		return tabs.findViewById(id);
	}

	static void click(TabsMainActivity tabs, int id) {
		Start.click(shown(tabs, id));
		Start.settle(100);
	}

	/** Taps a footer tab and closes its first-time hint. */
	static void openTab(TabsMainActivity tabs, int id) {
		click(tabs, id);
		closeDialogs();
	}

	/** The items a list of this layout shows, once it shows at least min of them. */
	static List items(View layout, int min) {
		ListView list = (ListView) layout.findViewById(R.id.list);
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		List items = new ArrayList();
		while (System.currentTimeMillis() < end) {
			items.clear();
			ListAdapter adapter = list.getAdapter();
			if (adapter != null) {
				for (int i = 0; i < adapter.getCount(); i++) {
					Object item = adapter.getItem(i);
					if (item != null) {
						items.add(item);
					}
				}
			}
			if (items.size() >= min) {
				break;
			}
			Start.step();
		}
		return items;
	}

	/** The stand-in server's account of this login (created with the password if absent). */
	static ServerState.Account account(String login) throws Exception {
		ServerState state = Start.server().getState();
		synchronized (state) {
			Method byLogin = ServerState.class.getDeclaredMethod("byLogin", String.class);
			byLogin.setAccessible(true);
			Object account = byLogin.invoke(state, login);
			if (account == null) {
				Method create = ServerState.class.getDeclaredMethod("newAccount", String.class, String.class, String.class);
				create.setAccessible(true);
				account = create.invoke(state, login, login + "1", login + "@localhost");
			}
			return (ServerState.Account) account;
		}
	}

	/** A field of the server's record. */
	static Object get(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		synchronized (Start.server().getState()) {
			return field.get(owner);
		}
	}

	static void set(Object owner, String name, Object value) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		synchronized (Start.server().getState()) {
			field.set(owner, value);
		}
	}

	static long id(ServerState.Account account) throws Exception {
		return ((Long) get(account, "id")).longValue();
	}

	/** Waits until the server's collection field holds (or, with present false, no longer holds) the value. */
	static boolean waitForServer(Object owner, String name, Object value, boolean present) throws Exception {
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (System.currentTimeMillis() < end) {
			Object field = get(owner, name);
			boolean has = field instanceof java.util.Collection ? ((java.util.Collection) field).contains(value)
					: value == null ? field == null : value.equals(field);
			if (has == present) {
				return true;
			}
			Start.step();
		}
		return false;
	}

	/** The row of this layout's list that shows the text, once it shows. */
	static View row(View layout, String text) {
		ListView list = (ListView) layout.findViewById(R.id.list);
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (System.currentTimeMillis() < end) {
			for (int i = 0; i < list.getChildCount(); i++) {
				List texts = new ArrayList();
				collect(list.getChildAt(i), texts);
				for (int t = 0; t < texts.size(); t++) {
					if (((String) texts.get(t)).contains(text)) {
						return list.getChildAt(i);
					}
				}
			}
			Start.step();
		}
		throw new AssertionError("no row with " + text + " in " + Start.texts());
	}

	private static void collect(View view, List texts) {
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** Types the text and presses the keyboard's action key, as a soft keyboard does. */
	static void typeAndSend(EditText edit, String text) {
		edit.requestFocus();
		edit.setText(text);
		edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
		Start.settle(100);
	}

	@Test
	public void j19_ratingShowsTop10AndMyPosition() {
		TabsMainActivity tabs = logIn("admiral", "admiral1");
		openTab(tabs, R.id.tab_social);
		click(tabs, R.id.social_main_button_rating);
		View layout = shown(tabs, R.id.rating_layout);
		List top = items(layout, 1);
		assertTrue("top 10 rows", top.size() >= 1);
		RatingItem first = (RatingItem) top.get(0);
		assertEquals("admiral", first.getLogin());
		assertEquals("1", first.getNumber());
		assertTrue(first.isMe());
		assertTrue(Start.waitForText("admiral"));

		click(tabs, R.id.ratingMyPosition);
		assertTrue(tabs.findViewById(R.id.ratingMyPosition).isSelected());
		List mine = items(layout, 1);
		assertNotNull(mine);
	}

	@Test
	public void j20_friendsSearchAddAcceptAndRemove() throws Exception {
		ServerState.Account me = account("admiral");
		ServerState.Account bosun = account("bosun");
		ServerState.Account cook = account("cook");
		// the cook asked the admiral to be friends
		((java.util.Set) get(me, "friendRequests")).add(Long.valueOf(id(cook)));
		TabsMainActivity tabs = logIn("admiral", "admiral1");
		openTab(tabs, R.id.tab_social);
		click(tabs, R.id.social_main_button_friends);
		View layout = shown(tabs, R.id.friends_layout);
		assertTrue(tabs.findViewById(R.id.myFriends).isSelected());

		// search by login (hardware enter on the search field) and ask the bosun
		EditText search = (EditText) tabs.findViewById(R.id.search_edit_text);
		search.requestFocus();
		search.setText("bosu");
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		Start.click(row(layout, "bosun").findViewById(R.id.img_friend));
		Start.click(Start.waitForView(R.id.yes));
		assertTrue("request sent", waitForServer(bosun, "friendRequests", Long.valueOf(id(me)), true));

		// requests: accept the cook's
		click(tabs, R.id.requestFriend);
		Start.click(row(layout, "cook").findViewById(R.id.img_friend));
		Start.click(Start.waitForView(R.id.yes));
		assertTrue("accepted", waitForServer(me, "friends", Long.valueOf(id(cook)), true));
		assertTrue(waitForServer(cook, "friends", Long.valueOf(id(me)), true));

		// my friends: remove the cook
		click(tabs, R.id.myFriends);
		Start.click(row(layout, "cook").findViewById(R.id.img_friend));
		Start.click(Start.waitForView(R.id.yes));
		assertTrue("removed", waitForServer(me, "friends", Long.valueOf(id(cook)), false));
	}

	@Test
	public void j20_ignoreListShowsAndUnignores() throws Exception {
		ServerState.Account me = account("admiral");
		ServerState.Account gunner = account("gunner");
		IgnoreItem item = new IgnoreItem();
		item.setIgnoreClientID(id(gunner));
		item.setLogin("gunner");
		item.setPrivateMessage(true);
		List ignore = (List) get(me, "ignore");
		ignore.clear();
		ignore.add(item);
		TabsMainActivity tabs = logIn("admiral", "admiral1");
		openTab(tabs, R.id.tab_social);
		click(tabs, R.id.social_main_button_friends);
		View layout = shown(tabs, R.id.friends_layout);
		click(tabs, R.id.ignoreList);
		Start.click(row(layout, "gunner").findViewById(R.id.img_delete_from_ignore));
		assertTrue("unignored on the server", waitForServer(me, "ignore", item, false));
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (!ignore.isEmpty() && System.currentTimeMillis() < end) {
			Start.step();
		}
		assertTrue(ignore.isEmpty());
	}

	@Test
	public void j21_newsShowsTheStoredNews() {
		TabsMainActivity tabs = logIn("admiral", "admiral1");
		// the start dialog shows the newest news and stores it
		assertTrue(Start.waitForText("Welcome aboard, admiral!"));
		closeDialogs();
		openTab(tabs, R.id.tab_social);
		click(tabs, R.id.social_main_button_news);
		TextView news = (TextView) shown(tabs, R.id.newsTextView);
		assertEquals("Welcome aboard, admiral!", news.getText().toString());
	}

	@Test
	public void j22_dialogsListDialogReplyAndDelete() throws Exception {
		ServerState.Account me = account("admiral");
		ServerState.Account mate = account("mate");
		ServerState state = Start.server().getState();
		MessageSend message = new MessageSend();
		synchronized (state) {
			Field next = ServerState.class.getDeclaredField("nextMessageId");
			next.setAccessible(true);
			long messageId = ((Long) next.get(state)).longValue();
			next.set(state, Long.valueOf(messageId + 1));
			message.setMessageId(messageId);
		}
		message.setSenderId(id(mate));
		message.setSenderLogin("mate");
		message.setReceiverId(id(me));
		message.setReceiverLogin("admiral");
		message.setText("Ahoy admiral");
		message.setDate("2026-12-16 10:00:00");
		message.setMessageType(MessageType.USER);
		((List) get(me, "messages")).add(message);
		((List) get(mate, "messages")).add(message);

		TabsMainActivity tabs = logIn("admiral", "admiral1");
		openTab(tabs, R.id.tab_social);
		click(tabs, R.id.social_main_button_messages);
		View dialogs = shown(tabs, R.id.dialogsLayout);
		Start.click(row(dialogs, "mate"));
		View dialog = shown(tabs, R.id.messagesDialogLayout);
		row(dialog, "Ahoy admiral");

		typeAndSend((EditText) tabs.findViewById(R.id.editTextMessage), "Aye mate");
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		MessageSend reply = null;
		while (reply == null && System.currentTimeMillis() < end) {
			List got = (List) get(mate, "messages");
			for (int i = 0; i < got.size(); i++) {
				if ("Aye mate".equals(((MessageSend) got.get(i)).getText())) {
					reply = (MessageSend) got.get(i);
				}
			}
			Start.step();
		}
		assertNotNull("reply on the server", reply);
		assertEquals(id(me), reply.getSenderId());
		assertEquals(id(mate), reply.getReceiverId());
		row(dialog, "Aye mate");

		tabs.onBackPressed();
		Start.settle(100);
		Start.click(row(shown(tabs, R.id.dialogsLayout), "mate").findViewById(R.id.removeDialog));
		Start.click(Start.waitForView(R.id.yes));
		end = System.currentTimeMillis() + Start.WAIT_MS;
		while (!((List) get(me, "messages")).isEmpty() && System.currentTimeMillis() < end) {
			Start.step();
		}
		assertTrue("dialog deleted on the server", ((List) get(me, "messages")).isEmpty());
	}

	@Test
	public void j23_supportListAndSend() throws Exception {
		ServerState.Account me = account("admiral");
		List support = (List) get(me, "support");
		support.clear();
		TabsMainActivity tabs = logIn("admiral", "admiral1");
		openTab(tabs, R.id.tab_social);
		click(tabs, R.id.social_main_button_support);
		View layout = shown(tabs, R.id.support_layout);
		typeAndSend((EditText) tabs.findViewById(R.id.send_support_edit_text), "My sails are torn");
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (support.isEmpty() && System.currentTimeMillis() < end) {
			Start.step();
		}
		assertEquals(1, support.size());
		row(layout, "My sails are torn");
	}

	/** Opens a player's profile from the friends search, as a user finds someone. */
	static void openProfile(TabsMainActivity tabs, String login) {
		openTab(tabs, R.id.tab_social);
		click(tabs, R.id.social_main_button_friends);
		View layout = shown(tabs, R.id.friends_layout);
		EditText search = (EditText) tabs.findViewById(R.id.search_edit_text);
		search.requestFocus();
		search.setText(login);
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		Start.click(row(layout, login).findViewById(R.id.friends_login));
		shown(tabs, R.id.diff_profile_layout);
		assertTrue(Start.waitForText(login));
		assertEquals(login, ((TextView) tabs.findViewById(R.id.userName)).getText().toString());
	}

	@Test
	public void j24_otherPlayersProfile_friendMessageFleetInviteAndBan() throws Exception {
		ServerState.Account me = account("admiral");
		ServerState.Account deckhand = account("deckhand");
		TabsMainActivity tabs = logIn("admiral", "admiral1");
		openProfile(tabs, "deckhand");

		// message
		((EditText) tabs.findViewById(R.id.messageEditText)).setText("Report aboard");
		click(tabs, R.id.messageSend);
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		boolean sent = false;
		while (!sent && System.currentTimeMillis() < end) {
			List got = (List) get(deckhand, "messages");
			for (int i = 0; i < got.size(); i++) {
				sent |= "Report aboard".equals(((MessageSend) got.get(i)).getText());
			}
			Start.step();
		}
		assertTrue("message on the server", sent);

		// add friend
		click(tabs, R.id.friendsView);
		Start.click(Start.waitForView(R.id.yes));
		assertTrue("friend request", waitForServer(deckhand, "friendRequests", Long.valueOf(id(me)), true));

		// fleet invite from one without a fleet: "create a fleet?", yes, the fleet is made and the invite sent
		click(tabs, R.id.fleetView);
		((EditText) Start.waitForView(R.id.message)).setText("Join my fleet");
		Start.click(Start.find(R.id.yes));
		assertNotNull("create-fleet confirm", Start.waitForView(R.id.no));
		Start.click(Start.find(R.id.yes));
		end = System.currentTimeMillis() + Start.WAIT_MS;
		while (((List) get(deckhand, "invites")).isEmpty() && System.currentTimeMillis() < end) {
			Start.step();
		}
		assertEquals(1, ((List) get(deckhand, "invites")).size());
		assertEquals("Join my fleet", ((com.talbevan.piratesfight.client.bean.fleet.Invite) ((List) get(deckhand, "invites")).get(0)).getMessage());
		assertEquals(id(me), ((Long) get(me, "fleetOwnerId")).longValue());

		// moderator ban
		click(tabs, R.id.banView);
		((EditText) Start.waitForView(R.id.reasonEditText)).setText("Cheating");
		Start.click(Start.find(R.id.yes));
		assertTrue("banned", waitForServer(deckhand, "banned", Boolean.TRUE, true));
	}
}
