package com.welsatix.app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

/**
 * Open helper of the app's databases. Unlike DaoMaster.DevOpenHelper it keeps the stored rows when
 * the schema version rises: it only creates the tables a newer version adds.
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // ifNotExists is true, so the tables already there stay as they are.
        DaoMaster.createAllTables(db, true);
    }
}
