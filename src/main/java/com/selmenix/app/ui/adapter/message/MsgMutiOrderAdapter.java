/*
 * Shows pushed order messages in a list and picks one of four layouts per item from its title type
 * string. The constructor registers each type constant against a layout. getItemViewType turns the
 * item's title type into one of those constants, and convert routes the holder to the matching
 * bind method. Live feed, live reminder and coupon items share the live layout, while question
 * feed and question answer share the question layout. Each bind method captures the row's layout
 * position and passes it to the IOnItemClickListener set through setIOnItemClick when the row is
 * tapped.
 */
package com.selmenix.app.ui.adapter.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.ui.message.MsgOrderDetailBean;
import com.selmenix.app.ui.activity.message.MsgConvert;
import com.selmenix.app.utils.FliterHtmlTag;

import java.util.List;

/**
 * Function:  推送订单消息的多类型适配器
 */

public class MsgMutiOrderAdapter extends BaseMultiItemQuickAdapter<MsgOrderDetailBean, BaseViewHolder> {

    /**
     * These constants are the keys for addItemType and the values convert dispatches on. A new
     * type needs an entry in the constructor, in getItemViewType and in convert.
     */
    private final static int LIVE_REMIND = 0;
    private final static int LIVE_FEED = 1;
    private final static int ARTICLE_FEED = 2;
    private final static int TICKET_COUPON = 3;
    private final static int QUESTIONFEED = 4; //问答
    private IOnItemClickListener mListener;

    /** 构造方法中 绑定布局类型 */
    public MsgMutiOrderAdapter(List<MsgOrderDetailBean> data) {
        super(data);
        // Three types map to item_msg_order_live, so bindLive and bindTicketsView both write into
        // the same ids (date_tv, title_tv, more_detail_tv, iv).
        addItemType(ARTICLE_FEED, R.layout.item_msg_order_article);
        addItemType(LIVE_FEED, R.layout.item_msg_order_live);
        addItemType(LIVE_REMIND, R.layout.item_msg_order_live);
        addItemType(TICKET_COUPON, R.layout.item_msg_order_live);
        addItemType(QUESTIONFEED, R.layout.item_msg_order_question);

    }

    /** 根据数据 判断子布局的类型 */
    @Override
    public int getItemViewType(int position) {
        // The title type must be non-null here, because equals is called on it directly.
        String feedType = getItem(position).getTitleType();
        // For example, "live_remind" gives LIVE_REMIND (0) and "question_answer" gives
        // QUESTIONFEED (4); an unmatched string falls back to the base class's type.
        return feedType.equals("article_feed") ? ARTICLE_FEED :
                feedType.equals("live_feed") ? LIVE_FEED :
                        feedType.equals("live_remind") ? LIVE_REMIND :
                                feedType.equals("coupon") ? TICKET_COUPON :
                                        (feedType.equals("question_feed") || feedType.equals("question_answer")) ? QUESTIONFEED :
                                                super.getItemViewType(position);
    }

    /**
     * 子布局的绑定
     *
     * @param helper
     * @param item   数据
     */
    @Override
    protected void convert(final BaseViewHolder helper, final MsgOrderDetailBean item) {
        // The layout position is read once and copied into the click handlers, and the type is
        // recomputed from that position rather than taken from the holder.
        final int position = helper.getLayoutPosition();
        int type = getItemViewType(position);
        // A type value outside the five constants matches no branch, so such a row gets no data or
        // click handler here.
        if (type == ARTICLE_FEED) {
            blindArticleData(position, helper, item);
        } else if (type == LIVE_FEED || type == LIVE_REMIND) {
            bindLive(position, helper, item);
        } else if (type == TICKET_COUPON) {
            bindTicketsView(position, helper, item);
        } else if (type == QUESTIONFEED) {
            bindQuestion(position, helper, item);
        }
    }

    private void bindQuestion(final int position, BaseViewHolder helper, MsgOrderDetailBean item) {
        helper.setText(R.id.date_tv, item.getDate());
        helper.setText(R.id.title_tv, item.getUserName());
        // getItemViewType routes only these two title types to the question layout, and each has
        // its own fixed prompt string.
        if (item.getTitleType().equals("question_answer")) {
            helper.setText(R.id.title_type_tv, R.string.question_answer_title_type_tv);   //设置标题类型  如："回复了你的问题"
        } else if (item.getTitleType().equals("question_feed")) {
            helper.setText(R.id.title_type_tv, R.string.question_feed_title_type_tv);   //设置标题类型
        }
        helper.setText(R.id.content_title_tv, item.getContent());    //问题的解答内容
        // The avatar URL is loaded as a bitmap straight into avater_civ.
        Glide.with(mContext).load(item.getAvater()).asBitmap().into((ImageView) helper.getView(R.id.avater_civ));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnQuestionClick(position);
            }
        });
    }

    private void bindTicketsView(final int position, BaseViewHolder helper, MsgOrderDetailBean item) {
        helper.setText(R.id.date_tv, item.getDate());
        // Coupon rows ignore the item's title and image: the title, action text and picture are
        // fixed resources, and only the date comes from the item.
        helper.setText(R.id.title_tv, mContext.getString(R.string.congratulation_for_you_get_ticket));
        helper.setText(R.id.more_detail_tv, mContext.getString(R.string.use_tickets));
        helper.getView(R.id.iv).setBackgroundResource(R.drawable.cheap_ticket_pic);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnTicketClick(position);
            }
        });
    }

    private void bindLive(final int position, BaseViewHolder helper, MsgOrderDetailBean item) {
        helper.setText(R.id.date_tv, item.getDate());
        helper.setText(R.id.title_tv, item.getTitle());
        helper.setText(R.id.more_detail_tv, mContext.getString(R.string.go_to_live));
        // In the live layout the avatar URL fills the main picture iv rather than a separate
        // avatar view.
        Glide.with(mContext).load(item.getAvater()).asBitmap().into((ImageView) helper.getView(R.id.iv));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnLiveClick(position);
            }
        });
    }

    private void blindArticleData(final int position, final BaseViewHolder helper, final MsgOrderDetailBean item) {
        helper.setText(R.id.date_tv, item.getDate());
        Glide.with(mContext).load(item.getAvater()).into((ImageView) helper.getView(R.id.avater_civ));
        helper.setText(R.id.title_tv, item.getUserName());
        // The raw title type is shown when MsgConvert gives no display name, because
        // TextUtils.isEmpty treats null and "" alike.
        String nameMap = MsgConvert.getTypeNameMap(item.getTitleType());
        if (TextUtils.isEmpty(nameMap)) {
            nameMap = item.getTitleType();
        }
        helper.setText(R.id.title_type_tv, nameMap);   //设置标题类型   如 “发表了文章”
        helper.setText(R.id.content_title_tv, item.getTitle());
        String content = item.getContent();
        // Null or empty content becomes ""; any other content has its HTML tags removed by
        // FliterHtmlTag before display.
        if (TextUtils.isEmpty(content)) {
            content = "";
        } else {
            content = FliterHtmlTag.delHTMLTag(content);
        }
        helper.setText(R.id.content_tv, content);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnArticleClick(position);
            }
        });

    }

    /**
     * Every row's click handler reads this one listener when tapped, so it serves all four row
     * kinds.
     */
    public void setIOnItemClick(IOnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Each callback receives the layout position captured when the row was bound, with one method
     * per row kind.
     */
    public interface IOnItemClickListener {
        void IOnArticleClick(int position);

        void IOnLiveClick(int position);

        void IOnTicketClick(int position);

        void IOnQuestionClick(int position); //问答回调
    }
}
