/*
 * Keeps a static list of NBImgBean items waiting for upload. The lazily created singleton's
 * insertList and insertItem only append to it.
 */
package com.selmenix.app.ui.module;

import com.selmenix.app.bean.ui.notes.NBImgBean;

import java.util.ArrayList;
import java.util.List;

public class InsNotesData {
    public static List<NBImgBean> waitUploadList = new ArrayList<>();

    public static InsNotesData instance;

    public static InsNotesData getInstance() {
        if (instance == null) {
            instance = new InsNotesData();
        }
        return instance;
    }

    public void insertList(List<NBImgBean> list) {
        waitUploadList.addAll(list);
    }

    public void insertItem(NBImgBean nbImgBean) {
        waitUploadList.add(nbImgBean);
    }

}
