/*
 * Opens the SQLite database file named by NAME at schema version 1 through SQLiteOpenHelper, but
 * both lifecycle callbacks only log a line, so no tables are created or migrated here.
 */
package com.talbevan.casinosdk.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {

    private static final String NAME = "casinosdk.db";

    public DBHelper(Context context) {
        // Version 1 with a null cursor factory; SQLiteOpenHelper calls onCreate when the file is
        // first created and onUpgrade only when this number is higher than the stored one.
        super(context, NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("s2w", "DBHelper.onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("s2w", "DBHelper.onUpgrade");
    }


}
