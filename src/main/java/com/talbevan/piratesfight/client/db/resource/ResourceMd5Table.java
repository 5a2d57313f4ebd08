/*
 * Stores one MD5 string per resource file name in a SQLite table and loads the set back as a map.
 * replaceAll upserts the pairs in one transaction keyed on file, and loadAll reads the full table
 * into a name-to-hash map. Both methods reach the database through the app instance captured in
 * the constructor, and both close it on exit.
 */
package com.talbevan.piratesfight.client.db.resource;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.bean.resource.ResourceFile;
import com.talbevan.piratesfight.client.database.DatabaseHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceMd5Table {
	public static String tableName = "md5";
	/*
	 * Table name used in queries.
	 */
	public static String queryTableName = "";

	/*
	 * Table's data to create.
	 */
	public static String createTableSql = " (file text primary key, md5 text);";
	public static String legacyTableName = "";
	public static String createTableSqlCopy = ResourceMd5Table.createTableSql;

	private PiratesFightApp app;

	public ResourceMd5Table() {
		this.app = PiratesFightApp.getInstance();
	}

	/**
	 * Reads ResourceFile from Cursor
	 * 
	 * @param cursor
	 * @return
	 */
	public ResourceFile readFromCursor(Cursor cursor) {
		ResourceFile entity = new ResourceFile();

		int columnFile = cursor.getColumnIndex("file");
		int columnMD5 = cursor.getColumnIndex("md5");

		entity.setName(cursor.getString(columnFile));
		entity.setMd5(cursor.getString(columnMD5));

		return entity;
	}

	/**
	 * Inserts or replaces the given ResourceFile records in the Table.
	 * 
	 * @param entities
	 */
	public void replaceAll(List<ResourceFile> entities) {
		// Unlike the goods tables, failures here are caught and printed. The transaction is then
		// never marked successful, so endTransaction rolls back every pair in the batch and the
		// caller gets no sign of it. A repeated file name overwrites the earlier row, since file
		// is the primary key.
		DatabaseHelper helper = app.getNetworkClient();
		SQLiteDatabase database = helper.getWritableDatabase();
		DatabaseUtils.InsertHelper inserter = new DatabaseUtils.InsertHelper(database, tableName);
		try {
			database.execSQL("PRAGMA synchronous=OFF");
			database.setLockingEnabled(false);
			database.beginTransaction();

			ContentValues cv = new ContentValues();

			for (ResourceFile entity : entities) {
				cv.put("file", entity.getName());
				cv.put("md5", entity.getMd5());

				inserter.replace(cv);
				cv.clear();
			}
			database.setTransactionSuccessful();

		} catch (Exception ignore) {
			ignore.printStackTrace();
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
	 * Loads ResourceFile records from DB
	 */
	public Map<String, String> loadAll() {
		DatabaseHelper helper = app.getNetworkClient();
		SQLiteDatabase database = helper.getWritableDatabase();

		Map<String, String> accounts = new HashMap<String, String>();

		Cursor cursor;
		try {
			// Reads every row from tableName, not queryTableName. If the query itself fails, the
			// database and helper are closed before the exception is rethrown.
			cursor = database.query(tableName, null, null, null, null,
					null, null);
		} catch (RuntimeException e) {
			database.close();
			helper.close();
			throw e;
		}

		try {
			while (cursor.moveToNext()) {
				ResourceFile entity = readFromCursor(cursor);
				// Because file is the primary key, each name occurs once and no map entry is
				// overwritten; an error mid-scan returns the entries gathered so far.
				accounts.put(entity.getName(), entity.getMd5());
			}
		} catch (Exception ignore) {
			ignore.printStackTrace();
		} finally {
			cursor.close();
			database.close();
			helper.close();
		}
		return accounts;
	}
}
