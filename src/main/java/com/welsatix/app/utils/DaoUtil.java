package com.welsatix.app.utils;

import android.content.Context;

import com.welsatix.app.dao.CustomerVisitDao;
import com.welsatix.app.dao.DaoMaster;
import com.welsatix.app.dao.DaoSession;
import com.welsatix.app.dao.MySQLiteOpenHelper;

/**
 * DAO access for the customer return-visit screens. The visits are kept in their own database
 * file, opened once and shared by every caller.
 */
public class DaoUtil {
    public static final String CUSTOMER_VISIT = "customer_visit.db";

    private static DaoSession daoSession;

    public static synchronized CustomerVisitDao getCustomerVisitDao(Context context) {
        if (daoSession == null) {
            MySQLiteOpenHelper helper = new MySQLiteOpenHelper(context.getApplicationContext(),
                    CUSTOMER_VISIT, null);
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return daoSession.getCustomerVisitDao();
    }
}
