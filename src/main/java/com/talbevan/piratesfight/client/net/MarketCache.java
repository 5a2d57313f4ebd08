/*
 * A local cache of market data that hands each call to one of seven table objects built with the
 * instance. The load methods pass lists parsed from the server into their store, and the get and
 * find methods read them back. getLatestVersion combines per-table timestamps into one version
 * string. registerResourceFiles stores resource MD5s. reset empties the six goods stores but not
 * the resource MD5 table.
 */
package com.talbevan.piratesfight.client.net;

import com.talbevan.piratesfight.client.bean.resource.ResourceFile;
import com.talbevan.piratesfight.client.bean.tabs.market.ArmorGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.SailGoods;
import com.talbevan.piratesfight.client.db.goods.CannonBallGoodsTable;
import com.talbevan.piratesfight.client.db.goods.GoodsDao;
import com.talbevan.piratesfight.client.db.goods.MagicGoodsTable;
import com.talbevan.piratesfight.client.db.goods.MagicToShipTable;
import com.talbevan.piratesfight.client.db.goods.MoneyGoodsTable;
import com.talbevan.piratesfight.client.db.goods.PirateGoodsTable;
import com.talbevan.piratesfight.client.db.resource.ResourceMd5Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MarketCache {
    
    /** Ships, cannons, sails and armors, one row per goods item. */
    private GoodsDao goodsStore = new GoodsDao();

    private MagicGoodsTable magicStore = new MagicGoodsTable();

    private PirateGoodsTable pirateStore = new PirateGoodsTable();

    private MoneyGoodsTable moneyStore = new MoneyGoodsTable();

    private CannonBallGoodsTable cannonBallStore = new CannonBallGoodsTable();

    /**
     * Links magic goods to ships by ship id; written by setShipGoods and read by
     * getMagicToShipList.
     */
    private MagicToShipTable magicToShipStore = new MagicToShipTable();
    
    private ResourceMd5Table resourceStore = new ResourceMd5Table();
    
    /**
     * Clears every goods store, including the magic-to-ship links, so the next load calls start
     * from empty tables.
     */
    public void reset() {
        goodsStore.deleteAll();
        magicStore.clearAll();
        pirateStore.deleteAll();
        moneyStore.deleteAll();
        cannonBallStore.clearAll();
        magicToShipStore.clearAll();        
    }

    /**
     * Saves ships, cannons, sails and armors (UniversalGoods rows of any goods type).
     */
    public void loadSailGoods(List goods) {
        goodsStore.saveAll(goods);

    }

    /**
     * Each load method passes the list straight to one store: cannonball and magic lists through
     * insertOrReplaceAll, money and pirate lists through replaceAll.
     */
    public void loadCannonBallGoods(List goods) {
        cannonBallStore.insertOrReplaceAll(goods);
    }

    public void loadMoneyGoods(List goods) {
        moneyStore.replaceAll(goods);
    }

    public void loadPirateGoods(List goods) {
        pirateStore.replaceAll(goods);
    }

    public void loadMagicGoods(List goods) {
        magicStore.insertOrReplaceAll(goods);
    }

    public List getCannonBallGoods() {
        return cannonBallStore.queryActive();
    }

    public List getMoneyGoods() {
        return moneyStore.loadActive();
    }

    public List getPirateGoods() {
        return pirateStore.loadActive();
    }

    public List getMagicGoods() {
        return magicStore.queryActive();
    }

    public List getSailGoods() {
        return goodsStore.loadAllSails();
    }

    public List getCannonGoods() {
        return goodsStore.loadAllCannons();
    }

    public List getArmorGoods() {
        return goodsStore.loadAllArmors();
    }

    public List getShipGoods() {
        return goodsStore.loadAllShips();
    }

    /**
     * The five find methods look up a ship's default equipment in goodsStore by ship id, one
     * method per slot.
     */
    public SailGoods findDefaultSail(long shipId) {
        return goodsStore.findDefaultSail(shipId);
    }

    public ArmorGoods findDefaultArmor(long shipId) {
        return goodsStore.findDefaultArmor(shipId);
    }

    public CannonGoods findDefaultBoardCannon(long shipId) {
        return goodsStore.findDefaultBoardCannon(shipId);
    }

    public CannonGoods findDefaultBowCannon(long shipId) {
        return goodsStore.findDefaultBowCannon(shipId);
    }

    public CannonGoods findDefaultFodderCannon(long shipId) {
        return goodsStore.findDefaultFodderCannon(shipId);
    }

    /**
     * Returns null if any of the four stamps is missing. The pirate goods' stamp is not
     * counted.
     */
    public String getLatestVersion() {
        String gv = goodsStore.getLastModifiedTime();
        String cbv = cannonBallStore.getLastModifiedTime();
        String ccv = magicStore.getLastModifiedTime();
        pirateStore.loadLastModifiedTime();
        String mv = moneyStore.loadLastModifiedTime();
        if (gv == null || cbv == null || ccv == null || mv == null) {
            System.out.println("null=");
            return null;
        }
        // the newest of the four timestamps
        String[] arr = new String[] { gv, cbv, ccv, mv };
        // Sorting uses String order, so arr[3] is the greatest string, not a parsed time; for
        // example, of "a5", "b2", "a9" and "b1" it returns "b2".
        Arrays.sort(arr);
        return arr[3];
    }

    public List getMagicToShipList(long shipId) {
        return magicToShipStore.queryByShipId(shipId);
    }

    /**
     * Despite its name, this writes the list into the magic-to-ship table under ship_id, and does
     * not touch the ship goods rows.
     */
    public void setShipGoods(long ship_id, List goods) {
        magicToShipStore.saveForShip(ship_id, goods);
    }
    
    /**
     * Every top-level file is kept as given, and files whose entries are null add nothing more;
     * the flattened list is sent to the resource table in one replaceAll call.
     */
    public void registerResourceFiles(List files) {
        List all = new ArrayList();
        for(Iterator it=files.iterator(); it.hasNext(); ) {
            ResourceFile resourceFile = (ResourceFile) it.next();
            all.add(resourceFile);
            if(resourceFile.getEntries() == null) {
                continue;
            }
            // entries are registered under the directory of their pack file
            for(Iterator it2=resourceFile.getEntries().iterator(); it2.hasNext();) {
                ResourceFile entry = (ResourceFile) it2.next();
                String name = entry.getName();
                // Example: for a pack named "res/img/pack.zip" and an entry "a.png", the stored
                // name is "res/img/a.png". A pack name without a slash leaves the entry name
                // unchanged.
                int index = resourceFile.getName().lastIndexOf("/");
                if(index != -1) {
                    name = resourceFile.getName().substring(0, index+1) + name;
                }
                // Entries keep only their name and MD5, with 0L as the middle constructor
                // argument.
                all.add(new ResourceFile(name, 0L, entry.getMd5()));
            }
        }
        resourceStore.replaceAll(all);
    }
    
    public Map getMd5Map() {
        return resourceStore.loadAll();   
    }

}
