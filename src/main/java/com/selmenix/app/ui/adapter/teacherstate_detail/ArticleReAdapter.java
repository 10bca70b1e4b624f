/*
 * Binds article entries into rows of the item_teacher_hall layout. Each row takes its picture from
 * the first image component and its description from the first text component, with HTML tags
 * stripped. It then fills in the trainer's name, avatar and follower count, and a visit count that
 * is shortened above 10000. Clicking a row passes the article id to the listener given to
 * setIOnItemClickListener.
 */
package com.selmenix.app.ui.adapter.teacherstate_detail;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.ComponentsBean;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.teacher_detail.ArticleRedationsBean;
import com.selmenix.app.utils.FliterHtmlTag;

import java.util.List;

public class ArticleReAdapter extends BaseQuickAdapter<ArticleRedationsBean, BaseViewHolder> {
    private IOnItemClickListener mListener;
    private final int TYPE_ONE = 1;
    private final int TYPE_TWO = 2;
    public ArticleReAdapter() {
        super(R.layout.item_teacher_hall);
    }

    @Override
    public ArticleRedationsBean getItem(int i) {
        return super.getItem(i);
    }

    /**
     * Every position reports TYPE_ONE, so convert always takes its single case.
     */
    @Override
    protected int getDefItemViewType(int position) {
        return TYPE_ONE;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ArticleRedationsBean item) {
        switch (helper.getItemViewType()){
            case TYPE_ONE:
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.IOnItemClickListener(item.getId());
                    }
                });
                // Type 1 marks text and type 2 marks an image. The two loops scan separately, so
                // each picks the first match of its type wherever it sits. A null or empty list
                // leaves both null.
                List<ComponentsBean> components = item.getComponents();
                ComponentsBean imgType = null;
                ComponentsBean textType = null;
                if(components!=null && components.size()>0){
                    //1.取出文本
                    //2.取出图片
                    for (int i = 0; i < components.size(); i++) {
                        if(components.get(i).getType()==1){
                            textType = components.get(i);
                            break;
                        }
                    }
                    for (int i = 0; i < components.size(); i++) {
                        if(components.get(i).getType()==2){
                            imgType = components.get(i);
                            break;
                        }
                    }
                }
                if(null!=imgType){
                    Glide.with(mContext).load(imgType.getImage().getUrl()).into((ImageView)helper.getView(R.id.iv_article));
                }
                helper.setText(R.id.tv_article_title,item.getTitle());
                // The description is cleared when there is no text component, so a recycled row
                // does not keep the old text.
                if(null!=textType){
                    String content = FliterHtmlTag.delHTMLTag(textType
                            .getText());
                    helper.setText(R.id.tv_article_desc,content);
                }else{
                    helper.setText(R.id.tv_article_desc, "");
                }
                TrainerBean trainer = item.getTrainer();
                if(null!=trainer){
                    helper.setText(R.id.tv_name,trainer.getName());
                    Glide.with(mContext).load(trainer.getAvatar()).into((ImageView)helper.getView(R.id.iv_avatar));
                    // The follower count is written into the tv_time view.
                    helper.setText(R.id.tv_time,"" + trainer.getFollowerNum());
                }
                // Counts above 10000 are shown in units of 万 with one decimal. For example, 123456
                // becomes 123 thousands, and dividing by 10.00 gives 12.3, shown as "12.3万".
                // Counts up to 10000 are shown as they are.
                if(item.getVisitNum()>10000){
                    double s = (Math.round(item.getVisitNum() / 1000))/10.00;
                    helper.setText(R.id.tv_visit_num,s +"万");
                }else{
                    helper.setText(R.id.tv_visit_num,"" + item.getVisitNum());
                }
                helper.setBackgroundRes(R.id.iv_avatar, R.drawable.teacher_circle);
                // The name is set again here, and it is empty when the article has no trainer, so
                // a recycled row does not keep a previous trainer's name.
                helper.setText(R.id.tv_name,item.getTrainer()==null?"":item.getTrainer().getName());
                break;
        }
    }

    public void setIOnItemClickListener(IOnItemClickListener mListener){
        this.mListener = mListener;
    }

    public interface IOnItemClickListener{
        void IOnItemClickListener(String id);
    }

}
