/*
 * Caches MoneyGoods in a local SQLite table and rebuilds them from rows. replaceAll upserts a
 * batch by _id in one transaction. loadActive turns active rows into entities through
 * readFromCursor, loadLastModifiedTime fetches the newest modified_time, and deleteAll empties the
 * table. Writes target tableName while reads and deletes target queryTableName, so a read only
 * sees written rows when both fields name the same table. Each method opens the database from the
 * app helper and closes it before returning.
 */
package com.talbevan.piratesfight.client.db.goods;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MoneyGoods;
import com.talbevan.piratesfight.client.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class MoneyGoodsTable {
	public static String tableName = "money_goods";
	/* Table name used in queries */
	public static String queryTableName = "";

	/**
	 * Only the parenthesized column list, to be placed after a table name in a CREATE TABLE
	 * statement; modified_time is text, so loadLastModifiedTime compares its values as strings.
	 */
	public static String createTableSql = " ( _id integer primary key ,active integer, euro_cost integer,coin_cost integer,title text,description text,picture_id text,coins integer,modified_time text);";
	
	public static String legacyTableName = "";
	public static String createTableSqlCopy = " ( _id integer primary key, active integer, euro_cost integer,coin_cost integer,title text,description text,picture_id text,coins integer,modified_time text);";
	
	public MoneyGoodsTable() {
	}

	/**
	 * Maps the row the cursor already sits on to a MoneyGoods. Only active is looked up with
	 * getColumnIndexOrThrow, and modified_time is not copied into the entity.
	 */
	public MoneyGoods readFromCursor(Cursor cursor) {
		MoneyGoods entity = new MoneyGoods();

		int column_id = cursor.getColumnIndex("_id");
		int columnActive = cursor.getColumnIndexOrThrow("active");
		int columnLevelPlayer = cursor.getColumnIndex("level_player");
		int columnEuroCost = cursor.getColumnIndex("euro_cost");
		int columnCoinCost = cursor.getColumnIndex("coin_cost");
		int columnTitle = cursor.getColumnIndex("title");
		int columnDescription = cursor.getColumnIndex("description");
		int columnPictureId = cursor.getColumnIndex("picture_id");
		int columnCoins = cursor.getColumnIndex("coins");

		
		entity.setId(cursor.getInt(column_id));
		// replaceAll writes 1 or 0, so any positive stored value reads as true.
		entity.setActive(cursor.getInt(columnActive) > 0);
		// Goods type is not stored in the row; every entity read here is GOLD.
		entity.setGoodsType(GoodsType.GOLD);
		entity.setEuroCost(cursor.getInt(columnEuroCost));
		entity.setCoinCost(cursor.getInt(columnCoinCost));
		entity.setTitle(cursor.getString(columnTitle));
		entity.setDescription(cursor.getString(columnDescription));
		entity.setPictureId(cursor.getString(columnPictureId));
		entity.setCoins(cursor.getInt(columnCoins));
		
		
		return entity;
	}

	/**
	 * A row sharing an item's _id is overwritten and all other rows stay. Nothing is caught, so
	 * any failure skips setTransactionSuccessful, endTransaction rolls back the whole batch, and
	 * the exception propagates after cleanup.
	 */
	public void replaceAll(List<MoneyGoods> items) {
		PiratesFightApp app = PiratesFightApp.getInstance();
		DatabaseHelper helper = app.getNetworkClient();
		SQLiteDatabase database = helper.getWritableDatabase();
		DatabaseUtils.InsertHelper inserter = new DatabaseUtils.InsertHelper(database, tableName);

		try {
			// Syncing is relaxed only for this batch; the finally block restores NORMAL even on
			// failure.
			database.execSQL("PRAGMA synchronous=OFF");
			database.setLockingEnabled(false);
			database.beginTransaction();
			ContentValues cv = new ContentValues();

			for (MoneyGoods entity : items) {
				cv.put("_id", Long.valueOf(entity.getId()));
				cv.put("active", entity.isActive() ? 1 : 0);
				cv.put("euro_cost", entity.getEuroCost());
				cv.put("coin_cost", entity.getCoinCost());
				cv.put("title", entity.getTitle());
				cv.put("description", entity.getDescription());
				cv.put("picture_id", entity.getPictureId());
				cv.put("coins", entity.getCoins());
				cv.put("modified_time", entity.getModifiedTime());

				inserter.replace(cv);
				// The ContentValues is reused, so clearing it keeps each upsert to the current
				// item's values.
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

	public List<MoneyGoods> loadActive() {
		PiratesFightApp app = PiratesFightApp.getInstance();
		DatabaseHelper helper = app.getNetworkClient();
		SQLiteDatabase database = helper.getWritableDatabase();

		List<MoneyGoods> list = new ArrayList<MoneyGoods>();
		// Matches the 1 that replaceAll writes for active items; a read error is printed and the
		// rows collected so far are returned.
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
		// Returns null when the table is empty; SQLite sorts NULLs last under DESC, so a non-null
		// time wins if any row has one.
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
            // A null where clause deletes every row; errors are printed, not rethrown.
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
