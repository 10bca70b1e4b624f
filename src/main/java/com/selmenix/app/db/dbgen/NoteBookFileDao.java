/*
 * Maps NoteBookFileEntity objects to rows of the NOTEBOOKFILES SQLite table for greenDAO. The
 * static methods create and drop the table, the two bindValues overloads copy entity fields into
 * statement parameters, and readKey and the readEntity methods copy cursor columns back. Column
 * position ties these parts together: the Property ordinal, the CREATE TABLE column order, the
 * cursor offset and the bind index minus one all name the same column, so adding or reordering a
 * field means changing all four in step. The key is creatId, not id, so key lookups and hasKey go
 * through creatId.
 */
package com.selmenix.app.db.dbgen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.selmenix.app.db.entity.NoteBookFileEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 数据库表相关操作
 */
public class NoteBookFileDao extends AbstractDao<NoteBookFileEntity, Long> {

    /**
     * Used by dropTable, while createTable spells the name out literally, so a rename has to touch
     * both.
     */
    public static final String TABLENAME = "NOTEBOOKFILES";

    /**
     * Properties of entity NoteBookFileEntity.<br/>
     * 笔记本列表属性
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; each
         * ordinal equals the cursor offset that readEntity uses for that field.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property CountNum = new Property(3, Integer.class, "countNum", false, "COUNTNUM");
        public final static Property UpdateTime = new Property(4, String.class, "updateTime", false, "UPDATETIME");
        public final static Property IsFailedUpload = new Property(5, Integer.class, "isFailedUpload", false, "ISFAILEDUPLOAD");
        public final static Property IsFailedDelete = new Property(6, Integer.class, "isFailedDelete", false, "ISFAILEDDELETE");
        public final static Property IsFailedChanged = new Property(7, Integer.class, "isFailedChanged", false, "ISFAILEDCHANGED");
        public final static Property Userid = new Property(8, String.class, "userid", false, "USERID");
        /**
         * Only this property has the primary-key flag set, matching the "_creatId" PRIMARY KEY
         * column in createTable.
         */
        public final static Property CreatId = new Property(9, Long.class, "creatId", true, "_creatId");
    }


    public NoteBookFileDao(DaoConfig config) {
        super(config);
    }

    public NoteBookFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTEBOOKFILES\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TIME\" TEXT," + // 2: time
                "\"COUNTNUM\" INTEGER," + // 3: countNum
                "\"UPDATETIME\" TEXT," + // 4: updateTime
                "\"ISFAILEDUPLOAD\" INTEGER," + // 5: isFailedUpload
                "\"ISFAILEDDELETE\" INTEGER," + // 6: isFailedDelete
                "\"ISFAILEDCHANGED\" INTEGER," + // 7: isFailedChanged
                "\"USERID\" TEXT," + // 8: userid
                "\"_creatId\" TEXT PRIMARY KEY);"); // 9: creatId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoteBookFileEntity entity) {
        // Statements are reused between entities, so clearing first makes every skipped parameter
        // bind as NULL rather than keep the previous entity's value.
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
        // TextUtils.isEmpty skips both null and "", so an empty time is stored as NULL and reads
        // back as null, not as "".
        if (!TextUtils.isEmpty(time)) {
            stmt.bindString(3, time);
        }
        // The count and the three flags are bound without a null check, unlike the text and id
        // fields.
        stmt.bindLong(4, entity.getCountNum());

        String updateTime = entity.getUpdateTime();
        if (!TextUtils.isEmpty(updateTime)) {
            stmt.bindString(5, updateTime);
        }
        stmt.bindLong(6, entity.getIsFailedUpload());
        stmt.bindLong(7, entity.getIsFailedDelete());
        stmt.bindLong(8, entity.getIsFailedChanged());

        String userid = entity.getUserid();
        // In this overload an empty userid is stored as NULL, while the SQLiteStatement overload
        // checks only for null and stores "" as "".
        if (!TextUtils.isEmpty(userid)) {
            stmt.bindString(9, userid);
        }

        Long creatId = entity.getCreatId();
        if (creatId != null) {
            // The bind index is the ordinal plus one: creatId has ordinal 9, so it goes to
            // parameter 10.
            stmt.bindLong(10, creatId);
        }
    }

    /**
     * Same column mapping as the DatabaseStatement overload, written against the platform
     * SQLiteStatement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NoteBookFileEntity entity) {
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
        if (!TextUtils.isEmpty(time)) {
            stmt.bindString(3, time);
        }
        stmt.bindLong(4, entity.getCountNum());

        String updateTime = entity.getUpdateTime();
        if (!TextUtils.isEmpty(updateTime)) {
            stmt.bindString(5, updateTime);
        }
        stmt.bindLong(6, entity.getIsFailedUpload());
        stmt.bindLong(7, entity.getIsFailedDelete());
        stmt.bindLong(8, entity.getIsFailedChanged());

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(9, userid);
        }

        Long creatId = entity.getCreatId();
        if (creatId != null) {
            stmt.bindLong(10, creatId);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(NoteBookFileEntity entity, long rowId) {
        // The rowId that SQLite assigned is ignored; the key is whatever creatId the caller set
        // before insert, so an entity inserted without a creatId yields a null key.
        return entity.getCreatId();
    }

    @Override
    public Long getKey(NoteBookFileEntity entity) {
        if (entity != null) {
            return entity.getCreatId();
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway through a cursor row; with offset 3
        // the key is read from column 12.
        return cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9);
    }

    @Override
    public NoteBookFileEntity readEntity(Cursor cursor, int offset) {

        // Each NULL column becomes a null argument, so all ten constructor values arrive as boxed
        // types or null.
        NoteBookFileEntity entity = new NoteBookFileEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // countNum
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // updateTime
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // isFailedUpload
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // isFailedDelete
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // isFailedChanged
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userid
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // creatId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NoteBookFileEntity entity, int offset) {
        // Overwrites every field of an existing entity, setting a field to null wherever its
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountNum(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUpdateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsFailedUpload(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIsFailedDelete(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIsFailedChanged(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setUserid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreatId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    @Override
    protected boolean hasKey(NoteBookFileEntity entity) {
        // Only a set creatId counts as a key, so an entity with just id filled in is treated as
        // having no key.
        return entity.getCreatId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to run update statements against this table for these
        // entities.
        return true;
    }

}
