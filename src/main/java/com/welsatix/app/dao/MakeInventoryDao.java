/*
 * Maps MakeInventory objects to and from the MAKE_INVENTORY SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. Properties fixes fourteen columns with ordinals 0 to 13,
 * and createTable declares them in that order. The bindValues overloads bind each field at ordinal
 * plus one, and readKey and readEntity read each column at offset plus ordinal, so all of them
 * must change together when a field is added or moved. batch differs from the rest: it is always
 * bound and read as an int, with no null test. updateKeyAfterInsert closes the insert path by
 * storing the new row id on the entity.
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
 * DAO for table "MAKE_INVENTORY".
 */
public class MakeInventoryDao extends AbstractDao<MakeInventory, Long> {

    /**
     * Base-class table name. createTable and dropTable repeat the literal, so a rename must touch
     * all three.
     */
    public static final String TABLENAME = "MAKE_INVENTORY";

    /**
     * Properties of entity MakeInventory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 13 are the column positions every binding and reading method relies on. Id
         * alone is the primary key, stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Typed as int.class, the only property here that is neither Long nor String.
         */
        public final static Property Batch = new Property(1, int.class, "batch", false, "BATCH");
        public final static Property Maker = new Property(2, String.class, "maker", false, "MAKER");
        public final static Property ImageUrl = new Property(3, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Partnodesc = new Property(4, String.class, "partnodesc", false, "PARTNODESC");
        public final static Property Partno = new Property(5, String.class, "partno", false, "PARTNO");
        public final static Property Govbarcode = new Property(6, String.class, "govbarcode", false, "GOVBARCODE");
        public final static Property Barcode = new Property(7, String.class, "barcode", false, "BARCODE");
        public final static Property Shopprice = new Property(8, String.class, "shopprice", false, "SHOPPRICE");
        public final static Property StockTakeNumber = new Property(9, String.class, "stockTakeNumber", false, "STOCK_TAKE_NUMBER");
        public final static Property UploadDate = new Property(10, String.class, "uploadDate", false, "UPLOAD_DATE");
        public final static Property ProductImage = new Property(11, String.class, "productImage", false, "PRODUCT_IMAGE");
        public final static Property Qty = new Property(12, String.class, "qty", false, "QTY");
        public final static Property Goldweight = new Property(13, String.class, "goldweight", false, "GOLDWEIGHT");
    }


    /**
     * Session-less form; the overload below also passes the owning DaoSession to the base class.
     */
    public MakeInventoryDao(DaoConfig config) {
        super(config);
    }
    
