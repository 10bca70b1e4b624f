/*
 * Declares the backend HTTP endpoints the app calls, as a Retrofit service interface. Each method
 * maps one relative path and HTTP verb to a typed response bean wrapped in an RxJava 1 Observable.
 * Callers get an implementation from a Retrofit instance set up elsewhere with a base URL, a JSON
 * converter and an Rx call adapter, then subscribe to the returned Observable to send the request.
 * The methods share no state; each request is built only from its own arguments. Many list
 * endpoints page with a String marker plus an int limit, and several paths are declared more than
 * once with different parameters or response types.
 */
package com.selmenix.app.prsenter.api;

import com.selmenix.app.bean.TagsListResp;
import com.selmenix.app.bean.net.AddressListResp;
import com.selmenix.app.bean.net.AllCourseBean;
import com.selmenix.app.bean.net.AreaExerciseBean;
import com.selmenix.app.bean.net.ArticleTagsBean;
import com.selmenix.app.bean.net.ArticleTitleTagsBean;
import com.selmenix.app.bean.net.ArticlesListBean;
import com.selmenix.app.bean.net.BaseSuccesStrBean;
import com.selmenix.app.bean.net.ChapterDetailBean;
import com.selmenix.app.bean.net.ChapterPartsBean;
import com.selmenix.app.bean.net.CourseDetailBean;
import com.selmenix.app.bean.net.CourseListResp;
import com.selmenix.app.bean.net.CourseOfPartBean;
import com.selmenix.app.bean.net.CourseOpartBean;
import com.selmenix.app.bean.net.DiscoverBean;
import com.selmenix.app.bean.net.FreeMoreCourseOpartBean;
import com.selmenix.app.bean.net.FreeZoneResp;
import com.selmenix.app.bean.net.HomePageSearchAllBean;
import com.selmenix.app.bean.net.ListenZoneResp;
import com.selmenix.app.bean.net.LiveBodyBean;
import com.selmenix.app.bean.net.LiveDetailBean;
import com.selmenix.app.bean.net.LiveFragmentBean;
import com.selmenix.app.bean.net.LiveGiftRankBean;
import com.selmenix.app.bean.net.LiveHeadBean;
import com.selmenix.app.bean.net.LiveMutableBean;
import com.selmenix.app.bean.net.LiveShareRankBean;
import com.selmenix.app.bean.net.LoginResp;
import com.selmenix.app.bean.net.MyCourseDetailBean;
import com.selmenix.app.bean.net.PlayBackBodyBean;
import com.selmenix.app.bean.net.PrevueBodyBean;
import com.selmenix.app.bean.net.QuaryWhetherExitLiveBean;
import com.selmenix.app.bean.net.QuestionDetailBean;
import com.selmenix.app.bean.net.RemindLivesBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SearchAllBean;
import com.selmenix.app.bean.net.SearchMoreCourse;
import com.selmenix.app.bean.net.SearchTrainer;
import com.selmenix.app.bean.net.ShareBean;
import com.selmenix.app.bean.net.SpecialOrderResp;
import com.selmenix.app.bean.net.StoreBean;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.net.TeacherStateIntroBean;
import com.selmenix.app.bean.net.UserResp;
import com.selmenix.app.bean.net.WorthListenResp;
import com.selmenix.app.bean.net.coupon.AvaliableCouponResp;
import com.selmenix.app.bean.net.coupon.CouponInfoResp;
import com.selmenix.app.bean.net.coupon.CouponNumResp;
import com.selmenix.app.bean.net.coupon.ExpiredCouponResp;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.net.course.StudyLookBean;
import com.selmenix.app.bean.net.me_center.MeAskListenBean;
import com.selmenix.app.bean.net.me_center.MeAskQuesBean;
import com.selmenix.app.bean.net.me_center.MiricalCoinDetailBean;
import com.selmenix.app.bean.net.me_center.MyAttentionBean;
import com.selmenix.app.bean.net.me_center.MyOderBean;
import com.selmenix.app.bean.net.me_center.OrderDetailBean;
import com.selmenix.app.bean.net.me_center.PointsDetailBean;
import com.selmenix.app.bean.net.me_center.TicketsBean;
import com.selmenix.app.bean.net.me_center.UpdateUserInfoBean;
import com.selmenix.app.bean.net.me_center.UploadAvater;
import com.selmenix.app.bean.net.notes.CreatNoteResp;
import com.selmenix.app.bean.net.notes.CreateFolderResp;
import com.selmenix.app.bean.net.notes.FoldersListResp;
import com.selmenix.app.bean.net.notes.GetNoteListResp;
import com.selmenix.app.bean.net.notes.ShareNotesResp;
import com.selmenix.app.bean.net.order_comfir.PreTradeProductResp;
import com.selmenix.app.bean.net.teacher_detail.ArticleDetailResp;
import com.selmenix.app.bean.net.teacher_detail.CommnetListResp;
import com.selmenix.app.bean.net.teacher_detail.CorrelationCourseBean;
import com.selmenix.app.bean.net.teacher_detail.QuestionBuyBean;
import com.selmenix.app.bean.net.teacher_detail.TeacherActiveZoneBean;
import com.selmenix.app.bean.net.teacher_detail.TeacherArticleBean;
import com.selmenix.app.bean.net.teacher_detail.TeacherCommitQuestionBean;
import com.selmenix.app.bean.net.teacher_detail.TeacherDetailCourseBean;
import com.selmenix.app.bean.net.teacher_detail.TeacherFavorBean;
import com.selmenix.app.bean.net.teacher_detail.TeacherLearnAskListBean;
import com.selmenix.app.resp.AskLearnMoreResp;
import com.selmenix.app.resp.AskLearnResp;
import com.selmenix.app.resp.CoursePartResp;
import com.selmenix.app.resp.DonateDetailResp;
import com.selmenix.app.resp.DonateResp;
import com.selmenix.app.resp.HistoryResp;
import com.selmenix.app.resp.HomePageResp;
import com.selmenix.app.resp.InterestRes;
import com.selmenix.app.resp.InvisitCardResp;
import com.selmenix.app.resp.ListenRandomRes;
import com.selmenix.app.resp.MyCollectResp;
import com.selmenix.app.resp.RecommenDationRes;
import com.selmenix.app.resp.RelaxByTagRes;
import com.selmenix.app.resp.RelaxRes;
import com.selmenix.app.resp.SendPresentResp;
import com.selmenix.app.resp.StoreRes;
import com.selmenix.app.resp.TeacherLiveListResp;
import com.selmenix.app.resp.TeacherTagsResp;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface Api {

    /**
     * 获取推荐列表
     *
     * @return
     */
    @POST("course/recommendations")
    Observable<RecommenDationRes> allCourse();

    /**
     * 获取课程选择标签页面
     *
     * @param ctype    类型
     * @param sort     排序
     * @param marker   游标
     * @param limit    条数
     * @param majorTag 标签
     * @return
     */
    @POST("course/find")
    Observable<StoreRes> allCourse(
            @Query("ctype") String ctype,
            @Query("sort") String sort,
            @Query("marker") String marker,
            @Query("limit") int limit,
            @Query("tagId") String majorTag);

    /**
     * 创建笔记
     *
     * @param note
     * @return
     */
    @FormUrlEncoded
    @POST("note/create_note")
    Observable<CreatNoteResp> creatNote(
            @Field("note") String note);


    /**
     * 删除笔记
     *
     * @param ids
     * @return
     */
    @FormUrlEncoded
    @POST("note/remove_notes")
    Observable<SuccessResp> deleteNotes(
            @Field("ids") String ids);

    /**
     * 移动笔记
     *
     * @param newFolderId
     * @param noteIds
     * @return
     */
    @FormUrlEncoded
    @POST("note/move_notes")
    Observable<SuccessResp> moveNotes(
            @Field("noteIds") String noteIds,
            @Field("newFolderId") String newFolderId);

    /**
     * 分享笔记
     *
     * @param expireIn   有效期
     * @param noteIds    分享的笔记
     * @param folderIds  分享的文件夹
     * @return
     */
    @FormUrlEncoded
    @POST("note/share_notes")
    Observable<ShareNotesResp> shareNotes(
            @Field("expireIn") int expireIn,
            @Field("noteIds") String noteIds,
            @Field("folderIds") String folderIds);

    /**
     * 创建文件夹
     *
     * @param folder
     * @return
     */
    @FormUrlEncoded
    @POST("note/create_folder")
    Observable<CreateFolderResp> postCreateFolder(
            @Field("folder") String folder);

    /**
     * 更新笔记
     *
     * @param id      笔记号
     * @param content 笔记内容
     * @return
     */
    @FormUrlEncoded
    @POST("note/update_note")
    Observable<CreatNoteResp> updateNotes(
            @Field("id") String id,
            @Field("kv") String content);

    /**
     * 更新文件夹标题
     *
     * @param id    文件夹Id
     * @param title 文件夹新标题
     * @return
     */
    @FormUrlEncoded
    @POST("note/update_folder")
    Observable<CreateFolderResp> postUpdateFolder(
            @Field("id") String id,
            @Field("kv") String title);

    /**
     * 文件夹/笔记列表接口
     *
     * @param sortKey        createdAt/updatedAt进行筛选 (按照创建或者更新的时间进行排序)
     * @param sortDescending 是否是逆向排序 升序降序
     * @param marker         游标
     * @param limit          条数
     * @return
     */
    @FormUrlEncoded
    @POST("note/folders")
    Observable<FoldersListResp> getFolders(
            @Field("sortKey") String sortKey,
            @Field("sortDescending") int sortDescending,
            @Field("marker") String marker,
            @Field("limit") int limit);

    /**
     * 文件夹（系统）里面包含的笔记列表接口
     *
     * @param folderId 文件夹id
     * @param offset   位置偏移量
     * @param limit    条数
     * @return
     */
    @FormUrlEncoded
    @POST("note/notes")
    Observable<GetNoteListResp> getNotes(
            @Field("folderId") String folderId,
            @Field("offset") int offset,
            @Field("limit") int limit);

    /**
     * 删除文件夹
     *
     * @param folderId
     * @return
     */
    @FormUrlEncoded
    @POST("note/remove_folder")
    Observable<SuccessResp> deleteFolder(
            @Field("id") String folderId);

    //查看动态中的文章
    @POST("article/visit")
    Observable<ArticleDetailResp> articleVisit(
            @Query("id") String id);

    //点赞文章
    @POST("article/favor")
    Observable<SuccessResp> articleFavor(
            @Query("id") String id,
            @Query("cancel") int cancel);

    //评论文章
    @FormUrlEncoded
    @POST("article/comment")
    Observable<SuccessResp> articleComment(
            @Field("articleId") String id,
            @Field("content") String content);

    //文章评论分页获取
    @FormUrlEncoded
    @POST("article/comments")
    Observable<CommnetListResp> getArticleComments(
            @Field("articleId") String id,
            @Field("marker") String marker,
            @Field("limit") int limit);

    //找出标签的文章
    @POST("article/find_by_tag")
    Observable<ArticlesListBean> findArticleByTag(
            @Query("tagId") String id);

    /**
     * 获取文章列表
     *
     * @param activeId 动态标签id
     * @param marker   游标
     * @param limit    条数
     * @return
     */
    @GET("article/find_tags_and_load")
    Observable<ArticleTagsBean> findTagsAndLoad(
            @QueryMap Map<String, String> activeId,
            @Query("marker") String marker,
            @Query("limit") int limit);

    /**
     * 获取文章中的标题标签
     *
     * @return
     */
    @POST("article/tags")
    Observable<ArticleTitleTagsBean> postArticleTags();

    //课程章节的课程详情
    @POST("course/part")
    Observable<ChapterDetailBean> postCourseChapterPartDetail(
            @Query("id") String id);

    /**
     * Second overload of the course/part call. It uses the same path and id, adds an int src
     * query, and reads the JSON into CoursePartResp instead of ChapterDetailBean, so the two
     * overloads can expose different fields of one response. Java picks the overload by argument
     * count, so passing src also selects this response type. Because src is a primitive it is
     * always appended. For example, id "7" with src 2 builds course/part?id=7&src=2, while the
     * one-argument overload builds course/part?id=7. A null id is dropped in both cases, leaving
     * only src here.
     */
    @POST("course/part")
    Observable<CoursePartResp> postCourseChapterPartDetail(
            @Query("id") String id, @Query("src") int src);

    @POST("course/chapter_parts")
    Observable<ChapterPartsBean> postCourseChapterParts(
            @Query("chapterId") String id);

    /**
     * Sets or clears a favor on a course part, keyed by partId. articleFavor, postQuestionFavor,
     * remindLive and postTrainerFollow use the same id-plus-int-cancel shape. Because cancel is a
     * primitive it is always written to the query; a caller must pass the intended value each
     * time, since no default applies. This call reads the reply into SuccessResp. The article and
     * question favor calls read TeacherFavorBean instead, so code handling the result must use the
     * bean matching the method it called.
     */
    @POST("course/favor_part")
    Observable<SuccessResp> postCourseFavorPart(
            @Query("partId") String id,
            @Query("cancel") int cancel);

    //通过长文名字获取课程信息
    @POST("course/course_of_part")
    Observable<CourseOfPartBean> postCourseOfPart(
            @Query("partId") String id);

    //点击课程详情的长文进入时
    @POST("course/opart")
    Observable<CourseOpartBean> postCourseOpart(
            @Query("id") String id);

    /**
     * 单个课程详情接口
     *
     * @param id 课程id
     * @return
     */
    @POST("course/course_product")
    Observable<CourseDetailBean> getCourseDetails(
            @Query("id") String id);

    //我的课程
    @POST("course/my_courses")
    Observable<AllCourseBean> courseMycourse(
            @Query("ctype") String ctype,
            @Query("sort") String sort,
            @Query("marker") String marker,
            @Query("limit") int limit,
            @Query("tagId") String userId);

    //课程购买
    @FormUrlEncoded
    @POST("course/purchase_by_wx")
    Observable<PurchaseByWx> getCouseBuy(
            @Query("courseId") int courseId,
            @Field("items") String items,
            @Query("sponsorId") String sponsorId,
            @Field("wx") String wx);

    //资讯分享
    @POST("article/share")
    Observable<ShareBean> postArticleShare(
            @Query("id") String type);

    //课程分享
    @POST("course/share")
    Observable<ShareBean> postCourseShare(
            @Query("id") String id);

    //课程的小节分享
    @FormUrlEncoded
    @POST("course/share_part")
    Observable<ShareBean> postCourseSharePart(
            @Field("partId") String id);

    //直播空间顶部数据
    @GET("live/banner")
    Observable<LiveHeadBean> gethead();

    //直播详情
    @GET("live/live")
    Observable<LiveDetailBean> getLiveDetailData(
            @Query("id") String id);

    //分享直播界面
    @POST("live/share")
    Observable<ShareBean> postLiveShare(@Query("id") String id);

    //查询是否存在直播提醒
    @GET("live/has_reminding")
    Observable<QuaryWhetherExitLiveBean> quaryWhetherExitLive(
            @Query("days") String days,
            @Query("timezoneOffset") int timezoneOffset);

    /**
     * 直播主体
     *
     * @return
     */
    @GET("live/lives")
    Observable<LiveBodyBean> getBody(@Query("state") String state);

    /**
     * 按条数查询直播
     *
     * @param state
     * @param limit
     * @return
     */
    @GET("live/lives")
    Observable<LiveBodyBean> getLives(@Query("state") String state, @Query("limit") int limit);

    /**
     * Next-page variant of the live/lives query. The same path is also declared by getBody,
     * getLives, getPlayBackBody and getPrevueBody. The method chosen decides which bean the JSON
     * is parsed into, while the server only receives the state, marker and limit values actually
     * passed. Here the marker from the previous page continues the list. A null marker is omitted,
     * so getLivesMore(state, null, 10) builds the same URL as getLives(state, 10): live/lives with
     * just state and limit=10 in the query. A null state is likewise dropped.
     */
    @GET("live/lives")
    Observable<LiveBodyBean> getLivesMore(@Query("state") String state, @Query("marker") String markker, @Query("limit") int limit);

    /**
     * 回放主体
     *
     * @param state
     * @return
     */
    @GET("live/lives")
    Observable<PlayBackBodyBean> getPlayBackBody(@Query("state") String state);

    /**
     * 预告主体
     *
     * @param state
     * @return
     */
    @GET("live/lives")
    Observable<PrevueBodyBean> getPrevueBody(@Query("state") String state);




    //直播空间立即预约
    @GET("live/remind")
    Observable<SuccessResp> remindLive(
            @Query("liveId") String liveId,
            @Query("cancel") int cancel);

    /**
     * 直播详情接口
     *
     * @param liveId
     * @param password
     * @return
     */
    @GET("live/live")
    Observable<LiveDetailBean> getLiveDetailData(
            @Query("id") String liveId,
            @Query("password") String password);

    //直播空间直播详情可变数据
    @GET("live/live_mutable")
    Observable<LiveMutableBean> getLiveMutable(
            @Query("id") String liveId,
            @Query("limit") int limit);

    //购买直播
    @POST("live/purchase")
    Observable<SuccessResp> purchaseLive(
            @Query("liveId") int liveId);

    //微信购买直播
    @FormUrlEncoded
    @POST("live/purchase_by_wx")
    Observable<PurchaseByWx> purchaseLiveByWx(
            @Query("liveId") int liveId,
            @Field("wx") String wx);

    /**
     * 查询直播是否加入提醒列表
     *
     * @param fieldMap
     * @return
     */

    @FormUrlEncoded
    @POST("live/remindings")
    Observable<RemindLivesBean> quaryRemindings(
            @FieldMap Map<String, String> fieldMap);

    //是否购买直播
    @GET("live/has_purchased")
    Observable<SuccessResp> hasPurchasedLive(
            @Query("liveId") String liveId);


    //直播空间直播打赏榜
    @GET("live/gift_rank")
    Observable<LiveGiftRankBean> getLiveGiftRank(
            @Query("liveId") int liveId,
            @Query("marker") String marker,
            @Query("limit") int limit);

    //直播空间直播分享榜
    @GET("live/share_rank")
    Observable<LiveShareRankBean> getLiveShareRank(
            @Query("liveId") int liveId,
            @Query("marker") String marker,
            @Query("limit") int limit);

    //更新用户信息
    @POST("user/update")
    @FormUrlEncoded
    Observable<UserResp> updateUser(@Field("kv") String kv, @Field("fetchUpdated") int res);

    //发送获取 OSS文件上传的签名信息Id
    @POST("app/obtain_file_token")
    Observable<UploadAvater> postAvater(
            @Query("namespace") String namespace,
            @Query("fileName") String fileName,
            @Query("fileSize") int fileSize);

    //赠送礼物
    @FormUrlEncoded
    @POST("store/send_present")
    Observable<SendPresentResp> getStoreSendPresent(@FieldMap Map<String, String> kvMap);

    //获取优惠券数量
    @POST("store/coupon_num")
    Observable<CouponNumResp> getCouponNum();

    //发送验证码
    @POST("user/send_signin_code")
    Observable<SuccessResp> sendSigninCode(
            @Query("username") String mobile);

    //验证码登录
    @POST("user/signin")
    Observable<LoginResp> loginCode(
            @Query("username") String mobile,
            @Query("vcode") String vcode);

    //微信登录
    @POST("user/signin")
    @FormUrlEncoded
    Observable<LoginResp> loginWx(
            @Field("wx") String wx);

    //登录接口
    @FormUrlEncoded
    @POST("user/signin")
    Observable<LoginResp> login(
            @Field("username") String mobile,
            @Field("password") String passWord);

    //表单参数登录
    @FormUrlEncoded
    @POST("user/signin")
    Observable<LoginResp> postDashboardLogin(
            @FieldMap Map<String, String> fieldMap);

    //注册接口
    @FormUrlEncoded
    @POST("user/signup")
    Observable<LoginResp> signUp(
            @Field("username") String mobile,
            @Field("password") String passWord,
            @Field("vcode") String vcode);

    //通过旧密码修改密码
    @FormUrlEncoded
    @POST("user/passwd")
    Observable<SuccessResp> updatePasswd(
            @Field("oldPassword") String oldPassWord,
            @Field("password") String passWord);

    //重置密码接口
    @FormUrlEncoded
    @POST("user/passwd")
    Observable<SuccessResp> updatePasswdCode(
            @Field("vcode") String vcode,
            @Field("password") String passWord);

    /**
     * 获取发现数据
     *
     * @return
     */
    @GET("discovery/home")
    Observable<HomePageResp> getFindData();

    //获取老师列表数据
    @FormUrlEncoded
    @POST("trainer/find_all")
    Observable<LiveFragmentBean> getFindAll(@Field("marker") String marker, @Field("limit") int limit);

    //获取老师推荐数据
    @FormUrlEncoded
    @POST("trainer/find_recommended")
    Observable<LiveFragmentBean> getRecommendTeacher(@Field("marker") String marker, @Field("limit") int limit);

    //获取老师列表标签
    @POST("trainer/tags")
    Observable<TeacherTagsResp> getTeacherTags();

    //点击标签跳转的老师列表
    @FormUrlEncoded
    @POST("trainer/find_by_tag")
    Observable<LiveFragmentBean> getTrainerByTag(
            @Field("tagId") String tagId,
            @Field("marker") String marker,
            @Field("limit") int limit);

    //老师简介与动态获取
    @POST("trainer/trainer")
    Observable<TeacherStateIntroBean> getTrainerIntro(
            @Query("id") String id);

    //获取老师课程列表
    @POST("course/find_by_trainer")
    Observable<TeacherDetailCourseBean> getCourseTrainerFeeds(
            @Query("trainerId") String trainerId,
            @Query("marker") String marker,
            @Query("limit") int limit);

    //老师直播列表
    @FormUrlEncoded
    @POST("live/lives_of_trainer")
    Observable<TeacherLiveListResp> getTrainerLiveList(
            @Field("trainerId") String trainerId,
            @Field("marker") String marker,
            @Field("limit") int limit);

    //购买问答
    @POST("question/buy")
    Observable<QuestionBuyBean> getQuesBuy(
            @Query("id") String id);

    //老师的资讯
    @POST("article/find_by_trainer")
    Observable<TeacherArticleBean> getArticleByTrainer(
            @Query("trainerId") String trainerId,
            @Query("marker")
                    String marker,
            @Query("limit") int limit);

    //老师动态
    @POST("trainer/feeds")
    Observable<TeacherActiveZoneBean> getTrainerFeeds(
            @Query("trainerId") String trainerId,
            @Query("marker") String marker,
            @Query("limit") int limit);

    //点赞老师动态
    @POST("article/favor")
    Observable<TeacherFavorBean> postArticalFavor(
            @Query("id") String id,
            @Query("cancel") int cancel);

    //首页搜索全部
    @POST("discovery/search_all")
    Observable<HomePageSearchAllBean> posHomePageSearchAll(@Query("q") String q);

    //获取激活码的二维码
    @GET("user/scode_qr")
    Observable<ResponseBody> getImageValidCode(@Query("width") int width, @Query("height") int height);


    /*
     * 获取个人课程详情
     *
     * id 课程id
     * @return
     */
    @GET("course/my_course")
    Observable<MyCourseDetailBean> getMyCourseDetail(@Query("id") String id);


    //绑定手机号
    @POST("user/link_mobile")
    Observable<SuccessResp> linkMobile(
            @Query("mobile") String mobile,
            @Query("vcode") String vcode);

    //绑定手机号验证码
    @POST("user/send_linkmobile_code")
    Observable<SuccessResp> sendLinkmobileCode(@Query("mobile") String mobile);

    //发送注册验证码
    @POST("user/send_signup_code")
    Observable<SuccessResp> sendSignupCode(@Query("username") String username);

    //获取兴趣标签
    @POST("tag/my_tags")
    Observable<InterestRes> getMyTags();

    // 选择添加兴趣首页数据
    @FormUrlEncoded
    @POST("tag/select")
    Observable<SuccessResp> selectTags(@Field("tagIds") String tagIds);


    //发送意见反馈的内容
    @FormUrlEncoded
    @POST("user/feedback")
    Observable<SuccessResp> postUserFeedback(@Field("content") String content);


    //推荐问答分页
    @POST("question/find_recommended")
    Observable<AskLearnMoreResp> postQusFindRecommend(
            @Query("marker") String id,
            @Query("limit") int type);

    //问答首页
    @POST("question/find_home")
    Observable<AskLearnResp> postQusFindHome();

    //问答详情
    @POST("question/detail")
    Observable<QuestionDetailBean> postQuestionDetail(@Query("id") String id);

    //点赞问答
    @POST("question/favor")
    Observable<TeacherFavorBean> postQuestionFavor(
            @Query("id") String id,
            @Query("cancel") int cancel);

    //点击工具栏获取长文信息
    @FormUrlEncoded
    @POST("course/tags_and_oparts")
    Observable<RelaxRes> postRelaxTag(@FieldMap Map<String, String> stringMap);

    //按标签获取长文
    @FormUrlEncoded
    @POST("course/oparts_by_tag")
    Observable<RelaxByTagRes> postRelaxByTag(@FieldMap Map<String, String> stringMap);


    //发送随机的想听列表
    @FormUrlEncoded
    @POST("course/random_audio_courses")
    Observable<CourseListResp> getRandomNoFreeList(@Field("limit") int limit);

    //发送想听列表
    @FormUrlEncoded
    @POST("course/audio_courses")
    Observable<SpecialOrderResp> getSpecialOrderList(@Field("marker") String marker, @Field("limit") int limit);

    //发送免费的音频
    @POST("course/audio_zone")
    Observable<ListenZoneResp> getListenAreaHome();

    //点击工具栏获取长文信息
    @POST("course/oparts")
    Observable<FreeMoreCourseOpartBean> postFreeParts(
            @Query("type") int start,
            @Query("marker") String type,
            @Query("limit") int limit);

    //随机生成免费的长文精髓
    @FormUrlEncoded
    @POST("course/random_free_audio_courses")
    Observable<ListenRandomRes> getRandomFreeList(@Field("limit") int limit);

    //发送免费的音频课程
    @FormUrlEncoded
    @POST("course/free_audio_courses")
    Observable<CourseListResp> getFreeListenList(@Field("marker") String marker, @Field("limit") int limit);

    //想听详情购买成功后的处理
    @FormUrlEncoded
    @POST("course/purchase_by_wx")
    Observable<PurchaseByWx> postComfirmBuy(
            @Query("courseId") int courseId,
            @Field("items") String items,
            @Query("sponsorId") String sponsorId,
            @Field("wx") String wx,
            @Field("credits") String credits,
            @Field("couponIds") String couponIds);

    //礼物打赏购买成功后的处理
    @FormUrlEncoded
    @POST("course/purchase_by_wx")
    Observable<PurchaseByWx> postComfirmBuy(
            @Query("courseId") int courseId,
            @Field("items") String items,
            @Query("sponsorId") String sponsorId,
            @Field("wx") String wx,
            @Field("credits") String credits,
            @Field("couponIds") String couponIds,
            @Field("type") String type);

    //生成课程邀请卡
    @FormUrlEncoded
    @POST("course/invite_card")
    Observable<InvisitCardResp> postInviteCards(
            @Field("courseId") String courseId,
            @Field("templateId") String templateId,
            @Field("quality") int quality);

    //发送活动列表 点击活动
    @POST("activity/activities")
    Observable<AreaExerciseBean> postActivityActivities(@Query("type") int id);


    //通过章节查询笔记
    @POST("course/notes")
    Observable<StudyLookBean> postNote(
            @Query("chapterId") String chapterId);

    //保存笔记
    @FormUrlEncoded
    @POST("course/save_notes")
    Observable<SuccessResp> postNotes(
            @Query("chapterId") String chapterId,
            @Query("partId") String id,
            @Field("items") String items);

    //通过章节查询习题
    @POST("course/exercises")
    Observable<StudyLookBean> postStudy(
            @Query("chapterId") String chapterId);

    //保存习题
    @FormUrlEncoded
    @POST("course/save_exercises")
    Observable<SuccessResp> postExercises(
            @Query("chapterId") String chapterId,
            @Query("partId") String id,
            @Field("items") String items);

    //随机推荐问答
    @FormUrlEncoded
    @POST("question/random_recommendations")
    Observable<AskLearnMoreResp> postRandomQues(@Field("limit") int limit);

    //相关问答
    @POST("question/find_relevant")
    Observable<WorthListenResp> postFindRelevant(@Query("id") String id);

    //发送长文分享的信息
    @POST("course/share_opart")
    Observable<ShareBean> postOpartShare(@Query("id") String id);

    //查询积分详情
    @POST("user/point_events")
    Observable<PointsDetailBean> postUserCoins(@Query("marker") String marker, @Query("limit") int limit);

    //查询金币详情
    @POST("user/coin_events")
    Observable<MiricalCoinDetailBean> postUserPoints(@Query("marker") String marker, @Query("limit") int limit);

    //查询优惠券
    @POST("course/tickets")
    Observable<TicketsBean> postCourseTickets(@Query("marker") String marker, @Query("limit") int limit);

    //提出取现
    @POST("user/withdraw")
    @FormUrlEncoded
    Observable<ResponseInfo> userWithdraw(@Field("coin") int coin);

    /**
     * Posts to user/profile with no query, no form fields and an empty body, and reads the reply
     * as UpdateUserInfoBean. Every call builds the identical request, so only the server decides
     * what comes back. updateUser is the writing counterpart: it posts the form fields kv and
     * fetchUpdated to user/update and reads UserResp. The two beans are separate types, so code
     * that shows user data must read from whichever of the two it received.
     */
    @POST("user/profile")
    Observable<UpdateUserInfoBean> postUserProfile();

    //发送我的提问列表
    @POST("question/find_my_questions")
    Observable<MeAskQuesBean> getQusFindMyQuestions(
            @Query("marker") String id,
            @Query("limit") int type);

    //发送我的听课列表
    @POST("question/find_bought_questions")
    Observable<MeAskListenBean> getQusFindBoughtQuestions(
            @Query("marker") String id,
            @Query("limit") int type);

    //我的积分兑换金币
    @POST("store/exchange_coin")
    Observable<SuccessResp> postStoreExchangeCoin(@Query("coin") int id);

    //积分兑换金币支付成功返回
    @POST("store/purchase_coin")
    @FormUrlEncoded
    Observable<PurchaseByWx> postStorePayByWx(@Query("coin") int id, @Field("wx") String wx);

    //微信支付订单
    @FormUrlEncoded
    @POST("store/pay_by_wx")
    Observable<PurchaseByWx> postStoreBuy(@Query("tradeId") int tradeId, @Field("wx") String wx);

    /**
     * Pages through trainer/follows. As with the other list calls, marker is a String and may be
     * null for the first page; in that case only the limit is sent. The limit value is bound to
     * the parameter named type, and as a primitive it is always present in the query. The follow
     * toggle, postTrainerFollow, calls trainer/follow (singular) with an id and a cancel int and
     * reads BaseSuccesStrBean, not SuccessResp. Result handling for the two calls therefore
     * differs.
     */
    @POST("trainer/follows")
    Observable<MyAttentionBean> postMyAttention(@Query("marker") String marker, @Query("limit") int type);

    //点击取消关注
    @POST("trainer/follow")
    Observable<BaseSuccesStrBean> postTrainerFollow(
            @Query("id") String id,
            @Query("cancel") int type);

    //分享老师
    @POST("trainer/share")
    Observable<ShareBean> postTrainerShare(@Query("id") String id);

    //获取订单列表
    @POST("store/trades")
    Observable<MyOderBean> postMyOrderList(
            @Query("state") int state,
            @Query("marker") String marker,
            @Query("limit") int limit);

    //获取订单详情
    @POST("store/trade")
    Observable<OrderDetailBean> postOrderDetail(@Query("id") String id);

    //获取用户地址的列表
    @GET("user/delivery_addresses")
    Observable<AddressListResp> getAddresses();

    //删除收货地址
    @GET("user/remove_delivery_address")
    Observable<SuccessResp> removeAddress(@Query("id") String id);

    //点击更新默认地址
    @GET("user/update_default_delivery_address")
    Observable<SuccessResp> updateDefaultAddress(@Query("id") String id);

    //新建收获地址
    @GET("user/save_delivery_address")
    Observable<SuccessResp> saveAddress(
            @Query("code") String code,
            @Query("detail") String detail,
            @Query("name") String name,
            @Query("mobile") String mobile);

    //更新收货地址
    @GET("user/save_delivery_address")
    Observable<SuccessResp> updateAddress(
            @Query("id") String id,
            @Query("code") String code,
            @Query("detail") String detail,
            @Query("name") String name,
            @Query("mobile") String mobile);

    //点击商品判断是否可以够买
    @FormUrlEncoded
    @POST("store/pre_create_trade")
    Observable<PreTradeProductResp> getPreTrade(@Field("preTrade") String items);

    /**
     * 首页搜索
     *
     * @param q 搜素的数据
     * @return
     */
    @POST("discovery/search_all")
    Observable<SearchAllBean> postDiscoverySearchAll(@Query("q") String q);

    /**
     * / 更多
     *
     * @param q    搜索的数据
     * @param type course
     * @return
     */
    @POST("discovery/search")
    Observable<SearchMoreCourse> postDiscoverySearch(@Query("q") String q, @Query("type") String type);

    /**
     * / 更多
     *
     * @param q    搜索的数据
     * @param type trainer
     * @return
     */
    @POST("discovery/search")
    Observable<SearchTrainer> postDiscoverySearchTrainer(@Query("q") String q, @Query("type") String type);

    //发送赠送的内容
    @FormUrlEncoded
    @POST("store/presents")
    Observable<DonateResp> getStorePresents(@Field("state") int state, @Field("marker") String marker, @Field("limit") int limit);

    //发送赠送的内容
    @FormUrlEncoded
    @POST("store/present")
    Observable<DonateDetailResp> getStorePresent(@FieldMap Map<String, String> stringMap);

    /**
     * GET of discovery/freezone with no parameters, parsed into FreeZoneResp. A GET carries no
     * body, and since the method takes no arguments every call builds the identical URL, so any
     * difference between results comes only from the server. Other free-content calls here use
     * POST under the course/ prefix instead: getListenAreaHome, getFreeListenList and
     * getRandomFreeList. Each parses into its own bean type.
     */
    @GET("discovery/freezone")
    Observable<FreeZoneResp> getFreeZone();

    /**
     * POST of course/tags with no arguments and an empty body, returning TagsListResp. Unlike most
     * responses here, that bean is imported from the bean package rather than bean.net. Trainer
     * tags (getTeacherTags on trainer/tags), article tags (postArticleTags on article/tags) and
     * the user's interest tags (getMyTags on tag/my_tags) each have their own path and bean. Tag
     * ids passed back elsewhere in this interface, as in getCourseByTag, are typed as String.
     */
    @POST("course/tags")
    Observable<TagsListResp> getTagList();

    /**
     * First-page form of course/find_by_tag. It sends only tagId and limit as URL query values on
     * a POST with an empty body. Java resolves this overload for two arguments and the other for
     * three. Because null query values are omitted, this builds exactly the same request as the
     * three-argument overload with a null marker. For example, tag "3" with limit 20 gives
     * course/find_by_tag?tagId=3&limit=20 either way.
     */
    @POST("course/find_by_tag")
    Observable<CourseListResp> getCourseByTag(@Query("tagId") String tagId, @Query("limit") int limit);

    /**
     * Paging overload of course/find_by_tag. Passing the marker from the previous page adds it
     * between tagId and limit in the query, for example tagId=3&marker=abc&limit=20. Both
     * overloads parse into CourseListResp, the same bean type returned by getRandomNoFreeList and
     * getFreeListenList, so the same parsing applies to all these course lists. Those two list
     * calls send their values as form fields, while this one uses the URL query.
     */
    @POST("course/find_by_tag")
    Observable<CourseListResp> getCourseByTag(@Query("tagId") String tagId, @Query("marker") String marker, @Query("limit") int limit);

    @GET("course/find_tags_and_load")
    Observable<StoreBean> getStoreData();

    /**
     * GET of discovery/discovery with no parameters, parsed into DiscoverBean. It is a separate
     * endpoint from getFindData, which GETs discovery/home into HomePageResp. It also differs from
     * the discovery/search_all and discovery/search calls, which pass the search text as the q
     * query value on a POST. Since nothing varies between calls, repeated subscriptions send
     * identical requests.
     */
    @GET("discovery/discovery")
    Observable<DiscoverBean> getDiscoveryData();

    //收藏或取消收藏
    @GET("course/collect")
    Observable<SuccessResp> getCourseCollect(@Query("rtype") int rtype, @Query("rid") String rid, @Query("cancel") int cancel);

    /**
     * 获取收藏列表
     *
     * @param marker
     * @param limit
     * @return
     */
    @FormUrlEncoded
    @POST("course/collections")
    Observable<MyCollectResp> getCourseCollections(@Field("marker") String marker, @Field("limit") int limit);

    /**
     * 删除收藏
     *
     * @return 返回值 返回移除个数
     */
    @FormUrlEncoded
    @POST("course/remove_collections")
    Observable<SuccessResp> getCourseRemove(@Field("ids") String ids);

    /**
     * 删除播放记录
     *
     * @return 返回值 返回移除个数
     */
    @FormUrlEncoded
    @POST("course/remove_plays")
    Observable<SuccessResp> getCourseRemovePlays(@Field("ids") String ids);

    @FormUrlEncoded
    @POST("course/plays")
    Observable<HistoryResp> getCoursePlays(@Field("marker") String marker, @Field("limit") int limit);

    //上报学习情况  type 是类型  id 是长文的id  进度   0~100
    @GET("course/play")
    Observable<SuccessResp> postReportLearning(@Query("rtype") int type, @Query("rid") String id, @Query("progress") int percent, @Query("scale") int scale);

    /**
     * 模糊查询相关课程
     *
     * @param courseId 相关的课程id
     * @param partId   相关的小结id
     * @param limit    取出数据个数
     * @return
     */
    @POST("course/find_relevant")
    Observable<CorrelationCourseBean> getCorrelations(@Query("courseId") String courseId, @Query("partId") String partId, @Query("limit") int limit);

    //向老师提问
    @FormUrlEncoded
    @POST("question/save")
    Observable<TeacherCommitQuestionBean> getSaveQuestion(@Field("trainerId") String trainerId, @Field("content") String content, @Field("privacy") int wx, @Field("coin") int coin, @Field("freeAsk") int credits);

    /**
     * 查询老师是否可以免费提问
     *
     * @param trainerId 老师id
     * @return
     */
    @FormUrlEncoded
    @POST("question/free_ask_available")
    Observable<SuccessResp> getQuestionFree(@Field("trainerId") String trainerId);

    //老师的问答列表
    @FormUrlEncoded
    @POST("question/find_by_trainer")
    Observable<TeacherLearnAskListBean> getQuestionByTrainer(
            @Field("trainerId") String trainerId,
            @Field("marker") String marker,
            @Field("limit") int limit);

    /**
     * 领取优惠券
     */
    @FormUrlEncoded
    @POST("store/receive_coupon")
    Observable<SuccessResp> getReceiveCoupon(@Field("couponId") String couponId);

    //优惠券信息
    @FormUrlEncoded
    @POST("store/coupon_info")
    Observable<CouponInfoResp> getCouponInfo(@Field("couponId") String couponId);

    //可使用的优惠券
    @FormUrlEncoded
    @POST("store/available_coupons")
    Observable<AvaliableCouponResp> getAvailableCoupons(@Field("marker") String marker, @Field("limit") int limit);

    //已过期的优惠券
    @FormUrlEncoded
    @POST("store/expired_coupons")
    Observable<ExpiredCouponResp> getExpiredCoupons(@Field("marker") String marker, @Field("limit") int limit);
}
