/*
 * Maps market goods (ships, cannons, sails and armor) between rows of one SQLite table and goods
 * objects. The load and default-lookup methods run a query, hand each cursor row to the matching
 * read method, and then close cursor, database and helper before returning. saveAll writes a whole
 * list in one transaction, using insert-or-replace keyed on _id. Rows are told apart by
 * goods_type, which holds a GoodsType ordinal, and the enum fields ship_type and cannon_type are
 * also stored as ordinals. readShip also pulls each ship's default equipment and magic list from
 * the shared MarketCache, so that cache is consulted every time a ship row is read.
 */
package com.talbevan.piratesfight.client.db.goods;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.tabs.market.ArmorGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.SailGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.UniversalGoods;
import com.talbevan.piratesfight.client.currency.FightMode;
import com.talbevan.piratesfight.client.database.DatabaseHelper;
import com.talbevan.piratesfight.client.net.MarketCache;
import com.talbevan.piratesfight.client.net.StorageManager;

import java.util.ArrayList;
import java.util.List;

public class GoodsDao {
    /**
     * saveAll inserts into this table through InsertHelper, while the query and delete methods use
     * sqlTable, so both must name the same table for saved rows to be read back.
     */
    public static String tableName = "goods";
    /**
     * Spliced directly into every SELECT and into deleteAll; it is a mutable static, so whatever
     * value it holds at call time is the table queried.
     */
    public static String sqlTable = "";
    /**
     * Column list for a CREATE TABLE statement, meant to follow a table name since it opens with a
     * parenthesis; goods of every type share these columns, and each read method picks only the
     * ones it needs.
     */
    public static String createColumnsV1 = " ( _id integer primary key, goods_type integer, default_good integer,active integer,coin_cost integer,euro_cost integer,title text,description text,picture_id text,model text,texture1 text,texture2 text,texture3 text,ship_level integer,ship_id,vision_radius integer,visible_size integer,hidden_size integer,max_cannon_board integer,max_cannon_bow integer,max_cannon_fodder integer,max_speed integer,max_health integer,ship_type integer,boarding_hit integer,flexibility integer,repair_cost integer,size integer,cannon_type integer,damage integer,count integer,charge_time integer,range integer,armoring text,hits integer,flag_model text,time_out integer,balance_value integer,start_angle integer,end_angle integer,noticeability double,modified_time text,mass integer, armor_piercing integer, min_spread_angel integer, max_spread_angel integer, min_vertical_angel integer, max_vertical_angel integer, reduction_speed integer,gold_armor_piercing integer,gold_damage integer);";
    public static String legacyTableName = "";
    /**
     * Same columns as createColumnsV1 except that armor_piercing is declared double instead of
     * integer, matching readCannon, which reads that column with getFloat.
     */
    public static String createColumnsV2 = " ( _id integer primary key, goods_type integer, default_good integer,active integer,coin_cost integer,euro_cost integer,title text,description text,picture_id text,model text,texture1 text,texture2 text,texture3 text,ship_level integer,ship_id,vision_radius integer,visible_size integer,hidden_size integer,max_cannon_board integer,max_cannon_bow integer,max_cannon_fodder integer,max_speed integer,max_health integer,ship_type integer,boarding_hit integer,flexibility integer,repair_cost integer,size integer,cannon_type integer,damage integer,count integer,charge_time integer,range integer,armoring text,hits integer,flag_model text,time_out integer,balance_value integer,start_angle integer,end_angle integer,noticeability double,modified_time text,mass integer, armor_piercing double, min_spread_angel integer, max_spread_angel integer, min_vertical_angel integer, max_vertical_angel integer, reduction_speed integer,gold_armor_piercing integer,gold_damage integer);";

