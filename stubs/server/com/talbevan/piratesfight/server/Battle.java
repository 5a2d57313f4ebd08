// Stand-in for the game server's battle world: one battle per player with his ship (route, cannons, balls),
// a few AI ships, an island and a turning wind. Each GameRequest moves the world on by the time passed:
// lz is the throttle and lx the rudder (percent), the client's bombs become server shots and hit the enemy
// nearest to where they land, AI ships fire back when in range, and the battle ends in WIN when every
// enemy is sunk, DEFEAT when the player is (PvE) or when time runs out; the end carries the player frags the
// fight-result panel reads. A resent request (same clientRequestIndex) gets the same answer again.
// The server's plane is (x, z); the client's world (routes, shots, hit points, cannon mounts) is (x, y) with z up.
// The magic the player holds is his ship's abilities; a used one is spent (a repair kit repairs).
// The tutorial (TutorialModeTankAct3D) is three still targets that hold fire: its hints come indexed in the
// first answer, then an information message names each target as it sinks. Its helm is locked, so the server
// sails the player's ship east to the spot abeam of the left target, then of the right one, where the client
// says it is in position; the helm is his once both are down.
package com.talbevan.piratesfight.server;

import com.talbevan.aim.TrajectoryType;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.BallType;
import com.talbevan.piratesfight.client.bean.LocationState;
import com.talbevan.piratesfight.client.bean.client.UsedAbilities;
import com.talbevan.piratesfight.client.bean.game.AbilityInfo;
import com.talbevan.piratesfight.client.bean.game.AutoSightProperties;
import com.talbevan.piratesfight.client.bean.game.CannonBallInfo;
import com.talbevan.piratesfight.client.bean.game.CannonGoodsPosition;
import com.talbevan.piratesfight.client.bean.game.CannonInfo;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.game.ClientShoot;
import com.talbevan.piratesfight.client.bean.game.GameMovingObject;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.bean.game.GameSide;
import com.talbevan.piratesfight.client.bean.game.GameStaticObject;
import com.talbevan.piratesfight.client.bean.game.HitPointDTO;
import com.talbevan.piratesfight.client.bean.game.IslandMetadata;
import com.talbevan.piratesfight.client.bean.game.PlayerInfo;
import com.talbevan.piratesfight.client.bean.game.PolygonMetadata;
import com.talbevan.piratesfight.client.bean.game.RouteElement;
import com.talbevan.piratesfight.client.bean.game.RouteSerial;
import com.talbevan.piratesfight.client.bean.game.ServerShot;
import com.talbevan.piratesfight.client.bean.game.StringWrapper;
import com.talbevan.piratesfight.client.bean.game.SystemMessage;
import com.talbevan.piratesfight.client.bean.game.TimePoint;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.piratesfight.client.bean.game.route.RouteLineSegmentSerial;
import com.talbevan.piratesfight.client.bean.game.route.RoutePointSegmentSerial;
import com.talbevan.piratesfight.client.bean.game.statistic.Drop;
import com.talbevan.piratesfight.client.bean.game.statistic.DropType;
import com.talbevan.piratesfight.client.bean.game.statistic.PVPDeathMatchStatistic;
import com.talbevan.piratesfight.client.bean.game.statistic.PlayerFrag;
import com.talbevan.piratesfight.client.bean.tabs.market.AbilityType;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

import java.util.ArrayList;
import java.util.List;

class Battle {

	static final float ROUTE_SECONDS = 30f;
	static final float TURN_DEGREES = 20f; // per second at full rudder
	static final float HIT_RADIUS = 40f;
	static final int SHIP_RADIUS = 30;
	static final long AI_RELOAD_MILLIS = 4000L;
	static final float AI_RANGE = 350f;
	static final long TIME_LIMIT_MILLIS = 600000L;
	static final long AI_ID_BASE = 100000L;
	static final long ISLAND_ID = 1L;
	static final int ISLAND_X = -150;
	static final int ISLAND_Z = 100;
	static final float VELOCITY = 100f;
	/** The tutorial's targets, left to right, and the information message the client waits for when each sinks. */
	static final String[][] TUTOR_TARGETS = {{"Left target", "KILLED_LEFT_TARGET"}, {"Old schooner", "KILLED_OLD_SCHOONER"},
			{"Right target", "KILLED_RIGHT_TARGET"}};
	/** The tutorial's hints as the client indexes them: 0 left target, 1 in position, 2 right target, 3 both down, 4 the end. */
	static final String[][] TUTOR_HINTS = {{"Left target", "Fire at the target on your left."},
			{"In position", "Fire your cannons now."}, {"Right target", "Open the sight and sink the target on your right."},
			{"Targets down", "Tap the sea to aim wherever you like."}, {"Well done", "The helm is yours: sail on and sink the old schooner."}};
	/** The spots the tutorial's client waits for (its in-position hint), and its targets: 150 to port of the first, apart, 150 to starboard of the second. */
	static final int[][] TUTOR_SPOTS = {{310, 408}, {1067, 414}};
	static final int[][] TUTOR_PLACES = {{310, 558}, {700, 700}, {1067, 264}};
	static final float TUTOR_SPEED = 100f;

