/*
 * Maps ItemContent objects to the ITEM_CONTENT table through greenDAO, storing the itemcontent
 * list of strings in a single TEXT column. One StringConverter instance turns the list into a
 * string when binding and back into a list when reading, so writes and reads share its format. The
 * _id key is assigned by SQLite on insert when the entity has none, then copied back into the
 * entity.
 */
package com.welsatix.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "ITEM_CONTENT".
*/
public class ItemContentDao extends AbstractDao<ItemContent, Long> {

    public static final String TABLENAME = "ITEM_CONTENT";

    /**
     * Properties of entity ItemContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Itemname = new Property(1, String.class, "itemname", false, "ITEMNAME");
        public final static Property Itemcontent = new Property(2, String.class, "itemcontent", false, "ITEMCONTENT");
    }

    /**
     * Used by both bindValues overloads and both readEntity methods; the stored text is whatever
     * this converter produces and parses, so changing it changes how existing rows read back.
     */
    private final StringConverter itemcontentConverter = new StringConverter();

    public ItemContentDao(DaoConfig config) {
        super(config);
    }
    
    public ItemContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order _id, ITEMNAME, ITEMCONTENT matches Properties ordinals 0 to 2 and the
        // cursor offsets read below.
        db.execSQL("CREATE TABLE " + constraint + "\"ITEM_CONTENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ITEMNAME\" TEXT," + // 1: itemname
                "\"ITEMCONTENT\" TEXT);"); // 2: itemcontent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ITEM_CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemContent entity) {
        // Clears bindings left from the previous entity so that null fields are stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String itemname = entity.getItemname();
        if (itemname != null) {
            stmt.bindString(2, itemname);
        }
 
        List<String> itemcontent = entity.getItemcontent();
        if (itemcontent != null) {
            // Only a non-null list reaches the converter. A null list leaves parameter 3 unbound,
            // so the column is NULL and reads back as null, not as an empty list.
            stmt.bindString(3, itemcontentConverter.convertToDatabaseValue(itemcontent));
        }
    }

    /**
     * Must match the DatabaseStatement overload parameter for parameter.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemContent entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String itemname = entity.getItemname();
        if (itemname != null) {
            stmt.bindString(2, itemname);
        }
 
        List<String> itemcontent = entity.getItemcontent();
        if (itemcontent != null) {
            stmt.bindString(3, itemcontentConverter.convertToDatabaseValue(itemcontent));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ItemContent readEntity(Cursor cursor, int offset) {
        ItemContent entity = new ItemContent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // itemname
            cursor.isNull(offset + 2) ? null : itemcontentConverter.convertToEntityProperty(cursor.getString(offset + 2)) // itemcontent
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItemContent entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItemname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Replaces the entity's list with a freshly converted one, or with null for a NULL cell.
        entity.setItemcontent(cursor.isNull(offset + 2) ? null : itemcontentConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ItemContent entity, long rowId) {
        // Copies the SQLite row id into the entity after insert; with _id as INTEGER PRIMARY KEY
        // the row id and key are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ItemContent entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ItemContent entity) {
        // Needs a non-null entity; a null id means the object has not been inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
