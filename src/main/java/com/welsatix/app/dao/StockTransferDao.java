/*
 * Maps StockTransfer to the STOCK_TRANSFER table, whose _id column is an INTEGER PRIMARY KEY and
 * therefore the SQLite row id. createTable and dropTable manage the table. The greenDAO base class
 * binds entities into statements through bindValues, builds or refills them from cursors through
 * readEntity, and after an insert writes the generated row id back through updateKeyAfterInsert.
 * createTable, the bind indexes, the cursor offsets and the Properties ordinals all share one
 * column order, so they must change together.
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
 * DAO for table "STOCK_TRANSFER".
 */
public class StockTransferDao extends AbstractDao<StockTransfer, Long> {

    public static final String TABLENAME = "STOCK_TRANSFER";

    /**
     * Properties of entity StockTransfer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks id as the primary key, which is stored in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LocationCode = new Property(1, String.class, "locationCode", false, "LOCATION_CODE");
        public final static Property ItemCode = new Property(2, String.class, "itemCode", false, "ITEM_CODE");
        public final static Property Qty = new Property(3, String.class, "qty", false, "QTY");
        public final static Property Weight = new Property(4, String.class, "weight", false, "WEIGHT");
        public final static Property TypeStr = new Property(5, String.class, "typeStr", false, "TYPE_STR");
    }


    public StockTransferDao(DaoConfig config) {
        super(config);
    }
    
    public StockTransferDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is an INTEGER PRIMARY KEY, SQLite makes it the row id and assigns one when
        // the insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"STOCK_TRANSFER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LOCATION_CODE\" TEXT," + // 1: locationCode
                "\"ITEM_CODE\" TEXT," + // 2: itemCode
                "\"QTY\" TEXT," + // 3: qty
                "\"WEIGHT\" TEXT," + // 4: weight
                "\"TYPE_STR\" TEXT);"); // 5: typeStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STOCK_TRANSFER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StockTransfer entity) {
        // Clearing resets every parameter to NULL. A null id therefore reaches SQLite as NULL and
        // a new id is generated, while a set id stores the row under that id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String locationCode = entity.getLocationCode();
        if (locationCode != null) {
            // The text parameters follow _id: locationCode at 2 through typeStr at 6.
            stmt.bindString(2, locationCode);
        }
 
        String itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindString(3, itemCode);
        }
 
        String qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(4, qty);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(5, weight);
        }
 
        String typeStr = entity.getTypeStr();
        if (typeStr != null) {
            stmt.bindString(6, typeStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StockTransfer entity) {
        // Same binding as the DatabaseStatement overload, for a plain Android statement; the two
        // must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String locationCode = entity.getLocationCode();
        if (locationCode != null) {
            stmt.bindString(2, locationCode);
        }
 
        String itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindString(3, itemCode);
        }
 
        String qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(4, qty);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(5, weight);
        }
 
        String typeStr = entity.getTypeStr();
        if (typeStr != null) {
            stmt.bindString(6, typeStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is in the entity's first column, so at offset 0 it is column 0; a NULL there
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StockTransfer readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. With offset 0 the six fields
        // come from columns 0 to 5, and SQL NULL becomes a Java null.
        StockTransfer entity = new StockTransfer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // locationCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // itemCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // qty
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // weight
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // typeStr
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StockTransfer entity, int offset) {
        // Refills an existing instance in place with the same mapping, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocationCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setQty(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWeight(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTypeStr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StockTransfer entity, long rowId) {
        // Copies the generated row id into the entity so that later updates and deletes find the
        // row. For example, inserting with a null id into a table whose largest id is 3 typically
        // gives row id 4, and the entity's id becomes 4.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StockTransfer entity) {
        // A null entity has no key, so this returns null instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StockTransfer entity) {
        // The entity must not be null here. It reports a key once an id has been set or assigned
        // by an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
