/*
 * Maps ApprovalInvoice objects to rows of the SQLite table APPROVAL_INVOICE for greenDAO's
 * AbstractDao, which does the actual inserts, queries and updates. The static methods create or
 * drop the table. bindValues copies an object's fields into a prepared statement, readKey and
 * readEntity turn a cursor row back into an id or an object, and updateKeyAfterInsert writes the
 * new row id back. The same eight-column order must hold in Properties, the CREATE statement, the
 * bind indices and the cursor offsets, or values land in the wrong fields.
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
 * DAO for table "APPROVAL_INVOICE".
*/
public class ApprovalInvoiceDao extends AbstractDao<ApprovalInvoice, Long> {

    public static final String TABLENAME = "APPROVAL_INVOICE";

    /**
     * Properties of entity ApprovalInvoice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the column position. Id is the primary key and uses the column name
         * _id, the name Android cursor adapters expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CustomerId = new Property(1, String.class, "customerId", false, "CUSTOMER_ID");
        public final static Property CustomerName = new Property(2, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property InvoiceNo = new Property(3, String.class, "invoiceNo", false, "INVOICE_NO");
        public final static Property SalesEmployee = new Property(4, String.class, "salesEmployee", false, "SALES_EMPLOYEE");
        public final static Property BarCode = new Property(5, String.class, "barCode", false, "BAR_CODE");
        public final static Property PaymentAmount = new Property(6, String.class, "paymentAmount", false, "PAYMENT_AMOUNT");
        /**
         * Ordinal 7 is the last, so a row has eight columns; each bind index below is the ordinal
         * plus one, and each cursor offset equals the ordinal.
         */
        public final static Property Time = new Property(7, String.class, "time", false, "TIME");
    }


    public ApprovalInvoiceDao(DaoConfig config) {
        super(config);
    }
    
    public ApprovalInvoiceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "APPROVAL_INVOICE"
        // (, so running it on an existing table does nothing. With false it fails if the table
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite row id, so an insert with no id gets the next
        // row id. No column is NOT NULL, so every field may be null.
        db.execSQL("CREATE TABLE " + constraint + "\"APPROVAL_INVOICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CUSTOMER_ID\" TEXT," + // 1: customerId
                "\"CUSTOMER_NAME\" TEXT," + // 2: customerName
                "\"INVOICE_NO\" TEXT," + // 3: invoiceNo
                "\"SALES_EMPLOYEE\" TEXT," + // 4: salesEmployee
                "\"BAR_CODE\" TEXT," + // 5: barCode
                "\"PAYMENT_AMOUNT\" TEXT," + // 6: paymentAmount
                "\"TIME\" TEXT);"); // 7: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the result is DROP TABLE "APPROVAL_INVOICE", which errors when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APPROVAL_INVOICE\"";
        db.execSQL(sql);
    }

    /**
     * This overload and the SQLiteStatement one below must bind the same fields at the same
     * indices, since either may be used.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ApprovalInvoice entity) {
        // Statements are reused, so old bindings are cleared first. A null field is then skipped
        // and its parameter stays NULL instead of keeping the previous object's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, which lets SQLite pick the row id on insert.
            stmt.bindLong(1, id);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(2, customerId);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(3, customerName);
        }
 
        String invoiceNo = entity.getInvoiceNo();
        if (invoiceNo != null) {
            stmt.bindString(4, invoiceNo);
        }
 
        String salesEmployee = entity.getSalesEmployee();
        if (salesEmployee != null) {
            stmt.bindString(5, salesEmployee);
        }
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(6, barCode);
        }
 
        String paymentAmount = entity.getPaymentAmount();
        if (paymentAmount != null) {
            stmt.bindString(7, paymentAmount);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ApprovalInvoice entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(2, customerId);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(3, customerName);
        }
 
        String invoiceNo = entity.getInvoiceNo();
        if (invoiceNo != null) {
            stmt.bindString(4, invoiceNo);
        }
 
        String salesEmployee = entity.getSalesEmployee();
        if (salesEmployee != null) {
            stmt.bindString(5, salesEmployee);
        }
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(6, barCode);
        }
 
        String paymentAmount = entity.getPaymentAmount();
        if (paymentAmount != null) {
            stmt.bindString(7, paymentAmount);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, offset + 0; a NULL value gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ApprovalInvoice readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: with offset 3, id is read
        // from column 3 and time from column 10.
        ApprovalInvoice entity = new ApprovalInvoice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // customerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // customerName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // invoiceNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // salesEmployee
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // barCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // paymentAmount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ApprovalInvoice entity, int offset) {
        // Overwrites every field of an existing object, setting it to null where the column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCustomerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCustomerName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInvoiceNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSalesEmployee(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBarCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPaymentAmount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ApprovalInvoice entity, long rowId) {
        // The row id returned by the insert becomes the object's id and its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ApprovalInvoice entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ApprovalInvoice entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update calls for this entity.
        return true;
    }
    
}
