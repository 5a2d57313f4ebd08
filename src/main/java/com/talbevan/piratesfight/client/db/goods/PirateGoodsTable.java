/*
 * Caches PirateGoods in a local SQLite table, each carrying a crew role and four ship and cannon
 * coefficients. replaceAll upserts by _id in a single transaction into tableName. loadActive and
 * loadLastModifiedTime read from queryTableName, and deleteAll clears queryTableName, so both
 * names must match for reads to see writes. Every method opens the database through the app helper
 * and closes it before returning.
 */
package com.talbevan.piratesfight.client.db.goods;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.PirateGoods;
import com.talbevan.piratesfight.client.database.DatabaseHelper;
import com.talbevan.piratesfight.client.currency.CrewRole;

import java.util.ArrayList;
import java.util.List;

public class PirateGoodsTable {
	public static String tableName = "pirate_goods";
	/* Table name used in queries */
	public static String queryTableName = "";

	/**
	 * Column list only; the four coefficient columns are declared integer although floats are
	 * written to them. Under SQLite integer affinity, 1.5 stays a real, while 2.0 is stored as the
	 * integer 2 and still reads back as 2.0 through getFloat.
	 */
	public static String createTableSql = " ( _id integer primary key ,active integer, euro_cost integer,coin_cost integer,title text,description text,picture_id text,pirate_type integer,cannon_accuracy_coef integer,cannon_charge_time_coef integer,ship_repair_coef integer,ship_speed_coef integer,modified_time text);";
	
	public static String legacyTableName = "";
	public static String createTableSqlCopy = " ( _id integer primary key ,active integer, euro_cost integer,coin_cost integer,title text,description text,picture_id text,pirate_type integer,cannon_accuracy_coef integer,cannon_charge_time_coef integer,ship_repair_coef integer,ship_speed_coef integer,modified_time text);";
	
	public PirateGoodsTable() {
	}

	/**
	 * Builds a PirateGoods from the row the cursor already sits on. Only active must exist as a
	 * column, since it alone uses getColumnIndexOrThrow.
	 */
	public PirateGoods readFromCursor(Cursor cursor) {
		PirateGoods entity = new PirateGoods();

		int column_id = cursor.getColumnIndex("_id");
		int columnActive = cursor.getColumnIndexOrThrow("active");
		int columnLevelPlayer = cursor.getColumnIndex("level_player");
		int columnEuroCost = cursor.getColumnIndex("euro_cost");
		int columnCoinCost = cursor.getColumnIndex("coin_cost");
		int columnTitle = cursor.getColumnIndex("title");
		int columnDescription = cursor.getColumnIndex("description");
		int columnPictureId = cursor.getColumnIndex("picture_id");
		int columnPirateType = cursor.getColumnIndex("pirate_type");
		int columnCannonAccuracy = cursor.getColumnIndex("cannon_accuracy_coef");
		int columnChargeTime = cursor.getColumnIndex("cannon_charge_time_coef");
		int columnShipRepair = cursor.getColumnIndex("ship_repair_coef");
		int columnShipSpeed= cursor.getColumnIndex("ship_speed_coef");
		
		entity.setId(cursor.getInt(column_id));
		entity.setActive(cursor.getInt(columnActive) > 0);
		// Goods type is not stored; every row read here becomes OFFICERS.
		entity.setGoodsType(GoodsType.OFFICERS);
		entity.setEuroCost(cursor.getInt(columnEuroCost));
		entity.setCoinCost(cursor.getInt(columnCoinCost));
		entity.setTitle(cursor.getString(columnTitle));
		entity.setDescription(cursor.getString(columnDescription));
		entity.setPictureId(cursor.getString(columnPictureId));
		// pirate_type holds the CrewRole ordinal written by replaceAll, so a stored 2 is mapped
		// back by fromOrdinal(2). Reordering or inserting CrewRole constants changes the role of
		// rows already cached.
		entity.setPirateType(CrewRole.fromOrdinal(cursor.getInt(columnPirateType)));
		entity.setCannonAccuracyCoef(cursor.getFloat(columnCannonAccuracy));
		entity.setCannonChargeTimeCoef(cursor.getFloat(columnChargeTime));
		entity.setShipRepairCoef(cursor.getFloat(columnShipRepair));
		entity.setShipSpeedCoef(cursor.getFloat(columnShipSpeed));
		
		
		return entity;
	}

