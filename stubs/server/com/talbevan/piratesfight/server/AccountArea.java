// Stand-in for the game server's start and account services: resource folder and list, resource file and zip
// downloads, auth (LOGIN / AUTO_LOGIN), logout, remind-password, client-data, change-default-data, error log,
// unread-message count, avatar upload and download, flag, another player's profile, ban, rate-app.
package com.talbevan.piratesfight.server;

import com.talbevan.piratesfight.client.bean.ErrorLog;
import com.talbevan.piratesfight.client.bean.ErrorType;
import com.talbevan.piratesfight.client.bean.client.AuthRequest;
import com.talbevan.piratesfight.client.bean.client.AuthType;
import com.talbevan.piratesfight.client.bean.client.BanClientRequest;
import com.talbevan.piratesfight.client.bean.client.BanClientResponse;
import com.talbevan.piratesfight.client.bean.client.BanResult;
import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataRequest;
import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataResponse;
import com.talbevan.piratesfight.client.bean.client.ClientDataRequest;
import com.talbevan.piratesfight.client.bean.client.ClientDataUpdateType;
import com.talbevan.piratesfight.client.bean.client.ClientProfileRequest;
import com.talbevan.piratesfight.client.bean.client.ClientProfileResponse;
import com.talbevan.piratesfight.client.bean.client.ClientRemindPasswordRequest;
import com.talbevan.piratesfight.client.bean.client.ClientRemindPasswordResponse;
import com.talbevan.piratesfight.client.bean.client.LogoutResponse;
import com.talbevan.piratesfight.client.bean.client.SetFlagRequest;
import com.talbevan.piratesfight.client.bean.client.SetFlagResponse;
import com.talbevan.piratesfight.client.bean.client.StatusLogin;
import com.talbevan.piratesfight.client.bean.client.StatusMail;
import com.talbevan.piratesfight.client.bean.client.StatusPassword;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesCountRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesCountResponse;
import com.talbevan.piratesfight.client.bean.rate_app.RateAppResponse;
import com.talbevan.piratesfight.client.bean.resource.ResourceFile;
import com.talbevan.piratesfight.client.bean.resource.ResourceListRequest;
import com.talbevan.piratesfight.client.bean.resource.ResourceListResponse;
import com.talbevan.piratesfight.client.bean.resource.ResourceRequest;
import com.talbevan.piratesfight.client.bean.resource.ResourceResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Serves the account paths of the game server. Each path is matched by exact string, and a path
 * not listed here ends in a 404 Failure.
 */
class AccountArea implements GameServer.Area {

	private final GameServer server;
	/**
	 * Account data is read and changed only while holding the lock on this object, which is the
	 * server's shared state.
	 */
	private final ServerState state;

	AccountArea(GameServer server) {
		this.server = server;
		this.state = server.state;
	}

	/**
	 * The resource and resource-list paths answer without taking the state lock. Error-log holds
	 * the lock only while it updates its counter. Every other path runs in handleLocked with the
	 * lock held, so its account changes cannot interleave with other code that also locks the
	 * state.
	 */
	public Object handle(String path, GameServer.Call call) throws Exception {
		if (path.equals("/service/resource")) {
			ResourceRequest request = (ResourceRequest) call.request;
			ResourceResponse response = new ResourceResponse();
			// The larger side decides the folder, so orientation does not matter: 1280x720 and
			// 720x1280 both give "hd", while 1024x600 gives "sd".
			response.setResource(Math.max(request.getWidth(), request.getHeight()) >= 1280 ? "hd" : "sd");
			return response;
		}
		if (path.equals("/service/resource-lists")) {
			return resourceList(((ResourceListRequest) call.request).getResource());
		}
		if (path.equals("/service/error-log")) {
			ErrorLog log = (ErrorLog) call.request;
			synchronized (state) {
				// The count is kept per message text, so the same text from any client adds to one
				// count: the first report stores 1 and the third stores 3.
				Integer seen = (Integer) state.errorLogs.get(log.getMessage());
				state.errorLogs.put(log.getMessage(), Integer.valueOf(seen == null ? 1 : seen.intValue() + 1));
			}
			// This reply is raw bytes, not a bean.
			return "OK".getBytes("UTF-8");
		}
		synchronized (state) {
			return handleLocked(path, call);
		}
	}

