/*
 * Stores ShoppingCar objects in the SHOPPING_CAR table, one row per line with a Long key and 75
 * text columns, for greenDAO's AbstractDao, which calls these overrides whenever it inserts,
 * loads, refreshes or updates. createTable and dropTable manage the schema. On writing, one of the
 * two bindValues overloads copies each getter into SQLite statement slot ordinal+1. On reading,
 * readEntity copies cursor column offset+ordinal into the constructor or the matching setter. The
 * Properties ordinal is the shared index of all these places, so adding, removing or reordering a
 * column means changing Properties, createTable, both bindValues and both readEntity methods
 * together.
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
 * DAO for table "SHOPPING_CAR": the goods lines of the sales cart, keyed by a Long id. uuId groups
 * the lines of one order and memberId the member they are sold to.
 */
public class ShoppingCarDao extends AbstractDao<ShoppingCar, Long> {

    /**
     * createTable and dropTable spell "SHOPPING_CAR" as their own literals instead of using this
     * constant, so renaming the table means editing those strings as well.
     */
    public static final String TABLENAME = "SHOPPING_CAR";

    /**
     * Properties of entity ShoppingCar.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property is (ordinal, Java type, field name, primary-key flag, column name).
         * Ordinal 0 is the only primary key and the only Long; the other 75 are String, which is
         * why the readers call getLong just once.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Every column name here puts an underscore before each capital of the field name that
         * doesn't already follow one, then upper-cases the result: uuId gives UU_ID, location_code
         * gives LOCATION_CODE, and NoMarksDiscountRate gives NO_MARKS_DISCOUNT_RATE.
         */
        public final static Property UuId = new Property(1, String.class, "uuId", false, "UU_ID");
        /**
         * RoundupType and NumDecimal (ordinals 2 and 3) are TEXT like the rest, so the rounding
         * setting and decimal count come back as strings and must be parsed before use.
         */
        public final static Property RoundupType = new Property(2, String.class, "roundupType", false, "ROUNDUP_TYPE");
        public final static Property NumDecimal = new Property(3, String.class, "numDecimal", false, "NUM_DECIMAL");
        /**
         * MEMBER_ID, like UU_ID, has no UNIQUE constraint or index in createTable, so several
         * lines may carry the same value, and a lookup on it scans the whole table.
         */
        public final static Property MemberId = new Property(4, String.class, "memberId", false, "MEMBER_ID");
        /**
         * Member, Mark, MemberLevel, Phone and Sex are stored on each line row, not in a separate
         * table, so updating them on one row leaves other rows with the same MEMBER_ID unchanged.
         */
        public final static Property Member = new Property(5, String.class, "member", false, "MEMBER");
        /**
         * Mark (ordinal 6, column MARK) and Marks (ordinal 67, MARKS) are different columns
         * despite the similar names, and ItemMarks at 73 is a third.
         */
        public final static Property Mark = new Property(6, String.class, "mark", false, "MARK");
        public final static Property MemberLevel = new Property(7, String.class, "memberLevel", false, "MEMBER_LEVEL");
        public final static Property Phone = new Property(8, String.class, "phone", false, "PHONE");
        public final static Property Sex = new Property(9, String.class, "sex", false, "SEX");
        /**
         * imageUrl gives IMAGE_URL because of its capital U, while location_code already has its
         * underscore and gives LOCATION_CODE.
         */
        public final static Property ImageUrl = new Property(10, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Location_code = new Property(11, String.class, "location_code", false, "LOCATION_CODE");
        /**
         * Tag is ordinal 12, bound at slot 13 and read from offset+12; as for every Property, the
         * ordinal is the one number to follow when tracing a column from the writers to the
         * readers.
         */
        public final static Property Tag = new Property(12, String.class, "tag", false, "TAG");
        /**
         * Sales_status is text, so a filter on it compares strings: "1" and "01" are different
         * values.
         */
        public final static Property Sales_status = new Property(13, String.class, "sales_status", false, "SALES_STATUS");
        /**
         * Product_id, ordinal 14, is text rather than a number, so queries compare it as a string,
         * and its column PRODUCT_ID has no index.
         */
        public final static Property Product_id = new Property(14, String.class, "product_id", false, "PRODUCT_ID");
        /**
         * Gold_unitPrice and Invgold_unitPrice are separate columns, GOLD_UNIT_PRICE and
         * INVGOLD_UNIT_PRICE; the second has no underscore after INV because its field name has
         * none there.
         */
        public final static Property Gold_unitPrice = new Property(15, String.class, "gold_unitPrice", false, "GOLD_UNIT_PRICE");
        public final static Property Invgold_unitPrice = new Property(16, String.class, "invgold_unitPrice", false, "INVGOLD_UNIT_PRICE");
        /**
         * Gold_weight (17) and Weight (19) are separate columns. Pure_weight, Diamond_weight,
         * Peripheral_weight, Item_weight, TotalWeight and Auto_weight, further down, add six more
         * weight columns.
         */
        public final static Property Gold_weight = new Property(17, String.class, "gold_weight", false, "GOLD_WEIGHT");
        /**
         * Qty and the other amounts are TEXT columns, so ordering by them in a query is by string:
         * "10" sorts before "9".
         */
        public final static Property Qty = new Property(18, String.class, "qty", false, "QTY");
        public final static Property Weight = new Property(19, String.class, "weight", false, "WEIGHT");
        public final static Property Partno_desc = new Property(20, String.class, "partno_desc", false, "PARTNO_DESC");
        /**
         * OldInv_shopPrice, Inv_shopPrice and Calculate_inv_shopPrice (21 to 23) are three
         * independent columns; nothing in this DAO computes one from another.
         */
        public final static Property OldInv_shopPrice = new Property(21, String.class, "oldInv_shopPrice", false, "OLD_INV_SHOP_PRICE");
        public final static Property Inv_shopPrice = new Property(22, String.class, "inv_shopPrice", false, "INV_SHOP_PRICE");
        public final static Property Calculate_inv_shopPrice = new Property(23, String.class, "calculate_inv_shopPrice", false, "CALCULATE_INV_SHOP_PRICE");
        /**
         * Discount_rate (24) and Discount_value (32) are separate columns, and Discount_message at
         * 42 holds further discount text.
         */
        public final static Property Discount_rate = new Property(24, String.class, "discount_rate", false, "DISCOUNT_RATE");
        /**
         * Several prices come as a plain and an Inv pair stored side by side, such as
         * Diamond_price at 25 and Inv_diamond_price at 26, with nothing here linking the two.
         */
        public final static Property Diamond_price = new Property(25, String.class, "diamond_price", false, "DIAMOND_PRICE");
        public final static Property Inv_diamond_price = new Property(26, String.class, "inv_diamond_price", false, "INV_DIAMOND_PRICE");
        /**
         * Work_UnitPrice (WORK_UNIT_PRICE, ordinal 27) and Inv_work_unitprice (INV_WORK_UNITPRICE,
         * ordinal 28) differ in more than the INV prefix, so a query by column name must use each
         * exact spelling.
         */
        public final static Property Work_UnitPrice = new Property(27, String.class, "work_UnitPrice", false, "WORK_UNIT_PRICE");
        public final static Property Inv_work_unitprice = new Property(28, String.class, "inv_work_unitprice", false, "INV_WORK_UNITPRICE");
        public final static Property Work_price = new Property(29, String.class, "work_price", false, "WORK_PRICE");
        public final static Property Inv_work_price = new Property(30, String.class, "inv_work_price", false, "INV_WORK_PRICE");
        /**
         * Fix_shopprice gives FIX_SHOPPRICE with no extra underscore, because the field name has
         * no capitals.
         */
        public final static Property Fix_shopprice = new Property(31, String.class, "fix_shopprice", false, "FIX_SHOPPRICE");
        public final static Property Discount_value = new Property(32, String.class, "discount_value", false, "DISCOUNT_VALUE");
        public final static Property Sale_price = new Property(33, String.class, "sale_price", false, "SALE_PRICE");
        /**
         * Detail_remark (ordinal 34) is free text; a TEXT column has no length limit of its own
         * below SQLite's overall string maximum, so long remarks are stored whole.
         */
        public final static Property Detail_remark = new Property(34, String.class, "detail_remark", false, "DETAIL_REMARK");
        /**
         * The field name starts with a capital, so the getter is getNoMarksDiscountRate and the
         * bind code reads it into a local named NoMarksDiscountRate.
         */
        public final static Property NoMarksDiscountRate = new Property(35, String.class, "NoMarksDiscountRate", false, "NO_MARKS_DISCOUNT_RATE");
        /**
         * BuyDate is text, so comparisons and ordering in queries follow the string format written
         * into it, not calendar order.
         */
        public final static Property BuyDate = new Property(36, String.class, "buyDate", false, "BUY_DATE");
        /**
         * Item_type, TotalQty and ItemCalMethod (37 to 39) are text, so a numeric-looking
         * TOTAL_QTY follows the same string ordering as QTY.
         */
        public final static Property Item_type = new Property(37, String.class, "item_type", false, "ITEM_TYPE");
        public final static Property TotalQty = new Property(38, String.class, "totalQty", false, "TOTAL_QTY");
        public final static Property ItemCalMethod = new Property(39, String.class, "itemCalMethod", false, "ITEM_CAL_METHOD");
        public final static Property Producttype = new Property(40, String.class, "producttype", false, "PRODUCTTYPE");
        /**
         * Exchange_invoiceno, ExchangPrice and ExchangeMark (41, 68 and 69) are not adjacent, so
         * they bind to slots 42, 69 and 70.
         */
        public final static Property Exchange_invoiceno = new Property(41, String.class, "exchange_invoiceno", false, "EXCHANGE_INVOICENO");
        public final static Property Discount_message = new Property(42, String.class, "discount_message", false, "DISCOUNT_MESSAGE");
        /**
         * Sort_code, Material_code and Style_code (43 to 45) sit together, and ChangeSort at 46
         * follows with column CHANGE_SORT.
         */
        public final static Property Sort_code = new Property(43, String.class, "sort_code", false, "SORT_CODE");
        public final static Property Material_code = new Property(44, String.class, "material_code", false, "MATERIAL_CODE");
        public final static Property Style_code = new Property(45, String.class, "style_code", false, "STYLE_CODE");
        public final static Property ChangeSort = new Property(46, String.class, "changeSort", false, "CHANGE_SORT");
        /**
         * OldBarCode (47), ProductOldBarCode (48) and Gov_barCode (61) are three separate barcode
         * columns, all text, so leading zeros are kept.
         */
        public final static Property OldBarCode = new Property(47, String.class, "oldBarCode", false, "OLD_BAR_CODE");
        public final static Property ProductOldBarCode = new Property(48, String.class, "productOldBarCode", false, "PRODUCT_OLD_BAR_CODE");
        public final static Property Purity = new Property(49, String.class, "purity", false, "PURITY");
        public final static Property Pure_weight = new Property(50, String.class, "pure_weight", false, "PURE_WEIGHT");
        /**
         * Old_record at ordinal 51 is stored as text like the rest; the DAO gives no meaning to
         * its value.
         */
        public final static Property Old_record = new Property(51, String.class, "old_record", false, "OLD_RECORD");
        /**
         * Diamond_no through Clarity (52 to 56) and Peripheral_no through PMaterial (57 to 59)
         * form two runs whose bind slots are 53 to 57 and 58 to 60.
         */
        public final static Property Diamond_no = new Property(52, String.class, "diamond_no", false, "DIAMOND_NO");
        public final static Property Diamond_weight = new Property(53, String.class, "diamond_weight", false, "DIAMOND_WEIGHT");
        /**
         * Field dMaterial maps to D_MATERIAL and to the accessor getDMaterial; PMaterial at
         * ordinal 59 does the same with P_MATERIAL and getPMaterial.
         */
        public final static Property DMaterial = new Property(54, String.class, "dMaterial", false, "D_MATERIAL");
        public final static Property Color = new Property(55, String.class, "color", false, "COLOR");
        public final static Property Clarity = new Property(56, String.class, "clarity", false, "CLARITY");
        public final static Property Peripheral_no = new Property(57, String.class, "peripheral_no", false, "PERIPHERAL_NO");
        public final static Property Peripheral_weight = new Property(58, String.class, "peripheral_weight", false, "PERIPHERAL_WEIGHT");
        public final static Property PMaterial = new Property(59, String.class, "pMaterial", false, "P_MATERIAL");
        public final static Property Item_weight = new Property(60, String.class, "item_weight", false, "ITEM_WEIGHT");
        public final static Property Gov_barCode = new Property(61, String.class, "gov_barCode", false, "GOV_BAR_CODE");
        /**
         * Model_no and Ori_productId (62 and 63) are kept beside Product_id at 14; the DAO stores
         * each as given and links none of them.
         */
        public final static Property Model_no = new Property(62, String.class, "model_no", false, "MODEL_NO");
        public final static Property Ori_productId = new Property(63, String.class, "ori_productId", false, "ORI_PRODUCT_ID");
        /**
         * Gift_code, Gift_type and Gift_name take ordinals 64 to 66; when these fields are null,
         * the row simply holds NULL in all three columns.
         */
        public final static Property Gift_code = new Property(64, String.class, "gift_code", false, "GIFT_CODE");
        public final static Property Gift_type = new Property(65, String.class, "gift_type", false, "GIFT_TYPE");
        public final static Property Gift_name = new Property(66, String.class, "gift_name", false, "GIFT_NAME");
        public final static Property Marks = new Property(67, String.class, "marks", false, "MARKS");
        /**
         * The property and column are ExchangPrice / EXCHANG_PRICE, while the next is ExchangeMark
         * / EXCHANGE_MARK; queries must use each spelling exactly as it stands.
         */
        public final static Property ExchangPrice = new Property(68, String.class, "exchangPrice", false, "EXCHANG_PRICE");
        public final static Property ExchangeMark = new Property(69, String.class, "exchangeMark", false, "EXCHANGE_MARK");
        /**
         * SysDailyPrice at 70 is a column separate from the unit prices at 15 and 16; this DAO
         * never copies between them.
         */
        public final static Property SysDailyPrice = new Property(70, String.class, "sysDailyPrice", false, "SYS_DAILY_PRICE");
        public final static Property TotalWeight = new Property(71, String.class, "totalWeight", false, "TOTAL_WEIGHT");
        public final static Property G5desc = new Property(72, String.class, "g5desc", false, "G5DESC");
        /**
         * ItemMarks and Discontcontrol (73 and 74) come just before the last property, and the
         * column DISCONTCONTROL keeps the field's spelling.
         */
        public final static Property ItemMarks = new Property(73, String.class, "itemMarks", false, "ITEM_MARKS");
        public final static Property Discontcontrol = new Property(74, String.class, "discontcontrol", false, "DISCONTCONTROL");
        /**
         * Auto_weight is the last property, at ordinal 75, which gives 76 columns in all, so bind
         * slots run from 1 to 76 and cursor columns from offset+0 to offset+75.
         */
        public final static Property Auto_weight = new Property(75, String.class, "auto_weight", false, "AUTO_WEIGHT");
    }


