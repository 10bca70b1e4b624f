package com.selmenix.app.http_download.async_down;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selmenix.app.app.IApp;
import com.selmero.library.dmanager.download.CoursesEntity;
import com.selmero.library.dmanager.download.TaskEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载数据库管理（dmanager.db）
 * task 表：每个下载任务（TaskEntity），主键 taskId
 * courses 表：已添加下载的课程（CoursesEntity），自增主键 _id
 */
public class DaoManager {

    private static final String DB_NAME = "dmanager.db";
    private static final int DB_VERSION = 1;

    private static final String TABLE_TASK = "task";
    private static final String T_TASK_ID = "task_id";
    private static final String T_URL = "url";
    private static final String T_FILE_PATH = "file_path";
    private static final String T_FILE_NAME = "file_name";
    private static final String T_TOTAL_SIZE = "total_size";
    private static final String T_COMPLETED_SIZE = "completed_size";
    private static final String T_TASK_STATUS = "task_status";
    private static final String T_CONTENT = "content";
    private static final String T_PARENT_ID = "parent_id";

    private static final String TABLE_COURSES = "courses";
    private static final String C_ID = "_id";
    private static final String C_COURSE_ID = "course_id";
    private static final String C_TOTAL_SIZE = "total_size";
    private static final String C_COMPLETED_SIZE = "completed_size";
    private static final String C_IMG = "img";
    private static final String C_TRANER_NAME = "traner_name";
    private static final String C_TITLE_NAME = "title_name";
    private static final String C_TYPE = "type";
    private static final String C_CONTENT = "content";
    private static final String C_DOWNLOADED_NUM = "downloaded_num";
    private static final String C_USER_ID = "user_id";
    private static final String C_CREAT_TIME = "creat_time";
    private static final String C_TRAINER_AVATER = "trainer_avater";

    private static DaoManager sInstance;

    private final DBHelper mHelper;

    private DaoManager(Context context) {
        mHelper = new DBHelper(context.getApplicationContext());
    }

    public static synchronized DaoManager instance() {
        if (sInstance == null) {
            sInstance = new DaoManager(IApp.getmGloableContext());
        }
        return sInstance;
    }

    // ------------------------------------------------------------------ 下载任务

