/*
 * Holds image state shared between screens through one lazily created instance: a list of bitmaps,
 * a saved list of image beans and a retake URL. getListPath and getBitmaps hand out the live
 * lists, so changes made by callers are seen by every later user.
 */
package com.selmenix.app.ui.module;

import android.graphics.Bitmap;

import com.selmenix.app.bean.ui.notes.NBImgBean;

import java.util.ArrayList;
import java.util.List;

public class NBPicDealFlow {

    private static NBPicDealFlow instance;
    private List<Bitmap> bitmaps = new ArrayList<>();
    private String retakeUrl;

    public String getRetakeUrl() {
        return retakeUrl;
    }

    public void setRetakeUrl(String retakeUrl) {
        this.retakeUrl = retakeUrl;
    }

    private List<NBImgBean> listPath = new ArrayList<>();

    public static NBPicDealFlow getInstance() {
        if (instance == null) {
            instance = new NBPicDealFlow();
        }
        return instance;
    }

    /**
     * Replaces the saved contents with the elements of list; the caller's list object itself is
     * not kept.
     */
    public void setSaveOldListPath(List<NBImgBean> list) {
        listPath.clear();
        this.listPath.addAll(list);
    }

    public void clearSaveOldList() {
        listPath.clear();
    }

    public List<NBImgBean> getListPath() {

        return listPath;
    }

    /**
     * Recycles each bitmap that is not yet recycled, then empties the list. Afterwards any view
     * still holding one of these bitmaps can no longer draw it.
     */
    public void clearBitmaps() {
        for (int i = 0; i < bitmaps.size(); i++) {
              if (!bitmaps.get(i).isRecycled()) {
                 bitmaps.get(i).recycle();
              }
        }
        bitmaps.clear();
    }

    public void addBtimap(Bitmap bp) {
        bitmaps.add(bp);
    }


    /**
     * Returns the first bitmap added, or null when none are held.
     */
    public Bitmap getItemBp(){
        if (bitmaps.size() == 0) {
            return  null;
        }
        return bitmaps.get(0);
    }



    public List<Bitmap> getBitmaps () {
         return  bitmaps;
    }


}