	private Object handleLocked(String path, GameServer.Call call) throws Exception {
		// The auth, remind-password and mc paths accept a null me. The paths after them
		// dereference me, so they need a call that carries a logged-in account.
		ServerState.Account me = call.account;
		if (path.equals("/service/auth")) {
			return auth(call, (AuthRequest) call.request);
		}
		if (path.equals("/service/remind-password")) {
			ClientRemindPasswordRequest request = (ClientRemindPasswordRequest) call.request;
			ClientRemindPasswordResponse response = new ClientRemindPasswordResponse();
			// The email is trimmed before the lookup. A null email gets the same MAIL_ERROR as an
			// unknown one; on a match, the stored password goes into the response.
			ServerState.Account account = request.getEmail() != null ? state.byMail(request.getEmail().trim()) : null;
			if (account == null) {
				response.setStatus("MAIL_ERROR");
			}
			else {
				response.setStatus("OK");
				response.setPassword(account.password);
			}
			return response;
		}
		if (path.equals("/service/mc")) {
			MessagesCountRequest request = (MessagesCountRequest) call.request;
			// The session's account comes first. Otherwise the account is looked up by the login
			// in the request, so the count also works before auth.
			ServerState.Account account = me != null ? me : state.byLogin(request.getLogin());
			MessagesCountResponse response = new MessagesCountResponse();
			// The server version is always set. The count and the notice are set only when an
			// account is found.
			response.setServerVersion(Integer.valueOf(state.serverVersion));
			if (account != null) {
				response.setCount(account.unreadMessages());
				if (!account.pendingNotices.isEmpty()) {
					// Only the first pending notice is sent, and this path leaves the list
					// unchanged, so every call returns the same notice.
					response.setMessage((String) account.pendingNotices.get(0));
				}
			}
			return response;
		}
		if (path.equals("/service/logout-service")) {
			// Removing through values() drops every session mapped to this account, not just one
			// of them.
			state.sessions.values().removeAll(java.util.Collections.singleton(me));
			me.online = false;
			return new LogoutResponse();
		}
		if (path.equals("/service/client-data")) {
			ClientDataRequest request = (ClientDataRequest) call.request;
			// A null request counts as a full update. Goods are included only for UPDATE_ALL.
			boolean withGoods = request == null || request.getClientDataUpdateType() == ClientDataUpdateType.UPDATE_ALL;
			return new AuthXml(server.persister, state).clientDataResponse(me, withGoods);
		}
		if (path.equals("/service/change-default-data")) {
			return changeDefaultData(me, (ChangeDefaultDataRequest) call.request);
		}
		if (path.equals("/service/avatar")) {
			byte[] image = multipartPart(call);
			// A missing or empty data part is answered with "ERROR" and the current avatar is
			// kept.
			if (image == null || image.length == 0) {
				return "ERROR".getBytes("UTF-8");
			}
			me.avatar = image;
			return "OK".getBytes("UTF-8");
		}
		if (path.equals("/service/setflag")) {
			String flag = ((SetFlagRequest) call.request).getFlag();
			// The flag is written to the account, to the profile and to each ship, so all three
			// show the same flag.
			me.flag = flag;
			me.profileFlag = flag;
			for (int i = 0; i < me.ships.size(); i++) {
				((com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship) me.ships.get(i)).setFlag(flag);
			}
			return new SetFlagResponse();
		}
		if (path.equals("/service/client-profile")) {
			ServerState.Account other = state.byId(((ClientProfileRequest) call.request).getUserId());
			if (other == null) {
				// An unknown id gives a 500 INTERNAL_ERROR, not a 404.
				throw new GameServer.Failure(500, ErrorType.INTERNAL_ERROR, "No such player");
			}
			ClientProfileResponse response = new ClientProfileResponse();
			// The cast keeps only the low 32 bits, so an id above Integer.MAX_VALUE comes out
			// changed.
			response.setId((int) other.id);
			response.setLogin(other.login);
			response.setLevel(other.level);
			response.setFriend(me.friends.contains(Long.valueOf(other.id)));
			// whether the one who asks may moderate (the ban button)
			response.setModerator(me.moderator);
			// "Remove from fleet" for a member of the asker's own fleet
			response.setInFleet(state.fleetOf(other) != null && state.fleetOf(other) == state.fleetOf(me));
			// Any non-null result of state.ignored counts as being in the ignore list.
			response.setInIgnore(state.ignored(me, other.id) != null);
			response.setBan(other.banned);
			response.setOnline(other.online);
			// The response gets a copy of the list, so later changes to other.awards do not reach
			// it.
			response.setAwards(new ArrayList(other.awards));
			response.setStatistic(other.statistic);
			return response;
		}
		if (path.equals("/service/ban-client")) {
			BanClientRequest request = (BanClientRequest) call.request;
			ServerState.Account other = state.byId(request.getBanUserId());
			BanClientResponse response = new BanClientResponse();
			// The checks run in this order and the first failure wins. For example, a
			// non-moderator with an empty reason gets MODERATOR_ACCESS_ERROR. A ban only sets the
			// banned flag.
			if (!me.moderator) {
				response.setBanResult(BanResult.MODERATOR_ACCESS_ERROR);
			}
			else if (request.getReason() == null || request.getReason().trim().length() == 0) {
				response.setBanResult(BanResult.BAN_REASON_EMPTY);
			}
			else if (other == null) {
				response.setBanResult(BanResult.ERROR);
			}
			else if (other.banned) {
				response.setBanResult(BanResult.USER_ALREADY_BAN);
			}
			else {
				other.banned = true;
				response.setBanResult(BanResult.OK);
			}
			return response;
		}
		if (path.equals("/service/rate-app-service")) {
			// The reward is paid once per account: the first call adds 1 pearl, and later calls
			// return the same response and add nothing.
			if (!me.ratedApp) {
				me.ratedApp = true;
				me.pearls += 1;
			}
			return new RateAppResponse();
		}
		throw new GameServer.Failure(404, ErrorType.RESOURCE_NOT_AVAILABLE, path);
	}