    /**
     * Builds a ShipGoods from the cursor's current row; the caller positions the cursor and this
     * method does not move it. Ship rows carry no equipment columns, so the default sail, armor,
     * board, bow and fodder cannons and the magic list are looked up in the shared MarketCache by
     * the id just read, which is why setId has to run before those lookups.
     */
    public ShipGoods readShip(Cursor cursorBasic) {
        MarketCache goodsCache = StorageManager.getInstance().getGoodsCache();
        ShipGoods goods = new ShipGoods();
        int idIndex = cursorBasic.getColumnIndex("_id");
        int defaultIndex = cursorBasic.getColumnIndex("default_good");
        // Only active is looked up with getColumnIndexOrThrow, so a cursor without that column
        // fails here with IllegalArgumentException; the other lookups return -1 for a missing
        // column.
        int activeIndex = cursorBasic.getColumnIndexOrThrow("active");
        int titleIndex = cursorBasic.getColumnIndex("title");
        int coinCostIndex = cursorBasic.getColumnIndex("coin_cost");
        int euroCostIndex = cursorBasic.getColumnIndex("euro_cost");
        int descriptionIndex = cursorBasic.getColumnIndex("description");
        int shipLevelIndex = cursorBasic.getColumnIndex("ship_level");
        int modelIndex = cursorBasic.getColumnIndex("model");
        int pictureIdIndex = cursorBasic.getColumnIndex("picture_id");

        int maxCannonBoardIndex = cursorBasic.getColumnIndex("max_cannon_board");
        int maxCannonBowIndex = cursorBasic.getColumnIndex("max_cannon_bow");
        int maxCannonFodderIndex = cursorBasic.getColumnIndex("max_cannon_fodder");
        int maxSpeedIndex = cursorBasic.getColumnIndex("max_speed");
        int maxHealthIndex = cursorBasic.getColumnIndex("max_health");

        int shipTypeIndex = cursorBasic.getColumnIndex("ship_type");
        int boardingHitIndex = cursorBasic.getColumnIndex("boarding_hit");
        int flexibilityIndex = cursorBasic.getColumnIndex("flexibility");
        int flagIndex = cursorBasic.getColumnIndex("flag_model");

        goods.setId(cursorBasic.getInt(idIndex));
        // Flags are stored as integers and any value above zero reads as true, so 1 and 2 both
        // give true while 0 or a negative gives false.
        goods.setActive(cursorBasic.getInt(activeIndex) > (0));
        goods.setEuroCost(cursorBasic.getInt(euroCostIndex));
        goods.setCoinCost(cursorBasic.getInt(coinCostIndex));
        // The type is fixed by which reader runs, not read from goods_type, so a row of another
        // type passed here would still come back labelled SHIPS.
        goods.setGoodsType(GoodsType.SHIPS);
        goods.setTitle(cursorBasic.getString(titleIndex));
        goods.setDescription(cursorBasic.getString(descriptionIndex));
        goods.setPictureId(cursorBasic.getString(pictureIdIndex));
        goods.setPathModel(cursorBasic.getString(modelIndex));
        goods.setLevel(cursorBasic.getInt(shipLevelIndex));
        goods.setMaxCannonBoard(cursorBasic.getInt(maxCannonBoardIndex));
        goods.setMaxCannonBow(cursorBasic.getInt(maxCannonBowIndex));
        goods.setMaxCannonFodder(cursorBasic.getInt(maxCannonFodderIndex));
        goods.setMaxSpeed(cursorBasic.getInt(maxSpeedIndex));
        goods.setMaxHealth(cursorBasic.getInt(maxHealthIndex));
        // ship_type holds the FightMode ordinal that saveAll wrote, with a null type written as 0,
        // and is turned back into the enum here.
        goods.setShipType(FightMode.fromOrdinal(cursorBasic.getInt(shipTypeIndex)));
        goods.setFlexibility(cursorBasic.getInt(flexibilityIndex));
        goods.setFlag(cursorBasic.getString(flagIndex));
        goods.setBoardingHit(cursorBasic.getInt(boardingHitIndex));
        goods.setDefaultGood(cursorBasic.getInt(defaultIndex) > (0));

        SailGoods sailGoods = goodsCache.findDefaultSail(goods.getId());
        ArmorGoods armorGoods = goodsCache.findDefaultArmor(goods.getId());
        CannonGoods boardCannon = goodsCache.findDefaultBoardCannon(goods.getId());
        CannonGoods bowCannon = goodsCache.findDefaultBowCannon(goods.getId());
        CannonGoods fodderCannon = goodsCache.findDefaultFodderCannon(goods.getId());
        goods.setSailGoods(sailGoods);
        goods.setArmorGoods(armorGoods);
        goods.setCannonBoardGoods(boardCannon);
        goods.setCannonBowGoods(bowCannon);
        goods.setCannonFodderGoods(fodderCannon);

        goods.setMagicToShipList(goodsCache.getMagicToShipList(goods.getId()));

        return goods;
    }

