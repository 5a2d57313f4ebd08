// Stand-in for the game server's shop, shipyard and bank services: good-item (buy, fit, remove, sell),
// progress-action (upgrade tree, ship experience), default ship, extra ship slot, repair and ship block,
// premium account, bank price lists and the payment calls (Google Play, QIWI, WebMoney, mobile phone).
package com.talbevan.piratesfight.server;

import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;
import com.talbevan.piratesfight.client.bean.ErrorType;
import com.talbevan.piratesfight.client.bean.bank.BankCommerceItem;
import com.talbevan.piratesfight.client.bean.bank.BankCommercePurchaseResponseType;
import com.talbevan.piratesfight.client.bean.bank.BankCommerceRequest;
import com.talbevan.piratesfight.client.bean.bank.BankCommerceRequestType;
import com.talbevan.piratesfight.client.bean.bank.BankCommerceResponse;
import com.talbevan.piratesfight.client.bean.bank.BankItem;
import com.talbevan.piratesfight.client.bean.bank.BankItemRequest;
import com.talbevan.piratesfight.client.bean.bank.BankItemResponse;
import com.talbevan.piratesfight.client.bean.bank.BankSmsItem;
import com.talbevan.piratesfight.client.bean.bank.BankSmsRequest;
import com.talbevan.piratesfight.client.bean.bank.BankSmsResponse;
import com.talbevan.piratesfight.client.bean.bank.BankWebMoneyCurrencyType;
import com.talbevan.piratesfight.client.bean.bank.BankWebMoneyItem;
import com.talbevan.piratesfight.client.bean.bank.BankWebMoneyRequest;
import com.talbevan.piratesfight.client.bean.bank.BankWebMoneyRequestType;
import com.talbevan.piratesfight.client.bean.bank.BankWebMoneyResponse;
import com.talbevan.piratesfight.client.bean.bank.BankWebMoneyResponseType;
import com.talbevan.piratesfight.client.bean.bank.CurrencySmsType;
import com.talbevan.piratesfight.client.bean.bank.GoogleCheckoutRequest;
import com.talbevan.piratesfight.client.bean.bank.GoogleCheckoutResponse;
import com.talbevan.piratesfight.client.bean.bank.QIWIResult;
import com.talbevan.piratesfight.client.bean.bank.QiwiRequest;
import com.talbevan.piratesfight.client.bean.bank.QiwiResponse;
import com.talbevan.piratesfight.client.bean.bank.SmsResponseType;
import com.talbevan.piratesfight.client.bean.client.PremiumAccountRequest;
import com.talbevan.piratesfight.client.bean.client.PremiumAccountResponse;
import com.talbevan.piratesfight.client.bean.client.PremiumItem;
import com.talbevan.piratesfight.client.bean.client.PremiumRequestType;
import com.talbevan.piratesfight.client.bean.client.PremiumTypeResponse;
import com.talbevan.piratesfight.client.bean.client.ShipBlockRequest;
import com.talbevan.piratesfight.client.bean.client.ShipBlockResponse;
import com.talbevan.piratesfight.client.bean.client.ShipRepairRequest;
import com.talbevan.piratesfight.client.bean.client.ShipRepairResponse;
import com.talbevan.piratesfight.client.bean.client.ShipRepairStatus;
import com.talbevan.piratesfight.client.bean.client.ShipToDefaultRequest;
import com.talbevan.piratesfight.client.bean.client.ShipToDefaultResponse;
import com.talbevan.piratesfight.client.bean.client.TypeResponseToDefault;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionRequest;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.piratesfight.client.bean.progress.ProgressStatus;
import com.talbevan.piratesfight.client.bean.progress.Tree;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.progress.TreeItemStatus;
import com.talbevan.piratesfight.client.bean.progress.TreeLink;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodItemRequest;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodItemResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MoneyGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.PurchasedGood;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipBuyNewPlaceResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipBuyNewPlaceStatus;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.currency.CurrencyType;
import com.talbevan.piratesfight.client.currency.ShipPurchaseResult;

import java.util.ArrayList;
import java.util.List;

class ShopArea implements GameServer.Area {

	static final int SLOT_PRICE_PEARLS = 50;
	static final int MIN_SHIP_EXP = 10;
	static final int[][] PREMIUM = {{1, 10}, {7, 50}, {30, 150}}; // days, pearls
	static final int[][] PEARL_PACKS = {{1, 100, 99}, {2, 550, 499}, {3, 1200, 999}}; // id, pearls, price in cents

