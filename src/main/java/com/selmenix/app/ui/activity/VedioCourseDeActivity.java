/*
 * Shows one course's detail screen. It reads a whole-course id and a background image URL from the
 * launching intent, and asks the injected presenter for course detail on every resume. The public
 * setData and setFailedData methods take a loaded result or an error message. A result fills the
 * title, join count, progress text and an expandable chapter list. Clicks on list parts and the
 * play button go through jumpCourseIdActivity, which picks the screen to open from a numeric type
 * code.
 */
package com.selmenix.app.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.selmenix.app.R;
import com.selmenix.app.bean.VideoCourseBean;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.MyCourseDetailBean;
import com.selmenix.app.bean.ui.ShareType;
import com.selmenix.app.dagger.component.DaggerLiveListDetailActivityComponent;
import com.selmenix.app.dagger.module.LiveListDetailActivityModule;
import com.selmenix.app.prsenter.activity.LiveListDetailActivityPresenter;
import com.selmenix.app.share.ShowShareDialog;
import com.selmenix.app.ui.adapter.LiveDetailExpListViewAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.vr_ijk_player.MD360PlayerActivity;
import com.selmenix.app.widget.CircleImageView;
import com.selmenix.app.widget.dialog.ContactCustomerDialog;

import javax.inject.Inject;

public class VedioCourseDeActivity extends BaseActivity {
    /**
     * Extra keys shared with launched screens: jumpNormalVideo writes PARTID, COURSEID, IMAGEURL,
     * CHAPTERID and TOTALCOURSEID, while onCreate reads TOTALCOURSEID and IMAGEURL from its own
     * intent.
     */
    public static final String PARTID = "partId";
    public static final String COURSEID = "id";
    public static final String CHAPTERID = "chapterId";
    public static final String IMAGEURL = "url";
    public static final String TOTALCOURSEID = "totalCourseid";
    public static final String COURSETITLE = "courseTitle";
    /**
     * Request code passed to every startActivityForResult here; when a launched screen returns,
     * onResume reloads the data anyway.
     */
    public static final int REQUESTADDCODE = 1001;

    @InjectView(R.id.tv_livelist_detail_course_num)
    TextView mTvLivelistDetailCourseNum;
    @InjectView(R.id.big_title_tv)
    TextView bigTitleTv;
    @InjectView(R.id.iv_livelist_detail_receive)
    ImageView mIvLivelistDetailReceive;
    @InjectView(R.id.tv_livelist_detail_receive)
    TextView mTvLivelistDetailReceive;
    @InjectView(R.id.iv_livelist_detail_msg)
    ImageView mIvLivelistDetailMsg;
    @InjectView(R.id.tv_livelist_detail_msg)
    TextView mTvLivelistDetailMsg;
    @InjectView(R.id.lv_livelist_detail)
    ListView mLvLivelistDetail;
    @InjectView(R.id.learning_pro)
    TextView learningProTv;
    @InjectView(R.id.detail_list_rl)
    RelativeLayout detailListRl;
    @InjectView(R.id.live_exp)
    ExpandableListView expandableListView;
    @InjectView(R.id.contact_customer_ll)
    LinearLayout contactLl;
    @InjectView(R.id.teacher_zone_ll)
    LinearLayout teacherZoneLl;
    @InjectView(R.id.bk_iv)
    ImageView bkIv;
    @InjectView(R.id.learn_course_tv)
    TextView learnCourseTv;
    @InjectView(R.id.activity_live_list_detail)
    LinearLayout activityLiveListDetail;
    @InjectView(R.id.play_civ)
    CircleImageView playCIV;
    @InjectView(R.id.arrow_left)
    ImageView arrowLeft;
    @InjectView(R.id.share_iv)
    ImageView shareIv;
    @Inject
    public LiveListDetailActivityPresenter liveListDetailActivityPresenter;

    /**
     * Id of the whole course; it is 0 when the intent has no TOTALCOURSEID extra, and the share
     * button treats 0 as a missing resource.
     */
    public int totalCourseId;

