// Stand-in for the game server's way into and out of a battle over HTTP: location list, play (pick a PvE
// location), enter-game (ship state checks, location bounds, the binary ports), the auto-fight balancer poll
// and leave-game, which hands the battle's result to the account (BattleArea.leave); the battle itself is Battle.
package com.talbevan.piratesfight.server;

import com.talbevan.piratesfight.client.bean.AutoFightResponseStatus;
import com.talbevan.piratesfight.client.bean.ErrorType;
import com.talbevan.piratesfight.client.bean.LocationType;
import com.talbevan.piratesfight.client.bean.game.AutoFightPlayerInfo;
import com.talbevan.piratesfight.client.bean.game.AutoFightRequest;
import com.talbevan.piratesfight.client.bean.game.AutoFightResponse;
import com.talbevan.piratesfight.client.bean.game.EnterGameRequest;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponseStatus;
import com.talbevan.piratesfight.client.bean.game.GameSide;
import com.talbevan.piratesfight.client.bean.game.LeaveGameResponse;
import com.talbevan.piratesfight.client.bean.game.LocationInfo;
import com.talbevan.piratesfight.client.bean.game.LocationListRequest;
import com.talbevan.piratesfight.client.bean.game.LocationListResponse;
import com.talbevan.piratesfight.client.bean.game.PlayRequest;
import com.talbevan.piratesfight.client.bean.game.PlayResponse;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.currency.FightMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BattleEntryArea implements GameServer.Area {

	/** Location ids: PvE maps 101.., the PvP balancer's location 200, training sub-locations 300... */
	static final long PVE_BASE = 101;
	/** The tutorial battle's location (the auth reply's tutorID); quest i is played on the training map TRAINING_BASE + i. */
	static final long TUTOR_LOCATION = 100;
	static final long PVP_LOCATION = 200;
	static final long TRAINING_BASE = 300;
	static final int LOCATION_SIZE = 2400;
	static final long MAX_WAITING_MILLIS = 60000L;

	private final GameServer server;
	private final ServerState state;
	/** Players waiting in the auto-fight balancer: account id -> number of polls so far. */
	private final Map waiting = new LinkedHashMap();

	BattleEntryArea(GameServer server) {
		this.server = server;
		this.state = server.state;
	}

	public Object handle(String path, GameServer.Call call) throws Exception {
		synchronized (state) {
			ServerState.Account me = call.account;
			Object request = call.request;
			if (path.equals("/service/location-list")) {
				LocationListRequest list = (LocationListRequest) request;
				List locations = new ArrayList();
				LocationType type = LocationType.values()[Math.max(0, Math.min(list.getType(), LocationType.values().length - 1))];
				for (int i = 0; i < 3; i++) {
					long id = type == LocationType.PvE ? PVE_BASE + i : PVP_LOCATION + i;
					LocationInfo info = new LocationInfo();
					info.setBaseLocationID(id);
					info.setHost(call.serverUrl());
					info.setName(type.name() + " " + (i + 1));
					info.setDescription("Level " + (i + 1) + " waters");
					info.setFragLimit(10 * (i + 1));
					info.setPlayers(playersIn(id));
					info.setTimeLeft(600000L);
					locations.add(info);
				}
				LocationListResponse response = new LocationListResponse();
				response.setLocations(locations);
				return response;
			}
			if (path.equals("/service/play-service")) {
				PlayRequest play = (PlayRequest) request;
				if (play.getTutorBattleLevel() != null) {
					me.tutorBattleLevel = play.getTutorBattleLevel();
				}
				PlayResponse response = new PlayResponse();
				response.setLocationID(PVE_BASE + Math.min(2, me.level - 1));
				return response;
			}
			if (path.equals("/service/enter-game")) {
				return enter(me, (EnterGameRequest) request);
			}
			if (path.equals("/service/auto-fight")) {
				return autoFight(call, me, (AutoFightRequest) request);
			}
			if (path.equals("/service/leave-game")) {
				server.battles.leave(me);
				me.locationId = null;
				me.battleHost = null;
				waiting.remove(Long.valueOf(me.id));
				ServerState.Fleet fleet = state.fleetOf(me);
				if (fleet != null && fleet.inBattle) {
					fleet.statuses.put(Long.valueOf(me.id), com.talbevan.piratesfight.client.bean.fleet.ClientStatus.NOT_READY);
					boolean anyInBattle = false;
					for (Object id : fleet.memberIds) {
						ServerState.Account member = state.byId(((Long) id).longValue());
						anyInBattle |= member.locationId != null;
					}
					fleet.inBattle = anyInBattle;
					state.fleetChanged();
				}
				return new LeaveGameResponse();
			}
			throw new GameServer.Failure(404, ErrorType.RESOURCE_NOT_AVAILABLE, path);
		}
	}

	private int playersIn(long locationId) {
		int count = 0;
		for (Object next : state.accounts.values()) {
			ServerState.Account account = (ServerState.Account) next;
			if (account.locationId != null && account.locationId.longValue() == locationId) {
				count++;
			}
		}
		return count;
	}

	private EnterGameResponse enter(ServerState.Account me, EnterGameRequest request) {
		EnterGameResponse response = new EnterGameResponse();
		Ship ship = me.defaultShip();
		response.setPriceRepair(ShopArea.repairPrice(ship));
		long location = request.getLocationID();
		if (location == 0 && me.locationId != null) {
			location = me.locationId.longValue();
		}
		if (location == 0) {
			location = request.getMapID() != null ? request.getMapID().longValue() : PVE_BASE;
		}
		long map = request.getMapID() != null ? request.getMapID().longValue() : 0;
		if (map >= TRAINING_BASE && map < TRAINING_BASE + SocialArea.QUESTS.length) {
			me.questsStarted.add(SocialArea.QUESTS[(int) (map - TRAINING_BASE)][0]);
		}
		boolean blocked = ship.getCurrentHealth() * 4 < ship.getMaxHealth();
		if (blocked && !Boolean.TRUE.equals(request.getEnterBlockShip())) {
			response.setStatus(me.coins < ShopArea.repairPrice(ship) ? EnterGameResponseStatus.SHIP_NOT_RECOVERY_NO_MONEY
					: EnterGameResponseStatus.SHIP_NOT_RECOVERY);
			return response;
		}
		ServerState.Fleet fleet = state.fleetOf(me);
		if (fleet != null && !fleet.inBattle && location >= PVP_LOCATION && location < TRAINING_BASE) {
			response.setStatus(EnterGameResponseStatus.IN_FLEET);
			return response;
		}
		if (ship.getLevel() > me.level + 1) {
			response.setStatus(EnterGameResponseStatus.SHIP_LEVEL);
			return response;
		}
		boolean tutor = location == TUTOR_LOCATION;
		me.locationId = Long.valueOf(location);
		server.battles.entered(me);
		if (fleet != null && fleet.inBattle && fleet.statuses.get(Long.valueOf(me.id)) == com.talbevan.piratesfight.client.bean.fleet.ClientStatus.READY) {
			// a member of a fleet in the balancer enters its battle
			fleet.statuses.put(Long.valueOf(me.id), com.talbevan.piratesfight.client.bean.fleet.ClientStatus.IN_BATTLE);
			state.fleetChanged();
		}
		response.setStatus(EnterGameResponseStatus.OK);
		response.setTutor(Boolean.valueOf(tutor));
		response.setLocationType(location >= PVP_LOCATION && location < TRAINING_BASE ? LocationType.PvP_COMMAND_DEATH_MATCH
				: fleet != null ? LocationType.PvE_COMMAND : LocationType.PvE);
		response.setLocationMinX(Integer.valueOf(-LOCATION_SIZE / 2));
		response.setLocationMaxX(Integer.valueOf(LOCATION_SIZE / 2));
		response.setLocationMinZ(Integer.valueOf(-LOCATION_SIZE / 2));
		response.setLocationMaxZ(Integer.valueOf(LOCATION_SIZE / 2));
		response.setMinLevel(Integer.valueOf(Math.max(1, me.level - 1)));
		response.setMaxLevel(Integer.valueOf(me.level + 1));
		// null while the battle listeners are down; the client then keeps its default ports
		response.setTcpPort(server.battleTcpPort);
		response.setUdpPort(server.battleUdpPort);
		return response;
	}

	/**
	 * The balancer: every player polling for the same location type is counted by ship class; a player is
	 * balanced on his second poll (the rest of the sides are filled with AI), interrupted when he asks to
	 * stop, and told to stop waiting after MAX_WAITING_MILLIS.
	 */
	private AutoFightResponse autoFight(GameServer.Call call, ServerState.Account me, AutoFightRequest request) {
		Long key = Long.valueOf(me.id);
		AutoFightResponse response = new AutoFightResponse();
		response.setBaseLocationID(PVP_LOCATION);
		response.setMapTitle("Open sea");
		response.setMapDesc("Two fleets, ten ships");
		response.setMaxWaitingTime(Long.valueOf(MAX_WAITING_MILLIS / 1000)); // the client counts seconds
		if (Boolean.TRUE.equals(request.getInterrupt())) {
			waiting.remove(key);
			response.setStatus(AutoFightResponseStatus.INTERRUPTED);
			response.setStopWaiting(Boolean.TRUE);
			return response;
		}
		long[] entry = (long[]) waiting.get(key);
		if (entry == null) {
			entry = new long[] {0, System.currentTimeMillis()};
			waiting.put(key, entry);
		}
		entry[0]++;
		int light = 0;
		int middle = 0;
		int hard = 0;
		List infos = new ArrayList();
		for (Object id : waiting.keySet()) {
			Ship ship = state.byId(((Long) id).longValue()).defaultShip();
			if (ship.getShipType() == FightMode.LIGHT) {
				light++;
			}
			else if (ship.getShipType() == FightMode.MIDDLE) {
				middle++;
			}
			else {
				hard++;
			}
		}
		int[] counts = {light, middle, hard};
		for (int i = 0; i < counts.length; i++) {
			AutoFightPlayerInfo info = new AutoFightPlayerInfo();
			info.setShipLevel(i + 1);
			info.setNumber(counts[i]);
			infos.add(info);
		}
		response.setLightNumber(light);
		response.setMiddleNumber(middle);
		response.setHardNumber(hard);
		response.setAutoFightPlayerInfos(infos);
		if (System.currentTimeMillis() - entry[1] > MAX_WAITING_MILLIS) {
			waiting.remove(key);
			response.setStatus(AutoFightResponseStatus.INTERRUPTED);
			response.setStopWaiting(Boolean.TRUE);
			response.setTimeout(Boolean.TRUE);
		}
		else if (entry[0] >= 2) {
			waiting.remove(key);
			response.setStatus(AutoFightResponseStatus.BALANCED);
			// the client enters on a side; stopWaiting tells it to give up
			response.setStopWaiting(Boolean.FALSE);
			response.setGameSide(me.id % 2 == 0 ? GameSide.PLAYER : GameSide.PLAYER2);
			response.setHost(call.serverUrl());
		}
		else {
			response.setStatus(AutoFightResponseStatus.ACTIVE);
			response.setStopWaiting(Boolean.FALSE);
		}
		return response;
	}
}
