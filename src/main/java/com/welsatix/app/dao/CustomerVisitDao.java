/*
 * Maps CustomerVisit objects to rows of the CUSTOMER_VISIT table, which has eleven columns and no
 * primary key. greenDAO's AbstractDao uses it in two directions: it calls bindValues to fill
 * insert and update statements, and readEntity to build or refresh entities from cursor rows. Four
 * places must agree column by column: the ordinals in Properties, the column order in createTable,
 * the bind indexes (ordinal + 1), and the cursor offsets (offset + ordinal). Because the key type
 * is Void, every key hook returns null or false.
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
 * DAO for table "CUSTOMER_VISIT".
*/
public class CustomerVisitDao extends AbstractDao<CustomerVisit, Void> {

    /**
     * greenDAO's DaoConfig reads this field reflectively to learn the table name, so it must stay
     * public static and keep this name.
     */
    public static final String TABLENAME = "CUSTOMER_VISIT";

    /**
     * Properties of entity CustomerVisit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, so Xiaoshouriqi (0) binds at index 1 and is
         * read at offset + 0. The fourth argument marks a primary key, and it is false for every
         * property here.
         */
        public final static Property Xiaoshouriqi = new Property(0, String.class, "xiaoshouriqi", false, "xiaoshouriqi");
        public final static Property Xiaoshoudanhao = new Property(1, String.class, "xiaoshoudanhao", false, "xiaoshoudanhao");
        public final static Property Daogouyuan = new Property(2, String.class, "daogouyuan", false, "daogouyuan");
        public final static Property Gukexingming = new Property(3, String.class, "gukexingming", false, "gukexingming");
        public final static Property Yidongdianhua = new Property(4, String.class, "yidongdianhua", false, "yidongdianhua");
        public final static Property Shishoujine = new Property(5, String.class, "shishoujine", false, "shishoujine");
        public final static Property CustomerID = new Property(6, String.class, "CustomerID", false, "CustomerID");
        public final static Property CustName = new Property(7, String.class, "CustName", false, "CustName");
        public final static Property Wx = new Property(8, String.class, "wx", false, "wx");
        /**
         * This is the only primitive and non-nullable property; it is stored as INTEGER NOT NULL
         * and holds 1 or 0.
         */
        public final static Property IsHistory = new Property(9, boolean.class, "isHistory", false, "isHistory");
        public final static Property BeiZhu = new Property(10, String.class, "beiZhu", false, "beiZhu");
    }


    public CustomerVisitDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session-aware constructor is the one used when a DaoSession builds its DAOs from the
     * registered configs.
     */
    public CustomerVisitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeated call is harmless; DaoMaster.OpenHelper.onCreate passes
        // false, so an existing table there raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no PRIMARY KEY clause, so SQLite gives each row only its implicit rowid. The
        // column order here must match the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMER_VISIT\" (" + //
                "\"xiaoshouriqi\" TEXT," + // 0: xiaoshouriqi
                "\"xiaoshoudanhao\" TEXT," + // 1: xiaoshoudanhao
                "\"daogouyuan\" TEXT," + // 2: daogouyuan
                "\"gukexingming\" TEXT," + // 3: gukexingming
                "\"yidongdianhua\" TEXT," + // 4: yidongdianhua
                "\"shishoujine\" TEXT," + // 5: shishoujine
                "\"CustomerID\" TEXT," + // 6: CustomerID
                "\"CustName\" TEXT," + // 7: CustName
                "\"wx\" TEXT," + // 8: wx
                "\"isHistory\" INTEGER NOT NULL ," + // 9: isHistory
                "\"beiZhu\" TEXT);"); // 10: beiZhu
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is not an error; DevOpenHelper relies on this when
        // it drops everything.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMER_VISIT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomerVisit entity) {
        // greenDAO reuses compiled statements, so the slots must be cleared first. A null field is
        // simply skipped and so becomes SQL NULL. Without the clear, a skipped slot would keep the
        // previous entity's value.
        stmt.clearBindings();
 
        String xiaoshouriqi = entity.getXiaoshouriqi();
        if (xiaoshouriqi != null) {
            // Bind indexes are 1-based, one more than the property ordinal.
            stmt.bindString(1, xiaoshouriqi);
        }
 
        String xiaoshoudanhao = entity.getXiaoshoudanhao();
        if (xiaoshoudanhao != null) {
            stmt.bindString(2, xiaoshoudanhao);
        }
 
        String daogouyuan = entity.getDaogouyuan();
        if (daogouyuan != null) {
            stmt.bindString(3, daogouyuan);
        }
 
        String gukexingming = entity.getGukexingming();
        if (gukexingming != null) {
            stmt.bindString(4, gukexingming);
        }
 
        String yidongdianhua = entity.getYidongdianhua();
        if (yidongdianhua != null) {
            stmt.bindString(5, yidongdianhua);
        }
 
        String shishoujine = entity.getShishoujine();
        if (shishoujine != null) {
            stmt.bindString(6, shishoujine);
        }
 
        String CustomerID = entity.getCustomerID();
        if (CustomerID != null) {
            stmt.bindString(7, CustomerID);
        }
 
        String CustName = entity.getCustName();
        if (CustName != null) {
            stmt.bindString(8, CustName);
        }
 
        String wx = entity.getWx();
        if (wx != null) {
            stmt.bindString(9, wx);
        }
        // This slot is bound unconditionally because the column is NOT NULL: true becomes 1 and
        // false becomes 0.
        stmt.bindLong(10, entity.getIsHistory() ? 1L: 0L);
 
        String beiZhu = entity.getBeiZhu();
        if (beiZhu != null) {
            stmt.bindString(11, beiZhu);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomerVisit entity) {
        // This is the same mapping for the framework SQLiteStatement; any change to the other
        // overload must be mirrored here.
        stmt.clearBindings();
 
        String xiaoshouriqi = entity.getXiaoshouriqi();
        if (xiaoshouriqi != null) {
            stmt.bindString(1, xiaoshouriqi);
        }
 
        String xiaoshoudanhao = entity.getXiaoshoudanhao();
        if (xiaoshoudanhao != null) {
            stmt.bindString(2, xiaoshoudanhao);
        }
 
        String daogouyuan = entity.getDaogouyuan();
        if (daogouyuan != null) {
            stmt.bindString(3, daogouyuan);
        }
 
        String gukexingming = entity.getGukexingming();
        if (gukexingming != null) {
            stmt.bindString(4, gukexingming);
        }
 
        String yidongdianhua = entity.getYidongdianhua();
        if (yidongdianhua != null) {
            stmt.bindString(5, yidongdianhua);
        }
 
        String shishoujine = entity.getShishoujine();
        if (shishoujine != null) {
            stmt.bindString(6, shishoujine);
        }
 
        String CustomerID = entity.getCustomerID();
        if (CustomerID != null) {
            stmt.bindString(7, CustomerID);
        }
 
        String CustName = entity.getCustName();
        if (CustName != null) {
            stmt.bindString(8, CustName);
        }
 
        String wx = entity.getWx();
        if (wx != null) {
            stmt.bindString(9, wx);
        }
        stmt.bindLong(10, entity.getIsHistory() ? 1L: 0L);
 
        String beiZhu = entity.getBeiZhu();
        if (beiZhu != null) {
            stmt.bindString(11, beiZhu);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read.
        return null;
    }    

    @Override
    public Void getKey(CustomerVisit entity) {
        return null;
    }

    @Override
    public boolean hasKey(CustomerVisit entity) {
        // Returns false for every entity, because none carries a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the three-argument readEntity refresh an existing object in place
        // through its setters.
        return true;
    }
    
    @Override
    public CustomerVisit readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; it is nonzero when they
        // follow other columns in a joined query. For example, with offset 3 the isHistory value
        // is read from column 12.
        CustomerVisit entity = new CustomerVisit( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // xiaoshouriqi
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // xiaoshoudanhao
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // daogouyuan
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gukexingming
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // yidongdianhua
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // shishoujine
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // CustomerID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CustName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // wx
            cursor.getShort(offset + 9) != 0, // isHistory
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // beiZhu
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CustomerVisit entity, int offset) {
        // Every field is overwritten, and a NULL column sets the field to null rather than keeping
        // its old value.
        entity.setXiaoshouriqi(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setXiaoshoudanhao(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDaogouyuan(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGukexingming(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setYidongdianhua(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShishoujine(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCustomerID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCustName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWx(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsHistory(cursor.getShort(offset + 9) != 0);
        entity.setBeiZhu(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(CustomerVisit entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
}
