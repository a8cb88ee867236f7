/*
 * Opens the database file named by dbName through MySQLiteOpenHelper, builds a fresh DaoMaster and
 * session on it, and returns the one DAO tied to that name.
 */
package com.welsatix.app.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDao;

public class DaoUtils {
    public static final String STOCK_TAKE ="stocktake.db";
    public static final String STOCK_TAKE_INFO ="stock_take_info.db";
    public static final String USER_CONTACTS ="user_contacts.db";
    public static final String CHAT_RECORD ="chat_record";


    /**
     * Every call creates a new helper and session, so DAOs from separate calls share no identity
     * cache. An unrecognised name returns null after the writable database has already been
     * opened.
     */
    public static AbstractDao getDao(Context context, String dbName) {

        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(context,
                dbName, null);
        DaoMaster daomaster = new DaoMaster(helper.getWritableDatabase());
        DaoSession daosession = daomaster.newSession();
        if (dbName.equals(STOCK_TAKE)) {
            return daosession.getStockTakeDao();
        } else if (dbName.equals(STOCK_TAKE_INFO)) {
            return daosession.getStockTakeInfoDao();
        }else if (dbName.equals(USER_CONTACTS)) {
            return daosession.getUserContactlistDao();
        }else if (dbName.equals(CHAT_RECORD)) {
            return daosession.getChatRecordDao();
        }
        return null;

    }
}
