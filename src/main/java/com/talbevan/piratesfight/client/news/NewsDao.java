/*
 * Stores game news items as date and text rows in a SQLite table and reads them back. Each public
 * method opens a writable database from the helper returned by getNetworkClient and closes both
 * the database and the helper before returning, so no connection is held between calls. saveNews
 * and the conversion path share hasNews, which treats the date string as the key: a row is
 * inserted only when no row with an equal date exists. convertNews scans the schema for other
 * tables whose names start with "news", and convertNewsTable rewrites their five-character dates
 * into the full date-time form before inserting them into the table named by tableName.
 */
package com.talbevan.piratesfight.client.news;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.bean.client.News;
import com.talbevan.piratesfight.client.database.DatabaseHelper;
import com.talbevan.piratesfight.client.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewsDao {

    public static String DEFAULT_TABLE = "news";

    /**
     * Destination table for every read and write in this class. It must name an existing table
     * with the columns in CREATE_TABLE_SQL before saveNews, loadNews or convertNews run.
     */
    public static String tableName = "";

    /**
     * Column list only, beginning with the opening parenthesis, so it forms a full statement only
     * after a CREATE TABLE prefix and a table name. date and text_news are the columns that
     * readNews and the inserts use.
     */
    public static String CREATE_TABLE_SQL = " ( _id integer primary key autoincrement, date text, text_news text );";

    public static String legacyTableName = "";

    /**
     * Same column list as CREATE_TABLE_SQL.
     */
    public static String CREATE_TABLE_SCHEMA = " ( _id integer primary key autoincrement, date text, text_news text );";

    /**
     * Read news from cursor
     *
     * @param c cursor positioned on a news row
     * @return News
     */
    public News readNews(Cursor c) {
        int idColIndex = c.getColumnIndex("_id");
        // Columns are looked up by name, so the cursor may come from any query that selects date
        // and text_news, as the old tables in convertNewsTable do. The cursor is neither moved nor
        // closed here.
        int dateColIndex = c.getColumnIndex("date");
        int textColIndex = c.getColumnIndex("text_news");

        News n = new News();
        n.setDate(c.getString(dateColIndex));
        n.setTextNews(c.getString(textColIndex));
        return n;
    }

    /**
     * save news to database, unless news with the same date is already there
     *
     * @param n news to save
     */
    public void saveNews(News n) {
        // The database is opened for this call only and is closed in the finally block, even when
        // the insert fails.
        DatabaseHelper dbHelper = PiratesFightApp.getInstance().getNetworkClient();
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        try {
            // The duplicate check uses the date alone, so a second item with the same date string
            // but different text is dropped without notice.
            if (!hasNews(sqLiteDatabase, n)) {
                ContentValues cv = new ContentValues();
                cv.put("date", n.getDate());
                cv.put("text_news", n.getTextNews());
                sqLiteDatabase.insert(tableName, null, cv);
            }
        } catch (SQLException e) {
            // The error is logged and swallowed, so the caller gets no sign that the save failed.
            Logger.error("Error inserting news to SQLiteDatabase", e);
        } finally {
            sqLiteDatabase.close();
            dbHelper.close();
        }
    }

    /**
     * check news with the same date saved in database or not
     *
     * @param db
     * @param news
     */
    private boolean hasNews(SQLiteDatabase db, News news) {
        // Starts as true and becomes false when the count row is missing or holds zero, so only a
        // positive count reports an existing row.
        boolean res = true;
        // The date is passed as a bound argument; only the table name is concatenated into the
        // SQL.
        String query = "select count(*) from " + tableName + " where date = ?";
        String[] queryArgs = new String[]{String.valueOf(news.getDate())};
        Cursor cursor = db.rawQuery(query, queryArgs);
        if (cursor.moveToFirst()) {
            if (cursor.getInt(0) <= 0) {
                res = false;
            }
        } else {
            res = false;
        }
        // Only the cursor is closed here; the database belongs to the caller and stays open.
        cursor.close();
        return res;
    }

    /**
     * Convert news from every other table whose name starts with "news" into the news table
     */
    public void convertNews() {
        Cursor c = null;

        DatabaseHelper dbHelper = PiratesFightApp.getInstance().getNetworkClient();
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        try {
            // sqlite_master lists every table in the database file, including the destination
            // table itself.
            c = sqLiteDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
            if (c.moveToFirst()) {
                do {
                    // This local variable shadows the static tableName field for the rest of the
                    // loop.
                    String tableName = c.getString(0);
                    // Example: a table named news_old is converted, while "news" itself is
                    // skipped. The check compares against the literal "news", not against the
                    // tableName field.
                    if (tableName != null && tableName.startsWith("news") && !"news".equals(tableName)) {
                        convertNewsTable(sqLiteDatabase, tableName);
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            // Any exception, including one raised inside convertNewsTable, ends the scan and is
            // only logged. Rows already copied from earlier tables stay in place.
            Logger.error("Error convertNews", e);
        } finally {
            if (c != null) {
                c.close();
            }
            sqLiteDatabase.close();
            dbHelper.close();
        }
    }

    /**
     * Convert one table from old to new; old dates ("dd-MM") get the current year
     *
     * @param sqLiteDatabase
     * @param tableName
     */
    private void convertNewsTable(SQLiteDatabase sqLiteDatabase, String tableName) {
        // Reads every column of every row in the old table. Rows are copied out, and nothing is
        // deleted from the source table.
        Cursor cursor = sqLiteDatabase.query(tableName, null, null, null, null, null, null);

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM");
        SimpleDateFormat dateFormatNew = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar gcal = Calendar.getInstance();
        // The year is read once, before the loop, so every row converted in this call gets the
        // same year.
        int curYear = gcal.get(Calendar.YEAR);
        try {
            if (cursor.moveToFirst()) {
                do {
                    News position = readNews(cursor);
                    // Only dates exactly five characters long, the dd-MM form, are converted.
                    // Dates already in the nineteen-character full form are skipped, as are all
                    // other lengths.
                    if (position.getDate().length() == 5) {
                        // Parsing dd-MM gives that day and month at midnight in the format's
                        // default year. Replacing only the year places the day in the current
                        // year, and formatting then gives yyyy-MM-dd 00:00:00.
                        gcal.setTime(dateFormat.parse(position.getDate()));
                        gcal.set(Calendar.YEAR, curYear);
                        position.setDate(dateFormatNew.format(gcal.getTime()));
                        if (!hasNews(sqLiteDatabase, position)) {
                            ContentValues cv = new ContentValues();
                            cv.put("date", position.getDate());
                            cv.put("text_news", position.getTextNews());
                            // Because the parameter shadows the static field, this.tableName
                            // refers to the destination table, so the row goes there and not back
                            // into the source.
                            sqLiteDatabase.insert(this.tableName, null, cv);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (ParseException e) {
            // A ParseException ends the loop, so the rest of this table's rows are not converted.
            // The finally block still closes the cursor.
            Logger.error("Error convertNewsTable", e);
        } finally {
            cursor.close();
        }
    }

    /**
     * Load all news from DB, newest first
     */
    public List loadNews() {
        DatabaseHelper dbHelper = PiratesFightApp.getInstance().getNetworkClient();
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // Returns an empty list, not null, when the table has no rows.
        List<News> news = new ArrayList<News>();
        // Rows are ordered by the date text. For the yyyy-MM-dd HH:mm:ss form, text order matches
        // time order, so the newest item comes first.
        Cursor cursor = sqLiteDatabase.query(tableName, null, null, null, null, null, " date DESC");
        if (cursor.moveToFirst()) {
            do {
                news.add(readNews(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        dbHelper.close();
        return news;
    }

}
