/*
 * Loads the native OpenCV library at class initialization and declares native recognition entry
 * points that take images by native address or by file path. The static helpers create an instance
 * to reach the instance natives, and getPoints also logs each returned point.
 */
package com.selmenix.app;

import android.util.Log;

import com.selmenix.app.bean.ui.notes.ImagePoint;

import java.util.ArrayList;

import org.opencv.core.Point;

public class OpenCVHelper {

    static {
        // If the library cannot be found, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("OpenCV");
    }
    public static Point[] mainRecognize(long address){
        OpenCVHelper helper=new OpenCVHelper();
        return helper.recognize(address);
    }
    public static ArrayList<ImagePoint> getPoints(long address){
        OpenCVHelper helper=new OpenCVHelper();
        ArrayList<ImagePoint>userList= helper.getImagePoints(address);
        for(int i=0;i<userList.size();i++){
            Log.d("dd","x:"+userList.get(i).getPointX()+"y:"+userList.get(i).getPointY());
        }
        return  userList;
    }

    public native Point[] recognize(long address);

    public native ArrayList<ImagePoint>getImagePoints(long address);

    public static native long recognize(long address, String ts);

    public static native boolean recognize(long src, ArrayList<Point> uv, boolean reset);

    public static native int recognizeNoteBook(String inputJpg,String outJpg,boolean isTwoPage,String markImg);
}
