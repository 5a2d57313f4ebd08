// Stand-in for the game server's goods catalogue: a few ships with their cannons, sails and armor, cannon
// balls, magic, pirates and gold packs, as the app's goods beans; plus the ship a player owns built from them.
package com.talbevan.piratesfight.server;

import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.tabs.market.AbilityType;
import com.talbevan.piratesfight.client.bean.tabs.market.ArmorGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonBallGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.MoneyGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.PirateGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.SailGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.currency.CrewRole;
import com.talbevan.piratesfight.client.currency.FightMode;

import java.util.ArrayList;
import java.util.List;

public class Catalogue {

	/** Version stamp of the catalogue; a login whose modifiedTime equals it gets no goods lists. */
	final String modifiedTime = "1";

	final List ships = new ArrayList();
	final List cannons = new ArrayList();
	final List sails = new ArrayList();
	final List armors = new ArrayList();
	final List balls = new ArrayList();
	final List magic = new ArrayList();
	final List pirates = new ArrayList();
	final List gold = new ArrayList();

	public Catalogue() {
		String[] names = {"Sloop", "Brig", "Frigate"};
		FightMode[] modes = {FightMode.LIGHT, FightMode.MIDDLE, FightMode.HARD};
		long id = 1;
		for (int i = 0; i < names.length; i++) {
			int level = i + 1;
			ShipGoods ship = (ShipGoods) fill(new ShipGoods(), id++, GoodsType.SHIPS, names[i], 2000 * i, 20 * i);
			ship.setLevel(level);
			ship.setShipType(modes[i]);
			ship.setPathModel("ships/" + names[i].toLowerCase());
			ship.setFlag("flag_1");
			ship.setMaxCannonBoard(4 + 2 * i);
			ship.setMaxCannonBow(1 + i);
			ship.setMaxCannonFodder(1);
			ship.setMaxHealth(1000 + 500 * i);
			ship.setMaxSpeed(12 - i);
			ship.setMaxSails(1);
			ship.setFlexibility(10 - i);
			ship.setBoardingHit(50 + 25 * i);
			CannonGoods board = cannon(id++, "Carronade " + level, CannonType.BOARD, modes[i], level);
			CannonGoods bow = cannon(id++, "Bow chaser " + level, CannonType.BOW, modes[i], level);
			CannonGoods fodder = cannon(id++, "Stern gun " + level, CannonType.FODDER, modes[i], level);
			SailGoods sail = (SailGoods) fill(new SailGoods(), id++, GoodsType.SAILS, "Sails " + level, 300 * level, 0);
			sail.setShipType(modes[i]);
			sail.setShipLevel(level);
			sail.setHits(100 * level);
			sail.setPathModel("sails/sail_" + level);
			sail.setTexture("sails/sail_" + level + ".png");
			sail.setmSpeed(level);
			sail.setDefaultGood(true);
			ArmorGoods armor = (ArmorGoods) fill(new ArmorGoods(), id++, GoodsType.ARMORS, "Planking " + level, 400 * level, 0);
			armor.setShipType(modes[i]);
			armor.setShipLevel(level);
			armor.setHits(200 * level);
			armor.setPathModel("armor/armor_" + level);
			armor.setArmoring(String.valueOf(5 * level));
			armor.setmHealth(50 * level);
			armor.setDefaultGood(true);
			ship.setCannonBoardGoods(board);
			ship.setCannonBowGoods(bow);
			ship.setCannonFodderGoods(fodder);
			ship.setSailGoods(sail);
			ship.setArmorGoods(armor);
			Goods[] modules = {board, bow, fodder, sail, armor};
			for (int m = 0; m < modules.length; m++) {
				modules[m].setShipID(ship.getId()); // the app finds a ship's default goods by it
			}
			ships.add(ship);
			cannons.add(board);
			cannons.add(bow);
			cannons.add(fodder);
			sails.add(sail);
			armors.add(armor);
		}
		String[] ballNames = {"Round shot", "Chain shot", "Bomb"};
		for (int i = 0; i < ballNames.length; i++) {
			CannonBallGoods ball = (CannonBallGoods) fill(new CannonBallGoods(), id++, GoodsType.CANNON_BALLS, ballNames[i], 2 + 3 * i, i);
			ball.setSubType(i);
			ball.setDamageCoef(1f + 0.5f * i);
			ball.setArmorPiercing(0.1f * i);
			ball.setCount(10);
			balls.add(ball);
		}
		String[] magicNames = {"Repair kit", "Fire barrel"};
		AbilityType[] abilities = {AbilityType.SELF, AbilityType.BOMB};
		for (int i = 0; i < magicNames.length; i++) {
			MagicGoods item = (MagicGoods) fill(new MagicGoods(), id++, GoodsType.MAGIC, magicNames[i], 150, 2);
			item.setSubType(i + 1);
			item.setAbilityType(abilities[i]);
			item.setModel("magic/m" + (i + 1));
			item.setPeriod(30000L);
			item.setHit(100);
			item.setRadius(30);
			item.setSpeedCoef(1f);
			item.setCount(1);
			magic.add(item);
		}
		CrewRole[] roles = {CrewRole.GUNNER, CrewRole.NAVIGATOR};
		for (int i = 0; i < roles.length; i++) {
			PirateGoods pirate = (PirateGoods) fill(new PirateGoods(), id++, GoodsType.OFFICERS, "Old " + roles[i].name().toLowerCase(), 1000, 5);
			pirate.setPirateType(roles[i]);
			pirate.setCannonAccuracyCoef(i == 0 ? 1.1f : 1f);
			pirate.setCannonChargeTimeCoef(i == 0 ? 0.9f : 1f);
			pirate.setShipRepairCoef(1f);
			pirate.setShipSpeedCoef(i == 1 ? 1.1f : 1f);
			pirates.add(pirate);
		}
		int[] packs = {1000, 5000};
		for (int i = 0; i < packs.length; i++) {
			MoneyGoods pack = (MoneyGoods) fill(new MoneyGoods(), id++, GoodsType.GOLD, packs[i] + " coins", 0, packs[i] / 100);
			pack.setCoins(packs[i]);
			gold.add(pack);
		}
	}

