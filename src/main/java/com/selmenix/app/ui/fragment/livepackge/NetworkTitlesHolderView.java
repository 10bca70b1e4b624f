/*
 * Shows each banner item as a plain TextView holding a string, styled black at 20sp.
 */
package com.selmenix.app.ui.fragment.livepackge;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;

public class NetworkTitlesHolderView implements Holder<String> {
    /**
     * Holds only the most recently created view, so createView must run before UpdateUI writes
     * into it.
     */
    private TextView textView;
    @Override
    public View createView(Context context) {
        textView = new TextView(context);
        return textView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        textView.setText(data);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
    }
}
