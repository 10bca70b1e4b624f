/*
 * File helpers. createnNewFile makes sure a file and its parent directories exist and returns it,
 * and saveMyBitmap writes a bitmap into a file as quality-100 JPEG. Errors in both are printed,
 * not thrown.
 */
package com.selmenix.app.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件路径相关：创建文件、保存图片
 */
public class PathUtil {

    private PathUtil() {
    }

    /**
     * 按路径创建新文件（父目录不存在时一并创建），已存在则直接返回
     */
    public static File createnNewFile(String path) {
        File file = new File(path);
        try {
            // getParentFile is null for a bare file name with no directory part, and then nothing
            // needs creating.
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                // The results of mkdirs and createNewFile are ignored, so the File returned below
                // may not exist; check exists() where that matters.
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returned even after an IOException.
        return file;
    }

    /**
     * 把图片以JPEG格式保存到文件
     */
    public static void saveMyBitmap(File file, Bitmap bitmap) {
        // Missing or recycled input is skipped silently, with no file written.
        if (file == null || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        FileOutputStream out = null;
        try {
            // Opening the stream truncates any existing content of the file.
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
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
