// Stand-in for the game server's two SAX-read replies: <auth-response> (read by parser/AuthResponseParser) and
// <client-data-response> (read by parser/ClientDataHandler). Elements whose bean annotations carry the names
// the parsers read (ship, award, cannonball, statistic, news, fleetInfo, friend, the goods) are written by
// Persister from the app's beans; the rest (client-data, magic, ignoreItem, pM, y) are written here by name.
package com.talbevan.piratesfight.server;

import com.talbevan.piratesfight.client.bean.chat.PrivateMessage;
import com.talbevan.piratesfight.client.bean.client.CannonBall;
import com.talbevan.piratesfight.client.bean.client.FleetInfo;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.client.News;
import com.talbevan.piratesfight.client.bean.friends.Friend;
import com.talbevan.piratesfight.client.bean.game.InformationMessage;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonBallGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;

import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;

import org.simpleframework.xml.core.Persister;

class AuthXml {

	private final Persister persister;
	private final ServerState state;
	private final StringBuilder out = new StringBuilder();

	AuthXml(Persister persister, ServerState state) {
		this.persister = persister;
		this.state = state;
	}

	/** The auth reply for a status other than SUCCESS: the root element alone. */
	static String status(String status) {
		return "<auth-response status=\"" + status + "\"/>";
	}

	String auth(ServerState.Account account, String host, boolean withGoods, Long tutorId) throws Exception {
		out.append("<auth-response status=\"SUCCESS\"");
		attr("login", account.login);
		attr("password", account.password);
		attr("user-id", account.id);
		if (tutorId != null) {
			attr("tutorID", tutorId);
		}
		if (account.locationId != null) {
			// the host of the location left unfinished; none without one
			attr("host", host);
			attr("lc", account.locationId);
			attr("blc", account.locationId);
		}
		out.append('>');
		clientData(account, false);
		out.append("<list-friends>");
		for (Iterator it = account.friends.iterator(); it.hasNext();) {
			bean(friend(state, state.byId(((Long) it.next()).longValue()), true), null);
		}
		out.append("</list-friends>");
		if (withGoods) {
			goods();
		}
		purchased(account);
		for (int i = 0; i < account.loginBonus.size(); i++) {
			out.append("<y");
			attr("m", ((InformationMessage) account.loginBonus.get(i)).getMessage());
			out.append("/>");
		}
		account.loginBonus.clear();
		out.append("</auth-response>");
		return out.toString();
	}

	String clientDataResponse(ServerState.Account account, boolean withGoods) throws Exception {
		out.append("<client-data-response>");
		clientData(account, true);
		if (withGoods) {
			goods();
		}
		purchased(account); // the app takes the purchase list of every answer
		out.append("</client-data-response>");
		return out.toString();
	}

