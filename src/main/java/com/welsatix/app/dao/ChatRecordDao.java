/*
 * Maps ChatRecord objects to rows of a SQLite table through greenDAO's AbstractDao, keyed by the
 * String message id. createTable and dropTable run the DDL. The two bindValues overloads copy an
 * entity's fields into a prepared statement for insert or update, and readKey and both readEntity
 * overloads copy a cursor row back. All of them depend on one fixed column order, set by the
 * Properties ordinals: ordinal n is statement parameter n+1 and cursor column offset+n. Every text
 * column except MSGID is nullable, and SHOW_TIME is a NOT NULL integer that holds the boolean.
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
 * DAO for table "CHAT_RECORD", keyed by the message id. whostr names the conversation (the
 * contact or group id) the message belongs to.
 */
public class ChatRecordDao extends AbstractDao<ChatRecord, String> {

    /**
     * The SQL strings in this class write the table name out instead of reading this constant, so
     * a rename has to change both.
     */
    public static final String TABLENAME = "CHAT_RECORD";

    /**
     * Properties of entity ChatRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal must equal the column's position in createTable and its offset
         * in readEntity. Only Msgid is flagged as the key.
         */
        public final static Property Msgid = new Property(0, String.class, "msgid", true, "MSGID");
        public final static Property Whostr = new Property(1, String.class, "whostr", false, "WHOSTR");
        public final static Property Fromusername = new Property(2, String.class, "fromusername", false, "FROMUSERNAME");
        public final static Property Tousername = new Property(3, String.class, "tousername", false, "TOUSERNAME");
        public final static Property Msgtype = new Property(4, String.class, "msgtype", false, "MSGTYPE");
        public final static Property Para = new Property(5, String.class, "para", false, "PARA");
        public final static Property Createtime = new Property(6, String.class, "createtime", false, "CREATETIME");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property Url = new Property(8, String.class, "url", false, "URL");
        public final static Property Mediaid = new Property(9, String.class, "mediaid", false, "MEDIAID");
        public final static Property Displayname = new Property(10, String.class, "displayname", false, "DISPLAYNAME");
        public final static Property HeadUrl = new Property(11, String.class, "headUrl", false, "HEAD_URL");
        /**
         * The only primitive property: it is stored as INTEGER 0 or 1 rather than TEXT, and it can
         * never be null.
         */
        public final static Property ShowTime = new Property(12, boolean.class, "showTime", false, "SHOW_TIME");
        public final static Property Status = new Property(13, String.class, "status", false, "STATUS");
        public final static Property Title = new Property(14, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(15, String.class, "description", false, "DESCRIPTION");
        public final static Property Link = new Property(16, String.class, "link", false, "LINK");
    }


    /**
     * Both constructors pass their arguments straight to AbstractDao and add nothing of their own.
     */
    public ChatRecordDao(DaoConfig config) {
        super(config);
    }
    
