/*
 * Shows a bottom sheet for sharing a card to a friend, to favourites or to the gallery, plus a
 * cancel button. It extends the support DialogFragment directly and builds its view in
 * onCreateView. That method clears the window background, requests full width and then calls
 * initBodyView to wire the four buttons. Three of the buttons forward to the IOnClickListener
 * registered through setIOnComfirmClickListener. onStart runs afterwards and applies the final
 * size and bottom gravity.
 */
package com.selmenix.app.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selmenix.app.R;

public class MakeInvisitCardFragment extends DialogFragment{
    private IOnClickListener mListener;
    public static MakeInvisitCardFragment instance(){
        return new MakeInvisitCardFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        int w = dm.widthPixels;
        // onStart runs after onCreateView, so this pixel width and wrap height replace the
        // MATCH_PARENT layout set there. On a 1080 px display, the sheet ends up 1080 px wide.
        getDialog().getWindow().setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getDialog().getWindow();
        // The dialog's content frame is passed as the parent with attachToRoot set to false. This
        // lets the root's layout params be resolved against that frame while the dialog attaches
        // the returned view itself.
        View v = inflater.inflate(R.layout.fragment_visitcard_type,(ViewGroup) getDialog().getWindow().findViewById(android.R.id.content), false);
        // ColorDrawable(0) is fully transparent, so the default dialog frame no longer shows
        // behind the layout.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        initBodyView(v);
        return v;
    }
    /**
     * The three action buttons only notify the listener and leave the sheet open. Only the cancel
     * button dismisses it.
     */
    private void initBodyView(View view) {
        view.findViewById(R.id.send_friend_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnWxFriend();
            }
        });
        view.findViewById(R.id.send_favor_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnWxFavor();
            }
        });
        view.findViewById(R.id.save_gallary_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnSaveGallary();
            }
        });
        view.findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    public void setIOnComfirmClickListener(IOnClickListener mListener){
        this.mListener = mListener;
    }
    public interface IOnClickListener{
        void OnWxFriend();
        void OnWxFavor();
        void OnSaveGallary();
    }
}
