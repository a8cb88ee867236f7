/*
 * Maps SecondStyleDesc objects to the five-column SECOND_STYLE_DESC table through greenDAO's
 * AbstractDao. Properties numbers the columns 0 to 4, and createTable declares them in that order.
 * The bindValues methods write field n to statement slot n + 1, and the readEntity methods read it
 * from cursor column offset + n, so any column change must be made in all of these together. The
 * key is the nullable id in _id, which updateKeyAfterInsert fills from SQLite's row id when an
 * entity is inserted without one.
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
 * DAO for table "SECOND_STYLE_DESC".
 */
public class SecondStyleDescDao extends AbstractDao<SecondStyleDesc, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "SECOND_STYLE_DESC";

    /**
     * Properties of entity SecondStyleDesc.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as the primary key. Stylecode, with ordinal 1, binds at slot 2 and is
         * read from offset + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Stylecode = new Property(1, String.class, "stylecode", false, "STYLECODE");
        public final static Property Secondstyledesc = new Property(2, String.class, "secondstyledesc", false, "SECONDSTYLEDESC");
        public final static Property Style_desc = new Property(3, String.class, "style_desc", false, "STYLE_DESC");
        /**
         * Ordinal 4 is the last, so an entity spans five cursor columns starting at offset.
         */
        public final static Property Full_desc = new Property(4, String.class, "full_desc", false, "FULL_DESC");
    }


    /**
     * Both constructors pass straight through to AbstractDao; the second one also passes the
     * DaoSession.
     */
    public SecondStyleDescDao(DaoConfig config) {
        super(config);
    }

    public SecondStyleDescDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated creation a no-op instead of an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id SQLite's row id, which is what lets an insert with a null
        // id receive a generated key. All other columns are TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"SECOND_STYLE_DESC\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STYLECODE\" TEXT," + // 1: stylecode
                "\"SECONDSTYLEDESC\" TEXT," + // 2: secondstyledesc
                "\"STYLE_DESC\" TEXT," + // 3: style_desc
                "\"FULL_DESC\" TEXT);"); // 4: full_desc
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, the DROP fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SECOND_STYLE_DESC\"";
        db.execSQL(sql);
    }

    /**
     * Binds fields in ordinal order at 1-based slots. This overload serves the Database wrapper
     * and must stay in step with the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SecondStyleDesc entity) {
        // Resets every slot to NULL because the statement is reused. A null field is then stored
        // as NULL instead of a value left over from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving id unbound inserts NULL, so SQLite chooses the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String stylecode = entity.getStylecode();
        if (stylecode != null) {
            stmt.bindString(2, stylecode);
        }

        String secondstyledesc = entity.getSecondstyledesc();
        if (secondstyledesc != null) {
            stmt.bindString(3, secondstyledesc);
        }

        String style_desc = entity.getStyle_desc();
        if (style_desc != null) {
            stmt.bindString(4, style_desc);
        }

        String full_desc = entity.getFull_desc();
        if (full_desc != null) {
            stmt.bindString(5, full_desc);
        }
    }

    /**
     * Uses the same slots and the same null rule as the overload above, for the platform statement
     * type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SecondStyleDesc entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String stylecode = entity.getStylecode();
        if (stylecode != null) {
            stmt.bindString(2, stylecode);
        }

        String secondstyledesc = entity.getSecondstyledesc();
        if (secondstyledesc != null) {
            stmt.bindString(3, secondstyledesc);
        }

        String style_desc = entity.getStyle_desc();
        if (style_desc != null) {
            stmt.bindString(4, style_desc);
        }

        String full_desc = entity.getFull_desc();
        if (full_desc != null) {
            stmt.bindString(5, full_desc);
        }
    }

    /**
     * Column offset + 0 is _id; a NULL there yields null rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public SecondStyleDesc readEntity(Cursor cursor, int offset) {
        // Builds a new entity from five consecutive columns starting at offset; with offset 3, for
        // example, full_desc comes from column 7. The arguments follow the constructor's order,
        // which is the ordinal order, and NULL columns become null fields.
        SecondStyleDesc entity = new SecondStyleDesc(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // stylecode
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // secondstyledesc
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // style_desc
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // full_desc
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SecondStyleDesc entity, int offset) {
        // Refills an existing instance in place using the same offsets. A NULL column clears the
        // matching field instead of leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStylecode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSecondstyledesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStyle_desc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFull_desc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(SecondStyleDesc entity, long rowId) {
        // The row id SQLite returns after an insert is the _id value, so it becomes the entity's
        // key and is also returned.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(SecondStyleDesc entity) {
        // Accepts null: a null entity and an entity with no id both give null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(SecondStyleDesc entity) {
        // Needs a non-null entity. True only says an id is set, not that a matching row exists.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports entities as mutable, which matches updateKeyAfterInsert and readEntity(cursor,
        // entity, offset) writing into existing instances.
        return true;
    }

}
