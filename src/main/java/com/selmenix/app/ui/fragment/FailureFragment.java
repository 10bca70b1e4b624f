/*
 * Shows a placeholder view for an empty or failed list, set up from the fragment's argument
 * Bundle, and turns taps into a refresh request. The Bundle can set the icon, the message, a
 * button label and a minimum height. Taps go to a FailureOnClickListener, taken from the host
 * Context in onAttach or given through the setter. onRefresh gets true for a tap on the button and
 * false for a tap on the whole view. With no arguments, the whole view is the tap target.
 */
package com.selmenix.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenix.app.R;

public class FailureFragment extends Fragment implements View.OnClickListener {


    public static final String ARGUMENT_ICON_ID = "FailureFragment_IconResId";

    public static final String ARGUMENT_CONTENT = "FailureFragment_Content";

    public static final String ARGUMENT_BUTTON = "FailureFragment_Button";

    public static final String ARGUMENT_VIEW_HEIGHT = "FailureFragment_Height";

    public FailureFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_list_empty, container, false);

        Bundle bundle = getArguments();
        // Without arguments the layout keeps its default icon, text and button, and only a tap on
        // the whole view reaches the listener.
        if (bundle == null) {
            rootView.setOnClickListener(this);
        } else {
            // getInt returns 0 for a missing key, so the layout's default image stays. A positive
            // value is used as a drawable resource id. -1 removes the image from the layout. Any
            // other value is ignored.
            int iconResId = bundle.getInt(ARGUMENT_ICON_ID);
            if (iconResId > 0) {
                ImageView imageView = (ImageView) rootView.findViewById(R.id.list_empty_image);
                imageView.setImageResource(iconResId);
            } else if (iconResId == -1) {
                rootView.findViewById(R.id.list_empty_image).setVisibility(View.GONE);
            }

            // A missing or empty string leaves the layout's default text.
            String content = bundle.getString(ARGUMENT_CONTENT);
            if (!TextUtils.isEmpty(content)) {
                TextView textView = (TextView) rootView.findViewById(R.id.list_empty_text);
                textView.setText(content);
            }

            // Only a positive string resource id shows the button, and then only the button reacts
            // to taps. With 0 or no key the whole view becomes clickable instead, so one of the
            // two paths always calls onClick.
            int buttonResId = bundle.getInt(ARGUMENT_BUTTON);
            if (buttonResId > 0) {
                Button button = (Button) rootView.findViewById(R.id.list_empty_btn);
                button.setVisibility(View.VISIBLE);
                button.setText(buttonResId);
                button.setOnClickListener(this);
            } else {
                rootView.setOnClickListener(this);
            }

            // setMinimumHeight works in pixels. 0 or a missing key keeps the layout's own height.
            int height = bundle.getInt(ARGUMENT_VIEW_HEIGHT);
            if (height > 0) {
                rootView.setMinimumHeight(height);
            }
        }
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Whichever runs last wins between this and setmFailureOnClickListener. A listener set
        // before attach is replaced if the host Context implements the interface.
        if (context instanceof FailureOnClickListener) {
            mFailureOnClickListener = (FailureOnClickListener) context;
        }
    }
    @Override
    public void onClick(View v) {
        // Without a listener, taps do nothing.
        if (mFailureOnClickListener != null) {
            // Only the button has this id, so a tap anywhere else on the root reports false.
            if (v.getId() == R.id.list_empty_btn) {
                mFailureOnClickListener.onRefresh(true);
            } else {
                mFailureOnClickListener.onRefresh(false);
            }
        }
    }

    public void setmFailureOnClickListener(FailureOnClickListener mFailureOnClickListener) {
        this.mFailureOnClickListener = mFailureOnClickListener;
    }

    private FailureOnClickListener mFailureOnClickListener;

    public interface FailureOnClickListener {
        void onRefresh(boolean isButton);
    }

}