	/** One ship in the battle. */
	static class Boat {
		long id;
		String name;
		String model;
		GameSide side;
		float x;
		float z;
		float heading; // degrees, 0 = +z
		float speed;
		float maxSpeed;
		float turn; // degrees per second
		int health;
		int maxHealth;
		int damage;
		int range;
		boolean alive = true;
		RouteSerial route;
		float routeSpeed;
		float routeTurn;
		long lastShot;
		int frags;
		int dead;
		int dealt;
	}

	final ServerState state;
	final ServerState.Account owner;
	final long locationId;
	final boolean tutor;
	final boolean pvp;
	final List boats = new ArrayList(); // Boat, the player's first
	final Boat me;
	final long started;
	long lastUpdate;
	long tact;
	long nextRouteId = 1;
	long nextShellId = 1;
	Integer answeredIndex;
	GameResponse lastAnswer;
	LocationState result = LocationState.RUNNING;
	PlayerFrag frag;
	boolean applied;
	boolean respawnPending;
	/** Ships the host's hand sinks at the next answer (by name), as a hit of the other side would. */
	final List staged = new ArrayList();

	Battle(ServerState state, ServerState.Account owner, long locationId, long now) {
		this.state = state;
		this.owner = owner;
		this.locationId = locationId;
		this.tutor = locationId == BattleEntryArea.TUTOR_LOCATION;
		this.pvp = locationId >= BattleEntryArea.PVP_LOCATION && locationId < BattleEntryArea.TRAINING_BASE;
		this.started = now;
		this.lastUpdate = now;
		Ship ship = owner.defaultShip();
		me = new Boat();
		me.id = ship.getId();
		me.name = owner.login;
		me.model = ship.getModels() != null && !ship.getModels().isEmpty() ? (String) ship.getModels().get(0) : ship.getShipModel();
		me.side = GameSide.PLAYER;
		me.x = tutor ? TUTOR_SPOTS[0][0] - 300 : 0;
		me.z = tutor ? TUTOR_SPOTS[0][1] : -600;
		me.heading = tutor ? 90 : 0;
		me.maxSpeed = Math.max(1, ship.getMaxSpeed());
		me.maxHealth = Math.max(1, ship.getMaxHealth());
		me.health = Math.max(1, ship.getCurrentHealth());
		CannonGoods board = ship.getCannonBoardGoods();
		me.damage = board != null ? board.getDamage() : 10;
		me.range = board != null ? board.getRange() : 300;
		boats.add(me);
		int enemies = TUTOR_TARGETS.length;
		for (int i = 0; i < enemies; i++) {
			ShipGoods goods = (ShipGoods) state.catalogue.ships.get(i % state.catalogue.ships.size());
			Boat ai = new Boat();
			ai.id = AI_ID_BASE + i;
			ai.name = tutor ? TUTOR_TARGETS[i][0] : "Corsair " + (i + 1);
			ai.model = goods.getPathModel();
			ai.side = pvp ? GameSide.PLAYER2 : GameSide.AI;
			ai.x = tutor ? TUTOR_PLACES[i][0] : (i - (enemies - 1) / 2f) * 300;
			ai.z = tutor ? TUTOR_PLACES[i][1] : 300 + (i % 2) * 100;
			ai.heading = 180;
			ai.maxSpeed = Math.max(1, goods.getMaxSpeed()) / 2f;
			ai.speed = tutor ? 0 : ai.maxSpeed;
			ai.turn = tutor ? 0 : 10;
			ai.maxHealth = Math.max(1, goods.getMaxHealth()) / (tutor ? 8 : 2);
			ai.health = ai.maxHealth;
			ai.damage = tutor ? 1 : Math.max(1, me.damage / 2);
			ai.range = (int) AI_RANGE;
			ai.lastShot = now;
			boats.add(ai);
		}
	}