	private final ServerState state;

	ShopArea(GameServer server) {
		this.state = server.state;
	}

	public Object handle(String path, GameServer.Call call) throws Exception {
		synchronized (state) {
			ServerState.Account me = call.account;
			Object request = call.request;
			if (path.equals("/service/good-item")) {
				return goodItem(me, (GoodItemRequest) request);
			}
			if (path.equals("/service/progress-action")) {
				return progress(me, (ProgressActionRequest) request);
			}
			if (path.equals("/service/ship-to-default")) {
				ShipToDefaultResponse response = new ShipToDefaultResponse();
				Ship ship = me.ship(((ShipToDefaultRequest) request).getShipId());
				if (me.locationId != null || ship == null) {
					response.setTypeResponseDefault(TypeResponseToDefault.IN_BATTLE);
				}
				else {
					for (int i = 0; i < me.ships.size(); i++) {
						((Ship) me.ships.get(i)).setDefaultShip(me.ships.get(i) == ship);
					}
					response.setTypeResponseDefault(TypeResponseToDefault.OK);
				}
				return response;
			}
			if (path.equals("/service/ship-buy-new-place")) {
				ShipBuyNewPlaceResponse response = new ShipBuyNewPlaceResponse();
				if (me.pearls < SLOT_PRICE_PEARLS) {
					response.setStatus(ShipBuyNewPlaceStatus.NO_MONEY);
				}
				else {
					me.pearls -= SLOT_PRICE_PEARLS;
					me.shipLimit++;
					response.setStatus(ShipBuyNewPlaceStatus.OK);
				}
				return response;
			}
			if (path.equals("/service/ship-repair")) {
				ShipRepairResponse response = new ShipRepairResponse();
				Ship ship = me.ship(((ShipRepairRequest) request).getShipId());
				response.setShipRepairStatus(ship == null ? ShipRepairStatus.ERROR
						: repair(me, ship) ? ShipRepairStatus.OK : ShipRepairStatus.NO_MONEY);
				return response;
			}
			if (path.equals("/service/ship-block")) {
				Ship ship = me.defaultShip();
				if (((ShipBlockRequest) request).isAutoRepair()) {
					repair(me, ship);
				}
				ShipBlockResponse response = new ShipBlockResponse();
				response.setShipBroken(ship.getCurrentHealth() < ship.getMaxHealth());
				// held in a location the player has not finished (entered and not left)
				response.setShipBlock(me.locationId != null);
				response.setPriceRepair(repairPrice(ship));
				return response;
			}
			if (path.equals("/service/premium-account")) {
				PremiumAccountRequest premium = (PremiumAccountRequest) request;
				PremiumAccountResponse response = new PremiumAccountResponse();
				if (premium.getType() == PremiumRequestType.BUY) {
					int price = -1;
					for (int i = 0; i < PREMIUM.length; i++) {
						if (PREMIUM[i][0] == premium.getDays()) {
							price = PREMIUM[i][1];
						}
					}
					if (price < 0) {
						response.setTypeResponse(PremiumTypeResponse.CANCELED);
					}
					else if (me.pearls < price) {
						response.setTypeResponse(PremiumTypeResponse.NOT_MONEY);
					}
					else {
						me.pearls -= price;
						me.premiumUntil = Math.max(me.premiumUntil, System.currentTimeMillis()) + premium.getDays() * 86400000L;
						response.setTypeResponse(PremiumTypeResponse.OK);
					}
				}
				List items = new ArrayList();
				for (int i = 0; i < PREMIUM.length; i++) {
					PremiumItem item = new PremiumItem();
					item.setDays(PREMIUM[i][0]);
					item.setPrice(PREMIUM[i][1]);
					items.add(item);
				}
				response.setPremiumItemList(items);
				return response;
			}
			return bank(path, me, request);
		}
	}

