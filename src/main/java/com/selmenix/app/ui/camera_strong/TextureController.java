/*
 * Turns a captured JPEG into a filtered, size-capped RGBA frame and hands it to a FrameCallback.
 * takePhoto decodes and downscales the photo in decodeFrame, runs applyFilters over the snapshot
 * of enabled filters from getActiveFilters, converts the result to ARGB_8888 and copies its pixels
 * into a byte array. The filter list is shared state guarded by its own lock, so filters can be
 * added or removed while a photo is processed. setFrameCallback should come before takePhoto,
 * because without a callback the photo is still processed but takePhoto returns false.
 */
package com.selmenix.app.ui.camera_strong;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.selmenix.app.ui.camera_strong.filter.Beauty;
import com.selmenix.app.ui.camera_strong.filter.LookupFilter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

/**
 * 相机图像的滤镜控制器
 * 预览由相机控件（CameraView）负责；控制器保存子类添加的滤镜链，拍照后把照片缩放到帧大小，
 * 用GPUImage离屏应用滤镜链，再把结果（RGBA_8888像素，getFrameWidth() x getFrameHeight()）交给FrameCallback
 */
public class TextureController {

    private static final String TAG = "TextureController";

    private Context mContext;
    /**
     * List order is apply order, and every access synchronizes on this list.
     */
    private final List<GPUImageFilter> mFilters = new ArrayList<>();
    private FrameCallback mFrameCallback;
    /**
     * Default caps for a portrait frame; decodeFrame swaps them for landscape photos.
     */
    private int mMaxFrameWidth = 720;
    private int mMaxFrameHeight = 1280;
    /**
     * Size of the latest frame, set just before onFrame is called.
     */
    private int mFrameWidth;
    private int mFrameHeight;