	synchronized GameResponse answer(GameRequest request, long now) {
		Integer index = request.getClientRequestIndex();
		if (lastAnswer != null && index != null && answeredIndex != null && index.intValue() <= answeredIndex.intValue()) {
			return lastAnswer; // a resend: the same answer, nothing applied twice
		}
		GameResponse response = new GameResponse();
		List shots = new ArrayList();
		List hits = new ArrayList();
		List drowning = new ArrayList();
		List system = new ArrayList();
		float dt = Math.min(5f, (now - lastUpdate) / 1000f);
		lastUpdate = now;
		tact++;
		if (result == LocationState.RUNNING) {
			if (respawnPending && Boolean.TRUE.equals(request.getShipRespawn())) {
				respawnPending = false;
				me.alive = true;
				me.health = me.maxHealth;
				me.x = 0;
				me.z = -600;
				me.route = null;
			}
			steer(request);
			pilot(dt);
			useAbilities(request);
			for (int i = 0; i < boats.size(); i++) {
				move((Boat) boats.get(i), dt);
			}
			fire(request, now, shots, hits, drowning, system);
			aiFire(now, shots, hits, drowning, system);
			sinkStaged(hits, drowning, system);
			if (aliveEnemies() == 0) {
				finish(LocationState.WIN);
			}
			else if (!me.alive && !pvp) {
				finish(LocationState.DEFEAT);
			}
			else if (now - started > TIME_LIMIT_MILLIS || Boolean.TRUE.equals(request.getStop())) {
				finish(LocationState.DEFEAT);
			}
		}
		response.setServerTime(now);
		response.setClientRequestIndex(index);
		response.setServerLastTact(Long.valueOf(tact));
		response.setRequestSentTime(request.getRequestSentTime());
		response.setState(result);
		response.setLeftTimeLocation(Long.valueOf(Math.max(0, TIME_LIMIT_MILLIS - (now - started))));
		response.setWindDir(wind(now));
		response.setMyShip(movingObject(me, true));
		List others = new ArrayList();
		for (int i = 1; i < boats.size(); i++) {
			Boat boat = (Boat) boats.get(i);
			if (boat.alive) {
				others.add(movingObject(boat, false));
			}
		}
		response.setGameMovingObjects(others);
		response.setGameDrowningObjects(drowning);
		response.setShots(shots);
		response.setHitPoints(hits);
		response.setSystemMessageList(system);
		response.setActiveRespawnDialog(Boolean.valueOf(respawnPending));
		if (answeredIndex == null || Boolean.TRUE.equals(request.getRequestMyShipData())) {
			response.setIslandMetaObjects(islands());
			response.setStaticObjects(statics(now));
			response.setStaticObjectsAll(statics(now));
			response.setAbilityInfos(abilities());
			response.setAutoSightProperties(autoSight());
		}
		if (answeredIndex == null || Boolean.TRUE.equals(request.getGetPlayers()) || result != LocationState.RUNNING) {
			response.setPlayerInfos(playerInfos());
		}
		if (tutor) {
			response.setInformationMessages(tutorMessages(drowning));
			response.setMainTargetId(tutorTarget() != null ? Long.valueOf(tutorTarget().id) : null);
		}
		if (result != LocationState.RUNNING) {
			response.setPvpDeathMatchStatistic(statistic());
		}
		answeredIndex = index;
		lastAnswer = response;
		return response;
	}

	private void steer(GameRequest request) {
		if (!me.alive) {
			me.speed = 0;
			me.turn = 0;
			return;
		}
		int throttle = request.getLz() != null ? Math.max(-25, Math.min(100, request.getLz().intValue())) : 0;
		int rudder = request.getLx() != null ? Math.max(-100, Math.min(100, request.getLx().intValue())) : 0;
		me.speed = me.maxSpeed * throttle / 100f;
		me.turn = TURN_DEGREES * rudder / 100f;
	}

	/** The tutorial's next live target: the left one, then the right one; null once both are down (or no tutorial). */
	private Boat tutorTarget() {
		Boat left = (Boat) boats.get(1);
		Boat right = (Boat) boats.get(3);
		return !tutor ? null : left.alive ? left : right.alive ? right : null;
	}

	/** The tutorial's pilot: short of the spot abeam of the next target the ship sails there, at the spot it lies still. */
	private void pilot(float dt) {
		Boat target = tutorTarget();
		if (target == null) {
			return;
		}
		int[] spot = TUTOR_SPOTS[target == boats.get(1) ? 0 : 1];
		me.turn = 0;
		me.speed = 0;
		if (distance(me.x, me.z, spot[0], spot[1]) <= TUTOR_SPEED * dt) {
			me.x = spot[0];
			me.z = spot[1];
		}
		else {
			me.heading = (float) Math.toDegrees(Math.atan2(spot[0] - me.x, spot[1] - me.z));
			me.speed = TUTOR_SPEED;
		}
	}

