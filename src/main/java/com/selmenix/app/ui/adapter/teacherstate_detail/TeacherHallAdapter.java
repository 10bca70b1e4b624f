/*
 * Binds trainer entries into item_teacher_hall rows, showing each trainer's name and title and
 * loading the avatar with Glide into a RoundImageView. Clicking a row sends the trainer id, turned
 * into a string, to the listener given to setIOnItemClickListener. It also holds a
 * LinearLayout.LayoutParams value with a getter and setter, which convert does not read.
 */
package com.selmenix.app.ui.adapter.teacherstate_detail;

import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.widget.RoundImageView;

public class TeacherHallAdapter extends BaseQuickAdapter<TrainerBean, BaseViewHolder> {
    private IOnItemClickListener mListener;
    private LinearLayout.LayoutParams params;

    public LinearLayout.LayoutParams getParams() {
        return params;
    }

    public void setParams(LinearLayout.LayoutParams params) {
        this.params = params;
    }

    public TeacherHallAdapter() {
        super(R.layout.item_teacher_hall);
    }

    @Override
    public TrainerBean getItem(int i) {
        return super.getItem(i);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TrainerBean item) {
        helper.setText(R.id.name_tv,item.getName());
        helper.setText(R.id.intro_tv,item.getTitle());
        String avater_iv = item.getAvatar();
        // The avatar view is cast to RoundImageView, so the avater_iv view in the layout must be
        // of that type.
        Glide.with(mContext).load(avater_iv).into((RoundImageView) helper.getView(R.id.avater_iv));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String concatenation turns the id into text, whatever its type, to match the
                // String parameter of the listener.
                mListener.IOnItemClickListener(item.getId() + "");
            }
        });
    }

    public void setIOnItemClickListener(IOnItemClickListener mListener){
        this.mListener = mListener;
    }

    public interface IOnItemClickListener{
        void IOnItemClickListener(String id);
    }

}
