/*
 * Maps DefaultCustomerInfo objects to rows of the DEFAULT_CUSTOMER_INFO SQLite table, and
 * greenDAO's AbstractDao calls these hooks for inserts, updates, loads and key handling. Twelve
 * columns keep one fixed order. The Properties ordinals, the CREATE TABLE column list, the 1-based
 * bind indexes and the cursor offsets all follow it, so adding or moving a column means changing
 * all four together. The _id column is SQLite's INTEGER PRIMARY KEY, so a row inserted without an
 * id gets a rowid from the database, and updateKeyAfterInsert copies it back into the entity.
 * Every other column is nullable TEXT, so null fields are stored and read back as SQL NULL.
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
 * DAO for table "DEFAULT_CUSTOMER_INFO".
 */
public class DefaultCustomerInfoDao extends AbstractDao<DefaultCustomerInfo, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell the name out
     * again instead of using this constant.
     */
    public static final String TABLENAME = "DEFAULT_CUSTOMER_INFO";

    /**
     * Properties of entity DefaultCustomerInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 carries the primary-key flag and maps to the _id column. Each ordinal is the
         * field's column position relative to the read offset and is one less than its bind index.
         * For example, Newcusttype is ordinal 11, is bound at parameter 12 and is read from offset
         * + 11.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Location = new Property(1, String.class, "location", false, "LOCATION");
        public final static Property Locationdesc = new Property(2, String.class, "locationdesc", false, "LOCATIONDESC");
        public final static Property Customerid = new Property(3, String.class, "customerid", false, "CUSTOMERID");
        public final static Property Customername = new Property(4, String.class, "customername", false, "CUSTOMERNAME");
        public final static Property Gender = new Property(5, String.class, "gender", false, "GENDER");
        public final static Property Mobile = new Property(6, String.class, "mobile", false, "MOBILE");
        public final static Property Custtype = new Property(7, String.class, "custtype", false, "CUSTTYPE");
        public final static Property Memberid = new Property(8, String.class, "memberid", false, "MEMBERID");
        public final static Property Wechatid = new Property(9, String.class, "wechatid", false, "WECHATID");
        public final static Property Avamarks = new Property(10, String.class, "avamarks", false, "AVAMARKS");
        public final static Property Newcusttype = new Property(11, String.class, "newcusttype", false, "NEWCUSTTYPE");
    }


    public DefaultCustomerInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DefaultCustomerInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing. With false, an existing table makes
        // execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column has NOT NULL, UNIQUE or a default, so duplicate customer ids and fully null
        // rows are both accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"DEFAULT_CUSTOMER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LOCATION\" TEXT," + // 1: location
                "\"LOCATIONDESC\" TEXT," + // 2: locationdesc
                "\"CUSTOMERID\" TEXT," + // 3: customerid
                "\"CUSTOMERNAME\" TEXT," + // 4: customername
                "\"GENDER\" TEXT," + // 5: gender
                "\"MOBILE\" TEXT," + // 6: mobile
                "\"CUSTTYPE\" TEXT," + // 7: custtype
                "\"MEMBERID\" TEXT," + // 8: memberid
                "\"WECHATID\" TEXT," + // 9: wechatid
                "\"AVAMARKS\" TEXT," + // 10: avamarks
                "\"NEWCUSTTYPE\" TEXT);"); // 11: newcusttype
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error. Either way,
        // all stored rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEFAULT_CUSTOMER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DefaultCustomerInfo entity) {
        // The statement is reused from one entity to the next, so clearing comes first. Without
        // it, a parameter skipped below for a null field would keep the previous entity's value;
        // after clearBindings it is bound as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL. On an INTEGER PRIMARY KEY column, SQLite then
        // picks a new rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Parameters are 1-based, so each field is bound at its Properties ordinal plus one:
        // location (ordinal 1) goes to parameter 2 and newcusttype (ordinal 11) to parameter 12.
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(2, location);
        }
 
        String locationdesc = entity.getLocationdesc();
        if (locationdesc != null) {
            stmt.bindString(3, locationdesc);
        }
 
        String customerid = entity.getCustomerid();
        if (customerid != null) {
            stmt.bindString(4, customerid);
        }
 
        String customername = entity.getCustomername();
        if (customername != null) {
            stmt.bindString(5, customername);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
 
        String custtype = entity.getCusttype();
        if (custtype != null) {
            stmt.bindString(8, custtype);
        }
 
        String memberid = entity.getMemberid();
        if (memberid != null) {
            stmt.bindString(9, memberid);
        }
 
        String wechatid = entity.getWechatid();
        if (wechatid != null) {
            stmt.bindString(10, wechatid);
        }
 
        String avamarks = entity.getAvamarks();
        if (avamarks != null) {
            stmt.bindString(11, avamarks);
        }
 
        String newcusttype = entity.getNewcusttype();
        if (newcusttype != null) {
            stmt.bindString(12, newcusttype);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DefaultCustomerInfo entity) {
        // Performs the same bindings as the DatabaseStatement overload, for paths that hand over
        // an Android SQLiteStatement directly. The two must stay identical, or rows written
        // through one path would differ from rows written through the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(2, location);
        }
 
        String locationdesc = entity.getLocationdesc();
        if (locationdesc != null) {
            stmt.bindString(3, locationdesc);
        }
 
        String customerid = entity.getCustomerid();
        if (customerid != null) {
            stmt.bindString(4, customerid);
        }
 
        String customername = entity.getCustomername();
        if (customername != null) {
            stmt.bindString(5, customername);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
 
        String custtype = entity.getCusttype();
        if (custtype != null) {
            stmt.bindString(8, custtype);
        }
 
        String memberid = entity.getMemberid();
        if (memberid != null) {
            stmt.bindString(9, memberid);
        }
 
        String wechatid = entity.getWechatid();
        if (wechatid != null) {
            stmt.bindString(10, wechatid);
        }
 
        String avamarks = entity.getAvamarks();
        if (avamarks != null) {
            stmt.bindString(11, avamarks);
        }
 
        String newcusttype = entity.getNewcusttype();
        if (newcusttype != null) {
            stmt.bindString(12, newcusttype);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, with an isNull check so that a NULL _id comes back
        // as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DefaultCustomerInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-argument constructor, whose parameter order must
        // match the column order. The offset is the index of this entity's first column in the
        // row, so a row that holds other columns first can still be read. For example, with offset
        // 3 the id is read from column 3 and newcusttype from column 14.
        DefaultCustomerInfo entity = new DefaultCustomerInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // location
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // locationdesc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // customerid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // customername
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gender
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobile
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // custtype
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // memberid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // wechatid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // avamarks
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // newcusttype
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DefaultCustomerInfo entity, int offset) {
        // Refills an existing entity instead of allocating a new one. Every setter is called, so a
        // field whose column is NULL is reset to null rather than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocation(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocationdesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomerid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCustomername(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGender(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMobile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCusttype(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMemberid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWechatid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAvamarks(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNewcusttype(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DefaultCustomerInfo entity, long rowId) {
        // Receives the rowid SQLite reports for the insert. Because _id is the INTEGER PRIMARY
        // KEY, that rowid is the id, so writing it back gives an entity inserted without a key its
        // stored id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DefaultCustomerInfo entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DefaultCustomerInfo entity) {
        // Unlike getKey, this dereferences the entity, so it expects a non-null argument. A result
        // of false means no id has been assigned to the entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares that entities may be changed in place, as updateKeyAfterInsert and the
        // refilling readEntity both do.
        return true;
    }
    
}