	private void clientData(ServerState.Account a, boolean withNotices) throws Exception {
		out.append("<client-data");
		attr("id", a.id);
		attr("coins", a.coins);
		attr("pearls", a.pearls);
		attr("flag", a.flag);
		attr("profileFlag", a.profileFlag);
		attr("login", a.login);
		attr("isRegistered", a.registered);
		attr("level", a.level);
		attr("mail", a.mail);
		attr("qiwiPhone", a.qiwiPhone);
		int next = ServerState.levelExperience(a.level);
		int previous = a.level > 1 ? ServerState.levelExperience(a.level - 1) : 0;
		attr("nlevel", Math.max(0, Math.min(100, (a.experience - previous) * 100 / Math.max(1, next - previous))));
		attr("requestCountFriends", a.friendRequests.size());
		attr("requestCountUnreadDialog", a.unreadMessages());
		attr("requestCountFleetInvite", a.invites.size());
		attr("shipLimit", a.shipLimit);
		if (a.tutorBattleLevel != null) {
			attr("tbl", a.tutorBattleLevel);
		}
		attr("aqf", a.questsStarted.size() >= 3);
		attr("isBan", a.banned);
		attr("freeExperience", a.freeExperience);
		attr("premiumDays", Math.max(0L, a.premiumUntil - System.currentTimeMillis())); // the app counts it down in milliseconds
		out.append('>');
		for (int i = 0; i < a.ships.size(); i++) {
			bean(a.ships.get(i), null);
		}
		for (int i = 0; i < a.awards.size(); i++) {
			bean(a.awards.get(i), null);
		}
		for (int i = 0; i < state.catalogue.balls.size(); i++) {
			CannonBallGoods goods = (CannonBallGoods) state.catalogue.balls.get(i);
			CannonBall ball = new CannonBall();
			ball.setId(goods.getId());
			ball.setLevelPlayer(1);
			ball.setTitle(goods.getTitle());
			ball.setDescription(goods.getDescription());
			ball.setPictureId(goods.getPictureId());
			ball.setCoinCost(goods.getCoinCost());
			ball.setEuroCost(goods.getEuroCost());
			ball.setSubType(goods.getSubType());
			ball.setDamageCoef(goods.getDamageCoef());
			ball.setArmorPiercing(goods.getArmorPiercing());
			ball.setCount(count(a, GoodsType.CANNON_BALLS, goods.getId()));
			bean(ball, null);
		}
		for (int i = 0; i < state.catalogue.magic.size(); i++) {
			MagicGoods goods = (MagicGoods) state.catalogue.magic.get(i);
			int count = count(a, GoodsType.MAGIC, goods.getId());
			if (count > 0) {
				MagicGoods mine = (MagicGoods) persister.read(MagicGoods.class, write(goods));
				mine.setCount(count);
				mine.setPurchased(true);
				bean(mine, "magic");
			}
		}
		a.statistic.setLevel(a.level);
		a.statistic.setExperience(a.experience);
		a.statistic.setExperienceNext(ServerState.levelExperience(a.level));
		bean(a.statistic, null);
		News news = new News();
		// the form the app's news table keeps and sorts by ("dd-MM" is the legacy form it converts away)
		news.setDate(new java.text.SimpleDateFormat("yyyy-MM-dd 00:00:00").format(new java.util.Date()));
		news.setTextNews("Welcome aboard, " + a.login + "!");
		bean(news, null);
		for (int i = 0; i < a.ignore.size(); i++) {
			IgnoreItem item = (IgnoreItem) a.ignore.get(i);
			out.append("<ignoreItem");
			attr("ignoreClientID", item.getIgnoreClientID());
			attr("login", item.getLogin());
			attr("battleMessage", item.isBattleMessage());
			attr("privateMessage", item.isPrivateMessage());
			attr("forumMessage", item.isForumMessage());
			out.append("/>");
		}
		ServerState.Fleet fleet = state.fleetOf(a);
		FleetInfo fleetInfo = new FleetInfo();
		fleetInfo.setInFleet(fleet != null);
		fleetInfo.setOwner(fleet != null && fleet.ownerId == a.id);
		bean(fleetInfo, null);
		if (withNotices) {
			for (int i = 0; i < a.pendingNotices.size(); i++) {
				PrivateMessage message = new PrivateMessage();
				message.setMessage((String) a.pendingNotices.get(i));
				out.append("<pM");
				attr("m", message.getMessage());
				out.append("/>");
			}
			a.pendingNotices.clear();
		}
		out.append("</client-data>");
	}

	static int count(ServerState.Account account, GoodsType type, long id) {
		Integer count = (Integer) account.stock.get(type + ":" + id);
		return count != null ? count.intValue() : 0;
	}

	static Friend friend(ServerState state, ServerState.Account other, boolean isFriend) {
		Friend friend = new Friend();
		friend.setFriendId(other.id);
		friend.setFriendLogin(other.login);
		friend.setOnline(Boolean.valueOf(other.online));
		friend.setFriend(isFriend);
		return friend;
	}

	private void goods() throws Exception {
		Catalogue c = state.catalogue;
		List[] lists = {c.ships, c.armors, c.cannons, c.balls, c.pirates, c.sails, c.gold, c.magic};
		for (int i = 0; i < lists.length; i++) {
			for (int j = 0; j < lists[i].size(); j++) {
				bean(lists[i].get(j), null);
			}
		}
	}

	private void purchased(ServerState.Account account) throws Exception {
		for (int i = 0; i < account.purchased.size(); i++) {
			bean(account.purchased.get(i), null);
		}
	}

	/** Persister's XML of one bean, optionally under another element name. */
	private void bean(Object bean, String name) throws Exception {
		String xml = write(bean);
		if (name != null) {
			int end = 1;
			while (end < xml.length() && Character.isLetterOrDigit(xml.charAt(end))) {
				end++;
			}
			String old = xml.substring(1, end);
			xml = "<" + name + xml.substring(end);
			if (xml.endsWith("</" + old + ">")) {
				xml = xml.substring(0, xml.length() - old.length() - 3) + "</" + name + ">";
			}
		}
		out.append(xml);
	}

	private String write(Object bean) throws Exception {
		StringWriter writer = new StringWriter();
		persister.write(bean, writer);
		return writer.toString();
	}

	private void attr(String name, Object value) {
		if (value == null) {
			return;
		}
		String text = String.valueOf(value);
		out.append(' ').append(name).append("=\"");
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			switch (ch) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				default: out.append(ch);
			}
		}
		out.append('"');
	}
}