    /**
     * 根据任务id查询任务，不存在返回null
     */
    public TaskEntity queryWidthId(String taskId) {
        if (taskId == null) {
            return null;
        }
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_TASK, null, T_TASK_ID + "=?", new String[]{taskId},
                null, null, null);
        try {
            return cursor.moveToFirst() ? readTask(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 查询某个课程下所有下载完成的任务
     */
    public List<TaskEntity> queryDownLoadedAll(String courseId) {
        List<TaskEntity> list = new ArrayList<>();
        if (courseId == null) {
            return list;
        }
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_TASK, null, T_PARENT_ID + "=? AND " + T_TASK_STATUS + "=?",
                new String[]{courseId, String.valueOf(DownloadTask.STATUS_FINISH)},
                null, null, "rowid ASC");
        try {
            while (cursor.moveToNext()) {
                list.add(readTask(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * 删除任务记录（不删除文件）
     */
    public void delete(TaskEntity entity) {
        if (entity == null || entity.getTaskId() == null) {
            return;
        }
        deleteTask(entity.getTaskId());
    }

    /**
     * 全部任务，按添加顺序
     */
    List<TaskEntity> queryAllTasks() {
        List<TaskEntity> list = new ArrayList<>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_TASK, null, null, null, null, null, "rowid ASC");
        try {
            while (cursor.moveToNext()) {
                list.add(readTask(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * 新增或覆盖任务记录
     */
    void insertOrReplaceTask(TaskEntity entity) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ContentValues values = taskValues(entity);
        int rows = db.update(TABLE_TASK, values, T_TASK_ID + "=?", new String[]{entity.getTaskId()});
        if (rows == 0) {
            values.put(T_TASK_ID, entity.getTaskId());
            db.insertWithOnConflict(TABLE_TASK, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * 只更新已存在的任务记录（记录已被删除时不会重新插入）
     */
    void updateTask(TaskEntity entity) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.update(TABLE_TASK, taskValues(entity), T_TASK_ID + "=?", new String[]{entity.getTaskId()});
    }

    void deleteTask(String taskId) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.delete(TABLE_TASK, T_TASK_ID + "=?", new String[]{taskId});
    }

    private ContentValues taskValues(TaskEntity entity) {
        ContentValues values = new ContentValues();
        values.put(T_URL, entity.getUrl());
        values.put(T_FILE_PATH, entity.getFilePath());
        values.put(T_FILE_NAME, entity.getFileName());
        values.put(T_TOTAL_SIZE, entity.getTotalSize());
        values.put(T_COMPLETED_SIZE, entity.getCompletedSize());
        values.put(T_TASK_STATUS, entity.getTaskStatus());
        values.put(T_CONTENT, entity.getContent());
        values.put(T_PARENT_ID, entity.getParentId());
        return values;
    }

    private TaskEntity readTask(Cursor c) {
        return new TaskEntity(
                c.getString(c.getColumnIndex(T_TASK_ID)),
                c.getLong(c.getColumnIndex(T_TOTAL_SIZE)),
                c.getLong(c.getColumnIndex(T_COMPLETED_SIZE)),
                c.getString(c.getColumnIndex(T_URL)),
                c.getString(c.getColumnIndex(T_FILE_PATH)),
                c.getString(c.getColumnIndex(T_FILE_NAME)),
                c.getInt(c.getColumnIndex(T_TASK_STATUS)),
                c.getString(c.getColumnIndex(T_CONTENT)),
                c.getString(c.getColumnIndex(T_PARENT_ID)));
    }

    // ------------------------------------------------------------------ 课程

    /**
     * 查询某用户添加过下载的课程，不存在返回null
     */
    public CoursesEntity queryWidthCourseId(String courseId, String userId) {
        if (courseId == null || userId == null) {
            return null;
        }
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_COURSES, null, C_COURSE_ID + "=? AND " + C_USER_ID + "=?",
                new String[]{courseId, userId}, null, null, C_ID + " ASC", "1");
        try {
            return cursor.moveToFirst() ? readCourse(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 某用户所有下载的课程，最新添加的在前
     */
    public List<CoursesEntity> queryAllCourses(String userId) {
        List<CoursesEntity> list = new ArrayList<>();
        if (userId == null) {
            return list;
        }
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_COURSES, null, C_USER_ID + "=?", new String[]{userId},
                null, null, C_ID + " DESC");
        try {
            while (cursor.moveToNext()) {
                list.add(readCourse(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * 新增课程（id为空时自动生成并回写到实体），id已存在则覆盖
     */
    public void insertOrReplace(CoursesEntity entity) {
        if (entity == null) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ContentValues values = courseValues(entity);
        if (entity.getId() != null) {
            values.put(C_ID, entity.getId());
        }
        long rowId = db.insertWithOnConflict(TABLE_COURSES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (rowId != -1) {
            entity.setId(rowId);
        }
    }

    /**
     * 更新课程（按id）
     */
    public void updateCourse(CoursesEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.getId() == null) {
            insertOrReplace(entity);
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.update(TABLE_COURSES, courseValues(entity), C_ID + "=?", new String[]{String.valueOf(entity.getId())});
    }

    /**
     * 按课程记录id删除课程
     */
    public void removeCourseId(Long id) {
        if (id == null) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.delete(TABLE_COURSES, C_ID + "=?", new String[]{String.valueOf(id)});
    }

    private ContentValues courseValues(CoursesEntity entity) {
        ContentValues values = new ContentValues();
        values.put(C_COURSE_ID, entity.getCourseId());
        values.put(C_TOTAL_SIZE, entity.getTotalSize());
        values.put(C_COMPLETED_SIZE, entity.getCompletedSize());
        values.put(C_IMG, entity.getImg());
        values.put(C_TRANER_NAME, entity.getTranerName());
        values.put(C_TITLE_NAME, entity.getTitleName());
        values.put(C_TYPE, entity.getType());
        values.put(C_CONTENT, entity.getContent());
        values.put(C_DOWNLOADED_NUM, entity.getDownloadedNum());
        values.put(C_USER_ID, entity.getUserId());
        values.put(C_CREAT_TIME, entity.getCreatTime());
        values.put(C_TRAINER_AVATER, entity.getTrainerAvater());
        return values;
    }

    private CoursesEntity readCourse(Cursor c) {
        return new CoursesEntity(
                c.getLong(c.getColumnIndex(C_ID)),
                c.getString(c.getColumnIndex(C_COURSE_ID)),
                c.getLong(c.getColumnIndex(C_TOTAL_SIZE)),
                c.getLong(c.getColumnIndex(C_COMPLETED_SIZE)),
                c.getString(c.getColumnIndex(C_IMG)),
                c.getString(c.getColumnIndex(C_TRANER_NAME)),
                c.getString(c.getColumnIndex(C_TITLE_NAME)),
                c.getInt(c.getColumnIndex(C_TYPE)),
                c.getString(c.getColumnIndex(C_CONTENT)),
                c.getInt(c.getColumnIndex(C_DOWNLOADED_NUM)),
                c.getString(c.getColumnIndex(C_USER_ID)),
                c.getString(c.getColumnIndex(C_CREAT_TIME)),
                c.getString(c.getColumnIndex(C_TRAINER_AVATER)));
    }

    private static class DBHelper extends SQLiteOpenHelper {

        DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_TASK + " ("
                    + T_TASK_ID + " TEXT PRIMARY KEY NOT NULL,"
                    + T_URL + " TEXT,"
                    + T_FILE_PATH + " TEXT,"
                    + T_FILE_NAME + " TEXT,"
                    + T_TOTAL_SIZE + " INTEGER NOT NULL DEFAULT 0,"
                    + T_COMPLETED_SIZE + " INTEGER NOT NULL DEFAULT 0,"
                    + T_TASK_STATUS + " INTEGER NOT NULL DEFAULT 0,"
                    + T_CONTENT + " TEXT,"
                    + T_PARENT_ID + " TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_COURSES + " ("
                    + C_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + C_COURSE_ID + " TEXT,"
                    + C_TOTAL_SIZE + " INTEGER NOT NULL DEFAULT 0,"
                    + C_COMPLETED_SIZE + " INTEGER NOT NULL DEFAULT 0,"
                    + C_IMG + " TEXT,"
                    + C_TRANER_NAME + " TEXT,"
                    + C_TITLE_NAME + " TEXT,"
                    + C_TYPE + " INTEGER NOT NULL DEFAULT 0,"
                    + C_CONTENT + " TEXT,"
                    + C_DOWNLOADED_NUM + " INTEGER NOT NULL DEFAULT 0,"
                    + C_USER_ID + " TEXT,"
                    + C_CREAT_TIME + " TEXT,"
                    + C_TRAINER_AVATER + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_TASK);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_COURSES);
            onCreate(db);
        }
    }
}
