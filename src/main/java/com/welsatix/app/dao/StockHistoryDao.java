/*
 * Maps StockHistory objects to the ten-column STOCK_HISTORY table for greenDAO. Properties gives
 * each field an ordinal that is its column position: createTable declares the columns in that
 * order, bindValues writes ordinal n to statement slot n + 1, and readEntity reads ordinal n from
 * cursor column offset + n. updateKeyAfterInsert puts the row id that SQLite assigns back into the
 * entity. Any added or moved field must change all four places together, or values land in the
 * wrong columns.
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
 * DAO for table "STOCK_HISTORY".
 */
public class StockHistoryDao extends AbstractDao<StockHistory, Long> {

    /**
     * Table name as used in the SQL strings below; the quoted names there are written out by hand
     * and must agree with it.
     */
    public static final String TABLENAME = "STOCK_HISTORY";

    /**
     * Properties of entity StockHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps to _id, the SQLite row id, and is the only key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as primitive boolean to match the entity field and the NOT NULL column created
         * below.
         */
        public final static Property IsFirst = new Property(1, boolean.class, "isFirst", false, "IS_FIRST");
        public final static Property UploadDate = new Property(2, String.class, "uploadDate", false, "UPLOAD_DATE");
        public final static Property StockNum = new Property(3, String.class, "stockNum", false, "STOCK_NUM");
        public final static Property UploadCount = new Property(4, String.class, "uploadCount", false, "UPLOAD_COUNT");
        public final static Property PairedWay = new Property(5, String.class, "pairedWay", false, "PAIRED_WAY");
        public final static Property UploadContent = new Property(6, String.class, "uploadContent", false, "UPLOAD_CONTENT");
        public final static Property OperaPerson = new Property(7, String.class, "operaPerson", false, "OPERA_PERSON");
        public final static Property BatchNum = new Property(8, String.class, "batchNum", false, "BATCH_NUM");
        public final static Property AddressDesc = new Property(9, String.class, "addressDesc", false, "ADDRESS_DESC");
    }


    public StockHistoryDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session variant passes the owning DaoSession to the base class; the other constructor
     * omits it.
     */
    public StockHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_FIRST is the only NOT NULL column; it holds 1 or 0. Every other value column is
        // nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"STOCK_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IS_FIRST\" INTEGER NOT NULL ," + // 1: isFirst
                "\"UPLOAD_DATE\" TEXT," + // 2: uploadDate
                "\"STOCK_NUM\" TEXT," + // 3: stockNum
                "\"UPLOAD_COUNT\" TEXT," + // 4: uploadCount
                "\"PAIRED_WAY\" TEXT," + // 5: pairedWay
                "\"UPLOAD_CONTENT\" TEXT," + // 6: uploadContent
                "\"OPERA_PERSON\" TEXT," + // 7: operaPerson
                "\"BATCH_NUM\" TEXT," + // 8: batchNum
                "\"ADDRESS_DESC\" TEXT);"); // 9: addressDesc
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STOCK_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StockHistory entity) {
        // The statement is reused for each entity, so clearing first makes every null field bind
        // as NULL instead of keeping the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // If id is null, slot 1 stays NULL and the INTEGER PRIMARY KEY column takes a new row
            // id.
            stmt.bindLong(1, id);
        }
 
        // The boolean becomes an integer: true binds 1 and false binds 0, so the NOT NULL column
        // always receives a value.
        stmt.bindLong(2, entity.getIsFirst() ? 1L: 0L);
 
        // Slot numbers run one above the property ordinals: uploadDate has ordinal 2 and binds at
        // slot 3, addressDesc has ordinal 9 and binds at slot 10.
        String uploadDate = entity.getUploadDate();
        if (uploadDate != null) {
            stmt.bindString(3, uploadDate);
        }
 
        String stockNum = entity.getStockNum();
        if (stockNum != null) {
            stmt.bindString(4, stockNum);
        }
 
        String uploadCount = entity.getUploadCount();
        if (uploadCount != null) {
            stmt.bindString(5, uploadCount);
        }
 
        String pairedWay = entity.getPairedWay();
        if (pairedWay != null) {
            stmt.bindString(6, pairedWay);
        }
 
        String uploadContent = entity.getUploadContent();
        if (uploadContent != null) {
            stmt.bindString(7, uploadContent);
        }
 
        String operaPerson = entity.getOperaPerson();
        if (operaPerson != null) {
            stmt.bindString(8, operaPerson);
        }
 
        String batchNum = entity.getBatchNum();
        if (batchNum != null) {
            stmt.bindString(9, batchNum);
        }
 
        String addressDesc = entity.getAddressDesc();
        if (addressDesc != null) {
            stmt.bindString(10, addressDesc);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StockHistory entity) {
        // Same binding as the DatabaseStatement overload above, applied to a raw SQLiteStatement;
        // the two overloads must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Same 1/0 encoding as the other overload.
        stmt.bindLong(2, entity.getIsFirst() ? 1L: 0L);
 
        String uploadDate = entity.getUploadDate();
        if (uploadDate != null) {
            stmt.bindString(3, uploadDate);
        }
 
        String stockNum = entity.getStockNum();
        if (stockNum != null) {
            stmt.bindString(4, stockNum);
        }
 
        String uploadCount = entity.getUploadCount();
        if (uploadCount != null) {
            stmt.bindString(5, uploadCount);
        }
 
        String pairedWay = entity.getPairedWay();
        if (pairedWay != null) {
            stmt.bindString(6, pairedWay);
        }
 
        String uploadContent = entity.getUploadContent();
        if (uploadContent != null) {
            stmt.bindString(7, uploadContent);
        }
 
        String operaPerson = entity.getOperaPerson();
        if (operaPerson != null) {
            stmt.bindString(8, operaPerson);
        }
 
        String batchNum = entity.getBatchNum();
        if (batchNum != null) {
            stmt.bindString(9, batchNum);
        }
 
        String addressDesc = entity.getAddressDesc();
        if (addressDesc != null) {
            stmt.bindString(10, addressDesc);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StockHistory readEntity(Cursor cursor, int offset) {
        StockHistory entity = new StockHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // isFirst
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uploadDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // stockNum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // uploadCount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pairedWay
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // uploadContent
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // operaPerson
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // batchNum
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // addressDesc
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StockHistory entity, int offset) {
        // Fills an existing object in place, overwriting every field, including setting a field to
        // null when its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Uses the same non-zero test as the constructor path, so both reading paths agree.
        entity.setIsFirst(cursor.getShort(offset + 1) != 0);
        entity.setUploadDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStockNum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUploadCount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPairedWay(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUploadContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOperaPerson(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBatchNum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAddressDesc(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StockHistory entity, long rowId) {
        // The row id from the insert becomes the entity's key, so an entity inserted with a null
        // id afterwards holds, for example, 5 if SQLite gave it row 5.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StockHistory entity) {
        // A null entity returns a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StockHistory entity) {
        // Entities whose id is still null report no key, which is the state of a record that has
        // not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO copy cursor values into existing StockHistory objects
        // through the three-argument readEntity.
        return true;
    }
    
}
