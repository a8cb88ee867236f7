/*
 * Maps CusRrevisit objects to rows of the SQLite table CUS_RREVISIT through greenDAO's
 * AbstractDao, keyed by a nullable Long stored in "_id". Fifteen columns are described in four
 * places that must agree in order: the Properties constants, the CREATE TABLE text, the bind
 * indices and the cursor offsets. Property ordinal n is read at cursor offset+n and bound at
 * parameter n+1. Writes pass through the two bindValues overloads, reads through readKey and the
 * readEntity overloads, and after an insert updateKeyAfterInsert copies SQLite's row id back into
 * the entity, so adding or moving a column means editing all of these together.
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
 * DAO for table "CUS_RREVISIT".
 */
public class CusRrevisitDao extends AbstractDao<CusRrevisit, Long> {

    /**
     * The same table name is also written as separate quoted literals in createTable and
     * dropTable, so a rename has to change all three.
     */
    public static final String TABLENAME = "CUS_RREVISIT";

    /**
     * Properties of entity CusRrevisit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which is also the column's offset in a cursor row and
         * one less than its bind index; true marks this as the primary key. Example: Mobile has
         * ordinal 9, so it is read at offset+9 and bound at index 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VisitType = new Property(1, String.class, "VisitType", false, "VisitType");
        public final static Property ContactMstID = new Property(2, String.class, "ContactMstID", false, "ContactMstID");
        public final static Property ContactIDNo = new Property(3, String.class, "ContactIDNo", false, "ContactIDNo");
        public final static Property EmployeeID = new Property(4, String.class, "EmployeeID", false, "EmployeeID");
        public final static Property EmployeeName = new Property(5, String.class, "EmployeeName", false, "EmployeeName");
        public final static Property InvoiceNo = new Property(6, String.class, "InvoiceNo", false, "InvoiceNo");
        public final static Property CustomerID = new Property(7, String.class, "CustomerID", false, "CustomerID");
        public final static Property CustomerName = new Property(8, String.class, "CustomerName", false, "CustomerName");
        public final static Property Mobile = new Property(9, String.class, "Mobile", false, "Mobile");
        public final static Property ContactType = new Property(10, String.class, "ContactType", false, "ContactType");
        public final static Property Action = new Property(11, String.class, "Action", false, "Action");
        public final static Property Remark = new Property(12, String.class, "Remark", false, "Remark");
        public final static Property Content = new Property(13, String.class, "Content", false, "Content");
        /**
         * Unlike the other properties, the name and column are spelled in lower camel case while
         * the constant is UserLocation, so raw SQL must use "userLocation".
         */
        public final static Property UserLocation = new Property(14, String.class, "userLocation", false, "userLocation");
    }


    /**
     * greenDAO takes the table and column metadata from config; this form has no session attached.
     */
    public CusRrevisitDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is handed to AbstractDao along with the config.
     */
    public CusRrevisitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing; with false,
        // execSQL fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring "_id" as INTEGER PRIMARY KEY makes it SQLite's rowid, so a row inserted with a
        // NULL id gets a new id assigned. The TEXT columns have no NOT NULL, so null fields are
        // stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CUS_RREVISIT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VisitType\" TEXT," + // 1: VisitType
                "\"ContactMstID\" TEXT," + // 2: ContactMstID
                "\"ContactIDNo\" TEXT," + // 3: ContactIDNo
                "\"EmployeeID\" TEXT," + // 4: EmployeeID
                "\"EmployeeName\" TEXT," + // 5: EmployeeName
                "\"InvoiceNo\" TEXT," + // 6: InvoiceNo
                "\"CustomerID\" TEXT," + // 7: CustomerID
                "\"CustomerName\" TEXT," + // 8: CustomerName
                "\"Mobile\" TEXT," + // 9: Mobile
                "\"ContactType\" TEXT," + // 10: ContactType
                "\"Action\" TEXT," + // 11: Action
                "\"Remark\" TEXT," + // 12: Remark
                "\"Content\" TEXT," + // 13: Content
                "\"userLocation\" TEXT);"); // 14: UserLocation
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUS_RREVISIT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CusRrevisit entity) {
        // The statement is reused across entities and null fields are skipped rather than bound,
        // so clearing first resets every parameter to NULL. Without it, a null field would
        // silently keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which lets SQLite pick the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every field follows the same rule: null is left unbound and stays NULL, and each index
        // is the property ordinal plus one because SQL parameters start at 1.
        String VisitType = entity.getVisitType();
        if (VisitType != null) {
            stmt.bindString(2, VisitType);
        }
 
        String ContactMstID = entity.getContactMstID();
        if (ContactMstID != null) {
            stmt.bindString(3, ContactMstID);
        }
 
        String ContactIDNo = entity.getContactIDNo();
        if (ContactIDNo != null) {
            stmt.bindString(4, ContactIDNo);
        }
 
        String EmployeeID = entity.getEmployeeID();
        if (EmployeeID != null) {
            stmt.bindString(5, EmployeeID);
        }
 
        String EmployeeName = entity.getEmployeeName();
        if (EmployeeName != null) {
            stmt.bindString(6, EmployeeName);
        }
 
        String InvoiceNo = entity.getInvoiceNo();
        if (InvoiceNo != null) {
            stmt.bindString(7, InvoiceNo);
        }
 
        String CustomerID = entity.getCustomerID();
        if (CustomerID != null) {
            stmt.bindString(8, CustomerID);
        }
 
        String CustomerName = entity.getCustomerName();
        if (CustomerName != null) {
            stmt.bindString(9, CustomerName);
        }
 
        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(10, Mobile);
        }
 
        String ContactType = entity.getContactType();
        if (ContactType != null) {
            stmt.bindString(11, ContactType);
        }
 
        String Action = entity.getAction();
        if (Action != null) {
            stmt.bindString(12, Action);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(13, Remark);
        }
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(14, Content);
        }
 
        String UserLocation = entity.getUserLocation();
        if (UserLocation != null) {
            // Index 15 is the last of the fifteen columns; a new column would take 16 here and in
            // the other overload.
            stmt.bindString(15, UserLocation);
        }
    }

    /**
     * Performs the same binding on Android's own SQLiteStatement. The two overloads must stay
     * identical, or a row's contents would depend on which statement type greenDAO used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CusRrevisit entity) {
        // Cleared for the same reason as in the other overload, so that skipped nulls do not
        // inherit stale values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String VisitType = entity.getVisitType();
        if (VisitType != null) {
            stmt.bindString(2, VisitType);
        }
 
        String ContactMstID = entity.getContactMstID();
        if (ContactMstID != null) {
            stmt.bindString(3, ContactMstID);
        }
 
        String ContactIDNo = entity.getContactIDNo();
        if (ContactIDNo != null) {
            stmt.bindString(4, ContactIDNo);
        }
 
        String EmployeeID = entity.getEmployeeID();
        if (EmployeeID != null) {
            stmt.bindString(5, EmployeeID);
        }
 
        String EmployeeName = entity.getEmployeeName();
        if (EmployeeName != null) {
            stmt.bindString(6, EmployeeName);
        }
 
        String InvoiceNo = entity.getInvoiceNo();
        if (InvoiceNo != null) {
            stmt.bindString(7, InvoiceNo);
        }
 
        String CustomerID = entity.getCustomerID();
        if (CustomerID != null) {
            stmt.bindString(8, CustomerID);
        }
 
        String CustomerName = entity.getCustomerName();
        if (CustomerName != null) {
            stmt.bindString(9, CustomerName);
        }
 
        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(10, Mobile);
        }
 
        String ContactType = entity.getContactType();
        if (ContactType != null) {
            stmt.bindString(11, ContactType);
        }
 
        String Action = entity.getAction();
        if (Action != null) {
            stmt.bindString(12, Action);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(13, Remark);
        }
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(14, Content);
        }
 
        String UserLocation = entity.getUserLocation();
        if (UserLocation != null) {
            stmt.bindString(15, UserLocation);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. Checking isNull first
        // turns a NULL key into null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CusRrevisit readEntity(Cursor cursor, int offset) {
        // Values are passed positionally, so their order must match CusRrevisit's constructor
        // parameters. Example: with offset 3, Mobile (ordinal 9) is read from cursor column 12.
        CusRrevisit entity = new CusRrevisit( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // VisitType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ContactMstID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ContactIDNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // EmployeeID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // EmployeeName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // InvoiceNo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CustomerID
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // CustomerName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Mobile
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ContactType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Action
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Remark
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Content
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // UserLocation
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CusRrevisit entity, int offset) {
        // Overwrites every field of an existing object instead of allocating a new one; a NULL
        // column sets the field to null rather than leaving the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVisitType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContactMstID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContactIDNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmployeeID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmployeeName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInvoiceNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCustomerID(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCustomerName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMobile(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setContactType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAction(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRemark(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setContent(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUserLocation(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CusRrevisit entity, long rowId) {
        // Because "_id" is the rowid, rowId is exactly the key value. Example: inserting an entity
        // with a null id that SQLite stores as row 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CusRrevisit entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CusRrevisit entity) {
        // There is no null check here, unlike getKey, so passing null throws NullPointerException.
        // True means the entity already carries an id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
