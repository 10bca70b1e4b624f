/*
 * Wraps one AskLearnListBean with a UIType tag so one item class can stand for header,
 * teacher-intro and worth-listening rows.
 */
package com.selmenix.app.bean.ui.me_center;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmenix.app.bean.net.me_center.AskLearnListBean;

import java.io.Serializable;

public class MeAskQusDetailBean implements Serializable, MultiItemEntity {
    private UIType uiType;
    private AskLearnListBean detailBean;

    public AskLearnListBean getDetailBean() {
        return detailBean;
    }

    public void setDetailBean(AskLearnListBean detailBean) {
        this.detailBean = detailBean;
    }


    public UIType getUiType() {
        return uiType;
    }

    public void setUiType(UIType uiType) {
        this.uiType = uiType;
    }

    /**
     * Returns 0 for every uiType, so code that renders the rows differently has to branch on
     * getUiType instead.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public enum UIType {
        HEADER,
        TEACHERINTRO,
        WORTHLISTEN;
    }
}
