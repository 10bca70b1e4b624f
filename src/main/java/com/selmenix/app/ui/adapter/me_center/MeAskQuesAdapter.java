/*
 * Binds each of the user's asked questions into the item_me_question_list row, showing the
 * trainer's details, the question text, income, read count, answer status, cost and a relative
 * creation date. Clicking a row reports its current adapter position to the listener given to
 * setIOnMeQuesListener, which must be set before rows are clicked.
 */
package com.selmenix.app.ui.adapter.me_center;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.me_center.MeAskQuesBean;
import com.selmenix.app.utils.DateUtils;
import com.selmenix.app.utils.DoubleUtils;

public class MeAskQuesAdapter extends BaseQuickAdapter<MeAskQuesBean.ResultBean.ListBean, BaseViewHolder> {


    private IOnMeQuesListener mListener;

    public MeAskQuesAdapter() {
        super(R.layout.item_me_question_list);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MeAskQuesBean.ResultBean.ListBean itemData) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnDetailListener(holder.getPosition());
            }
        });

        holder.setText(R.id.name_tv, itemData.getTrainer().getName());
        holder.setText(R.id.intro_tv, itemData.getContent());

        // dontAnimate loads the avatar without Glide's fade-in, so a recycled row swaps its image
        // at once.
        Glide.with(mContext).load(itemData.getTrainer().getAvatar()).asBitmap().dontAnimate().into((ImageView) holder.getView(R.id.avater_civ));

        holder.setText(R.id.income_tv, String.format(mContext.getString(R.string.total_income_money), itemData.getIncome() + ""));
        holder.setText(R.id.listen_num_tv, String.format(mContext.getString(R.string.heard_man_num), itemData.getReadNum() + ""));
        // State 1 selects the first label and, on the next line, the green colour; every other
        // state value selects the second label and commit_btn_color.
        holder.setText(R.id.answer_type_tv, itemData.getState() == 1 ? "待回答" : "已回答");
        holder.setTextColor(R.id.answer_type_tv, itemData.getState() == 1 ? mContext.getResources().getColor(R.color.common_text_green) : mContext.getResources().getColor(R.color.commit_btn_color));
        // Coin is divided by 10 before formatting: a coin of 25 becomes "25", parses to 25.0, and
        // 2.5 is passed to formatDecimal and then into the spend_money_unit template.
        holder.setText(R.id.cost_money_tv, String.format(mContext.getString(R.string.spend_money_unit), DoubleUtils.formatDecimal(Double.valueOf(Double.parseDouble(itemData.getCoin() + "") / 10))));

        // createdAt is passed with its source pattern and the display pattern in one call, and the
        // returned string is shown as is.
        String hourStr = DateUtils.getBeforeDay(itemData.getCreatedAt(),"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'","yyyy-MM-dd HH:mm:ss");
        holder.setText(R.id.date_tv, hourStr);

        holder.setVisible(R.id.delete_btn,false);

    }


    public void setIOnMeQuesListener(IOnMeQuesListener itemMeQuesListener) {
        this.mListener = itemMeQuesListener;
    }

    public interface IOnMeQuesListener {
        void IOnDetailListener(int detailClickPosition);

        void IOnQuesDeleteListener(int position);
    }
}
