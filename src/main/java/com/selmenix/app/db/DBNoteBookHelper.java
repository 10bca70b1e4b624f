/*
 * Keeps one greenDAO session over the SQLite file "notes.db" and stores four kinds of rows in it:
 * notebook folders, notes (list items), sticky memos placed on a note, and message-centre entries.
 * init must run before getInstance is used, because the instance methods read the static
 * daoSession directly; only getWaitNotes and getWaitFolders reach it through
 * getDaoSession(context). Server data comes in through updateDbFolder and setNBItemList, which
 * compare ISO timestamps and keep whichever copy is newer. Local writes record failure flags and
 * upload statuses, and getWaitNotes and getWaitFolders query those to find rows that still need
 * syncing. Listing and sync-pending queries filter rows by the current user's id from
 * UserInforUtils.
 */
package com.selmenix.app.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.selmenix.app.bean.ArticleBean;
import com.selmenix.app.bean.LiveBean;
import com.selmenix.app.bean.NoteBookFileBean;
import com.selmenix.app.bean.net.NotesFolderBean;
import com.selmenix.app.bean.net.UserCouponBean;
import com.selmenix.app.bean.net.me_center.AskLearnListBean;
import com.selmenix.app.bean.net.notes.CreatNoteStruct;
import com.selmenix.app.bean.ui.notes.MemoSBean;
import com.selmenix.app.bean.ui.notes.NBImgBean;
import com.selmenix.app.bean.ui.notes.NbUpLoadType;
import com.selmenix.app.db.dbgen.DaoMaster;
import com.selmenix.app.db.dbgen.DaoSession;
import com.selmenix.app.db.dbgen.MsgDao;
import com.selmenix.app.db.dbgen.NoteBookFileDao;
import com.selmenix.app.db.dbgen.NoteBookItemDao;
import com.selmenix.app.db.dbgen.NoteBookMemosDao;
import com.selmenix.app.db.entity.MemosEntity;
import com.selmenix.app.db.entity.MsgEntity;
import com.selmenix.app.db.entity.NoteBookFileEntity;
import com.selmenix.app.db.entity.NoteBookItemEntity;
import com.selmenix.app.ui.activity.message.MessageItemBean;
import com.selmenix.app.utils.DateUtil;
import com.selmenix.app.utils.DateUtils;
import com.selmenix.app.utils.UserInforUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Singleton-style access point; the DAO objects are static, so every caller shares one database
 * connection and one session cache.
 */
public class DBNoteBookHelper {

    /**
     * Built lazily on first use and then reused for the life of the process.
     */
    private static DaoMaster daoMaster;
    /**
     * The session caches entities, so two queries for the same key in one session can hand back
     * the same object.
     */
    private static DaoSession daoSession;
    /**
     * Private so that init is the only place an instance is made.
     */
    private DBNoteBookHelper() {
    }

    /**
     * Stays null until init runs, so getInstance returns null before that point.
     */
    private static DBNoteBookHelper instance;
    private static Context mContext;

    /**
     * The first call opens or creates "notes.db" and takes a writable handle. Later calls return
     * the cached master and ignore the context passed in. greenDAO's DevOpenHelper drops and
     * recreates every table when the schema version goes up, so stored rows do not survive such an
     * upgrade.
     */
    public static DaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, "notes.db", null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    /**
     * Creates the master if it is missing, then one session on top of it. Every later call returns
     * that same session.
     */
    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * Stores the context, replaces the instance, and opens the database right away, so the first
     * query does not pay the cost of opening it. Calling init a second time keeps the session that
     * is already cached.
     */
    public static void init(Context context) {
        mContext = context;
        instance = new DBNoteBookHelper();
        getDaoSession(mContext);
    }

    public static DBNoteBookHelper getInstance() {
        return instance;
    }

