/*
 * Wraps one CommonPartBean for the batch download list, together with a checked flag and a downPre
 * string, all set and read through plain accessors.
 */
package com.selmenix.app.bean.ui.listen;

import com.selmenix.app.bean.net.CommonPartBean;

/**
 * 批量下载
 */

public class BatchDownBean {
    /**
     * Defaults to false, so a new entry starts unchecked.
     */
    private boolean ischecked;
    private CommonPartBean item;
    private String downPre;

    public String getDownPre() {
        return downPre;
    }

    public void setDownPre(String downPre) {
        this.downPre = downPre;
    }

    public CommonPartBean getItem() {
        return item;
    }

    public void setItem(CommonPartBean item) {
        this.item = item;
    }

    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