	private Object bank(String path, ServerState.Account me, Object request) throws Exception {
		if (path.equals("/service/bank-service")) {
			String currency = ((BankItemRequest) request).getCurrency();
			List items = new ArrayList();
			for (int i = 0; i < PEARL_PACKS.length; i++) {
				BankItem item = new BankItem();
				item.setId(PEARL_PACKS[i][0]);
				item.setPearls(PEARL_PACKS[i][1]);
				item.setPrice(PEARL_PACKS[i][2] * ("RUB".equals(currency) || "RUR".equals(currency) ? 30 : 1));
				item.setGoogleCheckoutID("pearls_" + PEARL_PACKS[i][1]);
				item.setBonus(i > 0 ? "+" + (i * 10) + "%" : null);
				items.add(item);
			}
			BankItemResponse response = new BankItemResponse();
			response.setBankItemList(items);
			return response;
		}
		if (path.equals("/service/google-checkout-service")) {
			GoogleCheckoutRequest purchase = (GoogleCheckoutRequest) request;
			GoogleCheckoutResponse response = new GoogleCheckoutResponse();
			int pearls = 0;
			for (int i = 0; i < PEARL_PACKS.length; i++) {
				if (("pearls_" + PEARL_PACKS[i][1]).equals(purchase.getProductId())) {
					pearls = PEARL_PACKS[i][1];
				}
			}
			// purchaseState carries the whole Purchase as text; state 0 is "purchased"
			String text = purchase.getPurchaseState() != null ? purchase.getPurchaseState() : "";
			boolean purchased = text.equals("0") || text.contains("purchaseState:0,") || text.endsWith("purchaseState:0");
			if (pearls > 0 && purchased && purchase.getOrderId() != null && me.orders.add(purchase.getOrderId())) {
				me.pearls += pearls * Math.max(1, purchase.getQuantity());
				response.setResult("OK");
			}
			else {
				response.setResult("ERROR");
			}
			return response;
		}
		if (path.equals("/service/bank-commerce-service")) {
			BankCommerceRequest commerce = (BankCommerceRequest) request;
			BankCommerceResponse response = new BankCommerceResponse();
			if (commerce.getBankCommerceRequestType() == BankCommerceRequestType.PURCHASE) {
				boolean phoneOk = commerce.getPhoneNumber() != null && commerce.getPhoneNumber().replaceAll("[^0-9]", "").length() >= 10;
				response.setBankCommercePurchaseResponseType(!phoneOk ? BankCommercePurchaseResponseType.PHONE_ERROR
						: packIndex(commerce.getItemID()) < 0 ? BankCommercePurchaseResponseType.ERROR : BankCommercePurchaseResponseType.SUCCESS);
				response.setMsg(phoneOk ? "A payment request was sent to " + commerce.getPhoneNumber() : "Wrong phone number");
			}
			List items = new ArrayList();
			for (int i = 0; i < PEARL_PACKS.length; i++) {
				BankCommerceItem item = new BankCommerceItem();
				item.setId(PEARL_PACKS[i][0]);
				item.setPearls(PEARL_PACKS[i][1]);
				item.setPrice(PEARL_PACKS[i][2] * 30); // roubles, in hundredths
				items.add(item);
			}
			response.setBankCommerceItemList(items);
			return response;
		}
		if (path.equals("/service/bank-sms-service")) {
			String country = ((BankSmsRequest) request).getCountry();
			BankSmsResponse response = new BankSmsResponse();
			List items = new ArrayList();
			if ("ru".equalsIgnoreCase(country) || "ua".equalsIgnoreCase(country)) {
				CurrencySmsType currency = "ua".equalsIgnoreCase(country) ? CurrencySmsType.UAH : CurrencySmsType.RUR;
				for (int i = 0; i < 2; i++) {
					BankSmsItem item = new BankSmsItem();
					item.setCost(3000 * (i + 1)); // in hundredths
					item.setPearls(20 * (i + 1));
					item.setPhoneNumber("1" + (i + 1) + "00");
					item.setSmsText("PF " + me.id);
					item.setCurrencySmsType(currency);
					items.add(item);
				}
			}
			response.setBankSmsItems(items);
			response.setSmsResponseType(items.isEmpty() ? SmsResponseType.ERROR : SmsResponseType.SUCCESS);
			response.setDefNumber(false);
			return response;
		}
		if (path.equals("/service/bank-webmoney-service")) {
			BankWebMoneyRequest webMoney = (BankWebMoneyRequest) request;
			BankWebMoneyResponse response = new BankWebMoneyResponse();
			if (webMoney.getBankWebMoneyRequestType() == BankWebMoneyRequestType.PURCHASE) {
				String purse = webMoney.getWebMoneyNumber();
				if (purse == null || !purse.matches("[ZRU]?[0-9]{12}")) {
					response.setBankWebMoneyResponseType(BankWebMoneyResponseType.PURSE_ERROR);
				}
				else if (packIndex(webMoney.getItemID()) < 0) {
					response.setBankWebMoneyResponseType(BankWebMoneyResponseType.SUM_ERROR);
				}
				else {
					response.setBankWebMoneyResponseType(BankWebMoneyResponseType.SUCCESS);
				}
			}
			BankWebMoneyCurrencyType currency = webMoney.getBankWebMoneyCurrencyType();
			int rate = currency == BankWebMoneyCurrencyType.RUR ? 30 : currency == BankWebMoneyCurrencyType.UAH ? 8 : 1;
			List items = new ArrayList();
			for (int i = 0; i < PEARL_PACKS.length; i++) {
				BankWebMoneyItem item = new BankWebMoneyItem();
				item.setId(PEARL_PACKS[i][0]);
				item.setPearls(PEARL_PACKS[i][1]);
				item.setPrice(PEARL_PACKS[i][2] * rate);
				items.add(item);
			}
			response.setBankWebMoneyItemList(items);
			return response;
		}
		if (path.equals("/service/qiwi-service")) {
			QiwiRequest qiwi = (QiwiRequest) request;
			QiwiResponse response = new QiwiResponse();
			String phone = qiwi.getPhone() != null ? qiwi.getPhone().replaceAll("[^0-9]", "") : "";
			if (phone.length() < 10) {
				response.setStatus(QIWIResult.NO_AGENT.name());
			}
			else if (packIndex(qiwi.getItemID()) < 0) {
				response.setStatus(QIWIResult.ERROR.name());
			}
			else {
				me.qiwiPhone = phone;
				response.setStatus(QIWIResult.OK.name());
			}
			return response;
		}
		throw new GameServer.Failure(404, ErrorType.RESOURCE_NOT_AVAILABLE, path);
	}

