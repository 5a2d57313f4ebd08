// Stand-in for the game server's social services: rating (top 10, my position, friends), friends and
// requests, ignore list, private messages, support messages, quest templates and training sub-locations.
package com.talbevan.piratesfight.server;

import com.talbevan.piratesfight.client.bean.ErrorType;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.client.IgnoreRequest;
import com.talbevan.piratesfight.client.bean.client.IgnoreResponse;
import com.talbevan.piratesfight.client.bean.client.IgnoreStatus;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainer;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerRequest;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;
import com.talbevan.piratesfight.client.bean.friends.RatingRequest;
import com.talbevan.piratesfight.client.bean.friends.RatingResponse;
import com.talbevan.piratesfight.client.bean.friends.RatingType;
import com.talbevan.piratesfight.client.bean.friends.RatingUnit;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageStatus;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageType;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainer;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainerRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainerResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesRequestType;
import com.talbevan.piratesfight.client.bean.quests.QuestStatus;
import com.talbevan.piratesfight.client.bean.quests.QuestTemplate;
import com.talbevan.piratesfight.client.bean.quests.QuestTemplateComplexity;
import com.talbevan.piratesfight.client.bean.quests.QuestTemplateResponse;
import com.talbevan.piratesfight.client.bean.quests.SubLocationInfo;
import com.talbevan.piratesfight.client.bean.quests.SubLocationRequest;
import com.talbevan.piratesfight.client.bean.quests.SubLocationResponse;
import com.talbevan.piratesfight.client.bean.support.SupportMessage;
import com.talbevan.piratesfight.client.bean.support.SupportRequest;
import com.talbevan.piratesfight.client.bean.support.SupportResponse;
import com.talbevan.piratesfight.client.bean.support.SupportSendRequest;
import com.talbevan.piratesfight.client.bean.support.SupportSendResponse;
import com.talbevan.piratesfight.client.bean.support.SupportStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class SocialArea implements GameServer.Area {

	static final String[][] QUESTS = {{"Sink the smugglers", "MONSTER_KILL", "3"}, {"Escort the convoy", "CONVOY", "1"},
			{"Find the wreck", "FIND_OBJECT", "1"}};

	private final ServerState state;

	SocialArea(GameServer server) {
		this.state = server.state;
	}

	public Object handle(String path, GameServer.Call call) throws Exception {
		synchronized (state) {
			ServerState.Account me = call.account;
			Object request = call.request;
			if (path.equals("/service/rating-service")) {
				return rating(me, (RatingRequest) request);
			}
			if (path.equals("/service/friends-container-service")) {
				return friends(me, (FriendsContainerRequest) request);
			}
			if (path.equals("/service/ignore")) {
				IgnoreItem item = ((IgnoreRequest) request).getIgnoreItem();
				IgnoreResponse response = new IgnoreResponse();
				ServerState.Account other = item != null ? state.byId(item.getIgnoreClientID()) : null;
				if (other == null || other == me) {
					response.setIgnoreStatus(IgnoreStatus.ERROR);
					return response;
				}
				IgnoreItem old = state.ignored(me, other.id);
				if (old != null) {
					me.ignore.remove(old);
				}
				item.setLogin(other.login);
				if (item.isBattleMessage() || item.isPrivateMessage() || item.isForumMessage()) {
					me.ignore.add(item);
				}
				response.setIgnoreStatus(IgnoreStatus.OK);
				return response;
			}
			if (path.equals("/service/message-send")) {
				return send(me, ((MessageSendRequest) request).getMessage());
			}
			if (path.equals("/service/messages-container")) {
				return messages(me, (MessagesContainerRequest) request);
			}
			if (path.equals("/service/support")) {
				SupportRequest support = (SupportRequest) request;
				SupportResponse response = new SupportResponse();
				response.setAllCount(me.support.size());
				response.setSupportMessageList(new LinkedList(page(me.support, support.getStart(), support.getLimit())));
				return response;
			}
			if (path.equals("/service/support-send")) {
				SupportSendResponse response = new SupportSendResponse();
				SupportMessage last = me.support.isEmpty() ? null : (SupportMessage) me.support.get(me.support.size() - 1);
				if (last != null && !last.isSupportResponse()) {
					response.setSupportStatus(SupportStatus.ONE_QUESTION_LIMIT);
					return response;
				}
				SupportMessage question = state.supportMessage(me.id, ((SupportSendRequest) request).getSupportText(), false);
				me.support.add(question);
				response.setSupportStatus(SupportStatus.SUCCESS);
				response.setSupportMessage(question);
				return response;
			}
			if (path.equals("/service/quest-template")) {
				QuestTemplateResponse response = new QuestTemplateResponse();
				List list = new ArrayList();
				for (int i = 0; i < QUESTS.length; i++) {
					QuestTemplate quest = new QuestTemplate();
					quest.setTitle(QUESTS[i][0]);
					quest.setIcon("quests/q" + (i + 1) + ".png");
					quest.setDescription(QUESTS[i][0] + " (" + QUESTS[i][1] + ")");
					quest.setQuestAwardDescription((100 * (i + 1)) + " coins");
					quest.setTargetShipTitle(i == 0 ? "Smuggler" : "Merchant");
					quest.setCount(Integer.parseInt(QUESTS[i][2]));
					quest.setCurrentCount(0);
					quest.setQuestTemplateRestriction("level " + (i + 1));
					quest.setQuestTemplateComplexity(QuestTemplateComplexity.values()[i]);
					quest.setAwardTitle("Coins");
					quest.setAwardCount(100 * (i + 1));
					quest.setQuestTemplateStatus(me.questsStarted.contains(QUESTS[i][0]) ? QuestStatus.STARTED
							: me.level > i ? QuestStatus.NONE : QuestStatus.FAILED);
					list.add(quest);
				}
				response.setQuestTemplateList(list);
				return response;
			}
			if (path.equals("/service/sublocation-service")) {
				String title = ((SubLocationRequest) request).getTitle();
				SubLocationResponse response = new SubLocationResponse();
				response.setOpen(me.level >= 1);
				List list = new ArrayList();
				for (int i = 0; i < 3; i++) {
					SubLocationInfo info = new SubLocationInfo();
					info.setId(Long.valueOf(BattleEntryArea.TRAINING_BASE + i));
					info.setCountPlayers(Integer.valueOf(countIn(BattleEntryArea.TRAINING_BASE + i)));
					info.setDescription((title != null ? title + " " : "") + (i + 1));
					list.add(info);
				}
				response.setFinished(Integer.valueOf(me.statistic.getCountWinMaps()));
				response.setSubLocations(list);
				return response;
			}
			throw new GameServer.Failure(404, ErrorType.RESOURCE_NOT_AVAILABLE, path);
		}
	}

	private int countIn(long locationId) {
		int count = 0;
		for (Object next : state.accounts.values()) {
			ServerState.Account account = (ServerState.Account) next;
			if (account.locationId != null && account.locationId.longValue() == locationId) {
				count++;
			}
		}
		return count;
	}

	static List page(List list, int start, int limit) {
		int from = Math.max(0, Math.min(start, list.size()));
		int to = limit > 0 ? Math.min(list.size(), from + limit) : list.size();
		return new ArrayList(list.subList(from, to));
	}

	private RatingResponse rating(ServerState.Account me, RatingRequest request) {
		List all = new ArrayList(state.accounts.values());
		Collections.sort(all, new ExperienceOrder());
		List scope = new ArrayList();
		int myIndex = 0;
		for (int i = 0; i < all.size(); i++) {
			ServerState.Account account = (ServerState.Account) all.get(i);
			if (request.getRatingType() != RatingType.RATING_FRIENDS || account == me || me.friends.contains(Long.valueOf(account.id))) {
				if (account == me) {
					myIndex = scope.size();
				}
				RatingUnit unit = new RatingUnit();
				unit.setClientID(account.id);
				unit.setLogin(account.login);
				unit.setPosition(i + 1);
				scope.add(unit);
			}
		}
		RatingResponse response = new RatingResponse();
		response.setTotalCount(Integer.valueOf(scope.size()));
		int start;
		int count = request.getCount() > 0 ? request.getCount() : 10;
		if (request.getRatingType() == RatingType.RATING_TOP10) {
			start = 0;
			count = 10;
		}
		else if (request.getPosition() == -1) {
			// the app's first page: the rows around me; <position> tells it how many rows lie above them
			start = Math.max(0, Math.min(myIndex - count / 2, scope.size() - count));
			response.setPosition(Integer.valueOf(start));
		}
		else {
			// later pages (up or down) start at a 0-based row and carry no <position>
			start = Math.max(0, request.getPosition());
		}
		response.setRatings(page(scope, start, count));
		return response;
	}

	/** Players by level, then experience, then id. */
	static class ExperienceOrder implements Comparator {
		public int compare(Object o1, Object o2) {
			ServerState.Account a = (ServerState.Account) o1;
			ServerState.Account b = (ServerState.Account) o2;
			if (a.level != b.level) {
				return b.level - a.level;
			}
			if (a.experience != b.experience) {
				return b.experience - a.experience;
			}
			return a.id < b.id ? -1 : a.id == b.id ? 0 : 1;
		}
	}

	private FriendsContainerResponse friends(ServerState.Account me, FriendsContainerRequest request) {
		FriendsContainer container = new FriendsContainer();
		container.setFriendsRequestType(request.getFriendsRequestType());
		container.setStart(request.getStart());
		container.setLimit(request.getLimit());
		ServerState.Account other = request.getOtherId() != 0 ? state.byId(request.getOtherId())
				: request.getOtherLogin() != null ? state.byLogin(request.getOtherLogin()) : null;
		List list = new ArrayList();
		switch (request.getFriendsRequestType()) {
			case GET_FRIENDS_MY:
			case GET_FRIENDS_ONLINE:
			case CHAT_ONLINE:
				for (Object id : me.friends) {
					ServerState.Account friend = state.byId(((Long) id).longValue());
					if (request.getFriendsRequestType() == com.talbevan.piratesfight.client.bean.friends.FriendsRequestType.GET_FRIENDS_MY || friend.online) {
						list.add(AuthXml.friend(state, friend, true));
					}
				}
				break;
			case GET_FRIENDS_REQUESTS:
				for (Object id : me.friendRequests) {
					list.add(AuthXml.friend(state, state.byId(((Long) id).longValue()), false));
				}
				break;
			case SEARCH_FRIENDS:
				String text = request.getFriendSearchLogin() != null ? request.getFriendSearchLogin().toLowerCase() : "";
				for (Object next : state.accounts.values()) {
					ServerState.Account account = (ServerState.Account) next;
					if (account != me && account.login.toLowerCase().contains(text)) {
						list.add(AuthXml.friend(state, account, me.friends.contains(Long.valueOf(account.id))));
					}
				}
				break;
			case FRIEND_REQUEST:
				if (other != null && other != me) {
					Long otherId = Long.valueOf(other.id);
					if (me.friendRequests.remove(otherId)) {
						// asking back someone who asked first makes both friends
						me.friends.add(otherId);
						other.friends.add(Long.valueOf(me.id));
					}
					else if (!me.friends.contains(otherId) && state.ignored(other, me.id) == null) {
						other.friendRequests.add(Long.valueOf(me.id));
					}
					container.setAdded(Boolean.TRUE);
				}
				else {
					container.setAdded(Boolean.FALSE);
				}
				break;
			case REMOVE_REQUEST:
				// the app names the request as it stands: selfId asked otherId (me)
				container.setRemoved(Boolean.valueOf(request.getOtherId() == me.id
						&& me.friendRequests.remove(Long.valueOf(request.getSelfId()))));
				break;
			case REMOVE_FRIEND:
				boolean removed = false;
				if (other != null) {
					removed = me.friends.remove(Long.valueOf(other.id)) | me.friendRequests.remove(Long.valueOf(other.id));
					other.friends.remove(Long.valueOf(me.id));
				}
				container.setRemoved(Boolean.valueOf(removed));
				break;
		}
		container.setAllFriendsCount(list.size());
		container.setListFriends(page(list, request.getStart(), request.getLimit()));
		container.setExistRequestFriend(!me.friendRequests.isEmpty());
		if (other != null) {
			container.setFriend(me.friends.contains(Long.valueOf(other.id)));
			container.setRequest(other.friendRequests.contains(Long.valueOf(me.id)));
		}
		FriendsContainerResponse response = new FriendsContainerResponse();
		response.setFriendsContainer(container);
		response.setLogin(me.login);
		return response;
	}

	private MessageSendResponse send(ServerState.Account me, MessageSend message) {
		MessageSendResponse response = new MessageSendResponse();
		ServerState.Account to = message.getReceiverId() != 0 ? state.byId(message.getReceiverId())
				: message.getReceiverLogin() != null ? state.byLogin(message.getReceiverLogin()) : null;
		if (to == null || message.getText() == null || message.getText().trim().length() == 0) {
			response.setMessageStatus(MessageStatus.INNER_ERROR);
			return response;
		}
		IgnoreItem ignore = state.ignored(to, me.id);
		if (ignore != null && ignore.isPrivateMessage()) {
			response.setMessageStatus(MessageStatus.IGNORE);
			return response;
		}
		MessageSend stored = new MessageSend();
		stored.setMessageId(state.nextMessageId++);
		stored.setSenderId(me.id);
		stored.setSenderLogin(me.login);
		stored.setReceiverId(to.id);
		stored.setReceiverLogin(to.login);
		stored.setText(message.getText());
		stored.setDate(GameServer.date(System.currentTimeMillis()));
		stored.setRead(false);
		stored.setMessageType(MessageType.USER);
		me.messages.add(stored);
		if (to != me) {
			to.messages.add(stored);
		}
		response.setMessageStatus(MessageStatus.SUCCESS);
		response.setMessageSend(stored);
		return response;
	}

	private MessagesContainerResponse messages(ServerState.Account me, MessagesContainerRequest request) {
		MessagesContainer container = new MessagesContainer();
		MessagesRequestType type = request.getMessagesRequestType() != null ? request.getMessagesRequestType() : MessagesRequestType.DIALOGS;
		container.setMessagesRequestType(type);
		container.setStart(request.getStart());
		container.setLimit(request.getLimit());
		// DIALOG_MESSAGES and DELETE_DIALOG name the dialog by one of its messages (the dialogs list's entry).
		long otherId = -1;
		for (int i = 0; i < me.messages.size(); i++) {
			MessageSend message = (MessageSend) me.messages.get(i);
			if (message.getMessageId() == request.getMessageId()) {
				otherId = partner(me, message);
			}
		}
		if (type == MessagesRequestType.DELETE_DIALOG) {
			for (int i = me.messages.size() - 1; i >= 0; i--) {
				if (partner(me, (MessageSend) me.messages.get(i)) == otherId) {
					me.messages.remove(i);
				}
			}
		}
		if (type == MessagesRequestType.DIALOG_MESSAGES) {
			LinkedList dialog = new LinkedList();
			for (int i = 0; i < me.messages.size(); i++) {
				MessageSend message = (MessageSend) me.messages.get(i);
				if (partner(me, message) == otherId) {
					dialog.add(message);
					if (message.getReceiverId() == me.id) {
						message.setRead(true);
					}
				}
			}
			container.setAllCount(dialog.size());
			container.setReceivedAllCount(dialog.size());
			container.setListMessagesDialogs(new LinkedList(page(dialog, request.getStart(), request.getLimit())));
		}
		else {
			// one entry per partner: the newest message of each dialog, newest dialog first
			Map last = new LinkedHashMap();
			for (int i = me.messages.size() - 1; i >= 0; i--) {
				MessageSend message = (MessageSend) me.messages.get(i);
				Long partner = Long.valueOf(partner(me, message));
				if (!last.containsKey(partner)) {
					last.put(partner, message);
				}
			}
			List dialogs = new ArrayList(last.values());
			container.setAllCount(dialogs.size());
			container.setListDialogs(page(dialogs, request.getStart(), request.getLimit()));
		}
		container.setUnReadCount(me.unreadMessages());
		MessagesContainerResponse response = new MessagesContainerResponse();
		response.setMessagesContainer(container);
		response.setLogin(me.login);
		return response;
	}

	private static long partner(ServerState.Account me, MessageSend message) {
		return message.getSenderId() == me.id ? message.getReceiverId() : message.getSenderId();
	}
}
