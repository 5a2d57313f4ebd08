// Stand-in for the game's server, HTTP part: every call is a POST whose body is the simple-xml of the app's
// request bean; the reply is the simple-xml of the response bean (or the SAX formats of auth and client-data,
// see AuthXml), ErrorResponse on non-200, JSESSIONID cookie after login. Runs in the test's JVM on a free
// localhost port; start() also points the app's server setting (ClientConfig.SERVER_PROPERTY) at it.
// start() also starts the battle's TCP and UDP listeners (BattleTcpServer, BattleUdpServer; their ports go
// out with enter-game) beside the binary "/servlet/game" route (BattleArea), and the casino's NP server and
// asset server (CasinoServer, CasinoAssets) where com.talbevan.casinosdk.Settings points.
package com.talbevan.piratesfight.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.talbevan.config.ClientConfig;
import com.talbevan.piratesfight.client.bean.ErrorLog;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.ErrorType;
import com.talbevan.piratesfight.client.bean.LocationState;
import com.talbevan.piratesfight.client.bean.bank.BankCommerceRequest;
import com.talbevan.piratesfight.client.bean.bank.BankItemRequest;
import com.talbevan.piratesfight.client.bean.bank.BankSmsRequest;
import com.talbevan.piratesfight.client.bean.bank.BankWebMoneyRequest;
import com.talbevan.piratesfight.client.bean.bank.GoogleCheckoutRequest;
import com.talbevan.piratesfight.client.bean.bank.QiwiRequest;
import com.talbevan.piratesfight.client.bean.client.AuthRequest;
import com.talbevan.piratesfight.client.bean.client.BanClientRequest;
import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataRequest;
import com.talbevan.piratesfight.client.bean.client.ClientDataRequest;
import com.talbevan.piratesfight.client.bean.client.ClientProfileRequest;
import com.talbevan.piratesfight.client.bean.client.ClientRemindPasswordRequest;
import com.talbevan.piratesfight.client.bean.client.IgnoreRequest;
import com.talbevan.piratesfight.client.bean.client.LogoutRequest;
import com.talbevan.piratesfight.client.bean.client.PremiumAccountRequest;
import com.talbevan.piratesfight.client.bean.client.SetFlagRequest;
import com.talbevan.piratesfight.client.bean.client.ShipBlockRequest;
import com.talbevan.piratesfight.client.bean.client.ShipRepairRequest;
import com.talbevan.piratesfight.client.bean.client.ShipToDefaultRequest;
import com.talbevan.piratesfight.client.bean.fleet.AcceptInviteRequest;
import com.talbevan.piratesfight.client.bean.fleet.AsyncFleetRequest;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetRequest;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionRequest;
import com.talbevan.piratesfight.client.bean.fleet.InviteListRequest;
import com.talbevan.piratesfight.client.bean.fleet.RemoveInviteRequest;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumFaqItemListRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumPostBanRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumPostCreateRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumPostListRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeChangeStateRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeCreateRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeListRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumTopicRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumUserActionRequest;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerRequest;
import com.talbevan.piratesfight.client.bean.friends.RatingRequest;
import com.talbevan.piratesfight.client.bean.game.AutoFightRequest;
import com.talbevan.piratesfight.client.bean.game.EnterGameRequest;
import com.talbevan.piratesfight.client.bean.game.LeaveGameRequest;
import com.talbevan.piratesfight.client.bean.game.LocationListRequest;
import com.talbevan.piratesfight.client.bean.game.PlayRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainerRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesCountRequest;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionRequest;
import com.talbevan.piratesfight.client.bean.quests.QuestTemplateRequest;
import com.talbevan.piratesfight.client.bean.quests.SubLocationRequest;
import com.talbevan.piratesfight.client.bean.rate_app.RateAppRequest;
import com.talbevan.piratesfight.client.bean.resource.ResourceListRequest;
import com.talbevan.piratesfight.client.bean.resource.ResourceRequest;
import com.talbevan.piratesfight.client.bean.support.SupportRequest;
import com.talbevan.piratesfight.client.bean.support.SupportSendRequest;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodItemRequest;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipBuyNewPlaceRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.simpleframework.xml.core.Persister;

public class GameServer implements HttpHandler {

