/*
 * Owns the app's SQLite database and the schema for its news, goods and resource tables.
 * initTables copies each table class's fixed name into its public name field and builds a "create
 * table" statement for it, keyed by name in createStatements. ensureTables reruns that whenever a
 * name field is still empty, and the constructor and every callback call it first. onCreate runs
 * all stored statements, onUpgrade drops every stored table and recreates them, and onOpen adds
 * any table still missing, using a second set of column definitions. Queries in the table classes
 * build their SQL from these name fields, so they depend on this setup having run.
 */
package com.talbevan.piratesfight.client.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talbevan.piratesfight.client.bean.Spring;
import com.talbevan.piratesfight.client.db.goods.CannonBallGoodsTable;
import com.talbevan.piratesfight.client.db.goods.GoodsDao;
import com.talbevan.piratesfight.client.db.goods.MagicGoodsTable;
import com.talbevan.piratesfight.client.db.goods.MagicToShipTable;
import com.talbevan.piratesfight.client.db.goods.MoneyGoodsTable;
import com.talbevan.piratesfight.client.db.goods.PirateGoodsTable;
import com.talbevan.piratesfight.client.news.NewsDao;
import com.talbevan.piratesfight.client.db.resource.ResourceMd5Table;

import java.util.HashMap;
import java.util.Iterator;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Read once when the class loads, from the Spring constants object; SQLiteOpenHelper uses it
     * as the database file name.
     */
    protected static String databaseName = Spring.getInstance().getConst().getDatabaseName();
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing database, which
     * drops and recreates every table listed in createStatements and so discards their rows.
     */
    protected static int databaseVersion = 5;

    /**
     * Maps each table name to its full create statement; being a raw HashMap, it gives onCreate
     * and onUpgrade no defined order for running the statements.
     */
    protected static HashMap createStatements = new HashMap();

    /**
     * Each name field is set before its statement is built so the concatenation sees the final
     * name; for example CannonBallGoodsTable.tableName becomes "cannon_ball_goods" and its
     * createSql becomes "create table cannon_ball_goods ( _id integer primary key,...".
     */
    public void initTables() {
        NewsDao.tableName = NewsDao.DEFAULT_TABLE;
        NewsDao.legacyTableName = "create table " + NewsDao.tableName + NewsDao.CREATE_TABLE_SQL;
        GoodsDao.sqlTable = GoodsDao.tableName;
        GoodsDao.legacyTableName = "create table " + GoodsDao.sqlTable + GoodsDao.createColumnsV1;
        CannonBallGoodsTable.tableName = CannonBallGoodsTable.TABLE_NAME;
        CannonBallGoodsTable.createSql = "create table " + CannonBallGoodsTable.tableName + CannonBallGoodsTable.createColumns;
        MagicGoodsTable.tableName = MagicGoodsTable.TABLE_NAME;
        MagicGoodsTable.createSql = "create table " + MagicGoodsTable.tableName + MagicGoodsTable.createColumns;
        MoneyGoodsTable.queryTableName = MoneyGoodsTable.tableName;
        MoneyGoodsTable.legacyTableName = "create table " + MoneyGoodsTable.queryTableName + MoneyGoodsTable.createTableSql;
        PirateGoodsTable.queryTableName = PirateGoodsTable.tableName;
        PirateGoodsTable.legacyTableName = "create table " + PirateGoodsTable.queryTableName + PirateGoodsTable.createTableSql;
        MagicToShipTable.tableName = MagicToShipTable.TABLE_NAME;
        MagicToShipTable.createSql = "create table " + MagicToShipTable.tableName + MagicToShipTable.createColumns;
        ResourceMd5Table.queryTableName = ResourceMd5Table.tableName;
        ResourceMd5Table.legacyTableName = "create table " + ResourceMd5Table.queryTableName + ResourceMd5Table.createTableSql;

        // Cleared first so that a repeated call rebuilds the map rather than keeping entries
        // stored under older names.
        createStatements.clear();
        createStatements.put(NewsDao.tableName, NewsDao.legacyTableName);
        createStatements.put(GoodsDao.sqlTable, GoodsDao.legacyTableName);
        createStatements.put(MagicGoodsTable.tableName, MagicGoodsTable.createSql);
        createStatements.put(MoneyGoodsTable.queryTableName, MoneyGoodsTable.legacyTableName);
        createStatements.put(PirateGoodsTable.queryTableName, PirateGoodsTable.legacyTableName);
        createStatements.put(CannonBallGoodsTable.tableName, CannonBallGoodsTable.createSql);
        createStatements.put(MagicToShipTable.tableName, MagicToShipTable.createSql);
        createStatements.put(ResourceMd5Table.queryTableName, ResourceMd5Table.legacyTableName);
    }

    public void ensureTables() {
        // An empty name means initTables has not run yet, since the table classes start these
        // fields at "", so the whole set is rebuilt; once every name is set this check does
        // nothing.
        if ("".equals(NewsDao.tableName) ||
            "".equals(GoodsDao.sqlTable) ||
            "".equals(MagicGoodsTable.tableName) ||
            "".equals(MoneyGoodsTable.queryTableName) ||
            "".equals(PirateGoodsTable.queryTableName) ||
            "".equals(CannonBallGoodsTable.tableName) ||
            "".equals(MagicToShipTable.tableName) ||
            "".equals(ResourceMd5Table.queryTableName)) {
            initTables();
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        ensureTables();
        // Runs on every open, after any create or upgrade; "if not exists" leaves existing tables
        // and their rows untouched and only adds absent ones. Its column strings can differ from
        // the onCreate ones: cannon ball armor_piercing is float here and double there, and SQLite
        // gives both REAL affinity.
        db.execSQL("create table if not exists " + NewsDao.tableName + NewsDao.CREATE_TABLE_SCHEMA);
        db.execSQL("create table if not exists " + GoodsDao.sqlTable + GoodsDao.createColumnsV2);
        db.execSQL("create table if not exists " + CannonBallGoodsTable.tableName + CannonBallGoodsTable.createColumnsFloat);
        db.execSQL("create table if not exists " + MagicGoodsTable.tableName + MagicGoodsTable.createColumnsFloat);
        db.execSQL("create table if not exists " + MoneyGoodsTable.queryTableName + MoneyGoodsTable.createTableSqlCopy);
        db.execSQL("create table if not exists " + PirateGoodsTable.queryTableName + PirateGoodsTable.createTableSqlCopy);
        db.execSQL("create table if not exists " + MagicToShipTable.tableName + MagicToShipTable.createColumnsAlt);
        db.execSQL("create table if not exists " + ResourceMd5Table.queryTableName + ResourceMd5Table.createTableSqlCopy);
    }


    public DatabaseHelper(Context context) {
        super(context, databaseName, null, databaseVersion);
        // Run here so the name fields are set as soon as a helper exists, before any table class
        // builds a query from them.
        ensureTables();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ensureTables();
        // Called only for a new database file, so plain "create table" statements are enough; each
        // stored statement runs once.
        Iterator<String> iterator = createStatements.values().iterator();
        while (iterator.hasNext()) {
            db.execSQL(iterator.next());
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ensureTables();
        // oldVersion and newVersion are not consulted: every table in the map is dropped whatever
        // the version step, and onCreate then recreates them empty.
        Iterator<String> iterator = createStatements.keySet().iterator();
        while (iterator.hasNext()) {
            db.execSQL("DROP TABLE IF EXISTS " + iterator.next());
        }
        onCreate(db);
    }
}
