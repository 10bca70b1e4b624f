/*
 * Binds article entries to the discover article layout, and every position reports TYPE_ONE. Each
 * row takes its description from the first component of type 1 and its picture from the first
 * component of type 2. It fills in the trainer's name, avatar and follower count, or the editor's
 * name when there is no trainer. The visit count switches to units of ten thousand above 10000.
 */
package com.selmenix.app.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.ArticleBean;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.utils.FliterHtmlTag;

import java.util.List;

public class DiscoverAdapter extends BaseMultiItemQuickAdapter<ArticleBean, BaseViewHolder> {

    private final int TYPE_ONE = 1;
    private final int TYPE_TWO = 2;

    public DiscoverAdapter(List<ArticleBean> data) {
        super(data);
        addItemType(TYPE_ONE, R.layout.adapter_discover_articles);
    }

    @Override
    public ArticleBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Every position reports TYPE_ONE, the only type registered with a layout in the
        // constructor.
        return TYPE_ONE;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ArticleBean item) {
        switch (helper.getItemViewType()) {
            case TYPE_ONE:
                ArticleBean.ComponentsBean content = null;
                ArticleBean.ComponentsBean image = null;
                final List<ArticleBean.ComponentsBean> components = item.getComponents();
                // Type 1 is read as text and type 2 as image. Each loop stops at its first match,
                // so later components of the same type are ignored.
                if (components != null && components.size() > 0) {
                    for (int i = 0; i < components.size(); i++) {
                        if (components.get(i).getType() == 1) {
                            content = components.get(i);
                            break;
                        }
                    }
                    for (int i = 0; i < components.size(); i++) {
                        if (components.get(i).getType() == 2) {
                            image = components.get(i);
                            break;
                        }
                    }
                }
                if (image != null){
                    Glide.with(mContext).load(image.getImage().getUrl()).into((ImageView) helper.getView(R.id.iv_article));
                } else {
                    // Loading null clears the ImageView so a recycled row does not keep the
                    // previous article's picture.
                    Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.iv_article));
                }
                helper.setText(R.id.tv_article_title, item.getTitle());

                if (content != null) {
                    // HTML tags are stripped so the description shows as plain text.
                    String fill = FliterHtmlTag.delHTMLTag(content.getText());
                    helper.setText(R.id.tv_article_desc, fill);
                } else {
                    helper.setText(R.id.tv_article_desc, "");

                }
                TrainerBean trainer = item.getTrainer();
                if (trainer!=null){
                    helper.setText(R.id.tv_name, trainer.getName());
                    Glide.with(mContext).load(trainer.getAvatar()).into((ImageView) helper.getView(R.id.iv_avatar));
                    // The tv_time view shows the trainer's follower count here, not a time.
                    helper.setText(R.id.tv_time, trainer.getFollowerNum()+"");
                } else {
                    // Without a trainer the avatar is cleared the same way as the article picture.
                    Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.iv_avatar));
                    helper.setText(R.id.tv_time, "");
                }
                // Counts above 10000 are shown in 万 with one decimal: 12345 / 1000.0 = 12.345,
                // rounded to 12, divided by 10 gives 1.2, shown as "1.2万". A count of exactly
                // 10000 is shown as is.
                if (item.getVisitNum()>10000){
                    double visitNum  = (double) (Math.round(item.getVisitNum() / 1000.0)) / 10.0;
                    helper.setText(R.id.tv_visit_num, visitNum+"万");
                }else {
                    helper.setText(R.id.tv_visit_num, item.getVisitNum()+"");
                }
                helper.setBackgroundRes(R.id.iv_avatar,R.drawable.teacher_circle);
                // Overrides the name set above, falling back to the article's editor when there is
                // no trainer.
                helper.setText(R.id.tv_name,item.getTrainer()==null?item.getEditor():item.getTrainer().getName());
                break;
            default:
                break;
        }
    }
}
