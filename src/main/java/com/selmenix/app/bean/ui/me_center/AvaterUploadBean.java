/*
 * Holds where an uploaded file was stored (vendor, bucket and key) and turns those three values
 * into the JSON body that updates the avatar.
 */
package com.selmenix.app.bean.ui.me_center;

import org.json.JSONObject;

/**
 * 文件传到 OSS 后，toString() 得到更新头像时提交的 kv
 */
public class AvaterUploadBean {

    private String vendor;
    private String bucket;
    private String key;

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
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

    @Override
    public String toString() {
        // Builds the JSON by hand. JSONObject.quote wraps each value in quotes and escapes
        // characters such as quotes and backslashes, so vendor a, bucket b and key k give
        // {"avatar":{"vendor":"a","bucket":"b","key":"k"}}.
        return "{\"avatar\":{"
                + "\"vendor\":" + JSONObject.quote(vendor)
                + ",\"bucket\":" + JSONObject.quote(bucket)
                + ",\"key\":" + JSONObject.quote(key)
                + "}}";
    }
}