    public MakeInventoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns repeated creation into a no-op instead of an SQLite error on an
        // existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // BATCH is declared NOT NULL, matching the primitive int field, while every TEXT column
        // accepts NULL. _id as INTEGER PRIMARY KEY is SQLite's row id, so a NULL id on insert gets
        // a freshly assigned value.
        db.execSQL("CREATE TABLE " + constraint + "\"MAKE_INVENTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BATCH\" INTEGER NOT NULL ," + // 1: batch
                "\"MAKER\" TEXT," + // 2: maker
                "\"IMAGE_URL\" TEXT," + // 3: imageUrl
                "\"PARTNODESC\" TEXT," + // 4: partnodesc
                "\"PARTNO\" TEXT," + // 5: partno
                "\"GOVBARCODE\" TEXT," + // 6: govbarcode
                "\"BARCODE\" TEXT," + // 7: barcode
                "\"SHOPPRICE\" TEXT," + // 8: shopprice
                "\"STOCK_TAKE_NUMBER\" TEXT," + // 9: stockTakeNumber
                "\"UPLOAD_DATE\" TEXT," + // 10: uploadDate
                "\"PRODUCT_IMAGE\" TEXT," + // 11: productImage
                "\"QTY\" TEXT," + // 12: qty
                "\"GOLDWEIGHT\" TEXT);"); // 13: goldweight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without the IF EXISTS form, the statement fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAKE_INVENTORY\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity into an insert or update statement at parameter index ordinal plus one,
     * since parameters are 1-based. For example, batch (ordinal 1) goes to index 2 and goldweight
     * (ordinal 13) to index 14.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MakeInventory entity) {
        // Clears earlier bindings so that every skipped null field is written as NULL, rather than
        // a value left from a previous use of this statement.
        stmt.clearBindings();
 
        // A null id stays unbound, so SQLite picks the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bound unconditionally because an int cannot be null. This keeps the NOT NULL constraint
        // on BATCH satisfied for every entity, writing 0 when batch was never set.
        stmt.bindLong(2, entity.getBatch());
 
        String maker = entity.getMaker();
        if (maker != null) {
            stmt.bindString(3, maker);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
 
        String partnodesc = entity.getPartnodesc();
        if (partnodesc != null) {
            stmt.bindString(5, partnodesc);
        }
 
        String partno = entity.getPartno();
        if (partno != null) {
            stmt.bindString(6, partno);
        }
 
        String govbarcode = entity.getGovbarcode();
        if (govbarcode != null) {
            stmt.bindString(7, govbarcode);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(8, barcode);
        }
 
        String shopprice = entity.getShopprice();
        if (shopprice != null) {
            stmt.bindString(9, shopprice);
        }
 
        String stockTakeNumber = entity.getStockTakeNumber();
        if (stockTakeNumber != null) {
            stmt.bindString(10, stockTakeNumber);
        }
 
        String uploadDate = entity.getUploadDate();
        if (uploadDate != null) {
            stmt.bindString(11, uploadDate);
        }
 
        String productImage = entity.getProductImage();
        if (productImage != null) {
            stmt.bindString(12, productImage);
        }
 
        String qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(13, qty);
        }
 
        String goldweight = entity.getGoldweight();
        if (goldweight != null) {
            stmt.bindString(14, goldweight);
        }
    }

    /**
     * Copy of the DatabaseStatement overload for Android's SQLiteStatement; indexes and null
     * checks must stay the same in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MakeInventory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        stmt.bindLong(2, entity.getBatch());
 
        String maker = entity.getMaker();
        if (maker != null) {
            stmt.bindString(3, maker);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
 
        String partnodesc = entity.getPartnodesc();
        if (partnodesc != null) {
            stmt.bindString(5, partnodesc);
        }
 
        String partno = entity.getPartno();
        if (partno != null) {
            stmt.bindString(6, partno);
        }
 
        String govbarcode = entity.getGovbarcode();
        if (govbarcode != null) {
            stmt.bindString(7, govbarcode);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(8, barcode);
        }
 
        String shopprice = entity.getShopprice();
        if (shopprice != null) {
            stmt.bindString(9, shopprice);
        }
 
        String stockTakeNumber = entity.getStockTakeNumber();
        if (stockTakeNumber != null) {
            stmt.bindString(10, stockTakeNumber);
        }
 
        String uploadDate = entity.getUploadDate();
        if (uploadDate != null) {
            stmt.bindString(11, uploadDate);
        }
 
        String productImage = entity.getProductImage();
        if (productImage != null) {
            stmt.bindString(12, productImage);
        }
 
        String qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(13, qty);
        }
 
        String goldweight = entity.getGoldweight();
        if (goldweight != null) {
            stmt.bindString(14, goldweight);
        }
    }

    /**
     * The key is the first entity column, read at the offset itself; NULL yields a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates an entity from the current row, reading entity columns that begin at offset. With
     * offset 2, for example, batch comes from column 3 and goldweight from column 15. NULL text
     * columns become null fields.
     */
    @Override
    public MakeInventory readEntity(Cursor cursor, int offset) {
        // batch is read with getInt and no null test, relying on the NOT NULL constraint on BATCH;
        // every other column goes through an isNull check first.
        MakeInventory entity = new MakeInventory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // batch
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // maker
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imageUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // partnodesc
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // partno
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // govbarcode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // barcode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // shopprice
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // stockTakeNumber
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // uploadDate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // productImage
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // qty
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // goldweight
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the row, setting every field, nulls included, so
     * nothing from its earlier state remains.
     */
    @Override
    public void readEntity(Cursor cursor, MakeInventory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBatch(cursor.getInt(offset + 1));
        entity.setMaker(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPartnodesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPartno(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGovbarcode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBarcode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShopprice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStockTakeNumber(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUploadDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProductImage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setQty(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGoldweight(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /**
     * Receives the row id produced by the insert and stores it on the entity, so the same object
     * can later be updated or deleted by key.
     */
    @Override
    protected final Long updateKeyAfterInsert(MakeInventory entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of failing.
     */
    @Override
    public Long getKey(MakeInventory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity, since getId is called on it directly; true means the entity
     * already has a key.
     */
    @Override
    public boolean hasKey(MakeInventory entity) {
        return entity.getId() != null;
    }

    /**
     * Always true; MakeInventory has setters for every column, which the in-place readEntity and
     * updateKeyAfterInsert use.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
