/*
 * Binds each DownloadingBean to a downloaded-item row showing the title, the formatted size and
 * the duration, plus either a play icon or a selection box depending on the bean's select mode.
 * convert fills in text and visibility first, then wires clicks and icons. Row taps, taps on the
 * function area and selection toggles are all forwarded to the IoAdapterListen given to
 * setOnAdapterListen. Selection state is stored on the bean itself, so it survives rebinding.
 */
package com.selmenix.app.http_download.down_load;

import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.utils.DateUtil;

/**
 * 多选
 */

public class BatchDownLoadedAdapter extends BaseQuickAdapter<DownloadingBean,BaseViewHolder> {
    /**
     * Receives every click from every row; it must be set before the first click because the
     * listeners call it directly.
     */
    private IoAdapterListen mListen;
    public BatchDownLoadedAdapter() {
        super(R.layout.item_batch_downloaded_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadingBean item) {
        initUI(helper,item);
        initEvent(helper,item);

    }

    private void  initEvent(BaseViewHolder helper, DownloadingBean item){
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read when the click happens, not when the row is bound, so
                // it reflects the row's position at click time.
                mListen.onItemClick(helper.getLayoutPosition(),item.isPlay());
            }
        });
        helper.getView(R.id.function_click_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the listener both the position and the tapped function view itself.
                mListen.onFuctionSelect(helper.getLayoutPosition(),helper.getView(R.id.function_click_ll));
            }
        });

        // Drawn from the bean's stored flag, so a recycled row shows the correct state when it is
        // bound again.
        helper.setBackgroundRes(R.id.select_cb,item.isSelected()?R.mipmap.icon_pay_select:R.mipmap.not_selected_icon);
        helper.getView(R.id.select_cb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is toggled first and then reported: going from unselected to selected
                // sends 1, and going back sends -1.
                item.setSelected(!item.isSelected());
                mListen.onAddOrCanSelect(!item.isSelected()?-1:1,helper.getLayoutPosition());
                helper.setBackgroundRes(R.id.select_cb,item.isSelected()?R.mipmap.icon_pay_select:R.mipmap.not_selected_icon);
            }
        });
        // The playing item gets the animated gif, and every other item gets the static play icon.
        if(item.isPlay()){
            Glide.with(mContext).load(R.drawable.listen_play_gif).asGif().into((ImageView)helper.getView(R.id.play_iv));
        }else{
            Glide.with(mContext).load(R.mipmap.new_play_audio_icon).into((ImageView)helper.getView(R.id.play_iv));

        }
    }
    private void initUI(BaseViewHolder helper, DownloadingBean item) {
        helper.setText(R.id.title_tv,item.getTitle());
        // Formatter turns the raw byte count into a human-readable size string for the current
        // context.
        String size= Formatter.formatFileSize(mContext,item.getResourceBean().getSize());
        // The duration goes through a string so that whatever numeric type it has parses into a
        // long; a non-numeric value would throw NumberFormatException.
        String duration=DateUtil.formatSecondTime(Long.parseLong(item.getResourceBean().getDuration()+""), false);
        helper.setText(R.id.duration_tv,"时长" +duration);
        helper.setText(R.id.size_tv,size);

        // The play icon and the selection box are never visible together; the bean's select-mode
        // flag decides which one shows.
        helper.setVisible(R.id.play_iv,!item.isShowSelect());
        helper.setVisible(R.id.select_cb,item.isShowSelect());
    }

    public  void  setOnAdapterListen(IoAdapterListen mListen){
        this.mListen=mListen;
    }
    public interface IoAdapterListen{
        void onItemClick(int postion,boolean isPlay);
        void onFuctionSelect(int postion , View view);
        void onAddOrCanSelect(int isAdd,int positon);
    }
}
