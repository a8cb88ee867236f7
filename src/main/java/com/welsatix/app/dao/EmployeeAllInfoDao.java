/*
 * Reads and writes EmployeeAllInfo objects as rows of the EMPLOYEE_ALL_INFO table on behalf of
 * greenDAO's AbstractDao, which calls these hooks for inserts, updates, loads and key lookups. Ten
 * columns share one order across the Properties ordinals, the CREATE TABLE list, the bind indexes
 * (ordinal + 1) and the cursor positions (offset + ordinal), so that order must change everywhere
 * at once. Because _id is an INTEGER PRIMARY KEY, inserting an entity without an id lets SQLite
 * assign one, and updateKeyAfterInsert stores it back on the object.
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
 * DAO for table "EMPLOYEE_ALL_INFO".
 */
public class EmployeeAllInfoDao extends AbstractDao<EmployeeAllInfo, Long> {

    /**
     * Has to agree with the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "EMPLOYEE_ALL_INFO";

    /**
     * Properties of entity EmployeeAllInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's place in the row. For example, Counter (ordinal 9) is bound
         * at index 10 and read from offset + 9. Each column name here must match the one used in
         * createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Location_code = new Property(1, String.class, "location_code", false, "LOCATION_CODE");
        public final static Property Location_desc = new Property(2, String.class, "location_desc", false, "LOCATION_DESC");
        public final static Property Employeeid = new Property(3, String.class, "employeeid", false, "EMPLOYEEID");
        public final static Property Employeeno = new Property(4, String.class, "employeeno", false, "EMPLOYEENO");
        public final static Property Displayname = new Property(5, String.class, "displayname", false, "DISPLAYNAME");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property Shiftgroup = new Property(7, String.class, "shiftgroup", false, "SHIFTGROUP");
        public final static Property Resigndate = new Property(8, String.class, "resigndate", false, "RESIGNDATE");
        public final static Property Counter = new Property(9, String.class, "counter", false, "COUNTER");
    }


    public EmployeeAllInfoDao(DaoConfig config) {
        super(config);
    }
    
    public EmployeeAllInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, creating a table that already exists does nothing; with false, it makes
        // execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column carries NOT NULL, UNIQUE or a default, so the same employeeid can be stored in
        // several rows and any field can be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"EMPLOYEE_ALL_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LOCATION_CODE\" TEXT," + // 1: location_code
                "\"LOCATION_DESC\" TEXT," + // 2: location_desc
                "\"EMPLOYEEID\" TEXT," + // 3: employeeid
                "\"EMPLOYEENO\" TEXT," + // 4: employeeno
                "\"DISPLAYNAME\" TEXT," + // 5: displayname
                "\"TITLE\" TEXT," + // 6: title
                "\"SHIFTGROUP\" TEXT," + // 7: shiftgroup
                "\"RESIGNDATE\" TEXT," + // 8: resigndate
                "\"COUNTER\" TEXT);"); // 9: counter
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table causes an SQL error. In both cases every stored
        // employee row is removed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMPLOYEE_ALL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EmployeeAllInfo entity) {
        // Resets every parameter to NULL so that one left unbound below for a null field does not
        // keep the value from the previous entity bound to this reused statement.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays NULL, and SQLite assigns a fresh rowid to the INTEGER
        // PRIMARY KEY on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String location_code = entity.getLocation_code();
        if (location_code != null) {
            stmt.bindString(2, location_code);
        }
 
        String location_desc = entity.getLocation_desc();
        if (location_desc != null) {
            stmt.bindString(3, location_desc);
        }
 
        String employeeid = entity.getEmployeeid();
        if (employeeid != null) {
            stmt.bindString(4, employeeid);
        }
 
        String employeeno = entity.getEmployeeno();
        if (employeeno != null) {
            stmt.bindString(5, employeeno);
        }
 
        String displayname = entity.getDisplayname();
        if (displayname != null) {
            stmt.bindString(6, displayname);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String shiftgroup = entity.getShiftgroup();
        if (shiftgroup != null) {
            stmt.bindString(8, shiftgroup);
        }
 
        String resigndate = entity.getResigndate();
        if (resigndate != null) {
            stmt.bindString(9, resigndate);
        }
 
        String counter = entity.getCounter();
        if (counter != null) {
            stmt.bindString(10, counter);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EmployeeAllInfo entity) {
        // Mirrors the DatabaseStatement overload for the Android SQLiteStatement type. Any change
        // to one must be made to the other so that both write paths bind the same columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String location_code = entity.getLocation_code();
        if (location_code != null) {
            stmt.bindString(2, location_code);
        }
 
        String location_desc = entity.getLocation_desc();
        if (location_desc != null) {
            stmt.bindString(3, location_desc);
        }
 
        String employeeid = entity.getEmployeeid();
        if (employeeid != null) {
            stmt.bindString(4, employeeid);
        }
 
        String employeeno = entity.getEmployeeno();
        if (employeeno != null) {
            stmt.bindString(5, employeeno);
        }
 
        String displayname = entity.getDisplayname();
        if (displayname != null) {
            stmt.bindString(6, displayname);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String shiftgroup = entity.getShiftgroup();
        if (shiftgroup != null) {
            stmt.bindString(8, shiftgroup);
        }
 
        String resigndate = entity.getResigndate();
        if (resigndate != null) {
            stmt.bindString(9, resigndate);
        }
 
        String counter = entity.getCounter();
        if (counter != null) {
            stmt.bindString(10, counter);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than a number when the key column at offset is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EmployeeAllInfo readEntity(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor row. With offset 0 the id
        // comes from column 0 and counter from column 9; with offset 5 they shift to 5 and 14.
        EmployeeAllInfo entity = new EmployeeAllInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // location_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // location_desc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // employeeid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // employeeno
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // displayname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // shiftgroup
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // resigndate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // counter
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EmployeeAllInfo entity, int offset) {
        // Overwrites every field of the given object, so a NULL column clears a value the object
        // had before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocation_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocation_desc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmployeeid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmployeeno(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDisplayname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShiftgroup(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setResigndate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCounter(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EmployeeAllInfo entity, long rowId) {
        // The rowid returned by the insert equals _id, because _id is the INTEGER PRIMARY KEY.
        // Setting it here gives the caller's object its new key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EmployeeAllInfo entity) {
        // Accepts null and answers null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EmployeeAllInfo entity) {
        // Dereferences the entity, so the caller must pass a non-null object. A null id yields
        // false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Signals that these entities can be modified in place, as updateKeyAfterInsert and the
        // refilling readEntity do.
        return true;
    }
    
}