	private Object auth(GameServer.Call call, AuthRequest request) throws Exception {
		// The version is checked first, so an outdated client neither gets an account nor logs in.
		if (request.getVersion() < state.minVersion) {
			return AuthXml.status("WRONG_VERSION");
		}
		ServerState.Account account;
		Long tutorId = null;
		if (request.getAuthType() == AuthType.AUTO_LOGIN) {
			// AUTO_LOGIN always creates a new account with a null login and password and the mail
			// from the request. The tutor location goes to the auth response.
			account = state.newAccount(null, null, request.getMail());
			tutorId = Long.valueOf(BattleEntryArea.TUTOR_LOCATION);
			// The welcome notice states the coins the new account starts with.
			account.loginBonus.add(state.info("Welcome", "A new captain gets " + account.coins + " coins"));
		}
		else {
			// A null or blank login gives NO_LOGIN, the same as an unknown login.
			String login = request.getLogin() != null ? request.getLogin().trim() : "";
			account = state.byLogin(login);
			if (login.length() == 0 || account == null) {
				return AuthXml.status("NO_LOGIN");
			}
			// The password is compared exactly, without trimming, so a null password in the
			// request fails.
			if (!account.password.equals(request.getPassword())) {
				return AuthXml.status("PASSWORD_FAIL");
			}
			// The lock is checked after the password, so a locked account with a wrong password
			// gets PASSWORD_FAIL.
			if (account.locked) {
				return AuthXml.status("USER_LOCK");
			}
			// The first ten characters of the formatted time are the day key. Two logins with the
			// same key pay the 100 coins once.
			String today = GameServer.date(System.currentTimeMillis()).substring(0, 10);
			if (!today.equals(account.lastBonusDay)) {
				account.lastBonusDay = today;
				account.coins += 100;
				account.loginBonus.add(state.info("Daily bonus", "100 coins for coming back today"));
			}
		}
		server.openSession(call, account);
		// The GCM id is replaced on every login, even when the request carries null.
		account.gcmId = request.getGcmID();
		// Goods are sent to a new account, and to any client whose modifiedTime does not equal the
		// catalogue's.
		boolean withGoods = request.getAuthType() == AuthType.AUTO_LOGIN
				|| !state.catalogue.modifiedTime.equals(request.getModifiedTime());
		return new AuthXml(server.persister, state).auth(account, call.serverUrl(), withGoods, tutorId);
	}

