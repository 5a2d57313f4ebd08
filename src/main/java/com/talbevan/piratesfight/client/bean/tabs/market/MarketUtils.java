/*
 * Keeps the client-side state of the market tab in static fields and holds the helper logic that
 * builds and orders the goods lists shown there. Goods lists for each category are loaded lazily
 * from the storage manager's goods cache and kept until a setter replaces them. The filter methods
 * narrow cannon, sail and armor goods to those matching a ship and then hand them to sort, which
 * puts fitted items first, then purchased ones, then cheaper ones. The fitted and purchased checks
 * read the application's client data and purchased-goods list on every call, so results follow
 * whatever that shared state holds at the moment. A map of Tree objects keyed by id is also kept
 * here, along with plain values for the selected ship, experience and prices.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.bean.client.CannonBall;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.progress.Tree;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.currency.FightMode;
import com.talbevan.piratesfight.client.net.StorageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MarketUtils {
    /**
     * Per-category goods caches, null until their getter first loads them from the goods cache;
     * the raw List types mean callers cast elements to the matching goods class.
     */
    private static List armorGoodsList;
    private static List cannonBallGoodsList;
    private static List magicGoodsList;
    private static List cannonGoodsList;
    private static List pirateGoodsList;
    private static List sailGoodsList;
    private static List<ShipGoods> shipGoodsList;
    private static List moneyGoodsList;
    /**
     * Market response holders, stored and returned as given; nothing in this class derives or
     * reads them beyond their accessors.
     */
    private static List filteredMarketListResponse;
    private static MarketListResponse marketListResponse;
    /**
     * Selection state for the market view, kept across calls because every field here is static
     * and shared by all callers.
     */
    private static long marketSelectedShipId;
    
    private static int shipIndex;
    private static GoodsType goodsType;
    
    private static FightMode shipType;
    private static boolean isShipInfo;

    /**
     * Starts at zero and changes only through its setter; no logic in this class reads it.
     */
    private static long nextTreeRequest = 0;
    /**
     * Raw HashMap filled by addTree; long ids are autoboxed to Long on both put and get, so
     * lookups match the stored keys.
     */
    private static Map treeMap = new HashMap();
    
    public static long getNextTreeRequest() {
        return nextTreeRequest;
    }

    public static void setNextTreeRequest(long nextTreeRequest) {
        MarketUtils.nextTreeRequest = nextTreeRequest;
    }

    public static List getArmorGoodsList() {
        // Loaded on the first call only; later calls return the same list until setArmorGoodsList
        // replaces it, and setting null makes the next call reload from the cache.
        if (armorGoodsList == null) {
            armorGoodsList = StorageManager.getInstance().getGoodsCache().getArmorGoods();
        }
        
        return armorGoodsList;
    }

    /**
     * Replaces the cached list outright; passing null clears it so the next getter call fetches
     * from the goods cache again.
     */
    public static void setArmorGoodsList(final List pArmorGoodsList) {
        MarketUtils.armorGoodsList = pArmorGoodsList;
    }

    public static List getCannonBallGoodsList() {
        // Same lazy pattern as armor goods: fetch once when null, then reuse the held list.
        if (cannonBallGoodsList == null) {
            cannonBallGoodsList = StorageManager.getInstance().getGoodsCache().getCannonBallGoods();
        }
        
        return cannonBallGoodsList;
    }

    public static void setCannonBallGoodsList(final List pCannonBallGoodsList) {
        MarketUtils.cannonBallGoodsList = pCannonBallGoodsList;
    }
    
    public static List getMagicGoodsList() {
        // Lazy load on first use; findMagicGoodsById goes through this getter, so it triggers the
        // load when the cache is still empty.
        if (magicGoodsList == null) {
            magicGoodsList = StorageManager.getInstance().getGoodsCache().getMagicGoods();
        }
        
        return magicGoodsList;
    }

    public static void setMagicGoodsList(final List pMagicGoodsList) {
        MarketUtils.magicGoodsList = pMagicGoodsList;
    }
    
    /**
     * Records a purchase by type and id in the application's purchased-goods list; no check for an
     * existing entry is made, so the same pair can be added more than once.
     */
    public static void addPurchasedGood(final GoodsType pType, final long pId) {
        PurchasedGood purchasedGood = new PurchasedGood();
        purchasedGood.setGoodsType(pType);
        purchasedGood.setGoodID(pId);
        
        List purchasedGoods = PiratesFightApp.getInstance().getPurchasedGoods();
        purchasedGoods.add(purchasedGood);
        // The list is written back through the setter after being changed in place, so the
        // application receives the same list object it handed out.
        PiratesFightApp.getInstance().setPurchasedGoods(purchasedGoods);
    }
    
    /**
     * Removes the first entry whose type and id both match; if none matches the list is left as it
     * was and still written back.
     */
    public static void removePurchasedGood(final GoodsType pType, final long pId) {
        final List purchasedGoods = PiratesFightApp.getInstance().getPurchasedGoods();
        for (final Iterator iterator = purchasedGoods.iterator(); iterator.hasNext(); ) {
            final PurchasedGood goods = (PurchasedGood)iterator.next();
            if ((goods.getGoodsType() == pType) 
                    && (goods.getGoodID() == pId)) {
                iterator.remove();
                // Stops after one removal, so when the same pair was added twice one entry stays
                // and isPurchaseGood still returns true.
                break;
            }
        }
        
        PiratesFightApp.getInstance().setPurchasedGoods(purchasedGoods);
    }

    public static List getCannonGoodsList() {
        // Lazy load of cannon goods, which filterGoodsData and findGoods rely on for CANNONS
        // lookups.
        if (cannonGoodsList == null) {
            cannonGoodsList = StorageManager.getInstance().getGoodsCache().getCannonGoods();
        }
        
        return cannonGoodsList;
    }

    public static void setCannonGoodsList(final List pCannonGoodsList) {
        MarketUtils.cannonGoodsList = pCannonGoodsList;
    }

    public static List getPirateGoodsList() {
        // Lazy load of officer-type goods on first access.
        if (pirateGoodsList == null) {
            pirateGoodsList = StorageManager.getInstance().getGoodsCache().getPirateGoods();
        }
        
        return pirateGoodsList;
    }

    public static void setPirateGoodsList(final List pPirateGoodsList) {
        MarketUtils.pirateGoodsList = pPirateGoodsList;
    }

    public static List getSailGoodsList() {
        // Lazy load of sail goods on first access.
        if (sailGoodsList == null) {
            sailGoodsList = StorageManager.getInstance().getGoodsCache().getSailGoods();
        }
        
        return sailGoodsList;
    }

    public static void setSailGoodsList(final List pSailGoodsList) {
        MarketUtils.sailGoodsList = pSailGoodsList;
    }

    public static List<ShipGoods> getShipGoodsList() {
        // The only typed goods cache; findGoods and findShipGoodsById both scan it, loading it
        // here if needed.
        if (shipGoodsList == null) {
            shipGoodsList = StorageManager.getInstance().getGoodsCache().getShipGoods();
        }
        
        return shipGoodsList;
    }

    public static void setShipGoodsList(final List<ShipGoods> pShipGoodsList) {
        MarketUtils.shipGoodsList = pShipGoodsList;
    }

    public static List getFilteredMarketListResponse() {
        return filteredMarketListResponse;
    }

    public static void setFilteredMarketListResponse(final List pFilteredMarketListResponse) {
        MarketUtils.filteredMarketListResponse = pFilteredMarketListResponse;
    }

    public static MarketListResponse getMarketListResponse() {
        return marketListResponse;
    }

    public static void setMarketListResponse(final MarketListResponse pMarketListResponse) {
        MarketUtils.marketListResponse = pMarketListResponse;
    }

    public static long getMarketSelectedShipId() {
        return marketSelectedShipId;
    }

    public static void setMarketSelectedShipId(final long pMarketSelectedShipId) {
        MarketUtils.marketSelectedShipId = pMarketSelectedShipId;
    }

    public static List getMoneyGoodsList() {
        // Lazy load of money goods on first access.
        if (moneyGoodsList == null) {
            moneyGoodsList = StorageManager.getInstance().getGoodsCache().getMoneyGoods();
        }
        
        return moneyGoodsList;
    }

    public static void setMoneyGoodsList(final List pMoneyGoodsList) {
        MarketUtils.moneyGoodsList = pMoneyGoodsList;
    }

    public static int getShipIndex() {
        return shipIndex;
    }

    public static void setShipIndex(final int pShipIndex) {
        MarketUtils.shipIndex = pShipIndex;
    }

    public static GoodsType getGoodsType() {
        return goodsType;
    }

    public static void setGoodsType(final GoodsType pGoodsType) {
        MarketUtils.goodsType = pGoodsType;
    }
    
    public static FightMode getShipType() {
        return shipType;
    }

    public static void setShipType(final FightMode pShipType) {
        MarketUtils.shipType = pShipType;
    }

    public static boolean isShipInfo() {
        return isShipInfo;
    }

    public static void setShipInfo(final boolean pIsShipInfo) {
        MarketUtils.isShipInfo = pIsShipInfo;
    }
    
    /**
     * Provide cannon, sail or armor data filtered for the current ship, or sorted magic data;
     * gold, officer, ship and cannon ball data are returned unchanged.
     */
    public static List filterGoodsData(final List dataList, final GoodsType goodsType, final Ship currentShip, final ClientData clientData) {
        // Result depends on goodsType: a new filtered and sorted list for cannons, armors and
        // sails, the input list itself for the others, or null for an unlisted type.
        List sourceList;
        
        // A null input gives the shared immutable empty list, so callers must not add to the
        // result in that case.
        if (dataList == null) {
            sourceList = Collections.EMPTY_LIST;
        } else {
            switch (goodsType) {
                case CANNONS:
                    // A fresh list is built so the caller's list is never reordered for this type;
                    // only matching cannons are copied into it.
                    List filteredDataList = new ArrayList();
                    
                    for (final Iterator iterator = dataList.iterator(); iterator.hasNext(); ) {
                        final CannonGoods cannonGoods = (CannonGoods)iterator.next();
                        // Only FODDER, BOW and BOARD cannons can be kept; a cannon of any other
                        // type falls through the switch and is dropped. Each kept case applies the
                        // same ship check.
                        switch (cannonGoods.getCannonType()) {
                            case FODDER:
                                // Example: with the ship's goods id 7 and cannons whose ship ids
                                // are 7, 7 and 3, the two cannons for ship 7 are kept. currentShip
                                // must be non-null once the list has an element.
                                if (currentShip.getIdGoods() == cannonGoods.getShipID()) {
                                    filteredDataList.add(cannonGoods);
                                }
                            break;
                            case BOW:
                                if (currentShip.getIdGoods() == cannonGoods.getShipID()) {
                                    filteredDataList.add(cannonGoods);
                                }
                            break;
                            case BOARD:
                                if (currentShip.getIdGoods() == cannonGoods.getShipID()) {
                                    filteredDataList.add(cannonGoods);
                                }
                            break;
                        }
                    }
                    
                    // Orders the kept cannons so the one fitted on the current ship comes first,
                    // then purchased ones, then by ascending euro cost.
                    sort(goodsType, filteredDataList);
                    
                    sourceList = filteredDataList;
                break;
                case SHIPS:
                    sourceList = dataList;
                break;
                case GOLD:
                    sourceList = dataList;
                break;
                case MAGIC:
                    // Sorts the caller's list itself rather than a copy, so whoever holds that
                    // list sees the new order; currentShip is not used for this type.
                    sortMagic(clientData, dataList); 
                    sourceList = dataList;
                break;
                case ARMORS:
                    filteredDataList = new ArrayList();
                    
                    for (final Iterator iterator = dataList.iterator(); iterator.hasNext(); ) {
                        final ArmorGoods armorGoods = (ArmorGoods)iterator.next();
                        
                        // Armor is kept only when its ship id equals the ship's goods id, the same
                        // match used for cannons and sails.
                        if (currentShip.getIdGoods() == armorGoods.getShipID()) {
                            filteredDataList.add(armorGoods);
                        }
                    }
                    
                    sort(goodsType, filteredDataList);
                    
                    sourceList = filteredDataList;
                break;
                case OFFICERS:
                    sourceList = dataList;
                break;
                case SAILS:
                    filteredDataList = new ArrayList();
                    for (final Iterator iterator = dataList.iterator(); iterator.hasNext(); ) {
                        final SailGoods sailGoods = (SailGoods)iterator.next();
                        if (currentShip.getIdGoods() == sailGoods.getShipID()) {
                            filteredDataList.add(sailGoods);
                        }
                    }
                    
                    // Sails get the same fitted, purchased, then cost ordering used for cannons
                    // and armor.
                    sort(goodsType, filteredDataList);
                    
                    sourceList = filteredDataList;
                break;
                case CANNON_BALLS:
                    sourceList = dataList;
                break;
                default:
                    // Reached only for a goods type with no case above; callers then receive null
                    // rather than an empty list.
                    sourceList = null;
            }
        }
        
        return sourceList;
    }

    /**
     * Provide gold, magic, officer or cannon ball data unchanged; other types give null.
     */
    public static List filterGoodsData(final List dataList, final GoodsType goodsType, final ClientData clientData) {
        List sourceList;
        
        // A null input still yields the immutable empty list, whatever the goods type.
        if (dataList == null) {
            sourceList = Collections.EMPTY_LIST;
        } else {
            // Without a ship, the ship-bound types (cannons, ships, armors, sails) give null, and
            // the others pass the input through unsorted.
            switch (goodsType) {
                case CANNONS:
                    sourceList = null;
                break;
                case SHIPS:
                    sourceList = null;
                break;
                case GOLD:
                    sourceList = dataList;
                break;
                case MAGIC:
                    sourceList = dataList;
                break;
                case ARMORS:
                    sourceList = null;
                break;
                case OFFICERS:
                    sourceList = dataList;
                break;
                case SAILS:
                    sourceList = null;
                break;
                case CANNON_BALLS:
                    sourceList = dataList;
                break;
                default:
                    sourceList = null;
            }
        }
        
        return sourceList;
    }
    
    /**
     * Provide cannon data of the given cannon type fitting the ship, sorted.
     */
    public static List filterCannonGoodsData(List dataList, final GoodsType goodsType, final CannonType cannonType, final Ship currentShip, final ClientData clientData) {
        List sourceList;
        
        // Null input gives the immutable empty list; otherwise a new list is always returned.
        if (dataList == null) {
            sourceList = Collections.EMPTY_LIST;
        } else {
            List filteredDataList = new ArrayList();
            
            // Only CANNONS fills the list; any other goods type leaves it empty, and sorting an
            // empty list does nothing, so the result is empty.
            switch (goodsType) {
                case CANNONS:
                    for (final Iterator iterator = dataList.iterator(); iterator.hasNext(); ) {
                        final CannonGoods cannonGoods = (CannonGoods)iterator.next();
                        // Both conditions are needed: the cannon must be of the requested type and
                        // belong to the ship whose goods id is given.
                        if (cannonGoods.getCannonType() == cannonType
                                && (currentShip.getIdGoods() == cannonGoods.getShipID())) {
                            filteredDataList.add(cannonGoods);
                        }
                    }
                break;
            }
            
            // Sorting happens after filtering so the ordering work covers only the kept cannons.
            sort(goodsType, filteredDataList);
            
            sourceList = filteredDataList;
        }
        
        return sourceList;
    }
    
    /**
     * Works like the Ship overload but matches cannons against the ShipGoods id instead of a
     * Ship's goods id, for ships taken from the market catalogue.
     */
    public static List filterCannonGoodsData(final List dataList, final GoodsType goodsType, final CannonType cannonType, final ShipGoods currentShip, final ClientData clientData) {
        List sourceList;
        
        if (dataList == null) {
            sourceList = Collections.EMPTY_LIST;
        } else {
            List filteredDataList = new ArrayList();
            
            switch (goodsType) {
                case CANNONS:
                    for (final Iterator iterator = dataList.iterator(); iterator.hasNext(); ) {
                        final CannonGoods cannonGoods = (CannonGoods)iterator.next();
                        if (cannonGoods.getCannonType() == cannonType
                                && (currentShip.getId() == cannonGoods.getShipID())) {
                            filteredDataList.add(cannonGoods);
                        }
                    }
                break;
            }
            
            sort(goodsType, filteredDataList);
            
            sourceList = filteredDataList;
        }
        
        return sourceList;
    }
    
    /**
     * Does the item already hang in the current ship.
     */
    public static boolean isItemHangInCurrentShip(final CannonGoods pCannon) {
        // The current ship is the entry at ClientUtils.getShipIndex() in the client's ship list;
        // an index outside the list makes List.get throw.
        final Ship currentShip = (Ship)PiratesFightApp.getInstance().getClientData().getShipList().get(ClientUtils.getShipIndex());
        
        final boolean isHungCannon;
        
        // Each cannon type is compared only with the slot of that type, so a cannon's id matching
        // a different slot's cannon does not count; an empty slot gives false.
        switch (pCannon.getCannonType()) {
            case FODDER:
                isHungCannon = ((currentShip.getCannonFodderGoods() != null)
                        && (currentShip.getCannonFodderGoods().getId() == pCannon.getId()));
            break;
            case BOW:
                isHungCannon = ((currentShip.getCannonBowGoods() != null)
                        && (currentShip.getCannonBowGoods().getId() == pCannon.getId()));
            break;
            case BOARD:
                isHungCannon = ((currentShip.getCannonBoardGoods() != null)
                        && (currentShip.getCannonBoardGoods().getId() == pCannon.getId()));
            break;
            default:
                isHungCannon = false;
        }
        
        return isHungCannon;
    }

    /**
     * Does the item already hang in the current ship.
     */
    public static boolean isItemHangInCurrentShip(final SailGoods pSail) {
        final Ship currentShip = (Ship)PiratesFightApp.getInstance().getClientData().getShipList().get(ClientUtils.getShipIndex());
        
        // False when the ship has no sail; otherwise true only for an id match.
        return ((currentShip.getSailGoods() != null)
                && (currentShip.getSailGoods().getId() == pSail.getId()));
    }
    
    /**
     * Does the item already hang in the current ship.
     */
    public static boolean isItemHangInCurrentShip(final ArmorGoods pArmor) {
        final Ship currentShip = (Ship)PiratesFightApp.getInstance().getClientData().getShipList().get(ClientUtils.getShipIndex());
        
        // False when the ship has no armor; otherwise true only for an id match.
        return ((currentShip.getArmorGoods() != null)
                && (currentShip.getArmorGoods().getId() == pArmor.getId()));
    }
    
    /**
     * Does the item already hang in the selected ship.
     */
    public static boolean isItemHangInSelectedShip(final Goods pGoods, final ShipGoods pSelectedShip) {
        final boolean isHangInSelectedShip;
        
        // Dispatches to the typed overloads by goods type; magic, gold, officers and cannon balls
        // always give false.
        switch (pGoods.getGoodsType()) {
            case SAILS:
                isHangInSelectedShip = isItemHangInSelectedShip((SailGoods)pGoods, pSelectedShip);
            break;
            case SHIPS:
                boolean isUserShip = false;
                // A ship item counts as fitted only when the user owns a ship with that goods id
                // and that ship is flagged as default; the selected ship argument is ignored here.
                for (final Iterator iterator = PiratesFightApp.getInstance().getClientData().getShipList().iterator(); iterator.hasNext(); ) {
                    final Ship ship = (Ship)iterator.next();
                    if (ship.getIdGoods() == pGoods.getId() && ship.isDefaultShip()) {
                        isUserShip = true;
                        break;
                    }
                }
                isHangInSelectedShip = isUserShip;
            break;
            case CANNONS:
                isHangInSelectedShip = isItemHangInSelectedShip((CannonGoods)pGoods, pSelectedShip);
            break;
            case ARMORS:
                isHangInSelectedShip = isItemHangInSelectedShip((ArmorGoods)pGoods, pSelectedShip);
            break;
            default:
                isHangInSelectedShip = false;
        }
        
        return isHangInSelectedShip;
    }
    
    /**
     * Does the cannon already hang in the selected ship.
     */
    public static boolean isItemHangInSelectedShip(final CannonGoods pCannon, final ShipGoods pSelectedShip) {
        final List shipList = PiratesFightApp.getInstance().getClientData().getShipList();
        Ship foundShip = null;
        
        // The loop has no break, so when several user ships share the selected goods id, the last
        // one in the list is used.
        for (final Iterator iterator = shipList.iterator(); iterator.hasNext(); ) {
            final Ship ship = (Ship)iterator.next();
            if (ship.getIdGoods() == pSelectedShip.getId()) {
                foundShip = ship;
            }
        }

        final boolean isHungCannon;
        
        // The user's own ship is preferred because its slots show what is actually fitted; the
        // selected ShipGoods is used only when the user does not own that ship.
        if (foundShip != null) {
            switch (pCannon.getCannonType()) {
                case FODDER:
                    isHungCannon = ((foundShip.getCannonFodderGoods() != null)
                            && (foundShip.getCannonFodderGoods().getId() == pCannon.getId()));
                break;
                case BOW:
                    isHungCannon = ((foundShip.getCannonBowGoods() != null)
                            && (foundShip.getCannonBowGoods().getId() == pCannon.getId()));
                break;
                case BOARD:
                    isHungCannon = ((foundShip.getCannonBoardGoods() != null)
                            && (foundShip.getCannonBoardGoods().getId() == pCannon.getId()));
                break;
                default:
                    isHungCannon = false;
            }
        } else {
            // Fallback to the catalogue ship's own cannon slots, checked per cannon type as in the
            // owned-ship branch.
            switch (pCannon.getCannonType()) {
                case FODDER:
                    isHungCannon = ((pSelectedShip.getCannonFodderGoods() != null)
                            && (pSelectedShip.getCannonFodderGoods().getId() == pCannon.getId()));
                break;
                case BOW:
                    isHungCannon = ((pSelectedShip.getCannonBowGoods() != null)
                            && (pSelectedShip.getCannonBowGoods().getId() == pCannon.getId()));
                break;
                case BOARD:
                    isHungCannon = ((pSelectedShip.getCannonBoardGoods() != null)
                            && (pSelectedShip.getCannonBoardGoods().getId() == pCannon.getId()));
                break;
                default:
                    isHungCannon = false;
            }
        }
        
        return isHungCannon;
    }
    
    /**
     * Does the sail already hang in the selected ship.
     */
    public static boolean isItemHangInSelectedShip(final SailGoods pSail, final ShipGoods pSelectedShip) {
        final List shipList = PiratesFightApp.getInstance().getClientData().getShipList();
        Ship foundShip = null;
        
        for (final Iterator iterator = shipList.iterator(); iterator.hasNext(); ) {
            final Ship ship = (Ship)iterator.next();
            // Same scan as for cannons: the last owned ship with the selected goods id wins.
            if (ship.getIdGoods() == pSelectedShip.getId()) {
                foundShip = ship;
            }
        }
        
        final boolean isHung;
        if (foundShip != null) {
            // Owned ship's sail is checked when found; otherwise the catalogue ship's sail is
            // used.
            isHung = ((foundShip.getSailGoods() != null) && (foundShip.getSailGoods().getId() == pSail.getId()));
        } else {
            isHung = ((pSelectedShip.getSailGoods() != null) && (pSelectedShip.getSailGoods().getId() == pSail.getId()));
        }
        
        return isHung;
    }
    
    /**
     * Does the armor already hang in the selected ship.
     */
    public static boolean isItemHangInSelectedShip(final ArmorGoods pArmor, final ShipGoods pSelectedShip) {
        final List shipList = PiratesFightApp.getInstance().getClientData().getShipList();
        Ship foundShip = null;
        
        for (final Iterator iterator = shipList.iterator(); iterator.hasNext(); ) {
            final Ship ship = (Ship)iterator.next();
            // Same scan as for cannons and sails, with the last match kept.
            if (ship.getIdGoods() == pSelectedShip.getId()) {
                foundShip = ship;
            }
        }
        
        final boolean isHung;
        if (foundShip != null) {
            // Owned ship's armor takes precedence over the catalogue ship's armor.
            isHung = ((foundShip.getArmorGoods() != null) && (foundShip.getArmorGoods().getId() == pArmor.getId()));
        } else {
            isHung = ((pSelectedShip.getArmorGoods() != null) && (pSelectedShip.getArmorGoods().getId() == pArmor.getId()));
        }
        
        return isHung;
    }
    
    /**
     * Does the good already purchase.
     */
    public static boolean isPurchaseGood(final GoodsType pType, final long pId) {
        // Linear scan of the application's purchased list on each call; both type and id must
        // match, since ids of different goods types may coincide.
        final List purchasedGoods = PiratesFightApp.getInstance().getPurchasedGoods();
        
        for (final Iterator iterator = purchasedGoods.iterator(); iterator.hasNext(); ) {
            final PurchasedGood goods = (PurchasedGood)iterator.next();
            if ((goods.getGoodsType() == pType) 
                    && (goods.getGoodID() == pId)) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Does the item set in current ship.
     */
    public static boolean isSet(final Goods pGoods) {
        // Uses the current ship rather than a selected one; types that cannot be fitted (magic,
        // gold, officers, cannon balls) are never set.
        boolean isSet;
        
        switch (pGoods.getGoodsType()) {
            case MAGIC:
                isSet = false;
            break;
            case GOLD:
                isSet = false;
            break;
            case ARMORS:
                isSet = isItemHangInCurrentShip((ArmorGoods)pGoods);
            break;
            case SAILS:
                isSet = isItemHangInCurrentShip((SailGoods)pGoods);
            break;
            case SHIPS:
                // Same rule as in isItemHangInSelectedShip: an owned ship with this goods id that
                // is the default ship.
                boolean isUserShip = false;
                for (final Iterator iterator = PiratesFightApp.getInstance().getClientData().getShipList().iterator(); iterator.hasNext(); ) {
                    final Ship ship = (Ship)iterator.next();
                    if (ship.getIdGoods() == pGoods.getId() && ship.isDefaultShip()) {
                        isUserShip = true;
                        break;
                    }
                }
                isSet = isUserShip;
            break;
            case CANNONS:
                isSet = isItemHangInCurrentShip((CannonGoods)pGoods);
            break;
            case OFFICERS:
                isSet = false;
            break;
            case CANNON_BALLS:
                isSet = false;
            break;
            default:
                isSet = false;
        }
        
        return isSet;
    }
    
    /**
     * Sorts the given list in place by the rules of its goods type; each comparison reads the
     * purchased list and, for fitted types, the current ship again, so the order reflects state at
     * sort time.
     */
    public static void sort(final GoodsType pType, final List pGoodsList) {
        switch (pType) {
            case MAGIC:
                Collections.sort(pGoodsList, new Comparator() {
                    public int compare(final Object o1, final Object o2) {
                        final Goods goods1 = (Goods)o1;
                        final Goods goods2 = (Goods)o2;
                        
                        // Each flag maps to 1 or -1 so the difference can be -2, 0 or 2.
                        final int isPurchasedFirstGood = isPurchaseGood(goods1.getGoodsType(), goods1.getId()) ? 1 : -1;
                        final int isPurchasedSecondGood = isPurchaseGood(goods2.getGoodsType(), goods2.getId()) ? 1 : -1;
                        
                        // Example: first purchased (1), second not (-1) gives -1 minus 1 = -2, so
                        // the purchased good sorts before the other.
                        final int resultContains = isPurchasedSecondGood - isPurchasedFirstGood;
                        
                        // When both or neither are purchased, the lower euro cost comes first;
                        // equal costs compare as 0 and Collections.sort, being stable, keeps their
                        // input order.
                        return (resultContains != 0) ? resultContains : goods1.getEuroCost() - goods2.getEuroCost();
                    }
                });
            break;
            case GOLD:
            // Gold goods keep their given order; no comparator is applied.
            break;
            case ARMORS:
                Collections.sort(pGoodsList, new Comparator() {
                    public int compare(final Object o1, final Object o2) {
                        final ArmorGoods armor1 = (ArmorGoods)o1;
                        final ArmorGoods armor2 = (ArmorGoods)o2;
                        
                        // Fitted status is the first key: the armor on the current ship sorts
                        // ahead of all others.
                        final int isSetFirstArmor = isItemHangInCurrentShip(armor1) ? 1 : -1;
                        final int isSetSecondArmor = isItemHangInCurrentShip(armor2) ? 1 : -1;
                        final int result = isSetSecondArmor - isSetFirstArmor;
                        
                        // Only when both armors share the same fitted status do purchase status
                        // and then euro cost decide.
                        if (result == 0) {
                            final int isPurchasedFirstArmor = isPurchaseGood(armor1.getGoodsType(), armor1.getId()) ? 1 : -1;
                            final int isPurchasedSecondArmor = isPurchaseGood(armor2.getGoodsType(), armor2.getId()) ? 1 : -1;
                            final int resultContains = isPurchasedSecondArmor - isPurchasedFirstArmor;
                            
                            return (resultContains != 0) ? resultContains : armor1.getEuroCost() - armor2.getEuroCost();
                        } else {
                            return result;
                        }
                    }
                });
            break;
            case OFFICERS:
                // Officers have no fitted state, so only purchase status and then cost order them.
                Collections.sort(pGoodsList, new Comparator() {
                    public int compare(final Object o1, final Object o2) {
                        final Goods goods1 = (Goods)o1;
                        final Goods goods2 = (Goods)o2;
                        
                        final int isPurchasedFirstGood = isPurchaseGood(goods1.getGoodsType(), goods1.getId()) ? 1 : -1;
                        final int isPurchasedSecondGood = isPurchaseGood(goods2.getGoodsType(), goods2.getId()) ? 1 : -1;
                        
                        final int resultContains = isPurchasedSecondGood - isPurchasedFirstGood;
                        
                        return (resultContains != 0) ? resultContains : goods1.getEuroCost() - goods2.getEuroCost();
                    }
                });
            break;
            case SAILS:
                Collections.sort(pGoodsList, new Comparator() {
                    public int compare(final Object o1, final Object o2) {
                        final SailGoods sail1 = (SailGoods)o1;
                        final SailGoods sail2 = (SailGoods)o2;
                        
                        // Same three keys as armor: fitted on the current ship, then purchased,
                        // then cheaper first.
                        final int isSetFirstSail = isItemHangInCurrentShip(sail1) ? 1 : -1;
                        final int isSetSecondSail = isItemHangInCurrentShip(sail2) ? 1 : -1;
                        final int result = isSetSecondSail - isSetFirstSail;
                        
                        if (result == 0) {
                            final int isPurchasedFirstSail = isPurchaseGood(sail1.getGoodsType(), sail1.getId()) ? 1 : -1;
                            final int isPurchasedSecondSail = isPurchaseGood(sail2.getGoodsType(), sail2.getId()) ? 1 : -1;
                            
                            final int resultContains = isPurchasedSecondSail - isPurchasedFirstSail;
                            
                            return (resultContains != 0) ? resultContains : sail1.getEuroCost() - sail2.getEuroCost();
                        } else {
                            return result;
                        }
                    }
                });
            break;
            case SHIPS:
                // Ships sort by purchase status and cost only; the default-ship check from isSet
                // is not part of this order.
                Collections.sort(pGoodsList, new Comparator() {
                    public int compare(final Object o1, final Object o2) {
                        final Goods goods1 = (Goods)o1;
                        final Goods goods2 = (Goods)o2;
                        
                        final int isPurchasedFirstGood = isPurchaseGood(goods1.getGoodsType(), goods1.getId()) ? 1 : -1;
                        final int isPurchasedSecondGood = isPurchaseGood(goods2.getGoodsType(), goods2.getId()) ? 1 : -1;
                        
                        final int resultContains = isPurchasedSecondGood - isPurchasedFirstGood;
                        
                        return (resultContains != 0) ? resultContains : goods1.getEuroCost() - goods2.getEuroCost();
                    }
                });
            break;
            case CANNONS:
                Collections.sort(pGoodsList, new Comparator() {
                    public int compare(final Object o1, final Object o2) {
                        final CannonGoods cannon1 = (CannonGoods)o1;
                        final CannonGoods cannon2 = (CannonGoods)o2;
                        
                        // Cannons use the same three-key order; the fitted check compares each
                        // cannon only with the slot of its own cannon type.
                        final int isSetFirstCannon = isItemHangInCurrentShip(cannon1) ? 1 : -1;
                        final int isSetSecondCannon = isItemHangInCurrentShip(cannon2) ? 1 : -1;
                        final int result = isSetSecondCannon - isSetFirstCannon;
                        
                        if (result == 0) {
                            final int isPurchasedFirstCannon = isPurchaseGood(cannon1.getGoodsType(), cannon1.getId()) ? 1 : -1;
                            final int isPurchasedSecondCannon = isPurchaseGood(cannon2.getGoodsType(), cannon2.getId()) ? 1 : -1;
                            
                            final int resultContains = isPurchasedSecondCannon - isPurchasedFirstCannon;
                            
                            return (resultContains != 0) ? resultContains : cannon1.getEuroCost() - cannon2.getEuroCost();
                        } else{
                            return result;
                        }
                    }
                });
            break;
            case CANNON_BALLS:
                // Cannon balls are ordered by purchase status and then cost, like officers and
                // ships.
                Collections.sort(pGoodsList, new Comparator() {
                    public int compare(final Object o1, final Object o2) {
                        final Goods goods1 = (Goods)o1;
                        final Goods goods2 = (Goods)o2;
                        
                        final int isPurchasedFirstGood = isPurchaseGood(goods1.getGoodsType(), goods1.getId()) ? 1 : -1;
                        final int isPurchasedSecondGood = isPurchaseGood(goods2.getGoodsType(), goods2.getId()) ? 1 : -1;
                        
                        final int resultContains = isPurchasedSecondGood - isPurchasedFirstGood;
                        
                        return (resultContains != 0) ? resultContains : goods1.getEuroCost() - goods2.getEuroCost();
                    }
                });
            break;
        }
    }

    /**
     * Orders magic goods so those available on the current ship come first; apart from that the
     * comparator returns 0, and the stable sort keeps the input order.
     */
    public static void sortMagic(final ClientData pClientData, final List pGoodsList) {
        // The current ship is read once before sorting and captured by the comparator, so every
        // comparison uses the same ship.
        final Ship currentShip = (Ship)pClientData.getShipList().get(ClientUtils.getShipIndex());
        
        Collections.sort(pGoodsList, new Comparator() {
            public int compare(final Object o1, final Object o2) {
                final MagicGoods magic1 = (MagicGoods)o1;
                final MagicGoods magic2 = (MagicGoods)o2;
                
                final boolean isInCurrentShipMagic1 = findMagicToShip(currentShip, magic1.getId());
                final boolean isInCurrentShipMagic2 = findMagicToShip(currentShip, magic2.getId());
                
                final int isSetFirstMagic = isInCurrentShipMagic1 ? 1 : -1;
                final int isSetSecondMagic = isInCurrentShipMagic2 ? 1 : -1;
                // Example: first magic found on the ship (1), second not (-1) gives -1 minus 1 =
                // -2, placing the first magic earlier.
                final int result = isSetSecondMagic - isSetFirstMagic;
                
                return (result != 0) ? result : 0;
            }
        });
    }
    
    /**
     * Scans the ship's magic links and stops at the first match; the ship's magic list must be
     * non-null.
     */
    public static boolean findMagicToShip(final Ship pShip, final long pMagicId) {
        boolean foundMagic = false;
        
        for (final Iterator iterator = pShip.getMagicToShipList().iterator(); iterator.hasNext(); ) {
            final MagicToShip magicToShip = (MagicToShip)iterator.next();
            
            // A link with a limit of zero or less does not count, so a magic with no remaining
            // limit is treated as not on the ship.
            if ((magicToShip.getMagicId() == pMagicId) 
                    && (magicToShip.getLimit() > 0)) {
                foundMagic = true;
                break;
            }
        }
        
        return foundMagic;
    }
    
    /**
     * Linear search over the cached magic goods by id; null when no item matches.
     */
    public static MagicGoods findMagicGoodsById(final long pMagicId) {
        for (final Iterator iterator = getMagicGoodsList().iterator(); iterator.hasNext(); ) {
            final MagicGoods magicGoods = (MagicGoods)iterator.next();
            if (magicGoods.getId() == pMagicId) {
                return magicGoods;
            }
        }
        
        return null;
    }

    /**
     * Searches the cached list for the given type; magic, gold, officers, cannon balls and any
     * other type are not searched and give null.
     */
    public static Goods findGoods(final long itemId, final GoodsType goodsType) {
        switch (goodsType) {
            case ARMORS:
                for (final Iterator iterator = getArmorGoodsList().iterator(); iterator.hasNext(); ) {
                    final ArmorGoods armorGoods = (ArmorGoods)iterator.next();
                    if (armorGoods.getId() == itemId) {
                        return armorGoods;
                    }
                }
            // Leaving the switch after a failed scan falls through to the null return.
            break;
            case CANNONS:
                for (final Iterator iterator = getCannonGoodsList().iterator(); iterator.hasNext(); ) {
                    final CannonGoods cannonGoods = (CannonGoods)iterator.next();
                    if (cannonGoods.getId() == itemId) {
                        return cannonGoods;
                    }
                }
            break;
            case SAILS:
                for (final Iterator iterator = getSailGoodsList().iterator(); iterator.hasNext(); ) {
                    final SailGoods sailGoods = (SailGoods)iterator.next();
                    if (sailGoods.getId() == itemId) {
                        return sailGoods;
                    }
                }
            break;
            case SHIPS:
                for (final Iterator iterator = getShipGoodsList().iterator(); iterator.hasNext(); ) {
                    final ShipGoods shipGoods = (ShipGoods)iterator.next();
                    if (shipGoods.getId() == itemId) {
                        return shipGoods;
                    }
                }
            break;
        }
        
        return null;
    }
    
    /**
     * Returns null when no tree was stored under the id.
     */
    public static Tree getTree(final long treeId) {
        return (Tree)treeMap.get(treeId);
    }
    
    /**
     * An existing tree under the same id is replaced.
     */
    public static void addTree(final long treeId, final Tree tree) {
        treeMap.put(treeId, tree);
    }
    
    public static Tree removeTreeItem(final long treeId) {
        // Returns the removed tree, or null when none was stored.
        return (Tree)treeMap.remove(treeId);
    }
    
    /**
     * Empties the shared map for every caller, since it is static.
     */
    public static void clearTrees() {
        treeMap.clear();
    }
    
    public enum ActionGoodType { SET, BUY, BOUGHT, CANNOT_BUY }

    /**
     * Experience values for the ship, stored and returned as given; this class does not compute or
     * check their range.
     */
    private static int currentShipExp;
    private static int maxShipExp;
    private static int minShipExp;

	/**
	 * Price values kept as plain ints and only changed through their setters.
	 */
	private static int priceTransGame;

	private static int priceTransReal;
	/**
	 * Raw list of ship ids, null until set; no method here reads its contents.
	 */
	private static List shipIdsList;
	
    public static int getCurrentShipExp() {
        return currentShipExp;
    }

    public static void setCurrentShipExp(final int pCurrentShipExp) {
        MarketUtils.currentShipExp = pCurrentShipExp;
    }

    public static int getMaxShipExp() {
        return maxShipExp;
    }

    public static void setMaxShipExp(final int pMaxShipExp) {
        MarketUtils.maxShipExp = pMaxShipExp;
    }

    public static int getMinShipExp() {
        return minShipExp;
    }

    public static void setMinShipExp(final int pMinShipExp) {
        MarketUtils.minShipExp = pMinShipExp;
    }

	public static int getPriceTransGame() {
		return priceTransGame;
	}

	public static void setPriceTransGame(int priceTransGame) {
		MarketUtils.priceTransGame = priceTransGame;
	}

	public static int getPriceTransReal() {
		return priceTransReal;
	}

	public static void setPriceTransReal(int priceTransReal) {
		MarketUtils.priceTransReal = priceTransReal;
	}

    public static List getShipIdsList() {
        return shipIdsList;
    }

    public static void setShipIdsList(final List pShipIdsList) {
        MarketUtils.shipIdsList = pShipIdsList;
    }

	/**
	 * Linear search of the cached ship goods by id, loading the cache first if needed; null when
	 * absent.
	 */
	public static ShipGoods findShipGoodsById(long shipId) {
		for (final Iterator iterator = getShipGoodsList().iterator(); iterator.hasNext();) {
			final ShipGoods shipGoods = (ShipGoods) iterator.next();
			if (shipGoods.getId() == shipId)
				return shipGoods;
		}
    
		return null;
	}

	public static int findCountMagic(final long pMagicId) {
		
		// The user's magic list may be null, which yields a count of zero.
		List listMagic = PiratesFightApp.getInstance().getClientData().getMyMagicList();
		int size = 0;
		if (listMagic != null ) {
			for (final Iterator iterator = listMagic.iterator(); iterator.hasNext();) {
				final MagicGoods magicGoods = (MagicGoods) iterator.next();
				// The loop keeps going after a match, so with duplicate ids the last entry's count
				// is returned.
				if (magicGoods.getId() == pMagicId)
					size = magicGoods.getCount();
			}
		}

		return size;
	}

	/**
	 * Returns the count of the first cannon ball whose sub type matches, or zero when the list is
	 * null or has no match.
	 */
	public static int getCountBall(final int subType) {
		
		ClientData clientData = PiratesFightApp.getInstance().getClientData();
		if (clientData.getCannonBallList() != null) {
			for (final Iterator iterator = clientData.getCannonBallList().iterator(); iterator.hasNext();) {
				final CannonBall ball = (CannonBall) iterator.next();
				// Unlike findCountMagic, this returns at the first match, so later entries with
				// the same sub type are not read.
				if (ball.getSubType() == subType)
					return ball.getCount();
			}
		}
		return 0;
	}
	
}
