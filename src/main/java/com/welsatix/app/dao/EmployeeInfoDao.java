/*
 * Converts EmployeeInfo objects to and from rows of the five-column EMPLOYEE_INFO table for
 * greenDAO's AbstractDao. The column order is shared by the Properties ordinals, the CREATE TABLE
 * list, the bind indexes (ordinal + 1) and the cursor reads (offset + ordinal). Inserting an
 * entity with a null id lets SQLite assign the INTEGER PRIMARY KEY, which updateKeyAfterInsert
 * copies back onto the object.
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
 * DAO for table "EMPLOYEE_INFO".
 */
public class EmployeeInfoDao extends AbstractDao<EmployeeInfo, Long> {

    /**
     * Must equal the table name spelled out in createTable and dropTable.
     */
    public static final String TABLENAME = "EMPLOYEE_INFO";

    /**
     * Properties of entity EmployeeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * For example, Shiftgroup is ordinal 4: it is bound at parameter 5 and read from offset +
         * 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Employeeid = new Property(1, String.class, "employeeid", false, "EMPLOYEEID");
        public final static Property Employeeno = new Property(2, String.class, "employeeno", false, "EMPLOYEENO");
        public final static Property Displayname = new Property(3, String.class, "displayname", false, "DISPLAYNAME");
        public final static Property Shiftgroup = new Property(4, String.class, "shiftgroup", false, "SHIFTGROUP");
    }


    public EmployeeInfoDao(DaoConfig config) {
        super(config);
    }
    
    public EmployeeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, an existing table makes the call do nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No constraints beyond the key, so duplicate employeeid values and NULL fields are
        // accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"EMPLOYEE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EMPLOYEEID\" TEXT," + // 1: employeeid
                "\"EMPLOYEENO\" TEXT," + // 2: employeeno
                "\"DISPLAYNAME\" TEXT," + // 3: displayname
                "\"SHIFTGROUP\" TEXT);"); // 4: shiftgroup
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMPLOYEE_INFO\"";
        // Removes the table and all its rows. With ifExists false, a missing table raises an SQL
        // error.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EmployeeInfo entity) {
        // Clears leftover values from the previous use of the statement, so every field skipped
        // below for being null is written as NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, and SQLite then assigns a new rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String employeeid = entity.getEmployeeid();
        if (employeeid != null) {
            stmt.bindString(2, employeeid);
        }
 
        String employeeno = entity.getEmployeeno();
        if (employeeno != null) {
            stmt.bindString(3, employeeno);
        }
 
        String displayname = entity.getDisplayname();
        if (displayname != null) {
            stmt.bindString(4, displayname);
        }
 
        String shiftgroup = entity.getShiftgroup();
        if (shiftgroup != null) {
            stmt.bindString(5, shiftgroup);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EmployeeInfo entity) {
        // Same bindings as the DatabaseStatement overload, for callers holding an Android
        // SQLiteStatement. Keep both in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String employeeid = entity.getEmployeeid();
        if (employeeid != null) {
            stmt.bindString(2, employeeid);
        }
 
        String employeeno = entity.getEmployeeno();
        if (employeeno != null) {
            stmt.bindString(3, employeeno);
        }
 
        String displayname = entity.getDisplayname();
        if (displayname != null) {
            stmt.bindString(4, displayname);
        }
 
        String shiftgroup = entity.getShiftgroup();
        if (shiftgroup != null) {
            stmt.bindString(5, shiftgroup);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EmployeeInfo readEntity(Cursor cursor, int offset) {
        // With offset 0, columns 0 to 4 fill id through shiftgroup. A larger offset shifts all
        // five reads by that amount.
        EmployeeInfo entity = new EmployeeInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // employeeid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // employeeno
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // displayname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // shiftgroup
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EmployeeInfo entity, int offset) {
        // Refills the given object. NULL columns set the matching field back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEmployeeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmployeeno(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDisplayname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShiftgroup(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EmployeeInfo entity, long rowId) {
        // _id aliases SQLite's rowid, so the rowid returned by the insert becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EmployeeInfo entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EmployeeInfo entity) {
        // Requires a non-null entity, because getId is called directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows in-place changes such as the id write-back in updateKeyAfterInsert.
        return true;
    }
    
}