    /**
     * 更新同步的笔记文件夹 往DB里面存储
     */
    public void updateDbFolder(NotesFolderBean notesFolderBean) {
        // The local folder row shares its primary key with the server folder id. At most one row
        // can match, so only the first entry of the result list is used.
        QueryBuilder<NoteBookFileEntity> queryBuilder = daoSession.getNbFileDao().queryBuilder()
                .where(NoteBookFileDao.Properties.Id.eq(notesFolderBean.getId()));
        List<NoteBookFileEntity> list = queryBuilder.list();

        // This is a new server folder. It is stored with all three failure flags cleared, so it is
        // not counted as pending. Its creatId is set to the server id. The server id must parse as
        // a long, or parseLong throws NumberFormatException.
        if (list == null || list.size() == 0) {
            NoteBookFileEntity noteBookEntity = new NoteBookFileEntity();
            noteBookEntity.setId(Long.parseLong(notesFolderBean.getId()));
            noteBookEntity.setName(notesFolderBean.getName());
            noteBookEntity.setTime(notesFolderBean.getCreatedAt());
            noteBookEntity.setCountNum(notesFolderBean.getNoteNum());
            noteBookEntity.setUpdateTime(notesFolderBean.getUpdatedAt());
            noteBookEntity.setUserid(UserInforUtils.getUser().getId()+"");
            noteBookEntity.setIsFailedChanged(0);
            noteBookEntity.setIsFailedUpload(0);
            noteBookEntity.setIsFailedDelete(0);
            noteBookEntity.setCreatId(Long.parseLong(notesFolderBean.getId()));
            daoSession.getNbFileDao().insert(noteBookEntity);
        } else {
            // When the two timestamp strings are identical, the method returns before any date
            // parsing is done.
            String dbUpdateTime = list.get(0).getUpdateTime();
            String netUpdateTime = notesFolderBean.getUpdatedAt();
            if (dbUpdateTime.equals(netUpdateTime)) {
                // 直接返回
                return;
            } else {
                // Both times are parsed with the same UTC pattern, in which 'Z' is a quoted
                // literal, so the two millisecond values can be compared directly.
                Long dbLong = DateUtil.getMillisecondByDateTime(dbUpdateTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                Long netLong = DateUtil.getMillisecondByDateTime(netUpdateTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                // Only a strictly newer server copy overwrites the local row. For example, db 1000
                // ms and net 2000 ms leads to an update; db 2000 ms and net 1000 ms leaves the
                // local row and its pending flags as they are.
                if (netLong > dbLong) {
                    list.get(0).setIsFailedUpload(0);
                    list.get(0).setId(Long.parseLong(notesFolderBean.getId()));
                    list.get(0).setName(notesFolderBean.getName());
                    list.get(0).setTime(notesFolderBean.getCreatedAt());
                    list.get(0).setCountNum(notesFolderBean.getNoteNum());
                    list.get(0).setUpdateTime(notesFolderBean.getUpdatedAt());
                    list.get(0).setUserid("" + UserInforUtils.getUser().getId());
                    list.get(0).setIsFailedChanged(0);
                    list.get(0).setIsFailedUpload(0);
                    list.get(0).setIsFailedDelete(0);
                    daoSession.getNbFileDao().update(list.get(0));
                }
            }
        }
    }

    /**
     * Copies the server fields onto an entity the caller already holds and clears its failure
     * flags. Nothing is written to the database here; a separate update call must persist it. The
     * user id comes from the folder bean's own user, not from the logged-in user.
     */
    private void updateDbFolderItem(NotesFolderBean notesFolderBean, NoteBookFileEntity noteBookFileEntity){
        noteBookFileEntity.setIsFailedChanged(0);
        noteBookFileEntity.setIsFailedUpload(0);
        noteBookFileEntity.setIsFailedDelete(0);
        noteBookFileEntity.setName(notesFolderBean.getName());
        noteBookFileEntity.setUpdateTime(notesFolderBean.getUpdatedAt());
        noteBookFileEntity.setCountNum(notesFolderBean.getNoteNum());
        noteBookFileEntity.setUserid(""+notesFolderBean.getUser().getId());
        noteBookFileEntity.setTime(notesFolderBean.getCreatedAt());
    }

    /**
     * 保存便签数据
     * @param memoSBean
     * @param noteId
     * @param createId
     */
    public void insertMomos(MemoSBean memoSBean,String noteId,Long createId){
        // The memo is identified by createId together with the current user.
        MemosEntity memosEntity = new MemosEntity();
        memosEntity.setCreateId(createId);
        memosEntity.setNoteId(noteId);
        memosEntity.setContent(memoSBean.getContent());
        // X and Y pass through their decimal text, so they must print as whole numbers; text such
        // as "1.5" makes parseLong throw.
        memosEntity.setX(Long.parseLong(memoSBean.getX()+""));
        memosEntity.setY(Long.parseLong(memoSBean.getY()+""));
        memosEntity.setUserid(""+ UserInforUtils.getUser().getId());

        // Checks whether a memo with this createId already exists for the current user. That
        // decides between update and insert.
        List<MemosEntity> datas = daoSession.getMemosDao().queryBuilder()
                .where(NoteBookMemosDao.Properties.Userid.eq(UserInforUtils.getUser().getId()),
                        NoteBookMemosDao.Properties.CreateId.eq(createId)).list();
        // Both branches set the update time and the create time to the current local time.
        if (datas != null &&datas.size()!=0){
            //更新数据
            memosEntity.setUpdateTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
            memosEntity.setCreateTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
            daoSession.getMemosDao().update(memosEntity);
        }else {
            memosEntity.setUpdateTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
            memosEntity.setCreateTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
            daoSession.getMemosDao().insert(memosEntity);
        }
    }

    /**
     * Returns every memo of one note for the given user, in whatever order the database yields
     * them.
     */
    public List<MemosEntity> getMemosList(String noteId,String userId){
        List<MemosEntity> list = daoSession.getMemosDao().queryBuilder()
                .where(NoteBookMemosDao.Properties.NoteId.eq(noteId),
                        NoteBookMemosDao.Properties.Userid.eq(userId)).list();
        return list;
    }

    /**
     * Replaces the whole memo set of a note: the old rows are deleted first, then every entry is
     * inserted. nums must be index-aligned with memos and hold at least memos.size() decimal
     * strings, or get or parseLong throws.
     */
    public void insertMemos(List<MemoSBean> memos,String noteId,String userId,String content,List<String> nums){
        deleteMemos(noteId,userId);
        for (int i = 0 ;i<memos.size();i++){
            MemoSBean memoSBean = memos.get(i);
            MemosEntity memosEntity = new MemosEntity();
            memosEntity.setUpdateTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
            memosEntity.setY(Long.parseLong(memoSBean.getY()+""));
            memosEntity.setX(Long.parseLong(memoSBean.getX()+""));
            memosEntity.setNoteId(noteId);
            memosEntity.setUserid(userId);
            memosEntity.setContent(memoSBean.getContent());
            // Gives each memo a distinct createId within one call. For example, if the clock reads
            // 1000 ms, three memos get 1000, 1001 and 1002.
            memosEntity.setCreateId(System.currentTimeMillis()+i);
            memosEntity.setCreateTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
            memosEntity.setNum(Long.parseLong(nums.get(i)));
            daoSession.getMemosDao().insert(memosEntity);
        }
    }

    /**
     * Deletes the matching rows one by one. An empty result deletes nothing.
     */
    private void deleteMemos(String noteId,String userId){
        List<MemosEntity> list = daoSession.getMemosDao().queryBuilder()
                .where(NoteBookMemosDao.Properties.NoteId.eq(noteId),
                        NoteBookMemosDao.Properties.Userid.eq(userId)).list();
        if (list != null && list.size() != 0){
            for (int i = 0 ;i<list.size();i++){
                daoSession.getMemosDao().delete(list.get(i));
            }
        }
    }

    /**
     * 插入文件夹
     */
    public void insertFolderItem(NoteBookFileBean noteBookFileBean) {
        // A locally created folder uses its creatId as its primary key. This is a plain insert, so
        // an existing row with the same key makes greenDAO throw a constraint error rather than
        // overwrite it.
        NoteBookFileEntity noteBookEntity = new NoteBookFileEntity();
        noteBookEntity.setCreatId(noteBookFileBean.getCreatId());
        noteBookEntity.setId(noteBookFileBean.getCreatId());
        noteBookEntity.setName(noteBookFileBean.getFileName());
        noteBookEntity.setTime(noteBookFileBean.getCreateTime());
        noteBookEntity.setUpdateTime(noteBookFileBean.getUpdateTime());
        noteBookEntity.setUserid("" + UserInforUtils.getUser().getId());
        // The booleans are stored as 1 or 0. getWaitFolders looks for these 1 values when it
        // collects folders to retry.
        noteBookEntity.setIsFailedDelete(noteBookFileBean.isFailedDeleted() ? 1 : 0);
        noteBookEntity.setIsFailedUpload(noteBookFileBean.isFailedCreate() ? 1 : 0);
        noteBookEntity.setIsFailedChanged(noteBookFileBean.isFailedChanged() ? 1 : 0);
        daoSession.getNbFileDao().insert(noteBookEntity);
    }

    /**
     * Inserts the note only if its local id is not already stored. An existing row is left
     * untouched, and no error is raised.
     */
    public void insertListItem(NBImgBean nbImgBean) {
        NoteBookItemEntity noteBookItemEntity = new NoteBookItemEntity();
        QueryBuilder<NoteBookItemEntity> queryBuilder = daoSession.getNbItemDao().queryBuilder()
                .where(NoteBookItemDao.Properties.Id.eq(nbImgBean.getId()));
        if (queryBuilder.list() == null || queryBuilder.list().size()==0){
            noteBookItemEntity.setName(nbImgBean.getTitle());
            noteBookItemEntity.setTime(nbImgBean.getDate());
            noteBookItemEntity.setUpdateTime(nbImgBean.getUpdateTime());
            noteBookItemEntity.setPath(nbImgBean.getLocalPath());
            noteBookItemEntity.setId(nbImgBean.getId());
            noteBookItemEntity.setParentId(nbImgBean.getParentId());
            noteBookItemEntity.setUserId(""+ UserInforUtils.getUser().getId());
            // The upload status is stored as the text of the enum's numeric status. getUploadType
            // and getWaitNotes compare against that text.
            noteBookItemEntity.setUploadStatus(""+nbImgBean.getNbUpLoadType().getStatus());
            noteBookItemEntity.setUrl(nbImgBean.getUrl());
            daoSession.getNbItemDao().insert(noteBookItemEntity);
        }
    }

    /**
     * Substring match on the folder name for the current user. An empty fileName becomes "%%" and
     * matches every folder. A % or _ inside the name acts as a wildcard.
     */
    public List<NoteBookFileEntity> getFileList(String fileName){
        QueryBuilder<NoteBookFileEntity> queryBuilder = daoSession.getNbFileDao().queryBuilder()
                .where(NoteBookFileDao.Properties.Name.like("%"+fileName+"%"),NoteBookFileDao.Properties.Userid.eq(""+ UserInforUtils.getUser().getId()));
        return queryBuilder.list();
    }

    /**
     * Notes of one folder for the current user, sorted descending on the stored UpdateTime text,
     * and converted into UI beans marked as LIST type.
     */
    public List<NBImgBean> getListItemList(String parentId){
        QueryBuilder<NoteBookItemEntity> queryBuilder = daoSession.getNbItemDao().queryBuilder()
                .where(NoteBookItemDao.Properties.ParentId.eq(parentId),NoteBookItemDao.Properties.UserId.eq(""+UserInforUtils.getUser().getId()))
                .orderDesc(NoteBookItemDao.Properties.UpdateTime);
        List<NoteBookItemEntity> list = queryBuilder.list();
        // entity => bean
        List<NBImgBean> datas = new ArrayList<>();
        for (int i = 0 ;i<list.size();i++){
            NBImgBean noteBean = new NBImgBean();
            noteBean.setTitle(list.get(i).getName());
            noteBean.setUrl(list.get(i).getUrl());
            noteBean.setDate(list.get(i).getTime());
            noteBean.setId(list.get(i).getId());
            noteBean.setNbUpLoadType(getUploadType(list.get(i).getUploadStatus()));
            noteBean.setNbtype(NBImgBean.NBTYPE.LIST);
            noteBean.setParentId(list.get(i).getParentId());
            noteBean.setUpdateTime(list.get(i).getUpdateTime());
            noteBean.setNoteId(list.get(i).getNetId());
            noteBean.setLocalPath(list.get(i).getPath());
            // An empty or null priority reads as 0. Any other non-numeric text makes parseInt
            // throw.
            noteBean.setPrivority(Integer.parseInt(TextUtils.isEmpty(list.get(i).getPriority())?"0":list.get(i).getPriority()));
            datas.add(noteBean);
        }
        return datas;
    }

    /**
     * Turns stored status text back into the enum: "0" gives FAILEDUPLOAD, "1" FAIlEDALI, "2"
     * FAILEDCTREAT and "3" SUCCESS. An empty, null or unknown value such as "7" falls back to
     * FAILEDUPLOAD.
     */
    private NbUpLoadType getUploadType(String status){
        NbUpLoadType type;
        if (TextUtils.isEmpty(status)){
            type = NbUpLoadType.FAILEDUPLOAD;
        }else {
            switch (status){
                case "0":
                    type = NbUpLoadType.FAILEDUPLOAD;
                    break;
                case "1":
                    type = NbUpLoadType.FAIlEDALI;
                    break;
                case "2":
                    type = NbUpLoadType.FAILEDCTREAT;
                    break;
                case "3":
                    type = NbUpLoadType.SUCCESS;
                    break;
                default:
                    type = NbUpLoadType.FAILEDUPLOAD;
                    break;
            }
        }

        return type;
    }

    /**
     * Finds the note by its local id and rewrites its display fields and priority. The upload
     * status, netId and user id are not changed. An unknown id returns without doing anything.
     */
    public void updateListItem(NBImgBean nbImgBean){
        long id = nbImgBean.getId();
        List<NoteBookItemEntity> list = daoSession.getNbItemDao().queryBuilder().where(NoteBookItemDao.Properties.Id.eq(id)).list();
        if (list == null || list.size() == 0){
            return;
        }else {
            list.get(0).setName(nbImgBean.getTitle());
            list.get(0).setTime(nbImgBean.getDate());
            list.get(0).setUpdateTime(nbImgBean.getUpdateTime());
            list.get(0).setParentId(nbImgBean.getParentId());
            list.get(0).setPath(nbImgBean.getLocalPath());
            list.get(0).setUrl(nbImgBean.getUrl());
            list.get(0).setPath(nbImgBean.getLocalPath());
            // Priority is kept as text. getListItemList parses it back, with an empty value read
            // as 0.
            list.get(0).setPriority(""+nbImgBean.getPrivority());
            daoSession.getNbItemDao().update(list.get(0));
        }
    }

    /**
     * Deletes by primary key only after a query has confirmed the row exists. A missing id is a
     * no-op.
     */
    public void deleteListItem(long itemId){
        List<NoteBookItemEntity> list = daoSession.getNbItemDao().queryBuilder().where(NoteBookItemDao.Properties.Id.eq(itemId)).list();
        if (list == null || list.size() == 0){
            return;
        }else {
            daoSession.getNbItemDao().deleteByKey(itemId);
        }
    }

    /**
     * The message row is keyed by the article id. It is inserted only the first time, so a repeat
     * call keeps the existing row and its read state.
     */
    public void insertMsgArticleItem(MessageItemBean uiItem,String msgId){
        long id = Long.parseLong(uiItem.getPayload().getArticle().getId());
        QueryBuilder<MsgEntity> queryBuilder = daoSession.getMsgDao().queryBuilder()
                .where(MsgDao.Properties.Id.eq(id));
        List<MsgEntity> list = queryBuilder.list();
        if (list == null || list.size() == 0 ){
            MsgEntity msgEntity = new MsgEntity();
            msgEntity.setType(uiItem.getType());
            msgEntity.setReaded(0l);
            msgEntity.setSystemInfoType(0l);
            msgEntity.setTitle(uiItem.getPayload().getArticle().getTitle());
            msgEntity.setId(Long.parseLong(uiItem.getPayload().getArticle().getId()));
            // The message content is the text of the article's first type-1 component, or null if
            // there is none.
            msgEntity.setContent(getTitle(uiItem.getPayload().getArticle().getComponents()));
            msgEntity.setUserid((long)UserInforUtils.getUser().getId());
            msgEntity.setUserName(uiItem.getPayload().getArticle().getTrainer().getName());
            msgEntity.setAvater(uiItem.getPayload().getArticle().getTrainer().getAvatar());
            // The time shown is the device clock when the message was stored, formatted as
            // month-day and hour:minute.
            msgEntity.setTime(DateUtils.getDateStr(System.currentTimeMillis(),"MM-dd HH:mm"));
            daoSession.getMsgDao().insert(msgEntity);
        }
    }

    /**
     * Unlike the article variant, this always writes the row. An existing row with the same id is
     * overwritten completely by the freshly built entity, so its read flag goes back to 0 and its
     * user name becomes empty.
     */
    public void insertMsgLiveItem(LiveBean uiItem, String msgId,String msgType){
        long id = Long.parseLong(""+uiItem.getId());
        QueryBuilder<MsgEntity> queryBuilder = daoSession.getMsgDao().queryBuilder()
                .where(MsgDao.Properties.Id.eq(id));
        List<MsgEntity> list = queryBuilder.list();
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setTitle(uiItem.getTitle());
        msgEntity.setType(msgType);
        msgEntity.setReaded(0l);
        msgEntity.setSystemInfoType(0l);
        msgEntity.setId(Long.parseLong(""+uiItem.getId()));
        msgEntity.setUserid((long)UserInforUtils.getUser().getId());
        msgEntity.setUserName("");
        msgEntity.setAvater(uiItem.getImg());
        msgEntity.setTime(DateUtils.getDateStr(System.currentTimeMillis(),"MM-dd HH:mm"));
        if (list == null || list.size() == 0 ){
            daoSession.getMsgDao().insert(msgEntity);
        }else {
            daoSession.getMsgDao().update(msgEntity);
        }

    }

    /**
     * The message is keyed by the question id and inserted only when new. The title and the
     * content both carry the question text, and the trainer supplies the id, name and avatar.
     */
    public void insertMsgQuestion(AskLearnListBean askLearnListBean,String msgId,String msgType,long systemInfo){
        long id = Long.parseLong(""+askLearnListBean.getId());
        QueryBuilder<MsgEntity> queryBuilder = daoSession.getMsgDao().queryBuilder()
                .where(MsgDao.Properties.Id.eq(id));
        List<MsgEntity> list = queryBuilder.list();
        if (list == null || list.size() == 0){
            MsgEntity msgEntity = new MsgEntity();
            msgEntity.setType(msgType);
            msgEntity.setTitle(askLearnListBean.getContent());
            msgEntity.setId(id);
            msgEntity.setReaded(0l);
            msgEntity.setSystemInfoType(systemInfo);
            msgEntity.setTranerId(""+askLearnListBean.getTrainer().getId());
            msgEntity.setContent(askLearnListBean.getContent());
            msgEntity.setUserid((long)UserInforUtils.getUser().getId());
            msgEntity.setUserName(askLearnListBean.getTrainer().getName());
            msgEntity.setAvater(askLearnListBean.getTrainer().getAvatar());
            // This only logs the reply time. The stored time comes from the device clock on the
            // next line.
            Log.i("132123",""+askLearnListBean.getReplyAt());
            msgEntity.setTime(DateUtils.getDateStr(System.currentTimeMillis(),"MM-dd HH:mm"));
            daoSession.getMsgDao().insert(msgEntity);

        }
    }


    /**
     * A new coupon is inserted as an unread type-1 system message. For an existing coupon, only
     * the read flag is reset to 0 and the type to 1, so it shows as unread again while its title
     * and content stay the same.
     */
    public void insertCheapTickets(UserCouponBean cheapTicketsBean, String msgId, String msgType){
        long id = Long.parseLong(""+cheapTicketsBean.getCoupon().getId());
        QueryBuilder<MsgEntity> queryBuilder = daoSession.getMsgDao().queryBuilder()
                .where(MsgDao.Properties.Id.eq(id));
        List<MsgEntity> list = queryBuilder.list();
        if (list == null || list.size() == 0){
            MsgEntity msgEntity = new MsgEntity();
            msgEntity.setType(msgType);
            msgEntity.setTitle(cheapTicketsBean.getCoupon().getTitle());
            msgEntity.setId(id);
            msgEntity.setContent(cheapTicketsBean.getCoupon().getDetail());
            msgEntity.setUserid((long)UserInforUtils.getUser().getId());
            msgEntity.setUserName("");
            msgEntity.setReaded(0l);
            msgEntity.setSystemInfoType(1l);
            msgEntity.setAvater("");
            msgEntity.setTime(DateUtils.getDateStr(System.currentTimeMillis(),"MM-dd HH:mm"));
            daoSession.getMsgDao().insert(msgEntity);
        }else {
            list.get(0).setReaded(0l);
            list.get(0).setSystemInfoType(1l);
            daoSession.getMsgDao().update(list.get(0));
        }
    }

    /**
     * Reformats a UTC timestamp string into the short month-day and hour:minute form, using
     * DateUtil.
     */
    private String convertGreenTime(String greenTime){

        return DateUtil.formateGrenLocalData(greenTime,"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'","MM-dd HH:mm");
    }

    /**
     * Returns the text of the first component whose type is 1. A null or empty list, or a list
     * with no type-1 component, gives null.
     */
    private String getTitle(List<ArticleBean.ComponentsBean> componentsBeanList){
        if (componentsBeanList == null || componentsBeanList.size()==0){
            return null;
        }else {
            for (int i = 0;i<componentsBeanList.size();i++){
                if (componentsBeanList.get(i).getType() == 1){
                    return componentsBeanList.get(i).getText();
                }
            }
        }
        return null;
    }

    /**
     * Notes of the current user whose status text is "0", "1" or "2", meaning any stored status
     * other than the "3" that marks SUCCESS. Oldest update first, so retries follow the order in
     * which the edits were made.
     */
    public List<NoteBookItemEntity> getWaitNotes(Context context) {

        QueryBuilder qb = getDaoSession(context).getNbItemDao().queryBuilder();

        qb.where(qb.and(NoteBookItemDao.Properties.UserId.eq(UserInforUtils.getUser().getId()+""),qb.or(NoteBookItemDao.Properties.UploadStatus.eq(0+""),
                NoteBookItemDao.Properties.UploadStatus.eq(1+""),NoteBookItemDao.Properties.UploadStatus.eq(2+""))));
        qb.orderAsc(NoteBookItemDao.Properties.UpdateTime);
        return qb.list();
    }

    /**
     * Folders of the current user with any of the three failure flags set to 1, oldest update
     * first.
     */
    public List<NoteBookFileEntity> getWaitFolders(Context context) {

        QueryBuilder<NoteBookFileEntity> qb = getDaoSession(context).getNbFileDao().queryBuilder();

        qb.where(qb.and(NoteBookFileDao.Properties.Userid.eq(UserInforUtils.getUser().getId()+""),qb.or(NoteBookFileDao.Properties.IsFailedChanged.eq(1),
                NoteBookFileDao.Properties.IsFailedDelete.eq(1),NoteBookFileDao.Properties.IsFailedUpload.eq(1))));
        qb.orderAsc(NoteBookFileDao.Properties.UpdateTime);
        return qb.list();
    }


    /**
     * 将网络上的笔记同步到DB
     */

    public void setNBItemList(List<CreatNoteStruct> creatNoteStructList,String folderId){
        // A null or empty list returns at once, and nothing is written.
        if (creatNoteStructList == null || creatNoteStructList.size() == 0){
            return;
        }
        for (int i =0;i<creatNoteStructList.size();i++){
            String netId = creatNoteStructList.get(i).getId();
            // Server notes are matched to local rows by NetId, not by the local primary key.
            List<NoteBookItemEntity> dbItemList = daoSession.getNbItemDao().queryBuilder()
                    .where(NoteBookItemDao.Properties.NetId.eq(netId)).list();
            // The server-side entity is built before the comparison, so a fresh local id is drawn
            // from nextItemId on each pass, even when that entity is never stored.
            NoteBookItemEntity netItemEntity = getNbItemData(creatNoteStructList.get(i),folderId);
            if (dbItemList == null || dbItemList.size() == 0){
                // 插入
                daoSession.getNbItemDao().insert(netItemEntity);
            }else {
                NoteBookItemEntity dbItemEntity = dbItemList.get(0);
                Long dbLong = DateUtil.getMillisecondByDateTime(dbItemEntity.getUpdateTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                Long netLong = DateUtil.getMillisecondByDateTime(netItemEntity.getUpdateTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                // A newer server copy takes over the existing row's local id, so the update
                // overwrites that row instead of adding another. A local copy that is equal or
                // newer wins instead.
                if (netLong > dbLong){
                    // 直接更新DB
                    netItemEntity.setId(dbItemEntity.getId());
                    daoSession.getNbItemDao().update(netItemEntity);
                }else {
                    //用本地数据覆盖网络笔记
                   dbItemReplaceNetItem(dbItemEntity,creatNoteStructList.get(i));
                    daoSession.getNbItemDao().update(dbItemEntity);
                }
            }
        }
    }

    /**
     * Mutates the passed CreatNoteStruct in place, so the change is visible to whoever holds the
     * list. The id becomes the local id as text. The local priority must be numeric text, or
     * parseInt throws.
     */
    private void dbItemReplaceNetItem(NoteBookItemEntity dbItem,CreatNoteStruct netItem){
        netItem.setFile(dbItem.getPath());
        netItem.setName(dbItem.getName());
        netItem.setCreatedAt(dbItem.getTime());
        netItem.setId(""+dbItem.getId());
        netItem.setPriority(Integer.parseInt(dbItem.getPriority()));
    }

    /**
     * Maps a server note onto a new entity marked SUCCESS, since it already exists on the server.
     * It is placed in the given folder and gets a fresh local id.
     */
    private NoteBookItemEntity getNbItemData(CreatNoteStruct creatNoteStruct,String folderId){
        NoteBookItemEntity noteBookItemEntity = new NoteBookItemEntity();
        noteBookItemEntity.setPriority(""+creatNoteStruct.getPriority());
        noteBookItemEntity.setName(creatNoteStruct.getName());
        noteBookItemEntity.setUpdateTime(creatNoteStruct.getUpdatedAt());
        noteBookItemEntity.setNetId(creatNoteStruct.getId());
        noteBookItemEntity.setParentId(folderId);
        noteBookItemEntity.setUserId(UserInforUtils.getUser().getId()+"");
        noteBookItemEntity.setUploadStatus(NbUpLoadType.SUCCESS.getStatus() + "");
        noteBookItemEntity.setId(nextItemId());
        noteBookItemEntity.setTime(creatNoteStruct.getCreatedAt());
        noteBookItemEntity.setPath(creatNoteStruct.getFile());
        return noteBookItemEntity;
    }

    /**
     * The last id handed out. It is shared by all callers in the process and starts at 0.
     */
    private static long lastItemId;

    /**
     * Synchronized, so concurrent callers never receive the same value. Ids follow the clock but
     * always grow by at least 1: with last at 1000 and the clock at 1000, the result is 1001; with
     * the clock at 1500, it is 1500. After a process restart the counter starts again from the
     * clock.
     */
    public static synchronized long nextItemId() {
        lastItemId = Math.max(System.currentTimeMillis(), lastItemId + 1);
        return lastItemId;
    }

}
