/*
 * Drives the app under Robolectric through its quests tab, fleet tab and fleet voice controls,
 * while Peer sessions act as the other fleet members on the server. Each test logs a fresh player
 * in through tabs() and taps views with the Start helpers. It checks both what the app shows and
 * what the server reports, polling /servlet/asyncfleet as some peer in waitForFleet. Every wait is
 * a loop bounded by Start.WAIT_MS that calls Start.step between checks. The static current carries
 * the running test's activity to leaveFleetTab, which runs after each test.
 */
package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talbevan.host.Start;
import com.talbevan.piratesfight.client.bean.chat.Message;
import com.talbevan.piratesfight.client.bean.fleet.AcceptInviteRequest;
import com.talbevan.piratesfight.client.bean.fleet.AcceptInviteResponse;
import com.talbevan.piratesfight.client.bean.fleet.AsyncFleetRequest;
import com.talbevan.piratesfight.client.bean.fleet.AsyncFleetResponse;
import com.talbevan.piratesfight.client.bean.fleet.ClientStatus;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetRequest;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;
import com.talbevan.piratesfight.client.bean.fleet.Fleet;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionRequest;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetMember;
import com.talbevan.piratesfight.client.bean.fleet.FleetState;
import com.talbevan.piratesfight.client.bean.fleet.FleetStatus;
import com.talbevan.piratesfight.client.bean.fleet.InviteListRequest;
import com.talbevan.piratesfight.client.bean.fleet.InviteListResponse;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteRequest;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;
import com.talbevan.piratesfight.client.bean.game.EnterGameRequest;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponseStatus;
import com.talbevan.piratesfight.client.bean.quests.SubLocationInfo;
import com.talbevan.piratesfight.client.bean.quests.SubLocationRequest;
import com.talbevan.piratesfight.client.bean.quests.SubLocationResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs of the quests tab, the fleet tab and the fleet voice chat from the app's start, against the
 * stand-in game server; the other players of a fleet are Peers (their own sessions).
 */
@RunWith(RobolectricTestRunner.class)
public class QuestFleetJobsTest {

	/**
	 * Runs before every test so each one starts from the state StartJobsTest.clear leaves.
	 */
	@Before
	public void freshInstall() {
		StartJobsTest.clear();
	}

	private static TabsMainActivity current;

	/**
	 * The app of this test leaves the fleet tab (its long poll stops) and a fleet change answers the poll
	 * still waiting on the server, so its answer reaches this test's app, not the next one's.
	 */
	@After
	public void leaveFleetTab() throws Exception {
		if (current != null && !current.isFinishing()) {
			// the tabs may still be disabled by the request of the test's last tap
			current.findViewById(R.id.tab_menu).performClick();
			// A brand-new peer creating his own fleet is the fleet change meant here; settling
			// 1500 ms gives the old app time to take in that answer before the next test starts.
			Peer.newPlayer().post("/service/create-fleet", new CreateFleetRequest(), CreateFleetResponse.class);
			Start.settle(1500);
		}
		// Reset even when the activity was finishing, so a later test that never calls tabs() does
		// not see this activity.
		current = null;
	}

	/** Logs the player in through the start screen's form and follows the app to its main tabs. */
	static TabsMainActivity tabs(Peer me) {
		// The login and password are the ones the server returned for the peer, so a new
		// AUTO_LOGIN player can log in through the form too.
		current = MainTabsJobsTest.tabs(me.login, me.password);
		Start.settle(500);
		return current;
	}