    /**
     * Used when the DAO works without a DaoSession; the other constructor also hands the session
     * to AbstractDao.
     */
    public ShoppingCarDao(DaoConfig config) {
        super(config);
    }
    
    public ShoppingCarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS "SHOPPING_CAR", which does nothing
        // when the table exists and so keeps its rows.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Apart from _id, which as INTEGER PRIMARY KEY is SQLite's row id, every column is TEXT
        // with no NOT NULL and no default, so any field may be stored and read back as null.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOPPING_CAR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UU_ID\" TEXT," + // 1: uuId
                "\"ROUNDUP_TYPE\" TEXT," + // 2: roundupType
                "\"NUM_DECIMAL\" TEXT," + // 3: numDecimal
                "\"MEMBER_ID\" TEXT," + // 4: memberId
                "\"MEMBER\" TEXT," + // 5: member
                "\"MARK\" TEXT," + // 6: mark
                "\"MEMBER_LEVEL\" TEXT," + // 7: memberLevel
                "\"PHONE\" TEXT," + // 8: phone
                "\"SEX\" TEXT," + // 9: sex
                "\"IMAGE_URL\" TEXT," + // 10: imageUrl
                "\"LOCATION_CODE\" TEXT," + // 11: location_code
                "\"TAG\" TEXT," + // 12: tag
                "\"SALES_STATUS\" TEXT," + // 13: sales_status
                "\"PRODUCT_ID\" TEXT," + // 14: product_id
                "\"GOLD_UNIT_PRICE\" TEXT," + // 15: gold_unitPrice
                "\"INVGOLD_UNIT_PRICE\" TEXT," + // 16: invgold_unitPrice
                "\"GOLD_WEIGHT\" TEXT," + // 17: gold_weight
                "\"QTY\" TEXT," + // 18: qty
                "\"WEIGHT\" TEXT," + // 19: weight
                "\"PARTNO_DESC\" TEXT," + // 20: partno_desc
                "\"OLD_INV_SHOP_PRICE\" TEXT," + // 21: oldInv_shopPrice
                "\"INV_SHOP_PRICE\" TEXT," + // 22: inv_shopPrice
                "\"CALCULATE_INV_SHOP_PRICE\" TEXT," + // 23: calculate_inv_shopPrice
                "\"DISCOUNT_RATE\" TEXT," + // 24: discount_rate
                "\"DIAMOND_PRICE\" TEXT," + // 25: diamond_price
                "\"INV_DIAMOND_PRICE\" TEXT," + // 26: inv_diamond_price
                "\"WORK_UNIT_PRICE\" TEXT," + // 27: work_UnitPrice
                "\"INV_WORK_UNITPRICE\" TEXT," + // 28: inv_work_unitprice
                "\"WORK_PRICE\" TEXT," + // 29: work_price
                "\"INV_WORK_PRICE\" TEXT," + // 30: inv_work_price
                "\"FIX_SHOPPRICE\" TEXT," + // 31: fix_shopprice
                "\"DISCOUNT_VALUE\" TEXT," + // 32: discount_value
                "\"SALE_PRICE\" TEXT," + // 33: sale_price
                "\"DETAIL_REMARK\" TEXT," + // 34: detail_remark
                "\"NO_MARKS_DISCOUNT_RATE\" TEXT," + // 35: NoMarksDiscountRate
                "\"BUY_DATE\" TEXT," + // 36: buyDate
                "\"ITEM_TYPE\" TEXT," + // 37: item_type
                "\"TOTAL_QTY\" TEXT," + // 38: totalQty
                "\"ITEM_CAL_METHOD\" TEXT," + // 39: itemCalMethod
                "\"PRODUCTTYPE\" TEXT," + // 40: producttype
                "\"EXCHANGE_INVOICENO\" TEXT," + // 41: exchange_invoiceno
                "\"DISCOUNT_MESSAGE\" TEXT," + // 42: discount_message
                "\"SORT_CODE\" TEXT," + // 43: sort_code
                "\"MATERIAL_CODE\" TEXT," + // 44: material_code
                "\"STYLE_CODE\" TEXT," + // 45: style_code
                "\"CHANGE_SORT\" TEXT," + // 46: changeSort
                "\"OLD_BAR_CODE\" TEXT," + // 47: oldBarCode
                "\"PRODUCT_OLD_BAR_CODE\" TEXT," + // 48: productOldBarCode
                "\"PURITY\" TEXT," + // 49: purity
                "\"PURE_WEIGHT\" TEXT," + // 50: pure_weight
                "\"OLD_RECORD\" TEXT," + // 51: old_record
                "\"DIAMOND_NO\" TEXT," + // 52: diamond_no
                "\"DIAMOND_WEIGHT\" TEXT," + // 53: diamond_weight
                "\"D_MATERIAL\" TEXT," + // 54: dMaterial
                "\"COLOR\" TEXT," + // 55: color
                "\"CLARITY\" TEXT," + // 56: clarity
                "\"PERIPHERAL_NO\" TEXT," + // 57: peripheral_no
                "\"PERIPHERAL_WEIGHT\" TEXT," + // 58: peripheral_weight
                "\"P_MATERIAL\" TEXT," + // 59: pMaterial
                "\"ITEM_WEIGHT\" TEXT," + // 60: item_weight
                "\"GOV_BAR_CODE\" TEXT," + // 61: gov_barCode
                "\"MODEL_NO\" TEXT," + // 62: model_no
                "\"ORI_PRODUCT_ID\" TEXT," + // 63: ori_productId
                "\"GIFT_CODE\" TEXT," + // 64: gift_code
                "\"GIFT_TYPE\" TEXT," + // 65: gift_type
                "\"GIFT_NAME\" TEXT," + // 66: gift_name
                "\"MARKS\" TEXT," + // 67: marks
                "\"EXCHANG_PRICE\" TEXT," + // 68: exchangPrice
                "\"EXCHANGE_MARK\" TEXT," + // 69: exchangeMark
                "\"SYS_DAILY_PRICE\" TEXT," + // 70: sysDailyPrice
                "\"TOTAL_WEIGHT\" TEXT," + // 71: totalWeight
                "\"G5DESC\" TEXT," + // 72: g5desc
                "\"ITEM_MARKS\" TEXT," + // 73: itemMarks
                "\"DISCONTCONTROL\" TEXT," + // 74: discontcontrol
                "\"AUTO_WEIGHT\" TEXT);"); // 75: auto_weight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is missing; in either case a
        // successful drop deletes every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOPPING_CAR\"";
        db.execSQL(sql);
    }

    /**
     * Writes one ShoppingCar into a reused insert or update statement through greenDAO's
     * DatabaseStatement wrapper; the SQLiteStatement overload below must bind the same values to
     * the same slots.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ShoppingCar entity) {
        // Null fields are skipped rather than bound as NULL, so without this reset a skipped slot
        // would keep the previous entity's value; a line with no phone, for example, would take
        // the last line's phone.
        stmt.clearBindings();
 
        // When id is null, slot 1 stays NULL and SQLite assigns the row id, which
        // updateKeyAfterInsert then stores in the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Slot numbers run one above the Property ordinal: uuId has ordinal 1 and binds to slot 2.
        String uuId = entity.getUuId();
        if (uuId != null) {
            stmt.bindString(2, uuId);
        }
 
        String roundupType = entity.getRoundupType();
        if (roundupType != null) {
            stmt.bindString(3, roundupType);
        }
 
        String numDecimal = entity.getNumDecimal();
        if (numDecimal != null) {
            stmt.bindString(4, numDecimal);
        }
 
        // memberId (ordinal 4) binds to slot 5; a null memberId leaves MEMBER_ID NULL in the
        // stored row.
        String memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindString(5, memberId);
        }
 
        // member (slot 6) and mark (slot 7) are bound one at a time, and each null check decides
        // on its own, so a row can freely mix set and NULL columns.
        String member = entity.getMember();
        if (member != null) {
            stmt.bindString(6, member);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(7, mark);
        }
 
        String memberLevel = entity.getMemberLevel();
        if (memberLevel != null) {
            stmt.bindString(8, memberLevel);
        }
 
        // phone goes into slot 9 (ordinal 8); values are bound as given, with no trimming or
        // format check.
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(9, phone);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(10, sex);
        }
 
        // imageUrl fills slot 11 as plain text; the DAO neither loads nor checks the address.
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(11, imageUrl);
        }
 
        String location_code = entity.getLocation_code();
        if (location_code != null) {
            stmt.bindString(12, location_code);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(13, tag);
        }
 
        // sales_status goes into slot 14 as text, and any status code the entity holds is stored
        // unchanged.
        String sales_status = entity.getSales_status();
        if (sales_status != null) {
            stmt.bindString(14, sales_status);
        }
 
        String product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindString(15, product_id);
        }
 
        // gold_unitPrice is bound as a string into a TEXT column, so a value like "1.50" keeps its
        // trailing zero, which a numeric column would drop.
        String gold_unitPrice = entity.getGold_unitPrice();
        if (gold_unitPrice != null) {
            stmt.bindString(16, gold_unitPrice);
        }
 
        String invgold_unitPrice = entity.getInvgold_unitPrice();
        if (invgold_unitPrice != null) {
            stmt.bindString(17, invgold_unitPrice);
        }
 
        String gold_weight = entity.getGold_weight();
        if (gold_weight != null) {
            stmt.bindString(18, gold_weight);
        }
 
        // qty binds to slot 19 (ordinal 18); numbers stay text from end to end, and converting
        // them is left to the code that reads the entity.
        String qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(19, qty);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(20, weight);
        }
 
        String partno_desc = entity.getPartno_desc();
        if (partno_desc != null) {
            stmt.bindString(21, partno_desc);
        }
 
        String oldInv_shopPrice = entity.getOldInv_shopPrice();
        if (oldInv_shopPrice != null) {
            stmt.bindString(22, oldInv_shopPrice);
        }
 
        // inv_shopPrice is slot 23; its neighbours oldInv_shopPrice (22) and
        // calculate_inv_shopPrice (24) bind in declaration order, matching Property ordinals 21 to
        // 23.
        String inv_shopPrice = entity.getInv_shopPrice();
        if (inv_shopPrice != null) {
            stmt.bindString(23, inv_shopPrice);
        }
 
        String calculate_inv_shopPrice = entity.getCalculate_inv_shopPrice();
        if (calculate_inv_shopPrice != null) {
            stmt.bindString(24, calculate_inv_shopPrice);
        }
 
        // discount_rate binds to slot 25 as text; no range or format is enforced, so "0.9" and
        // "90" are both accepted.
        String discount_rate = entity.getDiscount_rate();
        if (discount_rate != null) {
            stmt.bindString(25, discount_rate);
        }
 
        String diamond_price = entity.getDiamond_price();
        if (diamond_price != null) {
            stmt.bindString(26, diamond_price);
        }
 
        // inv_diamond_price fills slot 27, right after diamond_price at 26; the plain and Inv
        // values of each pair bind to neighbouring slots, as the work prices do at 28 to 31.
        String inv_diamond_price = entity.getInv_diamond_price();
        if (inv_diamond_price != null) {
            stmt.bindString(27, inv_diamond_price);
        }
 
        String work_UnitPrice = entity.getWork_UnitPrice();
        if (work_UnitPrice != null) {
            stmt.bindString(28, work_UnitPrice);
        }
 
        String inv_work_unitprice = entity.getInv_work_unitprice();
        if (inv_work_unitprice != null) {
            stmt.bindString(29, inv_work_unitprice);
        }
 
        String work_price = entity.getWork_price();
        if (work_price != null) {
            stmt.bindString(30, work_price);
        }
 
        String inv_work_price = entity.getInv_work_price();
        if (inv_work_price != null) {
            stmt.bindString(31, inv_work_price);
        }
 
        // fix_shopprice (slot 32) is bound like any other string; nothing here makes it take
        // precedence over the other prices.
        String fix_shopprice = entity.getFix_shopprice();
        if (fix_shopprice != null) {
            stmt.bindString(32, fix_shopprice);
        }
 
        String discount_value = entity.getDiscount_value();
        if (discount_value != null) {
            stmt.bindString(33, discount_value);
        }
 
        // sale_price (ordinal 33) is stored as the entity holds it; this DAO never recalculates it
        // from the price, discount or weight fields.
        String sale_price = entity.getSale_price();
        if (sale_price != null) {
            stmt.bindString(34, sale_price);
        }
 
        String detail_remark = entity.getDetail_remark();
        if (detail_remark != null) {
            stmt.bindString(35, detail_remark);
        }
 
        String NoMarksDiscountRate = entity.getNoMarksDiscountRate();
        if (NoMarksDiscountRate != null) {
            stmt.bindString(36, NoMarksDiscountRate);
        }
 
        // buyDate fills slot 37 as text, so the stored value is exactly the string the entity
        // holds, in whatever date format that string uses.
        String buyDate = entity.getBuyDate();
        if (buyDate != null) {
            stmt.bindString(37, buyDate);
        }
 
        String item_type = entity.getItem_type();
        if (item_type != null) {
            stmt.bindString(38, item_type);
        }
 
        String totalQty = entity.getTotalQty();
        if (totalQty != null) {
            stmt.bindString(39, totalQty);
        }
 
        String itemCalMethod = entity.getItemCalMethod();
        if (itemCalMethod != null) {
            stmt.bindString(40, itemCalMethod);
        }
 
        String producttype = entity.getProducttype();
        if (producttype != null) {
            stmt.bindString(41, producttype);
        }
 
        // A null exchange_invoiceno leaves slot 42 at the NULL set by clearBindings.
        String exchange_invoiceno = entity.getExchange_invoiceno();
        if (exchange_invoiceno != null) {
            stmt.bindString(42, exchange_invoiceno);
        }
 
        String discount_message = entity.getDiscount_message();
        if (discount_message != null) {
            stmt.bindString(43, discount_message);
        }
 
        // From sort_code at slot 44 through style_code at 46, the slots keep running one above
        // ordinals 43 to 45.
        String sort_code = entity.getSort_code();
        if (sort_code != null) {
            stmt.bindString(44, sort_code);
        }
 
        String material_code = entity.getMaterial_code();
        if (material_code != null) {
            stmt.bindString(45, material_code);
        }
 
        String style_code = entity.getStyle_code();
        if (style_code != null) {
            stmt.bindString(46, style_code);
        }
 
        String changeSort = entity.getChangeSort();
        if (changeSort != null) {
            stmt.bindString(47, changeSort);
        }
 
        String oldBarCode = entity.getOldBarCode();
        if (oldBarCode != null) {
            stmt.bindString(48, oldBarCode);
        }
 
        String productOldBarCode = entity.getProductOldBarCode();
        if (productOldBarCode != null) {
            stmt.bindString(49, productOldBarCode);
        }
 
        // purity binds at slot 50 and pure_weight at 51; the two are stored independently, with no
        // check that one fits the other.
        String purity = entity.getPurity();
        if (purity != null) {
            stmt.bindString(50, purity);
        }
 
        String pure_weight = entity.getPure_weight();
        if (pure_weight != null) {
            stmt.bindString(51, pure_weight);
        }
 
        String old_record = entity.getOld_record();
        if (old_record != null) {
            stmt.bindString(52, old_record);
        }
 
        String diamond_no = entity.getDiamond_no();
        if (diamond_no != null) {
            stmt.bindString(53, diamond_no);
        }
 
        String diamond_weight = entity.getDiamond_weight();
        if (diamond_weight != null) {
            stmt.bindString(54, diamond_weight);
        }
 
        // dMaterial is read through getDMaterial and fills slot 55 (ordinal 54).
        String dMaterial = entity.getDMaterial();
        if (dMaterial != null) {
            stmt.bindString(55, dMaterial);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(56, color);
        }
 
        String clarity = entity.getClarity();
        if (clarity != null) {
            stmt.bindString(57, clarity);
        }
 
        String peripheral_no = entity.getPeripheral_no();
        if (peripheral_no != null) {
            stmt.bindString(58, peripheral_no);
        }
 
        String peripheral_weight = entity.getPeripheral_weight();
        if (peripheral_weight != null) {
            stmt.bindString(59, peripheral_weight);
        }
 
        String pMaterial = entity.getPMaterial();
        if (pMaterial != null) {
            stmt.bindString(60, pMaterial);
        }
 
        String item_weight = entity.getItem_weight();
        if (item_weight != null) {
            stmt.bindString(61, item_weight);
        }
 
        // gov_barCode goes to slot 62; barcodes are stored as text, so leading zeros survive.
        String gov_barCode = entity.getGov_barCode();
        if (gov_barCode != null) {
            stmt.bindString(62, gov_barCode);
        }
 
        String model_no = entity.getModel_no();
        if (model_no != null) {
            stmt.bindString(63, model_no);
        }
 
        String ori_productId = entity.getOri_productId();
        if (ori_productId != null) {
            stmt.bindString(64, ori_productId);
        }
 
        // The three gift fields fill slots 65 to 67 in the order code, type, name, matching
        // ordinals 64 to 66.
        String gift_code = entity.getGift_code();
        if (gift_code != null) {
            stmt.bindString(65, gift_code);
        }
 
        String gift_type = entity.getGift_type();
        if (gift_type != null) {
            stmt.bindString(66, gift_type);
        }
 
        String gift_name = entity.getGift_name();
        if (gift_name != null) {
            stmt.bindString(67, gift_name);
        }
 
        String marks = entity.getMarks();
        if (marks != null) {
            stmt.bindString(68, marks);
        }
 
        // exchangPrice (slot 69) comes from getExchangPrice; the spelling has to stay consistent
        // with the Property name and the EXCHANG_PRICE column.
        String exchangPrice = entity.getExchangPrice();
        if (exchangPrice != null) {
            stmt.bindString(69, exchangPrice);
        }
 
        String exchangeMark = entity.getExchangeMark();
        if (exchangeMark != null) {
            stmt.bindString(70, exchangeMark);
        }
 
        // sysDailyPrice fills slot 71 and totalWeight slot 72; both are stored as the strings the
        // entity holds.
        String sysDailyPrice = entity.getSysDailyPrice();
        if (sysDailyPrice != null) {
            stmt.bindString(71, sysDailyPrice);
        }
 
        String totalWeight = entity.getTotalWeight();
        if (totalWeight != null) {
            stmt.bindString(72, totalWeight);
        }
 
        // g5desc binds at slot 73; the column name G5DESC has no underscore because the field name
        // has no capital letter.
        String g5desc = entity.getG5desc();
        if (g5desc != null) {
            stmt.bindString(73, g5desc);
        }
 
        String itemMarks = entity.getItemMarks();
        if (itemMarks != null) {
            stmt.bindString(74, itemMarks);
        }
 
        String discontcontrol = entity.getDiscontcontrol();
        if (discontcontrol != null) {
            stmt.bindString(75, discontcontrol);
        }
 
        // auto_weight takes the last slot, 76, so the statement passed in needs at least 76
        // parameters.
        String auto_weight = entity.getAuto_weight();
        if (auto_weight != null) {
            stmt.bindString(76, auto_weight);
        }
    }

    /**
     * The same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement, which
     * Java selects for that argument type; changing only one of the two makes the stored row
     * depend on which path wrote it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShoppingCar entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must end up
        // NULL.
        stmt.clearBindings();
 
        // An unset id again lets SQLite number the row; with rows 1 to 5 present, the new row
        // usually gets 6.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuId = entity.getUuId();
        if (uuId != null) {
            stmt.bindString(2, uuId);
        }
 
        String roundupType = entity.getRoundupType();
        if (roundupType != null) {
            stmt.bindString(3, roundupType);
        }
 
        String numDecimal = entity.getNumDecimal();
        if (numDecimal != null) {
            stmt.bindString(4, numDecimal);
        }
 
        // memberId goes into slot 5, exactly as in the other overload; the two slot tables have to
        // stay identical.
        String memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindString(5, memberId);
        }
 
        String member = entity.getMember();
        if (member != null) {
            stmt.bindString(6, member);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(7, mark);
        }
 
        String memberLevel = entity.getMemberLevel();
        if (memberLevel != null) {
            stmt.bindString(8, memberLevel);
        }
 
        // phone at slot 9 here too; if the two overloads ever disagree on a slot, rows written
        // through one path read back with fields shifted.
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(9, phone);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(10, sex);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(11, imageUrl);
        }
 
        String location_code = entity.getLocation_code();
        if (location_code != null) {
            stmt.bindString(12, location_code);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(13, tag);
        }
 
        String sales_status = entity.getSales_status();
        if (sales_status != null) {
            stmt.bindString(14, sales_status);
        }
 
        String product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindString(15, product_id);
        }
 
        // From gold_unitPrice (slot 16) on, prices are bound with bindString like the text fields,
        // so no numeric conversion happens here.
        String gold_unitPrice = entity.getGold_unitPrice();
        if (gold_unitPrice != null) {
            stmt.bindString(16, gold_unitPrice);
        }
 
        String invgold_unitPrice = entity.getInvgold_unitPrice();
        if (invgold_unitPrice != null) {
            stmt.bindString(17, invgold_unitPrice);
        }
 
        String gold_weight = entity.getGold_weight();
        if (gold_weight != null) {
            stmt.bindString(18, gold_weight);
        }
 
        String qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(19, qty);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(20, weight);
        }
 
        String partno_desc = entity.getPartno_desc();
        if (partno_desc != null) {
            stmt.bindString(21, partno_desc);
        }
 
        String oldInv_shopPrice = entity.getOldInv_shopPrice();
        if (oldInv_shopPrice != null) {
            stmt.bindString(22, oldInv_shopPrice);
        }
 
        // inv_shopPrice at slot 23, between 22 and 24, exactly as in the first overload.
        String inv_shopPrice = entity.getInv_shopPrice();
        if (inv_shopPrice != null) {
            stmt.bindString(23, inv_shopPrice);
        }
 
        String calculate_inv_shopPrice = entity.getCalculate_inv_shopPrice();
        if (calculate_inv_shopPrice != null) {
            stmt.bindString(24, calculate_inv_shopPrice);
        }
 
        String discount_rate = entity.getDiscount_rate();
        if (discount_rate != null) {
            stmt.bindString(25, discount_rate);
        }
 
        String diamond_price = entity.getDiamond_price();
        if (diamond_price != null) {
            stmt.bindString(26, diamond_price);
        }
 
        String inv_diamond_price = entity.getInv_diamond_price();
        if (inv_diamond_price != null) {
            stmt.bindString(27, inv_diamond_price);
        }
 
        String work_UnitPrice = entity.getWork_UnitPrice();
        if (work_UnitPrice != null) {
            stmt.bindString(28, work_UnitPrice);
        }
 
        String inv_work_unitprice = entity.getInv_work_unitprice();
        if (inv_work_unitprice != null) {
            stmt.bindString(29, inv_work_unitprice);
        }
 
        String work_price = entity.getWork_price();
        if (work_price != null) {
            stmt.bindString(30, work_price);
        }
 
        String inv_work_price = entity.getInv_work_price();
        if (inv_work_price != null) {
            stmt.bindString(31, inv_work_price);
        }
 
        String fix_shopprice = entity.getFix_shopprice();
        if (fix_shopprice != null) {
            stmt.bindString(32, fix_shopprice);
        }
 
        // discount_value (slot 33) and sale_price (slot 34) are written unchanged, and nothing
        // here relates one to the other.
        String discount_value = entity.getDiscount_value();
        if (discount_value != null) {
            stmt.bindString(33, discount_value);
        }
 
        String sale_price = entity.getSale_price();
        if (sale_price != null) {
            stmt.bindString(34, sale_price);
        }
 
        String detail_remark = entity.getDetail_remark();
        if (detail_remark != null) {
            stmt.bindString(35, detail_remark);
        }
 
        String NoMarksDiscountRate = entity.getNoMarksDiscountRate();
        if (NoMarksDiscountRate != null) {
            stmt.bindString(36, NoMarksDiscountRate);
        }
 
        String buyDate = entity.getBuyDate();
        if (buyDate != null) {
            stmt.bindString(37, buyDate);
        }
 
        String item_type = entity.getItem_type();
        if (item_type != null) {
            stmt.bindString(38, item_type);
        }
 
        // totalQty fills slot 39; like qty it is text, so its number is not checked here.
        String totalQty = entity.getTotalQty();
        if (totalQty != null) {
            stmt.bindString(39, totalQty);
        }
 
        String itemCalMethod = entity.getItemCalMethod();
        if (itemCalMethod != null) {
            stmt.bindString(40, itemCalMethod);
        }
 
        String producttype = entity.getProducttype();
        if (producttype != null) {
            stmt.bindString(41, producttype);
        }
 
        String exchange_invoiceno = entity.getExchange_invoiceno();
        if (exchange_invoiceno != null) {
            stmt.bindString(42, exchange_invoiceno);
        }
 
        String discount_message = entity.getDiscount_message();
        if (discount_message != null) {
            stmt.bindString(43, discount_message);
        }
 
        String sort_code = entity.getSort_code();
        if (sort_code != null) {
            stmt.bindString(44, sort_code);
        }
 
        String material_code = entity.getMaterial_code();
        if (material_code != null) {
            stmt.bindString(45, material_code);
        }
 
        String style_code = entity.getStyle_code();
        if (style_code != null) {
            stmt.bindString(46, style_code);
        }
 
        String changeSort = entity.getChangeSort();
        if (changeSort != null) {
            stmt.bindString(47, changeSort);
        }
 
        // oldBarCode fills slot 48 and productOldBarCode slot 49, matching ordinals 47 and 48.
        String oldBarCode = entity.getOldBarCode();
        if (oldBarCode != null) {
            stmt.bindString(48, oldBarCode);
        }
 
        String productOldBarCode = entity.getProductOldBarCode();
        if (productOldBarCode != null) {
            stmt.bindString(49, productOldBarCode);
        }
 
        String purity = entity.getPurity();
        if (purity != null) {
            stmt.bindString(50, purity);
        }
 
        String pure_weight = entity.getPure_weight();
        if (pure_weight != null) {
            stmt.bindString(51, pure_weight);
        }
 
        String old_record = entity.getOld_record();
        if (old_record != null) {
            stmt.bindString(52, old_record);
        }
 
        // The diamond fields take slots 53 to 57 here as well, in the order diamond_no,
        // diamond_weight, dMaterial, color, clarity.
        String diamond_no = entity.getDiamond_no();
        if (diamond_no != null) {
            stmt.bindString(53, diamond_no);
        }
 
        String diamond_weight = entity.getDiamond_weight();
        if (diamond_weight != null) {
            stmt.bindString(54, diamond_weight);
        }
 
        String dMaterial = entity.getDMaterial();
        if (dMaterial != null) {
            stmt.bindString(55, dMaterial);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(56, color);
        }
 
        String clarity = entity.getClarity();
        if (clarity != null) {
            stmt.bindString(57, clarity);
        }
 
        String peripheral_no = entity.getPeripheral_no();
        if (peripheral_no != null) {
            stmt.bindString(58, peripheral_no);
        }
 
        String peripheral_weight = entity.getPeripheral_weight();
        if (peripheral_weight != null) {
            stmt.bindString(59, peripheral_weight);
        }
 
        // pMaterial comes from getPMaterial and fills slot 60 (ordinal 59).
        String pMaterial = entity.getPMaterial();
        if (pMaterial != null) {
            stmt.bindString(60, pMaterial);
        }
 
        String item_weight = entity.getItem_weight();
        if (item_weight != null) {
            stmt.bindString(61, item_weight);
        }
 
        String gov_barCode = entity.getGov_barCode();
        if (gov_barCode != null) {
            stmt.bindString(62, gov_barCode);
        }
 
        String model_no = entity.getModel_no();
        if (model_no != null) {
            stmt.bindString(63, model_no);
        }
 
        String ori_productId = entity.getOri_productId();
        if (ori_productId != null) {
            stmt.bindString(64, ori_productId);
        }
 
        String gift_code = entity.getGift_code();
        if (gift_code != null) {
            stmt.bindString(65, gift_code);
        }
 
        String gift_type = entity.getGift_type();
        if (gift_type != null) {
            stmt.bindString(66, gift_type);
        }
 
        // gift_name closes the gift run at slot 67, matching ordinal 66.
        String gift_name = entity.getGift_name();
        if (gift_name != null) {
            stmt.bindString(67, gift_name);
        }
 
        String marks = entity.getMarks();
        if (marks != null) {
            stmt.bindString(68, marks);
        }
 
        String exchangPrice = entity.getExchangPrice();
        if (exchangPrice != null) {
            stmt.bindString(69, exchangPrice);
        }
 
        String exchangeMark = entity.getExchangeMark();
        if (exchangeMark != null) {
            stmt.bindString(70, exchangeMark);
        }
 
        String sysDailyPrice = entity.getSysDailyPrice();
        if (sysDailyPrice != null) {
            stmt.bindString(71, sysDailyPrice);
        }
 
        String totalWeight = entity.getTotalWeight();
        if (totalWeight != null) {
            stmt.bindString(72, totalWeight);
        }
 
        String g5desc = entity.getG5desc();
        if (g5desc != null) {
            stmt.bindString(73, g5desc);
        }
 
        String itemMarks = entity.getItemMarks();
        if (itemMarks != null) {
            stmt.bindString(74, itemMarks);
        }
 
        String discontcontrol = entity.getDiscontcontrol();
        if (discontcontrol != null) {
            stmt.bindString(75, discontcontrol);
        }
 
        // The last slot, 76, as in the other overload.
        String auto_weight = entity.getAuto_weight();
        if (auto_weight != null) {
            stmt.bindString(76, auto_weight);
        }
    }

    /**
     * Takes the key from cursor column offset+0, and a NULL _id gives null; the cursor must
     * already sit on a row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ShoppingCar readEntity(Cursor cursor, int offset) {
        // Builds a new ShoppingCar from cursor columns offset+0 to offset+75, passed in ordinal
        // order, so the constructor's 76 parameters must be declared in that same order; with
        // offset 10, for example, it reads columns 10 to 85. Each NULL column becomes null, not
        // "0" or "".
        ShoppingCar entity = new ShoppingCar( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // roundupType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // numDecimal
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // memberId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // member
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mark
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // memberLevel
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // phone
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sex
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imageUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // location_code
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // tag
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sales_status
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // product_id
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // gold_unitPrice
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // invgold_unitPrice
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // gold_weight
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // qty
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // weight
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // partno_desc
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // oldInv_shopPrice
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // inv_shopPrice
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // calculate_inv_shopPrice
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // discount_rate
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // diamond_price
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // inv_diamond_price
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // work_UnitPrice
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // inv_work_unitprice
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // work_price
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // inv_work_price
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // fix_shopprice
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // discount_value
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // sale_price
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // detail_remark
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // NoMarksDiscountRate
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // buyDate
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // item_type
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // totalQty
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // itemCalMethod
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // producttype
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // exchange_invoiceno
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // discount_message
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // sort_code
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // material_code
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // style_code
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // changeSort
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // oldBarCode
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // productOldBarCode
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // purity
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // pure_weight
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // old_record
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // diamond_no
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // diamond_weight
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // dMaterial
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // color
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // clarity
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // peripheral_no
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // peripheral_weight
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // pMaterial
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // item_weight
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // gov_barCode
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // model_no
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // ori_productId
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // gift_code
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // gift_type
            cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66), // gift_name
            cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67), // marks
            cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68), // exchangPrice
            cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69), // exchangeMark
            cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70), // sysDailyPrice
            cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71), // totalWeight
            cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72), // g5desc
            cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73), // itemMarks
            cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74), // discontcontrol
            cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75) // auto_weight
        );
        // The returned object holds its own copies of the values, so later cursor moves don't
        // change it.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ShoppingCar entity, int offset) {
        // Refills an existing object from the same columns, as a refresh does; every field is
        // overwritten, and a NULL column sets the field to null rather than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Column offset+1 goes to uuId; each setter below reads the column one below its bind
        // slot, so memberId, bound at slot 5, comes from offset+4.
        entity.setUuId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoundupType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNumDecimal(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMemberId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMember(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMemberLevel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // phone comes from offset+8, and a NULL PHONE column gives a null phone, not an empty
        // string.
        entity.setPhone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSex(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImageUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLocation_code(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTag(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSales_status(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setProduct_id(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGold_unitPrice(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setInvgold_unitPrice(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setGold_weight(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // getString returns the text as stored, so "2.0" and "2" come back exactly as they were
        // written.
        entity.setQty(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setWeight(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPartno_desc(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOldInv_shopPrice(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setInv_shopPrice(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCalculate_inv_shopPrice(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDiscount_rate(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setDiamond_price(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setInv_diamond_price(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setWork_UnitPrice(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // inv_work_unitprice comes from offset+28 and work_UnitPrice from offset+27; mixing up
        // these similar setters would swap the two values.
        entity.setInv_work_unitprice(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setWork_price(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setInv_work_price(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setFix_shopprice(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setDiscount_value(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setSale_price(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setDetail_remark(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // The capital-led field NoMarksDiscountRate is set through setNoMarksDiscountRate from
        // column offset+35.
        entity.setNoMarksDiscountRate(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setBuyDate(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setItem_type(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setTotalQty(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setItemCalMethod(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setProducttype(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setExchange_invoiceno(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setDiscount_message(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setSort_code(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setMaterial_code(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setStyle_code(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setChangeSort(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setOldBarCode(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setProductOldBarCode(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setPurity(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        // pure_weight is read from offset+50, right after purity at offset+49; each read uses the
        // Properties ordinal as its column offset.
        entity.setPure_weight(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setOld_record(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setDiamond_no(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setDiamond_weight(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setDMaterial(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setColor(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setClarity(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setPeripheral_no(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setPeripheral_weight(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setPMaterial(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setItem_weight(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setGov_barCode(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setModel_no(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setOri_productId(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setGift_code(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setGift_type(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setGift_name(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
        entity.setMarks(cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67));
        // exchangPrice comes from offset+68 through setExchangPrice, which keeps the field's
        // spelling.
        entity.setExchangPrice(cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68));
        entity.setExchangeMark(cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69));
        entity.setSysDailyPrice(cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70));
        entity.setTotalWeight(cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71));
        entity.setG5desc(cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72));
        entity.setItemMarks(cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73));
        entity.setDiscontcontrol(cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74));
        // The final column, offset+75; a cursor with fewer than offset+76 columns would make this
        // read fail.
        entity.setAuto_weight(cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75));
     }
    
    /**
     * Called after an insert with SQLite's new row id (for example 42); storing it in the entity
     * lets later update, delete and refresh calls address that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(ShoppingCar entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ShoppingCar entity) {
        // Returns null both for a null entity and for one never inserted, so callers cannot tell
        // the two cases apart from the result.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShoppingCar entity) {
        // Needs a non-null entity; true means the object already has an id, which greenDAO's save
        // uses to choose an update over an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO update and refresh existing ShoppingCar rows by their key.
        return true;
    }
    
}
