/*
 * Maps Sort entities to and from the SORT SQLite table through greenDAO, with six columns: the _id
 * key and five text columns. createTable and dropTable manage the schema. The two bindValues
 * overloads write an entity's fields into a prepared statement, and the readEntity methods rebuild
 * or refill an entity from a cursor row. Property ordinals, statement parameter indexes (ordinal
 * plus one) and cursor offsets (offset plus ordinal) must all stay aligned with the column order
 * in createTable.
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
 * Uses Long as the key type, so a null id marks an entity that has not yet been inserted.
 */
public class SortDao extends AbstractDao<Sort, Long> {
    public SortDao(DaoConfig config) {
        super(config);
    }

    public SortDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static final String TABLENAME = "SORT";

    /**
     * Each ordinal is the column position: column n is bound at statement index n + 1 and read at
     * cursor offset + n, so reordering these requires the same change in createTable, both
     * bindValues overloads and both readEntity methods.
     */
    public static class Properties {


        /**
         * Maps the id property to the _id column and marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Majorclass = new Property(2, String.class, "majorclass", false, "MAJORCLASS");
        public final static Property Code = new Property(3, String.class, "code", false, "CODE");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property Itemcalmethod = new Property(5, String.class, "itemcalmethod", false, "ITEMCALMETHOD");

    }

    /**
     * With ifNotExists true, an existing SORT table is left untouched instead of making the
     * statement fail. In SQLite an INTEGER PRIMARY KEY column aliases the rowid, so inserting with
     * a null _id lets the database pick the key.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SORT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"TYPE\" TEXT," + // 1: type
                "\"MAJORCLASS\" TEXT," + // 2: majorclass
                "\"CODE\" TEXT," + // 3: code
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"ITEMCALMETHOD\" TEXT);"); // 5: itemcalmethod
    }

    /**
     * With ifExists false, dropping a table that does not exist throws from execSQL.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SORT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Sort entity) {
        // Clears the previous entity's values first, so a null field here stays unbound, and
        // SQLite stores NULL, instead of reusing the last value bound.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String majorclass = entity.getMajorclass();
        if (majorclass != null) {
            stmt.bindString(3, majorclass);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }

        String itemcalmethod = entity.getItemcalmethod();
        if (itemcalmethod != null) {
            stmt.bindString(6, itemcalmethod);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Sort entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String majorclass = entity.getMajorclass();
        if (majorclass != null) {
            stmt.bindString(3, majorclass);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }

        String itemcalmethod = entity.getItemcalmethod();
        if (itemcalmethod != null) {
            stmt.bindString(6, itemcalmethod);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id; column 0 is read relative to offset, so the entity can
        // start anywhere in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Sort readEntity(Cursor cursor, int offset) {
        // Arguments are read in column order, offset + 0 to offset + 5, and each NULL column
        // becomes a null field.
        Sort entity = new Sort(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // majorclass
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // code
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // itemcalmethod
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Sort entity, int offset) {
        // Refills an existing entity in place with the same offsets, overwriting every field,
        // including ones whose column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMajorclass(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemcalmethod(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(Sort entity, long rowId) {
        // Copies the rowid SQLite assigned back into the entity, so a Sort inserted with a null id
        // has its key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Sort entity) {
        // Returns null both for a null entity and for one whose id is not yet set.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Sort entity) {
        // Unlike getKey, this reads the id without a null check, so the entity passed in must not
        // be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