	/** Waits until a shown text contains this part. */
	static boolean waitForTextPart(String part) {
		// On timeout the method prints every shown text and returns false, so the caller's
		// assertTrue fails with that listing already in the log.
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (System.currentTimeMillis() < end) {
			List texts = Start.texts();
			for (int i = 0; i < texts.size(); i++) {
				// A part match: waiting for a login also succeeds on a row text that only contains
				// the login.
				if (((String) texts.get(i)).contains(part)) {
					return true;
				}
			}
			Start.step();
		}
		System.out.println("!! not shown: " + part + "; shown: " + Start.texts());
		return false;
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	/** The talk button comes with the first fleet poll answered after the join: the server may hold that poll its whole time. */
	static boolean waitForMicro(TabsMainActivity tabs) {
		// The second wait runs only when the first times out, so the button gets up to twice
		// Start.WAIT_MS to appear.
		return Start.waitForShown(tabs, R.id.fleetMicro) || Start.waitForShown(tabs, R.id.fleetMicro);
	}

	static boolean waitFor(Condition condition) throws Exception {
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (System.currentTimeMillis() < end) {
			// An exception from holds is not caught; it ends the wait and fails the test.
			if (condition.holds()) {
				return true;
			}
			Start.step();
		}
		return false;
	}

	/** The shown view with this id in the row (list item) whose text contains the part. */
	static View inRow(View root, String part, int id) {
		// collect gathers every shown TextView containing the part. For each one, the loop climbs
		// its ancestors and searches each ancestor's subtree for the id, so the nearest ancestor
		// holding a shown view with that id wins, normally the row itself. Example: the text with
		// the other peer's login finds that row's removeInvite button before climbing up to the
		// list that holds every row. The method returns null when no found text leads to a shown
		// view.
		List found = new ArrayList();
		collect(root, part, found);
		for (int i = 0; i < found.size(); i++) {
			View row = (View) found.get(i);
			// The climb stops at the top view, whose parent is not a View, so that top view is
			// never searched itself.
			while (row.getParent() instanceof View) {
				View button = row.findViewById(id);
				// findViewById gives the first match in the subtree; if that one is hidden, the
				// climb goes on instead of returning it.
				if (button != null && button.isShown()) {
					return button;
				}
				row = (View) row.getParent();
			}
		}
		return null;
	}

	private static void collect(View view, String part, List found) {
		// A hidden view hides its whole subtree, so no descendant is visited.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), part, found);
			}
		}
	}

	/** Waits for a server-side condition on the peer's view of his fleet. */
	interface FleetCheck {
		boolean holds(Fleet fleet);
	}

	static Fleet waitForFleet(Peer peer, FleetCheck check) throws Exception {
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		Fleet fleet = null;
		while (System.currentTimeMillis() < end) {
			// The fleet is fetched again on each round; check receives null whenever the peer has
			// no fleet.
			fleet = fleet(peer);
			if (check.holds(fleet)) {
				return fleet;
			}
			Start.step();
		}
		// The timeout names the last fleet seen, as describe prints it, for example "no fleet".
		throw new AssertionError("server fleet not as expected: " + describe(fleet));
	}

	static Fleet fleet(Peer peer) throws Exception {
		AsyncFleetRequest request = new AsyncFleetRequest();
		request.setForcedLoad(true);
		AsyncFleetResponse response = (AsyncFleetResponse) peer.post("/servlet/asyncfleet", request, AsyncFleetResponse.class);
		// Any status other than OK is turned into null; the tests read null as "this peer is in no
		// fleet".
		return response.getStatus() == FleetStatus.OK ? response.getFleet() : null;
	}

	static String describe(Fleet fleet) {
		if (fleet == null) {
			return "no fleet";
		}
		// Example: a fleet IN_BALANCER with members a READY and b IN_BATTLE reads "IN_BALANCER
		// a=READY b=IN_BATTLE".
		StringBuilder out = new StringBuilder(String.valueOf(fleet.getFleetState()));
		for (int i = 0; i < fleet.getFleetMembers().size(); i++) {
			FleetMember member = (FleetMember) fleet.getFleetMembers().get(i);
			out.append(' ').append(member.getClientLogin()).append('=').append(member.getClientStatus());
		}
		return out.toString();
	}

	static ClientStatus status(Fleet fleet, Peer peer) {
		// The result is null both when there is no fleet and when the peer is not a member, so a
		// check for null means "not in this fleet".
		FleetMember member = fleet == null ? null : fleet.getFleetMember(peer.id);
		return member == null ? null : member.getClientStatus();
	}

	static FleetStatus invite(Peer from, Peer to, String message) throws Exception {
		SendInviteRequest request = new SendInviteRequest();
		request.setReceiverID(to.id);
		request.setMessage(message);
		FleetStatus status = ((SendInviteResponse) from.post("/service/send-invite", request, SendInviteResponse.class)).getStatus();
		// Only FLEET_NOT_EXIST leads to creating a fleet; any other failing status is returned as
		// it came. The second send reuses the same request bean.
		if (status == FleetStatus.FLEET_NOT_EXIST) {
			// as the app: confirm "create a fleet?", create it, invite again
			from.post("/service/create-fleet", new CreateFleetRequest(), CreateFleetResponse.class);
			status = ((SendInviteResponse) from.post("/service/send-invite", request, SendInviteResponse.class)).getStatus();
		}
		return status;
	}

	static FleetStatus accept(Peer peer, Peer owner) throws Exception {
		AcceptInviteRequest request = new AcceptInviteRequest();
		request.setOwnerID(owner.id);
		// The invitation is picked by its owner's id, so a player with several invitations accepts
		// just that owner's.
		return ((AcceptInviteResponse) peer.post("/service/accept-invite", request, AcceptInviteResponse.class)).getStatus();
	}

	static FleetStatus action(Peer peer, FleetAction action, Message message) throws Exception {
		FleetActionRequest request = new FleetActionRequest();
		request.setFleetAction(action);
		request.setMessage(message);
		return ((FleetActionResponse) peer.post("/service/fleet-action", request, FleetActionResponse.class)).getStatus();
	}

	/** Closes the hint a tab shows on its first opening, if it shows one. */
	static void closeHint() {
		View close = Start.find(R.id.close);
		if (close != null) {
			Start.click(close);
		}
	}

	/** Closes the dialogs the main tabs show at their start (news, hints), as a user does. */
	static void closeStartDialogs() {
		// The 2000 ms settle lets the start dialogs appear before any close is looked for.
		Start.settle(2000);
		// At most five dialogs are closed, only while more than one window is open, and the loop
		// stops early when no close button is found.
		for (int i = 0; i < 5 && Start.windows().size() > 1; i++) {
			View close = Start.find(R.id.close);
			if (close == null) {
				break;
			}
			Start.click(close);
		}
	}

	/** The fleet tab's header shows, with this title, over the view the tab opened. */
	static void assertHeader(TabsMainActivity tabs, int title) {
		assertTrue("the tab's header", tabs.getTitleView().isShown());
		assertEquals(StartJobsTest.text(title), tabs.getTitleView().getText().toString());
	}

	/** From the menu tab, the fleet tab, the fleet button: creates a fleet after the confirm and opens its panel. */
	static void createFleet(TabsMainActivity tabs) {
		closeStartDialogs();
		Start.click(tabs.findViewById(R.id.tab_battle));
		Start.click(tabs.findViewById(R.id.fleetAction));
		// For a player with no fleet, the fleet button first asks the proposeCreateFleet question;
		// only the yes tap creates the fleet.
		assertEquals(StartJobsTest.text(R.string.proposeCreateFleet), ((TextView) Start.find(R.id.title)).getText().toString());
		Start.click(Start.find(R.id.yes));
		assertTrue("fleet panel", Start.waitForShown(tabs, R.id.inBattle));
		assertTrue("dissolve button for the owner", tabs.findViewById(R.id.dissolveSquadron).isShown());
		assertHeader(tabs, R.string.fleet);
	}

	static void confirm(int question, Object arg) {
		// With an argument the question is a format string filled in by getString; for example,
		// removeMemberFromFleet takes the kicked mate's login.
		String asked = arg == null ? StartJobsTest.text(question)
				: org.robolectric.RuntimeEnvironment.getApplication().getString(question, arg);
		// The wait for the yes button guards the title read next, since the dialog may open only
		// after the tap's request returns.
		assertNotNull("confirm dialog", Start.waitForView(R.id.yes));
		assertEquals(asked, ((TextView) Start.find(R.id.title)).getText().toString());
		Start.click(Start.find(R.id.yes));
	}

	@Test
	public void questsTabShowsCardsAndTheDetailsOfTheTappedQuest() throws Exception {
		// A new player is level 1, which decides which quest cards are open and which are stamped
		// failed below.
		TabsMainActivity tabs = tabs(Peer.newPlayer());
		Start.click(tabs.findViewById(R.id.tab_quests));
		assertTrue("quest hint", Start.waitForText(StartJobsTest.text(R.string.tutorialQuests)));
		Start.click(Start.find(R.id.close));
		assertTrue("cards in", Start.waitForShown(tabs, R.id.quest));
		// a level-1 player: the first quest open, the later two failed (stamped)
		Start.click(tabs.findViewById(R.id.quest1));
		assertTrue(tabs.findViewById(R.id.quest1).isSelected());
		assertEquals("Sink the smugglers (MONSTER_KILL)", MainTabsJobsTest.shown(tabs, R.id.description));
		assertEquals("0/3", MainTabsJobsTest.shown(tabs, R.id.count));
		assertEquals("level 1", MainTabsJobsTest.shown(tabs, R.id.restriction));
		assertEquals("100", MainTabsJobsTest.shown(tabs, R.id.awardCount));
		assertEquals("Coins", MainTabsJobsTest.shown(tabs, R.id.awardsName));
		// The open first quest shows no failed stamp; the stamp is checked to appear on the second
		// card.
		assertFalse(tabs.findViewById(R.id.questStateBack).isShown());

		Start.click(tabs.findViewById(R.id.quest2));
		assertTrue(tabs.findViewById(R.id.quest2).isSelected());
		// Selecting the second card must clear the first, so only one card is selected at a time.
		assertFalse(tabs.findViewById(R.id.quest1).isSelected());
		assertEquals("Escort the convoy (CONVOY)", MainTabsJobsTest.shown(tabs, R.id.description));
		assertEquals("0/1", MainTabsJobsTest.shown(tabs, R.id.count));
		assertTrue("failed stamp", tabs.findViewById(R.id.questStateBack).isShown());
	}

	@Test
	public void questLeftUnfinishedIsPlayedOnAndItsCardOpensStarted() throws Exception {
		Peer me = Peer.newPlayer();
		// the player started the second quest (its training map) and left the battle
		EnterGameRequest enter = new EnterGameRequest();
		enter.setMapID(Long.valueOf(301));
		assertEquals(EnterGameResponseStatus.OK,
				((EnterGameResponse) me.post("/service/enter-game", enter, EnterGameResponse.class)).getStatus());

		TabsMainActivity tabs = tabs(me);
		// At login the app asks about the location left unfinished above; yes must lead the app to
		// send an intent that enters it.
		assertTrue(Start.waitForText(StartJobsTest.text(R.string.notCompleteLocation)));
		Start.click(Start.find(R.id.yes));
		Intent battle = Start.waitForIntent(false);
		assertNotNull("PLAY_QUEST enters the quest's location", battle);

		Start.click(tabs.findViewById(R.id.tab_quests));
		closeHint();
		assertTrue("the started quest opens by itself", Start.waitForText("Escort the convoy (CONVOY)"));
		// The unfinished second quest is selected with no failed stamp, unlike the stamped second
		// card a new player sees.
		assertTrue(tabs.findViewById(R.id.quest2).isSelected());
		assertFalse(tabs.findViewById(R.id.questStateBack).isShown());
	}

	@Test
	public void trainingLocationEntered_questStartedOnItCountsAndShowsItsIcon() throws Exception {
		Peer me = Peer.newPlayer();
		TabsMainActivity tabs = tabs(me);
		// The count is taken before the tap, so a rise of exactly one ties the entry to this tap.
		int before = firstTrainingPlayers(me);
		tapFirstTraining(tabs);
		assertNotNull("the quest's battle", Start.waitForIntent(true));
		assertEquals("the tapped location entered", before + 1, firstTrainingPlayers(me));

		Start.click(tabs.findViewById(R.id.tab_quests));
		closeHint();
		assertTrue("the started quest opens by itself", Start.waitForText("Sink the smugglers (MONSTER_KILL)"));
		assertTrue(tabs.findViewById(R.id.quest1).isSelected());
		// The icon view must have a background set, showing that the started quest's icon was
		// loaded.
		assertNotNull("its icon", tabs.findViewById(R.id.quest_content).findViewById(R.id.icon).getBackground());
	}

	@Test
	public void invitesListDeleteOneAcceptOtherThenReadyChatAndLeave() throws Exception {
		final Peer me = Peer.newPlayer();
		Peer owner = Peer.newPlayer();
		Peer other = Peer.newPlayer();
		// Both inviters start with no fleet, so invite creates each one's fleet through the
		// FLEET_NOT_EXIST branch.
		assertEquals(FleetStatus.OK, invite(owner, me, "Join us"));
		assertEquals(FleetStatus.OK, invite(other, me, "Sail with me"));

		TabsMainActivity tabs = tabs(me);
		closeStartDialogs();
		Start.click(tabs.findViewById(R.id.tab_battle));
		Start.click(tabs.findViewById(R.id.fleet_invite));
		assertTrue(waitForTextPart("Join us"));
		assertTrue(waitForTextPart("Sail with me"));
		assertHeader(tabs, R.string.invitationToFleet);
		View list = tabs.findViewById(R.id.fleetInviteView);
		ForumJobsTest.assertApart((TextView) inRow(list, owner.login, R.id.loginText), (TextView) inRow(list, owner.login, R.id.inviteText));

		Start.click(inRow(list, other.login, R.id.removeInvite));
		// The server's list is polled until exactly one invitation is left. The do-while fetches
		// at least once, even when the deadline has passed, and the assertion after it reports the
		// final count.
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		InviteListResponse invites;
		do {
			Start.step();
			invites = (InviteListResponse) me.post("/service/invite-list", new InviteListRequest(), InviteListResponse.class);
		} while (invites.getListInvite().size() != 1 && System.currentTimeMillis() < end);
		assertEquals(1, invites.getListInvite().size());

		// Accepting the remaining owner's invitation must open the member panel: a leave button
		// and no dissolve button.
		Start.click(inRow(list, owner.login, R.id.inviteSubmit));
		assertTrue("fleet panel", Start.waitForShown(tabs, R.id.leaveFleet));
		assertFalse("member: no dissolve", tabs.findViewById(R.id.dissolveSquadron).isShown());
		// Seen from the owner's side, the new member appears with NOT_READY once the accept
		// reaches the server.
		waitForFleet(owner, new FleetCheck() {
			public boolean holds(Fleet fleet) {
				return status(fleet, me) == ClientStatus.NOT_READY;
			}
		});
		assertTrue("member rows from the long poll", waitForTextPart(owner.login));
		assertTrue(waitForTextPart(me.login));

		// ready
		Start.click(tabs.findViewById(R.id.readyView));
		// The ready tap is confirmed by the server, not only by the panel.
		waitForFleet(owner, new FleetCheck() {
			public boolean holds(Fleet fleet) {
				return status(fleet, me) == ClientStatus.READY;
			}
		});

		// a member row's login, ship and status read apart
		ForumJobsTest.assertApart((TextView) tabs.findViewById(R.id.fleetMemberLogin1), (TextView) tabs.findViewById(R.id.fleetMemberShip1));
		ForumJobsTest.assertApart((TextView) tabs.findViewById(R.id.fleetMemberShip1), (TextView) tabs.findViewById(R.id.fleetMemberStatus1));

		// chat both ways: own line sent, the owner's line arrives through the long poll
		MainTabsJobsTest.type((EditText) tabs.findViewById(R.id.chatMessage), "Ahoy");
		// The owner's copy of the fleet must end with "Ahoy", proving the typed line was sent to
		// the server.
		waitForFleet(owner, new FleetCheck() {
			public boolean holds(Fleet fleet) {
				List messages = fleet.getListMessage();
				return messages != null && !messages.isEmpty()
						&& "Ahoy".equals(((Message) messages.get(messages.size() - 1)).getTextMessage());
			}
		});
		Message hello = new Message();
		hello.setTextMessage("Hello mate");
		assertEquals(FleetStatus.OK, action(owner, FleetAction.MESSAGE, hello));
		assertTrue("owner's chat line", waitForTextPart("Hello mate"));
		// Exactly two lines, "Ahoy" then "Hello mate"; a repeated send of "Ahoy" would make three.
		assertEquals("Ahoy sent once", 2, fleet(owner).getListMessage().size());

		// leave
		Start.click(tabs.findViewById(R.id.leaveFleet));
		confirm(R.string.removeFleetAsk, null);
		waitForFleet(owner, new FleetCheck() {
			public boolean holds(Fleet fleet) {
				// Back to one member, the owner, with this player gone from the list.
				return fleet != null && fleet.getFleetMembers().size() == 1 && status(fleet, me) == null;
			}
		});
		assertTrue("back to the fleet tab's main buttons", Start.waitForShown(tabs, R.id.fleetAction));
	}

	@Test
	public void backFromInvitingFriendsTheOwnerSeesTheFleetPanelAgain_whichStillPolls() throws Exception {
		Peer me = Peer.newPlayer();
		TabsMainActivity tabs = tabs(me);
		createFleet(tabs);
		// Opening the invite-friends view and tapping the fleet tab again must bring back the same
		// fleet panel.
		Start.click(tabs.findViewById(R.id.inviteToFleet));
		Start.settle(500);
		Start.click(tabs.findViewById(R.id.tab_battle));
		assertTrue("fleet panel", Start.waitForShown(tabs, R.id.inBattle));
		MainTabsJobsTest.type((EditText) tabs.findViewById(R.id.chatMessage), "Ahoy");
		// Seeing one's own chat line arrive shows the panel's long poll is running again after
		// coming back.
		assertTrue("own chat line through the poll", waitForTextPart("Ahoy"));
	}

	@Test
	public void ownerCreatesFleetKicksMemberAndDissolves() throws Exception {
		final Peer me = Peer.newPlayer();
		final Peer mate = Peer.newPlayer();
		TabsMainActivity tabs = tabs(me);
		createFleet(tabs);
		assertEquals(FleetStatus.OK, invite(me, mate, null));
		assertEquals(FleetStatus.OK, accept(mate, me));
		assertTrue("the new member's row from the long poll", waitForTextPart(mate.login));

		// fleetMemberRemove2 is the remove button of the second member row; inRow picks the shown
		// one inside the mate's row.
		Start.click(inRow(tabs.findViewById(R.id.tableFleetMember), mate.login, R.id.fleetMemberRemove2));
		confirm(R.string.removeMemberFromFleet, mate.login);
		waitForFleet(me, new FleetCheck() {
			public boolean holds(Fleet fleet) {
				// The owner must still be in the fleet, so the kick removed only the mate.
				return fleet != null && status(fleet, mate) == null && status(fleet, me) != null;
			}
		});
		// The kicked mate's own fleet request no longer reports OK.
		assertEquals(null, fleet(mate));

		Start.click(tabs.findViewById(R.id.dissolveSquadron));
		confirm(R.string.removeFleetByOwnerAsk, null);
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		// The loop ends when the owner has no fleet or at the deadline; the assertion fetches once
		// more to report the outcome.
		while (fleet(me) != null && System.currentTimeMillis() < end) {
			Start.step();
		}
		assertEquals(null, fleet(me));
		assertTrue("the app leaves the panel", Start.waitForShown(tabs, R.id.fleetAction));
	}

	@Test
	public void ownerStartsTheFleetBattleWhenAllAreReady() throws Exception {
		final Peer me = Peer.newPlayer();
		final Peer mate = Peer.newPlayer();
		final TabsMainActivity tabs = tabs(me);
		createFleet(tabs);
		assertEquals(FleetStatus.OK, invite(me, mate, null));
		assertEquals(FleetStatus.OK, accept(mate, me));
		// The mate turns ready straight through the server, so only the owner's own ready tap goes
		// through the app.
		assertEquals(FleetStatus.OK, action(mate, FleetAction.READY, null));
		assertTrue(waitForTextPart(mate.login));

		Start.click(tabs.findViewById(R.id.readyView));
		waitForFleet(me, new FleetCheck() {
			public boolean holds(Fleet fleet) {
				return status(fleet, me) == ClientStatus.READY;
			}
		});
		// Both member rows must show the localized ready text, so the panel took in the mate's
		// change through its poll.
		assertTrue("both ready on the panel", waitFor(new Condition() {
			public boolean holds() {
				String ready = StartJobsTest.text(R.string.ready);
				return ready.equals(MainTabsJobsTest.shown(tabs, R.id.fleetMemberStatus1))
						&& ready.equals(MainTabsJobsTest.shown(tabs, R.id.fleetMemberStatus2));
			}
		}));
		// one tap: the fleet goes to the balancer and each ready member's app enters (the mate's as his app does)
		Start.click(tabs.findViewById(R.id.inBattle));
		waitForFleet(mate, new FleetCheck() {
			public boolean holds(Fleet fleet) {
				return fleet.getFleetState() == FleetState.IN_BALANCER && status(fleet, mate) == ClientStatus.READY;
			}
		});
		// The mate enters the game with the same request his app would send once the fleet is in
		// the balancer.
		EnterGameRequest enter = new EnterGameRequest();
		enter.setLocationID(0L);
		enter.setEnterBlockShip(true);
		assertEquals(EnterGameResponseStatus.OK,
				((EnterGameResponse) mate.post("/service/enter-game", enter, EnterGameResponse.class)).getStatus());
		Intent battle = Start.waitForIntent(true);
		assertNotNull("battle started on the owner's one tap", battle);
		// After the entry, the fleet and both members must be IN_BATTLE on the server.
		waitForFleet(mate, new FleetCheck() {
			public boolean holds(Fleet fleet) {
				return fleet.getFleetState() == FleetState.IN_BATTLE && status(fleet, mate) == ClientStatus.IN_BATTLE
						&& status(fleet, me) == ClientStatus.IN_BATTLE;
			}
		});
	}

	/** The players the server counts in the first training location. */
	static int firstTrainingPlayers(Peer peer) throws Exception {
		SubLocationResponse response = (SubLocationResponse) peer.post("/service/sublocation-service", new SubLocationRequest(),
				SubLocationResponse.class);
		// The first sub-location entry is taken as the first training location, and its Integer
		// count is unboxed.
		return ((SubLocationInfo) response.getSubLocations().get(0)).getCountPlayers().intValue();
	}

	/** The fleet tab's training: three locations, the first open, the third locked; taps the first. */
	static void tapFirstTraining(TabsMainActivity tabs) {
		closeStartDialogs();
		Start.click(tabs.findViewById(R.id.tab_battle));
		Start.click(tabs.findViewById(R.id.training));
		assertTrue(Start.waitForShown(tabs, R.id.trainingView));
		assertHeader(tabs, R.string.training);
		ViewGroup locations = (ViewGroup) tabs.findViewById(R.id.layoutLocationID);
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		// The location rows are filled in after the server answers, so the loop waits for the
		// first child before counting buttons.
		while (locations.getChildCount() == 0 && System.currentTimeMillis() < end) {
			Start.step();
		}
		List buttons = new ArrayList();
		// collectIds ignores visibility, unlike collect, so hidden buttons are counted too in the
		// expected three.
		collectIds(locations, R.id.buttonLocation, buttons);
		assertEquals(3, buttons.size());
		assertTrue("first location open", ((View) buttons.get(0)).isEnabled());
		assertFalse("third location locked", ((View) buttons.get(2)).isEnabled());
		// The tap goes to the nearest ancestor of the first button that has a click listener,
		// which is the row that enters the location.
		View first = (View) ((View) buttons.get(0)).getParent();
		while (!first.hasOnClickListeners()) {
			first = (View) first.getParent();
		}
		Start.click(first);
	}

	private static void collectIds(View view, int id, List found) {
		if (view.getId() == id) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectIds(((ViewGroup) view).getChildAt(i), id, found);
			}
		}
	}

	@Test
	public void voiceDetectionChosenInSettingsOpensTheMicroOnTheFleetPanel() throws Exception {
		final TabsMainActivity tabs = tabs(Peer.newPlayer());
		closeStartDialogs();
		Start.click(tabs.findViewById(R.id.tab_profile));
		closeHint();
		View profile = tabs.findViewById(R.id.profile_content);
		Start.click(profile.findViewById(R.id.showSettingsView));
		// The voice detection box appears only after the settings view is opened.
		assertTrue(profile.findViewById(R.id.checkBoxVoiceDetection).isShown());
		MainTabsJobsTest.tap(profile.findViewById(R.id.checkBoxVoiceDetection));
		// Ticking voice detection must show its level bars before the fleet is created.
		assertTrue(profile.findViewById(R.id.voiceDetectionBars).isShown());

		createFleet(tabs);
		final View micro = tabs.findViewById(R.id.fleetMicro);
		// The micro button can appear only after the fleet exists, so the wait comes after
		// createFleet.
		assertTrue("talk button once the voice channel is joined", waitForMicro(tabs));
		Start.click(micro);
		assertTrue(micro.isSelected());
		// The volume must reach 0.2 within 0.001. The failure message adds the VOICE_DETECTION and
		// VOICE preferences, so a failure shows which talk mode was stored.
		boolean lowered = waitFor(new Condition() {
			public boolean holds() {
				return Math.abs(tabs.getSound().getVolume() - 0.2f) < 0.001f;
			}
		});
		assertTrue("own talk status lowers the game volume (volume " + tabs.getSound().getVolume() + ", voice detection "
				+ StartJobsTest.userPrefs().getBoolean("VOICE_DETECTION", false) + ", push-to-talk "
				+ StartJobsTest.userPrefs().getBoolean("VOICE", false) + ")", lowered);
		// A second tap on the micro button must clear its selected state.
		Start.click(micro);
		assertFalse(micro.isSelected());
	}

	@Test
	public void pushToTalkLowersGameVolumeWhileTalking() throws Exception {
		final TabsMainActivity tabs = tabs(Peer.newPlayer());
		createFleet(tabs);
		View micro = tabs.findViewById(R.id.fleetMicro);
		assertTrue("talk button once the voice channel is joined", waitForMicro(tabs));
		// The volume is read before talking starts, so the check after the second tap compares
		// against this value instead of a fixed number.
		final float volume = tabs.getSound().getVolume();
		Start.click(micro);
		assertTrue(micro.isSelected());
		assertTrue("game volume lowered while talking", waitFor(new Condition() {
			public boolean holds() {
				return Math.abs(tabs.getSound().getVolume() - 0.2f) < 0.001f;
			}
		}));
		Start.click(micro);
		// Talking lowers the volume to 0.2, and ending it must bring back the volume read before,
		// within 0.001.
		assertTrue("game volume back after talking", waitFor(new Condition() {
			public boolean holds() {
				return Math.abs(tabs.getSound().getVolume() - volume) < 0.001f;
			}
		}));
		assertFalse(micro.isSelected());
	}
}
