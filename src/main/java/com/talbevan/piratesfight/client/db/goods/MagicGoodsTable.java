/*
 * Caches magic market goods in a local SQLite table and rebuilds MagicGoods objects from its rows.
 * insertOrReplaceAll saves a list in one transaction, replacing rows that share an _id, and
 * queryActive returns every row with active=1 converted by fromCursor. getLastModifiedTime returns
 * the greatest stored modified_time, and clearAll deletes all rows. Every method gets its database
 * from the application's helper and closes it again before returning. Queries use tableName, which
 * DatabaseHelper fills in, while inserts go through TABLE_NAME.
 */
package com.talbevan.piratesfight.client.db.goods;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.bean.tabs.market.AbilityType;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;
import com.talbevan.piratesfight.client.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class MagicGoodsTable {
    public static String TABLE_NAME = "magic_goods";
    /**
     * DatabaseHelper.initTables sets this from TABLE_NAME; queryActive, getLastModifiedTime and
     * clearAll all build on it.
     */
    public static String tableName = "";
    /**
     * Columns for the onCreate statement; the _id primary key is what makes insertOrReplaceAll
     * overwrite instead of duplicating.
     */
    public static String createColumns = " ( _id integer primary key " +
            ",active integer, euro_cost integer" +
            ",coin_cost integer,title text" +
            ",description text,picture_id text" +
            ",ab_type integer,model text" +
            ",period integer,hit integer" +
            ",speed_coef double,radius integer" +
            ",count integer" +
            ",sub_type integer" +
            ",modified_time text);";
    public static String createSql = "";
    /**
     * Same columns as createColumns; DatabaseHelper.onOpen uses this one with "if not exists" to
     * add the table when it is missing.
     */
    public static String createColumnsFloat = " ( _id integer primary key " +
            ",active integer, euro_cost integer" +
            ",coin_cost integer,title text" +
            ",description text,picture_id text" +
            ",ab_type integer,model text" +
            ",period integer,hit integer" +
            ",speed_coef double,radius integer" +
            ",count integer" +
            ",sub_type integer" +
            ",modified_time text);";

    public MagicGoods fromCursor(Cursor cursor) {
        MagicGoods result = new MagicGoods();
        // Positions are resolved by column name. active alone is looked up with
        // getColumnIndexOrThrow, so a result without that column fails with
        // IllegalArgumentException.
        int _id = cursor.getColumnIndex("_id");
        int active = cursor.getColumnIndexOrThrow("active");
        int euroCost = cursor.getColumnIndex("euro_cost");
        int coinCost = cursor.getColumnIndex("coin_cost");
        int title = cursor.getColumnIndex("title");
        int description = cursor.getColumnIndex("description");
        int picture_id = cursor.getColumnIndex("picture_id");
        int ab_type = cursor.getColumnIndex("ab_type");
        int model = cursor.getColumnIndex("model");
        int period = cursor.getColumnIndex("period");
        int hit = cursor.getColumnIndex("hit");
        int speed_coef = cursor.getColumnIndex("speed_coef");
        int radius = cursor.getColumnIndex("radius");
        int count = cursor.getColumnIndex("count");
        int sub_type = cursor.getColumnIndex("sub_type");
        result.setId(cursor.getInt(_id));
        // Written as 1 or 0 on insert; any value above zero means active.
        result.setActive(cursor.getInt(active) > 0);
        // The table holds only magic goods, so the type is fixed here rather than read from a
        // column.
        result.setGoodsType(GoodsType.MAGIC);
        result.setEuroCost(cursor.getInt(euroCost));
        result.setCoinCost(cursor.getInt(coinCost));
        result.setTitle(cursor.getString(title));
        result.setDescription(cursor.getString(description));
        result.setPictureId(cursor.getString(picture_id));
        // Insert stores the enum ordinal, so rows hold positions in AbilityType's declaration
        // order and AbilityType.valueOf(int) maps that number back; reordering the constants would
        // change what existing rows mean.
        result.setAbilityType(AbilityType.valueOf(cursor.getInt(ab_type)));
        result.setCount(cursor.getInt(count));
        result.setHit(cursor.getInt(hit));
        result.setModel(cursor.getString(model));
        result.setPeriod(cursor.getInt(period));
        result.setRadius(cursor.getInt(radius));
        // speed_coef is declared double but read with getFloat, so it comes back at float
        // precision.
        result.setSpeedCoef(cursor.getFloat(speed_coef));
        result.setSubType(cursor.getInt(sub_type));
        return result;
    }

    public void insertOrReplaceAll(List magicGoodsList) {
        DatabaseHelper dbHelper = PiratesFightApp.getInstance().getNetworkClient();
        SQLiteDatabase db = dbHelper.getWritableDatabase();


        // Uses the fixed TABLE_NAME rather than the field set by DatabaseHelper.
        DatabaseUtils.InsertHelper insertHelper = new DatabaseUtils.InsertHelper(db, TABLE_NAME);

        try {
            // Disk syncing is switched off and locking disabled for the batch; the finally block
            // restores both even when the loop throws.
            db.execSQL("PRAGMA synchronous=OFF");
            db.setLockingEnabled(false);
            db.beginTransaction();

            // Reused for every item and emptied after each replace, so each row is built only from
            // its own item.
            ContentValues values = new ContentValues();
            for (Object magic : magicGoodsList) {
                // An element that is not MagicGoods throws ClassCastException; like any exception
                // in the loop it is caught below, setTransactionSuccessful is skipped, and none of
                // this batch is kept.
                MagicGoods magicGoods = (MagicGoods) magic;
                values.put("_id", magicGoods.getId());
                values.put("active", magicGoods.isActive() ? 1 : 0);
                values.put("euro_cost", magicGoods.getEuroCost());
                values.put("coin_cost", magicGoods.getCoinCost());
                values.put("title", magicGoods.getTitle());
                values.put("description", magicGoods.getDescription());
                values.put("picture_id", magicGoods.getPictureId());
                // A null ability type throws here and, like any other exception in the loop, rolls
                // back the whole batch.
                values.put("ab_type", magicGoods.getAbilityType().ordinal());
                values.put("model", magicGoods.getModel());
                values.put("period", magicGoods.getPeriod());
                values.put("hit", magicGoods.getHit());
                values.put("speed_coef", magicGoods.getSpeedCoef());
                values.put("radius", magicGoods.getRadius());
                values.put("count", magicGoods.getCount());
                values.put("sub_type", magicGoods.getSubType());
                values.put("modified_time", magicGoods.getModifiedTime());
                // INSERT OR REPLACE: an item with an _id already in the table replaces that row.
                insertHelper.replace(values);
                values.clear();
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Commits only when setTransactionSuccessful ran; otherwise every row written in this
            // call is undone.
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
        // Returns rows marked 1 by insertOrReplaceAll, an empty list for an empty table, and
        // whatever was read before an exception if one occurs.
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
        // Text comparison decides the order, so the result is the newest only when the strings
        // sort chronologically; null when no row exists or the read fails.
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
            // Passing a null where clause removes every row while leaving the table in place.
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
