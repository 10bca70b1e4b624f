/*
 * Holds the server's answer to a request made before a file upload. The result names where the
 * file goes (url, vendor, endpoint, bucket and object key) and carries an access key, a secret and
 * an STS token. The outer class only wraps the result, and nothing here checks that the fields are
 * present or consistent.
 */
package com.selmenix.app.bean.net.me_center;

import com.selmenix.app.bean.net.ResponseInfo;

/**
 * 上传文件前向服务器申请的 OSS 上传凭证
 */
public class UploadAvater extends ResponseInfo {

    /**
     * Null until set, so check it before reading any upload field.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String url;
        private String vendor;
        private String endpoint;
        private String bucket;
        /**
         * Object key under which the file is stored in the bucket, kept exactly as given.
         */
        private String key;
        /**
         * The access key, its secret and the STS token are used together as one set, so replace
         * all three at the same time.
         */
        private String accessKey;
        private String accessSecret;
        private String stsToken;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVendor() {
            return vendor;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getAccessKey() {
            return accessKey;
        }

        public void setAccessKey(String accessKey) {
            this.accessKey = accessKey;
        }

        public String getAccessSecret() {
            return accessSecret;
        }

        public void setAccessSecret(String accessSecret) {
            this.accessSecret = accessSecret;
        }

        public String getStsToken() {
            return stsToken;
        }

        public void setStsToken(String stsToken) {
            this.stsToken = stsToken;
        }
    }
}
