/*
 * Maps LocationSettingInfo objects to the LOCATION_SETTING_INFO table through greenDAO's
 * AbstractDao. Eight settings are stored as TEXT exactly as the entity holds them, while the
 * invoiceformatname list is packed into one TEXT column by a StringConverter on write and unpacked
 * on read. greenDAO calls bindValues for inserts and updates, and readEntity or readKey for query
 * results. So the column order in createTable, the Properties ordinals, the bind indices, the
 * cursor offsets and the entity constructor must all agree. The primary key comes from SQLite
 * after insert.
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
* DAO for table "LOCATION_SETTING_INFO".
*/
public class LocationSettingInfoDao extends AbstractDao<LocationSettingInfo, Long> {

    public static final String TABLENAME = "LOCATION_SETTING_INFO";

    /**
     * Properties of entity LocationSettingInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals run 0 to 8 in column order: readEntity reads ordinal n at offset + n, and
         * bindValues binds it at parameter n + 1, so Invoiceformatname at ordinal 8 binds to
         * parameter 9.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Locationcode = new Property(1, String.class, "locationcode", false, "LOCATIONCODE");
        public final static Property Rounduptype = new Property(2, String.class, "rounduptype", false, "ROUNDUPTYPE");
        public final static Property Numdecimal = new Property(3, String.class, "numdecimal", false, "NUMDECIMAL");
        public final static Property Discountcontrol = new Property(4, String.class, "discountcontrol", false, "DISCOUNTCONTROL");
        public final static Property Discountvaluevisible = new Property(5, String.class, "discountvaluevisible", false, "DISCOUNTVALUEVISIBLE");
        public final static Property Shopmarksrate = new Property(6, String.class, "shopmarksrate", false, "SHOPMARKSRATE");
        public final static Property Appdiscountmethod = new Property(7, String.class, "appdiscountmethod", false, "APPDISCOUNTMETHOD");
        public final static Property Invoiceformatname = new Property(8, String.class, "invoiceformatname", false, "INVOICEFORMATNAME");
    }

    /**
     * One converter serves both writes and reads, so a list written through bindValues is read
     * back through the same format.
     */
    private final StringConverter invoiceformatnameConverter = new StringConverter();

    public LocationSettingInfoDao(DaoConfig config) {
        super(config);
    }
    