    /**
     * Builds a CannonGoods from the current row and reads the widest set of columns of the four
     * readers, including the firing-arc and spread angles and the gold values. Several columns
     * feed two setters: charge_time and range fill both the plain and the m-prefixed fields, and
     * visible_size, not the vision_radius used by sails and armor, fills mVisibleRadius.
     */
    public CannonGoods readCannon(Cursor cursorBasic) {

        CannonGoods goods = new CannonGoods();
        int idIndex = cursorBasic.getColumnIndex("_id");
        int activeIndex = cursorBasic.getColumnIndexOrThrow("active");
        int defaultIndex = cursorBasic.getColumnIndex("default_good");
        int coinCostIndex = cursorBasic.getColumnIndex("coin_cost");
        int euroCostIndex = cursorBasic.getColumnIndex("euro_cost");
        int titleIndex = cursorBasic.getColumnIndex("title");
        int descriptionIndex = cursorBasic.getColumnIndex("description");
        int pictureIndex = cursorBasic.getColumnIndex("picture_id");
        int modelIndex = cursorBasic.getColumnIndex("model");
        int levelIndex = cursorBasic.getColumnIndex("level_player");
        int shipLevelIndex = cursorBasic.getColumnIndex("ship_level");
        int shipIdIndex = cursorBasic.getColumnIndex("ship_id");
        int visibleSizeIndex = cursorBasic.getColumnIndex("visible_size");
        int maxSpeedIndex = cursorBasic.getColumnIndex("max_speed");
        int maxHealthIndex = cursorBasic.getColumnIndex("max_health");
        int shipTypeIndex = cursorBasic.getColumnIndex("ship_type");
        int boardingHitIndex = cursorBasic.getColumnIndex("boarding_hit");

        int flexibilityIndex = cursorBasic.getColumnIndex("flexibility");
        int cannonTypeIndex = cursorBasic.getColumnIndex("cannon_type");
        int damageIndex = cursorBasic.getColumnIndex("damage");
        int countIndex = cursorBasic.getColumnIndex("count");
        int chargeTimeIndex = cursorBasic.getColumnIndex("charge_time");
        int rangeIndex = cursorBasic.getColumnIndex("range");
        int armoringIndex = cursorBasic.getColumnIndex("armoring");

        int startAngleIndex = cursorBasic.getColumnIndex("start_angle");
        int endAngleIndex = cursorBasic.getColumnIndex("end_angle");

        int armorPiercingIndex = cursorBasic.getColumnIndex("armor_piercing");
        int minSpreadAngleIndex = cursorBasic.getColumnIndex("min_spread_angel");
        int maxSpreadAngleIndex = cursorBasic.getColumnIndex("max_spread_angel");
        int minVerticalAngleIndex = cursorBasic.getColumnIndex("min_vertical_angel");
        int maxVerticalAngleIndex = cursorBasic.getColumnIndex("max_vertical_angel");
        int reductionSpeedIndex = cursorBasic.getColumnIndex("reduction_speed");
        int goldArmorPiercingIndex = cursorBasic.getColumnIndex("gold_armor_piercing");
        int goldDamageIndex = cursorBasic.getColumnIndex("gold_damage");

        goods.setId(cursorBasic.getInt(idIndex));
        goods.setActive(cursorBasic.getInt(activeIndex) > (0));
        goods.setEuroCost(cursorBasic.getInt(euroCostIndex));
        goods.setCoinCost(cursorBasic.getInt(coinCostIndex));
        goods.setGoodsType(GoodsType.CANNONS);

        goods.setTitle(cursorBasic.getString(titleIndex));
        goods.setDescription(cursorBasic.getString(descriptionIndex));
        goods.setPictureId(cursorBasic.getString(pictureIndex));

        goods.setRange(cursorBasic.getInt(rangeIndex));
        goods.setChargeTime(cursorBasic.getInt(chargeTimeIndex));
        goods.setCount(cursorBasic.getInt(countIndex));
        // cannon_type holds a CannonType ordinal written by saveAll, with null written as 0; the
        // default-cannon lookups filter on this same ordinal.
        goods.setCannonType(CannonType.valueOf(cursorBasic.getInt(cannonTypeIndex)));
        goods.setDamage(cursorBasic.getInt(damageIndex));

        goods.setShipType(FightMode.fromOrdinal(cursorBasic.getInt(shipTypeIndex)));
        goods.setShipLevel(cursorBasic.getInt(shipLevelIndex));
        goods.setPathModel(cursorBasic.getString(modelIndex));
        goods.setShipID(cursorBasic.getInt(shipIdIndex));

        goods.setStartAngle(cursorBasic.getInt(startAngleIndex));
        goods.setEndAngle(cursorBasic.getInt(endAngleIndex));

        // The m-prefixed fields take ship stat columns that saveAll writes for every goods row,
        // whatever its type.
        goods.setmHealth(cursorBasic.getInt(maxHealthIndex));
        goods.setmSpeed(cursorBasic.getInt(maxSpeedIndex));
        goods.setmArmoring(cursorBasic.getString(armoringIndex));
        goods.setmBoarding(cursorBasic.getInt(boardingHitIndex));
        goods.setmChargeTime(cursorBasic.getInt(chargeTimeIndex));
        goods.setmFlexibility(cursorBasic.getInt(flexibilityIndex));
        goods.setmRange(cursorBasic.getInt(rangeIndex));
        goods.setmVisibleRadius(cursorBasic.getInt(visibleSizeIndex));

        goods.setDefaultGood(cursorBasic.getInt(defaultIndex) > (0));

        // These six values are read as floats even though only armor_piercing is a double column
        // in the V2 schema; the rest are declared integer.
        goods.setArmorPiercing(cursorBasic.getFloat(armorPiercingIndex));
        goods.setMinSpreadAngle(cursorBasic.getFloat(minSpreadAngleIndex));
        goods.setMaxSpreadAngle(cursorBasic.getFloat(maxSpreadAngleIndex));
        goods.setMinVerticalAngle(cursorBasic.getFloat(minVerticalAngleIndex));
        goods.setMaxVerticalAngle(cursorBasic.getFloat(maxVerticalAngleIndex));
        goods.setReductionSpeed(cursorBasic.getFloat(reductionSpeedIndex));
        // A stored 0 means no separate gold value, so the normal armor piercing truncated to an
        // int is used: armor_piercing 2.7 with gold 0 gives 2, while gold 5 stays 5. This depends
        // on setArmorPiercing having already run above.
        int goldArmorPiercing = cursorBasic.getInt(goldArmorPiercingIndex);
        goods.setGoldArmorPiercing(goldArmorPiercing == 0 ? (int) goods.getArmorPiercing(): goldArmorPiercing);
        // Same fallback for damage: gold_damage 0 with damage 40 gives 40, and a nonzero gold
        // value is kept. The damage read above must come first.
        int goldDamage = cursorBasic.getInt(goldDamageIndex);
        goods.setGoldDamage(goldDamage == 0 ? goods.getDamage(): goldDamage);

        return goods;
    }

