/*
 * A share sheet shown as a dialog that docks at the bottom of the screen at full width. Its chat,
 * friend, copy-link and cancel buttons only call back into an IShareListener. Its invite entry
 * opens InvisitCardActivity for the stored course id and finishes the host activity. The caller
 * must supply the listener, the course id and the hide-invite flag through setters before the view
 * is built.
 */
package com.selmenix.app.share;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmenix.app.R;
import com.selmenix.app.ui.activity.InvisitCardActivity;
import com.selmenix.app.widget.dialog.AbsDialogFragment;

/** 分享选择界面 ，共享 。 */
public class ShareChoseFragment extends AbsDialogFragment {

    /**
     * When true, initView hides the invite row; it is read only once, while the view is inflated.
     */
    private boolean notShowInvist;
    /**
     * Sent as the "course_id" extra to InvisitCardActivity; it stays null if setCourseId was never
     * called.
     */
    private String courseId;

    public boolean isNotShowInvist() {
        return notShowInvist;
    }

    public void setNotShowInvist(boolean notShowInvist) {
        this.notShowInvist = notShowInvist;
    }

    /**
     * Returns an instance with no arguments bundle, so all configuration comes from the setters.
     */
    public static ShareChoseFragment instance() {
        return new ShareChoseFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 界面重建后恢复的对话框没有监听和课程id，直接关掉
        if (mListener == null) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height lays the dialog out as a
        // full-width sheet along the bottom edge, only as tall as its content.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        int mScreenWidth = dm.widthPixels;
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        Window window = getDialog().getWindow();
        // The content view is passed as parent only so the layout params resolve; false keeps the
        // inflated view from being attached here.
        View v = inflater.inflate(R.layout.fragment_share_weixin, (ViewGroup) window.findViewById(android.R.id.content), false);
        // A transparent window background drops the default dialog frame so that only the layout's
        // own background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView wxTalkIv = (TextView) v.findViewById(R.id.wx_talk_tv);
        TextView wxFriendIv = (TextView) v.findViewById(R.id.wx_friend_tv);
        Button cancleBtn = (Button) v.findViewById(R.id.share_cancle_btn);
        TextView copyTv = (TextView) v.findViewById(R.id.copy_tv);
        View invisitTv = v.findViewById(R.id.in_visite_tv);
        invisitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), InvisitCardActivity.class);
                it.putExtra("course_id", courseId);
                getActivity().startActivity(it);
                // Finishing the host activity after starting the invite screen means going back
                // does not return to the screen that opened this dialog.
                getActivity().finish();
            }
        });
        LinearLayout invisitLl = (LinearLayout) v.findViewById(R.id.invisit_ll);
        // GONE removes the row from layout, so the sheet shrinks instead of leaving a gap.
        invisitLl.setVisibility(isNotShowInvist() ? View.GONE : View.VISIBLE);
        copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These handlers only forward to mListener; the fragment never dismisses itself
                // here, so closing is left to the listener.
                mListener.IOnCopyLink();
            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.ICancelListener();
            }
        });
        wxTalkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.ITalkListener();
            }
        });
        wxFriendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IFriendListener();
            }
        });
        return v;
    }

    /**
     * This field is set only by setIShareListener and is not restored after recreation, which is
     * why onCreate checks it.
     */
    private ShareChoseFragment.IShareListener mListener;

    public void setIShareListener(ShareChoseFragment.IShareListener mListener) {
        this.mListener = mListener;
    }

    public interface IShareListener {
        void ITalkListener();

        void IFriendListener();

        void ICancelListener();

        void IOnCopyLink();
    }

    public void setCourseId(String id) {
        this.courseId = id;
    }
}
