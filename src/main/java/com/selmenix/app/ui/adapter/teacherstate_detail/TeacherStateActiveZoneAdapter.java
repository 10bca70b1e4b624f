/*
 * Renders a teacher's activity timeline in a RecyclerView through BaseMultiItemQuickAdapter,
 * choosing one of three layouts for each entry from its type string. getDefItemViewType maps each
 * entry's type to a view type registered in the constructor, and convert then fills that layout
 * with a timeline dot, a label from convertType, a date and payload text. The first row gets a
 * distinct dot, and the last ARTICLE or INTRO row shows a divider. Taps on question and article
 * rows hand the payload id to the IOnClickListener supplied through setIOnClickListener.
 */
package com.selmenix.app.ui.adapter.teacherstate_detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.teacher_detail.TeacherActiveZoneBean;
import com.selmenix.app.utils.DateUtils;

import java.util.List;

public class TeacherStateActiveZoneAdapter extends BaseMultiItemQuickAdapter<TeacherActiveZoneBean.ResultBean.ListBean, BaseViewHolder>  {

    /**
     * Type strings as they arrive in each entry's getType(); getDefItemViewType switches on these.
     */
    private static final String KEYQESTION = "question";
    private static final String KEYARTICLE = "article";
    private static final String KEYINTRO = "intro";

    /**
     * Display labels for each type; convertType produces the same texts from its own literals.
     */
    private static final String UIQESTION = "新增了学问";
    private static final String UIARTICLE = "发表了师说";
    private static final String UIINTRO = "推荐课程";


    /**
     * View-type ids; the constructor binds each to a layout and getDefItemViewType returns them,
     * so the three must stay in step.
     */
    private static final int QUESTION = 0;
    private static final int ARTICLE = 1;
    private static final int INTRO = 2;
    private IOnClickListener mListener;

    public TeacherStateActiveZoneAdapter(List<TeacherActiveZoneBean.ResultBean.ListBean> data) {
        super(data);
        addItemType(QUESTION, R.layout.item_teacherstate_active_zone_add_ask);
        addItemType(ARTICLE, R.layout.item_teacherstate_active_zone_publish);
        addItemType(INTRO, R.layout.item_teacherstate_active_zone_intro);
    }

    @Override
    public int getDefItemViewType(int position) {
        // Defaults to QUESTION, so a null item or an unrecognised type still gets the question
        // layout; a null type string would throw at the switch.
        int positionType = QUESTION;
        if (getItem(position) != null) {
            switch (getItem(position).getType()) {
                case KEYARTICLE:
                    positionType = ARTICLE;
                    break;
                case KEYQESTION:
                    positionType = QUESTION;
                    break;
                case KEYINTRO:
                    positionType = INTRO;
                    break;
            }
        }
        return positionType;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TeacherActiveZoneBean.ResultBean.ListBean item) {
        // Read once per bind; index 0 selects the red-ringed dot, and getData().size()-1 selects
        // the divider.
        final int position = helper.getLayoutPosition();
        switch (helper.getItemViewType()) {
            case QUESTION:
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getPayload() != null) {
                            // mListener is called without a null check, so setIOnClickListener
                            // must have run before any tap; a null payload makes the tap do
                            // nothing.
                            mListener.IOnQuestion(item.getPayload().getId());
                        }
                    }
                });

                if (position==0) {
                    helper.setImageResource(R.id.dot_iv, R.drawable.shape_out_red_inner_white_circle);
                } else {
                    helper.setImageResource(R.id.dot_iv, R.drawable.shape_white_circle);
                }
                helper.setText(R.id.theme_tv,convertType(item.getType()));
                helper.setText(R.id.date_tv, DateUtils.getFormateDate(item.getCreatedAt(),DateUtils.NETDATEFORMATE,DateUtils.UIDATEFORMATE2));
                helper.setText(R.id.content_tv,item.getPayload()==null?"":item.getPayload().getContent());

                // Fills title and cover; only question rows call this.
                initContent(helper,item);
                break;
            case ARTICLE:

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getPayload() != null) {
                            mListener.IOnArtical(item.getPayload().getId());
                        }

                    }
                });
                if (position==0) {
                    helper.setImageResource(R.id.dot_iv,R.drawable.shape_out_red_inner_white_circle);
                } else {
                    helper.setImageResource(R.id.dot_iv,R.drawable.shape_white_circle);
                }
                // Only the last row sets the divider visible; with 5 entries, position 4 does.
                if (position == getData().size()-1) {
                    helper.setVisible(R.id.divider_tv,true);
                }
                helper.setText(R.id.theme_tv,convertType(item.getType()));
                helper.setText(R.id.date_tv, DateUtils.getFormateDate(item.getCreatedAt(), DateUtils.NETDATEFORMATE, DateUtils.UIDATEFORMATE2));
                helper.setText(R.id.ask_title_tv,item.getPayload()==null?"":item.getPayload().getTitle());
                if (item.getPayload() != null && !TextUtils.isEmpty(item.getPayload().getDetail())) {
                    // Newlines are stripped so the detail reads as one run of text; an empty or
                    // missing detail leaves the view's previous text in place.
                    helper.setText(R.id.answer_content_tv,item.getPayload().getDetail().replaceAll("\n",""));
                }
                break;
            case INTRO:
                if (position==0) {
                    helper.setImageResource(R.id.dot_iv, R.drawable.shape_out_red_inner_white_circle);
                } else {
                    helper.setImageResource(R.id.dot_iv, R.drawable.shape_white_circle);
                }
                if (position == getData().size()-1) {
                    helper.setVisible(R.id.divider_tv,true);
                }
                helper.setText(R.id.theme_tv,convertType(item.getType()));

                break;

        }
    }

    private void initContent(BaseViewHolder helper, TeacherActiveZoneBean.ResultBean.ListBean item) {
        // A null payload blanks the title and leaves cover_iv untouched.
        if (item.getPayload() == null) {
            helper.setText(R.id.title_tv,"");
            return;
        }
        if (item.getPayload().getImgs() != null && !item.getPayload().getImgs().isEmpty()) {
            // Only the first image is loaded, through Glide with the adapter's context.
            Glide.with(mContext).load(item.getPayload().getImgs().get(0)).into((ImageView) helper.getView(R.id.cover_iv));
        }
        helper.setText(R.id.title_tv,item.getPayload().getTitle());
    }

    public String convertType(String type) {
        // Anything other than question or article, including intro and unknown types, maps to the
        // intro label; a null type throws.
        return type.equals("question")?"新增了学问":type.equals("article")?"发表了师说":"推荐课程";
    }

    public void setIOnClickListener(IOnClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Receives the payload id of a tapped question or article row; intro rows register no click
     * handler.
     */
    public interface IOnClickListener {
        void IOnQuestion(String id);
        void IOnArtical(String id);
    }
}
