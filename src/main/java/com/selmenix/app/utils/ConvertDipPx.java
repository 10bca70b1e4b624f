/*
 * Converts dip to pixels by scaling with the display density and rounding half up, e.g. 10dip at
 * density 1.5 gives 15.
 */
package com.selmenix.app.utils;

import android.content.Context;

/**
 * dip与px转换
 */
public class ConvertDipPx {

    private ConvertDipPx() {
    }

    /**
     * dip转px（四舍五入）
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
