/*
 * Maps CustomerType objects to the CUSTOMER_TYPE table through greenDAO's AbstractDao, using a
 * Long id stored in the _id column as the key. An insert binds the id only when it is set and
 * otherwise lets SQLite choose one. updateKeyAfterInsert then writes the chosen row id back into
 * the entity, so getKey and hasKey see it.
 */
package com.welsatix.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CustomerTypeDao extends AbstractDao<CustomerType, Long> {

    public static final String TABLENAME = "CUSTOMER_TYPE";

    /**
     * Properties of entity CustomerType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id carries the primary-key flag, and its column _id is ordinal 0, which readKey
         * relies on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CustType = new Property(1, String.class, "custType", false, "CUST_TYPE");
        public final static Property DefaultCustType = new Property(2, String.class, "defaultCustType", false, "DEFAULT_CUST_TYPE");
    }


    public CustomerTypeDao(DaoConfig config) {
        super(config);
    }
    
    public CustomerTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which in SQLite makes it the rowid alias, so a NULL inserted
        // there receives the next free row id.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMER_TYPE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CUST_TYPE\" TEXT," + // 1: custType
                "\"DEFAULT_CUST_TYPE\" TEXT);"); // 2: defaultCustType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMER_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomerType entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound and so is NULL, which is the case where SQLite assigns the id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String custType = entity.getCustType();
        if (custType != null) {
            stmt.bindString(2, custType);
        }
 
        String defaultCustType = entity.getDefaultCustType();
        if (defaultCustType != null) {
            stmt.bindString(3, defaultCustType);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; both must stay in
     * step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomerType entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String custType = entity.getCustType();
        if (custType != null) {
            stmt.bindString(2, custType);
        }
 
        String defaultCustType = entity.getDefaultCustType();
        if (defaultCustType != null) {
            stmt.bindString(3, defaultCustType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and returns null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CustomerType readEntity(Cursor cursor, int offset) {
        // The column order id, custType, defaultCustType must match both the constructor
        // parameters and the table.
        CustomerType entity = new CustomerType(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // custType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // defaultCustType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomerType entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCustType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDefaultCustType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CustomerType entity, long rowId) {
        // Stores the new row id in the entity and returns it as the key; for example, an insert
        // that lands in row 7 leaves getId() at 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CustomerType entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CustomerType entity) {
        // True once an id is set, whether the caller supplied it or it was copied in after an
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
