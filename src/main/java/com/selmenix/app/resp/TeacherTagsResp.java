/*
 * ResponseInfo subclass holding a list of TagsBean as its result; the setter and getter store and
 * return the same list reference.
 */
package com.selmenix.app.resp;

import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.TagsBean;

import java.util.List;

public class TeacherTagsResp extends ResponseInfo {

    private List<TagsBean> result;

    public List<TagsBean> getResult() {
        return result;
    }

    public void setResult(List<TagsBean> result) {
        this.result = result;
    }

}
