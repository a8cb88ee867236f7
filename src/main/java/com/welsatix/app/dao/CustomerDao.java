/*
 * Maps Customer objects to and from the CUSTOMER SQLite table through greenDAO's AbstractDao,
 * which calls the hooks here when it writes and loads rows. The table has 25 TEXT columns and no
 * primary key, so the key type is Void and every key hook answers null or false. One column order
 * ties the pieces together: the Properties ordinals, the CREATE TABLE column list, the 1-based
 * bind indexes (ordinal plus one) and the cursor offsets all follow it. Adding, removing or
 * reordering a column therefore means changing all four places together.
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
 * The generic key type Void tells the base class that this entity has no key, so stored rows
 * differ only by their contents. Every field is kept as a string, including quantities, weights
 * and prices, so any arithmetic on them needs parsing by the caller.
 */
public class CustomerDao extends AbstractDao<Customer, Void> {

    /**
     * Table name; it must stay equal to the literal quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "CUSTOMER";

    /**
     * Properties of entity Customer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries the ordinal, Java type, property name, primary-key flag and column
         * name. All 25 are non-key Strings, and the ordinal is the column's position both in the
         * table and in each cursor row.
         */
        public final static Property CurrentTime = new Property(0, String.class, "CurrentTime", false, "CurrentTime");
        public final static Property CusName = new Property(1, String.class, "CusName", false, "CusName");
        public final static Property Status = new Property(2, String.class, "Status", false, "Status");
        public final static Property SalesStatus = new Property(3, String.class, "SalesStatus", false, "SalesStatus");
        public final static Property PartNo = new Property(4, String.class, "PartNo", false, "PartNo");
        public final static Property ItemCalMethod = new Property(5, String.class, "ItemCalMethod", false, "ItemCalMethod");
        public final static Property InvQty = new Property(6, String.class, "InvQty", false, "InvQty");
        public final static Property InvWeight = new Property(7, String.class, "InvWeight", false, "InvWeight");
        public final static Property TradeType = new Property(8, String.class, "TradeType", false, "TradeType");
        public final static Property Material = new Property(9, String.class, "Material", false, "Material");
        /**
         * Property name and column name differ here: the Java side says Style while the column is
         * Styles, matching createTable. Query conditions built from this constant therefore
         * address the Styles column.
         */
        public final static Property Style = new Property(10, String.class, "Style", false, "Styles");
        public final static Property GoldWeight = new Property(11, String.class, "GoldWeight", false, "GoldWeight");
        public final static Property PureWeight = new Property(12, String.class, "PureWeight", false, "PureWeight");
        public final static Property InvShopPrice = new Property(13, String.class, "InvShopPrice", false, "InvShopPrice");
        public final static Property WorkUnitPrice = new Property(14, String.class, "WorkUnitPrice", false, "WorkUnitPrice");
        public final static Property WorkCost = new Property(15, String.class, "WorkCost", false, "WorkCost");
        public final static Property GoldUnitPrice = new Property(16, String.class, "GoldUnitPrice", false, "GoldUnitPrice");
        public final static Property GoldCost = new Property(17, String.class, "GoldCost", false, "GoldCost");
        public final static Property DiamondCost = new Property(18, String.class, "DiamondCost", false, "DiamondCost");
        public final static Property DiscountValue = new Property(19, String.class, "DiscountValue", false, "DiscountValue");
        public final static Property Amount = new Property(20, String.class, "Amount", false, "Amount");
        public final static Property Remark = new Property(21, String.class, "Remark", false, "Remark");
        public final static Property Code = new Property(22, String.class, "Code", false, "Code");
        public final static Property Desc = new Property(23, String.class, "Desc", false, "Desc");
        /**
         * CusID is flagged as non-key and the table declares no constraint on it, so nothing stops
         * two rows from sharing the same value.
         */
        public final static Property CusID = new Property(24, String.class, "CusID", false, "CusID");
    }

    /**
     * Builds the DAO from the table configuration alone, with no session attached.
     */
    public CustomerDao(DaoConfig config) {
        super(config);
    }

    /**
     * Session-bound form, so the base class can reach the DaoSession that owns this DAO.
     */
    public CustomerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in ordinal order, all typed TEXT with no constraints, so every column
        // accepts NULL and duplicate values. The readEntity offsets rely on this exact order when
        // a row holds all columns.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMER\" (" +
                "\"CurrentTime\" TEXT," + // 0: CurrentTime
                "\"CusName\" TEXT," + // 1: CusName
                "\"Status\" TEXT," + // 2: Status
                "\"SalesStatus\" TEXT," + // 3: SalesStatus
                "\"PartNo\" TEXT," + // 4: PartNo
                "\"ItemCalMethod\" TEXT," + // 5: ItemCalMethod
                "\"InvQty\" TEXT," + // 6: InvQty
                "\"InvWeight\" TEXT," + // 7: InvWeight
                "\"TradeType\" TEXT," + // 8: TradeType
                "\"Material\" TEXT," + // 9: Material
                "\"Styles\" TEXT," + // 10: Style
                "\"GoldWeight\" TEXT," + // 11: GoldWeight
                "\"PureWeight\" TEXT," + // 12: PureWeight
                "\"InvShopPrice\" TEXT," + // 13: InvShopPrice
                "\"WorkUnitPrice\" TEXT," + // 14: WorkUnitPrice
                "\"WorkCost\" TEXT," + // 15: WorkCost
                "\"GoldUnitPrice\" TEXT," + // 16: GoldUnitPrice
                "\"GoldCost\" TEXT," + // 17: GoldCost
                "\"DiamondCost\" TEXT," + // 18: DiamondCost
                "\"DiscountValue\" TEXT," + // 19: DiscountValue
                "\"Amount\" TEXT," + // 20: Amount
                "\"Remark\" TEXT," + // 21: Remark
                "\"Code\" TEXT," + // 22: Code
                "\"Desc\" TEXT," + // 23: Desc
                "\"CusID\" TEXT);"); // 24: CusID
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping an absent table succeeds quietly; without it SQLite
        // reports an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMER\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. Parameter n receives the field whose
     * ordinal is n minus one, so CurrentTime (ordinal 0) goes to parameter 1 and CusID (ordinal
     * 24) goes to parameter 25.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Customer entity) {
        // Clearing first matters if the statement is reused: a value left bound from an earlier
        // entity would otherwise be written again where this entity has null.
        stmt.clearBindings();

        String CurrentTime = entity.getCurrentTime();
        // Null fields are skipped rather than bound. After clearBindings an unbound parameter is
        // NULL in SQLite, so a null getter result is stored as SQL NULL.
        if (CurrentTime != null) {
            stmt.bindString(1, CurrentTime);
        }

        String CusName = entity.getCusName();
        if (CusName != null) {
            stmt.bindString(2, CusName);
        }

        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(3, Status);
        }

        String SalesStatus = entity.getSalesStatus();
        if (SalesStatus != null) {
            stmt.bindString(4, SalesStatus);
        }

        String PartNo = entity.getPartNo();
        if (PartNo != null) {
            stmt.bindString(5, PartNo);
        }

        String ItemCalMethod = entity.getItemCalMethod();
        if (ItemCalMethod != null) {
            stmt.bindString(6, ItemCalMethod);
        }

        String InvQty = entity.getInvQty();
        if (InvQty != null) {
            stmt.bindString(7, InvQty);
        }

        String InvWeight = entity.getInvWeight();
        if (InvWeight != null) {
            stmt.bindString(8, InvWeight);
        }

        String TradeType = entity.getTradeType();
        if (TradeType != null) {
            stmt.bindString(9, TradeType);
        }

        String Material = entity.getMaterial();
        if (Material != null) {
            stmt.bindString(10, Material);
        }

        // Style is bound at 11, which is the Styles column in the table.
        String Style = entity.getStyle();
        if (Style != null) {
            stmt.bindString(11, Style);
        }

        String GoldWeight = entity.getGoldWeight();
        if (GoldWeight != null) {
            stmt.bindString(12, GoldWeight);
        }

        String PureWeight = entity.getPureWeight();
        if (PureWeight != null) {
            stmt.bindString(13, PureWeight);
        }

        String InvShopPrice = entity.getInvShopPrice();
        if (InvShopPrice != null) {
            stmt.bindString(14, InvShopPrice);
        }

        String WorkUnitPrice = entity.getWorkUnitPrice();
        if (WorkUnitPrice != null) {
            stmt.bindString(15, WorkUnitPrice);
        }

        String WorkCost = entity.getWorkCost();
        if (WorkCost != null) {
            stmt.bindString(16, WorkCost);
        }

        String GoldUnitPrice = entity.getGoldUnitPrice();
        if (GoldUnitPrice != null) {
            stmt.bindString(17, GoldUnitPrice);
        }

        String GoldCost = entity.getGoldCost();
        if (GoldCost != null) {
            stmt.bindString(18, GoldCost);
        }

        String DiamondCost = entity.getDiamondCost();
        if (DiamondCost != null) {
            stmt.bindString(19, DiamondCost);
        }

        String DiscountValue = entity.getDiscountValue();
        if (DiscountValue != null) {
            stmt.bindString(20, DiscountValue);
        }

        String Amount = entity.getAmount();
        if (Amount != null) {
            stmt.bindString(21, Amount);
        }

        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(22, Remark);
        }

        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(23, Code);
        }

        String Desc = entity.getDesc();
        if (Desc != null) {
            stmt.bindString(24, Desc);
        }

        // This is the last parameter, so the statement needs 25 placeholders for index 25 to be
        // valid.
        String CusID = entity.getCusID();
        if (CusID != null) {
            stmt.bindString(25, CusID);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but against Android's SQLiteStatement. The
     * two bodies must keep the same indexes and null handling, or rows written through one path
     * would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Customer entity) {
        // Resets any parameters left from an earlier entity before this one is bound.
        stmt.clearBindings();

        String CurrentTime = entity.getCurrentTime();
        if (CurrentTime != null) {
            stmt.bindString(1, CurrentTime);
        }

        String CusName = entity.getCusName();
        if (CusName != null) {
            stmt.bindString(2, CusName);
        }

        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(3, Status);
        }

        String SalesStatus = entity.getSalesStatus();
        if (SalesStatus != null) {
            stmt.bindString(4, SalesStatus);
        }

        String PartNo = entity.getPartNo();
        if (PartNo != null) {
            stmt.bindString(5, PartNo);
        }

        String ItemCalMethod = entity.getItemCalMethod();
        if (ItemCalMethod != null) {
            stmt.bindString(6, ItemCalMethod);
        }

        String InvQty = entity.getInvQty();
        if (InvQty != null) {
            stmt.bindString(7, InvQty);
        }

        String InvWeight = entity.getInvWeight();
        if (InvWeight != null) {
            stmt.bindString(8, InvWeight);
        }

        String TradeType = entity.getTradeType();
        if (TradeType != null) {
            stmt.bindString(9, TradeType);
        }

        String Material = entity.getMaterial();
        if (Material != null) {
            stmt.bindString(10, Material);
        }

        String Style = entity.getStyle();
        if (Style != null) {
            stmt.bindString(11, Style);
        }

        String GoldWeight = entity.getGoldWeight();
        if (GoldWeight != null) {
            stmt.bindString(12, GoldWeight);
        }

        String PureWeight = entity.getPureWeight();
        if (PureWeight != null) {
            stmt.bindString(13, PureWeight);
        }

        String InvShopPrice = entity.getInvShopPrice();
        if (InvShopPrice != null) {
            stmt.bindString(14, InvShopPrice);
        }

        String WorkUnitPrice = entity.getWorkUnitPrice();
        if (WorkUnitPrice != null) {
            stmt.bindString(15, WorkUnitPrice);
        }

        String WorkCost = entity.getWorkCost();
        if (WorkCost != null) {
            stmt.bindString(16, WorkCost);
        }

        String GoldUnitPrice = entity.getGoldUnitPrice();
        if (GoldUnitPrice != null) {
            stmt.bindString(17, GoldUnitPrice);
        }

        String GoldCost = entity.getGoldCost();
        if (GoldCost != null) {
            stmt.bindString(18, GoldCost);
        }

        String DiamondCost = entity.getDiamondCost();
        if (DiamondCost != null) {
            stmt.bindString(19, DiamondCost);
        }

        String DiscountValue = entity.getDiscountValue();
        if (DiscountValue != null) {
            stmt.bindString(20, DiscountValue);
        }

        String Amount = entity.getAmount();
        if (Amount != null) {
            stmt.bindString(21, Amount);
        }

        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(22, Remark);
        }

        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(23, Code);
        }

        String Desc = entity.getDesc();
        if (Desc != null) {
            stmt.bindString(24, Desc);
        }

        String CusID = entity.getCusID();
        // Ends at parameter 25, one for each of the 25 columns.
        if (CusID != null) {
            stmt.bindString(25, CusID);
        }
    }

    /**
     * There is no key column to read, so null is returned whatever the cursor holds, and offset is
     * ignored.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public Customer readEntity(Cursor cursor, int offset) {
        // Builds a new Customer from one cursor row, reading columns offset through offset plus
        // 24. The offset lets this entity's columns start later in a wider row: with offset 3,
        // CurrentTime comes from column 3 and CusID from column 27. Each NULL column becomes a
        // null field through the isNull check, and the constructor arguments must stay in ordinal
        // order.
        Customer entity = new Customer(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // CurrentTime
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // CusName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // SalesStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // PartNo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ItemCalMethod
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // InvQty
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // InvWeight
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // TradeType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Material
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Style
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // GoldWeight
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // PureWeight
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // InvShopPrice
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // WorkUnitPrice
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // WorkCost
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // GoldUnitPrice
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // GoldCost
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // DiamondCost
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // DiscountValue
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // Amount
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // Remark
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // Code
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // Desc
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // CusID
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Customer entity, int offset) {
        // Refreshes an existing entity in place from the cursor and overwrites all 25 fields,
        // including setting a field to null when its column is NULL. It uses the same offset rule
        // as the constructor-based reader.
        entity.setCurrentTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCusName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSalesStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPartNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemCalMethod(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInvQty(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInvWeight(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTradeType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMaterial(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Offset plus 10 is the Styles column, and its value is stored in the Style field.
        entity.setStyle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGoldWeight(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPureWeight(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setInvShopPrice(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWorkUnitPrice(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWorkCost(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGoldUnitPrice(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setGoldCost(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDiamondCost(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDiscountValue(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setAmount(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRemark(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCode(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDesc(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCusID(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }

    /**
     * Nothing is copied back after an insert: rowId, the SQLite row id of the new row, is
     * discarded and the entity is left unchanged. The entity therefore never records which row it
     * was written to.
     */
    @Override
    protected final Void updateKeyAfterInsert(Customer entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Customer entity) {
        // Always null because the entity has no key field, so base-class operations that need a
        // key have none to use for this table.
        return null;
    }

    @Override
    public boolean hasKey(Customer entity) {
        // Answers false for every entity, which agrees with getKey returning null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Fixed true, so this DAO declares Customer as an updatable entity type to the base class.
        return true;
    }
    
}
