/*
 * Maps SaleGoods objects to rows of the SQLite table SALE_GOODS through greenDAO's AbstractDao,
 * with the text column CURRENT_TIME as the primary key. Four things follow one order of twenty
 * text columns: the Properties indices, the column order in createTable, the 1-based bind
 * positions in both bindValues methods, and the cursor offsets in both readEntity methods. So a
 * field at property index n is bound at position n+1 and read at offset+n. Every field travels as
 * a String, and a null field is stored as SQL NULL and read back as null.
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
 * DAO for table "SALE_GOODS".
 */
public class SaleGoodsDao extends AbstractDao<SaleGoods, String> {

    /**
     * The SQL in createTable and dropTable spells the table name out instead of using this
     * constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "SALE_GOODS";

    /**
     * Properties of entity SaleGoods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 and the true flag mark this as the primary key. Each index must equal the
         * column's position in createTable and in readEntity, and the last argument is the exact
         * column name used in SQL.
         */
        public final static Property CurrentTime = new Property(0, String.class, "currentTime", true, "CURRENT_TIME");
        public final static Property SaleType = new Property(1, String.class, "saleType", false, "SALE_TYPE");
        /**
         * This column is named cusName in mixed case, unlike the upper-case names of the other
         * columns, and createTable quotes it the same way; queries built from this Property use
         * that exact spelling.
         */
        public final static Property CusName = new Property(2, String.class, "cusName", false, "cusName");
        public final static Property CusID = new Property(3, String.class, "cusID", false, "CUS_ID");
        public final static Property GoodCode = new Property(4, String.class, "goodCode", false, "GOOD_CODE");
        public final static Property GoodDesc = new Property(5, String.class, "goodDesc", false, "GOOD_DESC");
        public final static Property JianZhong = new Property(6, String.class, "jianZhong", false, "JIAN_ZHONG");
        public final static Property JiJiaFangShi = new Property(7, String.class, "jiJiaFangShi", false, "JI_JIA_FANG_SHI");
        public final static Property LabelPrice = new Property(8, String.class, "labelPrice", false, "LABEL_PRICE");
        public final static Property RealPrice = new Property(9, String.class, "realPrice", false, "REAL_PRICE");
        public final static Property GoldUnitPrice = new Property(10, String.class, "goldUnitPrice", false, "GOLD_UNIT_PRICE");
        public final static Property GoldWeight = new Property(11, String.class, "goldWeight", false, "GOLD_WEIGHT");
        public final static Property WorkUnitPrice = new Property(12, String.class, "workUnitPrice", false, "WORK_UNIT_PRICE");
        public final static Property WorkCost = new Property(13, String.class, "workCost", false, "WORK_COST");
        public final static Property JianShu = new Property(14, String.class, "jianShu", false, "JIAN_SHU");
        public final static Property Remark = new Property(15, String.class, "remark", false, "REMARK");
        public final static Property GoldCost = new Property(16, String.class, "goldCost", false, "GOLD_COST");
        public final static Property DiamondCost = new Property(17, String.class, "diamondCost", false, "DIAMOND_COST");
        public final static Property DiscountValue = new Property(18, String.class, "discountValue", false, "DISCOUNT_VALUE");
        /**
         * Index 19 is the last column. Adding a property means extending createTable, both
         * bindValues methods and both readEntity methods at the same position, or values land in
         * the wrong columns.
         */
        public final static Property DiscountAmount = new Property(19, String.class, "discountAmount", false, "DISCOUNT_AMOUNT");
    }


    /**
     * Both constructors pass their arguments straight to AbstractDao; the second also hands over
     * the session object.
     */
    public SaleGoodsDao(DaoConfig config) {
        super(config);
    }
    
    public SaleGoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CURRENT_TIME is TEXT PRIMARY KEY NOT NULL: two rows with the same currentTime string
        // cannot both be stored, and a row without one is rejected. The other nineteen columns
        // accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SALE_GOODS\" (" + //
                "\"CURRENT_TIME\" TEXT PRIMARY KEY NOT NULL ," + // 0: currentTime
                "\"SALE_TYPE\" TEXT," + // 1: saleType
                "\"cusName\" TEXT," + // 2: cusName
                "\"CUS_ID\" TEXT," + // 3: cusID
                "\"GOOD_CODE\" TEXT," + // 4: goodCode
                "\"GOOD_DESC\" TEXT," + // 5: goodDesc
                "\"JIAN_ZHONG\" TEXT," + // 6: jianZhong
                "\"JI_JIA_FANG_SHI\" TEXT," + // 7: jiJiaFangShi
                "\"LABEL_PRICE\" TEXT," + // 8: labelPrice
                "\"REAL_PRICE\" TEXT," + // 9: realPrice
                "\"GOLD_UNIT_PRICE\" TEXT," + // 10: goldUnitPrice
                "\"GOLD_WEIGHT\" TEXT," + // 11: goldWeight
                "\"WORK_UNIT_PRICE\" TEXT," + // 12: workUnitPrice
                "\"WORK_COST\" TEXT," + // 13: workCost
                "\"JIAN_SHU\" TEXT," + // 14: jianShu
                "\"REMARK\" TEXT," + // 15: remark
                "\"GOLD_COST\" TEXT," + // 16: goldCost
                "\"DIAMOND_COST\" TEXT," + // 17: diamondCost
                "\"DISCOUNT_VALUE\" TEXT," + // 18: discountValue
                "\"DISCOUNT_AMOUNT\" TEXT);"); // 19: discountAmount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error;
        // with true it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALE_GOODS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SaleGoods entity) {
        // Clearing first matters because a statement may be reused for many entities. Without it,
        // a field that is null now would keep the value bound for the previous entity instead of
        // becoming NULL.
        stmt.clearBindings();
 
        String currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            // A null currentTime is left unbound and so binds as NULL, which the NOT NULL key
            // column rejects on insert.
            stmt.bindString(1, currentTime);
        }
 
        String saleType = entity.getSaleType();
        if (saleType != null) {
            stmt.bindString(2, saleType);
        }
 
        String cusName = entity.getCusName();
        if (cusName != null) {
            stmt.bindString(3, cusName);
        }
 
        String cusID = entity.getCusID();
        if (cusID != null) {
            stmt.bindString(4, cusID);
        }
 
        String goodCode = entity.getGoodCode();
        if (goodCode != null) {
            stmt.bindString(5, goodCode);
        }
 
        String goodDesc = entity.getGoodDesc();
        if (goodDesc != null) {
            stmt.bindString(6, goodDesc);
        }
 
        String jianZhong = entity.getJianZhong();
        if (jianZhong != null) {
            stmt.bindString(7, jianZhong);
        }
 
        String jiJiaFangShi = entity.getJiJiaFangShi();
        if (jiJiaFangShi != null) {
            stmt.bindString(8, jiJiaFangShi);
        }
 
        String labelPrice = entity.getLabelPrice();
        if (labelPrice != null) {
            stmt.bindString(9, labelPrice);
        }
 
        String realPrice = entity.getRealPrice();
        if (realPrice != null) {
            // Example of the index rule: realPrice is property index 9, so it binds at position
            // 10, the tenth column in createTable.
            stmt.bindString(10, realPrice);
        }
 
        String goldUnitPrice = entity.getGoldUnitPrice();
        if (goldUnitPrice != null) {
            stmt.bindString(11, goldUnitPrice);
        }
 
        String goldWeight = entity.getGoldWeight();
        if (goldWeight != null) {
            stmt.bindString(12, goldWeight);
        }
 
        String workUnitPrice = entity.getWorkUnitPrice();
        if (workUnitPrice != null) {
            stmt.bindString(13, workUnitPrice);
        }
 
        String workCost = entity.getWorkCost();
        if (workCost != null) {
            stmt.bindString(14, workCost);
        }
 
        String jianShu = entity.getJianShu();
        if (jianShu != null) {
            stmt.bindString(15, jianShu);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(16, remark);
        }
 
        String goldCost = entity.getGoldCost();
        if (goldCost != null) {
            stmt.bindString(17, goldCost);
        }
 
        String diamondCost = entity.getDiamondCost();
        if (diamondCost != null) {
            stmt.bindString(18, diamondCost);
        }
 
        String discountValue = entity.getDiscountValue();
        if (discountValue != null) {
            stmt.bindString(19, discountValue);
        }
 
        String discountAmount = entity.getDiscountAmount();
        if (discountAmount != null) {
            // Position 20 is the last placeholder and matches column 19, DISCOUNT_AMOUNT, in
            // createTable.
            stmt.bindString(20, discountAmount);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SaleGoods entity) {
        // Same bindings as the Database variant above, but for a raw Android SQLiteStatement. The
        // two methods must be changed together, or the two statement paths would write different
        // columns.
        stmt.clearBindings();
 
        String currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindString(1, currentTime);
        }
 
        String saleType = entity.getSaleType();
        if (saleType != null) {
            stmt.bindString(2, saleType);
        }
 
        String cusName = entity.getCusName();
        if (cusName != null) {
            stmt.bindString(3, cusName);
        }
 
        String cusID = entity.getCusID();
        if (cusID != null) {
            stmt.bindString(4, cusID);
        }
 
        String goodCode = entity.getGoodCode();
        if (goodCode != null) {
            stmt.bindString(5, goodCode);
        }
 
        String goodDesc = entity.getGoodDesc();
        if (goodDesc != null) {
            stmt.bindString(6, goodDesc);
        }
 
        String jianZhong = entity.getJianZhong();
        if (jianZhong != null) {
            stmt.bindString(7, jianZhong);
        }
 
        String jiJiaFangShi = entity.getJiJiaFangShi();
        if (jiJiaFangShi != null) {
            stmt.bindString(8, jiJiaFangShi);
        }
 
        String labelPrice = entity.getLabelPrice();
        if (labelPrice != null) {
            stmt.bindString(9, labelPrice);
        }
 
        String realPrice = entity.getRealPrice();
        if (realPrice != null) {
            stmt.bindString(10, realPrice);
        }
 
        String goldUnitPrice = entity.getGoldUnitPrice();
        if (goldUnitPrice != null) {
            stmt.bindString(11, goldUnitPrice);
        }
 
        String goldWeight = entity.getGoldWeight();
        if (goldWeight != null) {
            stmt.bindString(12, goldWeight);
        }
 
        String workUnitPrice = entity.getWorkUnitPrice();
        if (workUnitPrice != null) {
            stmt.bindString(13, workUnitPrice);
        }
 
        String workCost = entity.getWorkCost();
        if (workCost != null) {
            stmt.bindString(14, workCost);
        }
 
        String jianShu = entity.getJianShu();
        if (jianShu != null) {
            stmt.bindString(15, jianShu);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(16, remark);
        }
 
        String goldCost = entity.getGoldCost();
        if (goldCost != null) {
            stmt.bindString(17, goldCost);
        }
 
        String diamondCost = entity.getDiamondCost();
        if (diamondCost != null) {
            stmt.bindString(18, diamondCost);
        }
 
        String discountValue = entity.getDiscountValue();
        if (discountValue != null) {
            stmt.bindString(19, discountValue);
        }
 
        String discountAmount = entity.getDiscountAmount();
        if (discountAmount != null) {
            stmt.bindString(20, discountAmount);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's part of the row, so it is read at offset+0;
        // offset is the cursor index where this entity's columns begin.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SaleGoods readEntity(Cursor cursor, int offset) {
        // Builds a new SaleGoods through its twenty-argument constructor, whose parameter order
        // must match the column order. Each isNull check turns a NULL column into a null field
        // explicitly rather than relying on how getString handles NULL.
        SaleGoods entity = new SaleGoods( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // currentTime
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // saleType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cusName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cusID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // goodCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // goodDesc
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // jianZhong
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // jiJiaFangShi
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // labelPrice
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // realPrice
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // goldUnitPrice
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // goldWeight
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // workUnitPrice
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // workCost
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // jianShu
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // remark
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // goldCost
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // diamondCost
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // discountValue
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // discountAmount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SaleGoods entity, int offset) {
        // Overwrites every field of an existing entity in place from the cursor row, the key
        // included, using the same offsets as the constructing readEntity.
        entity.setCurrentTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSaleType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCusName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCusID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGoodCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoodDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setJianZhong(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setJiJiaFangShi(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLabelPrice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRealPrice(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGoldUnitPrice(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGoldWeight(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWorkUnitPrice(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWorkCost(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setJianShu(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRemark(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGoldCost(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDiamondCost(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDiscountValue(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDiscountAmount(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SaleGoods entity, long rowId) {
        // The key is a string the caller sets before insert. The SQLite rowId is therefore
        // ignored, and the existing currentTime is returned unchanged.
        return entity.getCurrentTime();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SaleGoods entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getCurrentTime();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SaleGoods entity) {
        // Unlike getKey, this dereferences entity without a check, so the entity passed in must be
        // non-null.
        return entity.getCurrentTime() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates of existing rows; they are matched by the CURRENT_TIME
        // key.
        return true;
    }
    
}
