/*
 * Binds each article to a list row, showing its title, a reformatted creation time, its first
 * image component and its HTML-stripped first text component. Row clicks, share and like taps are
 * forwarded to a single IOnClickListener, which must be set through setIOnClickListener before any
 * row is tapped, because each handler calls it directly. The favored flag chooses the like icon
 * and count colour. After a like request succeeds, setFavorSucess flips that flag in the backing
 * list and rebinds the row.
 */
package com.selmenix.app.ui.adapter.teacherstate_detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.ArticleBean;
import com.selmenix.app.utils.DateUtils;
import com.selmenix.app.utils.FliterHtmlTag;

public class TeacherStateArticalAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {


    /**
     * Receives every click from every row; it is shared by all bound rows and is replaced by each
     * call to setIOnClickListener.
     */
    private IOnClickListener mListener;


    public TeacherStateArticalAdapter(Context context) {
        super(R.layout.item_teacherstate_artical);

    }

    @Override
    public ArticleBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ArticleBean item) {
        if (item != null) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole row and the content text both open the article by its id.
                    mListener.IOnKnowMoreClickListener(item.getId());
                }
            });
            helper.setText(R.id.title_name_tv, item.getTitle());
            // The input pattern treats the trailing Z as a literal character, not as a time-zone
            // field.
            String hourStr = DateUtils.getBeforeDay(item.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss");
            helper.setText(R.id.date_tv, hourStr);

            // These flags keep only the first image and the first text component. For components
            // [text A, image X, text B], pic is X and content is A, and B is ignored.
            boolean isFirse = true, isTextFirst = true;
            String pic = "", content = "";
            for (int i = 0; i < item.getComponents().size(); i++) {
                if (item.getComponents().get(i).getType() == 2 && isFirse) { //图片
                    isFirse = false;
                    pic = item.getComponents().get(i).getImage().getUrl();
                }
                if (item.getComponents().get(i).getType() == 1 && isTextFirst) { //文本
                    isTextFirst = false;
                    content = item.getComponents().get(i).getText();

                }

            }

            // delHTMLTag is called once for the emptiness check and again for the value shown.
            helper.setText(R.id.content_tv, TextUtils.isEmpty(FliterHtmlTag.delHTMLTag(content)) ? "" : FliterHtmlTag.delHTMLTag(content));
            helper.getView(R.id.content_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.IOnKnowMoreClickListener(item.getId());
                }
            });
            // The image is loaded as a Bitmap into a SimpleTarget and set on the holder when
            // ready, so the row's current holder receives it.
            Glide.with(mContext).load(pic).asBitmap().into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    helper.setImageBitmap(R.id.pic_iv, resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);

                    // A failed load shows a fixed drawable in place of the image.
                    helper.setImageResource(R.id.pic_iv, R.drawable.wether_bg);

                }
            });


            helper.getView(R.id.share_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.IOnShareClickListener(item.getId());
                }
            });
            // Only favored == 1 counts as liked; any other value gets the gray icon and the normal
            // text colour.
            helper.getView(R.id.favor_cb).setBackgroundResource(item.getFavored() == 1 ? R.drawable.article_like_light : R.drawable.article_like_gray);
            TextView numTv = helper.getView(R.id.favor_tv);
            numTv.setTextColor(item.getFavored() == 1 ? mContext.getResources().getColor(R.color.ligt_red) : mContext.getResources().getColor(R.color.input_text_color));

            helper.getView(R.id.favor_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row's position and its favored value before any toggle, so the
                    // listener can decide whether to like or unlike.
                    mListener.IOnLikeListener(helper.getLayoutPosition(), item.getFavored());
                }
            });


        }
    }

    public void setIOnClickListener(IOnClickListener iOnClickListener) {
        mListener = iOnClickListener;
    }

    /**
     * The position must be a valid index into the data list. A value of 0 becomes 1 and any other
     * value becomes 0, so 1 becomes 0. Only that row is rebound.
     */
    public void setFavorSucess(int askLearnItemPosition) {
        int favored = getData().get(askLearnItemPosition).getFavored();
        getData().get(askLearnItemPosition).setFavored(favored == 0 ? 1 : 0);
        notifyItemChanged(askLearnItemPosition);


    }

    public interface IOnClickListener {
        void IOnLikeListener(int position, int likeStatus);

        void IOnKnowMoreClickListener(String id);

        void IOnShareClickListener(String id);

    }
}
