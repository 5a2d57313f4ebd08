// Stand-in for the game server's forum (/forum-rest/...): parts, themes and posts with paging, FAQ, the
// user's privileges, new theme and post, and the moderator's theme state, post ban (state 1 = done, 2 = no right, 4 = error).
package com.talbevan.piratesfight.server;

import com.talbevan.piratesfight.client.bean.ErrorType;
import com.talbevan.piratesfight.client.bean.forum.ForumFaqItemListRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumFaqItemListResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumPartData;
import com.talbevan.piratesfight.client.bean.forum.ForumPartState;
import com.talbevan.piratesfight.client.bean.forum.ForumPostBanRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumPostBanResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumPostCreateRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumPostCreateResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumPostData;
import com.talbevan.piratesfight.client.bean.forum.ForumPostListRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumPostListResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeChangeStateRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeChangeStateResponse;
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

import java.util.ArrayList;
import java.util.List;

class ForumArea implements GameServer.Area {

	/** The state values of the forum replies, as ForumUtils names them. */
	static final int OK = 1;
	static final int ACCESS_ERROR = 2;
	static final int ERROR = 4;

	private final ServerState state;

	ForumArea(GameServer server) {
		this.state = server.state;
	}

	public Object handle(String path, GameServer.Call call) throws Exception {
		synchronized (state) {
			ServerState.Account me = call.account;
			Object request = call.request;
			if (path.equals("/forum-rest/part/parts")) {
				ForumTopicRequest parts = (ForumTopicRequest) request;
				ForumTopicResponse response = new ForumTopicResponse();
				response.setCount(state.forumParts.size());
				response.setForumPartDataList(SocialArea.page(state.forumParts, parts.getStart(), parts.getLimit()));
				GameServer.set(response, "state", Integer.valueOf(OK));
				return response;
			}
			if (path.equals("/forum-rest/theme/themes")) {
				ForumThemeListRequest themes = (ForumThemeListRequest) request;
				List list = new ArrayList();
				for (int i = state.forumThemes.size() - 1; i >= 0; i--) {
					ForumThemeData data = ((ServerState.Theme) state.forumThemes.get(i)).data;
					if (data.getForumPartId() == themes.getForumPartId()) {
						list.add(data);
					}
				}
				ForumThemeListResponse response = new ForumThemeListResponse();
				response.setCount(Integer.valueOf(list.size()));
				response.setForumThemeDataList(SocialArea.page(list, themes.getLimitFrom(), themes.getLimitCount()));
				GameServer.set(response, "state", Integer.valueOf(OK));
				return response;
			}
			if (path.equals("/forum-rest/post/posts")) {
				ForumPostListRequest posts = (ForumPostListRequest) request;
				ServerState.Theme theme = theme(posts.getForumThemeId());
				ForumPostListResponse response = new ForumPostListResponse();
				List list = theme != null ? theme.posts : new ArrayList();
				response.setCount(list.size());
				response.setForumPostDataList(SocialArea.page(list, posts.getLimitFrom(), posts.getLimitCount()));
				GameServer.set(response, "state", Integer.valueOf(theme != null ? OK : ERROR));
				return response;
			}
			if (path.equals("/forum-rest/faq/items")) {
				ForumFaqItemListRequest faq = (ForumFaqItemListRequest) request;
				ForumFaqItemListResponse response = new ForumFaqItemListResponse();
				response.setCount(Integer.valueOf(state.faqItems.size()));
				response.setFaqItemDataList(SocialArea.page(state.faqItems, faq.getLimitFrom(), faq.getLimitCount()));
				GameServer.set(response, "state", Integer.valueOf(OK));
				return response;
			}
			if (path.equals("/forum-rest/user/actions")) {
				ServerState.Account user = state.byId(((ForumUserActionRequest) request).getUserId());
				if (user == null) {
					user = me;
				}
				ForumUserActionResponse response = new ForumUserActionResponse();
				response.setForumUserData(state.forumUser(user));
				List actions = new ArrayList();
				if (!user.banned) {
					actions.add(ForumUserAction.THEME_CREATE);
					actions.add(ForumUserAction.POST_CREATE);
				}
				List moderated = new ArrayList();
				if (user.moderator) {
					actions.add(ForumUserAction.THEME_CHANGE_STATE);
					actions.add(ForumUserAction.POST_BAN);
					for (int i = 0; i < state.forumParts.size(); i++) {
						moderated.add(Long.valueOf(((ForumPartData) state.forumParts.get(i)).getId()));
					}
				}
				response.setForumUserActionList(actions);
				response.setModeratedPartitions(moderated);
				GameServer.set(response, "state", Integer.valueOf(OK));
				return response;
			}
			if (path.equals("/forum-rest/theme/create")) {
				ForumThemeCreateRequest create = (ForumThemeCreateRequest) request;
				ForumThemeCreateResponse response = new ForumThemeCreateResponse();
				ForumPartData part = null;
				for (int i = 0; i < state.forumParts.size(); i++) {
					if (((ForumPartData) state.forumParts.get(i)).getId() == create.getForumPartId()) {
						part = (ForumPartData) state.forumParts.get(i);
					}
				}
				boolean refused = me.banned || part == null || part.getState() != ForumPartState.OPEN
						|| blank(create.getTitle()) || blank(create.getText());
				ServerState.Theme theme = new ServerState.Theme();
				ForumThemeData data = new ForumThemeData();
				data.setId(refused ? 0 : state.nextForumId++);
				data.setForumPartId(create.getForumPartId());
				data.setTitle(create.getTitle() != null ? create.getTitle() : "");
				data.setDate(System.currentTimeMillis());
				data.setUser(state.forumUser(me));
				data.setThemeState(refused ? ForumThemeState.CLOSED : ForumThemeState.OPEN);
				theme.data = data;
				// post and theme are required elements, so a refusal carries the unsaved ones
				response.setPost(addPost(me, theme, create.getText() != null ? create.getText() : ""));
				response.setTheme(data);
				if (refused) {
					GameServer.set(response, "state", Integer.valueOf(me.banned ? ACCESS_ERROR : ERROR));
					response.setMsg("The theme was not created");
					return response;
				}
				state.forumThemes.add(theme);
				GameServer.set(response, "state", Integer.valueOf(OK));
				return response;
			}
			if (path.equals("/forum-rest/post/create")) {
				ForumPostCreateRequest create = (ForumPostCreateRequest) request;
				ServerState.Theme theme = theme(create.getForumThemeId());
				ForumPostCreateResponse response = new ForumPostCreateResponse();
				if (me.banned || theme == null || theme.data.getThemeState() != ForumThemeState.OPEN || blank(create.getText())) {
					GameServer.set(response, "state", Integer.valueOf(me.banned ? ACCESS_ERROR : ERROR));
					response.setMsg("The post was not added");
					return response;
				}
				response.setPost(addPost(me, theme, create.getText()));
				GameServer.set(response, "state", Integer.valueOf(OK));
				return response;
			}
			if (path.equals("/forum-rest/theme/change-state")) {
				ForumThemeChangeStateRequest change = (ForumThemeChangeStateRequest) request;
				ServerState.Theme theme = theme(change.getThemeId());
				ForumThemeChangeStateResponse response = new ForumThemeChangeStateResponse();
				if (!me.moderator || theme == null) {
					GameServer.set(response, "state", Integer.valueOf(!me.moderator ? ACCESS_ERROR : ERROR));
					response.setMsg("Not allowed");
					return response;
				}
				theme.data.setThemeState(change.getThemeState());
				GameServer.set(response, "state", Integer.valueOf(OK));
				return response;
			}
			if (path.equals("/forum-rest/post/ban")) {
				ForumPostBanRequest ban = (ForumPostBanRequest) request;
				ForumPostBanResponse response = new ForumPostBanResponse();
				GameServer.set(response, "state", Integer.valueOf(me.moderator ? ERROR : ACCESS_ERROR));
				if (me.moderator) {
					for (int i = 0; i < state.forumThemes.size(); i++) {
						List posts = ((ServerState.Theme) state.forumThemes.get(i)).posts;
						for (int j = 0; j < posts.size(); j++) {
							ForumPostData post = (ForumPostData) posts.get(j);
							if (post.getId() == ban.getPostId()) {
								post.setBan(true);
								post.setText(ban.getReason() != null ? ban.getReason() : "");
								GameServer.set(response, "state", Integer.valueOf(OK));
							}
						}
					}
				}
				return response;
			}
			throw new GameServer.Failure(404, ErrorType.RESOURCE_NOT_AVAILABLE, path);
		}
	}

	private static boolean blank(String text) {
		return text == null || text.trim().length() == 0;
	}

	private ServerState.Theme theme(long id) {
		for (int i = 0; i < state.forumThemes.size(); i++) {
			ServerState.Theme theme = (ServerState.Theme) state.forumThemes.get(i);
			if (theme.data.getId() == id) {
				return theme;
			}
		}
		return null;
	}

	private ForumPostData addPost(ServerState.Account me, ServerState.Theme theme, String text) {
		ForumPostData post = new ForumPostData();
		post.setId(state.nextForumId++);
		post.setDate(System.currentTimeMillis());
		post.setText(text);
		post.setUser(state.forumUser(me));
		theme.posts.add(post);
		theme.data.setPostCount(theme.posts.size());
		theme.data.setLastModifyDate(post.getDate());
		theme.data.setLastModifyUser(post.getUser());
		return post;
	}
}
