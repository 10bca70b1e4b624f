/*
 * The msgType extra picks one of two modes. With no extra (-1), the screen shows one summary row
 * per category, rebuilt from the local message table on every resume. With a category, it lists
 * that category's stored messages newest first and marks them read as soon as the list is built.
 * queryMsg is the single database path for both modes. It filters by category flag and, when a
 * user is logged in, by user id. Clicking a summary row reopens this activity with the row
 * position as the category, so row positions must match categories 0 and 1.
 */
package com.selmenix.app.ui.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.UserBean;
import com.selmenix.app.bean.ui.message.MessageConvert;
import com.selmenix.app.bean.ui.message.MessagePushItemBean;
import com.selmenix.app.bean.ui.message.MsgOrderDetailBean;
import com.selmenix.app.db.DBNoteBookHelper;
import com.selmenix.app.db.dbgen.MsgDao;
import com.selmenix.app.db.entity.MsgEntity;
import com.selmenix.app.ui.activity.ArticleDetailActivity;
import com.selmenix.app.ui.activity.LivePlayerActivity;
import com.selmenix.app.ui.activity.coupon.CouponActivity;
import com.selmenix.app.ui.activity.me_center.QuestionDetailActivity;
import com.selmenix.app.ui.adapter.message.MessagePushAdapter;
import com.selmenix.app.ui.adapter.message.MsgMutiOrderAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.UserInforUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 * 不带参数打开：消息分类（系统通知 / 名师订阅）及未读数量；
 * 带 MSG_TYPE 打开：该分类下的消息列表（回复、直播、文章、优惠券），打开即标记为已读。
 * 消息由 NotificationUtils 收到 IM 推送后存入本地消息库（MsgDao）
 */
public class MessagePushActivity extends BaseActivity {

    public static final String MSG_TYPE = "msgType";
    /** 消息分类：0 系统通知，1 名师订阅（与 MessageConvert 一致） */
    private static final int TYPE_SYSTEM = 0;
    private static final int TYPE_TEACHER = 1;

    @InjectView(R.id.msg_rv)
    RecyclerView msgRv;
    @InjectView(R.id.empty_tv)
    TextView emptyTv;