	private static void move(Boat boat, float dt) {
		if (!boat.alive) {
			return;
		}
		boat.heading = (boat.heading + boat.turn * dt) % 360;
		double rad = Math.toRadians(boat.heading);
		float half = BattleEntryArea.LOCATION_SIZE / 2f;
		boat.x = Math.max(-half, Math.min(half, boat.x + (float) (Math.sin(rad) * boat.speed * dt)));
		boat.z = Math.max(-half, Math.min(half, boat.z + (float) (Math.cos(rad) * boat.speed * dt)));
	}

	/** The player's bombs: each becomes a server shot and hits the live enemy nearest to where it lands. */
	private void fire(GameRequest request, long now, List shots, List hits, List drowning, List system) {
		if (request.getBombs() == null || !me.alive) {
			return;
		}
		int subType = request.getCurrentCannonBallSubType() != null ? request.getCurrentCannonBallSubType().intValue() : 0;
		for (int i = 0; i < request.getBombs().size(); i++) {
			ClientShoot bomb = (ClientShoot) request.getBombs().get(i);
			String key = GoodsType.CANNON_BALLS + ":" + ballId(subType);
			Integer left = (Integer) owner.stock.get(key);
			if (left != null && left.intValue() > 0) {
				owner.stock.put(key, Integer.valueOf(left.intValue() - 1));
			}
			Vector3d target = bomb.getDestinationWorld();
			if (target == null) {
				double rad = Math.toRadians(me.heading + 90);
				target = new Vector3d(me.x + (float) Math.sin(rad) * me.range, me.z + (float) Math.cos(rad) * me.range, 0);
			}
			shots.add(shot(me, bomb.getCannonType(), bomb.getBallType(), target));
			Boat hit = null;
			float best = HIT_RADIUS;
			for (int j = 1; j < boats.size(); j++) {
				Boat boat = (Boat) boats.get(j);
				float d = distance(boat.x, boat.z, target.x, target.y);
				if (boat.alive && boat.side != me.side && d <= best) {
					best = d;
					hit = boat;
				}
			}
			if (hit != null) {
				damage(me, hit, Math.round(me.damage * (1 + 0.25f * subType)), target, hits, drowning, system);
			}
		}
	}

	private void aiFire(long now, List shots, List hits, List drowning, List system) {
		for (int i = 1; i < boats.size(); i++) {
			Boat boat = (Boat) boats.get(i);
			if (!boat.alive || !me.alive || tutor || now - boat.lastShot < AI_RELOAD_MILLIS
					|| distance(boat.x, boat.z, me.x, me.z) > boat.range) {
				continue;
			}
			boat.lastShot = now;
			Vector3d target = new Vector3d(me.x, me.z, 0);
			shots.add(shot(boat, CannonType.BOARD, BallType.CANNON_BALL, target));
			damage(boat, me, boat.damage, target, hits, drowning, system);
		}
	}

	private void damage(Boat from, Boat to, int amount, Vector3d where, List hits, List drowning, List system) {
		to.health = Math.max(0, to.health - amount);
		from.dealt += amount;
		hits.add(new HitPointDTO(new Vector3d(where.x - to.x, where.y - to.z, 2), to.id));
		if (to.health == 0) {
			to.alive = false;
			to.dead++;
			from.frags++;
			drowning.add(movingObject(to, false));
			SystemMessage message = new SystemMessage();
			GameServer.set(message, "part1", from.name);
			GameServer.set(message, "part2", to.name);
			message.setIcon("frag");
			message.setGameSide(from.side);
			system.add(message);
			if (to == me && pvp) {
				respawnPending = true;
			}
		}
	}

	private ServerShot shot(Boat from, CannonType type, BallType ball, Vector3d target) {
		ServerShot shot = new ServerShot();
		shot.setRadius(1f);
		shot.setStartID(from.id);
		shot.setGameSide(from.side.ordinal());
		shot.setCannonType(type != null ? type : CannonType.BOARD);
		shot.setBallType(ball != null ? ball : BallType.CANNON_BALL);
		shot.setVelocity(VELOCITY);
		shot.setGravity(9.8f);
		shot.setLocalPosition(new Vector3d(0, 0, 3));
		shot.setStartWorld(new Vector3d(from.x, from.z, 3));
		shot.setDestinationWorld(target);
		shot.setDistance(distance(from.x, from.z, target.x, target.y));
		shot.setTrajectory(TrajectoryType.FLAT);
		shot.setShellId(Long.valueOf(nextShellId++));
		shot.setTraceColor(Integer.valueOf(from == me ? 0xffffff : 0xff4040));
		return shot;
	}

