/*
 * Binds article rows in a multi-type list adapter, where every row uses the article layout. For
 * each article, convert looks through its components for the first text part and the first image
 * part. The image part feeds the cover picture and the HTML-stripped text part feeds the
 * description. Trainer data, when present, supplies the avatar and name, and the created-at value
 * and visit count fill the remaining fields.
 */
package com.selmenix.app.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.ArticleBean;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.utils.DateUtil;
import com.selmenix.app.utils.FliterHtmlTag;

import java.util.List;

/**
 * 文章列表
 */

public class ArticlesAdapter extends BaseMultiItemQuickAdapter<ArticleBean, BaseViewHolder> {

    /**
     * The only type registered with a layout, and the one getDefItemViewType reports for every
     * row.
     */
    private final int TYPE_ONE = 1;
    private final int TYPE_TWO = 2;

    public ArticlesAdapter(List<ArticleBean> data) {
        super(data);
        // Only TYPE_ONE gets a layout, so convert handles no other view type.
        addItemType(TYPE_ONE, R.layout.adapter_discover_articles);
    }

    @Override
    public ArticleBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Every position gets the article layout, whatever the item holds.
        return TYPE_ONE;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleBean item) {
        switch (helper.getItemViewType()) {
            case TYPE_ONE:
                List<ArticleBean.ComponentsBean> components = item.getComponents();
                ArticleBean.ComponentsBean typeText = null;
                ArticleBean.ComponentsBean typeImage = null;
                // Takes the first component of type 1 as the text and the first of type 2 as the
                // image; for component types [2, 1, 2], text is index 1 and image is index 0, and
                // a null or empty list leaves both null.
                if(components != null && components.size() > 0){
                    for(int i = 0 ; i < components.size() ;i++){
                        if(components.get(i).getType() == 1 ){
                            typeText = components.get(i);
                            break;
                        }
                    }
                    for(int i = 0 ; i < components.size() ;i++){
                        if(components.get(i).getType() == 2 ){
                            typeImage = components.get(i);
                            break;
                        }
                    }
                }
                if(typeImage != null){
                    Glide.with(mContext)
                            .load(typeImage.getImage().getUrl())
                            .into((ImageView) helper.getView(R.id.iv_article));
                }else {
                    // A request is still issued when there is no image part, so the recycled
                    // ImageView gets a new load instead of only keeping the earlier row's request.
                    Glide.with(mContext)
                            .load("")
                            .into((ImageView) helper.getView(R.id.iv_article));
                }
                helper.setText(R.id.tv_article_title ,item.getTitle());
                if(typeText != null){
                    // The description shows the text part with its HTML tags removed.
                    String text = FliterHtmlTag.delHTMLTag(typeText.getText());
                    helper.setText(R.id.tv_article_desc ,text);
                }else {
                    helper.setText(R.id.tv_article_desc ,"");
                }
                // Stays empty when there is no trainer or the trainer has no avatar, which sends
                // the row to the placeholder branch below.
                String avater = "";
                TrainerBean trainer = item.getTrainer();
                if(trainer != null){
                    helper.setText(R.id.tv_name, trainer.getName());
                    avater = item.getTrainer().getAvatar();
                }
                helper.setText(R.id.tv_time, DateUtil.getFormatDateFromString(item.getCreatedAt()));
                helper.setText(R.id.tv_visit_num,item.getVisitNum() + "");
                if(TextUtils.isEmpty(avater)){
                    // Shows the circle drawable as background and loads null, so the image view
                    // holds no earlier avatar.
                    helper.setBackgroundRes(R.id.iv_avatar, R.drawable.teacher_circle);
                    Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.iv_avatar));
                }else {
                    Glide.with(mContext)
                            .load(avater)
                            .into((ImageView) helper.getView(R.id.iv_avatar));
                }
                // Sets tv_name again, overriding the earlier set: the trainer's name when a
                // trainer exists, otherwise the editor.
                helper.setText(R.id.tv_name, item.getTrainer() == null ? item.getEditor() : item.getTrainer().getName());
                break;
        }
    }
}
