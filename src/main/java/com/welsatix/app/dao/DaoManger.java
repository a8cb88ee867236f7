/*
 * Keeps one lazily created DaoSession for the app. The first getInstance call opens "welsatix-db"
 * through MySQLiteOpenHelper, wraps the writable database in a DaoMaster, and stores the session
 * it makes. Later calls return that same instance and session.
 */
package com.welsatix.app.dao;

import android.database.sqlite.SQLiteDatabase;

import com.welsatix.app.MyApplication;

public class DaoManger {

    private static DaoManger mInstance;
    private DaoSession mDaoSession;

    /**
     * This opens or creates the "welsatix-db" file once and keeps a single session for every
     * caller.
     */
    private DaoManger() {

        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(MyApplication.getAppContext(),
                "welsatix-db", null);

        SQLiteDatabase db = helper.getWritableDatabase();

        DaoMaster mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoSession getSession() {
        return mDaoSession;
    }

    public static DaoManger getInstance() {

        if (mInstance == null){
            mInstance = new DaoManger();
        }

        return mInstance;
    }

}