	private static Ship shipOfGoods(ServerState.Account me, long goodsId) {
		for (int i = 0; i < me.ships.size(); i++) {
			if (((Ship) me.ships.get(i)).getIdGoods() == goodsId) {
				return (Ship) me.ships.get(i);
			}
		}
		return null;
	}

	private static int packIndex(long id) {
		for (int i = 0; i < PEARL_PACKS.length; i++) {
			if (PEARL_PACKS[i][0] == id) {
				return i;
			}
		}
		return -1;
	}

	static int repairPrice(Ship ship) {
		return (ship.getMaxHealth() - ship.getCurrentHealth()) / 2;
	}

	static boolean repair(ServerState.Account me, Ship ship) {
		int price = repairPrice(ship);
		if (me.coins < price) {
			return false;
		}
		me.coins -= price;
		ship.setCurrentHealth(ship.getMaxHealth());
		ship.setPriceRepair(0);
		return true;
	}

	private GoodItemResponse goodItem(ServerState.Account me, GoodItemRequest request) {
		GoodItemResponse response = new GoodItemResponse();
		response.setPurchaseResult(goodItemResult(me, request).name());
		response.setShipList(new ArrayList(me.ships));
		return response;
	}

	private ShipPurchaseResult goodItemResult(ServerState.Account me, GoodItemRequest request) {
		Goods goods = state.catalogue.find(request.getGoodsType(), request.getGoodsId());
		Ship ship = me.ship(request.getShipId());
		int count = Math.max(1, request.getCount());
		ShopAction action = request.getTypeOperation();
		if (goods == null) {
			return ShipPurchaseResult.SHIP_ID_ERROR;
		}
		if (action == ShopAction.BUY) {
			boolean pearls = request.getMoneyType() == CurrencyType.REALMONEY || goods.getCoinCost() == 0;
			int price = (pearls ? goods.getEuroCost() : goods.getCoinCost()) * count;
			if (request.getGoodsType() == GoodsType.SHIPS) {
				if (me.ships.size() >= me.shipLimit) {
					return ShipPurchaseResult.COUNT_ERROR;
				}
				if (((ShipGoods) goods).getLevel() > me.level + 1) {
					return ShipPurchaseResult.LEVEL_ERROR;
				}
			}
			else if (request.getGoodsType() != GoodsType.CANNON_BALLS && request.getGoodsType() != GoodsType.MAGIC
					&& request.getGoodsType() != GoodsType.GOLD && me.owns(request.getGoodsType(), goods.getId())) {
				return ShipPurchaseResult.ALREADY_BOUGHT_ERROR;
			}
			if ((pearls ? me.pearls : me.coins) < price) {
				return ShipPurchaseResult.NO_MONEY;
			}
			if (pearls) {
				me.pearls -= price;
			}
			else {
				me.coins -= price;
			}
			switch (request.getGoodsType()) {
				case SHIPS:
					me.ships.add(state.catalogue.newShip((ShipGoods) goods, state.nextShipId++, me.id));
					me.addPurchased(GoodsType.SHIPS, goods.getId());
					return ShipPurchaseResult.OK;
				case CANNON_BALLS:
				case MAGIC:
					String key = request.getGoodsType() + ":" + goods.getId();
					me.stock.put(key, Integer.valueOf(AuthXml.count(me, request.getGoodsType(), goods.getId()) + count));
					return ShipPurchaseResult.OK;
				case GOLD:
					me.coins += ((MoneyGoods) goods).getCoins() * count;
					return ShipPurchaseResult.OK;
				default:
					// bought goods are kept; PUT_ON_SHIP fits them
					me.addPurchased(request.getGoodsType(), goods.getId());
					return ShipPurchaseResult.OK;
			}
		}
		if (ship == null) {
			return ShipPurchaseResult.SHIP_CLIENT_ERROR;
		}
		if (action == ShopAction.PUT_ON_SHIP) {
			if (!me.owns(request.getGoodsType(), goods.getId())) {
				return ShipPurchaseResult.NOT_OPEN;
			}
			return state.catalogue.equip(ship, goods) ? ShipPurchaseResult.OK : ShipPurchaseResult.SHIP_TYPE_ERROR;
		}
		if (action == ShopAction.REMOVED_FROM_SHIP) {
			ShipGoods base = (ShipGoods) state.catalogue.find(GoodsType.SHIPS, ship.getIdGoods());
			Goods standard = request.getGoodsType() == GoodsType.SAILS ? base.getSailGoods()
					: request.getGoodsType() == GoodsType.ARMORS ? base.getArmorGoods() : base.getCannonBoardGoods();
			return state.catalogue.equip(ship, standard) ? ShipPurchaseResult.OK : ShipPurchaseResult.SHIP_TYPE_ERROR;
		}
		if (action == ShopAction.SHIP_TO_DEFAULT) {
			for (int i = 0; i < me.ships.size(); i++) {
				((Ship) me.ships.get(i)).setDefaultShip(me.ships.get(i) == ship);
			}
			return ShipPurchaseResult.OK;
		}
		// SALE: a ship of those goods for half its price; never the last one.
		if (ship.getIdGoods() != goods.getId()) {
			return ShipPurchaseResult.SHIP_ID_ERROR;
		}
		if (me.ships.size() <= 1) {
			return ShipPurchaseResult.SALE_LAST_SHIP_ERROR;
		}
		if (me.locationId != null) {
			return ShipPurchaseResult.SHIP_IN_BATTLE;
		}
		me.ships.remove(ship);
		for (int i = me.purchased.size() - 1; i >= 0; i--) {
			PurchasedGood good = (PurchasedGood) me.purchased.get(i);
			if (good.getGoodsType() == GoodsType.SHIPS && good.getGoodID() == goods.getId() && shipOfGoods(me, goods.getId()) == null) {
				me.purchased.remove(i);
			}
		}
		me.coins += goods.getCoinCost() / 2;
		if (ship.isDefaultShip()) {
			((Ship) me.ships.get(0)).setDefaultShip(true);
		}
		return ShipPurchaseResult.OK;
	}