    public TextureController(Context context) {
        // Keeps the application context when there is one, so the controller does not hold the
        // caller itself; each render passes this context to GPUImage.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 添加滤镜，按添加顺序依次应用
     */
    public void addFilter(GPUImageFilter filter) {
        synchronized (mFilters) {
            // Null and an already-added filter are ignored, so each filter instance runs at most
            // once per photo.
            if (filter != null && !mFilters.contains(filter)) {
                mFilters.add(filter);
            }
        }
    }

    public void removeFilter(GPUImageFilter filter) {
        synchronized (mFilters) {
            mFilters.remove(filter);
        }
    }

    /**
     * 设置帧回调
     *
     * @param width  输出帧的最大宽度（竖图；横图时宽高互换）
     * @param height 输出帧的最大高度
     */
    public void setFrameCallback(int width, int height, FrameCallback frameCallback) {
        mMaxFrameWidth = width;
        mMaxFrameHeight = height;
        mFrameCallback = frameCallback;
    }

    /**
     * 最近一帧的宽度（在FrameCallback.onFrame中有效）
     */
    public int getFrameWidth() {
        return mFrameWidth;
    }

    /**
     * 最近一帧的高度（在FrameCallback.onFrame中有效）
     */
    public int getFrameHeight() {
        return mFrameHeight;
    }

    /**
     * 处理一张拍好的照片：缩放到帧大小、应用滤镜，并回调onFrame（在调用线程上执行，耗时，宜在后台线程调用）
     *
     * @param jpeg 相机返回的JPEG数据
     * @return 是否成功输出了一帧
     */
    public boolean takePhoto(byte[] jpeg) {
        if (jpeg == null || jpeg.length == 0) {
            return false;
        }
        Bitmap frame = decodeFrame(jpeg);
        if (frame == null) {
            return false;
        }
        Bitmap filtered = applyFilters(frame);
        // applyFilters returns its input unchanged when no filter is active or rendering fails, so
        // the source is recycled only when a new bitmap came back.
        if (filtered != frame) {
            frame.recycle();
        }
        // The copy guarantees 4 bytes per pixel in RGBA order for the callback; if copying fails,
        // the filtered bitmap is already recycled and no frame is reported.
        if (filtered.getConfig() != Bitmap.Config.ARGB_8888) {
            Bitmap copy = filtered.copy(Bitmap.Config.ARGB_8888, false);
            filtered.recycle();
            filtered = copy;
            if (filtered == null) {
                return false;
            }
        }
        mFrameWidth = filtered.getWidth();
        mFrameHeight = filtered.getHeight();
        // rowBytes times height covers every pixel row; a 960x720 ARGB_8888 frame needs 960*4*720
        // = 2,764,800 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(filtered.getRowBytes() * filtered.getHeight());
        filtered.copyPixelsToBuffer(buffer);
        filtered.recycle();
        // The frame size fields are already updated even when no callback is set.
        if (mFrameCallback == null) {
            return false;
        }
        mFrameCallback.onFrame(buffer.array(), System.currentTimeMillis());
        return true;
    }

    /**
     * 对图片应用当前的滤镜链，失败（如设备不支持OpenGL ES 2.0）时返回原图
     */
    public Bitmap applyFilters(Bitmap bitmap) {
        // Works on a copied list, so the lock is not held during the GPU render.
        List<GPUImageFilter> filters = getActiveFilters();
        if (bitmap == null || filters.isEmpty()) {
            return bitmap;
        }
        // The group runs the filters in list order, and a new GPUImage renders off screen for each
        // call.
        GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
        try {
            GPUImage gpuImage = new GPUImage(mContext);
            gpuImage.setFilter(group);
            Bitmap result = gpuImage.getBitmapWithFilterApplied(bitmap);
            return result != null ? result : bitmap;
        } catch (Throwable e) {
            Log.e(TAG, "滤镜处理失败，使用原图", e);
            return bitmap;
        }
    }

    /**
     * 生效的滤镜：查找表滤镜需有查找表且强度大于0，美颜等级大于0
     */
    private List<GPUImageFilter> getActiveFilters() {
        List<GPUImageFilter> list = new ArrayList<>();
        synchronized (mFilters) {
            for (GPUImageFilter filter : mFilters) {
                // Other filter types are always kept; a LookupFilter needs a usable table and an
                // intensity above 0, and a Beauty filter needs a level above 0.
                if (filter instanceof LookupFilter) {
                    LookupFilter lookupFilter = (LookupFilter) filter;
                    if (!lookupFilter.hasMaskImage() || lookupFilter.getIntensity() <= 0f) {
                        continue;
                    }
                } else if (filter instanceof Beauty) {
                    if (((Beauty) filter).getFlag() <= 0) {
                        continue;
                    }
                }
                list.add(filter);
            }
        }
        return list;
    }

    /**
     * 解码JPEG并缩放到不超过帧大小（保持比例）
     */
    private Bitmap decodeFrame(byte[] jpeg) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return null;
        }
        // The caps follow the photo's orientation: with caps 720x1280, a landscape 4000x3000 photo
        // gets maxW 1280 and maxH 720, and a portrait photo gets 720 and 1280.
        int maxW = width > height ? Math.max(mMaxFrameWidth, mMaxFrameHeight) : Math.min(mMaxFrameWidth, mMaxFrameHeight);
        int maxH = width > height ? Math.min(mMaxFrameWidth, mMaxFrameHeight) : Math.max(mMaxFrameWidth, mMaxFrameHeight);
        // The scale never exceeds 1, so smaller photos are not enlarged; for 4000x3000 it is
        // min(1280/4000, 720/3000) = 0.24, giving a 960x720 target.
        float scale = Math.min(1f, Math.min(maxW / (float) width, maxH / (float) height));
        int targetW = Math.max(1, Math.round(width * scale));
        int targetH = Math.max(1, Math.round(height * scale));
        int sampleSize = 1;
        // Doubles the sample size while the subsampled image still covers the target: for
        // 4000x3000 to 960x720, sizes 2 and 4 pass (4 gives 1000x750) and 8 fails, so the decode
        // uses 4 and saves memory before the exact scale.
        while (width / (sampleSize * 2) >= targetW && height / (sampleSize * 2) >= targetH) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "decode picture", e);
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        // Subsampling only reaches powers of two, so the result is scaled to the exact target, for
        // example 1000x750 down to 960x720.
        if (bitmap.getWidth() != targetW || bitmap.getHeight() != targetH) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetW, targetH, true);
            // createScaledBitmap can return the same bitmap, and recycling it then would destroy
            // the result.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    /**
     * 释放滤镜
     */
    public void destroy() {
        // After destroy, takePhoto still decodes, applies no filters and returns false for lack of
        // a callback.
        synchronized (mFilters) {
            mFilters.clear();
        }
        mFrameCallback = null;
    }
}
