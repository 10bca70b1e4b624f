/*
 * Color lookup-table filter that loads its table from a file or an asset and keeps its own copy of
 * the blend intensity. TextureController reads hasMaskImage and getIntensity to decide whether the
 * filter takes part in a render, so a filter with no table or with intensity 0 is skipped.
 */
package com.selmenix.app.ui.camera_strong.filter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;

/**
 * 颜色查找表（LUT）滤镜：按512x512的查找表图片映射颜色，intensity为与原图混合的强度（0~1）
 * 由TextureController在拍照后应用到照片上（GPUImage离屏渲染）
 */
public class LookupFilter extends GPUImageLookupFilter {

    private static final String TAG = "LookupFilter";

    private Resources mRes;
    /**
     * Mirrors the intensity passed to the parent so that getIntensity can report it.
     */
    private float mIntensity = 1.0f;

    public LookupFilter(Resources res) {
        super(1.0f);
        mRes = res;
    }

    /**
     * 设置查找表图片
     *
     * @param path assets下的路径（如"lookup/purity.png"），或本地文件路径
     */
    public void setMaskImage(String path) {
        Bitmap mask = null;
        InputStream in = null;
        try {
            // Only an absolute path to an existing file is read from disk; any other path,
            // including a missing absolute file, is looked up under assets.
            if (path != null && path.startsWith("/") && new File(path).exists()) {
                mask = BitmapFactory.decodeFile(path);
            } else {
                in = mRes.getAssets().open(path);
                mask = BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            Log.w(TAG, "查找表图片不存在：" + path);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // If the table could not be read or decoded, any earlier table stays in place.
        if (mask != null) {
            setBitmap(mask);
        }
    }

    /**
     * 是否已设置查找表图片，没有查找表时不应用本滤镜
     */
    public boolean hasMaskImage() {
        // A recycled table counts as none, so the filter is skipped instead of rendering from
        // freed pixels.
        return getBitmap() != null && !getBitmap().isRecycled();
    }

    @Override
    public void setIntensity(float intensity) {
        mIntensity = intensity;
        super.setIntensity(intensity);
    }

    public float getIntensity() {
        return mIntensity;
    }
}