	/** The upgrade tree of one ship: the ship, the next ship's five fittings (its own for the last ship), then the next ship. */
	private Tree tree(ServerState.Account me, Ship ship) {
		ShipGoods goods = (ShipGoods) state.catalogue.find(GoodsType.SHIPS, ship.getIdGoods());
		int index = state.catalogue.ships.indexOf(goods);
		ShipGoods next = index + 1 < state.catalogue.ships.size() ? (ShipGoods) state.catalogue.ships.get(index + 1) : null;
		ShipGoods up = next != null ? next : goods;
		Goods[] items = {goods, up.getCannonBoardGoods(), up.getCannonBowGoods(), up.getCannonFodderGoods(),
				up.getSailGoods(), up.getArmorGoods(), next};
		Tree tree = new Tree();
		tree.setId(goods.getId());
		tree.setShipID(Long.valueOf(goods.getId()));
		tree.setDescription(goods.getTitle());
		tree.setCountRow(2);
		tree.setCountColumn(6);
		List treeItems = new ArrayList();
		List links = new ArrayList();
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null) {
				continue;
			}
			TreeItem item = new TreeItem();
			item.setId(goods.getId() * 100 + i);
			item.setTreeID(goods.getId());
			// the client reads x as the row, y as the column, and draws an arrow only to a child right, left or
			// down of its parent: the ship and its fittings in row 0, the next ship under the last fitting
			item.setX(i == 6 ? 1 : 0);
			item.setY(i == 6 ? 5 : i);
			item.setGoodID(items[i].getId());
			item.setGoodsType(items[i].getGoodsType());
			item.setExperiencePrice(i == 0 ? 0 : i == 6 ? 500 : 50 * i);
			item.setPearlsPrice(Integer.valueOf(i == 6 ? 50 : 5));
			Integer experience = ship.getShipExperience();
			GameServer.set(item, "shipExperience", Integer.valueOf(experience != null ? experience.intValue() : 0));
			boolean open = i == 0 || me.openedTreeItems.contains(Long.valueOf(item.getId()));
			boolean previousOpen = i == 1 || me.openedTreeItems.contains(Long.valueOf(goods.getId() * 100 + i - 1));
			item.setStatus(open ? TreeItemStatus.OPEN : previousOpen ? TreeItemStatus.AVAILABLE_FOR_OPEN : TreeItemStatus.CLOSE);
			treeItems.add(item);
			if (i > 0) {
				TreeLink link = new TreeLink();
				link.setId(item.getId());
				link.setFromTreeItemID(Long.valueOf(i == 1 ? goods.getId() * 100 : item.getId() - 1));
				link.setToTreeItemID(Long.valueOf(item.getId()));
				links.add(link);
			}
		}
		tree.setTreeItems(treeItems);
		tree.setTreeLinks(links);
		return tree;
	}

	/** The shop's ships tree of a country (tree id 0): every ship in a row; open up to the player's level or once opened, the next level available. */
	private Tree shipsTree(ServerState.Account me) {
		Tree tree = new Tree();
		tree.setCountRow(1);
		tree.setCountColumn(state.catalogue.ships.size());
		List treeItems = new ArrayList();
		List links = new ArrayList();
		for (int i = 0; i < state.catalogue.ships.size(); i++) {
			ShipGoods goods = (ShipGoods) state.catalogue.ships.get(i);
			TreeItem item = new TreeItem();
			item.setId(goods.getId());
			item.setX(0); // the client reads x as the row, y as the column
			item.setY(i);
			item.setGoodID(goods.getId());
			item.setGoodsType(GoodsType.SHIPS);
			item.setExperiencePrice(500 * i);
			item.setPearlsPrice(Integer.valueOf(50));
			item.setStatus(goods.getLevel() <= me.level || me.openedTreeItems.contains(Long.valueOf(goods.getId())) ? TreeItemStatus.OPEN
					: goods.getLevel() == me.level + 1 ? TreeItemStatus.AVAILABLE_FOR_OPEN : TreeItemStatus.CLOSE);
			treeItems.add(item);
			if (i > 0) {
				TreeLink link = new TreeLink();
				link.setId(goods.getId());
				link.setFromTreeItemID(Long.valueOf(((ShipGoods) state.catalogue.ships.get(i - 1)).getId()));
				link.setToTreeItemID(Long.valueOf(goods.getId()));
				links.add(link);
			}
		}
		tree.setTreeItems(treeItems);
		tree.setTreeLinks(links);
		return tree;
	}

	private ProgressActionResponse progress(ServerState.Account me, ProgressActionRequest request) {
		ProgressActionResponse response = new ProgressActionResponse();
		response.setMinShipExp(MIN_SHIP_EXP);
		response.setPriceGame(10);
		response.setPriceReal(1);
		response.setStatus(ProgressStatus.OK);
		// the app names the ship of a tree by its goods id
		Ship ship = request.getShipID() != null ? shipOfGoods(me, request.getShipID().longValue()) : me.defaultShip();
		switch (request.getProgressAction()) {
			case GET_TREE:
				if (request.getShipID() != null && request.getShipID().longValue() == 0 && request.getCountry() != null) {
					response.setTree(shipsTree(me));
				}
				else if (ship == null) {
					response.setStatus(ProgressStatus.TREE_NOT_EXIST);
				}
				else {
					response.setTree(tree(me, ship));
				}
				return response;
			case OPEN_ITEM:
			case OPEN_ITEM_BY_PEARLS: {
				TreeItem item = null;
				if (ship != null && request.getTreeItemID() != null) {
					List items = tree(me, ship).getTreeItems();
					items.addAll(shipsTree(me).getTreeItems()); // the shop's ships tree: its item ids are goods ids
					for (int i = 0; i < items.size(); i++) {
						if (((TreeItem) items.get(i)).getId() == request.getTreeItemID().longValue()) {
							item = (TreeItem) items.get(i);
						}
					}
				}
				if (item == null || item.getStatus() == TreeItemStatus.CLOSE) {
					response.setStatus(ProgressStatus.NOT_AVAILABLE_FOR_OPEN);
				}
				else if (item.getStatus() == TreeItemStatus.OPEN) {
					response.setStatus(ProgressStatus.OK);
				}
				else if (request.getProgressAction() == com.talbevan.piratesfight.client.bean.progress.ProgressAction.OPEN_ITEM_BY_PEARLS) {
					if (me.pearls < item.getPearlsPrice().intValue()) {
						response.setStatus(ProgressStatus.NO_PEARLS_FOR_OPEN);
					}
					else {
						me.pearls -= item.getPearlsPrice().intValue();
						me.openedTreeItems.add(Long.valueOf(item.getId()));
					}
				}
				else {
					int shipExp = ship.getShipExperience() != null ? ship.getShipExperience().intValue() : 0;
					if (shipExp + me.freeExperience < item.getExperiencePrice()) {
						response.setStatus(ProgressStatus.NOT_EXPERIENCE_FOR_OPEN);
					}
					else {
						int fromShip = Math.min(shipExp, item.getExperiencePrice());
						ship.setShipExperience(Integer.valueOf(shipExp - fromShip));
						me.freeExperience -= item.getExperiencePrice() - fromShip;
						me.openedTreeItems.add(Long.valueOf(item.getId()));
					}
				}
				if (ship != null) {
					response.setTree(tree(me, ship));
				}
				return response;
			}
			case GET_SHIPS: {
				List ids = new ArrayList();
				for (int i = 0; i < me.ships.size(); i++) {
					Ship next = (Ship) me.ships.get(i);
					if (next.getShipExperience() != null && next.getShipExperience().intValue() >= MIN_SHIP_EXP) {
						ids.add(Long.valueOf(next.getIdGoods())); // the client names the ships by their goods id
					}
				}
				response.setShipListIds(ids);
				return response;
			}
			case SEND_SHIP_EXP: {
				long wanted = request.getExp();
				List ids = request.getShipListIds() != null ? request.getShipListIds() : new ArrayList();
				long available = 0;
				for (int i = 0; i < ids.size(); i++) {
					Ship next = shipOfGoods(me, ((Long) ids.get(i)).longValue());
					if (next != null && next.getShipExperience() != null) {
						available += next.getShipExperience().intValue();
					}
				}
				boolean real = request.getMoneyType() == CurrencyType.REALMONEY;
				long price = (wanted + MIN_SHIP_EXP - 1) / MIN_SHIP_EXP * (real ? 1 : 10);
				if (wanted < MIN_SHIP_EXP || available < wanted) {
					response.setStatus(ProgressStatus.TRANS_NO_EXP);
				}
				else if ((real ? me.pearls : me.coins) < price) {
					response.setStatus(ProgressStatus.TRANS_NO_MONEY);
				}
				else {
					if (real) {
						me.pearls -= price;
					}
					else {
						me.coins -= price;
					}
					long left = wanted;
					for (int i = 0; i < ids.size() && left > 0; i++) {
						Ship next = shipOfGoods(me, ((Long) ids.get(i)).longValue());
						if (next != null && next.getShipExperience() != null) {
							int take = (int) Math.min(left, next.getShipExperience().intValue());
							next.setShipExperience(Integer.valueOf(next.getShipExperience().intValue() - take));
							left -= take;
						}
					}
					me.freeExperience += wanted;
					response.setStatus(ProgressStatus.TRANS_OK);
				}
				return response;
			}
			default:
				response.setStatus(ProgressStatus.UNDEFINED_ACTION);
				return response;
		}
	}
}