    /**
     * -1 means no category extra was given, that is, summary mode; setupViews reads the real value
     * from the intent.
     */
    private int msgType = -1;
    private MessagePushAdapter pushAdapter;
    private MsgMutiOrderAdapter orderAdapter;
    /**
     * Entities behind the detail list, in the same order as the adapter rows, so a row position
     * indexes this list directly.
     */
    private List<MsgEntity> msgEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_push);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        msgType = getIntent().getIntExtra(MSG_TYPE, -1);
        msgRv.setLayoutManager(new LinearLayoutManager(this));
        if (msgType == -1) {
            setTitle("消息");
            initTypeList();
        } else {
            String title = MessageConvert.getMsgTitleMap(msgType);
            // Falls back to 消息 when MessageConvert has no title for the given type.
            setTitle(TextUtils.isEmpty(title) ? "消息" : title);
            initMsgList();
        }
    }

    /**
     * setTypeData is called only here, so the summary rows are refilled with fresh unread counts
     * each time the activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (msgType == -1) {
            //从消息列表返回时刷新未读数量
            setTypeData();
        }
    }

    /**
     * 消息分类列表
     */
    private void initTypeList() {
        pushAdapter = new MessagePushAdapter();
        msgRv.setAdapter(pushAdapter);
        pushAdapter.setIOnItemClickListener(new MessagePushAdapter.IOnItemClickListener() {
            @Override
            public void IOnItemClickListener(int position) {
                Intent intent = new Intent(MessagePushActivity.this, MessagePushActivity.class);
                // The row position becomes the category, so row 0 opens system notices and row 1
                // opens teacher subscriptions. This holds only because setTypeData adds the rows
                // in type order.
                intent.putExtra(MSG_TYPE, position);
                startActivity(intent);
            }
        });
        emptyTv.setVisibility(View.GONE);
    }

    private void setTypeData() {
        List<MessagePushItemBean> list = new ArrayList<>();
        // Builds exactly two rows, type 0 and then type 1.
        for (int type = TYPE_SYSTEM; type <= TYPE_TEACHER; type++) {
            List<MsgEntity> entities = queryMsg(type);
            MessagePushItemBean bean = new MessagePushItemBean();
            bean.setIconType(MessageConvert.getMsgIconMap(type));
            bean.setTitle(MessageConvert.getMsgTitleMap(type));
            int unRead = 0;
            for (MsgEntity entity : entities) {
                // A null read flag counts as unread, the same rule setReaded applies.
                if (entity.getReaded() == null || entity.getReaded() == 0) {
                    unRead++;
                }
            }
            bean.setCountNum(unRead);
            // An empty category still gets a row, with placeholder text and no date.
            if (entities.size() == 0) {
                bean.setContent("暂无消息");
                bean.setDate("");
            } else {
                // queryMsg sorts by time descending, so entry 0 is the latest message and supplies
                // the preview and date.
                bean.setContent(entities.get(0).getTitle());
                bean.setDate(entities.get(0).getTime());
            }
            list.add(bean);
        }
        pushAdapter.setNewData(list);
    }

    /**
     * 某一分类的消息列表
     */
    private void initMsgList() {
        // The queried entities are kept in the field so click handlers and setReaded work on the
        // same rows the adapter shows.
        msgEntities = queryMsg(msgType);
        List<MsgOrderDetailBean> list = new ArrayList<>();
        for (MsgEntity entity : msgEntities) {
            MsgOrderDetailBean bean = new MsgOrderDetailBean();
            // A null type becomes an empty string before it reaches the adapter.
            bean.setTitleType(entity.getType() == null ? "" : entity.getType());
            bean.setTitle(entity.getTitle());
            bean.setContent(entity.getContent());
            bean.setDate(entity.getTime());
            bean.setUserName(entity.getUserName());
            bean.setAvater(entity.getAvater());
            list.add(bean);
        }
        orderAdapter = new MsgMutiOrderAdapter(list);
        msgRv.setAdapter(orderAdapter);
        orderAdapter.setIOnItemClick(new MsgMutiOrderAdapter.IOnItemClickListener() {
            @Override
            public void IOnArticleClick(int position) {
                Intent intent = new Intent(MessagePushActivity.this, ArticleDetailActivity.class);
                intent.putExtra(ArticleDetailActivity.ARTICLEID, getMsgId(position));
                startActivity(intent);
            }

            @Override
            public void IOnLiveClick(int position) {
                Intent intent = new Intent(MessagePushActivity.this, LivePlayerActivity.class);
                intent.putExtra("liveId", getMsgId(position));
                startActivity(intent);
            }

            @Override
            public void IOnTicketClick(int position) {
                startActivity(new Intent(MessagePushActivity.this, CouponActivity.class));
            }

            @Override
            public void IOnQuestionClick(int position) {
                Intent intent = new Intent(MessagePushActivity.this, QuestionDetailActivity.class);
                intent.putExtra(QuestionDetailActivity.QUESTIONID, getMsgId(position));
                startActivity(intent);
            }
        });
        // The empty text shows only when the category has no stored messages.
        emptyTv.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        // Runs after the row beans are built, and those beans carry no read flag, so marking does
        // not change this list. The lower counts appear on the summary screen's next resume.
        setReaded();
    }

    /**
     * 消息对应的文章 / 直播 / 问题 / 优惠券 id
     */
    private String getMsgId(int position) {
        // Returns an empty string for an out-of-range position or an entity with no id. Otherwise
        // the entity's id is turned into text, for example 42 becomes "42".
        if (position < 0 || position >= msgEntities.size() || msgEntities.get(position).getId() == null) {
            return "";
        }
        return String.valueOf(msgEntities.get(position).getId());
    }

    /**
     * 打开列表即标记为已读
     */
    private void setReaded() {
        List<MsgEntity> unRead = new ArrayList<>();
        for (MsgEntity entity : msgEntities) {
            if (entity.getReaded() == null || entity.getReaded() == 0) {
                // The flag is set on the in-memory entities first. Only the changed ones are
                // collected and written back in one transaction.
                entity.setReaded(1L);
                unRead.add(entity);
            }
        }
        // Nothing is written when every message was already read.
        if (unRead.size() != 0) {
            DBNoteBookHelper.getDaoSession(this).getMsgDao().updateInTx(unRead);
        }
    }

    /**
     * 查询当前用户某一分类的消息，新消息在前
     * 系统通知（优惠券、问答）存为 systemInfoType 1，名师订阅（文章、直播）存为 systemInfoType 0
     */
    private List<MsgEntity> queryMsg(int type) {
        // The category number is not the column value: TYPE_SYSTEM 0 must map to flag 1, and
        // TYPE_TEACHER 1 to flag 0.
        long systemInfoType = type == TYPE_SYSTEM ? 1L : 0L;
        QueryBuilder<MsgEntity> queryBuilder = DBNoteBookHelper.getDaoSession(this).getMsgDao().queryBuilder()
                .where(MsgDao.Properties.SystemInfoType.eq(systemInfoType));
        UserBean user = UserInforUtils.getUser();
        // With no logged-in user the user filter is skipped, and the query returns that category's
        // messages for every stored user id.
        if (user != null) {
            queryBuilder.where(MsgDao.Properties.Userid.eq((long) user.getId()));
        }
        List<MsgEntity> list = queryBuilder.orderDesc(MsgDao.Properties.Time).list();
        // Null becomes an empty list so callers can read size() and iterate without checks.
        return list == null ? new ArrayList<MsgEntity>() : list;
    }
}
