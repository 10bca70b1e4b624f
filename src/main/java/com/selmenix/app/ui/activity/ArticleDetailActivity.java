/*
 * Shows one article: the id from the launching Intent is sent to the injected presenter, which
 * calls back onArticleVisit, onTrainerFollow, onArticleFavor, onArticleComent or setFaied. Article
 * components go in a RecyclerView whose adapter gets a header with the title and trainer info and,
 * when there are recommendations, a footer list. articleBean, mTrainer and articleId hold the
 * loaded state, and the favor, follow and comment callbacks flip or count against it locally. The
 * adapter hands its video player back through SendVedioListener, and the fullscreen toggle, back
 * handling and configuration changes switch it between portrait and landscape sizes.
 */
package com.selmenix.app.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.ArticleBean;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.BaseSuccesStrBean;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.net.teacher_detail.ArticleDetailResp;
import com.selmenix.app.bean.net.teacher_detail.ArticleRedationsBean;
import com.selmenix.app.bean.ui.ShareType;
import com.selmenix.app.dagger.component.DaggerArticleDetailActivityComponent;
import com.selmenix.app.dagger.module.ArticleDetailActivityModule;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.prsenter.ArticleDetailActivityPresenter;
import com.selmenix.app.share.ShowShareDialog;
import com.selmenix.app.ui.adapter.ArticleDetailAdapter;
import com.selmenix.app.ui.adapter.teacherstate_detail.ArticleReAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.CommonUtils;
import com.selmenix.app.utils.DateUtil;
import com.selmenix.app.utils.ToastUtil;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ArticleDetailActivity extends BaseActivity implements IObserver{
    /**
     * Intent extra key for the article id, also forwarded to CommentListActivity so it loads
     * comments for the same article.
     */
    public static final String ARTICLEID = "articleId";
    @InjectView(R.id.rv_article)
    RecyclerView rvArticle;
    @InjectView(R.id.iv_favor)
    ImageView iv_favour;
    @InjectView(R.id.bottom_new_rl)
    RelativeLayout bottomRl;
    @Inject
    ArticleDetailActivityPresenter articleDetailActivityPresenter;
    @InjectView(R.id.comment_et)
    EditText touchCommentEt;
    @InjectView(R.id.edit_rl)
    RelativeLayout editRl;
    @InjectView(R.id.cancle_comment_tv)
    TextView cancleComTv;
    @InjectView(R.id.commit_comment_tv)
    TextView commitComTv;
    @InjectView(R.id.edit_comment_et)
    EditText editComEt;
    @InjectView(R.id.comment_ncomment_num_tvum_tv)
    TextView commentNumTv;
    @InjectView(R.id.space)
    Space space;

    private ArticleDetailAdapter mAdapter;
    /**
     * Requested orientation: flipped by the fullscreen button and reset to false by the back
     * handler.
     */
    private boolean isLandScape = false;
    private LinearLayoutManager mLinearLayoutManager;
    private ArticleBean articleBean;
    private String articleId;
    private Button btn_follow;
    /**
     * Same object as the loaded article's trainer; its followed flag is flipped locally after each
     * successful follow response.
     */
    private TrainerBean mTrainer;
    /**
     * Toggled on every follow response, so two toggles bring it back to false; decides what
     * defualtBack returns to the caller.
     */
    private boolean attentionChanged = false;
    /**
     * Header and footer views are inflated once and reused across reloads, so the adapter never
     * gets a second copy.
     */
    private View headView;
    private RecyclerView footerRv;
    private View footerView;
    /**
     * Null until the adapter binds a video item and reports its player.
     */
    private ListGSYVideoPlayer player;
    private ArticleReAdapter articleReAdapter;
    private List<ArticleBean.ComponentsBean> mArticlesList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves this null, and it is passed to the presenter as is.
        articleId=getIntent().getStringExtra(ARTICLEID);
        DaggerArticleDetailActivityComponent.builder().articleDetailActivityModule(new ArticleDetailActivityModule(this)).build().inject(this);
        setContentView(R.layout.activity_article_detail);
        // Binds the @InjectView fields, so it has to follow setContentView and come before any
        // view field is touched.
        ButterKnife.inject(this);
        // The loading state stays until onArticleVisit or setFaied dismisses it.
        showLoading();
        articleDetailActivityPresenter.articleVisit(articleId);
        setTitleLeftButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defualtBack();
            }
        });
        initComment();
        initPlaying();
    }

    /**
     * 判断是否正在播放音乐
     */
    private void initPlaying() {
        // Shows the music view only while background audio is playing.
        if(PlayService.getPlayService().isPlaying()){
            showMusicView(true);
            initDataUI();
        }
    }


    private void initComment() {
        touchCommentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editComEt.requestFocus();
                showEditComment(true);
                CommonUtils.showSoftKeyWord(ArticleDetailActivity.this,editComEt);
                return false;
            }
        });

        cancleComTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.closeSoftKeyWord(ArticleDetailActivity.this);
                editRl.setVisibility(View.GONE);
                showEditComment(false);
            }
        });

        commitComTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comContent=editComEt.getText().toString();
                // Only an empty field is rejected; text of spaces is not empty for TextUtils and
                // is sent.
                if(TextUtils.isEmpty(comContent)){
                    ToastUtil.show(ArticleDetailActivity.this,getString(R.string.please_add_comment));
                }else{
                    CommonUtils.closeSoftKeyWord(ArticleDetailActivity.this);
                    // The keyboard is closed only when sending, and the result arrives in
                    // onArticleComent.
                    articleDetailActivityPresenter.comment(articleId,comContent);
                }
            }
        });
    }

    /**
     * 是否展示输入框
     * @param isShowComment
     */
    private void showEditComment(boolean isShowComment) {
        // Clears the touch field every time the panel is shown or hidden.
        touchCommentEt.setText("");
        // The bottom bar and the edit panel are always in opposite states.
        bottomRl.setVisibility(isShowComment?View.GONE:View.VISIBLE);
        editRl.setVisibility(isShowComment?View.VISIBLE:View.GONE);
    }


    @Override
    protected void onPause() {
        super.onPause();
        onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any music the adapter is playing when the screen goes away.
        mAdapter.stopMusicPlayer();
    }

    @Override
    protected void setupViews() {
        setTitle("文章详情");
        initView();
    }

    private void initView() {
        mLinearLayoutManager = new LinearLayoutManager(this);
        rvArticle.setLayoutManager(mLinearLayoutManager);
        // The adapter starts on the empty list; each load replaces its data with setNewData.
        mAdapter = new ArticleDetailAdapter(mArticlesList);
        rvArticle.setAdapter(mAdapter);
        rvArticle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mAdapter.setmListener(new ArticleDetailAdapter.SendVedioListener() {
            @Override
            public void send(ListGSYVideoPlayer player, ArticleBean.Video video) {
                // Each bound video player replaces the previous one, so later pause, release and
                // resize calls act on the latest one.
                ArticleDetailActivity.this.player=player;
                initPlayer(video);
            }
            @Override
            public void buyProduct(int id) {
                Intent it = new Intent(ArticleDetailActivity.this, CourseDetailActivity.class);
                it.putExtra("com.selmenix.app.EXTRA_COURSE_ID", id);
                startActivity(it);
            }
        });
    }

    private void initPlayer(ArticleBean.Video video) {
        ImageView fullIv = player.getFullscreenButton();
        ViewGroup.LayoutParams params = fullIv.getLayoutParams();
        // Height and width are 12 and 18 times the same dimension, so the button keeps a 2:3 ratio
        // whatever that dimension is.
        params.height = (int) (getResources().getDimension(R.dimen.spacing_tinyest) * 12);
        params.width = (int) (getResources().getDimension(R.dimen.spacing_tinyest) * 18);
        fullIv.setLayoutParams(params);
        fullIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        fullIv.setVisibility(View.GONE);
        fullIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLandScape = !isLandScape;
                initLandScrip();
            }
        });
        // A null video leaves the player without a source.
        if(video!=null){
            player.setUp(video.getUrl(), true, video.getName());
        }
    }

    private void initLandScrip() {
        // Only the orientation is requested here; resizing happens in onConfigurationChanged when
        // the rotation is delivered.
        if (isLandScape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void portraitHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) player.getLayoutParams();
        // Portrait restores a fixed player height, re-enables nested scrolling and shows the
        // bottom bar, title and header, which must have been inflated already.
        params.height = (int) getResources().getDimension(R.dimen.store_square);
        player.setLayoutParams(params);
        rvArticle.setNestedScrollingEnabled(true);
        bottomRl.setVisibility(View.VISIBLE);
        setHasTitle();
        headView.setVisibility(View.VISIBLE);
    }

    public void veticalHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int heightPixels = dm.heightPixels;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) player.getLayoutParams();
        // The player fills the screen height minus a margin, e.g. heightPixels 1080 gives 1080
        // minus the spacing_biger pixel value.
        params.height = (int) (heightPixels - getResources().getDimension(R.dimen.spacing_biger));
        player.setLayoutParams(params);
        bottomRl.setVisibility(View.GONE);
        setNoTitle();
        headView.setVisibility(View.GONE);
    }

    public void defualtBack() {
        // In landscape, back only returns to portrait and the screen stays open.
        if (isLandScape) {
            isLandScape = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if(mTrainer!=null){
                Intent intent = new Intent(this, TeacherStateActivity.class);
                // The result carries the trainer's followed flag only if the follow state changed,
                // otherwise -1; no result is set when there is no trainer.
                if (attentionChanged) {
                    intent.putExtra("attentionArtical", mTrainer.getFollowed());
                } else {
                    intent.putExtra("attentionArtical", -1);
                }
                setResult(RESULT_OK, intent);
            }
            finish();
            // finish() does not end the activity at once, so the player is still valid to release
            // here.
            if (player != null) {
                player.release();
            }
        }
    }

    public void onVideoPause() {
        if(player!=null){
            player.onVideoPause();
        }
    }

    private void refreshView(ArticleBean articleBean) {
        // The data is set before the header is built, and the header is refreshed on every load.
        mAdapter.setNewData(articleBean.getComponents());
        addHeadView(articleBean);
        // A favored value of 0 shows the gray icon; any other value shows the lit one.
        iv_favour.setBackgroundResource(articleBean.getFavored() == 0 ? R.drawable.favor_gray : R.drawable.favor_light);
    }

    private List<ArticleBean.ComponentsBean> formateComponents(List<ArticleBean.ComponentsBean> components) {
        List<ArticleBean.ComponentsBean> sortList = new ArrayList();
        List<ArticleBean.ComponentsBean> lowList = new ArrayList();
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i).getType() == 3 || components.get(i).getType() == 4) {
                sortList.add(components.get(i));
            } else {
                lowList.add(components.get(i));
            }
        }
        sortList.addAll(lowList);
        return sortList;
    }

    private void addHeadView(ArticleBean articleBean) {
        TrainerBean trainer = articleBean.getTrainer();
        if (headView == null) {
            // The parent is passed only for layout params; the view is not attached and is added
            // to the adapter as a header just once.
            headView = getLayoutInflater().inflate(R.layout.layout_article_detail_header, (ViewGroup) rvArticle.getParent(), false);
            mAdapter.addHeaderView(headView);
            btn_follow = (Button) headView.findViewById(R.id.btn_follow);
        }
        RelativeLayout trainerRl= (RelativeLayout) headView.findViewById(R.id.trainer_rl);
        // The trainer block is hidden when the article has no trainer, but the title is still
        // filled in below.
        trainerRl.setVisibility(trainer==null ? View.GONE : View.VISIBLE);

        if(trainer!=null){
            // Loads the avatar as a bitmap; on failure the default avatar drawable is cast to
            // BitmapDrawable and used instead.
            Glide.with(this).load(trainer.getAvatar()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    ((ImageView) headView.findViewById(R.id.iv_avatar)).setImageBitmap(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    Drawable drawable = getResources().getDrawable(
                            R.drawable.ssdk_recomm_def_avatar);
                    BitmapDrawable bd = (BitmapDrawable) drawable;
                    ((ImageView) headView.findViewById(R.id.iv_avatar)).setImageBitmap(bd.getBitmap());
                }
            });
            TextView detailTv = (TextView) headView.findViewById(R.id.detail_tv);
            TextView professionTv = (TextView) headView.findViewById(R.id.proffesion_tv);
            professionTv.setText(articleBean.getTrainer().getTitle());
            detailTv.setText(articleBean.getTrainer().getDetail());
            TextView tv_name = (TextView) headView.findViewById(R.id.tv_name);
            TextView visitNumTv = (TextView) headView.findViewById(R.id.visit_num_tv);
            tv_name.setText(trainer.getName());
            visitNumTv.setText(articleBean.getVisitNum() + "");
            TextView dateTv = (TextView) headView.findViewById(R.id.time_tv);
            // Converts the ISO timestamp with milliseconds and a literal Z into year-month-day
            // only.
            dateTv.setText(DateUtil.getConvertDateString(articleBean.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd"));
            refreshFollowBtn();
            btn_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the current state (1 when followed, else 0); mTrainer is read at click
                    // time, so it reflects earlier flips.
                    int follow = mTrainer.getFollowed() == 1 ? 1 : 0;
                    articleDetailActivityPresenter.postTrainerFollow(mTrainer.getId()+"", follow);
                }
            });
        }else{
            // btn_follow was found when the header was first inflated, so it exists in this branch
            // too.
            btn_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.show(ArticleDetailActivity.this,getString(R.string.un_kown_trainer));
                }
            });
        }
        TextView tv_title = (TextView) headView.findViewById(R.id.tv_title);
        tv_title.setText(articleBean.getTitle());
    }

    private void refreshFollowBtn() {
        // Followed 0 shows the highlighted add button with white text; any other value shows the
        // gray "already followed" style.
        btn_follow.setBackgroundResource(mTrainer.getFollowed() == 0 ? R.drawable.shape_attention_button : R.drawable.shape_attention_gray_button);
        btn_follow.setText(mTrainer.getFollowed() == 0 ? getString(R.string.add_attention_decimal) : getString(R.string.already_attention));
        btn_follow.setTextColor(mTrainer.getFollowed() == 0 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.dark_black));
    }


    @OnClick({R.id.share_tv, R.id.comment_tv,R.id.iv_favor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_tv:
                shareFlow();
                break;
            case R.id.comment_tv:
                commentList();
                break;
            case R.id.iv_favor:
                // Sends the current favored value; onArticleFavor then flips it locally. This
                // needs articleBean from a finished load.
                articleDetailActivityPresenter.articleFavor(articleBean.getId(),articleBean.getFavored());
                break;
        }
    }

    private void commentList() {
        Intent it=new Intent(this,CommentListActivity.class);
        it.putExtra(ARTICLEID,articleId);
        startActivity(it);
    }

    private void shareFlow() {
        // Sharing is skipped when there is no article id.
        if (!TextUtils.isEmpty(articleId)) {
            ShowShareDialog showShareDialog = new ShowShareDialog();
            showShareDialog.show(getSupportFragmentManager(), this, articleId + "", ShareType.ARTICAL);
        }
    }

    public void onTrainerFollow(BaseSuccesStrBean info) {
        // Flips the state: 1 becomes 0, any other value becomes 1, and the toast reports the new
        // state.
        int followed = mTrainer.getFollowed() == 1 ? 0 : 1;
        if (followed == 1) {
            showToast("已关注");
        } else {
            showToast("已取消");
        }
        attentionChanged = attentionChanged ? false : true;
        mTrainer.setFollowed(followed);
        refreshFollowBtn();
    }

    public void onArticleVisit(ArticleDetailResp.ResultBean info) {
        dismissLoading();
        articleBean=info.getArticle();
        // Replaced on every load, including reloads started from a recommendation.
        mTrainer = articleBean.getTrainer();
        refreshView(articleBean);
        // The footer is only offered when the article has a trainer.
        if(mTrainer!=null){
            addFooterView(info.getRecommendations());
        }
        // The count from the server overwrites any local count added in onArticleComent.
        commentNumTv.setText(""+info.getArticle().getCommentNum());
    }

    private void addFooterView(List<ArticleRedationsBean> recommendations) {
        // A null or empty list leaves the footer as it is.
        if(recommendations != null && recommendations.size() != 0) {
            if (footerView == null) {
                footerView = getLayoutInflater().inflate(R.layout.item_teacher_recommond, (ViewGroup) rvArticle.getParent(), false);
                footerRv= (RecyclerView) footerView.findViewById(R.id.rv);
                footerRv.setLayoutManager(new LinearLayoutManager(this));
                mAdapter.addFooterView(footerView);
            }
            // A new adapter is built for each load and bound to the reused footer list.
            articleReAdapter = new ArticleReAdapter();
            footerRv.setAdapter(articleReAdapter);
            articleReAdapter.setIOnItemClickListener(new ArticleReAdapter.IOnItemClickListener() {
                @Override
                public void IOnItemClickListener(String articleId) {
                    // A recommendation reloads this same screen; updating articleId makes later
                    // comments, shares, comment list and resume reloads use the new article.
                    showLoading();
                    ArticleDetailActivity.this.articleId=articleId;
                    articleDetailActivityPresenter.articleVisit(ArticleDetailActivity.this.articleId);
                }
            });
            articleReAdapter.setNewData(recommendations);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so a first start sends two visit requests, one from onCreate
        // and one here.
        articleDetailActivityPresenter.articleVisit(articleId);
    }

    public void onArticleFavor(SuccessResp info) {
        // Flips locally without reading the response: 0 becomes 1, any other value becomes 0.
        if(articleBean.getFavored()==0){
            articleBean.setFavored(1);
            showToast("已点赞");
        }else{
            articleBean.setFavored(0);
            showToast("已取消");
        }
        iv_favour.setBackgroundResource(articleBean.getFavored() == 0 ? R.drawable.favor_gray : R.drawable.favor_light);
    }

    public void setFaied() {
        // On a failed load the action bar is hidden and the loading state ends.
        bottomRl.setVisibility(View.GONE);
        dismissLoading();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(player!=null){
            // Only acts when a video player exists; portrait uses the fixed height and any other
            // orientation fills the screen.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitHeight();
            } else {
                veticalHeight();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back goes through the same path as the title's left button.
        defualtBack();
    }

    public void onArticleComent(SuccessResp info) {
        showEditComment(false);
        editComEt.setText("");
        // The count is parsed from the label and incremented, e.g. "5" becomes "6"; an empty label
        // counts as 0.
        String commentNum=commentNumTv.getText().toString();
        if(TextUtils.isEmpty(commentNum)){
            commentNum="0";
        }
        commentNumTv.setText(""+(Integer.parseInt(commentNum)+1));
        ToastUtil.show(this,getString(R.string.comment_success));
    }

    @Override
    public void onChange(Object o, int actionCode, int requestCode) {
        super.onChange(o, actionCode, requestCode);
    }
}