    public LocationSettingInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this yields CREATE TABLE IF NOT EXISTS "LOCATION_SETTING_INFO"
        // (...), which does nothing if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Nine columns. Adding one means updating Properties, both bindValues overloads, both
        // readEntity methods and the entity constructor, all in the same order.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION_SETTING_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LOCATIONCODE\" TEXT," + // 1: locationcode
                "\"ROUNDUPTYPE\" TEXT," + // 2: rounduptype
                "\"NUMDECIMAL\" TEXT," + // 3: numdecimal
                "\"DISCOUNTCONTROL\" TEXT," + // 4: discountcontrol
                "\"DISCOUNTVALUEVISIBLE\" TEXT," + // 5: discountvaluevisible
                "\"SHOPMARKSRATE\" TEXT," + // 6: shopmarksrate
                "\"APPDISCOUNTMETHOD\" TEXT," + // 7: appdiscountmethod
                "\"INVOICEFORMATNAME\" TEXT);"); // 8: invoiceformatname
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of raising an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCATION_SETTING_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocationSettingInfo entity) {
        // Statements are reused, so old bindings are cleared first; parameters left unbound below
        // are written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, parameter 1 stays unbound, so _id receives NULL and SQLite picks
            // the row id itself.
            stmt.bindLong(1, id);
        }
 
        String locationcode = entity.getLocationcode();
        if (locationcode != null) {
            stmt.bindString(2, locationcode);
        }
 
        String rounduptype = entity.getRounduptype();
        if (rounduptype != null) {
            stmt.bindString(3, rounduptype);
        }
 
        String numdecimal = entity.getNumdecimal();
        if (numdecimal != null) {
            stmt.bindString(4, numdecimal);
        }
 
        String discountcontrol = entity.getDiscountcontrol();
        if (discountcontrol != null) {
            stmt.bindString(5, discountcontrol);
        }
 
        String discountvaluevisible = entity.getDiscountvaluevisible();
        if (discountvaluevisible != null) {
            stmt.bindString(6, discountvaluevisible);
        }
 
        String shopmarksrate = entity.getShopmarksrate();
        if (shopmarksrate != null) {
            stmt.bindString(7, shopmarksrate);
        }
 
        String appdiscountmethod = entity.getAppdiscountmethod();
        if (appdiscountmethod != null) {
            stmt.bindString(8, appdiscountmethod);
        }
 
        List<String> invoiceformatname = entity.getInvoiceformatname();
        if (invoiceformatname != null) {
            // Only a non-null list is converted; a null list leaves column 9 NULL, which
            // readEntity turns back into null.
            stmt.bindString(9, invoiceformatnameConverter.convertToDatabaseValue(invoiceformatname));
        }
    }

    /**
     * Binds the raw Android statement type exactly like the DatabaseStatement overload; both must
     * keep the same indices so a row is written the same either way.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocationSettingInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String locationcode = entity.getLocationcode();
        if (locationcode != null) {
            stmt.bindString(2, locationcode);
        }
 
        String rounduptype = entity.getRounduptype();
        if (rounduptype != null) {
            stmt.bindString(3, rounduptype);
        }
 
        String numdecimal = entity.getNumdecimal();
        if (numdecimal != null) {
            stmt.bindString(4, numdecimal);
        }
 
        String discountcontrol = entity.getDiscountcontrol();
        if (discountcontrol != null) {
            stmt.bindString(5, discountcontrol);
        }
 
        String discountvaluevisible = entity.getDiscountvaluevisible();
        if (discountvaluevisible != null) {
            stmt.bindString(6, discountvaluevisible);
        }
 
        String shopmarksrate = entity.getShopmarksrate();
        if (shopmarksrate != null) {
            stmt.bindString(7, shopmarksrate);
        }
 
        String appdiscountmethod = entity.getAppdiscountmethod();
        if (appdiscountmethod != null) {
            stmt.bindString(8, appdiscountmethod);
        }
 
        List<String> invoiceformatname = entity.getInvoiceformatname();
        if (invoiceformatname != null) {
            stmt.bindString(9, invoiceformatnameConverter.convertToDatabaseValue(invoiceformatname));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; a NULL _id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LocationSettingInfo readEntity(Cursor cursor, int offset) {
        // Builds through the nine-argument constructor, whose parameter order is the column order.
        // Each NULL cell becomes null, and only a non-NULL invoiceformatname cell is passed to the
        // converter.
        LocationSettingInfo entity = new LocationSettingInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // locationcode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rounduptype
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // numdecimal
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // discountcontrol
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // discountvaluevisible
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shopmarksrate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // appdiscountmethod
            cursor.isNull(offset + 8) ? null : invoiceformatnameConverter.convertToEntityProperty(cursor.getString(offset + 8)) // invoiceformatname
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LocationSettingInfo entity, int offset) {
        // Refreshes an existing instance in place, overwriting all nine fields, including setting
        // them to null for NULL cells.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocationcode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRounduptype(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNumdecimal(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDiscountcontrol(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDiscountvaluevisible(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShopmarksrate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAppdiscountmethod(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setInvoiceformatname(cursor.isNull(offset + 8) ? null : invoiceformatnameConverter.convertToEntityProperty(cursor.getString(offset + 8)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LocationSettingInfo entity, long rowId) {
        // Stores the row id returned by the insert; since _id is INTEGER PRIMARY KEY, it is the
        // same value as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LocationSettingInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(LocationSettingInfo entity) {
        // Requires a non-null entity; a null id means the object has not been inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Every field has a setter, which the in-place readEntity depends on.
        return true;
    }
    
}
