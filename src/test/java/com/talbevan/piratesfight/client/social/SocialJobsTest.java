package com.talbevan.piratesfight.client.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talbevan.host.Start;
import com.talbevan.piratesfight.client.MainTabsJobsTest;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.RequestTask;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.StartJobsTest;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.client.News;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerRequest;
import com.talbevan.piratesfight.client.bean.friends.FriendsRequestType;
import com.talbevan.piratesfight.client.bean.friends.RatingRequest;
import com.talbevan.piratesfight.client.bean.friends.RatingUnit.RatingItem;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageType;
import com.talbevan.piratesfight.client.bean.support.SupportSendRequest;
import com.talbevan.piratesfight.client.net.StorageManager;
import com.talbevan.piratesfight.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs (social tab: rating, friends and ignore list, news, private messages, support; another
 * player's profile), run from the app's start against the stand-in game server.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

	@Before
	public void freshInstall() {
		StartJobsTest.clear();
	}

	/** Starts the app, logs in through the start screen's form and returns the main tabs, built, their start dialogs closed. */
	static TabsMainActivity logIn(String login, String password) {
		TabsMainActivity tabs = MainTabsJobsTest.tabs(login, password);
		Start.settle(300);
		closeDialogs();
		return tabs;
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

	/** The stand-in server's account of this login (registered with the password login + "1" if absent). */
	static ServerState.Account account(String login) throws Exception {
		ServerState state = Start.server().getState();
		synchronized (state) {
			if (byLogin(state, login) == null) {
				state.newPlayer(login, login + "1");
			}
			return byLogin(state, login);
		}
	}

	private static ServerState.Account byLogin(ServerState state, String login) {
		return ReflectionHelpers.callInstanceMethod(state, "byLogin", ClassParameter.from(String.class, login));
	}

	/** A field of the server's record. */
	static Object get(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		synchronized (Start.server().getState()) {
			return field.get(owner);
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

	/** The row of this layout's list that shows the text, once the list shows it. */
	public static View row(View layout, String text) {
		ListView list = (ListView) layout.findViewById(R.id.list);
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (System.currentTimeMillis() < end) {
			for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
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

	/** The private message with this text among the account's on the server, once it is there; null after the host's wait. */
	static MessageSend waitForMessage(ServerState.Account account, String text) throws Exception {
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (System.currentTimeMillis() < end) {
			synchronized (Start.server().getState()) {
				List got = (List) get(account, "messages");
				for (int i = 0; i < got.size(); i++) {
					if (text.equals(((MessageSend) got.get(i)).getText())) {
						return (MessageSend) got.get(i);
					}
				}
			}
			Start.step();
		}
		return null;
	}

	/** The app's connection, noting each request it sends on. */
	static class Recorded extends ServerConnection {
		final ServerConnection real;
		final List sent = new ArrayList();
		/** While not null, requests wait here, as on a slow network, until send() lets them go. */
		List held;

		Recorded(ServerConnection real) {
			this.real = real;
			stop();
		}

		@Override
		public void enqueue(RequestTask request) {
			synchronized (sent) {
				sent.add(request.body);
				if (held != null) {
					held.add(request);
					return;
				}
			}
			real.enqueue(request);
		}

		/** Sends the held requests in their order, and the next ones at once. */
		void send() {
			List waiting;
			synchronized (sent) {
				waiting = held;
				held = null;
			}
			for (int i = 0; i < waiting.size(); i++) {
				real.enqueue((RequestTask) waiting.get(i));
			}
		}

		/** The requests of this class sent so far. */
		List sent(Class type) {
			List found = new ArrayList();
			synchronized (sent) {
				for (int i = 0; i < sent.size(); i++) {
					if (type.isInstance(sent.get(i))) {
						found.add(sent.get(i));
					}
				}
			}
			return found;
		}
	}

	/** Notes from now on each request the social tab sends. */
	static Recorded record(TabsMainActivity tabs) {
		Object social = ReflectionHelpers.getField(tabs, "socialContent");
		Recorded recorded = new Recorded((ServerConnection) ReflectionHelpers.getField(social, "serverConnection"));
		ReflectionHelpers.setField(social, "serverConnection", recorded);
		return recorded;
	}

	/** A finger dragging the list down (towards its top), holding still, then letting go. */
	static void dragDown(View list) {
		long t = android.os.SystemClock.uptimeMillis();
		float x = list.getWidth() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
		for (int i = 1; i <= 20; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, 5 + i * 40, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, 805, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, 805, 0));
		Start.settle(300);
	}

	@Test
	public void ratingShowsTop10AndMyPositionAPageAtATime() throws Exception {
		// a new player behind more than a page of others
		for (int i = 0; i < 40; i++) {
			account("sailor" + i);
		}
		account("cabinboy");
		int total = ((java.util.Map) get(Start.server().getState(), "accounts")).size();
		TabsMainActivity tabs = logIn("cabinboy", "cabinboy1");
		openTab(tabs, R.id.tab_social);
		click(tabs, R.id.social_main_button_rating);
		View layout = shown(tabs, R.id.rating_layout);
		List top = items(layout, 10);
		assertEquals(10, top.size());
		assertEquals("1", ((RatingItem) top.get(0)).getNumber());

		// a row's login opens the profile; back returns to the rating
		Start.click(row(layout, ((RatingItem) top.get(1)).getLogin()).findViewById(R.id.user_in_rating));
		shown(tabs, R.id.diff_profile_layout);
		tabs.onBackPressed();
		assertTrue("back on the rating", layout.isShown());

		// my position: the page around me, me marked; each drag to the top brings the page above, once
		Recorded recorded = record(tabs);
		click(tabs, R.id.ratingMyPosition);
		List mine = items(layout, 10);
		RatingItem last = (RatingItem) mine.get(mine.size() - 1);
		assertEquals("cabinboy", last.getLogin());
		assertTrue("me marked", last.isMe());
		assertEquals(String.valueOf(total), last.getNumber());
		assertEquals(String.valueOf(total - 9), ((RatingItem) mine.get(0)).getNumber());
		ListView list = (ListView) layout.findViewById(R.id.list);
		dragDown(list);
		dragDown(list);
		List rows = items(layout, 30);
		assertEquals(30, rows.size());
		for (int i = 0; i < rows.size(); i++) {
			assertEquals(String.valueOf(total - 29 + i), ((RatingItem) rows.get(i)).getNumber());
		}
		List asked = new ArrayList();
		synchronized (recorded.sent) {
			for (int i = 0; i < recorded.sent.size(); i++) {
				RatingRequest request = (RatingRequest) recorded.sent.get(i);
				asked.add(request.getRatingType() + " " + request.getPosition() + " " + request.getCount());
			}
		}
		assertEquals("one request per page: " + asked, 3, asked.size());
		assertEquals("RATING_MY_POSITION -1 0", asked.get(0));

		// on a slow network: friends tapped, then the social tab and its rating button before the
		// friends' reply comes; the top 10 shows alone, and my position still answers
		recorded.held = new ArrayList();
		Start.click(tabs.findViewById(R.id.ratingFriends));
		Start.click(tabs.findViewById(R.id.tab_social));
		Start.click(tabs.findViewById(R.id.social_main_button_rating));
		recorded.send();
		Start.settle(300);
		top = items(layout, 10);
		assertEquals(10, top.size());
		assertEquals("1", ((RatingItem) top.get(0)).getNumber());
		click(tabs, R.id.ratingMyPosition);
		assertTrue("my position taken", tabs.findViewById(R.id.ratingMyPosition).isSelected());
	}

	@Test
	public void friendsSearchAddAcceptAndRemove() throws Exception {
		ServerState.Account me = account("admiral");
		ServerState.Account bosun = account("bosun");
		ServerState.Account cook = account("cook");
		ServerState.Account stoker = account("stoker");
		// the cook and the stoker asked the admiral to be friends
		((java.util.Set) get(me, "friendRequests")).add(Long.valueOf(id(cook)));
		((java.util.Set) get(me, "friendRequests")).add(Long.valueOf(id(stoker)));
		TabsMainActivity tabs = logIn("admiral", "admiral1");
		openTab(tabs, R.id.tab_social);
		click(tabs, R.id.social_main_button_friends);
		View layout = shown(tabs, R.id.friends_layout);
		assertTrue(tabs.findViewById(R.id.myFriends).isSelected());

		// search by login (the keyboard's search key) and ask the bosun
		Recorded recorded = record(tabs);
		search(tabs, "bosu");
		List searches = recorded.sent(FriendsContainerRequest.class);
		assertEquals("one search", 1, searches.size());
		assertEquals(FriendsRequestType.SEARCH_FRIENDS, ((FriendsContainerRequest) searches.get(0)).getFriendsRequestType());
		Start.click(row(layout, "bosun").findViewById(R.id.img_friend));
		Start.click(Start.waitForView(R.id.yes));
		assertTrue("request sent", waitForServer(bosun, "friendRequests", Long.valueOf(id(me)), true));

		// requests: reject the stoker's (it leaves the list), accept the cook's
		click(tabs, R.id.requestFriend);
		Start.click(row(layout, "stoker").findViewById(R.id.img_friend));
		Start.click(Start.waitForView(R.id.no));
		assertTrue("rejected", waitForServer(me, "friendRequests", Long.valueOf(id(stoker)), false));
		List left = items(layout, 1);
		assertEquals(1, left.size());
		assertEquals("cook", ((com.talbevan.piratesfight.client.bean.friends.Friend.FriendUnit) left.get(0)).getFriendsLogin());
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
	public void ignoreListShowsAndUnignores() throws Exception {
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
	}

	@Test
	public void newsShowsTheStoredNewsTodaysFirst() {
		// last year's news, stored first: in the table's own order it comes before today's
		News old = new News();
		old.setDate(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 365L * 86400000L)));
		old.setTextNews("Last year's regatta");
		StorageManager.getInstance().getNewsCache().save(old);
		TabsMainActivity tabs = logIn("admiral", "admiral1");
		// the start dialog shows the newest news and stores it beside last year's
		assertTrue(Start.waitForText("Welcome aboard, admiral!"));
		closeDialogs();
		openTab(tabs, R.id.tab_social);
		click(tabs, R.id.social_main_button_news);
		TextView news = (TextView) shown(tabs, R.id.newsTextView);
		assertEquals("Welcome aboard, admiral!", news.getText().toString());
		// the arrow to older news leads to last year's
		click(tabs, R.id.arrows_left);
		assertEquals("Last year's regatta", news.getText().toString());
	}

	@Test
	public void dialogsListDialogReplyAndDelete() throws Exception {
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

		Recorded recorded = record(tabs);
		MainTabsJobsTest.type((EditText) tabs.findViewById(R.id.editTextMessage), "Aye mate");
		assertEquals("one reply sent", 1, recorded.sent(MessageSendRequest.class).size());
		MessageSend reply = waitForMessage(mate, "Aye mate");
		assertNotNull("reply on the server", reply);
		assertEquals(id(me), reply.getSenderId());
		assertEquals(id(mate), reply.getReceiverId());
		row(dialog, "Aye mate");

		// an empty reply: a notice, and the player stays in the dialog
		MainTabsJobsTest.type((EditText) tabs.findViewById(R.id.editTextMessage), "");
		assertTrue("notice", Start.waitForText(tabs.getString(R.string.messageInnerError)));
		assertNull("still logged in", Start.nextActivity());
		assertTrue(dialog.isShown());

		tabs.onBackPressed();
		Start.settle(100);
		// the partner's login opens his profile; back returns to the dialogs
		Start.click(row(shown(tabs, R.id.dialogsLayout), "mate").findViewById(R.id.login));
		shown(tabs, R.id.diff_profile_layout);
		tabs.onBackPressed();
		Start.click(row(shown(tabs, R.id.dialogsLayout), "mate").findViewById(R.id.removeDialog));
		Start.click(Start.waitForView(R.id.yes));
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (!((List) get(me, "messages")).isEmpty() && System.currentTimeMillis() < end) {
			Start.step();
		}
		assertTrue("dialog deleted on the server", ((List) get(me, "messages")).isEmpty());
	}

	@Test
	public void supportListAndSend() throws Exception {
		ServerState.Account me = account("admiral");
		List support = (List) get(me, "support");
		support.clear();
		TabsMainActivity tabs = logIn("admiral", "admiral1");
		openTab(tabs, R.id.tab_social);
		click(tabs, R.id.social_main_button_support);
		View layout = shown(tabs, R.id.support_layout);
		Recorded recorded = record(tabs);
		MainTabsJobsTest.type((EditText) tabs.findViewById(R.id.send_support_edit_text), "Help");
		assertTrue(Start.waitForText("The message is too short."));
		MainTabsJobsTest.type((EditText) tabs.findViewById(R.id.send_support_edit_text), "My sails are torn");
		assertEquals("one question sent", 1, recorded.sent(SupportSendRequest.class).size());
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (support.isEmpty() && System.currentTimeMillis() < end) {
			Start.step();
		}
		assertEquals(1, support.size());
		row(layout, "My sails are torn");
	}

	/**
	 * Types into the friends search and presses the keyboard's key, again while the app ignores it (a list
	 * still loading); a search the app takes clears the field.
	 */
	static void search(TabsMainActivity tabs, String text) {
		EditText search = (EditText) tabs.findViewById(R.id.search_edit_text);
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		do {
			MainTabsJobsTest.type(search, text);
		} while (search.getText().toString().trim().length() > 0 && System.currentTimeMillis() < end);
	}

	/** Opens a player's profile from the friends search, as a user finds someone. */
	static void openProfile(TabsMainActivity tabs, String login) {
		openTab(tabs, R.id.tab_social);
		click(tabs, R.id.social_main_button_friends);
		View layout = shown(tabs, R.id.friends_layout);
		search(tabs, login);
		Start.click(row(layout, login).findViewById(R.id.friends_login));
		shown(tabs, R.id.diff_profile_layout);
		assertTrue(Start.waitForText(login));
		assertEquals(login, ((TextView) tabs.findViewById(R.id.userName)).getText().toString());
	}

	@Test
	public void otherPlayersProfile_friendMessageFleetInviteAndBan() throws Exception {
		ServerState.Account me = account("admiral");
		ServerState.Account deckhand = account("deckhand");
		TabsMainActivity tabs = logIn("admiral", "admiral1");
		openProfile(tabs, "deckhand");

		// message
		((EditText) tabs.findViewById(R.id.messageEditText)).setText("Report aboard");
		click(tabs, R.id.messageSend);
		assertNotNull("message on the server", waitForMessage(deckhand, "Report aboard"));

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
		long end = System.currentTimeMillis() + Start.WAIT_MS;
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

		// back returns to the friends search the profile came from
		tabs.onBackPressed();
		assertTrue("back on the friends list", tabs.findViewById(R.id.friends_layout).isShown());
	}
}
