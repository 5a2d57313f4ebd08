package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talbevan.host.Start;
import com.talbevan.piratesfight.client.bean.forum.ForumPartData;
import com.talbevan.piratesfight.client.bean.forum.ForumPostData;
import com.talbevan.piratesfight.client.bean.forum.ForumPostListRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumPostListResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeCreateRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeCreateResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeData;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeListRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeListResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeState;
import com.talbevan.piratesfight.client.bean.forum.ForumTopicRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumTopicResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumUserAction;
import com.talbevan.piratesfight.client.bean.forum.ForumUserActionRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumUserActionResponse;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Jobs J31-J33 (ForumActivity, opened from the social tab) against the stand-in game server; other
 * forum users are Peers.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumJobsTest {

	@BeforeClass
	public static void server() throws Exception {
		Start.server();
	}

	@Before
	public void freshInstall() {
		StartJobsTest.clear();
	}

	/** Logs in, opens the social tab and its forum button; returns the forum with its parts in. */
	static ForumActivity forum(TabsMainActivity tabs) {
		QuestFleetJobsTest.closeStartDialogs();
		Start.click(tabs.findViewById(R.id.tab_social));
		View close = Start.find(R.id.close);
		if (close != null) {
			Start.click(close); // the social tab's one-time hint
		}
		Start.click(tabs.findViewById(R.id.social_main_button_forum));
		Activity forum = Start.waitForActivity();
		assertTrue(forum instanceof ForumActivity);
		assertTrue("parts", QuestFleetJobsTest.waitForTextPart("General"));
		return (ForumActivity) forum;
	}

	/** Waits for a shown row with this text under the root and returns its clickable row view. */
	static View waitForRow(View root, String part) {
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (System.currentTimeMillis() < end) {
			View found = find(root, part);
			if (found != null) {
				View row = found;
				while (!(row.getParent() instanceof ListView) && row.getParent() instanceof View) {
					row = (View) row.getParent();
				}
				if (row.getParent() instanceof ListView) {
					return row;
				}
			}
			Start.step();
		}
		System.out.println("!! no row: " + part + "; shown: " + Start.texts());
		return null;
	}

	static View find(View view, String part) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), part);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static long partId(Peer peer, String title) throws Exception {
		ForumTopicRequest request = new ForumTopicRequest();
		request.setStart(0);
		request.setLimit(100);
		request.setRequestCount(Boolean.TRUE);
		List parts = ((ForumTopicResponse) peer.post("/forum-rest/part/parts", request, ForumTopicResponse.class)).getForumPartDataList();
		for (int i = 0; i < parts.size(); i++) {
			if (((ForumPartData) parts.get(i)).getTitle().equals(title)) {
				return ((ForumPartData) parts.get(i)).getId();
			}
		}
		throw new AssertionError("no part " + title);
	}

	static ForumThemeData theme(Peer peer, long partId, String title) throws Exception {
		ForumThemeListRequest request = new ForumThemeListRequest();
		request.setForumPartId(partId);
		request.setLimitFrom(0);
		request.setLimitCount(1000);
		request.setRequestCount(Boolean.TRUE);
		List themes = ((ForumThemeListResponse) peer.post("/forum-rest/theme/themes", request, ForumThemeListResponse.class))
				.getForumThemeDataList();
		for (int i = 0; i < themes.size(); i++) {
			if (((ForumThemeData) themes.get(i)).getTitle().equals(title)) {
				return (ForumThemeData) themes.get(i);
			}
		}
		return null;
	}

	static List posts(Peer peer, long themeId) throws Exception {
		ForumPostListRequest request = new ForumPostListRequest();
		request.setForumThemeId(themeId);
		request.setLimitFrom(0);
		request.setLimitCount(1000);
		request.setRequestCount(Boolean.TRUE);
		return ((ForumPostListResponse) peer.post("/forum-rest/post/posts", request, ForumPostListResponse.class)).getForumPostDataList();
	}

	static void newTheme(Peer peer, long partId, String title, String text) throws Exception {
		ForumThemeCreateRequest request = new ForumThemeCreateRequest();
		request.setForumPartId(partId);
		request.setTitle(title);
		request.setText(text);
		assertEquals(1, ((ForumThemeCreateResponse) peer.post("/forum-rest/theme/create", request, ForumThemeCreateResponse.class)).getState());
	}

	static void waitUntil(String what, Check check) throws Exception {
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (!check.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError(what);
			}
			Start.step();
		}
	}

	interface Check {
		boolean holds() throws Exception;
	}

	@Test
	public void j31_partsThemesPostsAndFaqWithPaging() throws Exception {
		Peer author = Peer.newPlayer();
		long help = partId(author, "Help");
		for (int i = 1; i <= 12; i++) {
			newTheme(author, help, "Paged theme " + i, "Body " + i);
		}
		ForumActivity forum = forum(QuestFleetJobsTest.tabs(Peer.newPlayer()));
		assertNotNull(waitForRow(forum.findViewById(R.id.forumPartLayout), "News"));
		assertNotNull(waitForRow(forum.findViewById(R.id.forumPartLayout), "Help"));

		// FAQ, then back to the parts
		Start.click(forum.findViewById(R.id.faq));
		assertTrue(QuestFleetJobsTest.waitForTextPart("How do I repair my ship?"));
		forum.onBackPressed();
		Start.step();

		// a part: its themes newest first, ten a page, the next page on reaching the end of the list
		Start.click(waitForRow(forum.findViewById(R.id.forumPartLayout), "Help"));
		assertNotNull("newest theme first", waitForRow(forum.findViewById(R.id.forumThemeLayout), "Paged theme 12"));
		assertTrue("a player may open themes", forum.findViewById(R.id.createNew).isShown());
		final ListView themes = (ListView) forum.findViewById(R.id.forumThemeLayout).findViewById(R.id.list);
		waitUntil("second page of themes", new Check() {
			public boolean holds() {
				themes.setSelection(themes.getAdapter().getCount() - 1);
				return themes.getAdapter().getCount() >= 12;
			}
		});
		Start.click(waitForRow(forum.findViewById(R.id.forumThemeLayout), "Paged theme 3"));
		assertTrue("the theme's posts", QuestFleetJobsTest.waitForTextPart("Body 3"));
	}

	@Test
	public void j32_newThemeAndNewPost() throws Exception {
		Peer me = Peer.newPlayer();
		ForumActivity forum = forum(QuestFleetJobsTest.tabs(me));
		Start.click(waitForRow(forum.findViewById(R.id.forumPartLayout), "General"));
		assertTrue(Start.waitForShown(forum, R.id.createNew));

		Start.click(forum.findViewById(R.id.createNew));
		String title = "Tides of " + me.login;
		((EditText) Start.waitForView(R.id.newTitleInTheme)).setText(title);
		((EditText) Start.find(R.id.newTextInPost)).setText("Where do the tides go?");
		Start.click(Start.find(R.id.send));
		final long general = partId(me, "General");
		final Peer reader = me;
		final String themeTitle = title;
		waitUntil("theme on the server", new Check() {
			public boolean holds() throws Exception {
				return theme(reader, general, themeTitle) != null;
			}
		});
		Start.click(waitForRow(forum.findViewById(R.id.forumThemeLayout), title));
		assertTrue(QuestFleetJobsTest.waitForTextPart("Where do the tides go?"));

		assertTrue(Start.waitForShown(forum, R.id.createNew));
		Start.click(forum.findViewById(R.id.createNew));
		((EditText) Start.waitForView(R.id.newMessageInPost)).setText("To the moon");
		Start.click(Start.find(R.id.send));
		assertTrue("the new post in the list", QuestFleetJobsTest.waitForTextPart("To the moon"));
		List posts = posts(me, theme(me, general, title).getId());
		assertEquals(2, posts.size());
		assertEquals("To the moon", ((ForumPostData) posts.get(1)).getText());
	}

	@Test
	public void j33_moderatorClosesThemeBansPostAndBansUser() throws Exception {
		final Peer author = Peer.newPlayer();
		final long general = partId(author, "General");
		final String title = "Rude words by " + author.login;
		newTheme(author, general, title, "Something rude");

		TabsMainActivity tabs = QuestFleetJobsTest.tabs(moderator());
		ForumActivity forum = forum(tabs);
		Start.click(waitForRow(forum.findViewById(R.id.forumPartLayout), "General"));

		// theme state: a long tap on the theme, a reason, close
		waitForRow(forum.findViewById(R.id.forumThemeLayout), title).performLongClick();
		((EditText) Start.waitForView(R.id.reasonEditText)).setText("Off topic");
		Start.click(Start.find(R.id.yes));
		waitUntil("theme closed on the server", new Check() {
			public boolean holds() throws Exception {
				return theme(author, general, title).getThemeState() == ForumThemeState.CLOSED;
			}
		});

		// post ban: a long tap on the post, ban the message with a reason
		Start.click(waitForRow(forum.findViewById(R.id.forumThemeLayout), title));
		waitForRow(forum.findViewById(R.id.forumPostLayout), "Something rude").performLongClick();
		Start.click(Start.waitForView(R.id.messageBan));
		((EditText) Start.waitForView(R.id.reasonEditText)).setText("Rudeness");
		Start.click(Start.find(R.id.ban));
		waitUntil("post banned on the server", new Check() {
			public boolean holds() throws Exception {
				ForumPostData post = (ForumPostData) posts(author, theme(author, general, title).getId()).get(0);
				return post.isBan();
			}
		});

		// user ban: a long tap on the post, the author's profile, its ban button, a reason
		waitForRow(forum.findViewById(R.id.forumPostLayout), author.login).performLongClick();
		Start.click(Start.waitForView(R.id.userBan));
		assertTrue("author's profile", Start.waitForShown(forum, R.id.banView));
		assertFalse("in place of the post list", forum.findViewById(R.id.forumPostLayout).isShown());
		Start.click(forum.findViewById(R.id.banView));
		((EditText) Start.waitForView(R.id.reasonEditText)).setText("Repeated rudeness");
		Start.click(Start.find(R.id.yes));
		waitUntil("author banned: no more forum writing", new Check() {
			public boolean holds() throws Exception {
				ForumUserActionRequest request = new ForumUserActionRequest();
				request.setUserId(author.id);
				List actions = ((ForumUserActionResponse) author.post("/forum-rest/user/actions", request,
						ForumUserActionResponse.class)).getForumUserActionList();
				return actions == null || !actions.contains(ForumUserAction.THEME_CREATE);
			}
		});
		forum.onBackPressed();
		assertTrue("back on the post list", forum.findViewById(R.id.forumPostLayout).isShown());
	}

	/** The stand-in server's moderator account. */
	static Peer moderator() throws Exception {
		return Peer.account("admiral", "admiral1");
	}
}