	private int aliveEnemies() {
		int count = 0;
		for (int i = 1; i < boats.size(); i++) {
			Boat boat = (Boat) boats.get(i);
			count += boat.alive && boat.side != me.side ? 1 : 0;
		}
		return count;
	}

	/** Ends the battle and computes the player's frag: money and experience from damage and kills. */
	void finish(LocationState end) {
		result = end;
		frag = new PlayerFrag();
		frag.setPlayer(owner.login);
		frag.setFrag(me.frags);
		frag.setDead(me.dead);
		frag.setDamage(me.dealt);
		frag.setGameSide(me.side);
		boolean win = end == LocationState.WIN;
		int money = me.dealt / 2 + me.frags * 50 + (win ? 100 : 0);
		int experience = me.dealt + me.frags * 20 + (win ? 50 : 0);
		frag.setMoney(Integer.valueOf(money));
		frag.setExperience(experience);
		frag.setRealMoney(win && tutor ? 1 : 0);
		frag.setRepairCost(repairCost());
		frag.setAwards(new ArrayList());
		List drops = new ArrayList();
		drops.add(drop(DropType.COINS, money, "Coins"));
		drops.add(drop(DropType.EXPERIENCE, experience, "Experience"));
		frag.setDrops(drops);
	}

	int repairCost() {
		return (me.maxHealth - me.health) * 2;
	}

	private static Drop drop(DropType type, int count, String name) {
		Drop drop = new Drop();
		drop.setType(type);
		drop.setDropCount(count);
		drop.setDropName(name);
		drop.setDropModelPath("drops/" + type.name().toLowerCase() + ".png");
		return drop;
	}

	private PVPDeathMatchStatistic statistic() {
		PVPDeathMatchStatistic statistic = new PVPDeathMatchStatistic();
		statistic.setTypeLocation(pvp ? "PvP" : "PvE");
		statistic.setMyGameSide(me.side);
		statistic.setRepairCost(Integer.valueOf(repairCost()));
		List frags = new ArrayList();
		frags.add(frag);
		for (int i = 1; i < boats.size(); i++) {
			Boat boat = (Boat) boats.get(i);
			PlayerFrag other = new PlayerFrag();
			other.setPlayer(boat.name);
			other.setFrag(boat.frags);
			other.setDead(boat.dead);
			other.setDamage(boat.dealt);
			other.setMoney(Integer.valueOf(0));
			other.setGameSide(boat.side);
			frags.add(other);
		}
		statistic.setPlayerFrags(frags);
		return statistic;
	}

	private Vector2d wind(long now) {
		double angle = ((now - started) / 60000.0) * Math.PI / 2; // a quarter turn a minute
		return new Vector2d((float) Math.cos(angle), (float) Math.sin(angle));
	}

	private GameMovingObject movingObject(Boat boat, boolean mine) {
		GameMovingObject object = new GameMovingObject();
		object.setId(boat.id);
		object.setName(boat.name);
		List models = new ArrayList();
		models.add(boat.model);
		object.setModels(models);
		object.setGameSide(boat.side);
		object.setPosX(Integer.valueOf(Math.round(boat.x)));
		object.setPosY(Integer.valueOf(0));
		object.setPosZ(Integer.valueOf(Math.round(boat.z)));
		object.setRotationX(Integer.valueOf(0));
		object.setRotationY(Integer.valueOf(Math.round(boat.heading)));
		object.setRotationZ(Integer.valueOf(0));
		object.setSpeed(Float.valueOf(boat.speed));
		object.setHealth(Integer.valueOf(boat.health));
		object.setMaxHealth(Integer.valueOf(boat.maxHealth));
		object.setDamage(Integer.valueOf(boat.damage));
		object.setRange(Integer.valueOf(boat.range));
		object.setAlive(Boolean.valueOf(boat.alive));
		object.setShootAble(Boolean.valueOf(boat.alive));
		object.setBoardingAble(Boolean.FALSE);
		object.setFort(Boolean.FALSE);
		object.setRadius(Integer.valueOf(SHIP_RADIUS));
		object.setTargetWidth(Float.valueOf(12f));
		object.setTargetLength(Float.valueOf(2f * SHIP_RADIUS));
		object.setTargetHeight(Float.valueOf(20f));
		object.setCritIcons(new ArrayList());
		object.setCurrentSegment(Integer.valueOf(0));
		object.setRoute(route(boat));
		if (mine) {
			object.setCannons(cannons());
			object.setCannonBallInfos(balls());
			object.setCameraHeight(Float.valueOf(40f));
			object.setCameraZoomHeight(Float.valueOf(15f));
		}
		return object;
	}

