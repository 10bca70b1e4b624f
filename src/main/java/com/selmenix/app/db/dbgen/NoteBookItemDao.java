/*
 * Stores NoteBookItemEntity objects as rows of the NOTEBOOKITEMS table for greenDAO's AbstractDao,
 * which calls these methods during inserts, updates, loads and refreshes. bindValues writes each
 * non-null field into a one-based statement slot, and readKey and the two readEntity methods read
 * the same columns back from a cursor. The Properties ordinals, the column order in createTable,
 * the bind slots and the cursor offsets all describe a single eleven-column layout, so they must
 * change together. Only the Long id is a key, and SQLite fills it on insert when it is null.
 */
package com.selmenix.app.db.dbgen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selmenix.app.db.entity.NoteBookItemEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTEBOOKITEMS".
 */
public class NoteBookItemDao extends AbstractDao<NoteBookItemEntity, Long> {

    /**
     * dropTable uses this constant, while createTable spells the name out again, so both must
     * match.
     */
    public static final String TABLENAME = "NOTEBOOKITEMS";

    /**
     * Properties of entity NoteBookItemEntity.<br/>
     * 笔记(图片)属性
     */
    public static class Properties {
        /**
         * Ordinals are zero-based column positions, and only Id passes true as the primary-key
         * flag.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property UpdateTime = new Property(3, String.class, "updateTime", false, "UPDATETIME");
        public final static Property Path = new Property(4, String.class, "path", false, "PATH");
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
        public final static Property ParentId = new Property(6, String.class, "parentId", false, "PARENTID");
        public final static Property UserId = new Property(7, String.class, "userId", false, "USERID");
        public final static Property UploadStatus = new Property(8, String.class, "uploadStatus", false, "UPLOADSTATUS");
        /**
         * Priority and UploadStatus are strings, so ordering by PRIORITY in a query compares text:
         * "10" sorts before "9".
         */
        public final static Property Priority = new Property(9, String.class, "priority", false, "PRIORITY");
        public final static Property NetId = new Property(10, String.class, "netId", false, "NETID");
    }


    public NoteBookItemDao(DaoConfig config) {
        super(config);
    }

    public NoteBookItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "NOTEBOOKITEMS"
        // (...), which does nothing when the table exists; with false, the statement fails in that
        // case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except ID is TEXT, including USERID and NETID. ID INTEGER PRIMARY KEY
        // AUTOINCREMENT lets SQLite assign ids that are never reused after rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTEBOOKITEMS\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TIME\" TEXT," + // 2: time
                "\"UPDATETIME\" TEXT," + // 3: updateTime
                "\"PATH\" TEXT," + // 4: path
                "\"URL\" TEXT," + // 5: url
                "\"PARENTID\" TEXT," + // 6: parentId
                "\"USERID\" TEXT," + // 7: userId
                "\"UPLOADSTATUS\" TEXT," + // 8: uploadStatus
                "\"PRIORITY\" TEXT," + // 9: priority
                "\"NETID\" TEXT);"); // 10: netId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that does not exist is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoteBookItemEntity entity) {
        // The statement object is reused across rows, so clearing it first makes every unbound
        // slot NULL instead of carrying over the last entity's value.
        stmt.clearBindings();

        // When id is null, slot 1 stays NULL and SQLite picks the key; otherwise the given id is
        // written.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(4, updateTime);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(7, parentId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }

        String uploadStatus = entity.getUploadStatus();
        if (uploadStatus != null) {
            stmt.bindString(9, uploadStatus);
        }

        String priority = entity.getPriority();
        if (priority != null) {
            stmt.bindString(10, priority);
        }

        // Slot 11 holds netId; slots are one-based, so each equals its Property ordinal plus one.
        String netId = entity.getNetId();
        if (netId != null) {
            stmt.bindString(11, netId);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload field for field, using Android's SQLiteStatement; any
     * change to one must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NoteBookItemEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(4, updateTime);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(7, parentId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }

        String uploadStatus = entity.getUploadStatus();
        if (uploadStatus != null) {
            stmt.bindString(9, uploadStatus);
        }

        String priority = entity.getPriority();
        if (priority != null) {
            stmt.bindString(10, priority);
        }

        String netId = entity.getNetId();
        if (netId != null) {
            stmt.bindString(11, netId);
        }
    }

    /**
     * Writes the inserted row id back into the entity. For example, an item inserted with a null
     * id that lands in row 15 afterwards returns 15 from getId().
     */
    @Override
    protected final Long updateKeyAfterInsert(NoteBookItemEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NoteBookItemEntity entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 holds the id, and the isNull check keeps a NULL id from being read as a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Creates a new entity from eleven consecutive columns starting at offset. With offset 4, the
     * id comes from column 4 and netId from column 14.
     */
    @Override
    public NoteBookItemEntity readEntity(Cursor cursor, int offset) {

        // Constructor arguments follow column order, and each field is set to null when its column
        // is NULL.
        NoteBookItemEntity entity = new NoteBookItemEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // updateTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // path
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // parentId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // uploadStatus
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // priority
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // netId
        );
        return entity;
    }

    /**
     * Refills an existing entity in place from the same column range. It assigns all eleven
     * fields, so none keeps a stale value, and a NULL column sets its field to null.
     */
    @Override
    public void readEntity(Cursor cursor, NoteBookItemEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParentId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUploadStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPriority(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNetId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    /**
     * A null id means the item has no key yet; greenDAO's save uses this to insert rather than
     * update.
     */
    @Override
    protected boolean hasKey(NoteBookItemEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