	private ChangeDefaultDataResponse changeDefaultData(ServerState.Account me, ChangeDefaultDataRequest request) {
		ChangeDefaultDataResponse response = new ChangeDefaultDataResponse();
		// A type with no case here changes nothing, and the current data is still returned.
		switch (request.getChangeDefaultDataType()) {
			case LOGIN: {
				String login = request.getLogin() != null ? request.getLogin().trim() : "";
				ServerState.Account other = state.byLogin(login);
				// Checks run in order on the trimmed login. "ab" gets LOGIN_ERROR even if the name
				// is free. Asking for one's own current login passes the second check.
				if (login.length() < 3) {
					response.setStatusLogin(StatusLogin.LOGIN_ERROR);
				}
				else if (other != null && other != me) {
					response.setStatusLogin(StatusLogin.LOGIN_EXISTS);
				}
				else if (me.loginChanges > 0 && me.registered) {
					response.setStatusLogin(StatusLogin.LOGIN_SECOND_LOGIN_CHANGE);
				}
				else {
					me.login = login;
					me.loginChanges++;
					me.registered = true;
					response.setStatusLogin(StatusLogin.LOGIN_SUCCESS);
				}
				break;
			}
			case PASSWORD:
				// The length is checked after trimming, and the trimmed value is stored: " abcd "
				// becomes "abcd", whose 4 characters fail.
				if (request.getPassword() == null || request.getPassword().trim().length() < 5) {
					response.setStatusPassword(StatusPassword.PASSWORD_ERROR);
				}
				else {
					me.password = request.getPassword().trim();
					response.setStatusPassword(StatusPassword.PASSWORD_SUCCESS);
				}
				break;
			case MAIL: {
				String mail = request.getMail() != null ? request.getMail().trim() : "";
				ServerState.Account other = state.byMail(mail);
				// The '@' must follow at least one character. "@x" gives 0 and "" gives -1, so
				// both fail, while "a@" passes.
				if (mail.indexOf('@') <= 0) {
					response.setStatusMail(StatusMail.MAIL_ERROR);
				}
				else if (other != null && other != me) {
					response.setStatusMail(StatusMail.MAIL_EXIST);
				}
				else {
					// The status is chosen before the mail is assigned, so it tells whether the
					// account had a mail before.
					response.setStatusMail(me.mail == null ? StatusMail.MAIL_SUCCESS : StatusMail.MAIL_CHANGED_SUCCESS);
					me.mail = mail;
				}
				break;
			}
		}
		// The current login, password and mail are echoed whether or not the change succeeded.
		response.setLogin(me.login);
		response.setPassword(me.password);
		response.setMail(me.mail);
		return response;
	}

	/** The resource files of one folder: a couple of plain files, one zip, the profile flags, the drops and the goods pictures, all made here. */
	Map resourceFiles(String folder) throws Exception {
		// Insertion order is kept, so the resource list shows the files in the order they are
		// added below.
		Map files = new LinkedHashMap();
		files.put("readme.txt", ("Resources for the " + folder + " screen.\n").getBytes("UTF-8"));
		files.put("ui/labels.txt", ("folder=" + folder + "\nbattle=Battle\nshop=Shop\n").getBytes("UTF-8"));
		ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(zipBytes);
		// The zip holds two entries, flag_1.txt and flag_2.txt. The zip is built anew on every
		// call.
		for (int i = 1; i <= 2; i++) {
			zip.putNextEntry(new ZipEntry("flag_" + i + ".txt"));
			zip.write(("flag " + i + " of " + folder + "\n").getBytes("UTF-8"));
			zip.closeEntry();
		}
		zip.close();
		files.put("flags/flags.zip", zipBytes.toByteArray());
		// the profile's flag chooser lists these (solid pictures a finger and an eye can find)
		int[] colours = {0xcc2222, 0x2244cc, 0x22aa44};
		// The flags are numbered from 1, from profile_flag/flag_1.png to flag_3.png.
		for (int i = 0; i < colours.length; i++) {
			files.put("profile_flag/flag_" + (i + 1) + ".png", CasinoAssets.png(48, 32, colours[i]));
		}
		// the quest cards' icons, as the quest templates name them (SocialArea: quests/q1.png...)
		for (int i = 1; i <= SocialArea.QUESTS.length; i++) {
			// One icon is made for each entry of SocialArea.QUESTS, numbered from 1.
			files.put("quests/q" + i + ".png", CasinoAssets.png(16, 16, 0x886633));
		}
		// the drops' pictures of the fight result, as the battle names them (Battle.drop)
		files.put("drops/coins.png", CasinoAssets.png(16, 16, 0xc0c0c8));
		files.put("drops/experience.png", CasinoAssets.png(16, 16, 0x44aa44));
		// the goods pictures, as the catalogue names them (Catalogue.fill: goods/...), and the grey ones of closed tree cells, in one pack
		zipBytes = new ByteArrayOutputStream();
		zip = new ZipOutputStream(zipBytes);
		for (int t = 0; t < GoodsType.values().length; t++) {
			List goods = state.catalogue.list(GoodsType.values()[t]);
			for (int i = 0; i < goods.size(); i++) {
				// This cuts off as many leading characters as "goods/" has, so each picture id
				// must start with that prefix.
				String picture = ((Goods) goods.get(i)).getPictureId().substring("goods/".length());
				zip.putNextEntry(new ZipEntry(picture));
				// The colour comes from the name's hash masked to 24 bits, so a given name always
				// gets the same colour.
				zip.write(CasinoAssets.png(16, 16, picture.hashCode() & 0xffffff));
				// For example, sword.png gets sword_grey.png. putNextEntry closes the open entry.
				// Picture names must be unique across the catalogue, because ZipOutputStream
				// rejects a repeated entry name.
				zip.putNextEntry(new ZipEntry(picture.replace(".png", "_grey.png")));
				zip.write(CasinoAssets.png(16, 16, 0x888888));
			}
		}
		zip.close();
		files.put("goods/goods.zip", zipBytes.toByteArray());
		return files;
	}