	/**
	 * A straight run along the heading from the present position, or a point where the ship lies at rest; a ship
	 * at rest keeps its route (id), one sailing straight on until half its time is over, any other gets a new one
	 * from here.
	 */
	private RouteSerial route(Boat boat) {
		if (boat.route != null && boat.speed == boat.routeSpeed && boat.turn == 0 && boat.routeTurn == 0
				&& (boat.speed == 0 || lastUpdate - boat.route.getGenerationTime() < ROUTE_SECONDS * 500)) {
			return boat.route;
		}
		boat.routeSpeed = boat.speed;
		boat.routeTurn = boat.turn;
		double rad = Math.toRadians(boat.heading);
		float length = boat.speed * ROUTE_SECONDS;
		RouteElement element = new RouteElement();
		if (boat.speed == 0) {
			RoutePointSegmentSerial point = new RoutePointSegmentSerial();
			point.setCenter(new Vector2d(boat.x, boat.z));
			point.setTt0((float) Math.toRadians(90 - boat.heading)); // the client's heading: +x is 0, +y (our +z) a quarter turn
			point.setTt1(point.getTt0());
			element.setRoutePointSegment(point);
		}
		else {
			RouteLineSegmentSerial line = new RouteLineSegmentSerial();
			line.setStart(new Vector2d(boat.x, boat.z));
			line.setEnd(new Vector2d(boat.x + (float) Math.sin(rad) * length, boat.z + (float) Math.cos(rad) * length));
			element.setRouteLineSegment(line);
		}
		List elements = new ArrayList();
		elements.add(element);
		List points = new ArrayList();
		points.add(timePoint(ROUTE_SECONDS, boat.speed)); // a leg of this long at this speed, as the client reads points
		points.add(timePoint(0, boat.speed));
		RouteSerial route = new RouteSerial();
		route.setId(nextRouteId++);
		route.setGenerationTime(lastUpdate);
		route.setElements(elements);
		route.setSize(elements.size());
		route.setAngularVelocity((float) Math.toRadians(boat.turn));
		route.setPoints(points);
		route.setFlags(0);
		boat.route = route;
		return route;
	}

	private static TimePoint timePoint(float time, float speed) {
		TimePoint point = new TimePoint();
		point.setTime(time);
		point.setSpeed(speed);
		return point;
	}

	/**
	 * The ship's cannons as the shop fitted them: board (both sides), bow and stern. In the client's frame of the
	 * ship x is ahead, y to port (the client mirrors it for the starboard board) and z up; sector angles in degrees
	 * count to port, spread and elevation are radians.
	 */
	private List cannons() {
		Ship ship = owner.defaultShip();
		List cannons = new ArrayList();
		addCannon(cannons, ship.getCannonBoardGoods(), CannonType.BOARD_R, ship.getMaxCannonBoard(), -135, -45);
		addCannon(cannons, ship.getCannonBoardGoods(), CannonType.BOARD_L, ship.getMaxCannonBoard(), 45, 135);
		addCannon(cannons, ship.getCannonBowGoods(), CannonType.BOW, ship.getMaxCannonBow(), -30, 30);
		addCannon(cannons, ship.getCannonFodderGoods(), CannonType.FODDER, ship.getMaxCannonFodder(), 150, 210);
		return cannons;
	}

	private static void addCannon(List cannons, CannonGoods goods, CannonType type, int count, int start, int end) {
		if (goods == null || count <= 0) {
			return;
		}
		CannonInfo info = new CannonInfo();
		info.setType(type.ordinal());
		info.setCount(count);
		info.setDamage(goods.getDamage());
		info.setRange(goods.getRange());
		info.setAccuracy(80);
		info.setChargeTime(goods.getChargeTime());
		info.setStartAngle(start);
		info.setEndAngle(end);
		info.setCannonInfoId(cannons.size() + 1);
		info.setVolleyId(cannons.size() + 1);
		List positions = new ArrayList();
		for (int i = 0; i < count; i++) {
			CannonGoodsPosition position = new CannonGoodsPosition();
			position.setPosition(new Vector3d((i - count / 2f) * 4, type == CannonType.BOW || type == CannonType.FODDER ? 0 : 6, 3));
			positions.add(position);
		}
		info.setCannonPositions(positions);
		info.setMinSpreadAngle(0.01f);
		info.setMaxSpreadAngle(0.05f);
		info.setMinVerticalAngle(0f);
		info.setMaxVerticalAngle(0.26f);
		info.setHorizontalAngleVelocity(2f);
		info.setVerticalAngleVelocity(1f);
		info.setReductionSpeed(0.05f);
		info.setVelocity(VELOCITY);
		info.setGravity(9.8f);
		info.setTrajectory(TrajectoryType.FLAT);
		info.setVerticalSpreadFactor(Float.valueOf(1f));
		info.setDilationSpeed(Float.valueOf(1f));
		cannons.add(info);
	}

