/*
 * Maps GoodsTransfer objects to and from the GOODS_TRANSFER SQLite table on top of greenDAO's
 * AbstractDao, keyed by a Long. Properties fixes each field's ordinal and column name, and
 * createTable lays the columns out in that same order. The bindValues overloads write each field
 * to parameter ordinal plus one, while readKey and readEntity read each column at a caller-given
 * offset plus the ordinal. Because these places must agree on position, adding or moving a field
 * means changing all of them together.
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
 * DAO for table "GOODS_TRANSFER".
 */
public class GoodsTransferDao extends AbstractDao<GoodsTransfer, Long> {

    /**
     * Table name the base class uses when it generates SQL. createTable and dropTable spell the
     * same name literally, so a rename must touch all three.
     */
    public static final String TABLENAME = "GOODS_TRANSFER";

    /**
     * Properties of entity GoodsTransfer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position used by the binding and reading code. Only Id is
         * marked as the primary key, and it maps to the _id column, so key lookups go through _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LocationCode = new Property(1, String.class, "locationCode", false, "LOCATION_CODE");
        public final static Property PartNo = new Property(2, String.class, "partNo", false, "PART_NO");
        public final static Property ProductDesc = new Property(3, String.class, "productDesc", false, "PRODUCT_DESC");
        public final static Property ProductImage = new Property(4, String.class, "productImage", false, "PRODUCT_IMAGE");
        public final static Property ShopSort = new Property(5, String.class, "shopSort", false, "SHOP_SORT");
        public final static Property Barcode = new Property(6, String.class, "barcode", false, "BARCODE");
        public final static Property Qty = new Property(7, String.class, "qty", false, "QTY");
        public final static Property Weight = new Property(8, String.class, "weight", false, "WEIGHT");
        public final static Property GoldWeight = new Property(9, String.class, "goldWeight", false, "GOLD_WEIGHT");
        public final static Property Price = new Property(10, String.class, "price", false, "PRICE");
    }


    /**
     * Builds the DAO without a session; the two-argument form also hands the owning DaoSession to
     * the base class.
     */
    public GoodsTransferDao(DaoConfig config) {
        super(config);
    }
    
    public GoodsTransferDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS form makes the call harmless when the table already exists; without
        // it, SQLite fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. Because _id is INTEGER PRIMARY
        // KEY, it is SQLite's row id itself, and a NULL bound on insert gets a new id assigned. No
        // other column has constraints, so every text field may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GOODS_TRANSFER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LOCATION_CODE\" TEXT," + // 1: locationCode
                "\"PART_NO\" TEXT," + // 2: partNo
                "\"PRODUCT_DESC\" TEXT," + // 3: productDesc
                "\"PRODUCT_IMAGE\" TEXT," + // 4: productImage
                "\"SHOP_SORT\" TEXT," + // 5: shopSort
                "\"BARCODE\" TEXT," + // 6: barcode
                "\"QTY\" TEXT," + // 7: qty
                "\"WEIGHT\" TEXT," + // 8: weight
                "\"GOLD_WEIGHT\" TEXT," + // 9: goldWeight
                "\"PRICE\" TEXT);"); // 10: price
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQLite error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS_TRANSFER\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. The parameter index is the Property
     * ordinal plus one because statement parameters are 1-based; for example, price has ordinal 10
     * and goes to index 11.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GoodsTransfer entity) {
        // Resets every parameter to NULL first. Null fields are then simply left unbound, so
        // without this reset a value from an earlier use of the same statement would be written in
        // their place.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so SQLite assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String locationCode = entity.getLocationCode();
        if (locationCode != null) {
            stmt.bindString(2, locationCode);
        }
 
        String partNo = entity.getPartNo();
        if (partNo != null) {
            stmt.bindString(3, partNo);
        }
 
        String productDesc = entity.getProductDesc();
        if (productDesc != null) {
            stmt.bindString(4, productDesc);
        }
 
        String productImage = entity.getProductImage();
        if (productImage != null) {
            stmt.bindString(5, productImage);
        }
 
        String shopSort = entity.getShopSort();
        if (shopSort != null) {
            stmt.bindString(6, shopSort);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(7, barcode);
        }
 
        String qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(8, qty);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(9, weight);
        }
 
        String goldWeight = entity.getGoldWeight();
        if (goldWeight != null) {
            stmt.bindString(10, goldWeight);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(11, price);
        }
    }

    /**
     * Same bindings as the overload above, but for Android's SQLiteStatement type; the two bodies
     * must keep identical indexes and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GoodsTransfer entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String locationCode = entity.getLocationCode();
        if (locationCode != null) {
            stmt.bindString(2, locationCode);
        }
 
        String partNo = entity.getPartNo();
        if (partNo != null) {
            stmt.bindString(3, partNo);
        }
 
        String productDesc = entity.getProductDesc();
        if (productDesc != null) {
            stmt.bindString(4, productDesc);
        }
 
        String productImage = entity.getProductImage();
        if (productImage != null) {
            stmt.bindString(5, productImage);
        }
 
        String shopSort = entity.getShopSort();
        if (shopSort != null) {
            stmt.bindString(6, shopSort);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(7, barcode);
        }
 
        String qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(8, qty);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(9, weight);
        }
 
        String goldWeight = entity.getGoldWeight();
        if (goldWeight != null) {
            stmt.bindString(10, goldWeight);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(11, price);
        }
    }

    /**
     * The key is always the first entity column, so it is read at the offset itself; a NULL column
     * gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the current cursor row. The offset is where this entity's columns
     * begin within the row, so with offset 3 the id comes from column 3 and price from column 13.
     * Each NULL column becomes a null field.
     */
    @Override
    public GoodsTransfer readEntity(Cursor cursor, int offset) {
        GoodsTransfer entity = new GoodsTransfer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // locationCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // partNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productDesc
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productImage
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // shopSort
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // barcode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // qty
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // weight
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // goldWeight
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // price
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, setting null wherever a column is
     * NULL, so no earlier value survives. Columns are read at the same offsets as in the
     * constructing overload.
     */
    @Override
    public void readEntity(Cursor cursor, GoodsTransfer entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocationCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPartNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShopSort(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBarcode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setQty(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWeight(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGoldWeight(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPrice(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /**
     * Called with the row id SQLite returned for an insert. Storing it in the entity lets later
     * updates and deletes of the same object find its row.
     */
    @Override
    protected final Long updateKeyAfterInsert(GoodsTransfer entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key rather than an exception.
     */
    @Override
    public Long getKey(GoodsTransfer entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already carries a key. It expects a non-null entity, since it
     * calls getId directly.
     */
    @Override
    public boolean hasKey(GoodsTransfer entity) {
        return entity.getId() != null;
    }

    /**
     * Always true here; GoodsTransfer exposes setters for every column, which the in-place
     * readEntity overload and updateKeyAfterInsert rely on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
