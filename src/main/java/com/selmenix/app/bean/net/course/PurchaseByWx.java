/*
 * Response type whose result carries a purchased int and a PayInfoBean of string parameters, which
 * is read as getResult().getPayInfo().
 */
package com.selmenix.app.bean.net.course;

import com.google.gson.annotations.SerializedName;
import com.selmenix.app.bean.net.ResponseInfo;

public class PurchaseByWx extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null when the response has no payInfo object.
         */
        private PayInfoBean payInfo;
        /**
         * An int, not a boolean, and it defaults to 0 when the key is missing.
         */
        private int purchased;

        public PayInfoBean getPayInfo() {
            return payInfo;
        }

        public void setPayInfo(PayInfoBean payInfo) {
            this.payInfo = payInfo;
        }

        public int getPurchased() {
            return purchased;
        }

        public void setPurchased(int purchased) {
            this.purchased = purchased;
        }

        public static class PayInfoBean {

            private String appid;
            private String noncestr;
            /**
             * package is a reserved word in Java, so the field is named packageX and Gson's
             * SerializedName maps the JSON key package onto it. The field name can change freely,
             * but changing the annotation value breaks the mapping.
             */
            @SerializedName("package")
            private String packageX;
            private String partnerid;
            private String prepayid;
            /**
             * sign is stored as received; nothing here computes it or checks it against the other
             * fields.
             */
            private String sign;
            /**
             * Held as a String, like every field in PayInfoBean, so values pass through unchanged
             * with no numeric parsing.
             */
            private String timestamp;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getPackageX() {
                return packageX;
            }

            public void setPackageX(String packageX) {
                this.packageX = packageX;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }
        }
    }
}