	/** The balls in the player's stock, one sub type per catalogue ball. */
	private List balls() {
		List balls = new ArrayList();
		for (int i = 0; i < state.catalogue.balls.size(); i++) {
			Goods goods = (Goods) state.catalogue.balls.get(i);
			Integer count = (Integer) owner.stock.get(GoodsType.CANNON_BALLS + ":" + goods.getId());
			CannonBallInfo ball = new CannonBallInfo();
			ball.setCount(count != null ? count.intValue() : 0);
			ball.setSubType(i);
			ball.setDamageCoef(1 + 0.25f * i);
			ball.setTitle(goods.getTitle());
			ball.setPictureId(goods.getPictureId());
			ball.setVelocityFactor(1f);
			ball.setTraceColor(0xffffff);
			balls.add(ball);
		}
		return balls;
	}

	private long ballId(int subType) {
		List balls = state.catalogue.balls;
		return balls.isEmpty() ? 0 : ((Goods) balls.get(Math.max(0, Math.min(subType, balls.size() - 1)))).getId();
	}

	/** One island near the middle of the map; its outline is the obstacle the wind and routes go round. */
	private List islands() {
		IslandMetadata island = new IslandMetadata();
		island.setId(Long.valueOf(ISLAND_ID));
		island.setPosX(Integer.valueOf(ISLAND_X));
		island.setPosY(Integer.valueOf(0));
		island.setPosZ(Integer.valueOf(ISLAND_Z));
		island.setRotationX(Integer.valueOf(0));
		island.setRotationY(Integer.valueOf(0));
		island.setRotationZ(Integer.valueOf(0));
		StringWrapper model = new StringWrapper();
		model.setValue("models/island1.rw3");
		List models = new ArrayList();
		models.add(model);
		island.setModels(models);
		List points = new ArrayList();
		points.add(new Vector2d(ISLAND_X - 100, ISLAND_Z - 100));
		points.add(new Vector2d(ISLAND_X + 100, ISLAND_Z - 100));
		points.add(new Vector2d(ISLAND_X + 100, ISLAND_Z + 100));
		points.add(new Vector2d(ISLAND_X - 100, ISLAND_Z + 100));
		PolygonMetadata outline = new PolygonMetadata();
		outline.setPoints(points);
		List obstacles = new ArrayList();
		obstacles.add(outline);
		island.setObstacles(obstacles);
		List islands = new ArrayList();
		islands.add(island);
		return islands;
	}

	private List statics(long now) {
		GameStaticObject rock = new GameStaticObject();
		rock.setId(Long.valueOf(ISLAND_ID));
		rock.setPosX(Integer.valueOf(ISLAND_X));
		rock.setPosY(Integer.valueOf(0));
		rock.setPosZ(Integer.valueOf(ISLAND_Z));
		rock.setRotationX(Integer.valueOf(0));
		rock.setRotationY(Integer.valueOf(0));
		rock.setRotationZ(Integer.valueOf(0));
		List models = new ArrayList();
		models.add("models/island1.rw3");
		rock.setModels(models);
		rock.setGenerationTime(Long.valueOf(started));
		rock.setScaleX(Float.valueOf(1f));
		rock.setScaleY(Float.valueOf(1f));
		rock.setScaleZ(Float.valueOf(1f));
		rock.setTransparentRadius(Float.valueOf(120f));
		List statics = new ArrayList();
		statics.add(rock);
		return statics;
	}

	/** The magic the player holds, one ability per kind, each fired from a cannon of its own. */
	private List abilities() {
		List abilities = new ArrayList();
		for (int i = 0; i < state.catalogue.magic.size(); i++) {
			MagicGoods goods = (MagicGoods) state.catalogue.magic.get(i);
			int count = AuthXml.count(owner, GoodsType.MAGIC, goods.getId());
			if (count <= 0) {
				continue;
			}
			AbilityInfo ability = new AbilityInfo();
			ability.setSubType(goods.getSubType());
			ability.setPicture(goods.getPictureId());
			ability.setCount(count);
			ability.setTitle(goods.getTitle());
			ability.setAbilityType(goods.getAbilityType());
			ability.setRechargeTime((int) goods.getPeriod());
			ability.setBallType(BallType.CANNON_BALL);
			ability.setBallRadius(goods.getRadius());
			ability.setAbilityInfoId(Integer.valueOf(goods.getSubType()));
			ability.setVolleyId(Integer.valueOf(0));
			CannonInfo cannon = new CannonInfo();
			cannon.setType(CannonType.MAGIC.ordinal());
			cannon.setCount(1);
			cannon.setDamage(goods.getHit());
			cannon.setCannonInfoId(100 + goods.getSubType());
			cannon.setVolleyId(100 + goods.getSubType());
			ability.setCannonInfo(cannon);
			abilities.add(ability);
		}
		return abilities;
	}