	/** What one area's handler does with a call; it returns a bean, an XML String or raw bytes. */
	interface Area {
		Object handle(String path, Call call) throws Exception;
	}

	/** One path: the request bean class (null: no XML body), the area serving it, whether a session is needed. */
	static class Route {
		final Class requestClass;
		final Area area;
		final boolean needsSession;

		Route(Class requestClass, Area area, boolean needsSession) {
			this.requestClass = requestClass;
			this.area = area;
			this.needsSession = needsSession;
		}
	}

	/** A failure answered with a status and an ErrorResponse (404: plain text, as the client reads it). */
	static class Failure extends Exception {
		final int status;
		final ErrorType type;

		Failure(int status, ErrorType type, String message) {
			super(message);
			this.status = status;
			this.type = type;
		}
	}

	/** One request as the handlers see it. */
	static class Call {
		final HttpExchange exchange;
		final Object request;
		final byte[] body;
		ServerState.Account account;
		String newSessionId;

		Call(HttpExchange exchange, Object request, byte[] body) {
			this.exchange = exchange;
			this.request = request;
			this.body = body;
		}

		/** This server's URL as the client names it (same form as ServerConnection.getServerUrl()). */
		String serverUrl() {
			String host = exchange.getRequestHeaders().getFirst("Host");
			if (host == null) {
				host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
			}
			return "http://" + host;
		}
	}

	final ServerState state = new ServerState();
	final Persister persister = new Persister();
	final Map routes = new HashMap();
	final SecureRandom random = new SecureRandom();
	private HttpServer http;
	private ExecutorService executor;
	private int port;
	final BattleArea battles = new BattleArea(this);
	private BattleTcpServer battleTcp;
	private BattleUdpServer battleUdp;
	private CasinoServer casino;
	/** Ports of the binary battle transports handed out by enter-game; null until start(). */
	Integer battleTcpPort;
	Integer battleUdpPort;
	/** How long /servlet/asyncfleet holds a call open when nothing changes (the client waits 60 s). */
	long longPollMillis = 20000L;

