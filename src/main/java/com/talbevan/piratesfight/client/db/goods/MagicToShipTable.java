/*
 * Links ships to the magic items they can carry, one row per ship id, magic id, limit and folder.
 * saveForShip appends a list of links for one ship in a single transaction, queryByShipId reads a
 * ship's links back through fromCursor, and clearAll empties the table. Each method gets the
 * database from the application's helper and closes it before returning; queries name the table
 * through tableName, which DatabaseHelper sets, and inserts use TABLE_NAME.
 */
package com.talbevan.piratesfight.client.db.goods;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicToShip;
import com.talbevan.piratesfight.client.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class MagicToShipTable {
    public static String TABLE_NAME = "magic_to_ship";
    public static String tableName = "";
    /**
     * _id autoincrements and no other column is unique, so saving the same links twice stores them
     * twice; clearAll is the only method here that removes rows.
     */
    public static String createColumns = " ( _id integer primary key autoincrement" +
            ", ship_id integer, magic_id integer" +
            ",magic_limit text,folder text);";
    public static String createSql = "";
    /**
     * Same text as createColumns; DatabaseHelper.onOpen uses it to add the table to an existing
     * database when it is missing.
     */
    public static String createColumnsAlt = " ( _id integer primary key autoincrement" +
            ", ship_id integer, magic_id integer" +
            ",magic_limit text,folder text);";

    public MagicToShip fromCursor(Cursor cursor) {
        MagicToShip result = new MagicToShip();
        // _id is not copied; the object carries only the link fields.
        cursor.getColumnIndex("_id");
        int ship_id = cursor.getColumnIndex("ship_id");
        int magic_id = cursor.getColumnIndex("magic_id");
        int magic_limit = cursor.getColumnIndex("magic_limit");
        int folder = cursor.getColumnIndex("folder");
        result.setShipId(cursor.getLong(ship_id));
        result.setMagicId(cursor.getLong(magic_id));
        result.setLimit(cursor.getInt(magic_limit));
        result.setFolder(cursor.getString(folder));
        return result;
    }

    public List queryByShipId(long shipId) {
        DatabaseHelper dbHelper = PiratesFightApp.getInstance().getNetworkClient();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List result = new ArrayList();
        // shipId is a long, so the concatenation puts a plain number into the SQL.
        Cursor cur = db.rawQuery("SELECT * FROM " + tableName + "  WHERE ship_id=" + shipId, null);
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

    public void saveForShip(long shipId, List magicToShipList) {
        DatabaseHelper dbHelper = PiratesFightApp.getInstance().getNetworkClient();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        DatabaseUtils.InsertHelper insertHelper = new DatabaseUtils.InsertHelper(db, TABLE_NAME);
        // Column positions are resolved once, before the loop, and reused for every row.
        final int shipIdIdx = insertHelper.getColumnIndex("ship_id");
        final int magicIdIdx = insertHelper.getColumnIndex("magic_id");
        final int magicLimitIdx = insertHelper.getColumnIndex("magic_limit");
        final int folderIdx = insertHelper.getColumnIndex("folder");
        try {
            db.execSQL("PRAGMA synchronous=OFF");
            db.setLockingEnabled(false);
            db.beginTransaction();

            for (Object objectToShip : magicToShipList) {
                MagicToShip mts = (MagicToShip) objectToShip;
                // prepareForInsert starts a fresh row; the binds fill its columns and execute
                // inserts it, leaving _id to autoincrement.
                insertHelper.prepareForInsert();
                // The shipId argument goes into every row; any ship id held in the items is not
                // used.
                insertHelper.bind(shipIdIdx, shipId);
                insertHelper.bind(magicIdIdx, mts.getMagicId());
                insertHelper.bind(magicLimitIdx, mts.getLimit());
                insertHelper.bind(folderIdx, mts.getFolder());
                insertHelper.execute();
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.setLockingEnabled(true);
            db.execSQL("PRAGMA synchronous=NORMAL");
            insertHelper.close();
            db.close();
            dbHelper.close();
        }
    }

    public void clearAll() {
        DatabaseHelper dbHelper = PiratesFightApp.getInstance().getNetworkClient();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // With no where clause every row for every ship is deleted.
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
