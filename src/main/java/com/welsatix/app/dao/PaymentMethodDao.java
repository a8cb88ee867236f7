/*
 * Maps PaymentMethod objects to the PAYMENT_METHOD table for greenDAO's AbstractDao, which calls
 * these overrides for every insert, load, refresh and update. createTable and dropTable manage a
 * three-column schema. The two bindValues overloads copy the fields into statement slots 1 to 3,
 * and the two readEntity methods copy cursor columns offset+0 to offset+2 back. The Properties
 * ordinals, the column order in createTable, the bind slots minus one and the cursor offsets must
 * stay aligned, so a new column has to go into every one of them at the same position.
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
 * DAO for table "PAYMENT_METHOD".
 */
public class PaymentMethodDao extends AbstractDao<PaymentMethod, Long> {

    public static final String TABLENAME = "PAYMENT_METHOD";

    /**
     * Properties of entity PaymentMethod.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property is (ordinal, Java type, field name, primary-key flag, column name);
         * ordinal 0 is the only primary key, and ordinals 1 and 2 are the two text columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Accountname = new Property(1, String.class, "accountname", false, "ACCOUNTNAME");
        public final static Property Imageurl = new Property(2, String.class, "imageurl", false, "IMAGEURL");
    }


    public PaymentMethodDao(DaoConfig config) {
        super(config);
    }
    
    public PaymentMethodDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "PAYMENT_METHOD"
        // (...), which leaves an existing table and its rows untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PAYMENT_METHOD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ACCOUNTNAME\" TEXT," + // 1: accountname
                "\"IMAGEURL\" TEXT);"); // 2: imageurl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAYMENT_METHOD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PaymentMethod entity) {
        // Statements are reused, and a null field is skipped rather than bound as NULL, so
        // clearing first makes each skipped slot NULL instead of keeping the value from the
        // previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL; because _id is INTEGER PRIMARY KEY, SQLite then picks the
        // new row id itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String accountname = entity.getAccountname();
        if (accountname != null) {
            stmt.bindString(2, accountname);
        }
 
        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            stmt.bindString(3, imageurl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PaymentMethod entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String accountname = entity.getAccountname();
        if (accountname != null) {
            stmt.bindString(2, accountname);
        }
 
        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            stmt.bindString(3, imageurl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PaymentMethod readEntity(Cursor cursor, int offset) {
        PaymentMethod entity = new PaymentMethod( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // imageurl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PaymentMethod entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImageurl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PaymentMethod entity, long rowId) {
        // Writes SQLite's new row id back into the object (for example 7), so later updates and
        // deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PaymentMethod entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PaymentMethod entity) {
        // Dereferences entity, so the argument must be non-null, unlike getKey, which returns null
        // for a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