	private ResourceListResponse resourceList(String folder) throws Exception {
		if (folder == null) {
			// A null folder gives a 500, not a 404.
			throw new GameServer.Failure(500, ErrorType.INTERNAL_ERROR, "No resource folder");
		}
		List list = new ArrayList();
		Map files = resourceFiles(folder);
		for (Object next : files.entrySet()) {
			Map.Entry entry = (Map.Entry) next;
			String name = (String) entry.getKey();
			byte[] bytes = (byte[]) entry.getValue();
			// No md5: the client compares name and size, and keeps md5s only of the files it last fetched.
			ResourceFile file = new ResourceFile(name, bytes.length, null);
			// Each entry of a zip is listed with its uncompressed size. The size is counted by
			// reading the entry to the end rather than taken from the entry header, which a stream
			// read may not know in advance.
			if (name.endsWith(".zip")) {
				List entries = new ArrayList();
				java.util.zip.ZipInputStream zin = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(bytes));
				ZipEntry zipEntry;
				byte[] buffer = new byte[4096];
				while ((zipEntry = zin.getNextEntry()) != null) {
					long size = 0;
					int read;
					while ((read = zin.read(buffer)) > 0) {
						size += read;
					}
					entries.add(new ResourceFile(zipEntry.getName(), size, null));
				}
				file.setEntries(entries);
			}
			list.add(file);
		}
		ResourceListResponse response = new ResourceListResponse();
		response.setResourceList(list);
		return response;
	}

	/** GET-like downloads: /resources_zip/<folder>/<file> and /avatar/<digits>/<id>_<size>.jpeg. */
	Object download(String path) throws Exception {
		if (path.startsWith("/resources_zip/")) {
			String rest = path.substring("/resources_zip/".length());
			int slash = rest.indexOf('/');
			if (slash > 0) {
				// For example, "sd/goods/goods.zip" splits into folder "sd" and file
				// "goods/goods.zip". A leading slash fails the slash > 0 test, and an unknown file
				// gives the 404.
				byte[] bytes = (byte[]) resourceFiles(rest.substring(0, slash)).get(rest.substring(slash + 1));
				if (bytes != null) {
					return bytes;
				}
			}
			throw new GameServer.Failure(404, ErrorType.RESOURCE_NOT_AVAILABLE, "No resource " + rest);
		}
		// Only the last path segment is used. For example, /avatar/12/345_100.jpeg gives id 345,
		// and the digits folder and the size are ignored. An id that is not a number makes
		// parseLong throw NumberFormatException.
		String name = path.substring(path.lastIndexOf('/') + 1);
		int underscore = name.indexOf('_');
		if (underscore > 0) {
			// The lock is taken because handleLocked writes the avatar while holding it.
			synchronized (state) {
				ServerState.Account account = state.byId(Long.parseLong(name.substring(0, underscore)));
				if (account != null && account.avatar != null) {
					return account.avatar;
				}
			}
		}
		throw new GameServer.Failure(404, ErrorType.RESOURCE_NOT_AVAILABLE, "No avatar " + name);
	}

	/** The bytes of the multipart part named "data" (the avatar file). */
	private static byte[] multipartPart(GameServer.Call call) throws Exception {
		String type = call.exchange.getRequestHeaders().getFirst("Content-Type");
		int at = type != null ? type.indexOf("boundary=") : -1;
		if (at < 0) {
			return null;
		}
		// The quotes are removed and "--" is prepended, because each part in the body starts with
		// two dashes and the boundary.
		String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
		// ISO-8859-1 maps each byte to exactly one char and back, so binary image bytes survive
		// the round trip.
		String body = new String(call.body, "ISO-8859-1");
		int part = body.indexOf("name=\"data\"");
		if (part < 0) {
			return null;
		}
		// The data starts after the blank line that ends the part headers. If there is no such
		// line, indexOf gives -1 and start becomes 3, which the start < 4 test catches.
		int start = body.indexOf("\r\n\r\n", part) + 4;
		// The data ends at the CRLF before the next boundary. That CRLF belongs to the delimiter,
		// not to the data.
		int end = body.indexOf("\r\n" + boundary, start);
		if (start < 4 || end < 0) {
			return null;
		}
		return body.substring(start, end).getBytes("ISO-8859-1");
	}
}