	/**
	 * Inserts or replaces each item keyed on _id, leaving other rows untouched. Nothing is caught,
	 * so an exception from any item, such as a null pirate type at ordinal(), leaves the
	 * transaction unmarked. endTransaction then rolls back the whole batch and the exception
	 * reaches the caller after cleanup.
	 */
	public void replaceAll(List<PirateGoods> items) {
		PiratesFightApp app = PiratesFightApp.getInstance();
		DatabaseHelper helper = app.getNetworkClient();
		SQLiteDatabase database = helper.getWritableDatabase();
		DatabaseUtils.InsertHelper inserter = new DatabaseUtils.InsertHelper(database, tableName);

		try {
			// Disk syncing is off just for this batch and set back to NORMAL in finally, which
			// also runs on failure.
			database.execSQL("PRAGMA synchronous=OFF");
			database.setLockingEnabled(false);
			database.beginTransaction();
			ContentValues cv = new ContentValues();

			for (PirateGoods entity : items) {
				cv.put("_id", Long.valueOf(entity.getId()));
				cv.put("active", entity.isActive() ? 1 : 0);
				cv.put("euro_cost", entity.getEuroCost());
				cv.put("coin_cost", entity.getCoinCost());
				cv.put("title", entity.getTitle());
				cv.put("description", entity.getDescription());
				cv.put("picture_id", entity.getPictureId());
				cv.put("pirate_type", entity.getPirateType().ordinal());
				cv.put("cannon_accuracy_coef", Float.valueOf(entity.getCannonAccuracyCoef()));
				cv.put("cannon_charge_time_coef", Float.valueOf(entity.getCannonChargeTimeCoef()));
				cv.put("ship_repair_coef", entity.getShipRepairCoef());
				cv.put("ship_speed_coef", entity.getShipSpeedCoef());
				cv.put("modified_time", entity.getModifiedTime());

				inserter.replace(cv);
				cv.clear();
			}

			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			database.setLockingEnabled(true);
			database.execSQL("PRAGMA synchronous=NORMAL");
			inserter.close();
			database.close();
			helper.close();
		}
	}

	/**
	 * Only active=1 rows are returned; an error while iterating is printed and the partial list is
	 * returned.
	 */
	public List<PirateGoods> loadActive() {
		PiratesFightApp app = PiratesFightApp.getInstance();
		DatabaseHelper helper = app.getNetworkClient();
		SQLiteDatabase database = helper.getWritableDatabase();

		List<PirateGoods> list = new ArrayList<PirateGoods>();
		Cursor cursor = database.rawQuery("SELECT * FROM " + queryTableName + " WHERE active=1", null);
		try {
			while (cursor.moveToNext()) {
				list.add(readFromCursor(cursor));
			}
		} catch (Exception ignore) {
			ignore.printStackTrace();
		} finally {
			cursor.close();
			database.close();
			helper.close();
		}
		return list;
	}

	public String loadLastModifiedTime() {
		PiratesFightApp app = PiratesFightApp.getInstance();
		DatabaseHelper helper = app.getNetworkClient();
		SQLiteDatabase database = helper.getWritableDatabase();

		String str = null;
		// Yields the greatest modified_time in text order, or null when the table is empty. Text
		// compares character by character, so values only sort by time if they share one
		// fixed-width format.
		Cursor cursor = database.rawQuery("SELECT modified_time FROM " + queryTableName + " ORDER BY modified_time DESC LIMIT 1", null);
		try {
			if (cursor.moveToNext()) {
				str = cursor.getString(0);
			}
		} catch (Exception ignore) {
			ignore.printStackTrace();
		} finally {
			cursor.close();
			database.close();
			helper.close();
		}
		return str;
	}
	
    public void deleteAll() {
        PiratesFightApp app = PiratesFightApp.getInstance();
        DatabaseHelper helper = app.getNetworkClient();
        SQLiteDatabase database = helper.getWritableDatabase();
        try {
            // A null where clause empties the whole table; errors are printed and swallowed.
            database.delete(queryTableName, null, null);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
            if (helper != null) {
                helper.close();
            }
        }
    }

}
