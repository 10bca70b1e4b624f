/*
 * Stores MsgEntity objects as rows of the MESSAGES table for greenDAO's AbstractDao, which calls
 * these methods when inserting, updating, loading and refreshing. bindValues copies each non-null
 * field into a one-based statement slot, and readKey and both readEntity methods take the same
 * columns back out of a cursor. The Properties ordinals, the createTable column order, the bind
 * slots and the cursor offsets form one eleven-column layout. A column added or moved in one place
 * must therefore be changed in all of them. The Long id is the only key, and SQLite assigns it on
 * insert when it is null.
 */
package com.selmenix.app.db.dbgen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selmenix.app.db.entity.MsgEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGES".
 */
public class MsgDao extends AbstractDao<MsgEntity, Long> {

    /**
     * dropTable builds its SQL from this constant, while createTable repeats the name as a
     * literal, so a rename must change both.
     */
    public static final String TABLENAME = "MESSAGES";

    /**
     * Properties of entity MsgEntity.<br/>
     * 消息属性
     */
    public static class Properties {
        /**
         * The first argument is the zero-based column position, and the true flag marks Id as the
         * only primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Userid = new Property(4, Long.class, "userid", false, "USERID");
        public final static Property UserName = new Property(5, String.class, "userName", false, "USERNAME");
        public final static Property Avater = new Property(6, String.class, "avater", false, "AVATER");
        public final static Property Time = new Property(7, String.class, "time", false, "TIME");
        /**
         * Readed and SystemInfoType are INTEGER columns held as nullable Long, so a missing value
         * stays null instead of reading as 0.
         */
        public final static Property Readed = new Property(8, Long.class, "readed", false, "READED");
        public final static Property SystemInfoType = new Property(9, Long.class, "systemInfoType", false, "SYSTEMINFOTYPE");
        public final static Property TranerId = new Property(10, String.class, "tranerId", false, "TRANERID");
    }


    public MsgDao(DaoConfig config) {
        super(config);
    }

    public MsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "MESSAGES" (...),
        // which does nothing when the table already exists; with false, that case is an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // USERID, READED and SYSTEMINFOTYPE are INTEGER columns and the rest are TEXT.
        // AUTOINCREMENT on ID keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGES\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"TITLE\" TEXT," + // 2: title
                "\"CONTENT\" TEXT," + // 3: content
                "\"USERID\" INTEGER," + // 4: userid
                "\"USERNAME\" TEXT," + // 5: userName
                "\"AVATER\" TEXT," + // 6: avater
                "\"TIME\" TEXT," + // 7: time
                "\"READED\" INTEGER," + // 8: readed
                "\"SYSTEMINFOTYPE\" INTEGER," + // 9: systemInfoType
                "\"TRANERID\" TEXT);"); // 10: tranerId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgEntity entity) {
        // The compiled statement is reused for many rows, so clearing it first sets every slot to
        // NULL. Without this, a field skipped below for being null would keep the previous
        // entity's value.
        stmt.clearBindings();

        // A null id leaves slot 1 NULL, so SQLite assigns the next key; a non-null id is stored as
        // it is.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        Long userid = entity.getUserid();
        if (userid != null) {
            stmt.bindLong(5, userid);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }

        String avater = entity.getAvater();
        if (avater != null) {
            stmt.bindString(7, avater);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }

        Long readed = entity.getReaded();
        if (readed != null) {
            stmt.bindLong(9, readed);
        }

        Long systemInfoType = entity.getSystemInfoType();
        if (systemInfoType != null) {
            stmt.bindLong(10, systemInfoType);
        }

        // tranerId takes slot 11, which is its Property ordinal 10 plus one, because statement
        // slots start at 1.
        String tranerId = entity.getTranerId();
        if (tranerId != null) {
            stmt.bindString(11, tranerId);
        }
    }

    /**
     * Applies the same bindings as the DatabaseStatement overload to Android's SQLiteStatement;
     * the two bodies must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        Long userid = entity.getUserid();
        if (userid != null) {
            stmt.bindLong(5, userid);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }

        String avater = entity.getAvater();
        if (avater != null) {
            stmt.bindString(7, avater);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }

        Long readed = entity.getReaded();
        if (readed != null) {
            stmt.bindLong(9, readed);
        }

        Long systemInfoType = entity.getSystemInfoType();
        if (systemInfoType != null) {
            stmt.bindLong(10, systemInfoType);
        }

        String tranerId = entity.getTranerId();
        if (tranerId != null) {
            stmt.bindString(11, tranerId);
        }
    }

    /**
     * Copies the new row id into the entity after an insert, so later updates and deletes can find
     * it. For example, an entity inserted with a null id that lands in row 42 afterwards returns
     * 42 from getId().
     */
    @Override
    protected final Long updateKeyAfterInsert(MsgEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MsgEntity entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id is the first column of the entity's range, and the isNull check returns null for
        // a NULL id instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from eleven columns in table order, starting at offset. With offset 3,
     * id is read from column 3 and tranerId from column 13.
     */
    @Override
    public MsgEntity readEntity(Cursor cursor, int offset) {

        // Every column is tested with isNull first. This matters most for the Long fields, because
        // getLong cannot return null.
        MsgEntity entity = new MsgEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // userid
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // avater
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // time
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // readed
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // systemInfoType
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // tranerId
        );
        return entity;
    }

    /**
     * Refills an existing entity in place from the same columns. It sets all eleven fields, so
     * none keeps an old value, and a NULL column sets its field to null.
     */
    @Override
    public void readEntity(Cursor cursor, MsgEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserid(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvater(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReaded(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setSystemInfoType(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setTranerId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    /**
     * A null id marks the message as not yet stored; greenDAO's save uses this to choose insert
     * over update.
     */
    @Override
    protected boolean hasKey(MsgEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
