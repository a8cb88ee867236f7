/*
 * Maps InventoryData objects to rows of the INVENTORY_DATA table through greenDAO's AbstractDao.
 * The base class calls bindValues to fill insert and update statements, and readEntity or readKey
 * to turn cursor rows back into objects. Because of this, the column order in createTable, the
 * Properties ordinals, the bind indices and the cursor offsets must all agree. Every column except
 * the long primary key is TEXT, so weights, quantities and prices are stored and returned as
 * strings with no numeric parsing here. The key is filled in after insert from the SQLite row id.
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
* DAO for table "INVENTORY_DATA".
*/
public class InventoryDataDao extends AbstractDao<InventoryData, Long> {

    public static final String TABLENAME = "INVENTORY_DATA";

    /**
     * Properties of entity InventoryData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key in column _id. Each Property's ordinal equals its column
         * position: readEntity adds it to the cursor offset, and bindValues adds one to get the
         * 1-based parameter index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StockTakeNumber = new Property(1, String.class, "stockTakeNumber", false, "STOCK_TAKE_NUMBER");
        public final static Property LocationDesc = new Property(2, String.class, "locationDesc", false, "LOCATION_DESC");
        public final static Property AllGoldWeight = new Property(3, String.class, "allGoldWeight", false, "ALL_GOLD_WEIGHT");
        public final static Property AllQty = new Property(4, String.class, "allQty", false, "ALL_QTY");
        public final static Property AllRetailPrice = new Property(5, String.class, "allRetailPrice", false, "ALL_RETAIL_PRICE");
    }


    public InventoryDataDao(DaoConfig config) {
        super(config);
    }
    
    public InventoryDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "INVENTORY_DATA"
        // (...), so running it against an existing table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite uses it as the row id: when no id is bound on
        // insert, SQLite assigns one, and updateKeyAfterInsert copies it back.
        db.execSQL("CREATE TABLE " + constraint + "\"INVENTORY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STOCK_TAKE_NUMBER\" TEXT," + // 1: stockTakeNumber
                "\"LOCATION_DESC\" TEXT," + // 2: locationDesc
                "\"ALL_GOLD_WEIGHT\" TEXT," + // 3: allGoldWeight
                "\"ALL_QTY\" TEXT," + // 4: allQty
                "\"ALL_RETAIL_PRICE\" TEXT);"); // 5: allRetailPrice
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVENTORY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InventoryData entity) {
        // Clearing first keeps a value bound for a previous entity from leaking into this one; any
        // parameter left unbound below is written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind index is ordinal plus one, so id at ordinal 0 goes to parameter 1 and
            // allRetailPrice at ordinal 5 goes to parameter 6.
            stmt.bindLong(1, id);
        }
 
        String stockTakeNumber = entity.getStockTakeNumber();
        if (stockTakeNumber != null) {
            stmt.bindString(2, stockTakeNumber);
        }
 
        String locationDesc = entity.getLocationDesc();
        if (locationDesc != null) {
            stmt.bindString(3, locationDesc);
        }
 
        String allGoldWeight = entity.getAllGoldWeight();
        if (allGoldWeight != null) {
            stmt.bindString(4, allGoldWeight);
        }
 
        String allQty = entity.getAllQty();
        if (allQty != null) {
            stmt.bindString(5, allQty);
        }
 
        String allRetailPrice = entity.getAllRetailPrice();
        if (allRetailPrice != null) {
            stmt.bindString(6, allRetailPrice);
        }
    }

    /**
     * Binds the raw Android statement type exactly like the DatabaseStatement overload; the two
     * must stay identical so a row is written the same whichever one the base class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InventoryData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String stockTakeNumber = entity.getStockTakeNumber();
        if (stockTakeNumber != null) {
            stmt.bindString(2, stockTakeNumber);
        }
 
        String locationDesc = entity.getLocationDesc();
        if (locationDesc != null) {
            stmt.bindString(3, locationDesc);
        }
 
        String allGoldWeight = entity.getAllGoldWeight();
        if (allGoldWeight != null) {
            stmt.bindString(4, allGoldWeight);
        }
 
        String allQty = entity.getAllQty();
        if (allQty != null) {
            stmt.bindString(5, allQty);
        }
 
        String allRetailPrice = entity.getAllRetailPrice();
        if (allRetailPrice != null) {
            stmt.bindString(6, allRetailPrice);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; a NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InventoryData readEntity(Cursor cursor, int offset) {
        // Field i of the entity is read from offset + i; a NULL cell becomes null, so a missing
        // string is never turned into an empty one.
        InventoryData entity = new InventoryData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // stockTakeNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // locationDesc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // allGoldWeight
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // allQty
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // allRetailPrice
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InventoryData entity, int offset) {
        // Overwrites every field of an existing instance, setting fields to null for NULL cells,
        // so none of its earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStockTakeNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocationDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAllGoldWeight(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAllQty(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAllRetailPrice(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(InventoryData entity, long rowId) {
        // Because _id is the row id, storing rowId makes the object match its row, so later
        // updates and deletes find it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InventoryData entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(InventoryData entity) {
        // Unlike getKey this dereferences the entity, so callers must pass a non-null one; a null
        // id counts as not yet stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Every field has a setter, which the in-place readEntity relies on.
        return true;
    }
    
}