	public GameServer() {
		AccountArea account = new AccountArea(this);
		route("/service/resource", ResourceRequest.class, account, false);
		route("/service/resource-lists", ResourceListRequest.class, account, false);
		route("/service/auth", AuthRequest.class, account, false);
		route("/service/remind-password", ClientRemindPasswordRequest.class, account, false);
		route("/service/error-log", ErrorLog.class, account, false);
		route("/service/mc", MessagesCountRequest.class, account, false);
		route("/service/logout-service", LogoutRequest.class, account, true);
		route("/service/client-data", ClientDataRequest.class, account, true);
		route("/service/change-default-data", ChangeDefaultDataRequest.class, account, true);
		route("/service/avatar", null, account, true);
		route("/service/setflag", SetFlagRequest.class, account, true);
		route("/service/client-profile", ClientProfileRequest.class, account, true);
		route("/service/ban-client", BanClientRequest.class, account, true);
		route("/service/rate-app-service", RateAppRequest.class, account, true);
		ShopArea shop = new ShopArea(this);
		route("/service/good-item", GoodItemRequest.class, shop, true);
		route("/service/progress-action", ProgressActionRequest.class, shop, true);
		route("/service/ship-to-default", ShipToDefaultRequest.class, shop, true);
		route("/service/ship-buy-new-place", ShipBuyNewPlaceRequest.class, shop, true);
		route("/service/ship-repair", ShipRepairRequest.class, shop, true);
		route("/service/ship-block", ShipBlockRequest.class, shop, true);
		route("/service/premium-account", PremiumAccountRequest.class, shop, true);
		route("/service/bank-service", BankItemRequest.class, shop, true);
		route("/service/bank-commerce-service", BankCommerceRequest.class, shop, true);
		route("/service/bank-sms-service", BankSmsRequest.class, shop, true);
		route("/service/bank-webmoney-service", BankWebMoneyRequest.class, shop, true);
		route("/service/google-checkout-service", GoogleCheckoutRequest.class, shop, true);
		route("/service/qiwi-service", QiwiRequest.class, shop, true);
		SocialArea social = new SocialArea(this);
		route("/service/rating-service", RatingRequest.class, social, true);
		route("/service/friends-container-service", FriendsContainerRequest.class, social, true);
		route("/service/ignore", IgnoreRequest.class, social, true);
		route("/service/messages-container", MessagesContainerRequest.class, social, true);
		route("/service/message-send", MessageSendRequest.class, social, true);
		route("/service/support", SupportRequest.class, social, true);
		route("/service/support-send", SupportSendRequest.class, social, true);
		route("/service/quest-template", QuestTemplateRequest.class, social, true);
		route("/service/sublocation-service", SubLocationRequest.class, social, true);
		ForumArea forum = new ForumArea(this);
		route("/forum-rest/part/parts", ForumTopicRequest.class, forum, true);
		route("/forum-rest/theme/themes", ForumThemeListRequest.class, forum, true);
		route("/forum-rest/theme/create", ForumThemeCreateRequest.class, forum, true);
		route("/forum-rest/theme/change-state", ForumThemeChangeStateRequest.class, forum, true);
		route("/forum-rest/post/posts", ForumPostListRequest.class, forum, true);
		route("/forum-rest/post/create", ForumPostCreateRequest.class, forum, true);
		route("/forum-rest/post/ban", ForumPostBanRequest.class, forum, true);
		route("/forum-rest/faq/items", ForumFaqItemListRequest.class, forum, true);
		route("/forum-rest/user/actions", ForumUserActionRequest.class, forum, true);
		FleetArea fleet = new FleetArea(this);
		route("/service/invite-list", InviteListRequest.class, fleet, true);
		route("/service/send-invite", SendInviteRequest.class, fleet, true);
		route("/service/create-fleet", CreateFleetRequest.class, fleet, true);
		route("/service/accept-invite", AcceptInviteRequest.class, fleet, true);
		route("/service/remove-invite", RemoveInviteRequest.class, fleet, true);
		route("/service/fleet-action", FleetActionRequest.class, fleet, true);
		route("/servlet/asyncfleet", AsyncFleetRequest.class, fleet, true);
		BattleEntryArea battle = new BattleEntryArea(this);
		route("/service/location-list", LocationListRequest.class, battle, true);
		route("/service/play-service", PlayRequest.class, battle, true);
		route("/service/enter-game", EnterGameRequest.class, battle, true);
		route("/service/auto-fight", AutoFightRequest.class, battle, true);
		route("/service/leave-game", LeaveGameRequest.class, battle, true);
		route("/servlet/game", null, battles, true);
	}

	void route(String path, Class requestClass, Area area, boolean needsSession) {
		routes.put(path, new Route(requestClass, area, needsSession));
	}

