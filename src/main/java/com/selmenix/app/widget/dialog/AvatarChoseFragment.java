/*
 * Shows a bottom-anchored, full-width sheet for picking an avatar source. initView inflates the
 * layout and wires three buttons: camera and gallery forward to the IOnSelect callback, and cancel
 * only dismisses. The callback is read when a button is clicked, so setIOnSelect has to be called
 * before the user can tap camera or gallery. onStart resizes the window each time the dialog
 * becomes visible.
 */
package com.selmenix.app.widget.dialog;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selmenix.app.R;

public class AvatarChoseFragment extends AbsDialogFragment{

    private IOnSelect mListener;
    public static AvatarChoseFragment instance(){
        return new AvatarChoseFragment();
    }

    @Override
    public void onStart() {
        // super.onStart runs first because DialogFragment shows its dialog there, so the window
        // exists before it is resized below.
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        int w = dm.widthPixels;
        // The width is the full display width in pixels, and the height wraps the content. On a
        // display 1080 px wide, the sheet is 1080 px wide and sits at the bottom.
        getDialog().getWindow().setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    @Override
    protected View initView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.fragment_chose_avatar,null);
        Button cameraBtn = (Button)v.findViewById(R.id.chose_avatar_camera);
        Button galleryBtn = (Button)v.findViewById(R.id.chose_avatar_gallery);
        Button cancleBtn = (Button)v.findViewById(R.id.chose_avatar_cancel);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.openCamara();
            }
        });
        galleryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.openGallary();
            }
        });
        return v;
    }
    public void setIOnSelect(IOnSelect mListener){
        this.mListener=mListener;
    }
    /**
     * Callbacks for the two source buttons. The dialog stays open after either one fires, so the
     * host decides whether to dismiss it.
     */
    public interface IOnSelect{
        void openCamara();
        void openGallary();
    }
}
