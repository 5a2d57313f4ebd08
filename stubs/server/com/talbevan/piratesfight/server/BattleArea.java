// Stand-in for the game server's battle front: the binary /servlet/game route (one GameRequest in the POST
// body, one GameResponse back), the battles by player, the connection probes shared with the TCP and UDP
// listeners, and the results a finished (or left) battle leaves on the account at leave-game.
package com.talbevan.piratesfight.server;

import android.os.SystemClock;

import com.talbevan.piratesfight.client.bean.ErrorType;
import com.talbevan.piratesfight.client.bean.LocationState;
import com.talbevan.piratesfight.client.bean.game.ConnectionTestRequest;
import com.talbevan.piratesfight.client.bean.game.ConnectionTestResponse;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.statistic.Award;
import com.talbevan.piratesfight.client.bean.game.statistic.PlayerFrag;
import com.talbevan.piratesfight.client.bean.game.statistic.Statistic;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

import java.util.HashMap;
import java.util.Map;

class BattleArea implements GameServer.Area {

	private final GameServer server;
	private final ServerState state;
	private final BattleCodec codec = new BattleCodec();
	private final Map battles = new HashMap(); // account id -> Battle

	BattleArea(GameServer server) {
		this.server = server;
		this.state = server.state;
	}

	public Object handle(String path, GameServer.Call call) throws Exception {
		Object message;
		synchronized (codec) {
			message = codec.read(call.body);
		}
		Object reply = reply(call.account, message);
		if (reply == null) {
			throw new GameServer.Failure(400, ErrorType.INTERNAL_ERROR, "Not a game message: " + message.getClass().getName());
		}
		synchronized (codec) {
			return codec.bytes(reply);
		}
	}

	/** The account of a JSESSIONID the TCP and UDP clients authorize with; null when there is none. */
	ServerState.Account account(String sessionId) {
		synchronized (state) {
			return sessionId != null ? (ServerState.Account) state.sessions.get(sessionId) : null;
		}
	}

	/** The answer to one message of an authorized client: a probe's echo or the battle's next GameResponse. */
	Object reply(ServerState.Account account, Object message) {
		if (message instanceof ConnectionTestRequest) {
			ConnectionTestRequest probe = (ConnectionTestRequest) message;
			ConnectionTestResponse echo = new ConnectionTestResponse();
			echo.setType(probe.getType());
			echo.setMagicNumber(probe.getMagicNumber());
			echo.setData(probe.getData());
			return echo;
		}
		if (message instanceof GameRequest) {
			Battle battle;
			synchronized (state) {
				battle = battle(account);
			}
			return battle.answer((GameRequest) message, now());
		}
		return null;
	}

	/** The account's battle, a new one when he has none or entered another location. Call under state's lock. */
	private Battle battle(ServerState.Account account) {
		long location = account.locationId != null ? account.locationId.longValue() : BattleEntryArea.PVE_BASE;
		Battle battle = (Battle) battles.get(Long.valueOf(account.id));
		if (battle == null || battle.locationId != location || battle.applied) {
			battle = new Battle(state, account, location, now());
			battles.put(Long.valueOf(account.id), battle);
		}
		return battle;
	}

	/**
	 * The battle's clock: a server keeps time at the device's rate, and this host's device clock is the main
	 * looper's, which the host moves a frame per step (routes would run ahead or behind on the wall clock).
	 */
	static long now() {
		return SystemClock.elapsedRealtime();
	}

	/** The account's running battle, if any. Call under state's lock. */
	Battle battleOf(ServerState.Account account) {
		return (Battle) battles.get(Long.valueOf(account.id));
	}

	/** enter-game starts afresh: the next GameRequest builds a new battle. Call under state's lock. */
	void entered(ServerState.Account account) {
		battles.remove(Long.valueOf(account.id));
	}

	/**
	 * leave-game: a battle still running ends as a defeat; the result goes to the account once: coins, pearls,
	 * player experience (a tenth of the ship's, as the result panel shows it) with level ups, ship experience
	 * and health, the statistics and the first-battle award. Call under state's lock.
	 */
	void leave(ServerState.Account account) {
		Battle battle = (Battle) battles.remove(Long.valueOf(account.id));
		if (battle == null) {
			return;
		}
		synchronized (battle) {
			if (battle.applied) {
				return;
			}
			if (battle.result == LocationState.RUNNING) {
				battle.finish(LocationState.DEFEAT);
			}
			battle.applied = true;
			PlayerFrag frag = battle.frag;
			boolean win = battle.result == LocationState.WIN;
			int money = frag.getMoney() != null ? frag.getMoney().intValue() : 0;
			account.coins += money;
			account.pearls += frag.getRealMoney();
			account.experience += Math.round(frag.getExperience() * 0.1f);
			while (account.experience >= ServerState.levelExperience(account.level)) {
				account.level++;
			}
			Ship ship = account.defaultShip();
			Integer shipExperience = ship.getShipExperience();
			ship.setShipExperience(Integer.valueOf((shipExperience != null ? shipExperience.intValue() : 0) + frag.getExperience()));
			ship.setCurrentHealth(Math.max(0, Math.min(ship.getMaxHealth(), battle.me.health)));
			ship.setChangeHealthDate(System.currentTimeMillis());
			ship.setPriceRepair(ShopArea.repairPrice(ship));
			Statistic statistic = account.statistic;
			statistic.setLevel(account.level);
			statistic.setExperience(account.experience);
			statistic.setExperienceNext(ServerState.levelExperience(account.level));
			if (win) {
				statistic.setCountWinMaps(statistic.getCountWinMaps() + 1);
			}
			else {
				statistic.setCountLoseMaps(statistic.getCountLoseMaps() + 1);
			}
			if (battle.pvp) {
				statistic.setFragsPVP(statistic.getFragsPVP() + frag.getFrag());
				statistic.setDiedPVP(statistic.getDiedPVP() + frag.getDead());
				statistic.setMoneyPVP(statistic.getMoneyPVP() + money);
				statistic.setMaxFragsPVP(Math.max(statistic.getMaxFragsPVP(), frag.getFrag()));
			}
			else {
				statistic.setFragsPVE(statistic.getFragsPVE() + frag.getFrag());
				statistic.setDiedPVE(statistic.getDiedPVE() + frag.getDead());
				statistic.setMoneyPVE(statistic.getMoneyPVE() + money);
			}
			statistic.setDamage(statistic.getDamage() + frag.getDamage());
			statistic.setMaxDamage(Math.max(statistic.getMaxDamage(), frag.getDamage()));
			statistic.setMaxExperience(Math.max(statistic.getMaxExperience(), frag.getExperience()));
			for (int i = 0; i < account.awards.size(); i++) {
				Award award = (Award) account.awards.get(i);
				if (!award.isOpen() && award.getCurrentScope() < award.getScope()) {
					award.setCurrentScope(award.getCurrentScope() + 1);
					award.setOpen(award.getCurrentScope() >= award.getScope());
					if (award.isOpen()) {
						frag.getAwards().add(award);
					}
				}
			}
			if (battle.tutor && win && account.tutorBattleLevel != null) {
				account.tutorBattleLevel = Integer.valueOf(account.tutorBattleLevel.intValue() + 1);
			}
		}
	}
}