	/** Starts on a free localhost port, points the app's server setting at it and returns the port. */
	public int start() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 50);
		http.createContext("/", this);
		executor = Executors.newCachedThreadPool();
		http.setExecutor(executor);
		http.start();
		port = http.getAddress().getPort();
		System.setProperty(ClientConfig.SERVER_PROPERTY, getAddress());
		battleTcp = new BattleTcpServer(battles, http.getAddress().getAddress());
		battleUdp = new BattleUdpServer(battles, http.getAddress().getAddress());
		battleTcpPort = Integer.valueOf(battleTcp.getPort());
		battleUdpPort = Integer.valueOf(battleUdp.getPort());
		casino = new CasinoServer();
		try {
			casino.start();
		}
		catch (IOException ex) {
			// the casino's host cannot be listened on: the casino is left out
			System.err.println("Casino stand-in not started: " + ex);
			casino = null;
		}
		return port;
	}

	public void stop() {
		if (http != null) {
			synchronized (state) {
				state.notifyAll();
			}
			http.stop(0);
			executor.shutdownNow();
			http = null;
			if (battleTcp != null) {
				battleTcp.stop();
			}
			if (battleUdp != null) {
				battleUdp.stop();
			}
			if (casino != null) {
				casino.stop();
			}
			battleTcpPort = null;
			battleUdpPort = null;
		}
	}

	/**
	 * Opens or closes the battle's binary listeners, as a network in between lets them through or not: a closed
	 * one refuses (TCP) or drops (UDP) what reaches the port enter-game handed out; an opened one listens again
	 * at a new port, which the next enter-game hands out.
	 */
	public synchronized void battleListeners(boolean tcp, boolean udp) throws IOException {
		InetAddress host = InetAddress.getByName("127.0.0.1");
		if (!tcp && battleTcp != null) {
			battleTcp.stop();
			battleTcp = null;
		}
		else if (tcp && battleTcp == null) {
			battleTcp = new BattleTcpServer(battles, host);
			battleTcpPort = Integer.valueOf(battleTcp.getPort());
		}
		if (!udp && battleUdp != null) {
			battleUdp.stop();
			battleUdp = null;
		}
		else if (udp && battleUdp == null) {
			battleUdp = new BattleUdpServer(battles, host);
			battleUdpPort = Integer.valueOf(battleUdp.getPort());
		}
	}

	/** The player's ship in his battle as the server moves it: {x, z, speed, heading}; null when he has no battle. */
	public float[] battleShip(String login) {
		Battle battle = battleOf(login);
		if (battle == null) {
			return null;
		}
		synchronized (battle) {
			return new float[] {battle.me.x, battle.me.z, battle.me.speed, battle.me.heading};
		}
	}

	/** Every live ship of the player's battle as the server moves it: {id, x, z, health} each, his own first. */
	public float[][] battleShips(String login) {
		Battle battle = battleOf(login);
		synchronized (battle) {
			List ships = new ArrayList();
			for (int i = 0; i < battle.boats.size(); i++) {
				Battle.Boat boat = (Battle.Boat) battle.boats.get(i);
				if (boat.alive) {
					ships.add(new float[] {boat.id, boat.x, boat.z, boat.health});
				}
			}
			return (float[][]) ships.toArray(new float[ships.size()][]);
		}
	}

	/** The player's ship stands at this point of his battle now, with this heading, as if he had sailed there (a shortcut past the voyage). */
	public void placeShip(String login, float x, float z, float heading) {
		Battle battle = battleOf(login);
		synchronized (battle) {
			battle.me.x = x;
			battle.me.z = z;
			battle.me.heading = heading;
			battle.me.route = null;
		}
	}

	/** The player's battle runs out of time now: it ends as a defeat (as at its time limit). */
	public void timeUp(String login) {
		Battle battle = battleOf(login);
		synchronized (battle) {
			if (battle.result == LocationState.RUNNING) {
				battle.finish(LocationState.DEFEAT);
			}
		}
	}

	/** Stages a sinking in the player's battle: the named ship goes down at its next answer, by the other side's hand. */
	public void sink(String login, String shipName) {
		Battle battle = battleOf(login);
		synchronized (battle) {
			battle.staged.add(shipName);
		}
	}

	private Battle battleOf(String login) {
		synchronized (state) {
			return battles.battleOf(state.byLogin(login));
		}
	}

	public int getPort() {
		return port;
	}

	/** host:port, the form of ClientConfig.SERVER_PROPERTY. */
	public String getAddress() {
		return "127.0.0.1:" + port;
	}

	public ServerState getState() {
		return state;
	}

	public void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getRawPath();
			String sessionId = cookie(exchange);
			int semicolon = path.indexOf(';');
			if (semicolon >= 0) {
				// enter-game on another host carries the session as ";JSESSIONID=..."
				String param = path.substring(semicolon + 1);
				if (param.toUpperCase().startsWith("JSESSIONID=")) {
					sessionId = param.substring("JSESSIONID=".length());
				}
				path = path.substring(0, semicolon);
			}
			byte[] body = readAll(exchange.getRequestBody());
			Object reply;
			Call call;
			if (path.startsWith("/resources_zip/") || path.startsWith("/avatar/")) {
				call = new Call(exchange, null, body);
				reply = ((AccountArea) ((Route) routes.get("/service/resource")).area).download(path);
			}
			else {
				Route route = (Route) routes.get(path);
				if (route == null) {
					throw new Failure(404, ErrorType.RESOURCE_NOT_AVAILABLE, "No service at " + path);
				}
				Object request = null;
				if (route.requestClass != null && body.length > 0) {
					request = persister.read(instance(route.requestClass), new ByteArrayInputStream(body), false);
				}
				call = new Call(exchange, request, body);
				synchronized (state) {
					call.account = sessionId != null ? (ServerState.Account) state.sessions.get(sessionId) : null;
				}
				if (route.needsSession && call.account == null) {
					throw new Failure(403, ErrorType.NO_SESSION, "No session");
				}
				reply = route.area.handle(path, call);
			}
			if (call.newSessionId != null) {
				exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + call.newSessionId + "; Path=/");
			}
			byte[] out;
			if (reply instanceof byte[]) {
				out = (byte[]) reply;
				exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
			}
			else {
				out = reply instanceof String ? ((String) reply).getBytes("UTF-8") : xml(reply);
				exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
			}
			send(exchange, 200, out);
		}
		catch (Failure failure) {
			fail(exchange, failure.status, failure.type, failure.getMessage());
		}
		catch (Exception ex) {
			fail(exchange, 500, ErrorType.INTERNAL_ERROR, String.valueOf(ex));
		}
	}

	private void fail(HttpExchange exchange, int status, ErrorType type, String message) throws IOException {
		byte[] out;
		if (status == 404) {
			out = message.getBytes("UTF-8");
		}
		else {
			ErrorResponse error = new ErrorResponse();
			error.setErrorType(type);
			error.setMessage(message);
			try {
				out = xml(error);
			}
			catch (Exception ex) {
				out = new byte[0];
			}
		}
		send(exchange, status, out);
	}

	private static void send(HttpExchange exchange, int status, byte[] out) throws IOException {
		// Always a body: the client reads an entity on every status.
		exchange.sendResponseHeaders(status, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	byte[] xml(Object bean) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		persister.write(bean, out);
		return out.toByteArray();
	}

	private static String cookie(HttpExchange exchange) {
		List headers = exchange.getRequestHeaders().get("Cookie");
		if (headers == null) {
			return null;
		}
		for (Object header : headers) {
			String[] parts = ((String) header).split(";");
			for (int i = 0; i < parts.length; i++) {
				String part = parts[i].trim();
				if (part.startsWith("JSESSIONID=")) {
					return part.substring("JSESSIONID=".length());
				}
			}
		}
		return null;
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = in.read(buffer)) > 0) {
			out.write(buffer, 0, read);
		}
		in.close();
		return out.toByteArray();
	}

	/** Opens a session for the account; the reply carries its JSESSIONID cookie. */
	String openSession(Call call, ServerState.Account account) {
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		StringBuilder id = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			id.append(Integer.toHexString((bytes[i] & 0xff) | 0x100).substring(1));
		}
		String sessionId = id.toString().toUpperCase();
		state.sessions.put(sessionId, account);
		call.newSessionId = sessionId;
		call.account = account;
		account.online = true;
		return sessionId;
	}

	/** A blank request bean to read into; some request beans have only a constructor with arguments. */
	static Object instance(Class type) throws Exception {
		java.lang.reflect.Constructor constructor = type.getDeclaredConstructors()[0];
		for (int i = 0; i < type.getDeclaredConstructors().length; i++) {
			if (type.getDeclaredConstructors()[i].getParameterTypes().length == 0) {
				constructor = type.getDeclaredConstructors()[i];
			}
		}
		Class[] types = constructor.getParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			if (types[i] == boolean.class) {
				args[i] = Boolean.FALSE;
			}
			else if (types[i].isPrimitive()) {
				args[i] = types[i] == long.class ? (Object) Long.valueOf(0) : types[i] == int.class ? (Object) Integer.valueOf(0)
						: types[i] == float.class ? (Object) Float.valueOf(0) : types[i] == double.class ? (Object) Double.valueOf(0)
						: types[i] == short.class ? (Object) Short.valueOf((short) 0) : types[i] == byte.class ? (Object) Byte.valueOf((byte) 0)
						: (Object) Character.valueOf((char) 0);
			}
		}
		constructor.setAccessible(true);
		return constructor.newInstance(args);
	}

	/** Sets a field of a response bean that the app only reads (it has no setter). */
	static void set(Object bean, String field, Object value) {
		for (Class type = bean.getClass(); type != null; type = type.getSuperclass()) {
			try {
				java.lang.reflect.Field member = type.getDeclaredField(field);
				member.setAccessible(true);
				member.set(bean, value);
				return;
			}
			catch (NoSuchFieldException ex) {
				// look in the superclass
			}
			catch (IllegalAccessException ex) {
				throw new IllegalStateException(ex);
			}
		}
		throw new IllegalArgumentException(bean.getClass().getName() + " has no field " + field);
	}

	static String date(long millis) {
		return new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date(millis));
	}
}
