/*
 * Response holder whose result is a list of entries. Each entry has an id, a name, an image value
 * and a selected value. selected is an int rather than a boolean, so the meaning of its values is
 * left to the code that reads it.
 */
package com.selmenix.app.resp;

import com.selmenix.app.bean.net.ResponseInfo;

import java.util.List;

public class InterestRes extends ResponseInfo {

    /**
     * A list directly, not a wrapper object with paging fields; it is null when never set.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private int id;
        private String name;
        private String img;
        /**
         * Defaults to 0 when never set.
         */
        private int selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }
}
