/*
 * Computes the byte size of a file, or recursively of a whole directory tree, and converts it to
 * B, KB, MB or GB by the sizeType code.
 */
package com.selmenix.app.utils;

import java.io.File;

/**
 * 文件或文件夹大小
 */
public class FileSizeUtil {

    /** 返回字节 */
    private static final int SIZETYPE_B = 1;
    /** 返回KB */
    private static final int SIZETYPE_KB = 2;
    /** 返回MB */
    private static final int SIZETYPE_MB = 3;
    /** 返回GB */
    private static final int SIZETYPE_GB = 4;

    private FileSizeUtil() {
    }

    /**
     * 获取文件或文件夹（递归）的大小
     *
     * @param filePath 路径
     * @param sizeType 1:B 2:KB 3:MB 4:GB
     * @return 指定单位的大小，文件不存在时为0
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        if (filePath == null) {
            return 0;
        }
        File file = new File(filePath.replace("file://", ""));
        long size = file.isDirectory() ? getFolderSize(file) : file.length();
        return formatFileSize(size, sizeType);
    }

    private static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles returns null when the directory cannot be read, and that counts as 0 rather
        // than failing.
        if (files == null) {
            return 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private static double formatFileSize(long size, int sizeType) {
        switch (sizeType) {
            case SIZETYPE_KB:
                // Uses binary units, so 1536 bytes with sizeType 2 gives 1.5. Unknown codes fall
                // through to bytes.
                return size / 1024d;
            case SIZETYPE_MB:
                return size / (1024d * 1024);
            case SIZETYPE_GB:
                return size / (1024d * 1024 * 1024);
            case SIZETYPE_B:
            default:
                return size;
        }
    }
}
