/*
 * Base class for the response types in this package. error stays null until set, and each
 * ErrorBean pairs an int code with a message string.
 */
package com.selmenix.app.bean.net;

/**
 * 说明：所有接口返回的父类，出错时服务器返回 error
 */
public class ResponseInfo extends Base {

    private ErrorBean error;

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public static class ErrorBean extends Base {

        /**
         * 0 until set, so an ErrorBean whose code was never set reads the same as one with code 0.
         */
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

}
