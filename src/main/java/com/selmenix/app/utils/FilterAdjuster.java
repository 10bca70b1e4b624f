/*
 * Maps a 0..100 slider value onto the parameter of a GPUImage filter. The constructor picks one
 * private Adjuster subclass by the filter's runtime class and binds it to that filter. adjust
 * clamps the percentage and forwards it, and each subclass maps it linearly into its own range
 * through range. A filter matching none of the checked classes gets no adjuster, and adjust then
 * does nothing.
 */
package com.selmenix.app.utils;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMixBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;

/**
 * GPUImage滤镜强度调节：把0~100的百分比换算成各滤镜的参数
 * <p>
 * 没有可调参数的滤镜（如 GPUImageSoftLightBlendFilter 等普通混合滤镜）调用 adjust 不起作用。
 */
public class FilterAdjuster {

    private final Adjuster<? extends GPUImageFilter> adjuster;

    public FilterAdjuster(GPUImageFilter filter) {
        // The instanceof checks run in this order and the first match wins, which decides the
        // adjuster if a filter class extends another type in the list.
        if (filter instanceof GPUImageContrastFilter) {
            adjuster = new ContrastAdjuster().filter(filter);
        } else if (filter instanceof GPUImageBrightnessFilter) {
            adjuster = new BrightnessAdjuster().filter(filter);
        } else if (filter instanceof GPUImageSaturationFilter) {
            adjuster = new SaturationAdjuster().filter(filter);
        } else if (filter instanceof GPUImageSharpenFilter) {
            adjuster = new SharpnessAdjuster().filter(filter);
        } else if (filter instanceof GPUImageExposureFilter) {
            adjuster = new ExposureAdjuster().filter(filter);
        } else if (filter instanceof GPUImageGammaFilter) {
            adjuster = new GammaAdjuster().filter(filter);
        } else if (filter instanceof GPUImageMixBlendFilter) {
            adjuster = new MixBlendAdjuster().filter(filter);
        } else {
            adjuster = null;
        }
    }

    /**
     * 调节滤镜强度
     *
     * @param percentage 0~100
     */
    public void adjust(int percentage) {
        if (adjuster != null) {
            // Clamping pins out-of-range input to the ends, so 150 acts as 100 and -5 as 0.
            adjuster.adjust(Math.max(0, Math.min(100, percentage)));
        }
    }

    private abstract static class Adjuster<T extends GPUImageFilter> {
        private T filter;

        /**
         * The cast checks nothing at runtime. It holds only because the constructor pairs each
         * adjuster with a filter it has just tested by instanceof.
         */
        @SuppressWarnings("unchecked")
        Adjuster<T> filter(GPUImageFilter filter) {
            this.filter = (T) filter;
            return this;
        }

        T getFilter() {
            return filter;
        }

        abstract void adjust(int percentage);

        float range(int percentage, float start, float end) {
            // Linear map where 0 gives start and 100 gives end; for example, 25 over -1..1 gives
            // (2 × 25 / 100) - 1 = -0.5.
            return (end - start) * percentage / 100.0f + start;
        }
    }

    /** 对比度 0.0 ~ 2.0，50时为1.0（原图） */
    private static class ContrastAdjuster extends Adjuster<GPUImageContrastFilter> {
        @Override
        void adjust(int percentage) {
            getFilter().setContrast(range(percentage, 0.0f, 2.0f));
        }
    }

    /** 亮度 -1.0 ~ 1.0 */
    private static class BrightnessAdjuster extends Adjuster<GPUImageBrightnessFilter> {
        @Override
        void adjust(int percentage) {
            // 50 maps to 0.0, the midpoint of the range.
            getFilter().setBrightness(range(percentage, -1.0f, 1.0f));
        }
    }

    /** 饱和度 0.0 ~ 2.0 */
    private static class SaturationAdjuster extends Adjuster<GPUImageSaturationFilter> {
        @Override
        void adjust(int percentage) {
            getFilter().setSaturation(range(percentage, 0.0f, 2.0f));
        }
    }

    /** 锐度 -4.0 ~ 4.0 */
    private static class SharpnessAdjuster extends Adjuster<GPUImageSharpenFilter> {
        @Override
        void adjust(int percentage) {
            // For example, 75 gives 8 × 0.75 - 4 = 2.0.
            getFilter().setSharpness(range(percentage, -4.0f, 4.0f));
        }
    }

    /** 曝光 -10.0 ~ 10.0 */
    private static class ExposureAdjuster extends Adjuster<GPUImageExposureFilter> {
        @Override
        void adjust(int percentage) {
            // For example, 60 gives 20 × 0.6 - 10 = 2.0.
            getFilter().setExposure(range(percentage, -10.0f, 10.0f));
        }
    }

    /** gamma 0.0 ~ 3.0 */
    private static class GammaAdjuster extends Adjuster<GPUImageGammaFilter> {
        @Override
        void adjust(int percentage) {
            // For example, 50 gives 1.5.
            getFilter().setGamma(range(percentage, 0.0f, 3.0f));
        }
    }

    /** 混合比例 0.0 ~ 1.0 */
    private static class MixBlendAdjuster extends Adjuster<GPUImageMixBlendFilter> {
        @Override
        void adjust(int percentage) {
            // The mix equals percentage / 100, so 30 gives 0.3.
            getFilter().setMix(range(percentage, 0.0f, 1.0f));
        }
    }
}
