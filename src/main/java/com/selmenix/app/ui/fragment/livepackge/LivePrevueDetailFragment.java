/*
 * Shows the trainer of a live preview. setData fills the avatar, name, title, the first detail
 * image (loaded into a web view) and the follow button. A tap on the follow button passes the
 * trainer id and current follow state to the host LivePlayerActivity. refreshFollowBtn styles the
 * button from the stored trainer's follow flag.
 */
package com.selmenix.app.ui.fragment.livepackge;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selmenix.app.R;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.LiveDetailBean;
import com.selmenix.app.ui.activity.LivePlayerActivity;
import com.selmenix.app.ui.base.BaseFragment;
import com.selmenix.app.widget.CircleImageView;
import com.selmenix.app.widget.WebViewExt;

public class LivePrevueDetailFragment extends BaseFragment {
    @InjectView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_desc)
    TextView tvDesc;
    @InjectView(R.id.btn_follow)
    Button btnFollow;
    @InjectView(R.id.large_pic)
    ImageView largePic;
    @InjectView(R.id.wv_large_img)
    WebViewExt wvLargeImg;
    private TrainerBean mTrainer;

    public static LivePrevueDetailFragment getInstance() {
        return new LivePrevueDetailFragment();
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_live_prevue_detail);
        setNoTitle();
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.btn_follow, R.id.iv_avatar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_follow:
                // Taps before setData has supplied a trainer are ignored.
                if (mTrainer == null) {
                    break;
                }
                // Sends the current state: 1 when already followed and 0 for any other value.
                int followState = (mTrainer.getFollowed() == 1 ? 1 : 0);
                ((LivePlayerActivity) getActivity()).
                        postTrainerFollow("" + mTrainer.getId(), followState);
                break;

        }
    }

    public void setData(LiveDetailBean info) {
        LiveDetailBean.ResultBean result = info.getResult();
        mTrainer = result.getLive().getTrainer();
        if (mTrainer != null) {
            Glide.with(this).load(mTrainer.getAvatar()).into(ivAvatar);
            tvName.setText(mTrainer.getName());
            tvDesc.setText(mTrainer.getTitle());
            // Falls back to an empty URL when details is null or its image list is null or empty;
            // otherwise the first image is used.
            String picUrl = (mTrainer.getDetails() == null ? "" :
                    (mTrainer.getDetails().getImgs() == null ? "" :
                            (mTrainer.getDetails().getImgs().size() == 0 ? "" : mTrainer.getDetails().getImgs().get(0))));

            wvLargeImg.loadUrl(picUrl);
            refreshFollowBtn();
        }
    }

    /**
     * Needs mTrainer set. A followed value of 0 gives the highlighted not-followed look and text;
     * any other value gives the gray followed look.
     */
    public void refreshFollowBtn() {
        btnFollow.setBackgroundResource(mTrainer.getFollowed() == 0 ?
                R.drawable.shape_attention_button : R.drawable.shape_attention_gray_button);
        btnFollow.setText(mTrainer.getFollowed() == 0 ? getString(R.string.add_attention_decimal) : getString(R.string.already_attention));
        btnFollow.setTextColor(mTrainer.getFollowed() == 0 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.dark_black));
    }
}
