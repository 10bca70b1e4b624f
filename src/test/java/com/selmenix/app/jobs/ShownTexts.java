/*
 * Lays a view tree out at a fixed 1080 by 1920 size so lists create their rows, then gathers the
 * visible texts through SeeAndTap.texts.
 */
package com.selmenix.app.jobs;

import android.app.Activity;
import android.view.View;

import java.util.List;

/**
 * 测试用：把界面排版一遍（列表因此生成条目），收集用户看得见的文字
 */
final class ShownTexts {

    private ShownTexts() {
    }

    /**
     * EXACTLY specs force that size whatever the views ask for; the root is returned so calls can
     * be chained.
     */
    static View layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    static List<String> of(Activity activity) {
        return of(layout(activity.getWindow().getDecorView()));
    }

    static List<String> of(View root) {
        return SeeAndTap.texts(root);
    }
}
