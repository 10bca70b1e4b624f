/*
 * Lists downloadable resources in a RecyclerView and drives the shared DownloadManager singleton
 * from it, with one task per row whose id is the decimal hashCode of the resource URL. Binding
 * reads the task's status into the row's status label and attaches a DownloadTaskListener that
 * repaints that holder and stores a done flag (1) or not-done flag (0) on the bean. Tapping a row
 * starts, pauses or resumes its task depending on its status. When a download finishes,
 * judgeNextDownLoad starts the first entry not yet flagged done, so rows download one after
 * another, and it reports to IOnItemClickListener once every entry is done.
 */
package com.selmenix.app.http_download.down_load;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.ResourceBean;
import com.selmenix.app.http_download.async_down.DownloadManager;
import com.selmenix.app.http_download.async_down.DownloadTask;
import com.selmenix.app.http_download.async_down.DownloadTaskListener;
import com.selmenix.app.utils.DateUtil;
import com.selmenix.app.utils.ToastUtil;
import com.selmero.library.dmanager.download.TaskEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class DownLoadAdapter extends RecyclerView.Adapter<DownLoadAdapter.CViewHolder> {

    private Context mContext;
    /**
     * Every holder that has been bound, kept so findHolder can map a list position back to a view
     * when the next download is chained.
     */
    private List<CViewHolder> listViewHolder = new ArrayList<>();
    private List<DownloadingBean> mListData;//数据源
    private DownloadManager mDownloadManager;
    private IOnItemClickListener mListener;//事件监听

    DownLoadAdapter(Context context, List<DownloadingBean> list) {
        mContext = context;
        mListData = list;
        mDownloadManager = DownloadManager.getInstance();
        listViewHolder.clear();
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setmListData(List<DownloadingBean> mListData) {
        this.mListData = mListData;
        notifyDataSetChanged();
    }

    public DownloadingBean getItemData(int position) {
        return mListData.get(position);
    }
    /**
     * Only changes the list; the caller must notify the adapter itself, or the rows drawn and the
     * positions used in the listeners will no longer match the data.
     */
    public void removeItemData(int position){
        if (mListData!=null)
            mListData.remove(position);
    }

    @Override
    public CViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_down_loading, parent, false);
        return new CViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CViewHolder holder, int position) {
        // Each holder is recorded once; recycled holders are already present and are skipped.
        if (!listViewHolder.contains(holder))
            listViewHolder.add(holder);//保存在全集合中
        final DownloadingBean entity = mListData.get(holder.getAdapterPosition());
        // Entries without a resource or URL get a placeholder URL naming their position, so the
        // later hashCode, tag and task lookups always have a non-null string.
        if (entity.getResourceBean() == null || TextUtils.isEmpty(entity.getResourceBean().getUrl())) {
            ResourceBean resourceBean = new ResourceBean();
            resourceBean.setUrl("the item of " + holder.getAdapterPosition() + " is empty url...");
            entity.setResourceBean(resourceBean);
        }
        holder.titleView.setText(entity.getTitle());
        // The duration is turned into a string and parsed back as a long before DateUtil formats
        // it.
        String duration = DateUtil.formatSecondTime(Long.parseLong("" + entity.getResourceBean().getDuration()), false);
        holder.durationTv.setText("时长" + duration);
        String size = Formatter.formatFileSize(mContext, entity.getResourceBean().getSize());
        holder.totalSizeTv.setText(size);

        //功能
        holder.functionLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes setIOnItemClickListener was called before the first tap, since mListener
                // is not checked here.
                mListener.IOnFunctionClick(holder.getLayoutPosition(), holder.functionLl);
            }
        });

        // 标记tag, 避免列表错乱
        holder.itemView.setTag(entity.getResourceBean().getUrl());
        // Must match the id derivation in onItemDownload, deleteDownLoad and judgeNextDownLoad, or
        // the same URL would map to different tasks.
        String taskId = String.valueOf(entity.getResourceBean().getUrl().hashCode());
        DownloadTask itemTask = mDownloadManager.getTask(taskId);


        // 是否已存在该任务
        if (itemTask == null) {
            holder.statusTv.setText(R.string.start);
        } else {//已经存在任务
            TaskEntity taskEntity = itemTask.getTaskEntity();
            int status = taskEntity.getTaskStatus();
            // Rebinding re-attaches the callbacks to this holder, so progress keeps reaching the
            // row after it has been recycled and bound again.
            responseUIListener(itemTask, holder);//监听
            // Computed before the switch because status 0 displays it.
            String progress = getPercent(taskEntity.getCompletedSize(), taskEntity.getTotalSize());
            holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.text_content_gray));

            switch (status) {
                case 0:
                    boolean isPause = mDownloadManager.isPauseTask(taskEntity.getTaskId());
                    boolean isFinish = mDownloadManager.isFinishTask(taskEntity.getTaskId());

                    holder.statusTv.setText(isFinish ? R.string.delete : isPause ? R.string.resume : R.string.start);
                    // Set after the status string, so for status 0 the label ends up showing the
                    // progress number.
                    holder.statusTv.setText(progress);
                    holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.orange));
                    break;
                case 1:
                    holder.statusTv.setText(R.string.queue);
                    break;
                case 2:
                    holder.statusTv.setText(R.string.connecting);

                    holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.orange));
                    break;
                case 3:
                    holder.statusTv.setText(R.string.pause);
                    break;
                case 5:
                    holder.statusTv.setText(R.string.resume);
                    break;
                case 6:
                    holder.statusTv.setText(R.string.start);
                    holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.text_gray_color));
                    break;

                case 7:
                    holder.statusTv.setText(R.string.start);
                    holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.text_gray_color));
                    break;
                case 8:
                    holder.statusTv.setText(R.string.finish);
                    //TODO 是否改变标记状态？
                    if (entity.getDownLoadStatus() != 1) {
                        entity.setDownLoadStatus(1);//完成后集合设置下载完成
                        judgeNextDownLoad(holder.getAdapterPosition());//完成后开启下个下载
                    }

                    holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.common_text_red));
                    break;
                default:
                    break;
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemDownload(holder, entity);
            }
        });

    }

    //删除下载
    private void deleteDownLoad(String url) {
        String taskId = String.valueOf(url.hashCode());
        mDownloadManager.removeDownedTask(taskId);
    }

    /**
     * 判断下一个下载
     */
    private void judgeNextDownLoad(int position) {
        // Scans from the top, so entries are downloaded in list order; for done flags [1, 1, 0]
        // the third entry is the one started.
        for (int i = 0; i < mListData.size(); i++) {
            //非下载完成
            if (mListData.get(i).getDownLoadStatus() != 1) {//状态非完成
                DownloadTask nextTask = mDownloadManager.getTask(String.valueOf(mListData.get(i).getResourceBean().getUrl().hashCode()));
                if (nextTask != null) {
                    int nextStatus = nextTask.getTaskEntity().getTaskStatus();
                    // A task in status 1, 2 or 3 is treated as already running, so nothing new is
                    // started while it is active.
                    if (nextStatus == 1 || nextStatus == 2 || nextStatus == 3)
                        return;//已在排队或下载中
                }
                // If no bound holder has this position, findHolder returns another holder, whose
                // tag then differs from this URL, so the callbacks leave the row unpainted.
                onItemDownload(findHolder(i), mListData.get(i));// 执行ViewHolder的Item的点击事件
                return;
            }
        }
        // Reached only when every entry is flagged done; the listener gets the position of the row
        // that just finished.
        if (mListener != null)
            mListener.IOnComplicate(position);//完成
    }

    private CViewHolder findHolder(int position) {
        // Matches on the current adapter position; a detached holder reports -1 and never matches.
        for (CViewHolder h : listViewHolder) {
            if (h.getAdapterPosition() == position)
                return h;
        }
        // Falls back to the first saved holder; throws IndexOutOfBoundsException if no holder has
        // been bound yet.
        return listViewHolder.get(0);
    }

    // 根据任务状态开始、暂停或继续下载，回调更新到传入的ViewHolder上
    public void onItemDownload(final CViewHolder holder, DownloadingBean entity) {
        String url = entity.getResourceBean().getUrl();
        String taskId = String.valueOf(url.hashCode());
        DownloadTask itemTask = mDownloadManager.getTask(taskId);
        Environment.getDownloadCacheDirectory().getPath();

        if (itemTask == null) {//不存在创建
            // A new task is built from the URL with an empty file path and has its callbacks
            // attached before being added, so the first events reach the row.
            itemTask = new DownloadTask(new TaskEntity.Builder()
                    .url(url).filePath("")
                    .build());
            responseUIListener(itemTask, holder);
            mDownloadManager.addTask(itemTask);
        } else {//存在
            responseUIListener(itemTask, holder);//回调返回
            TaskEntity taskEntity = itemTask.getTaskEntity();
            int status = taskEntity.getTaskStatus();
            switch (status) {
                case 0:
                    mDownloadManager.addTask(itemTask);
                    break;
                case 1:
                    mDownloadManager.pauseTask(itemTask);
                    break;
                case 2:
                    mDownloadManager.pauseTask(itemTask);
                    break;
                case 3:
                    mDownloadManager.pauseTask(itemTask);
                    break;
                case 4:
                    mDownloadManager.addTask(itemTask);
                    break;
                case 5:
                    mDownloadManager.resumeTask(itemTask);
                    break;
                case 6:
                    mDownloadManager.addTask(itemTask);
                    break;
                case 7:
                    mDownloadManager.addTask(itemTask);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each callback runs only while the holder's tag still equals the task URL, and writes to the
     * list only while the holder has a layout position other than -1, so a detached holder changes
     * no data.
     */
    private void responseUIListener(@NonNull DownloadTask itemTask, final CViewHolder holder) {

        final TaskEntity taskEntity = itemTask.getTaskEntity();

        itemTask.setListener(new DownloadTaskListener() {
            @Override
            public void onQueue(DownloadTask downloadTask) {
                // Queued, connecting, started, paused and cancelled all flag the entry as not done
                // (0), which keeps it a candidate in judgeNextDownLoad.
                if (holder.itemView.getTag().equals(taskEntity.getUrl())) {
                    holder.statusTv.setText(R.string.queue);
                    holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.text_gray_color));
                    if (holder.getLayoutPosition() != -1) {
                        mListData.get(holder.getLayoutPosition()).setDownLoadStatus(0);//下载中
                    }
                }
            }

            @Override
            public void onConnecting(DownloadTask downloadTask) {
                if (holder.itemView.getTag().equals(taskEntity.getUrl())) {
                    holder.statusTv.setText(R.string.connecting);
                    holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.text_gray_color));
                    if (holder.getLayoutPosition() != -1) {
                        mListData.get(holder.getLayoutPosition()).setDownLoadStatus(0);
                    }
                }
            }

            @Override
            public void onStart(DownloadTask downloadTask) {
                if (holder.itemView.getTag().equals(taskEntity.getUrl())) {
                    holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.orange));
                    // getPercent returns just the number, so the percent sign is added here; 512
                    // of 2048 bytes shows "25%".
                    holder.statusTv.setText(getPercent(taskEntity.getCompletedSize(), taskEntity.getTotalSize()) + "%");
                    if (holder.getLayoutPosition() != -1) {
                        mListData.get(holder.getLayoutPosition()).setDownLoadStatus(0);
                    }
                }
            }

            @Override
            public void onPause(DownloadTask downloadTask) {
                if (holder.itemView.getTag().equals(taskEntity.getUrl())) {
                    holder.statusTv.setText(R.string.resume);
                    holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.text_gray_color));
                    if (holder.getLayoutPosition() != -1) {
                        mListData.get(holder.getLayoutPosition()).setDownLoadStatus(0);
                    }
                }

            }

            @Override
            public void onCancel(DownloadTask downloadTask) {
                if (holder.itemView.getTag().equals(taskEntity.getUrl())) {
                    holder.statusTv.setText("0");
                    if (holder.getLayoutPosition() != -1) {
                        mListData.get(holder.getLayoutPosition()).setDownLoadStatus(0);
                    }
                }
            }

            @Override
            public void onFinish(DownloadTask downloadTask) {
                if (holder.itemView.getTag().equals(taskEntity.getUrl())) {
                    ToastUtil.show(mContext, "下载完成");
                    holder.statusTv.setText(R.string.finish);
                    if (holder.getLayoutPosition() != -1) {
                        // Flags the entry done before chaining, so judgeNextDownLoad skips it and
                        // moves on to a later entry.
                        mListData.get(holder.getLayoutPosition()).setDownLoadStatus(1);
                        judgeNextDownLoad(holder.getLayoutPosition());
                    }
                }
            }

            @Override
            public void onError(DownloadTask downloadTask, int code) {
                if (holder.itemView.getTag().equals(taskEntity.getUrl())) {
                    // Every error shows the retry label in red; only codes 6 and 7 also raise a
                    // toast, other codes show just the label.
                    holder.statusTv.setText(R.string.retry);
                    holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.common_text_red));
                    switch (code) {
                        case 6:
                            Toast.makeText(mContext, R.string.request_error, Toast.LENGTH_SHORT).show();
                            break;
                        case 7:
                            Toast.makeText(mContext, R.string.storage_error, Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Returns a whole-number percentage as text, or "0" when the total is zero or negative, which
     * avoids dividing by zero. DecimalFormat "0" rounds half-even: 1 of 3 bytes gives 33.33, shown
     * as "33".
     */
    private String getPercent(long completedSize, long totalSize) {
        String mPercent = "0";
        if (totalSize > 0) {
            double p = (completedSize / (double) totalSize) * 100;
            DecimalFormat df1 = new DecimalFormat("0");// 格式化小数
            mPercent = df1.format(p);
        }
        return mPercent;
    }


    public void setIOnItemClickListener(IOnItemClickListener mListener) {
        this.mListener = mListener;
    }


    @Override
    public int getItemCount() {
        return mListData.size();
    }


    /**
     * ButterKnife binds the five views by id in the constructor, so the fields are set before
     * onBindViewHolder uses them.
     */
    class CViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.title_tv)
        TextView titleView;
        @InjectView(R.id.status_tv)
        TextView statusTv;
        @InjectView(R.id.duration_tv)
        TextView durationTv;
        @InjectView(R.id.size_tv)
        TextView totalSizeTv;
        @InjectView(R.id.function_click_ll)
        LinearLayout functionLl;

        CViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }


    public interface IOnItemClickListener {
        /**
         * Called by judgeNextDownLoad once no entry is left without the done flag.
         */
        void IOnComplicate(final int position);//完成监听

        /**
         * Receives the holder's layout position and the tapped function area, for example to
         * anchor a menu.
         */
        void IOnFunctionClick(final int position, View view);
    }

}
