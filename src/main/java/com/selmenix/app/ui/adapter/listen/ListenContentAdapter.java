/*
 * Binds a two-type list of course chapters for listening: type-0 rows show a chapter's title, a
 * playing indicator, a free-trial tag, and the first part's duration and file size, while type-1
 * rows get their layout but no data. Clicks go to a MyListener given through setOnMyListener. The
 * menu area calls showMorePop. The whole row, once the first part has a resource, turns the
 * chapter into a course ChapterBean through convertItem and passes it to IOnPay.
 */
package com.selmenix.app.ui.adapter.listen;

import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.CommonPartBean;
import com.selmenix.app.bean.net.MyCourseDetailBean;
import com.selmenix.app.bean.net.ResourceBean;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.utils.CustomToast;
import com.selmenix.app.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ListenContentAdapter extends
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Receives row clicks; setOnMyListener must be called before any click, since both handlers
     * call it without a null check.
     */
    private MyListener mMyListener;
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    /**
     * Each item's view type picks its layout: 0 uses the listen chapter row, 1 the course content
     * row.
     */
    public ListenContentAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.adapter_listen_content_one);
        addItemType(TYPE_LEVEL_1, R.layout.adapter_course_content_two);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                // Items of view type 0 must be MyCourseDetailBean chapter beans, or this cast
                // throws ClassCastException.
                if (((MyCourseDetailBean.ResultBean.LearningsBean.ChapterBean) item).isPlay()) {

                    Glide.with(mContext).load(R.drawable.listen_play_gif).asGif().into((ImageView) helper.getView(R.id.play_iv));

                } else {
                    // A non-playing row first gives the icon view an empty Glide load, then sets
                    // the static play icon as its background.
                    Glide.with(mContext).load("").asGif().into((ImageView) helper.getView(R.id.play_iv));
                    helper.setBackgroundRes(R.id.play_iv, R.mipmap.listen_item_play_icon);


                }
                helper.getView(R.id.function_click_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens rather than at bind time, so
                        // it matches the row's current place in the list.
                        mMyListener.showMorePop(helper.getLayoutPosition(), helper.getView(R.id.function_click_ll));
                    }
                });

                MyCourseDetailBean.ResultBean.LearningsBean.ChapterBean bean = (MyCourseDetailBean.ResultBean.LearningsBean.ChapterBean) item;
                helper.setText(R.id.coursecontent_item_chapter, bean.getTitle());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyCourseDetailBean.ResultBean.LearningsBean.ChapterBean chapter = (MyCourseDetailBean.ResultBean.LearningsBean.ChapterBean) item;
                        // This guard gives convertItem its precondition: parts is non-empty and
                        // the first part has a resource. Otherwise a toast is shown and nothing is
                        // passed on.
                        if (chapter.getParts() == null || chapter.getParts().isEmpty() || chapter.getParts().get(0).getResource() == null) {
                            CustomToast.showToast(mContext, "资源不存在!");
                            return;
                        }
                        ChapterBean chapterBeanItem = convertItem(chapter);
                        mMyListener.IOnPay(chapterBeanItem.getCourseId(), helper.getLayoutPosition(), chapterBeanItem, chapterBeanItem.isPlay());
                    }
                });
                // The trial label is shown only when free equals 1.
                helper.setVisible(R.id.try_tv, bean.getFree()==1);
                if (bean.getParts() != null && !bean.getParts().isEmpty() && bean.getParts().get(0).getResource() != null) {


                    ResourceBean resourceBean = bean.getParts().get(0).getResource();

                    // The duration is turned into text and parsed back to a long, so a duration of
                    // 125 becomes 125L before DateUtil formats it.
                    String dateTime = DateUtil.formatSecondTime(Long.parseLong(resourceBean.getDuration() + ""), false);

                    helper.setText(R.id.duration_tv, dateTime);
                    String size = Formatter.formatFileSize(mContext, resourceBean.getSize());
                    helper.setText(R.id.size_tv, size);
                } else {
                    // Rows without a usable first resource get both fields cleared, so a reused
                    // view does not keep the values of an earlier chapter.
                    helper.setText(R.id.duration_tv, "");
                    helper.setText(R.id.size_tv, "");
                }
                break;


            case TYPE_LEVEL_1:

                break;
        }

    }

    /**
     * Builds a new ChapterBean holding a single part, copied only from the first part's id, URL,
     * size and duration. Id and free become strings, so free 1 turns into "1".
     */
    private ChapterBean convertItem(MyCourseDetailBean.ResultBean.LearningsBean.ChapterBean item) {
        ChapterBean basebean = new ChapterBean();
        List<CommonPartBean> partBeen = new ArrayList<>();
        CommonPartBean itemCommon = new CommonPartBean();
        ResourceBean resourceBean = new ResourceBean();
        resourceBean.setUrl(item.getParts().get(0).getResource().getUrl());
        resourceBean.setSize(item.getParts().get(0).getResource().getSize());
        resourceBean.setDuration(item.getParts().get(0).getResource().getDuration());


        itemCommon.setResource(resourceBean);
        itemCommon.setId(item.getParts().get(0).getId());
        partBeen.add(itemCommon);
        basebean.setProgress(item.getProgress());

        basebean.setImg(item.getImg());
        basebean.setCourse(item.getCourse());
        basebean.setId(item.getId() + "");
        basebean.setFree(item.getFree() + "");
        basebean.setParts(partBeen);
        basebean.setPlay(item.isPlay());
        basebean.setTitle(item.getTitle());
        return basebean;
    }


    public void setOnMyListener(MyListener listener) {
        mMyListener = listener;
    }

    public interface MyListener {
        /**
         * Gets the course id, the row's position, the converted chapter and whether it was playing
         * when clicked.
         */
        void IOnPay(int courseId, int position, ChapterBean bean, boolean isPlay);

        void showMorePop(int position, View view);

        void govideo();
    }


}
