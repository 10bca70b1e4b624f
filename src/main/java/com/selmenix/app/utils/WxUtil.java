/*
 * Encodes a bitmap as a JPEG of at most 32 KB for WeChat thumbnails. bmpToByteArrays flattens the
 * image onto a white RGB_565 copy, then lowers the JPEG quality step by step, and if that is not
 * enough halves the dimensions until the bytes fit or a side reaches 16 pixels.
 */
package com.selmenix.app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 微信分享辅助
 */
public class WxUtil {

    /** 微信缩略图 thumbData 不能超过32KB */
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    private WxUtil() {
    }

    /**
     * 图片转为微信缩略图的字节数组（JPEG，自动压缩到32KB以内）
     *
     * @param bmp         图片
     * @param needRecycle 转换后是否回收bmp
     * @return 字节数组，bmp为null时返回空数组
     */
    public static byte[] bmpToByteArrays(Bitmap bmp, boolean needRecycle) {
        // Returns an empty array, never null.
        if (bmp == null || bmp.isRecycled()) {
            return new byte[0];
        }
        // JPEG无透明通道，先铺白底
        Bitmap src = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(src);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bmp, 0, 0, null);
        // Recycled only after it has been copied, so the caller may drop it.
        if (needRecycle) {
            bmp.recycle();
        }

        // Qualities tried are 100, then 90, 80 and so on down to 20; after the 20 pass quality
        // becomes 10 and the loop stops, so there are at most nine encodings.
        byte[] result = compress(src, 100);
        int quality = 90;
        while (result.length > THUMB_MAX_BYTES && quality > 10) {
            result = compress(src, quality);
            quality -= 10;
        }
        // 质量压到最低仍超限时缩小尺寸
        while (result.length > THUMB_MAX_BYTES && src.getWidth() > 16 && src.getHeight() > 16) {
            Bitmap smaller = Bitmap.createScaledBitmap(src, src.getWidth() / 2, src.getHeight() / 2, true);
            // The previous copy is recycled before being replaced.
            src.recycle();
            src = smaller;
            result = compress(src, 80);
        }
        // The working copy is always recycled; the caller's bitmap is recycled only when
        // needRecycle is set.
        src.recycle();
        return result;
    }

    /**
     * Encodes into memory; closing a ByteArrayOutputStream has no effect.
     */
    private static byte[] compress(Bitmap bitmap, int quality) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
