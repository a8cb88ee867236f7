/*
 * Maps UserContactlist objects to rows of the SQLite table USER_CONTACTLIST through greenDAO's
 * AbstractDao, keyed by the String sxunionid. createTable and dropTable manage the schema, the two
 * bindValues overloads copy an entity's fields into statement parameters for writes, and readKey
 * and both readEntity methods copy columns from a cursor back into objects. getKey, hasKey and
 * updateKeyAfterInsert tell AbstractDao which value identifies a row. Column order is the shared
 * contract: each Property ordinal, its position in CREATE TABLE, its bind index (ordinal plus one)
 * and its cursor offset must all agree, so adding or moving a field means changing every one of
 * these places together.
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
 * <p>
 * 人员信息和聊天最后一句的缓存
 * </p>
 *
 */
public class UserContactlistDao extends AbstractDao<UserContactlist, String> {

    /**
     * Table name exposed to AbstractDao and callers; the same quoted name is written literally in
     * createTable and dropTable, so a rename must touch all three.
     */
    public static final String TABLENAME = "USER_CONTACTLIST";

    /**
     * Properties of entity UserContactlist.<br/>
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark sxunionid as the primary key; the last argument is the
         * SQL column name used when these Property objects build query conditions.
         */
        public static final Property Sxunionid = new Property(0, String.class, "sxunionid", true, "sxunionid");
        public static final Property Type = new Property(1, String.class, "type", false, "type");
        public static final Property Displayname = new Property(2, String.class, "displayname", false, "displayname");
        public static final Property Userdefinename = new Property(3, String.class, "userdefinename", false, "userdefinename");
        public static final Property Userimageurl = new Property(4, String.class, "userimageurl", false, "userimageurl");
        public static final Property Feelingmessage = new Property(5, String.class, "feelingmessage", false, "feelingmessage");
        public static final Property Mobile = new Property(6, String.class, "mobile", false, "mobile");
        public static final Property Sex = new Property(7, String.class, "sex", false, "sex");
        public static final Property Birthday = new Property(8, String.class, "birthday", false, "birthday");
        public static final Property Locationdesc = new Property(9, String.class, "locationdesc", false, "locationdesc");
        public static final Property Area = new Property(10, String.class, "area", false, "area");
        public static final Property Aread = new Property(11, String.class, "aread", false, "aread");
        public static final Property Department = new Property(12, String.class, "department", false, "department");
        public static final Property Lastmsg = new Property(13, String.class, "lastmsg", false, "lastmsg");
        /**
         * Declared as primitive boolean, so the column is INTEGER NOT NULL and always gets a value
         * on write, unlike the String properties, which may be null.
         */
        public static final Property Showred = new Property(14, boolean.class, "showred", false, "showred");
        public static final Property Groupid = new Property(15, String.class, "groupid", false, "groupid");
        public static final Property Groupname = new Property(16, String.class, "groupname", false, "groupname");
        public static final Property Groupdesc = new Property(17, String.class, "groupdesc", false, "groupdesc");
        public static final Property Groupimageurl = new Property(18, String.class, "groupimageurl", false, "groupimageurl");
        public static final Property Shengxin = new Property(19, boolean.class, "shengxin", false, "shengxin");
        public static final Property Who = new Property(20, String.class, "who", false, "who");
        /**
         * Only property whose Java name differs from its column name: queries built from it use
         * "createtime", while the entity accessors use createTime.
         */
        public static final Property CreateTime = new Property(21, String.class, "createTime", false, "createtime");
    }


    /**
     * Builds the DAO from configuration alone, without a session.
     */
    public UserContactlistDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to AbstractDao together with the table configuration.
     */
    public UserContactlistDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement leaves an existing table alone; with false SQLite
        // raises an error if USER_CONTACTLIST already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order 0 to 21, which is the order the cursor readers assume.
        // sxunionid is TEXT PRIMARY KEY NOT NULL, so a row whose key is null is rejected, and the
        // two boolean columns are NOT NULL as well.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_CONTACTLIST\" (" + //
                "\"sxunionid\" TEXT PRIMARY KEY NOT NULL ," + // 0: sxunionid
                "\"type\" TEXT," + // 1: type
                "\"displayname\" TEXT," + // 2: displayname
                "\"userdefinename\" TEXT," + // 3: userdefinename
                "\"userimageurl\" TEXT," + // 4: userimageurl
                "\"feelingmessage\" TEXT," + // 5: feelingmessage
                "\"mobile\" TEXT," + // 6: mobile
                "\"sex\" TEXT," + // 7: sex
                "\"birthday\" TEXT," + // 8: birthday
                "\"locationdesc\" TEXT," + // 9: locationdesc
                "\"area\" TEXT," + // 10: area
                "\"aread\" TEXT," + // 11: aread
                "\"department\" TEXT," + // 12: department
                "\"lastmsg\" TEXT," + // 13: lastmsg
                "\"showred\" INTEGER NOT NULL ," + // 14: showred
                "\"groupid\" TEXT," + // 15: groupid
                "\"groupname\" TEXT," + // 16: groupname
                "\"groupdesc\" TEXT," + // 17: groupdesc
                "\"groupimageurl\" TEXT," + // 18: groupimageurl
                "\"shengxin\" INTEGER NOT NULL ," + // 19: shengxin
                "\"who\" TEXT," + // 20: who
                "\"createtime\" TEXT);"); // 21: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_CONTACTLIST\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserContactlist entity) {
        // Statements are reused across entities, and null fields below are simply skipped, so
        // clearing first makes every skipped parameter NULL instead of holding the previous
        // entity's value.
        stmt.clearBindings();
 
        String sxunionid = entity.getSxunionid();
        // A null key leaves parameter 1 NULL, which the NOT NULL primary key refuses, so the write
        // fails for such an entity.
        if (sxunionid != null) {
            stmt.bindString(1, sxunionid);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String displayname = entity.getDisplayname();
        if (displayname != null) {
            stmt.bindString(3, displayname);
        }
 
        String userdefinename = entity.getUserdefinename();
        if (userdefinename != null) {
            stmt.bindString(4, userdefinename);
        }
 
        String userimageurl = entity.getUserimageurl();
        if (userimageurl != null) {
            stmt.bindString(5, userimageurl);
        }
 
        String feelingmessage = entity.getFeelingmessage();
        if (feelingmessage != null) {
            stmt.bindString(6, feelingmessage);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(8, sex);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(9, birthday);
        }
 
        String locationdesc = entity.getLocationdesc();
        if (locationdesc != null) {
            stmt.bindString(10, locationdesc);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(11, area);
        }
 
        String aread = entity.getAread();
        if (aread != null) {
            stmt.bindString(12, aread);
        }
 
        String department = entity.getDepartment();
        if (department != null) {
            stmt.bindString(13, department);
        }
 
        String lastmsg = entity.getLastmsg();
        if (lastmsg != null) {
            stmt.bindString(14, lastmsg);
        }
        // Booleans are never null, so parameter 15 is always bound: true becomes 1 and false
        // becomes 0, the same values readEntity turns back with a non-zero test.
        stmt.bindLong(15, entity.getShowred() ? 1L: 0L);
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(16, groupid);
        }
 
        String groupname = entity.getGroupname();
        if (groupname != null) {
            stmt.bindString(17, groupname);
        }
 
        String groupdesc = entity.getGroupdesc();
        if (groupdesc != null) {
            stmt.bindString(18, groupdesc);
        }
 
        String groupimageurl = entity.getGroupimageurl();
        if (groupimageurl != null) {
            stmt.bindString(19, groupimageurl);
        }
        // Parameter 20 follows the same 1 or 0 rule as showred.
        stmt.bindLong(20, entity.getShengxin() ? 1L: 0L);
 
        String who = entity.getWho();
        if (who != null) {
            stmt.bindString(21, who);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            // Parameter 22 is the last one and matches the 22nd column, createtime; the count here
            // must equal the column count in createTable.
            stmt.bindString(22, createTime);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserContactlist entity) {
        // Same field-to-parameter sequence as the DatabaseStatement overload, written for the
        // Android SQLiteStatement type; the two overloads must stay identical or writes would
        // differ depending on which statement type AbstractDao uses.
        stmt.clearBindings();
 
        String sxunionid = entity.getSxunionid();
        if (sxunionid != null) {
            stmt.bindString(1, sxunionid);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String displayname = entity.getDisplayname();
        if (displayname != null) {
            stmt.bindString(3, displayname);
        }
 
        String userdefinename = entity.getUserdefinename();
        if (userdefinename != null) {
            stmt.bindString(4, userdefinename);
        }
 
        String userimageurl = entity.getUserimageurl();
        if (userimageurl != null) {
            stmt.bindString(5, userimageurl);
        }
 
        String feelingmessage = entity.getFeelingmessage();
        if (feelingmessage != null) {
            stmt.bindString(6, feelingmessage);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(8, sex);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(9, birthday);
        }
 
        String locationdesc = entity.getLocationdesc();
        if (locationdesc != null) {
            stmt.bindString(10, locationdesc);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(11, area);
        }
 
        String aread = entity.getAread();
        if (aread != null) {
            stmt.bindString(12, aread);
        }
 
        String department = entity.getDepartment();
        if (department != null) {
            stmt.bindString(13, department);
        }
 
        String lastmsg = entity.getLastmsg();
        if (lastmsg != null) {
            stmt.bindString(14, lastmsg);
        }
        // Like the other overload, showred is stored as 1 or 0 and always bound.
        stmt.bindLong(15, entity.getShowred() ? 1L: 0L);
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(16, groupid);
        }
 
        String groupname = entity.getGroupname();
        if (groupname != null) {
            stmt.bindString(17, groupname);
        }
 
        String groupdesc = entity.getGroupdesc();
        if (groupdesc != null) {
            stmt.bindString(18, groupdesc);
        }
 
        String groupimageurl = entity.getGroupimageurl();
        if (groupimageurl != null) {
            stmt.bindString(19, groupimageurl);
        }
        // shengxin is stored as 1 or 0 in parameter 20, matching the first overload.
        stmt.bindLong(20, entity.getShengxin() ? 1L: 0L);
 
        String who = entity.getWho();
        if (who != null) {
            stmt.bindString(21, who);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            // Last bind, index 22, the same as in the first overload.
            stmt.bindString(22, createTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, so with offset 5 the key is
        // read from column 5; a NULL column yields a null key rather than an empty string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserContactlist readEntity(Cursor cursor, int offset) {
        // Constructor arguments are passed in column order, each String column turned into null
        // when the cursor holds NULL. With offset 0, column 13 becomes lastmsg and column 14
        // becomes showred, so the constructor's parameter order must match this list exactly.
        UserContactlist entity = new UserContactlist( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sxunionid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // displayname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userdefinename
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userimageurl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // feelingmessage
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobile
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sex
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // birthday
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // locationdesc
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // area
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // aread
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // department
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lastmsg
            cursor.getShort(offset + 14) != 0, // showred
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // groupid
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // groupname
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // groupdesc
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // groupimageurl
            cursor.getShort(offset + 19) != 0, // shengxin
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // who
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // createTime
        );
        // A new instance is returned on each call; the overload below fills an existing one
        // instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserContactlist entity, int offset) {
        // Overwrites every field of the given entity, including setting fields to null where the
        // column is NULL, so no value from the entity's earlier state survives.
        entity.setSxunionid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDisplayname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserdefinename(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserimageurl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFeelingmessage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMobile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSex(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBirthday(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLocationdesc(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setArea(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAread(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDepartment(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLastmsg(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Any non-zero stored value reads as true, so 1 gives true and 0 gives false; no null
        // check is made because the column is declared NOT NULL.
        entity.setShowred(cursor.getShort(offset + 14) != 0);
        entity.setGroupid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGroupname(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setGroupdesc(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGroupimageurl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // shengxin follows the same non-zero-means-true rule as showred.
        entity.setShengxin(cursor.getShort(offset + 19) != 0);
        entity.setWho(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // Last column, offset plus 21, matching bind index 22.
        entity.setCreateTime(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UserContactlist entity, long rowId) {
        // The key is the entity's own text sxunionid, so the SQLite rowId passed in is not used
        // and the entity needs no change after insert.
        return entity.getSxunionid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserContactlist entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getSxunionid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserContactlist entity) {
        // Unlike getKey this reads from entity without a null check, so callers must pass a
        // non-null entity; it returns true only when sxunionid has been set.
        return entity.getSxunionid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update operations on entities of this table.
        return true;
    }
    
}