    public ChatRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the SQL valid. With true the statement reads CREATE TABLE IF
        // NOT EXISTS "CHAT_RECORD" (...). With false it reads CREATE TABLE "CHAT_RECORD" (...),
        // which fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the property ordinals. MSGID is a TEXT primary key, not
        // the rowid, so the database never fills it in: the caller has to supply it.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_RECORD\" (" + //
                "\"MSGID\" TEXT PRIMARY KEY NOT NULL ," + // 0: msgid
                "\"WHOSTR\" TEXT," + // 1: whostr
                "\"FROMUSERNAME\" TEXT," + // 2: fromusername
                "\"TOUSERNAME\" TEXT," + // 3: tousername
                "\"MSGTYPE\" TEXT," + // 4: msgtype
                "\"PARA\" TEXT," + // 5: para
                "\"CREATETIME\" TEXT," + // 6: createtime
                "\"CONTENT\" TEXT," + // 7: content
                "\"URL\" TEXT," + // 8: url
                "\"MEDIAID\" TEXT," + // 9: mediaid
                "\"DISPLAYNAME\" TEXT," + // 10: displayname
                "\"HEAD_URL\" TEXT," + // 11: headUrl
                "\"SHOW_TIME\" INTEGER NOT NULL ," + // 12: showTime
                "\"STATUS\" TEXT," + // 13: status
                "\"TITLE\" TEXT," + // 14: title
                "\"DESCRIPTION\" TEXT," + // 15: description
                "\"LINK\" TEXT);"); // 16: link
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes the database raise an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatRecord entity) {
        stmt.clearBindings();
 
        String msgid = entity.getMsgid();
        // A null msgid leaves parameter 1 NULL, and the NOT NULL primary key rejects that on
        // insert.
        if (msgid != null) {
            stmt.bindString(1, msgid);
        }
 
        String whostr = entity.getWhostr();
        if (whostr != null) {
            stmt.bindString(2, whostr);
        }
 
        String fromusername = entity.getFromusername();
        if (fromusername != null) {
            stmt.bindString(3, fromusername);
        }
 
        String tousername = entity.getTousername();
        if (tousername != null) {
            stmt.bindString(4, tousername);
        }
 
        String msgtype = entity.getMsgtype();
        if (msgtype != null) {
            stmt.bindString(5, msgtype);
        }
 
        String para = entity.getPara();
        if (para != null) {
            stmt.bindString(6, para);
        }
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(7, createtime);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(9, url);
        }
 
        String mediaid = entity.getMediaid();
        if (mediaid != null) {
            stmt.bindString(10, mediaid);
        }
 
        String displayname = entity.getDisplayname();
        if (displayname != null) {
            stmt.bindString(11, displayname);
        }
 
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(12, headUrl);
        }
 
        // Bound without a check because the primitive cannot be null and the column is NOT NULL:
        // true is stored as 1 and false as 0.
        stmt.bindLong(13, entity.getShowTime() ? 1L: 0L);
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(14, status);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(15, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(16, description);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(17, link);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatRecord entity) {
        stmt.clearBindings();
 
        String msgid = entity.getMsgid();
        if (msgid != null) {
            stmt.bindString(1, msgid);
        }
 
        String whostr = entity.getWhostr();
        if (whostr != null) {
            stmt.bindString(2, whostr);
        }
 
        String fromusername = entity.getFromusername();
        if (fromusername != null) {
            stmt.bindString(3, fromusername);
        }
 
        String tousername = entity.getTousername();
        if (tousername != null) {
            stmt.bindString(4, tousername);
        }
 
        String msgtype = entity.getMsgtype();
        if (msgtype != null) {
            stmt.bindString(5, msgtype);
        }
 
        String para = entity.getPara();
        if (para != null) {
            stmt.bindString(6, para);
        }
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(7, createtime);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(9, url);
        }
 
        String mediaid = entity.getMediaid();
        if (mediaid != null) {
            stmt.bindString(10, mediaid);
        }
 
        String displayname = entity.getDisplayname();
        if (displayname != null) {
            stmt.bindString(11, displayname);
        }
 
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(12, headUrl);
        }
 
        stmt.bindLong(13, entity.getShowTime() ? 1L: 0L);
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(14, status);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(15, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(16, description);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(17, link);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ChatRecord readEntity(Cursor cursor, int offset) {
        ChatRecord entity = new ChatRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msgid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // whostr
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fromusername
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tousername
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // msgtype
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // para
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createtime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // url
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mediaid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // displayname
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // headUrl
            cursor.getShort(offset + 12) != 0, // showTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // status
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // title
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // description
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // link
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatRecord entity, int offset) {
        entity.setMsgid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setWhostr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFromusername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTousername(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgtype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPara(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatetime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMediaid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDisplayname(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHeadUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setShowTime(cursor.getShort(offset + 12) != 0);
        entity.setStatus(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTitle(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDescription(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLink(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ChatRecord entity, long rowId) {
        return entity.getMsgid();
    }
    
    @Override
    public String getKey(ChatRecord entity) {
        if(entity != null) {
            return entity.getMsgid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatRecord entity) {
        return entity.getMsgid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