	Goods fill(Goods goods, long id, GoodsType type, String title, int coins, int pearls) {
		goods.setId(id);
		goods.setGoodsType(type);
		goods.setTitle(title);
		goods.setDescription(title);
		goods.setPictureId("goods/" + type.name().toLowerCase() + "_" + id + ".png");
		goods.setCoinCost(coins);
		goods.setEuroCost(pearls);
		goods.setActive(true);
		goods.setPurchased(false);
		goods.setModifiedTime(modifiedTime);
		return goods;
	}

	CannonGoods cannon(long id, String title, CannonType type, FightMode mode, int level) {
		CannonGoods cannon = (CannonGoods) fill(new CannonGoods(), id, GoodsType.CANNONS, title, 250 * level, 0);
		cannon.setCannonType(type);
		cannon.setShipType(mode);
		cannon.setShipLevel(level);
		cannon.setPathModel("cannons/" + type.name().toLowerCase() + "_" + level);
		cannon.setRange(200 + 50 * level);
		cannon.setChargeTime(5000 - 500 * level);
		cannon.setCount(1);
		cannon.setDamage(40 * level);
		cannon.setStartAngle(Integer.valueOf(-30));
		cannon.setEndAngle(Integer.valueOf(30));
		cannon.setDefaultGood(true);
		return cannon;
	}

	/** Every catalogue entry of one type. */
	List list(GoodsType type) {
		switch (type) {
			case SHIPS: return ships;
			case CANNONS: return cannons;
			case SAILS: return sails;
			case ARMORS: return armors;
			case CANNON_BALLS: return balls;
			case MAGIC: return magic;
			case OFFICERS: return pirates;
			case GOLD: return gold;
			default: return new ArrayList();
		}
	}

	Goods find(GoodsType type, long id) {
		List list = list(type);
		for (int i = 0; i < list.size(); i++) {
			if (((Goods) list.get(i)).getId() == id) {
				return (Goods) list.get(i);
			}
		}
		return null;
	}

	/** A ship the player owns, fitted with its type's default cannons, sail and armor. */
	Ship newShip(ShipGoods goods, long shipId, long clientId) {
		Ship ship = new Ship();
		ship.setId(shipId);
		ship.setIdGoods(goods.getId());
		ship.setClientId(clientId);
		ship.setShipName(goods.getTitle());
		ship.setShipModel(goods.getPathModel());
		ship.setShipType(goods.getShipType());
		ship.setLevel(goods.getLevel());
		ship.setLevelPlayer(goods.getLevel());
		ship.setMaxHealth(goods.getMaxHealth());
		ship.setCurrentHealth(goods.getMaxHealth());
		ship.setMaxSpeed(goods.getMaxSpeed());
		ship.setMaxCannonBoard(goods.getMaxCannonBoard());
		ship.setMaxCannonBow(goods.getMaxCannonBow());
		ship.setMaxCannonFodder(goods.getMaxCannonFodder());
		ship.setFlexibility(goods.getFlexibility());
		ship.setBoardingHit(goods.getBoardingHit());
		ship.setFlag(goods.getFlag());
		ship.setShipExperience(Integer.valueOf(0));
		ship.setPriceRepair(0);
		ship.setChangeHealthDate(System.currentTimeMillis());
		List models = new ArrayList();
		models.add(goods.getPathModel());
		ship.setModels(models);
		equip(ship, goods.getCannonBoardGoods());
		equip(ship, goods.getCannonBowGoods());
		equip(ship, goods.getCannonFodderGoods());
		equip(ship, goods.getSailGoods());
		equip(ship, goods.getArmorGoods());
		return ship;
	}

	/** Puts a cannon, sail or armor on the ship; false when the goods do not fit a ship slot. */
	boolean equip(Ship ship, Goods goods) {
		if (goods instanceof CannonGoods) {
			CannonGoods cannon = (CannonGoods) goods;
			if (cannon.getCannonType() == CannonType.BOW) {
				ship.setCannonBowGoods(cannon);
				ship.setCannonBow(cannon.getPathModel());
			}
			else if (cannon.getCannonType() == CannonType.FODDER) {
				ship.setCannonFodderGoods(cannon);
				ship.setCannonFodder(cannon.getPathModel());
			}
			else {
				ship.setCannonBoardGoods(cannon);
				ship.setCannonBoard(cannon.getPathModel());
			}
			return true;
		}
		if (goods instanceof SailGoods) {
			ship.setSailGoods((SailGoods) goods);
			ship.setSails(((SailGoods) goods).getPathModel());
			return true;
		}
		if (goods instanceof ArmorGoods) {
			ship.setArmorGoods((ArmorGoods) goods);
			ship.setArmor(((ArmorGoods) goods).getPathModel());
			return true;
		}
		return false;
	}
}