    /**
     * Builds a SailGoods from the current row. Besides its own hits, texture and model, it copies
     * the shared ship stat columns into the m-prefixed fields and reads vision_radius for
     * mVisibleRadius.
     */
    public SailGoods readSail(Cursor cursor) {
        SailGoods goods = new SailGoods();
        int idIndex = cursor.getColumnIndex("_id");
        int activeIndex = cursor.getColumnIndexOrThrow("active");
        int defaultIndex = cursor.getColumnIndex("default_good");
        int coinCostIndex = cursor.getColumnIndex("coin_cost");
        int euroCostIndex = cursor.getColumnIndex("euro_cost");
        int titleIndex = cursor.getColumnIndex("title");
        int descriptionIndex = cursor.getColumnIndex("description");
        int pictureIndex = cursor.getColumnIndex("picture_id");
        int modelIndex = cursor.getColumnIndex("model");
        int texture1Index = cursor.getColumnIndex("texture1");
        int shipLevelIndex = cursor.getColumnIndex("ship_level");
        int shipIndIndex = cursor.getColumnIndex("ship_id");
        int visionRadiusIndex = cursor.getColumnIndex("vision_radius");
        int maxSpeedIndex = cursor.getColumnIndex("max_speed");
        int maxHealthIndex = cursor.getColumnIndex("max_health");
        int shipTypeIndex = cursor.getColumnIndex("ship_type");
        int boardingHitIndex = cursor.getColumnIndex("boarding_hit");

        int flexibilityIndex = cursor.getColumnIndex("flexibility");
        int chargeTimeIndex = cursor.getColumnIndex("charge_time");

        int rangeIndex = cursor.getColumnIndex("range");
        int armoringIndex = cursor.getColumnIndex("armoring");
        int hitsIndex = cursor.getColumnIndex("hits");


        goods.setId(cursor.getInt(idIndex));
        goods.setActive(cursor.getInt(activeIndex) > (0));
        goods.setDefaultGood(cursor.getInt(defaultIndex) > (0));

        goods.setGoodsType(GoodsType.SAILS);
        goods.setCoinCost(cursor.getInt(coinCostIndex));
        goods.setEuroCost(cursor.getInt(euroCostIndex));
        goods.setTitle(cursor.getString(titleIndex));
        goods.setDescription(cursor.getString(descriptionIndex));
        goods.setPictureId(cursor.getString(pictureIndex));

        goods.setShipLevel(cursor.getInt(shipLevelIndex));
        goods.setShipID(cursor.getInt(shipIndIndex));
        goods.setShipType(FightMode.fromOrdinal(cursor.getInt(shipTypeIndex)));
        goods.setHits(cursor.getInt(hitsIndex));

        // Only texture1 is read; saveAll also writes texture2 and texture3, but this reader leaves
        // them out.
        goods.setTexture(cursor.getString(texture1Index));
        goods.setPathModel(cursor.getString(modelIndex));

        goods.setmSpeed(cursor.getInt(maxSpeedIndex));
        goods.setmHealth(cursor.getInt(maxHealthIndex));
        goods.setmArmoring(cursor.getString(armoringIndex));
        goods.setmBoarding(cursor.getInt(boardingHitIndex));
        goods.setmChargeTime(cursor.getInt(chargeTimeIndex));
        goods.setmFlexibility(cursor.getInt(flexibilityIndex));
        goods.setmRange(cursor.getInt(rangeIndex));
        goods.setmVisibleRadius(cursor.getInt(visionRadiusIndex));

        return goods;
    }

