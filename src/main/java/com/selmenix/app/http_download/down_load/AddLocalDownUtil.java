/*
 * Queues file downloads and records the course each file belongs to. Both methods take the decimal
 * string of the URL's hash code as the task id and stop if that id is already known. Otherwise
 * they build a TaskEntity with an empty file path and the JSON content, and pass a DownloadTask to
 * the shared DownloadManager. They then look up the course row for this course and user through
 * DaoManager and insert one if none exists. addItem checks the manager's tasks and writes a
 * placeholder row, while addItemDownload checks the database, fills the row from CourseBean and
 * grows an existing row's total size.
 */
package com.selmenix.app.http_download.down_load;

import android.content.Context;

import com.selmenix.app.R;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.net.CommonPartBean;
import com.selmenix.app.http_download.async_down.DaoManager;
import com.selmenix.app.http_download.async_down.DownloadManager;
import com.selmenix.app.http_download.async_down.DownloadTask;
import com.selmenix.app.utils.CustomToast;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.google.gson.Gson;
import com.selmero.library.dmanager.download.CoursesEntity;
import com.selmero.library.dmanager.download.TaskEntity;

public  class AddLocalDownUtil {

    /**
     * 判断
     * @param downUrl
     * @param contentJonstr
     * @param context
     * @param parentId
     */
    public static void addItem(String downUrl, String contentJonstr, Context context, String parentId
    ) {
        // Distinct URLs whose hash codes are equal get the same id, so the second one is treated
        // as a duplicate.
        String downLoadId = "" + downUrl.hashCode();
        //已经下载了 或者下载了
        if (DownloadManager.getInstance().getTask(downLoadId) != null) {
            // This duplicate check asks the in-memory DownloadManager rather than the database,
            // and returns before any course row is touched.
            ToastUtil.show(context, "已经添加不能重复下载");
            return;
        }
        TaskEntity entity = new TaskEntity.Builder()
                .url(downUrl)
                .filePath("")
                .content(contentJonstr)
                .parentId(parentId)
                .build();
        DownloadTask task = new DownloadTask(entity);
        DownloadManager.getInstance().addTask(task);//添加下载

        // 判断当前课程是否是第一次次下载   to 数据层操作添加下载课程
        String userId="" + UserInforUtils.getUser().getId();
        // Course rows are keyed by course id and user id, so each user gets a separate row for the
        // same course.
        CoursesEntity entitys=DaoManager.instance().queryWidthCourseId(parentId,userId);
        if(entitys==null){
            // The placeholder row has total size 20, type 1 and an empty image. A later
            // addItemDownload for the same course adds file sizes onto that 20.
            CoursesEntity couse = new CoursesEntity.Builder()
                    .courseId(parentId)
                    .img("")
                    .downloadedNum(0)
                    .totalSize(Long.parseLong("20"))
                    .completedSize(0)
                    .type(1)
                    .userId(userId)
                    .build();
            DaoManager.instance().insertOrReplace(couse);
        }

    }


    /**
     * 下载
     * @param mCourseBean
     * @param commonPartBean
     * @param context
     */
    public static boolean addItemDownload(CourseBean mCourseBean, CommonPartBean commonPartBean, Context context, Boolean isShowToas) {
        // Returns false only when an input bean or its resource is missing, and shows no toast in
        // that case.
        if(mCourseBean==null||commonPartBean==null||commonPartBean.getResource()==null){
            return false;
        }
        String downUrl = commonPartBean.getResource().getUrl();
        //文件大小
        Long mBeanSize = (long) commonPartBean.getResource().getSize();
        String downLoadId = "" + downUrl.hashCode();
        Gson gson = new Gson();
        String contentJonstr = gson.toJson(commonPartBean);
        String parentId = "" + mCourseBean.getId();
        //已经下载了 或者下载了
        if (DaoManager.instance().queryWidthId(downLoadId) != null) {
            ToastUtil.show(context, "已经下载不要重复添加");
            return true;
        }
        TaskEntity entity = new TaskEntity.Builder()
                .url(downUrl)
                .filePath("")
                .content(contentJonstr)
                .parentId(parentId)
                .build();
        DownloadTask task = new DownloadTask(entity);
        DownloadManager.getInstance().addTask(task);//添加下载
        // 判断当前课程是否是第一次次下载   to 数据层操作添加下载课程
        String userId = "" + UserInforUtils.getUser().getId();
        CoursesEntity entitys = DaoManager.instance().queryWidthCourseId(parentId, userId);
        if (entitys == null) {
            String tranerName;
            String trainerAvatar;
            // A missing trainer leaves both the name and the avatar as empty strings.
            if (mCourseBean.getTrainer() == null) {
                tranerName = "";
            } else {
                tranerName = mCourseBean.getTrainer().getName();
            }
            if (mCourseBean.getTrainer() == null) {
                trainerAvatar = "";
            } else {
                trainerAvatar = mCourseBean.getTrainer().getAvatar();
            }

            CoursesEntity couse = new CoursesEntity.Builder()
                    .courseId(parentId)
                    .img(mCourseBean.getImg())
                    .downloadedNum(0)
                    .totalSize(mBeanSize)
                    .completedSize(0)
                    .type(mCourseBean.getCtype())
                    .userId(userId)
                    .creatTime(System.currentTimeMillis() + "")
                    .titleName(mCourseBean.getTitle())
                    .tranerName(tranerName)
                    .trainerAvater(trainerAvatar)
                    .build();
            DaoManager.instance().insertOrReplace(couse);
        } else {
            // Only the first file of a course sets the total directly; each later file adds its
            // size. For example, a total of 1000 plus a 500-byte file gives 1500.
            entitys.setTotalSize(entitys.getTotalSize() + mBeanSize);
            DaoManager.instance().updateCourse(entitys);
        }
        // isShowToas must not be null, because auto-unboxing a null Boolean throws a
        // NullPointerException.
        if (isShowToas) {
            CustomToast.showToast(context, context.getString(R.string.already_list));
        }
        return true;
    }

}
