/*
 * Models a server reply whose result is a list of delivery addresses. Each nested AddressBean
 * carries an id, the recipient's name and mobile, the detail text, a dial code and a default flag.
 * The address list passes a bean to the address form through an Intent extra, and the form reads
 * it back with getSerializableExtra.
 */
package com.selmenix.app.bean.net;

import java.util.List;

public class AddressListResp extends ResponseInfo {

    private List<AddressBean> result;

    public List<AddressBean> getResult() {
        return result;
    }

    public void setResult(List<AddressBean> result) {
        this.result = result;
    }

    /**
     * AddAddressActivity casts the result of getSerializableExtra to this type, so its class
     * hierarchy has to stay serializable.
     */
    public static class AddressBean extends Base {

        /**
         * AddAddressActivity turns this into a String by concatenation when it sends an update
         * request, for example 2 becomes "2".
         */
        private int id;
        private String name;
        private String mobile;
        private String detail;
        private String code; //手机号区号
        private int defaults; //1 默认地址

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getCode() {
            return code;
        }

        public int getDefaults() {
            return defaults;
        }

        public void setDefaults(int defaults) {
            this.defaults = defaults;
        }
    }
}
