/*
 * Stores cannon ball market goods in a local SQLite table and turns rows back into CannonBallGoods
 * objects. insertOrReplaceAll writes a whole list in one transaction keyed by _id, queryActive
 * reads the rows flagged active through fromCursor, getLastModifiedTime gives the largest
 * modified_time stored, and clearAll empties the table. Each method gets the database from the
 * helper held by the application and closes both database and helper before returning. The reads
 * name the table through tableName, which DatabaseHelper sets, while the insert helper uses
 * TABLE_NAME directly.
 */
package com.talbevan.piratesfight.client.db.goods;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonBallGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class CannonBallGoodsTable {
    public static String TABLE_NAME = "cannon_ball_goods";
    /**
     * Set from TABLE_NAME by DatabaseHelper.initTables; the queries in this class build their SQL
     * from it.
     */
    public static String tableName = "";
    /**
     * Column list DatabaseHelper uses to build createSql for onCreate; _id is the primary key, so
     * a replace with an existing _id overwrites that row.
     */
    public static String createColumns = " ( _id integer primary key" +
            ",active integer, euro_cost integer" +
            ",coin_cost integer,title text" +
            ",description text,picture_id text" +
            ",damage_coef double" +
            ",count integer" +
            ",sub_type integer" +
            ",armor_piercing double" +
            ",modified_time text);";
    public static String createSql = "";
    /**
     * Variant DatabaseHelper.onOpen uses when adding the table to an existing database; it differs
     * only in declaring armor_piercing as float.
     */
    public static String createColumnsFloat = " ( _id integer primary key" +
            ",active integer, euro_cost integer" +
            ",coin_cost integer,title text" +
            ",description text,picture_id text" +
            ",damage_coef double" +
            ",count integer" +
            ",sub_type integer" +
            ",armor_piercing float" +
            ",modified_time text);";

    public CannonBallGoods fromCursor(Cursor cursor) {
        CannonBallGoods result = new CannonBallGoods();
        // Indexes are looked up by name, so the column order of SELECT * does not matter. Only
        // active uses getColumnIndexOrThrow, which throws IllegalArgumentException when that
        // column is absent.
        int _id = cursor.getColumnIndex("_id");
        int active = cursor.getColumnIndexOrThrow("active");
        int euroCost = cursor.getColumnIndex("euro_cost");
        int coinCost = cursor.getColumnIndex("coin_cost");
        int title = cursor.getColumnIndex("title");
        int description = cursor.getColumnIndex("description");
        int picture_id = cursor.getColumnIndex("picture_id");
        int damageCoef = cursor.getColumnIndex("damage_coef");
        int count = cursor.getColumnIndex("count");
        int subType = cursor.getColumnIndex("sub_type");
        int armorPiercing = cursor.getColumnIndex("armor_piercing");
        result.setId(cursor.getInt(_id));
        // insertOrReplaceAll stores 1 or 0; any positive value reads back as true.
        result.setActive(cursor.getInt(active) > 0);
        // The goods type is not stored, since every row of this table is a cannon ball, so it is
        // set here; modified_time is not copied into the object either.
        result.setGoodsType(GoodsType.CANNON_BALLS);
        result.setEuroCost(cursor.getInt(euroCost));
        result.setCoinCost(cursor.getInt(coinCost));
        result.setTitle(cursor.getString(title));
        result.setDescription(cursor.getString(description));
        result.setPictureId(cursor.getString(picture_id));
        result.setDamageCoef(cursor.getFloat(damageCoef));
        result.setCount(cursor.getInt(count));
        result.setSubType(cursor.getInt(subType));
        result.setArmorPiercing(cursor.getFloat(armorPiercing));
        return result;
    }

    public void insertOrReplaceAll(List cannonBallGoodsList) {
        DatabaseHelper dbHelper = PiratesFightApp.getInstance().getNetworkClient();
        SQLiteDatabase db = dbHelper.getWritableDatabase();


        // Built on TABLE_NAME, so the insert path does not depend on initTables having set
        // tableName.
        DatabaseUtils.InsertHelper insertHelper = new DatabaseUtils.InsertHelper(db, TABLE_NAME);

        try {
            // Stops waiting for disk syncs to speed up the bulk write; the finally block sets this
            // back to NORMAL and turns locking back on, whether or not the loop fails.
            db.execSQL("PRAGMA synchronous=OFF");
            db.setLockingEnabled(false);
            db.beginTransaction();

            // One ContentValues is reused and cleared after each row, so no key from one item
            // carries over to the next.
            ContentValues values = new ContentValues();
            for (Object cannonBall : cannonBallGoodsList) {
                // The list is raw: an element of another type throws ClassCastException here,
                // which is caught below before the transaction is marked successful, so every row
                // of this call is rolled back.
                CannonBallGoods cab = (CannonBallGoods) cannonBall;
                values.put("_id", cab.getId());
                values.put("active", cab.isActive() ? 1 : 0);
                values.put("euro_cost", cab.getEuroCost());
                values.put("coin_cost", cab.getCoinCost());
                values.put("title", cab.getTitle());
                values.put("description", cab.getDescription());
                values.put("picture_id", cab.getPictureId());
                values.put("damage_coef", cab.getDamageCoef());
                values.put("count", cab.getCount());
                values.put("sub_type", cab.getSubType());
                values.put("armor_piercing", cab.getArmorPiercing());
                values.put("modified_time", cab.getModifiedTime());
                // replace issues INSERT OR REPLACE, so an item whose _id already exists replaces
                // the old row instead of failing.
                insertHelper.replace(values);
                values.clear();
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Commits if setTransactionSuccessful was reached and rolls back otherwise.
            db.endTransaction();
            db.setLockingEnabled(true);
            db.execSQL("PRAGMA synchronous=NORMAL");
            insertHelper.close();
            db.close();
            dbHelper.close();
        }
    }

    public List queryActive() {
        DatabaseHelper dbHelper = PiratesFightApp.getInstance().getNetworkClient();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List result = new ArrayList();
        // Matches the 1 that insertOrReplaceAll writes for active items. An empty table gives an
        // empty list; an exception while reading is printed and the items gathered so far are
        // returned.
        Cursor cur = db.rawQuery("SELECT * FROM " + tableName + " WHERE active=1", null);
        try {
            while (cur.moveToNext()) {
                result.add(fromCursor(cur));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cur.close();
            db.close();
            dbHelper.close();
        }
        return result;
    }

    public String getLastModifiedTime() {
        String modTime = null;
        DatabaseHelper dbHelper = PiratesFightApp.getInstance().getNetworkClient();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // modified_time is text, so the sort compares strings, and this picks the newest time only
        // if the strings sort in time order; with plain numbers "9" would rank above "10". Returns
        // null when the table is empty or the read fails.
        Cursor cur = db.rawQuery("SELECT modified_time FROM " + tableName + " ORDER BY modified_time DESC LIMIT 1", null);
        try {
            if (cur.moveToNext()) {
                modTime = cur.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cur.close();
            db.close();
            dbHelper.close();
        }
        return modTime;
    }

    public void clearAll() {
        DatabaseHelper dbHelper = PiratesFightApp.getInstance().getNetworkClient();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // A null where clause deletes every row but keeps the table.
            db.delete(tableName, null, null);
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
}
