package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talbevan.host.Start;
import com.talbevan.piratesfight.client.bean.forum.ForumPartData;
import com.talbevan.piratesfight.client.bean.forum.ForumPostData;
import com.talbevan.piratesfight.client.bean.forum.ForumPostCreateRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumPostCreateResponse;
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
import com.talbevan.piratesfight.client.social.SocialJobsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Jobs (ForumActivity, opened from the social tab) against the stand-in game server; other
 * forum users are Peers.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumJobsTest {

	@Before
	public void freshInstall() {
		StartJobsTest.clear();
	}

	/** From the main tabs, opens the social tab and its forum button; returns the forum with its parts in. */
	static ForumActivity forum(TabsMainActivity tabs) {
		QuestFleetJobsTest.closeStartDialogs();
		Start.click(tabs.findViewById(R.id.tab_social));
		QuestFleetJobsTest.closeHint();
		Start.click(tabs.findViewById(R.id.social_main_button_forum));
		Activity forum = Start.waitForActivity();
		assertTrue(forum instanceof ForumActivity);
		assertTrue("parts", QuestFleetJobsTest.waitForTextPart("General"));
		return (ForumActivity) forum;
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

	/** Opens the page chooser by a tap on the page label and taps this page's row in it. */
	static void choosePage(ForumActivity forum, String page) throws Exception {
		final View label = forum.findViewById(R.id.pagination);
		assertTrue("the label takes taps once the list is in", QuestFleetJobsTest.waitFor(new QuestFleetJobsTest.Condition() {
			public boolean holds() {
				return label.isEnabled();
			}
		}));
		Start.click(label);
		View row = SocialJobsTest.row(forum.findViewById(R.id.layoutPagination), page);
		Start.reach(row);
		forum.listView.performItemClick(row, forum.listView.getPositionForView(row), 0);
		Start.step();
	}

	/** Opens the page chooser by a tap on the page label and taps its Last page button. */
	static void lastPage(ForumActivity forum) throws Exception {
		final View label = forum.findViewById(R.id.pagination);
		assertTrue("the label takes taps once the list is in", QuestFleetJobsTest.waitFor(new QuestFleetJobsTest.Condition() {
			public boolean holds() {
				return label.isEnabled();
			}
		}));
		Start.click(label);
		Start.click(forum.findViewById(R.id.lastPage));
	}

	/**
	 * A finger on the window drags this layout's list up by its height, holding still before it lets go, until page
	 * 1's last row shows: the list loads page 2, while its top row, and so the page label, stays on page 1.
	 */
	static void scrollToPage1End(ForumActivity forum, int layoutId) throws Exception {
		final ListView list = (ListView) forum.findViewById(layoutId).findViewById(R.id.list);
		Start.reach(list);
		int[] at = new int[2];
		list.getLocationInWindow(at);
		int x = at[0] + list.getWidth() / 2;
		for (int drag = 0; drag < 5 && list.getLastVisiblePosition() < 9; drag++) {
			MainTabsJobsTest.drag(list.getRootView(), x, at[1] + list.getHeight() - 5, x, at[1] + 5, 20);
			Start.settle(300);
		}
		assertTrue("page 1's last row shows", list.getLastVisiblePosition() >= 9);
		assertTrue("page 2 loaded with it", QuestFleetJobsTest.waitFor(new QuestFleetJobsTest.Condition() {
			public boolean holds() {
				return list.getCount() == 20;
			}
		}));
		assertEquals("the top row still on page 1", forum.getString(R.string.page, "1"),
				((TextView) forum.findViewById(R.id.pagination)).getText().toString());
	}

	/** The text of b starts at least 4dp right of where the text of a ends, on the screen. */
	static void assertApart(TextView a, TextView b) {
		int[] at = new int[2];
		a.getLocationOnScreen(at);
		int end = at[0] + a.getWidth() - a.getTotalPaddingRight();
		b.getLocationOnScreen(at);
		int start = at[0] + b.getTotalPaddingLeft();
		float gap = (start - end) / b.getResources().getDisplayMetrics().density;
		assertTrue("'" + a.getText() + "' and '" + b.getText() + "' read apart: " + gap + "dp", gap >= 4);
	}

	/** A theme's title or a post's text. */
	static String text(Object item) {
		return item instanceof ForumThemeData ? ((ForumThemeData) item).getTitle() : ((ForumPostData) item).getText();
	}

	/** The title of a theme row, or the text of a post row, of each row of this layout's list on the screen. */
	static List shownRows(View layout) {
		ListView list = (ListView) layout.findViewById(R.id.list);
		List shown = new ArrayList();
		for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			TextView text = (TextView) row.findViewById(row.findViewById(R.id.title) != null ? R.id.title : R.id.text);
			if (text != null && row.getBottom() > 0 && row.getTop() < list.getHeight()) {
				shown.add(text.getText().toString());
			}
		}
		return shown;
	}

	/**
	 * The page chosen shows its rows under its number: these rows on the screen, each once, and the list holds
	 * each of the count rows the server has once, no more.
	 */
	static void assertPage(final ForumActivity forum, int layoutId, final int count, String page, final String[] rows) throws Exception {
		final View layout = forum.findViewById(layoutId);
		boolean shownAll = QuestFleetJobsTest.waitFor(new QuestFleetJobsTest.Condition() {
			public boolean holds() {
				return shownRows(layout).containsAll(Arrays.asList(rows));
			}
		});
		assertTrue("the page's rows on the screen: " + shownRows(layout) + ", " + ((ListView) layout.findViewById(R.id.list)).getCount()
				+ " rows held, under " + ((TextView) forum.findViewById(R.id.pagination)).getText(), shownAll);
		Start.settle(300);
		List shown = shownRows(layout);
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i] + " once on the screen: " + shown, shown.indexOf(rows[i]), shown.lastIndexOf(rows[i]));
		}
		ListView list = (ListView) layout.findViewById(R.id.list);
		Set held = new HashSet();
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item != null) {
				assertTrue(text(item) + " held once", held.add(text(item)));
			}
		}
		assertEquals("rows held", count, held.size());
		assertEquals(forum.getString(R.string.page, page), ((TextView) forum.findViewById(R.id.pagination)).getText().toString());
	}

	@Test
	public void partsThemesPostsAndFaqWithPaging() throws Exception {
		Peer author = Peer.newPlayer();
		long help = partId(author, "Help");
		for (int i = 1; i <= 23; i++) {
			newTheme(author, help, "Paged theme " + i, "Body " + i);
		}
		long paged = theme(author, help, "Paged theme 11").getId();
		for (int i = 1; i <= 22; i++) {
			ForumPostCreateRequest request = new ForumPostCreateRequest();
			request.setForumThemeId(paged);
			request.setText("Reply " + i);
			author.post("/forum-rest/post/create", request, ForumPostCreateResponse.class);
		}
		String[] themesPage3 = {"Paged theme 3", "Paged theme 2", "Paged theme 1"};
		String[] postsPage3 = {"Reply 20", "Reply 21", "Reply 22"};
		Peer reader = Peer.newPlayer();
		ForumActivity forum = forum(MainTabsJobsTest.tabs(reader.login, reader.password));
		SocialJobsTest.row(forum.findViewById(R.id.forumPartLayout), "News");
		SocialJobsTest.row(forum.findViewById(R.id.forumPartLayout), "Help");

		// FAQ, then back to the parts
		Start.click(forum.findViewById(R.id.faq));
		assertTrue(QuestFleetJobsTest.waitForTextPart("How do I repair my ship?"));
		forum.onBackPressed();
		Start.step();

		// a part with 23 themes, newest first, ten a page: page 3 from the chooser shows its three rows once, under
		// its number; page 2 then shows its rows and its number
		Start.click(SocialJobsTest.row(forum.findViewById(R.id.forumPartLayout), "Help"));
		SocialJobsTest.row(forum.findViewById(R.id.forumThemeLayout), "Paged theme 23"); // the newest theme on the first page
		assertTrue("a player may open themes", forum.findViewById(R.id.createNew).isShown());
		scrollToPage1End(forum, R.id.forumThemeLayout);
		choosePage(forum, "3");
		assertPage(forum, R.id.forumThemeLayout, 23, "3", themesPage3);
		View row = SocialJobsTest.row(forum.findViewById(R.id.forumThemeLayout), "Paged theme 1");
		assertApart((TextView) row.findViewById(R.id.count), (TextView) row.findViewById(R.id.lastUser)); // a row's post count, last writer, time
		assertApart((TextView) row.findViewById(R.id.lastUser), (TextView) row.findViewById(R.id.lastUserDate));
		choosePage(forum, "2");
		SocialJobsTest.row(forum.findViewById(R.id.forumThemeLayout), "Paged theme 11");
		assertTrue(MainTabsJobsTest.waitForText(forum, R.id.pagination, forum.getString(R.string.page, "2")));

		// a theme's 23 posts, oldest first: page 3 and page 2 from the chooser the same way
		Start.click(SocialJobsTest.row(forum.findViewById(R.id.forumThemeLayout), "Paged theme 11"));
		assertTrue("the theme's posts", QuestFleetJobsTest.waitForTextPart("Body 11"));
		scrollToPage1End(forum, R.id.forumPostLayout);
		choosePage(forum, "3");
		assertPage(forum, R.id.forumPostLayout, 23, "3", postsPage3);
		choosePage(forum, "2");
		row = SocialJobsTest.row(forum.findViewById(R.id.forumPostLayout), "Reply 10");
		assertApart((TextView) row.findViewById(R.id.login), (TextView) row.findViewById(R.id.date)); // a post's writer and time
		assertTrue(MainTabsJobsTest.waitForText(forum, R.id.pagination, forum.getString(R.string.page, "2")));

		// the theme opened again: Last page shows page 3's posts once, under its number
		forum.onBackPressed();
		Start.click(SocialJobsTest.row(forum.findViewById(R.id.forumThemeLayout), "Paged theme 11"));
		assertTrue("the theme's posts", QuestFleetJobsTest.waitForTextPart("Body 11"));
		scrollToPage1End(forum, R.id.forumPostLayout);
		lastPage(forum);
		assertPage(forum, R.id.forumPostLayout, 23, "3", postsPage3);

		// the part opened again: Last page shows page 3's themes once, under its number
		forum.onBackPressed();
		forum.onBackPressed();
		Start.click(SocialJobsTest.row(forum.findViewById(R.id.forumPartLayout), "Help"));
		SocialJobsTest.row(forum.findViewById(R.id.forumThemeLayout), "Paged theme 23");
		scrollToPage1End(forum, R.id.forumThemeLayout);
		lastPage(forum);
		assertPage(forum, R.id.forumThemeLayout, 23, "3", themesPage3);
	}

	@Test
	public void newThemeAndNewPost() throws Exception {
		final Peer me = Peer.newPlayer();
		ForumActivity forum = forum(MainTabsJobsTest.tabs(me.login, me.password));
		Start.click(SocialJobsTest.row(forum.findViewById(R.id.forumPartLayout), "General"));
		assertTrue(Start.waitForShown(forum, R.id.createNew));

		Start.click(forum.findViewById(R.id.createNew));
		final String title = "Tides of " + me.login;
		((EditText) Start.waitForView(R.id.newTitleInTheme)).setText(title);
		((EditText) Start.find(R.id.newTextInPost)).setText("Where do the tides go?");
		Start.click(Start.find(R.id.send));
		final long general = partId(me, "General");
		assertTrue("theme on the server", QuestFleetJobsTest.waitFor(new QuestFleetJobsTest.Condition() {
			public boolean holds() throws Exception {
				return theme(me, general, title) != null;
			}
		}));
		Start.click(SocialJobsTest.row(forum.findViewById(R.id.forumThemeLayout), title));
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
	public void moderatorClosesThemeBansPostAndBansUser() throws Exception {
		final Peer author = Peer.newPlayer();
		final long general = partId(author, "General");
		final String title = "Rude words by " + author.login;
		newTheme(author, general, title, "Something rude");

		ForumActivity forum = forum(MainTabsJobsTest.tabs("admiral", "admiral1")); // the stand-in server's moderator
		Start.click(SocialJobsTest.row(forum.findViewById(R.id.forumPartLayout), "General"));

		// theme state: a long tap on the theme, a reason, close
		SocialJobsTest.row(forum.findViewById(R.id.forumThemeLayout), title).performLongClick();
		((EditText) Start.waitForView(R.id.reasonEditText)).setText("Off topic");
		Start.click(Start.find(R.id.yes));
		assertTrue("theme closed on the server", QuestFleetJobsTest.waitFor(new QuestFleetJobsTest.Condition() {
			public boolean holds() throws Exception {
				return theme(author, general, title).getThemeState() == ForumThemeState.CLOSED;
			}
		}));

		// post ban: a long tap on the post, ban the message with a reason
		Start.click(SocialJobsTest.row(forum.findViewById(R.id.forumThemeLayout), title));
		SocialJobsTest.row(forum.findViewById(R.id.forumPostLayout), "Something rude").performLongClick();
		Start.click(Start.waitForView(R.id.messageBan));
		((EditText) Start.waitForView(R.id.reasonEditText)).setText("Rudeness");
		Start.click(Start.find(R.id.ban));
		assertTrue("post banned on the server", QuestFleetJobsTest.waitFor(new QuestFleetJobsTest.Condition() {
			public boolean holds() throws Exception {
				ForumPostData post = (ForumPostData) posts(author, theme(author, general, title).getId()).get(0);
				return post.isBan();
			}
		}));
		String removed = StartJobsTest.text(R.string.textModeratorRemove);
		assertTrue("the post reloaded as banned", Start.waitForText(removed));
		List shown = Start.texts();
		assertEquals("the post once: " + shown, shown.indexOf(removed), shown.lastIndexOf(removed));
		assertFalse("its text gone: " + shown, shown.contains("Something rude"));

		// user ban: a long tap on the post, the author's profile, its ban button, a reason
		SocialJobsTest.row(forum.findViewById(R.id.forumPostLayout), author.login).performLongClick();
		Start.click(Start.waitForView(R.id.userBan));
		assertTrue("author's profile", Start.waitForShown(forum, R.id.banView));
		assertFalse("in place of the post list", forum.findViewById(R.id.forumPostLayout).isShown());
		Start.click(forum.findViewById(R.id.banView));
		((EditText) Start.waitForView(R.id.reasonEditText)).setText("Repeated rudeness");
		Start.click(Start.find(R.id.yes));
		assertTrue("author banned: no more forum writing", QuestFleetJobsTest.waitFor(new QuestFleetJobsTest.Condition() {
			public boolean holds() throws Exception {
				ForumUserActionRequest request = new ForumUserActionRequest();
				request.setUserId(author.id);
				List actions = ((ForumUserActionResponse) author.post("/forum-rest/user/actions", request,
						ForumUserActionResponse.class)).getForumUserActionList();
				return actions == null || !actions.contains(ForumUserAction.THEME_CREATE);
			}
		}));
		forum.onBackPressed();
		assertTrue("back on the post list", forum.findViewById(R.id.forumPostLayout).isShown());
	}
}
