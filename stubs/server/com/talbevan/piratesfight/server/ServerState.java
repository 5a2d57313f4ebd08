// Stand-in for the game server's data store: accounts, sessions, the goods catalogue, messages, forum,
// fleets and invites, all kept in memory for the life of one GameServer.
package com.talbevan.piratesfight.server;

import com.talbevan.piratesfight.client.bean.forum.ForumPartData;
import com.talbevan.piratesfight.client.bean.forum.ForumPartState;
import com.talbevan.piratesfight.client.bean.forum.ForumFaqItemData;
import com.talbevan.piratesfight.client.bean.forum.ForumUserData;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.game.InformationMessage;
import com.talbevan.piratesfight.client.bean.game.statistic.Award;
import com.talbevan.piratesfight.client.bean.game.statistic.AwardsStrategy;
import com.talbevan.piratesfight.client.bean.game.statistic.Statistic;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.support.SupportMessage;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.PurchasedGood;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.bean.fleet.Invite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServerState {

	/** Lowest client version the server accepts; a lower AuthRequest.version gets WRONG_VERSION. */
	public int minVersion = 0;
	/** Version reported to the message-count poll. */
	public int serverVersion = 1;

	final Catalogue catalogue = new Catalogue();
	final Map accounts = new LinkedHashMap(); // id -> Account
	final Map sessions = new HashMap(); // JSESSIONID -> Account
	final Map errorLogs = new LinkedHashMap(); // message -> count
	final List forumParts = new ArrayList(); // ForumPartData
	final List forumThemes = new ArrayList(); // ServerState.Theme
	final List faqItems = new ArrayList(); // ForumFaqItemData
	final Map fleets = new LinkedHashMap(); // owner id -> Fleet
	long nextId = 1000;
	long nextShipId = 1;
	long nextMessageId = 1;
	long nextForumId = 1;
	/** Bumped on every fleet change; the long poll waits for it to move. */
	long fleetVersion = 0;

	public ServerState() {
		Account admin = newAccount("admiral", "admiral1", "admiral@localhost");
		admin.moderator = true;
		admin.coins = 50000;
		admin.level = 10;
		String[][] parts = {{"News"}, {"General"}, {"Help"}};
		for (int i = 0; i < parts.length; i++) {
			ForumPartData part = new ForumPartData();
			part.setId(nextForumId++);
			part.setOrd(i + 1);
			part.setTitle(parts[i][0]);
			part.setState(ForumPartState.OPEN);
			part.setForumUserData(forumUser(admin));
			forumParts.add(part);
		}
		String[][] faq = {{"How do I repair my ship?", "Repairs cost coins; the repair dialog appears before a battle."},
				{"How do I get pearls?", "Pearls are bought in the bank tab."}};
		for (int i = 0; i < faq.length; i++) {
			ForumFaqItemData item = new ForumFaqItemData();
			item.setOrd(i + 1);
			item.setQuestion(faq[i][0]);
			item.setAnswer(faq[i][1]);
			faqItems.add(item);
		}
	}

	/** One player and everything the server keeps about him. */
	public static class Account {
		long id;
		String login;
		String password;
		String mail;
		boolean registered;
		boolean locked;
		boolean moderator;
		boolean banned;
		boolean online;
		int coins = 1000;
		int pearls = 10;
		int level = 1;
		int experience;
		int freeExperience;
		String flag = "flag_1";
		String profileFlag = "flag_1.png"; // a file of the resources' profile_flag folder
		String qiwiPhone;
		String gcmId; // the push registration the app sent with its last login
		long premiumUntil;
		int shipLimit = 2;
		int loginChanges;
		String lastBonusDay;
		boolean ratedApp;
		boolean inviteFriends = true;
		Integer tutorBattleLevel = Integer.valueOf(1);
		final List ships = new ArrayList(); // Ship
		final List purchased = new ArrayList(); // PurchasedGood
		final Map stock = new LinkedHashMap(); // "TYPE:id" -> Integer count (balls, magic)
		final Set openedTreeItems = new LinkedHashSet(); // Long
		final List awards = new ArrayList();
		final Statistic statistic = new Statistic();
		final List ignore = new ArrayList(); // IgnoreItem
		final Set friends = new LinkedHashSet(); // Long
		final Set friendRequests = new LinkedHashSet(); // Long: who asked this account
		final List messages = new ArrayList(); // MessageSend, sent and received
		final List support = new ArrayList(); // SupportMessage
		final List pendingNotices = new ArrayList(); // String, shown once as pM
		final List loginBonus = new ArrayList(); // InformationMessage, shown once after login
		final List invites = new ArrayList(); // Invite received
		final Set questsStarted = new LinkedHashSet(); // String titles
		final Set orders = new LinkedHashSet(); // String: Google Play order ids already credited
		byte[] avatar;
		long fleetOwnerId;
		long fleetSeen; // fleetVersion of this player's last long-poll answer
		int fleetChatSeen; // fleet chat lines this player has been sent
		String battleHost;
		Long locationId;

		Ship defaultShip() {
			for (int i = 0; i < ships.size(); i++) {
				if (((Ship) ships.get(i)).isDefaultShip()) {
					return (Ship) ships.get(i);
				}
			}
			return ships.isEmpty() ? null : (Ship) ships.get(0);
		}

		Ship ship(long shipId) {
			for (int i = 0; i < ships.size(); i++) {
				if (((Ship) ships.get(i)).getId() == shipId) {
					return (Ship) ships.get(i);
				}
			}
			return null;
		}

		boolean owns(GoodsType type, long goodId) {
			for (int i = 0; i < purchased.size(); i++) {
				PurchasedGood good = (PurchasedGood) purchased.get(i);
				if (good.getGoodsType() == type && good.getGoodID() == goodId) {
					return true;
				}
			}
			return false;
		}

		void addPurchased(GoodsType type, long goodId) {
			if (!owns(type, goodId)) {
				PurchasedGood good = new PurchasedGood();
				good.setGoodsType(type);
				good.setGoodID(goodId);
				purchased.add(good);
			}
		}

		int unreadMessages() {
			int count = 0;
			for (int i = 0; i < messages.size(); i++) {
				MessageSend message = (MessageSend) messages.get(i);
				if (message.getReceiverId() == id && !message.isRead()) {
					count++;
				}
			}
			return count;
		}
	}

	/** A forum theme with its posts. */
	public static class Theme {
		com.talbevan.piratesfight.client.bean.forum.ForumThemeData data;
		final List posts = new ArrayList(); // ForumPostData
	}

	/** A fleet: owner, members and chat. */
	public static class Fleet {
		long id;
		long ownerId;
		long created = System.currentTimeMillis();
		boolean inBattle;
		final List memberIds = new ArrayList(); // Long, owner first
		final Map statuses = new HashMap(); // Long -> ClientStatus
		final List chat = new ArrayList(); // chat.Message
	}

	Account newAccount(String login, String password, String mail) {
		Account account = new Account();
		account.id = nextId++;
		account.login = login != null ? login : "Pirate" + account.id;
		account.password = password != null ? password : java.util.UUID.randomUUID().toString().substring(0, 8);
		account.mail = mail;
		account.registered = login != null;
		account.statistic.setLevel(1);
		account.statistic.setExperienceNext(levelExperience(1));
		Award award = new Award();
		award.setLevel(1);
		award.setTitle("First voyage");
		award.setPathImage("awards/first.png");
		award.setScope(1);
		award.setCurrentScope(0);
		award.setNextScope(1);
		award.setDescription("Take part in a battle");
		award.setHelp("Finish any battle");
		award.setAwardsStrategy(AwardsStrategy.SINGLETON);
		award.setOpen(false);
		account.awards.add(award);
		ShipGoods first = (ShipGoods) catalogue.ships.get(0);
		Ship ship = catalogue.newShip(first, nextShipId++, account.id);
		ship.setDefaultShip(true);
		account.ships.add(ship);
		account.addPurchased(GoodsType.SHIPS, first.getId());
		for (int i = 0; i < catalogue.balls.size(); i++) {
			Goods ball = (Goods) catalogue.balls.get(i);
			account.stock.put(GoodsType.CANNON_BALLS + ":" + ball.getId(), Integer.valueOf(i == 0 ? 100 : 0));
		}
		accounts.put(Long.valueOf(account.id), account);
		return account;
	}

	static int levelExperience(int level) {
		return 100 * level * level;
	}

	Account byId(long id) {
		return (Account) accounts.get(Long.valueOf(id));
	}

	Account byLogin(String login) {
		for (Object next : accounts.values()) {
			Account account = (Account) next;
			if (account.login.equalsIgnoreCase(login)) {
				return account;
			}
		}
		return null;
	}

	Account byMail(String mail) {
		for (Object next : accounts.values()) {
			Account account = (Account) next;
			if (account.mail != null && account.mail.equalsIgnoreCase(mail)) {
				return account;
			}
		}
		return null;
	}

	ForumUserData forumUser(Account account) {
		ForumUserData user = new ForumUserData();
		user.setUserId(account.id);
		user.setLogin(account.login);
		return user;
	}

	IgnoreItem ignored(Account account, long otherId) {
		for (int i = 0; i < account.ignore.size(); i++) {
			IgnoreItem item = (IgnoreItem) account.ignore.get(i);
			if (item.getIgnoreClientID() == otherId) {
				return item;
			}
		}
		return null;
	}

	Fleet fleetOf(Account account) {
		if (account.fleetOwnerId == 0) {
			return null;
		}
		return (Fleet) fleets.get(Long.valueOf(account.fleetOwnerId));
	}

	void fleetChanged() {
		fleetVersion++;
		notifyAll();
	}

	InformationMessage info(String title, String text) {
		InformationMessage message = new InformationMessage();
		message.setTitle(title);
		message.setMessage(text);
		return message;
	}

	SupportMessage supportMessage(long clientId, String text, boolean fromSupport) {
		SupportMessage message = new SupportMessage();
		message.setClientId(clientId);
		message.setText(text);
		message.setSupportResponse(fromSupport);
		message.setDate(GameServer.date(System.currentTimeMillis()));
		return message;
	}

	Invite invite(Account owner, String text) {
		Invite invite = new Invite();
		invite.setOwnerID(owner.id);
		invite.setOwnerLogin(owner.login);
		invite.setMessage(text != null ? text : "");
		return invite;
	}

	/** The game's own notice to a player (an operator's message): shown once as a private message, also by the poll. */
	public synchronized void notice(String login, String message) {
		byLogin(login).pendingNotices.add(message);
	}

	/** A player registered elsewhere (on the game's site) with this login and password. */
	public synchronized void newPlayer(String login, String password) {
		newAccount(login, password, login + "@localhost");
	}

	/** Coins and pearls the game credits a player outside the app (a prize, an operator's gift). */
	public synchronized void credit(String login, int coins, int pearls) {
		byLogin(login).coins += coins;
		byLogin(login).pearls += pearls;
	}

	/** A ship the game gives a player outside the app (a prize): the first catalogue ship he has not. */
	public synchronized void giveShip(String login) {
		Account account = byLogin(login);
		for (int i = 0; i < catalogue.ships.size(); i++) {
			ShipGoods goods = (ShipGoods) catalogue.ships.get(i);
			if (!account.owns(GoodsType.SHIPS, goods.getId())) {
				account.ships.add(catalogue.newShip(goods, nextShipId++, account.id));
				account.addPurchased(GoodsType.SHIPS, goods.getId());
				return;
			}
		}
	}

	/** Cannonballs or magic the game gives a player outside the app (a prize): count more of the catalogue's index-th. */
	public synchronized void give(String login, GoodsType type, int index, int count) {
		long id = ((Goods) catalogue.list(type).get(index)).getId();
		byLogin(login).stock.put(type + ":" + id, Integer.valueOf(AuthXml.count(byLogin(login), type, id) + count));
	}

	/** How many of the catalogue's index-th cannonballs or magic a player holds, as the server keeps them. */
	public synchronized int held(String login, GoodsType type, int index) {
		return AuthXml.count(byLogin(login), type, ((Goods) catalogue.list(type).get(index)).getId());
	}

	/** The push registration id the player's app sent with its last login. */
	public synchronized String gcmId(String login) {
		return byLogin(login).gcmId;
	}

	/** A battle fought outside the app left the player's default ship with this share of its health. */
	public synchronized void damageShip(String login, int percentLeft) {
		Ship ship = byLogin(login).defaultShip();
		ship.setCurrentHealth(ship.getMaxHealth() * percentLeft / 100);
		ship.setChangeHealthDate(System.currentTimeMillis());
		ship.setPriceRepair(ShopArea.repairPrice(ship));
	}

	/**
	 * Coins, the default ship's health and maximum and the battles booked (won and lost) of a player, as the
	 * server keeps them.
	 */
	public synchronized int[] purse(String login) {
		Account account = byLogin(login);
		return new int[] {account.coins, account.defaultShip().getCurrentHealth(), account.defaultShip().getMaxHealth(),
				account.statistic.getCountWinMaps() + account.statistic.getCountLoseMaps()};
	}

	/** How many times the server received this error-log message. */
	public synchronized int errorLogCount(String message) {
		Integer count = (Integer) errorLogs.get(message);
		return count != null ? count.intValue() : 0;
	}
}
