/*
 * Starts generation of an invitation card for a course and template at a chosen quality. The work
 * is handed to the static UploadBase64FilePresenter.getData, which receives the activity directly.
 */
package com.selmenix.app.prsenter.activity;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.UploadBase64FilePresenter;
import com.selmenix.app.ui.activity.InvisitCardActivity;
import com.selmenix.app.utils.ToastUtil;

import java.io.IOException;

public class InvisiteCardPresenter extends BasePresenter {

    private InvisitCardActivity activity;

    public InvisiteCardPresenter(InvisitCardActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        ToastUtil.show(activity, msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {

    }

    /**
     * 获取到数据
     * @param courseId 课程的id
     * @param templateId  模板的ID
     * @param quality  质量
     */
    public void getNetData(String courseId, String templateId, int quality) throws IOException {
        // No subscription is made through this presenter, so results and IOExceptions come from
        // the helper or reach the caller.
        UploadBase64FilePresenter.getData(courseId, templateId, quality,activity);
    }

}
