/*
 * Ties every DAO of schema version 47 together. createAllTables and dropAllTables run each DAO's
 * static DDL method in turn. OpenHelper builds the tables when a database file is first created,
 * and DevOpenHelper rebuilds them on any version change. The constructor registers each DAO class
 * so daoConfigMap holds its config, and newSession hands that map to a DaoSession. A new entity
 * DAO must be added to the create list, the drop list and the registration list.
 */
package com.welsatix.app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 47): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers pass this number on. If it is higher than the version stored in an existing
     * file, onUpgrade runs, which for DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 47;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Tables are created one per statement in listed order; if one fails, the ones before it
        // already exist.
        ApprovalInvoiceDao.createTable(db, ifNotExists);
        ChatRecordDao.createTable(db, ifNotExists);
        ClientServiceDao.createTable(db, ifNotExists);
        CusRrevisitDao.createTable(db, ifNotExists);
        CustomerDao.createTable(db, ifNotExists);
        CustomerTypeDao.createTable(db, ifNotExists);
        CustomerVisitDao.createTable(db, ifNotExists);
        DefaultCustomerInfoDao.createTable(db, ifNotExists);
        EmployeeAllInfoDao.createTable(db, ifNotExists);
        EmployeeInfoDao.createTable(db, ifNotExists);
        GoodsTransferDao.createTable(db, ifNotExists);
        InventoryDataDao.createTable(db, ifNotExists);
        ItemContentDao.createTable(db, ifNotExists);
        LocationSettingInfoDao.createTable(db, ifNotExists);
        MakeInventoryDao.createTable(db, ifNotExists);
        PaymentMethodDao.createTable(db, ifNotExists);
        ProductListDao.createTable(db, ifNotExists);
        ProductTypeDao.createTable(db, ifNotExists);
        SaleGoodsDao.createTable(db, ifNotExists);
        SalesGoodsDao.createTable(db, ifNotExists);
        SecondStyleDescDao.createTable(db, ifNotExists);
        ShoppingCarDao.createTable(db, ifNotExists);
        SortDao.createTable(db, ifNotExists);
        StockCodeDao.createTable(db, ifNotExists);
        StockHistoryDao.createTable(db, ifNotExists);
        StockTakeDao.createTable(db, ifNotExists);
        StockTakeInfoDao.createTable(db, ifNotExists);
        StockTransferDao.createTable(db, ifNotExists);
        UserContactlistDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Called with ifExists true from DevOpenHelper, so a table missing from an older file does
        // not stop the rest being dropped.
        ApprovalInvoiceDao.dropTable(db, ifExists);
        ChatRecordDao.dropTable(db, ifExists);
        ClientServiceDao.dropTable(db, ifExists);
        CusRrevisitDao.dropTable(db, ifExists);
        CustomerDao.dropTable(db, ifExists);
        CustomerTypeDao.dropTable(db, ifExists);
        CustomerVisitDao.dropTable(db, ifExists);
        DefaultCustomerInfoDao.dropTable(db, ifExists);
        EmployeeAllInfoDao.dropTable(db, ifExists);
        EmployeeInfoDao.dropTable(db, ifExists);
        GoodsTransferDao.dropTable(db, ifExists);
        InventoryDataDao.dropTable(db, ifExists);
        ItemContentDao.dropTable(db, ifExists);
        LocationSettingInfoDao.dropTable(db, ifExists);
        MakeInventoryDao.dropTable(db, ifExists);
        PaymentMethodDao.dropTable(db, ifExists);
        ProductListDao.dropTable(db, ifExists);
        ProductTypeDao.dropTable(db, ifExists);
        SaleGoodsDao.dropTable(db, ifExists);
        SalesGoodsDao.dropTable(db, ifExists);
        SecondStyleDescDao.dropTable(db, ifExists);
        ShoppingCarDao.dropTable(db, ifExists);
        SortDao.dropTable(db, ifExists);
        StockCodeDao.dropTable(db, ifExists);
        StockHistoryDao.dropTable(db, ifExists);
        StockTakeDao.dropTable(db, ifExists);
        StockTakeInfoDao.dropTable(db, ifExists);
        StockTransferDao.dropTable(db, ifExists);
        UserContactlistDao.dropTable(db, ifExists);
    }
    
    /** Creates all tables when the database is first opened. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        /**
         * factory may be null, in which case the default cursor factory is used.
         */
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a newly created file, so false is passed and no existence
            // guard is needed.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // oldVersion and newVersion are only logged; every upgrade takes the same path
            // regardless of the gap between them.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Running onCreate after the drop restores an empty copy of every table.
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Each call opens a fresh DevOpenHelper and a new session; it does not share the DaoManger
        // session.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // This wraps the framework database in greenDAO's Database interface so both constructors
        // share one path.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // registerDaoClass builds a DaoConfig (table name plus Properties) keyed by the DAO class.
        // A DAO left out of this list has no config in the map passed to DaoSession.
        registerDaoClass(ApprovalInvoiceDao.class);
        registerDaoClass(ChatRecordDao.class);
        registerDaoClass(ClientServiceDao.class);
        registerDaoClass(CusRrevisitDao.class);
        registerDaoClass(CustomerDao.class);
        registerDaoClass(CustomerTypeDao.class);
        registerDaoClass(CustomerVisitDao.class);
        registerDaoClass(DefaultCustomerInfoDao.class);
        registerDaoClass(EmployeeAllInfoDao.class);
        registerDaoClass(EmployeeInfoDao.class);
        registerDaoClass(GoodsTransferDao.class);
        registerDaoClass(InventoryDataDao.class);
        registerDaoClass(ItemContentDao.class);
        registerDaoClass(LocationSettingInfoDao.class);
        registerDaoClass(MakeInventoryDao.class);
        registerDaoClass(PaymentMethodDao.class);
        registerDaoClass(ProductListDao.class);
        registerDaoClass(ProductTypeDao.class);
        registerDaoClass(SaleGoodsDao.class);
        registerDaoClass(SalesGoodsDao.class);
        registerDaoClass(SecondStyleDescDao.class);
        registerDaoClass(ShoppingCarDao.class);
        registerDaoClass(SortDao.class);
        registerDaoClass(StockCodeDao.class);
        registerDaoClass(StockHistoryDao.class);
        registerDaoClass(StockTakeDao.class);
        registerDaoClass(StockTakeInfoDao.class);
        registerDaoClass(StockTransferDao.class);
        registerDaoClass(UserContactlistDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The default Session identity scope makes the session cache entities by key; the overload
        // below lets a caller pick another scope, such as None.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
