/*
 * Maps StockTakeInfo to the STOCK_TAKE_INFO table of four TEXT columns with no key column.
 * createTable and dropTable manage the table. The greenDAO base class calls bindValues to fill
 * insert statements and readEntity to turn cursor rows back into objects, and both rely on the
 * same column order that the Properties ordinals record. Because there is no key, every key method
 * returns null or false, so rows can be written and queried but not found one by one by key.
 */
package com.welsatix.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STOCK_TAKE_INFO". The table has no primary key.
 */
public class StockTakeInfoDao extends AbstractDao<StockTakeInfo, Void> {

    public static final String TABLENAME = "STOCK_TAKE_INFO";

    /**
     * Properties of entity StockTakeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 give each column's position in the table and its offset from an entity's
         * first column in a cursor; the false flag says none is a primary key.
         */
        public final static Property TakeNum = new Property(0, String.class, "takeNum", false, "TAKE_NUM");
        public final static Property Count = new Property(1, String.class, "count", false, "COUNT");
        public final static Property GoldWeight = new Property(2, String.class, "goldWeight", false, "GOLD_WEIGHT");
        public final static Property Price = new Property(3, String.class, "price", false, "PRICE");
    }


    public StockTakeInfoDao(DaoConfig config) {
        super(config);
    }
    
    public StockTakeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STOCK_TAKE_INFO\" (" + //
                "\"TAKE_NUM\" TEXT," + // 0: takeNum
                "\"COUNT\" TEXT," + // 1: count
                "\"GOLD_WEIGHT\" TEXT," + // 2: goldWeight
                "\"PRICE\" TEXT);"); // 3: price
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STOCK_TAKE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StockTakeInfo entity) {
        // Clearing first resets every parameter to NULL, so a field skipped below because it is
        // null is written as SQL NULL rather than keeping a value from the statement's previous
        // use.
        stmt.clearBindings();
 
        String takeNum = entity.getTakeNum();
        if (takeNum != null) {
            // Parameter indexes are 1-based and follow the column order of createTable: takeNum at
            // 1 through price at 4.
            stmt.bindString(1, takeNum);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(2, count);
        }
 
        String goldWeight = entity.getGoldWeight();
        if (goldWeight != null) {
            stmt.bindString(3, goldWeight);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(4, price);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StockTakeInfo entity) {
        // Same binding as the DatabaseStatement overload, for callers holding a plain Android
        // statement; the two must change together when a column changes.
        stmt.clearBindings();
 
        String takeNum = entity.getTakeNum();
        if (takeNum != null) {
            stmt.bindString(1, takeNum);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(2, count);
        }
 
        String goldWeight = entity.getGoldWeight();
        if (goldWeight != null) {
            stmt.bindString(3, goldWeight);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(4, price);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is no key to read for any row.
        return null;
    }    

    @Override
    public StockTakeInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. With offset 0 the fields come
        // from columns 0 to 3, and with offset 4 (another entity's columns first) from columns 4
        // to 7. SQL NULL becomes a Java null.
        StockTakeInfo entity = new StockTakeInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // takeNum
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // count
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goldWeight
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // price
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StockTakeInfo entity, int offset) {
        // Refills an existing instance in place, using the same column mapping as the constructing
        // overload.
        entity.setTakeNum(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoldWeight(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(StockTakeInfo entity, long rowId) {
        // The table has no primary key.
        return null;
    }
    
    @Override
    public Void getKey(StockTakeInfo entity) {
        // With no key column, every entity reports a null key, and hasKey below answers false for
        // all of them.
        return null;
    }

    @Override
    public boolean hasKey(StockTakeInfo entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
