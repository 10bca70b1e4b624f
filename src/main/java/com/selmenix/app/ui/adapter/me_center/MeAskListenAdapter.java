/*
 * Binds each entry of a listened-questions list into the item_me_listen_list row, showing the
 * trainer's name, title and avatar, the question text, a formatted read count and a relative date.
 * Row clicks report the row's current adapter position to the listener given to
 * setIOnMeQuesListener, which must be set before any row can be clicked, and the row's delete
 * button is hidden.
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
import com.selmenix.app.bean.net.me_center.MeAskListenBean;
import com.selmenix.app.utils.DateUtil;
import com.selmenix.app.utils.DateUtils;

public class MeAskListenAdapter extends BaseQuickAdapter<MeAskListenBean.ResultBean.ListBean, BaseViewHolder> {


    private IOnMeQuesListener mListener;

    public MeAskListenAdapter() {
        super(R.layout.item_me_listen_list);
    }


    /**
     * Reads straight from the backing list, so a position outside 0..size-1 throws from List.get.
     */
    @Override
    public MeAskListenBean.ResultBean.ListBean getItem(int position)
    {
        return this.getData().get(position);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MeAskListenBean.ResultBean.ListBean itemData) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row was bound, so it
                // stays current after inserts or removals.
                mListener.IOnDetailListener(holder.getPosition());
            }
        });

        holder.setText(R.id.name_tv, itemData.getTrainer().getName());
        holder.setText(R.id.intro_tv, itemData.getContent());

        Glide.with(mContext).load(itemData.getTrainer().getAvatar()).asBitmap().into((ImageView) holder.getView(R.id.avater_civ));

        holder.setText(R.id.listen_num_tv, String.format(mContext.getString(R.string.heard_man_num), itemData.getReadNum() + ""));
        holder.setText(R.id.profession_tv, itemData.getTrainer().getTitle());

        // Reformats createdAt into the same pattern the next line uses for the current time, so
        // both strings given to getCompareIntDay share one format.
        String date = DateUtil.getConvertDateString(itemData.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss");
        String compareDate = DateUtils.getCompareIntDay(date,DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
        holder.setText(R.id.date_tv, compareDate);

        // The button is hidden in this list, so this adapter never fires IOnQuesDeleteListener.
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
