/*
 * Maps MemosEntity objects to rows of the NOTEBOOKMEMOS table through greenDAO, with CREATEID as
 * the long key. The Properties ordinals, the column order in createTable, the 1-based bind indexes
 * and the cursor offsets all follow one order. A new column must therefore go in at the same
 * position in each of them. greenDAO calls bindValues to write rows, updateKeyAfterInsert to
 * record a new key, and readEntity to build or refresh objects.
 */
package com.selmenix.app.db.dbgen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.selmenix.app.db.entity.MemosEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * ***********************************************************
 * 简述: 便签数据表操作类
 * <p>
 * *************************************************************
 */

public class NoteBookMemosDao extends AbstractDao<MemosEntity, Long> {

    /**
     * Used by dropTable. createTable spells the same name out by hand, so both must change
     * together.
     */
    public static final String TABLENAME = "NOTEBOOKMEMOS";

    /**
     * Properties of entity MemosEntity.<br/>
     * 便签属性
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position. The bind index is the ordinal plus one, and
         * the cursor column is offset plus the ordinal. Only CreateId is marked as the primary
         * key.
         */
        public final static Property CreateId = new Property(0, Long.class, "createId", true, "CREATEID");
        public final static Property NoteId = new Property(1, String.class, "noteId", false, "NOTEID");
        public final static Property CreateTime = new Property(2, String.class, "createTime", false, "CREATETIME");
        public final static Property UpdateTime = new Property(3, String.class, "updateTime", false, "UPDATETIME");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Userid = new Property(5, String.class, "userid", false, "USERID");
        public final static Property X = new Property(6, Long.class, "x", false, "X");
        public final static Property Y = new Property(7, Long.class, "y", false, "Y");
        public final static Property UploadStatus = new Property(8, String.class, "uploadStatus", false, "UPLOADSTATUS");
        public final static Property Num = new Property(9, Long.class, "num", false, "NUM");
    }


    public NoteBookMemosDao(DaoConfig config) {
        super(config);
    }

    public NoteBookMemosDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CREATEID as INTEGER PRIMARY KEY is SQLite's alias for the row id. A row inserted without
        // a createId therefore gets a new number, and updateKeyAfterInsert copies it back.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTEBOOKMEMOS\" (" + //
                "\"CREATEID\" INTEGER PRIMARY KEY," + // 0: createId
                "\"NOTEID\" TEXT," + // 1: noteId
                "\"CREATETIME\" TEXT," + // 2: createTime
                "\"UPDATETIME\" INTEGER," + // 3: updateTime
                "\"CONTENT\" TEXT," + // 4: content
                "\"USERID\" TEXT," + // 5: userid
                "\"X\" INTEGER," + // 6: x
                "\"Y\" INTEGER," + // 7: y
                "\"UPLOADSTATUS\" TEXT," + // 8: uploadStatus
                "\"NUM\" INTEGER);"); // 9: num
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /**
     * Binds values in the same column order as createTable. The SQLiteStatement overload below
     * must stay identical to this one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MemosEntity entity) {
        // Clearing first matters when a statement is reused. Without it, any slot skipped below
        // would keep the previous entity's value instead of being NULL.
        stmt.clearBindings();

        Long createId = entity.getCreateId();
        // A null createId leaves the key unbound, so SQLite assigns one on insert.
        if (createId != null) {
            stmt.bindLong(1, createId);
        }

        String noteId = entity.getNoteId();
        // Only null is skipped here, so an empty noteId is stored as an empty string.
        if (noteId != null) {
            stmt.bindString(2, noteId);
        }

        String createTime = entity.getCreateTime();
        // TextUtils.isEmpty is true for both null and an empty string, so either leaves the column
        // NULL. This holds for every string field except noteId. For example, content set to an
        // empty string is read back as null.
        if (!TextUtils.isEmpty(createTime)) {
            stmt.bindString(3, createTime);
        }

        String updateTime = entity.getUpdateTime();
        if (!TextUtils.isEmpty(updateTime)) {
            stmt.bindString(4, updateTime);
        }

        String content = entity.getContent();
        if (!TextUtils.isEmpty(content)) {
            stmt.bindString(5, content);
        }

        String userid = entity.getUserid();
        if (!TextUtils.isEmpty(userid)) {
            stmt.bindString(6, userid);
        }

        Long x = entity.getX();
        if (x != null) {
            stmt.bindLong(7, x);
        }

        Long y = entity.getY();
        if (y != null) {
            stmt.bindLong(8, y);
        }

        String uploadStatus = entity.getUploadStatus();
        if (!TextUtils.isEmpty(uploadStatus)) {
            stmt.bindString(9, uploadStatus);
        }

        Long num = entity.getNum();
        if (num != null) {
            // Index 10 is the last placeholder, matching NUM at ordinal 9.
            stmt.bindLong(10, num);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but for the plain Android statement
     * type. Keep the two in step whenever columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MemosEntity entity) {
        // Cleared for the same reason as above: a reused statement would otherwise keep stale
        // values in skipped slots.
        stmt.clearBindings();

        Long createId = entity.getCreateId();
        if (createId != null) {
            stmt.bindLong(1, createId);
        }

        String noteId = entity.getNoteId();
        if (noteId != null) {
            stmt.bindString(2, noteId);
        }

        String createTime = entity.getCreateTime();
        if (!TextUtils.isEmpty(createTime)) {
            stmt.bindString(3, createTime);
        }

        String updateTime = entity.getUpdateTime();
        if (!TextUtils.isEmpty(updateTime)) {
            stmt.bindString(4, updateTime);
        }

        String content = entity.getContent();
        if (!TextUtils.isEmpty(content)) {
            stmt.bindString(5, content);
        }

        String userid = entity.getUserid();
        if (!TextUtils.isEmpty(userid)) {
            stmt.bindString(6, userid);
        }

        Long x = entity.getX();
        if (x != null) {
            stmt.bindLong(7, x);
        }

        Long y = entity.getY();
        if (y != null) {
            stmt.bindLong(8, y);
        }

        String uploadStatus = entity.getUploadStatus();
        if (!TextUtils.isEmpty(uploadStatus)) {
            stmt.bindString(9, uploadStatus);
        }

        Long num = entity.getNum();
        if (num != null) {
            stmt.bindLong(10, num);
        }
    }

    /**
     * Receives the row id SQLite gave the new row and stores it as createId. Later updates and
     * deletes of this object then target that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(MemosEntity entity, long rowId) {
        entity.setCreateId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity or for one that was never inserted.
     */
    @Override
    public Long getKey(MemosEntity entity) {
        if (entity != null) {
            return entity.getCreateId();
        } else {
            return null;
        }
    }

    /**
     * Reads the key from the first of this entity's columns. The offset marks where those columns
     * start in the cursor row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from ten consecutive columns starting at offset. The argument order must
     * match the MemosEntity constructor. A NULL column becomes null, so a NULL NUM gives a null
     * num rather than 0.
     */
    @Override
    public MemosEntity readEntity(Cursor cursor, int offset) {

        MemosEntity entity = new MemosEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // createId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // noteId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createTime
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // updateTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userid
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), //x
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), //y
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // uploadStatus
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // num
        );
        return entity;
    }

    /**
     * Overwrites every field of an object already in hand from the cursor. A field becomes null
     * wherever its column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, MemosEntity entity, int offset) {
        entity.setCreateId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNoteId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setX(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setY(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setUploadStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNum(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    /**
     * A null createId means the entity has no row yet.
     */
    @Override
    protected boolean hasKey(MemosEntity entity) {
        return entity.getCreateId() != null;
    }

    /**
     * Returning true lets greenDAO update existing rows of this table.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
