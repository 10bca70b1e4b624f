/*
 * Turns a path or URI string into a bare file name. The string is resolved through
 * UrlUtil.getPathFromUriPath, which falls back to the current time formatted as text when nothing
 * resolves. The file's length is logged, and the last path segment is returned; empty input logs
 * an error and returns "".
 */
package com.selmenix.app.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class FilesConvert {
    
    public String putFilePath(String filePath){
        
        String fileMd5 = "";
        
        if (TextUtils.isEmpty(filePath)) {
            Log.e("GSYVideoPlayer", "file path is empty!");
            
        }else {
            filePath = UrlUtil.getPathFromUriPath(filePath);
            if (TextUtils.isEmpty(filePath)) {
                filePath = DateUtils.getDateStr(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            }
            File file = new File(filePath);
            // File.length gives 0 when nothing exists at the path, so this only logs.
            Log.d("piclength", file.length() + "");
            fileMd5 = file.getName();
        
        }
        
        return fileMd5;
    }
    
}
