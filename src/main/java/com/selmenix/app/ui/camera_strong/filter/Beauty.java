/*
 * Wraps the bilateral smoothing filter in a level from 0 to 6 that selects its distance
 * normalization factor. setFlag clamps the level, and TextureController skips the filter while
 * getFlag is 0.
 */
package com.selmenix.app.ui.camera_strong.filter;

import android.content.res.Resources;

import jp.co.cyberagent.android.gpuimage.GPUImageBilateralFilter;

/**
 * 美颜（磨皮）滤镜：双边滤波，保留边缘的同时平滑画面
 * flag为美颜等级，0为关闭，1~6逐级增强
 * 由TextureController在拍照后应用到照片上（GPUImage离屏渲染）
 */
public class Beauty extends GPUImageBilateralFilter {

    /** 各等级对应的颜色距离归一化系数，系数越小平滑越强 */
    private static final float[] LEVEL_FACTORS = {10.0f, 8.0f, 6.0f, 5.0f, 4.0f, 3.0f};

    private int mFlag = 1;

    public Beauty(Resources res) {
        super(LEVEL_FACTORS[0]);
    }

    /**
     * 设置美颜等级
     *
     * @param flag 0关闭，1~6
     */
    public void setFlag(int flag) {
        // Out-of-range levels are clamped, so 9 becomes 6 (factor 3.0) and -1 becomes 0.
        if (flag < 0) {
            flag = 0;
        } else if (flag > LEVEL_FACTORS.length) {
            flag = LEVEL_FACTORS.length;
        }
        mFlag = flag;
        // Level 0 only marks the filter as off and keeps the previous factor, since
        // TextureController leaves it out of the chain.
        if (flag > 0) {
            setDistanceNormalizationFactor(LEVEL_FACTORS[flag - 1]);
        }
    }

    public int getFlag() {
        return mFlag;
    }
}
