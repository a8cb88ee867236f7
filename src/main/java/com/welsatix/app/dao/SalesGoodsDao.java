/*
 * Maps SalesGoods objects to rows of the SALES_GOODS SQLite table, using greenDAO's AbstractDao,
 * which calls the hooks below to insert, update, load and key entities. The column set is declared
 * in several places, and all of them must agree. Properties gives each column an ordinal and a
 * name, and createTable declares the columns in that order. Both bindValues methods write fields
 * to statement slot ordinal + 1, and both readEntity methods read cursor column offset + ordinal.
 * The key is the nullable Long id in _id. Every other column is TEXT, so quantities, weights and
 * prices are stored as strings.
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
* DAO for table "SALES_GOODS".
*/
public class SalesGoodsDao extends AbstractDao<SalesGoods, Long> {

    /**
     * Must equal the quoted table name that createTable and dropTable spell out literally.
     */
    public static final String TABLENAME = "SALES_GOODS";

    /**
     * Properties of entity SalesGoods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds, in order, the ordinal, the Java type, the field name, whether it is
         * the primary key and the column name. Id is the only one flagged as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals run from 0 to 18 without gaps and fix positions elsewhere: Qty, with ordinal 6,
         * is bound at slot 7 and read from cursor column offset + 6. A new column has to be added
         * here, in createTable, in both bindValues methods and in both readEntity methods, at the
         * same position.
         */
        public final static Property CusName = new Property(1, String.class, "cusName", false, "CUS_NAME");
        public final static Property CusID = new Property(2, String.class, "cusID", false, "CUS_ID");
        public final static Property Tag = new Property(3, String.class, "tag", false, "TAG");
        public final static Property Sales_status = new Property(4, String.class, "sales_status", false, "SALES_STATUS");
        public final static Property Part_no = new Property(5, String.class, "part_no", false, "PART_NO");
        /**
         * Quantity and the weights and prices below are Strings stored as TEXT, so an ORDER BY on
         * them compares characters, and "10" sorts before "9".
         */
        public final static Property Qty = new Property(6, String.class, "qty", false, "QTY");
        public final static Property Weight = new Property(7, String.class, "weight", false, "WEIGHT");
        public final static Property Part_desc = new Property(8, String.class, "part_desc", false, "PART_DESC");
        public final static Property Lable_price = new Property(9, String.class, "lable_price", false, "LABLE_PRICE");
        public final static Property Sale_price = new Property(10, String.class, "sale_price", false, "SALE_PRICE");
        public final static Property Work_price = new Property(11, String.class, "work_price", false, "WORK_PRICE");
        public final static Property Discount = new Property(12, String.class, "discount", false, "DISCOUNT");
        public final static Property Discount_price = new Property(13, String.class, "discount_price", false, "DISCOUNT_PRICE");
        public final static Property Gold_weight = new Property(14, String.class, "gold_weight", false, "GOLD_WEIGHT");
        public final static Property BarCode = new Property(15, String.class, "barCode", false, "BAR_CODE");
        public final static Property Change_invoice_no = new Property(16, String.class, "change_invoice_no", false, "CHANGE_INVOICE_NO");
        public final static Property Change_invoice_lineno = new Property(17, String.class, "change_invoice_lineno", false, "CHANGE_INVOICE_LINENO");
        /**
         * Ordinal 18 is the last, so one entity occupies 19 cursor columns starting at offset.
         */
        public final static Property SxUnionID = new Property(18, String.class, "sxUnionID", false, "SX_UNION_ID");
    }


    /**
     * Both constructors only pass their arguments to AbstractDao; the second one also passes the
     * DaoSession.
     */
    public SalesGoodsDao(DaoConfig config) {
        super(config);
    }
    
    public SalesGoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "SALES_GOODS"
        // (...), so running it against a database that already has the table does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the row id.
        // That is why an insert with a null id receives a key generated by the database.
        db.execSQL("CREATE TABLE " + constraint + "\"SALES_GOODS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CUS_NAME\" TEXT," + // 1: cusName
                "\"CUS_ID\" TEXT," + // 2: cusID
                "\"TAG\" TEXT," + // 3: tag
                "\"SALES_STATUS\" TEXT," + // 4: sales_status
                "\"PART_NO\" TEXT," + // 5: part_no
                "\"QTY\" TEXT," + // 6: qty
                "\"WEIGHT\" TEXT," + // 7: weight
                "\"PART_DESC\" TEXT," + // 8: part_desc
                "\"LABLE_PRICE\" TEXT," + // 9: lable_price
                "\"SALE_PRICE\" TEXT," + // 10: sale_price
                "\"WORK_PRICE\" TEXT," + // 11: work_price
                "\"DISCOUNT\" TEXT," + // 12: discount
                "\"DISCOUNT_PRICE\" TEXT," + // 13: discount_price
                "\"GOLD_WEIGHT\" TEXT," + // 14: gold_weight
                "\"BAR_CODE\" TEXT," + // 15: barCode
                "\"CHANGE_INVOICE_NO\" TEXT," + // 16: change_invoice_no
                "\"CHANGE_INVOICE_LINENO\" TEXT," + // 17: change_invoice_lineno
                "\"SX_UNION_ID\" TEXT);"); // 18: sxUnionID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is absent; with true it is a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALES_GOODS\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity in column order, at slot ordinal + 1
     * because SQLite bind indices start at 1. This overload serves greenDAO's Database
     * abstraction, and the SQLiteStatement overload below must stay identical to it.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SalesGoods entity) {
        // The statement object is reused across entities. Clearing it first resets every slot to
        // NULL, so a null field here is stored as NULL rather than keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound and therefore NULL, which lets SQLite assign the key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cusName = entity.getCusName();
        if (cusName != null) {
            stmt.bindString(2, cusName);
        }
 
        String cusID = entity.getCusID();
        if (cusID != null) {
            stmt.bindString(3, cusID);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(4, tag);
        }
 
        String sales_status = entity.getSales_status();
        if (sales_status != null) {
            stmt.bindString(5, sales_status);
        }
 
        String part_no = entity.getPart_no();
        if (part_no != null) {
            stmt.bindString(6, part_no);
        }
 
        String qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(7, qty);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(8, weight);
        }
 
        String part_desc = entity.getPart_desc();
        if (part_desc != null) {
            stmt.bindString(9, part_desc);
        }
 
        String lable_price = entity.getLable_price();
        if (lable_price != null) {
            stmt.bindString(10, lable_price);
        }
 
        String sale_price = entity.getSale_price();
        if (sale_price != null) {
            stmt.bindString(11, sale_price);
        }
 
        String work_price = entity.getWork_price();
        if (work_price != null) {
            stmt.bindString(12, work_price);
        }
 
        String discount = entity.getDiscount();
        if (discount != null) {
            stmt.bindString(13, discount);
        }
 
        String discount_price = entity.getDiscount_price();
        if (discount_price != null) {
            stmt.bindString(14, discount_price);
        }
 
        String gold_weight = entity.getGold_weight();
        if (gold_weight != null) {
            stmt.bindString(15, gold_weight);
        }
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(16, barCode);
        }
 
        String change_invoice_no = entity.getChange_invoice_no();
        if (change_invoice_no != null) {
            stmt.bindString(17, change_invoice_no);
        }
 
        String change_invoice_lineno = entity.getChange_invoice_lineno();
        if (change_invoice_lineno != null) {
            stmt.bindString(18, change_invoice_lineno);
        }
 
        // Slot 19 corresponds to ordinal 18, the last column.
        String sxUnionID = entity.getSxUnionID();
        if (sxUnionID != null) {
            stmt.bindString(19, sxUnionID);
        }
    }

    /**
     * Does the same binding as the overload above, for the platform SQLiteStatement type. Any
     * change to the slots or to the null handling must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SalesGoods entity) {
        // Cleared for the same reason as above: slots that are not set must read as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cusName = entity.getCusName();
        if (cusName != null) {
            stmt.bindString(2, cusName);
        }
 
        String cusID = entity.getCusID();
        if (cusID != null) {
            stmt.bindString(3, cusID);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(4, tag);
        }
 
        String sales_status = entity.getSales_status();
        if (sales_status != null) {
            stmt.bindString(5, sales_status);
        }
 
        String part_no = entity.getPart_no();
        if (part_no != null) {
            stmt.bindString(6, part_no);
        }
 
        String qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(7, qty);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(8, weight);
        }
 
        String part_desc = entity.getPart_desc();
        if (part_desc != null) {
            stmt.bindString(9, part_desc);
        }
 
        String lable_price = entity.getLable_price();
        if (lable_price != null) {
            stmt.bindString(10, lable_price);
        }
 
        String sale_price = entity.getSale_price();
        if (sale_price != null) {
            stmt.bindString(11, sale_price);
        }
 
        String work_price = entity.getWork_price();
        if (work_price != null) {
            stmt.bindString(12, work_price);
        }
 
        String discount = entity.getDiscount();
        if (discount != null) {
            stmt.bindString(13, discount);
        }
 
        String discount_price = entity.getDiscount_price();
        if (discount_price != null) {
            stmt.bindString(14, discount_price);
        }
 
        String gold_weight = entity.getGold_weight();
        if (gold_weight != null) {
            stmt.bindString(15, gold_weight);
        }
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(16, barCode);
        }
 
        String change_invoice_no = entity.getChange_invoice_no();
        if (change_invoice_no != null) {
            stmt.bindString(17, change_invoice_no);
        }
 
        String change_invoice_lineno = entity.getChange_invoice_lineno();
        if (change_invoice_lineno != null) {
            stmt.bindString(18, change_invoice_lineno);
        }
 
        String sxUnionID = entity.getSxUnionID();
        if (sxUnionID != null) {
            stmt.bindString(19, sxUnionID);
        }
    }

    /**
     * Reads only the key: column offset + 0 is _id within this entity's columns. The isNull check
     * keeps a NULL id as null instead of relying on what getLong returns for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SalesGoods readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row. Offset is where this entity's 19 columns begin in the
        // cursor: 0 for a plain query, a larger value when other columns come first. With offset
        // 5, for example, barCode (ordinal 15) is read from column 20. Every NULL column becomes a
        // null field, and the arguments must follow the SalesGoods constructor's parameter order,
        // which matches the ordinals.
        SalesGoods entity = new SalesGoods(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cusName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cusID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tag
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sales_status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // part_no
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // qty
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // weight
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // part_desc
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lable_price
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sale_price
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // work_price
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // discount
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // discount_price
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // gold_weight
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // barCode
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // change_invoice_no
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // change_invoice_lineno
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // sxUnionID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SalesGoods entity, int offset) {
        // Overwrites every field of an existing entity from the row instead of creating a new one,
        // using the same offsets as above. A field whose column is NULL is set to null, not left
        // unchanged.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCusName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCusID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSales_status(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPart_no(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQty(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWeight(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPart_desc(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLable_price(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSale_price(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWork_price(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDiscount(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDiscount_price(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGold_weight(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBarCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setChange_invoice_no(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setChange_invoice_lineno(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSxUnionID(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SalesGoods entity, long rowId) {
        // Called after an insert with SQLite's row id. Because _id aliases the row id, that value
        // is the new key, and storing it on the entity gives later key-based operations the right
        // row. For example, an entity inserted with a null id that lands in row 42 comes back with
        // getId() equal to 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SalesGoods entity) {
        // Returns null both for a null entity and for an entity whose id has not been set yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SalesGoods entity) {
        // Dereferences entity directly, so unlike getKey it needs a non-null argument. True only
        // means an id is set, not that the row exists in the table.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports SalesGoods objects as mutable. This matches updateKeyAfterInsert and
        // readEntity(cursor, entity, offset), which write into existing instances.
        return true;
    }
    
}
