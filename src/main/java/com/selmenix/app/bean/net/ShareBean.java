/*
 * Response type that carries a single result object with four strings: url, title, img and desc.
 */
package com.selmenix.app.bean.net;

public class ShareBean extends ResponseInfo {

    /**
     * getResult returns this field as it is, so a response without result gives null.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends Base {

        /**
         * Each of the four strings stays null when its key is missing; nothing here fills in
         * defaults.
         */
        private String url;
        private String title;
        private String img;
        private String desc;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