	/** Each used ability spends one of the player's magic of its kind; a repair kit (SELF) repairs by its hit. */
	private void useAbilities(GameRequest request) {
		if (request.getUsedAbilities() == null || !me.alive) {
			return;
		}
		for (int i = 0; i < request.getUsedAbilities().size(); i++) {
			UsedAbilities used = (UsedAbilities) request.getUsedAbilities().get(i);
			for (int j = 0; j < state.catalogue.magic.size(); j++) {
				MagicGoods goods = (MagicGoods) state.catalogue.magic.get(j);
				int left = AuthXml.count(owner, GoodsType.MAGIC, goods.getId());
				if (goods.getSubType() == used.getSubType() && left > 0) {
					owner.stock.put(GoodsType.MAGIC + ":" + goods.getId(), Integer.valueOf(left - 1));
					if (goods.getAbilityType() == AbilityType.SELF) {
						me.health = Math.min(me.maxHealth, me.health + goods.getHit());
					}
				}
			}
		}
	}

	private AutoSightProperties autoSight() {
		AutoSightProperties sight = new AutoSightProperties();
		sight.setTargetSpeedFactor(1f);
		sight.setMaxTargetSpeed(20f);
		return sight;
	}

	private List playerInfos() {
		List infos = new ArrayList();
		for (int i = 0; i < boats.size(); i++) {
			Boat boat = (Boat) boats.get(i);
			PlayerInfo info = new PlayerInfo();
			info.setId(boat.id);
			info.setName(boat.name);
			info.setNameShip(boat == me ? owner.defaultShip().getShipName() : boat.name);
			info.setAlive(Boolean.valueOf(boat.alive));
			info.setGameSide(boat.side);
			info.setShipType(owner.defaultShip().getShipType());
			info.setLevelUser(Integer.valueOf(boat == me ? owner.level : 1));
			info.setLevelShip(Integer.valueOf(boat == me ? owner.defaultShip().getLevel() : 1));
			info.setSpeed(Integer.valueOf(Math.round(boat.maxSpeed)));
			info.setMaxHealth(Integer.valueOf(boat.maxHealth));
			info.setDamage(Integer.valueOf(boat.dealt));
			info.setFragsInFight(Integer.valueOf(boat.frags));
			info.setFightsHeld(Integer.valueOf(0));
			info.setFightsWon(Integer.valueOf(0));
			info.setFragsAverage(Integer.valueOf(0));
			info.setFriend(Boolean.FALSE);
			info.setPing(0);
			infos.add(info);
		}
		return infos;
	}

	/**
	 * The tutorial's information messages as the client reads them: its hints, indexed, in the first answer; then
	 * the target that sank (its message KILLED_LEFT_TARGET, ...); null when there is nothing to say.
	 */
	private List tutorMessages(List drowning) {
		List messages = new ArrayList();
		if (answeredIndex == null) {
			for (int i = 0; i < TUTOR_HINTS.length; i++) {
				messages.add(state.info(TUTOR_HINTS[i][0], TUTOR_HINTS[i][1]));
			}
		}
		for (int i = 0; i < drowning.size(); i++) {
			long target = ((GameMovingObject) drowning.get(i)).getId() - AI_ID_BASE;
			if (target >= 0 && target < TUTOR_TARGETS.length) {
				messages.add(state.info(TUTOR_TARGETS[(int) target][0], TUTOR_TARGETS[(int) target][1]));
			}
		}
		return messages.isEmpty() ? null : messages;
	}

	/** The staged sinkings: the player's ship by the first live enemy's hand, any other by the player's. */
	private void sinkStaged(List hits, List drowning, List system) {
		for (int i = 0; i < staged.size(); i++) {
			Boat to = null;
			Boat enemy = null;
			for (int j = 0; j < boats.size(); j++) {
				Boat boat = (Boat) boats.get(j);
				to = boat.name.equals(staged.get(i)) ? boat : to;
				enemy = enemy == null && boat.alive && boat.side != me.side ? boat : enemy;
			}
			Boat from = to == me ? enemy : me;
			if (to != null && to.alive && from != null) {
				damage(from, to, to.health, new Vector3d(to.x, to.z, 0), hits, drowning, system);
			}
		}
		staged.clear();
	}

	private static float distance(float x1, float z1, float x2, float z2) {
		return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (z1 - z2) * (z1 - z2));
	}
}