    /**
     * Builds an ArmorGoods from the current row, like readSail but without a texture. armoring
     * fills both the armoring and mArmoring fields, and ship_id is read with getLong where the
     * other readers use getInt.
     */
    public ArmorGoods readArmor(Cursor cursor) {
        ArmorGoods goods = new ArmorGoods();
        int idIndex = cursor.getColumnIndex("_id");
        int activeIndex = cursor.getColumnIndexOrThrow("active");
        int defaultIndex = cursor.getColumnIndex("default_good");
        int coinCostIndex = cursor.getColumnIndex("coin_cost");
        int euroCostIndex = cursor.getColumnIndex("euro_cost");
        int titleIndex = cursor.getColumnIndex("title");
        int descriptionIndex = cursor.getColumnIndex("description");
        int pictureIndex = cursor.getColumnIndex("picture_id");
        int modelIndex = cursor.getColumnIndex("model");
        int shipIndIndex = cursor.getColumnIndex("ship_id");
        int shipLevelIndex = cursor.getColumnIndex("ship_level");
        int shipTypeIndex = cursor.getColumnIndex("ship_type");
        int visionRadIndex = cursor.getColumnIndex("vision_radius");
        int maxSpeedIndex = cursor.getColumnIndex("max_speed");
        int maxHealthIndex = cursor.getColumnIndex("max_health");
        int boardingIndex = cursor.getColumnIndex("boarding_hit");
        int flexibilintyIndex = cursor.getColumnIndex("flexibility");
        int chargeTimeIndex = cursor.getColumnIndex("charge_time");
        int armoringIndex = cursor.getColumnIndex("armoring");
        int rangeIndex = cursor.getColumnIndex("range");
        int hitsIndex = cursor.getColumnIndex("hits");

        goods.setId(cursor.getInt(idIndex));
        goods.setActive(cursor.getInt(activeIndex) > (0));
        goods.setEuroCost(cursor.getInt(euroCostIndex));
        goods.setCoinCost(cursor.getInt(coinCostIndex));
        goods.setGoodsType(GoodsType.ARMORS);
        goods.setTitle(cursor.getString(titleIndex));
        goods.setDescription(cursor.getString(descriptionIndex));
        goods.setPictureId(cursor.getString(pictureIndex));
        goods.setHits(cursor.getInt(hitsIndex));
        goods.setShipType(FightMode.fromOrdinal(cursor.getInt(shipTypeIndex)));
        goods.setShipLevel(cursor.getInt(shipLevelIndex));
        goods.setPathModel(cursor.getString(modelIndex));
        goods.setArmoring(cursor.getString(armoringIndex));
        goods.setShipID(cursor.getLong(shipIndIndex));
        goods.setmHealth(cursor.getInt(maxHealthIndex));
        goods.setmSpeed(cursor.getInt(maxSpeedIndex));
        goods.setmArmoring(cursor.getString(armoringIndex));
        goods.setmBoarding(cursor.getInt(boardingIndex));
        goods.setmChargeTime(cursor.getInt(chargeTimeIndex));
        goods.setmFlexibility(cursor.getInt(flexibilintyIndex));
        goods.setmRange(cursor.getInt(rangeIndex));
        goods.setmVisibleRadius(cursor.getInt(visionRadIndex));
        goods.setDefaultGood(cursor.getInt(defaultIndex) > (0));
        return goods;
    }