    private LiveDetailExpListViewAdapter liveDetailExpListViewAdapter;
    /**
     * Last detail stored by setData; it stays null until the first result arrives, so the click
     * handlers check it before use.
     */
    private MyCourseDetailBean myCourseDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list_detail);
        ButterKnife.inject(this);
        setNoTitle();
        // Injection has to happen here, before onResume calls requestNetData, or the presenter
        // field would still be null.
        DaggerLiveListDetailActivityComponent.builder().liveListDetailActivityModule(new LiveListDetailActivityModule(this)).build().inject(this);
        totalCourseId = getIntent().getIntExtra(TOTALCOURSEID, 0);
        Glide.with(this).load(getIntent().getStringExtra(IMAGEURL)).into(bkIv);
        // initView creates the adapter that setData later fills, so it must run before any result
        // can arrive.
        initView();
        initButtomJump();
        hideTitleBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate refreshes progress and lock state each time the user
        // comes back from a played part.
        requestNetData();
    }

    private void requestNetData() {
        // The id is sent as a string, so 42 becomes "42", and a missing extra is sent as "0".
        liveListDetailActivityPresenter.getNetData(totalCourseId + "");
    }

    private void initView() {
        playCIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resumes the part the user was last learning; the learning part, its resource and
                // the learning chapter must all be present, otherwise only a toast is shown.
                if (myCourseDetailBean != null && myCourseDetailBean.getResult().getLearningPart() != null
                        && myCourseDetailBean.getResult().getLearningPart().getResource() != null
                        && myCourseDetailBean.getResult().getLearningChapter() != null) {
                    // The learning part's rtype selects the target screen, and both the part id
                    // and chapter id are turned into strings.
                    jumpCourseIdActivity(myCourseDetailBean.getResult().getLearningPart().getRtype(),
                            myCourseDetailBean.getResult().getLearningPart().getId() + "", myCourseDetailBean.getResult().getLearningPart().getResource().getUrl(), myCourseDetailBean.getResult().getLearningChapter().getId() + "");
                } else {
                    ToastUtil.show(VedioCourseDeActivity.this, "nulldata");
                }

            }
        });
        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (totalCourseId == 0) {
                    ToastUtil.show(VedioCourseDeActivity.this, getString(R.string.un_find_resource));
                    return;
                }
                ShowShareDialog showShareDialog = new ShowShareDialog();
                showShareDialog.show(getSupportFragmentManager(), VedioCourseDeActivity.this, totalCourseId + "", ShareType.PRODUCT);
            }
        });
        arrowLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        liveDetailExpListViewAdapter = new LiveDetailExpListViewAdapter(this);
        expandableListView.setAdapter(liveDetailExpListViewAdapter);
        expandableListView.setGroupIndicator(null);
        // Returning true consumes the click, so the group does not expand. A group is blocked only
        // when its state is 1 and unlockIn is negative: state 1 with unlockIn -1 shows the lock
        // toast and stays collapsed, while state 1 with unlockIn 0 expands normally.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                boolean isUnLock = false;

                if (liveDetailExpListViewAdapter.getGroup(groupPosition).getState() == 1 && liveDetailExpListViewAdapter.getGroup(groupPosition).getUnlockIn() < 0) {
                    isUnLock = true;
                    ToastUtil.show(VedioCourseDeActivity.this, getString(R.string.un_lock));
                }
                return isUnLock;
            }
        });
        liveDetailExpListViewAdapter.setIOnChildListener(new LiveDetailExpListViewAdapter.IOnChildClickListener() {
            @Override
            public void IOnClickListener(int type, VideoCourseBean itemData, int state, String chapterId) {
                // State comes from the adapter: 1 only shows the lock message, 2 and 3 both open
                // the part, and any other value is ignored.
                switch (state) {
                    case 1:
                        ToastUtil.show(VedioCourseDeActivity.this, getString(R.string.un_lock));
                        break;
                    case 2:
                        jumpData(type, itemData, chapterId);
                        break;
                    case 3:
                        jumpData(type, itemData, chapterId);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void jumpData(int type, VideoCourseBean itemData, String chapterId) {
        // Parts without a resource or with an empty URL are skipped silently, with no message.
        if (itemData.getResource() != null && !TextUtils.isEmpty(itemData.getResource().getUrl())) {
            jumpCourseIdActivity(type, itemData.getId() + "", itemData.getResource().getUrl(), chapterId);
        }
    }

    private void jumpCourseIdActivity(int type, String partId, String url, String chapterId) {
        // Type 1 opens the VR player with only the part id; 2, 6 and 7 open FlatVideoActivity,
        // StudyActivity and CourseNoteActivity. Type 3 opens MusicMp3Activity with the chapter id
        // under "courseId". Any other type shows type, part id and chapter id joined together, so
        // type 4, part "12" and chapter "5" show "4125".
        switch (type) {
            case 1:
                jumpVR(partId);
                break;
            case 2:
                jumpNormalVideo(partId, FlatVideoActivity.class, url, chapterId);
                break;
            case 6:
                jumpNormalVideo(partId, StudyActivity.class, url, chapterId);
                break;
            case 7:
                jumpNormalVideo(partId, CourseNoteActivity.class, url, chapterId);
                break;
            case 3:
                Intent it = new Intent(this, MusicMp3Activity.class);
                it.putExtra("courseId", chapterId);
                it.putExtra("partId", partId);
                startActivityForResult(it, REQUESTADDCODE);
                break;
            default:
                ToastUtil.show(VedioCourseDeActivity.this, type + partId + chapterId);
                break;
        }
    }

    /**
     * The part id is stored under both PARTID and COURSEID, the resource URL goes under IMAGEURL,
     * and the whole-course id is passed as an int.
     */
    private void jumpNormalVideo(String partId, Class activity, String url, String chapterId) {
        Intent it = new Intent(this, activity);
        it.putExtra(PARTID, partId);
        it.putExtra(COURSEID, partId);
        it.putExtra(IMAGEURL, url);
        it.putExtra(CHAPTERID, chapterId);
        it.putExtra(TOTALCOURSEID, totalCourseId);
        startActivityForResult(it, REQUESTADDCODE);
    }


    /**
     * Despite its parameter name, this receives the part id from type 1 in jumpCourseIdActivity.
     */
    private void jumpVR(String chapterId) {
        MD360PlayerActivity.startVideo(VedioCourseDeActivity.this, chapterId);
    }


    private void initButtomJump() {
        contactLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactCustomerDialog.show(getSupportFragmentManager(), VedioCourseDeActivity.this);
            }
        });

        teacherZoneLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the share dialog for the course id. The emptiness test always passes
                // because the concatenation yields at least one character, so only a null bean or
                // course stops it.
                if (myCourseDetailBean != null && myCourseDetailBean.getResult().getCourse() != null && !TextUtils.isEmpty(myCourseDetailBean.getResult().getCourse().getId() + "")) {
                    ShowShareDialog showShareDialog = new ShowShareDialog();
                    showShareDialog.show(getSupportFragmentManager(), VedioCourseDeActivity.this, myCourseDetailBean.getResult().getCourse().getId() + "", ShareType.PRODUCT);
                }
            }
        });
    }


    /**
     * The cast assumes the presenter's result is a MyCourseDetailBean; any other Base subtype
     * throws ClassCastException.
     */
    public void setData(Base data) {
        myCourseDetailBean = (MyCourseDetailBean) data;
        // The header shows the first learning entry's chapter title only when the list is
        // non-empty; otherwise the text set earlier stays.
        if (myCourseDetailBean.getResult().getLearnings() != null && myCourseDetailBean.getResult().getLearnings().size() > 0) {
            learnCourseTv.setText(myCourseDetailBean.getResult().getLearnings().get(0).getChapter().getTitle());
        }
        liveDetailExpListViewAdapter.setExpData(myCourseDetailBean.getResult());
        mTvLivelistDetailCourseNum.setText(myCourseDetailBean.getResult().getCourse().getTitle());
        bigTitleTv.setText(myCourseDetailBean.getResult().getCourse().getJoinNum() + "");
        // Progress is shown as "已学" plus the value plus "%", so a progress of 35 displays 已学35%.
        learningProTv.setText("已学" + myCourseDetailBean.getResult().getProgress() + "%");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The chapter list area is shown only in portrait orientation and removed from layout in
        // landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
//            竖屏
            detailListRl.setVisibility(View.VISIBLE);
        } else {//横屏
            detailListRl.setVisibility(View.GONE);
        }
    }


    /**
     * The error text goes straight to a toast with no retry; the next onResume requests the data
     * again.
     */
    public void setFailedData(String erroMsg) {
        ToastUtil.show(this, erroMsg);
    }
}
