package com.selmenix.app.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片处理：读取本地图片、EXIF旋转、旋转后另存、缩放压缩、保存为文件
 */
public class BitmapUtil {

    /** 读取本地图片时允许的最大边长，避免OOM及超出GL纹理上限 */
    private static final int MAX_DECODE_SIZE = 2048;
    /** createScaledImage 默认的最大边长 */
    private static final int DEFAULT_SCALE_SIZE = 1280;
    private static final int JPEG_QUALITY = 90;

    private BitmapUtil() {
    }

    private static String trimPath(String path) {
        return path == null ? null : path.replace("file://", "");
    }

    /**
     * 读取本地图片（按EXIF方向摆正，过大时缩小采样）
     *
     * @param path 本地路径，可带 file://
     * @return 图片，失败返回null
     */
    public static Bitmap getLoacalBitmap(String path) {
        path = trimPath(path);
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        // A file that is not an image decodes to null, and rotateBitmap returns null unchanged.
        Bitmap bitmap = decodeSampledFile(path, MAX_DECODE_SIZE, false);
        return rotateBitmap(bitmap, getPicRotate(path));
    }

    /**
     * 读取图片的EXIF旋转角度
     *
     * @return 0、90、180、270
     */
    public static int getPicRotate(String path) {
        path = trimPath(path);
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Any other orientation, such as a mirrored one, is treated as 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 按图片文件的EXIF角度摆正bitmap
     */
    public static Bitmap reviewPicRotate(Bitmap bitmap, String path) {
        return rotateBitmap(bitmap, getPicRotate(path));
    }

    /**
     * 把图片顺时针旋转degree度后另存为新文件
     *
     * @param path   原图路径
     * @param degree 顺时针角度（在EXIF方向摆正的基础上）
     * @return 新文件路径，失败返回原路径
     */
    public static String getNewFilePathForRotate(String path, int degree) {
        String localPath = trimPath(path);
        if (TextUtils.isEmpty(localPath) || !new File(localPath).exists()) {
            return path;
        }
        Bitmap bitmap = decodeSampledFile(localPath, MAX_DECODE_SIZE, false);
        if (bitmap == null) {
            return path;
        }
        // The extra degree is added to the EXIF angle. For example, EXIF 90 plus 270 is 360, which
        // rotateBitmap reduces to 0 and so keeps the bitmap unrotated.
        Bitmap rotated = rotateBitmap(bitmap, getPicRotate(localPath) + degree);
        String newPath = saveBitmap(rotated, CommonUtils.getAppDirPath() + "rotate_" + System.currentTimeMillis() + ".jpg");
        // rotated is either the new copy or the decoded bitmap itself, because rotateBitmap
        // already recycled the other one. Recycling it here frees memory in both cases.
        rotated.recycle();
        return newPath == null ? path : newPath;
    }

    /**
     * 把图片保存为本地jpg文件
     *
     * @return 文件路径，失败返回""
     */
    public static String getBtpFilePath(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return "";
        }
        String path = saveBitmap(bitmap, CommonUtils.getAppDirPath() + "pic_" + System.currentTimeMillis() + ".jpg");
        return path == null ? "" : path;
    }

    /**
     * 把图片缩放到指定最大边长（并按EXIF摆正）后另存到缓存目录
     *
     * @param path    原图路径
     * @param maxSize 最大边长（px），小于等于0时使用默认值1280
     * @return 新文件路径，失败返回原路径
     */
    public static String createScaledImage(String path, int maxSize) {
        String localPath = trimPath(path);
        if (TextUtils.isEmpty(localPath) || !new File(localPath).exists()) {
            return path;
        }
        if (maxSize <= 0) {
            maxSize = DEFAULT_SCALE_SIZE;
        }
        // With keepAtLeast set, sampling leaves the long side at or above maxSize, and the exact
        // scale below finishes the job. A 4000 px side with maxSize 1280 samples by 2 to 2000,
        // since 4000/4 = 1000 would be too small.
        Bitmap bitmap = decodeSampledFile(localPath, maxSize, true);
        if (bitmap == null) {
            return path;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longSide = Math.max(width, height);
        if (longSide > maxSize) {
            // For example, 2000x1500 with maxSize 1280 gives scale 0.64 and 1280x960. Math.max(1,
            // ...) keeps a very thin side from rounding to 0.
            float scale = maxSize / (float) longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            // createScaledBitmap can return the same object when the size does not change, so only
            // a distinct source is recycled.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        // Rotating after scaling means the matrix works on the smaller bitmap.
        bitmap = rotateBitmap(bitmap, getPicRotate(localPath));
        String newPath = saveBitmap(bitmap, CommonUtils.getAppCacheImageDirPath() + "scaled_" + System.currentTimeMillis() + ".jpg");
        bitmap.recycle();
        return newPath == null ? path : newPath;
    }

    /**
     * 由Uri读取图片
     *
     * @return 图片，失败返回null
     */
    public static Bitmap decodeUriAsBitmap(Activity activity, Uri uri) {
        if (activity == null || uri == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            // No sampling or EXIF rotation is applied here. Data that cannot be decoded gives
            // null.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 顺时针旋转图片，角度为0时原样返回；旋转成功后回收原图
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // This maps any angle into 0..359. For example, -90 gives ((-90 % 360) + 360) % 360 = 270,
        // and 450 gives 90.
        degree = ((degree % 360) + 360) % 360;
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the source itself, so the input is recycled only when a new
            // bitmap was made.
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            return rotated;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // On out-of-memory the unrotated input is returned, and it is still valid because it
            // was not recycled.
            return bitmap;
        }
    }

    /**
     * 按最大边长计算采样率读取图片
     *
     * @param keepAtLeast true: 采样后边长不小于maxSize（之后再精确缩放）；false: 采样后边长不超过maxSize
     */
    private static Bitmap decodeSampledFile(String path, int maxSize, boolean keepAtLeast) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels. For an
        // unreadable file the sizes are not positive, so sampleSize stays 1 and the real decode
        // returns null.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        int longSide = Math.max(options.outWidth, options.outHeight);
        if (keepAtLeast) {
            while (longSide / (sampleSize * 2) >= maxSize) {
                sampleSize *= 2;
            }
        } else {
            // For a 5000 px long side and maxSize 2048: 5000 > 2048 gives 2, 2500 > 2048 gives 4,
            // and 1250 stops, so the sample size is 4.
            while (longSide / sampleSize > maxSize) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // Doubling the sample size cuts the pixel count to a quarter for a single retry.
            options.inSampleSize = sampleSize * 2;
            try {
                return BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();
                return null;
            }
        }
    }

    /**
     * 保存为jpg文件
     *
     * @return 文件路径，失败返回null
     */
    private static String saveBitmap(Bitmap bitmap, String path) {
        File file = PathUtil.createnNewFile(path);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // When compress fails, the method returns null, and the finally block still closes the
            // stream.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