    /**
     * Loads every active cannon: goods_type must equal the CANNONS ordinal and active must be
     * exactly 1, so rows saved with active 0 are skipped. An exception while reading rows is
     * printed, and the rows read before it are still returned; an empty result gives an empty
     * list.
     */
    public List loadAllCannons() {
        DatabaseHelper dbHelper = PiratesFightApp.getInstance().getNetworkClient();
        // A writable handle is opened even though the method only reads; it is closed together
        // with the helper in the finally block.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List collection = new ArrayList();

        // The ordinal is inlined into the SQL, so reordering GoodsType would stop matching rows
        // already stored under the old ordinals.
        String query = "SELECT * FROM "+sqlTable+"  WHERE goods_type="+ GoodsType.CANNONS.ordinal()+" AND active=1";
        Cursor cursor = db.rawQuery(query, null);
        try {
            // A new cursor sits before the first row, so each pass of moveToNext reads the next
            // row in order until none remain.
            while (cursor.moveToNext()) {
                CannonGoods goods = readCannon(cursor);
                collection.add(goods);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cursor, database and helper are closed together here, after every goods object has
            // been fully built from its row.
            if (cursor != null) {
                cursor.close();
                db.close();
                dbHelper.close();
            }
        }
        return collection;
    }

    /**
     * Loads every active armor row through readArmor, with the same filtering, error handling and
     * closing as loadAllCannons.
     */
    public List loadAllArmors() {
        DatabaseHelper dbHelper = PiratesFightApp.getInstance().getNetworkClient();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List collection = new ArrayList();

        String query = "SELECT * FROM "+sqlTable+"  WHERE goods_type="+ GoodsType.ARMORS.ordinal()+" AND active=1";
        Cursor cursor = db.rawQuery(query, null);
        try {
            while (cursor.moveToNext()) {
                ArmorGoods goods = readArmor(cursor);
                collection.add(goods);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                db.close();
                dbHelper.close();
            }
        }
        return collection;
    }

    /**
     * Loads every active sail row through readSail, with the same filtering, error handling and
     * closing as loadAllCannons.
     */
    public List loadAllSails() {
        DatabaseHelper dbHelper = PiratesFightApp.getInstance().getNetworkClient();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List collection = new ArrayList();

        String query = "SELECT * FROM "+sqlTable+"  WHERE goods_type="+ GoodsType.SAILS.ordinal()+" AND active=1";
        Cursor cursor = db.rawQuery(query, null);
        try {
            while (cursor.moveToNext()) {
                SailGoods goods = readSail(cursor);
                collection.add(goods);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                db.close();
                dbHelper.close();
            }
        }
        return collection;
    }

    /**
     * Loads every active ship through readShip, so each row read here also triggers MarketCache
     * lookups for that ship's default equipment and magic list.
     */
    public List loadAllShips() {
        DatabaseHelper dbHelper = PiratesFightApp.getInstance().getNetworkClient();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List collection = new ArrayList();

        String query = "SELECT * FROM "+sqlTable+"  WHERE goods_type="+ GoodsType.SHIPS.ordinal()+" AND active=1";
        Cursor cursor = db.rawQuery(query, null);
        try {
            while (cursor.moveToNext()) {
                ShipGoods goods = readShip(cursor);
                collection.add(goods);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                db.close();
                dbHelper.close();
            }
        }
        return collection;
    }

    /**
     * Writes every element of catalogs as one row inside a single transaction, replacing any
     * existing row with the same _id. Elements must be UniversalGoods; because the cast is
     * unchecked, any other element type fails with ClassCastException in the loop. Unlike the
     * loaders, this method catches no exceptions, so they reach the caller after cleanup.
     */
    public void saveAll(List catalogs) {
        DatabaseHelper dbHelper = PiratesFightApp.getInstance().getNetworkClient();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // InsertHelper targets tableName, not sqlTable; its replace performs an insert-or-replace,
        // so a duplicate _id overwrites the old row instead of failing.
        DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(db, tableName);
        try {
            // Syncing and locking are relaxed for the bulk write and restored in the finally
            // block, so they return to NORMAL and enabled even when a row fails.
            db.execSQL("PRAGMA synchronous=OFF");
            db.setLockingEnabled(false);
            // If setTransactionSuccessful is never reached, endTransaction rolls back, so a
            // failure part-way leaves the table as it was before the call.
            db.beginTransaction();

            // One ContentValues is reused for every row and cleared after each replace, so no
            // value can carry over from the previous row.
            ContentValues cv = new ContentValues();
            for (UniversalGoods catalog : (List<UniversalGoods>) catalogs) {
                cv.put("_id", catalog.getId());
                cv.put("active", catalog.isActive() ? 1 : 0);
                // goods_type is written as the same ordinal the loaders and lookups filter on.
                cv.put("goods_type", catalog.getGoodsType().ordinal());
                cv.put("default_good", catalog.isDefaultGood() ? 1 : 0);
                cv.put("coin_cost", catalog.getCoinCost());
                cv.put("euro_cost", catalog.getEuroCost());
                cv.put("title", catalog.getTitle());
                cv.put("description", catalog.getDescription());
                cv.put("picture_id", catalog.getPictureId());
                cv.put("model", catalog.getModel());
                cv.put("texture1", catalog.getTexture1());
                cv.put("texture2", catalog.getTexture2());
                cv.put("texture3", catalog.getTexture3());
                cv.put("ship_level", catalog.getShipLevel());
                cv.put("ship_id", catalog.getShipID());
                cv.put("vision_radius", catalog.getVisionRadius());
                cv.put("visible_size", catalog.getVisibleSize());
                cv.put("hidden_size", catalog.getHiddenSize());
                cv.put("max_cannon_board", catalog.getMaxCannonBoard());
                cv.put("max_cannon_bow", catalog.getMaxCannonBow());
                cv.put("max_cannon_fodder", catalog.getMaxCannonFodder());
                cv.put("max_speed", catalog.getMaxSpeed());
                cv.put("max_health", catalog.getMaxHealth());
                // A null ship type is stored as 0, the same value as the first FightMode constant,
                // so the two cannot be told apart after a reload.
                cv.put("ship_type", catalog.getShipType() == null ? 0 : catalog.getShipType().ordinal());
                cv.put("boarding_hit", catalog.getBoardingHit());
                cv.put("flexibility", catalog.getFlexibility());
                cv.put("repair_cost", catalog.getRepairCost());
                cv.put("size", catalog.getSize());
                // Likewise, a null cannon type and the first CannonType constant both become 0.
                cv.put("cannon_type", catalog.getCannonType() == null ? 0 : catalog.getCannonType().ordinal());
                cv.put("damage", catalog.getDamage());
                cv.put("count", catalog.getCount());
                cv.put("charge_time", catalog.getChargeTime());
                cv.put("range", catalog.getRange());
                cv.put("armoring", catalog.getArmoring());
                cv.put("hits", catalog.getHits());
                cv.put("flag_model", catalog.getFlagModel());
                cv.put("time_out", catalog.getTimeOut());
                cv.put("balance_value", catalog.getBalanceValue());
                cv.put("start_angle", catalog.getStartAngle());
                cv.put("end_angle", catalog.getEndAngle());
                cv.put("noticeability", catalog.getNoticeability());
                cv.put("modified_time", catalog.getModifiedTime());
                cv.put("armor_piercing", catalog.getArmorPiercing());
                cv.put("min_spread_angel", catalog.getMinSpreadAngle());
                cv.put("max_spread_angel", catalog.getMaxSpreadAngle());
                cv.put("min_vertical_angel", catalog.getMinVerticalAngle());
                cv.put("max_vertical_angel", catalog.getMaxVerticalAngle());
                cv.put("reduction_speed", catalog.getReductionSpeed());
                cv.put("gold_damage", catalog.getGoldDamage());
                cv.put("gold_armor_piercing", catalog.getGoldArmorPiercing());

                ih.replace(cv);
                cv.clear();
            }

            // Reached only after every row was replaced; any exception in the loop skips it and
            // causes the rollback.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.setLockingEnabled(true);
            db.execSQL("PRAGMA synchronous=NORMAL");
            ih.close();
            db.close();
            dbHelper.close();
        }
    }

    /**
     * Removes every row of sqlTable by passing no where clause. A failure is printed and
     * swallowed, so the caller cannot tell whether the delete happened.
     */
    public void deleteAll() {
        DatabaseHelper dbHelper = PiratesFightApp.getInstance().getNetworkClient();
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            db.delete(sqlTable, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
    }

    /**
     * Returns the greatest modified_time, or null when the table has no rows. The column is text,
     * so ordering is by string comparison: "9" sorts after "10", and the result is the latest time
     * only when all stored values share a format that sorts as text.
     */
    public String getLastModifiedTime() {
        DatabaseHelper dbHelper = PiratesFightApp.getInstance().getNetworkClient();
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String lastModifiedTime = null;
        String query = "SELECT modified_time" +
                " FROM " + sqlTable +
                " ORDER BY modified_time DESC LIMIT 1";
        Cursor cursor = db.rawQuery(query, null);
        try {
            if (cursor.moveToNext()) {
                // Index 0 is modified_time, the only column selected.
                lastModifiedTime = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                db.close();
            }
            dbHelper.close();
        }
        return lastModifiedTime;


    }

/* DEFAULT  */

    public SailGoods findDefaultSail(long shipId) {
        // Finds a ship's default sail, meaning a SAILS row with default_good=1 and the given
        // ship_id; unlike the loaders, it does not check active. Because of LIMIT 1 the loop runs
        // at most once, so when several defaults exist the one SQLite yields first is returned,
        // and null is returned when there is none.
        DatabaseHelper dbHelper = PiratesFightApp.getInstance().getNetworkClient();
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        SailGoods goods = null;
        // shipId is a long, so the concatenation produces a plain number literal in the SQL.
        String query = "SELECT * FROM "+sqlTable+" WHERE goods_type="+ GoodsType.SAILS.ordinal()+" AND default_good=1 AND ship_id="+shipId+" LIMIT 1";
        Cursor cursor = db.rawQuery(query, null);
        try {
            while (cursor.moveToNext()) {
                goods = readSail(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                db.close();
                dbHelper.close();
            }
        }
        return goods;
    }

    public ArmorGoods findDefaultArmor(long shipId) {
        // Same lookup for a ship's default armor, read through readArmor, with null returned when
        // nothing matches.
        DatabaseHelper dbHelper = PiratesFightApp.getInstance().getNetworkClient();
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ArmorGoods goods = null;
        String query = "SELECT * FROM "+sqlTable+" WHERE goods_type="+ GoodsType.ARMORS.ordinal()+" AND default_good=1 AND ship_id="+shipId+" LIMIT 1";
        Cursor cursor = db.rawQuery(query, null);
        try {
            while (cursor.moveToNext()) {
                goods = readArmor(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                db.close();
                dbHelper.close();
            }
        }
        return goods;
    }

    public CannonGoods findDefaultBoardCannon(long shipId) {
        // Default board cannon: cannon rows are also narrowed by cannon_type equal to the BOARD
        // ordinal, the value saveAll wrote from getCannonType. Returns null when the ship has
        // none.
        DatabaseHelper dbHelper = PiratesFightApp.getInstance().getNetworkClient();
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        CannonGoods goods = null;
        String query = "SELECT * FROM "+sqlTable+" WHERE " +
                "goods_type="+ GoodsType.CANNONS.ordinal()+" AND " +
                "cannon_type="+CannonType.BOARD.ordinal()+" AND " +
                "default_good=1 AND " +
                "ship_id="+shipId+" LIMIT 1";
        Cursor cursor = db.rawQuery(query, null);
        try {
            while (cursor.moveToNext()) {
                goods = readCannon(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                db.close();
                dbHelper.close();
            }
        }
        return goods;
    }

    public CannonGoods findDefaultBowCannon(long shipId) {
        // Same query as for the board cannon, but matching the BOW ordinal.
        DatabaseHelper dbHelper = PiratesFightApp.getInstance().getNetworkClient();
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        CannonGoods goods = null;
        String query = "SELECT * FROM "+sqlTable+" WHERE " +
                "goods_type="+ GoodsType.CANNONS.ordinal()+" AND " +
                "cannon_type="+CannonType.BOW.ordinal()+" AND " +
                "default_good=1 AND " +
                "ship_id="+shipId+" LIMIT 1";
        Cursor cursor = db.rawQuery(query, null);
        try {
            while (cursor.moveToNext()) {
                goods = readCannon(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                db.close();
                dbHelper.close();
            }
        }
        return goods;
    }

    public CannonGoods findDefaultFodderCannon(long shipId) {
        // Same query again for the FODDER ordinal; the doubled spaces in the concatenated SQL do
        // not change its meaning.
        DatabaseHelper dbHelper = PiratesFightApp.getInstance().getNetworkClient();
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        CannonGoods goods = null;
        String query = "SELECT * FROM "+sqlTable+" WHERE " +
                "goods_type="+ GoodsType.CANNONS.ordinal()+"" +
                " AND cannon_type="+CannonType.FODDER.ordinal()+" " +
                " AND default_good=1 AND ship_id="+shipId+" LIMIT 1";
        Cursor cursor = db.rawQuery(query, null);
        try {
            while (cursor.moveToNext()) {
                goods = readCannon(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                db.close();
                dbHelper.close();
            }
        }
        return goods;
    }
}
