/*
 * Maps StockTake objects to the eight-column STOCK_TAKE table for greenDAO, using Void as the key
 * type because the table has no primary key. bindValues writes property ordinal n into statement
 * slot n + 1, and readEntity reads ordinal n from cursor column offset + n. The key methods all
 * report that no key exists, so rows can only be found and removed through queries on their column
 * values.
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
 * DAO for table "STOCK_TAKE". The table has no primary key.
 */
public class StockTakeDao extends AbstractDao<StockTake, Void> {

    /**
     * Table name as used in the SQL strings below; the quoted names there are written by hand and
     * must agree with it.
     */
    public static final String TABLENAME = "STOCK_TAKE";

    /**
     * Properties of entity StockTake.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals start with takeNum at 0 because there is no id column; none of these properties
         * is marked as a key.
         */
        public final static Property TakeNum = new Property(0, String.class, "takeNum", false, "TAKE_NUM");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property CodeCount = new Property(3, String.class, "codeCount", false, "CODE_COUNT");
        public final static Property Weight = new Property(4, String.class, "weight", false, "WEIGHT");
        public final static Property Price = new Property(5, String.class, "price", false, "PRICE");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property ItemCode = new Property(7, String.class, "itemCode", false, "ITEM_CODE");
    }


    public StockTakeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session variant passes the owning DaoSession to the base class; the other constructor
     * omits it.
     */
    public StockTakeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column has PRIMARY KEY or UNIQUE, so inserting the same take number and code twice
        // stores two separate rows.
        db.execSQL("CREATE TABLE " + constraint + "\"STOCK_TAKE\" (" + //
                "\"TAKE_NUM\" TEXT," + // 0: takeNum
                "\"CODE\" TEXT," + // 1: code
                "\"DATE\" TEXT," + // 2: date
                "\"CODE_COUNT\" TEXT," + // 3: codeCount
                "\"WEIGHT\" TEXT," + // 4: weight
                "\"PRICE\" TEXT," + // 5: price
                "\"TYPE\" TEXT," + // 6: type
                "\"ITEM_CODE\" TEXT);"); // 7: itemCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STOCK_TAKE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StockTake entity) {
        // The statement is reused for each entity, so clearing first makes every null field bind
        // as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String takeNum = entity.getTakeNum();
        if (takeNum != null) {
            // Slot numbers run one above the ordinals: takeNum (ordinal 0) binds at slot 1,
            // itemCode (ordinal 7) at slot 8.
            stmt.bindString(1, takeNum);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String codeCount = entity.getCodeCount();
        if (codeCount != null) {
            stmt.bindString(4, codeCount);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(5, weight);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(6, price);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
 
        String itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindString(8, itemCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StockTake entity) {
        // Same binding as the DatabaseStatement overload above, applied to a raw SQLiteStatement;
        // the two overloads must stay identical.
        stmt.clearBindings();
 
        String takeNum = entity.getTakeNum();
        if (takeNum != null) {
            stmt.bindString(1, takeNum);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String codeCount = entity.getCodeCount();
        if (codeCount != null) {
            stmt.bindString(4, codeCount);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(5, weight);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(6, price);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
 
        String itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindString(8, itemCode);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so every row reports a null key.
        return null;
    }    

    @Override
    public StockTake readEntity(Cursor cursor, int offset) {
        // Builds the entity through its only constructor, reading columns offset through offset +
        // 7; a NULL column becomes a null field.
        StockTake entity = new StockTake( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // takeNum
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // codeCount
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // weight
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // price
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // itemCode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StockTake entity, int offset) {
        // Overwrites all eight fields of the given object, setting a field to null when its column
        // is NULL.
        entity.setTakeNum(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCodeCount(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWeight(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrice(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setItemCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * The row id that SQLite assigns is ignored, because the entity has no field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(StockTake entity, long rowId) {
        // The table has no primary key.
        return null;
    }
    
    @Override
    public Void getKey(StockTake entity) {
        // Every entity yields a null key, so nothing in this table can be looked up, updated or
        // deleted by key.
        return null;
    }

    @Override
    public boolean hasKey(StockTake entity) {
        // Always false, so an entity is never treated as already carrying a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO copy cursor values into existing StockTake objects through
        // the three-argument readEntity.
        return true;
    }
    
}
