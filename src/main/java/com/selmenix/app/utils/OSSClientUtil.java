/*
 * Uploads a local file to an OSS bucket using temporary STS credentials taken from the server's
 * UploadAvater response, and maps file extensions to the content types sent with the upload.
 * postAvater reads the endpoint, keys, token, bucket and object key from that response and builds
 * a client. It then attaches no-cache metadata and performs a synchronous putObject call. If the
 * status is 200, it returns the string form of an AvaterUploadBean holding the bucket, key and
 * vendor. On any other status, or on a client or service exception, it shows a toast and returns
 * an empty string.
 */
package com.selmenix.app.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.me_center.UploadAvater;
import com.selmenix.app.bean.ui.me_center.AvaterUploadBean;

import java.io.File;

public class OSSClientUtil {

    /**
     * Comparisons ignore case, so "JPG" and "jpg" match alike. png also maps to image/jpeg, and
     * any extension not listed falls back to image/jpeg. A null argument throws
     * NullPointerException on the first comparison.
     */
    public static String getcontentType(String FilenameExtension) {
        if (FilenameExtension.equalsIgnoreCase("bmp")) {
            return "image/bmp";
        }
        if (FilenameExtension.equalsIgnoreCase("gif")) {
            return "image/gif";
        }
        if (FilenameExtension.equalsIgnoreCase("jpeg") ||
                FilenameExtension.equalsIgnoreCase("jpg") ||
                FilenameExtension.equalsIgnoreCase("png")) {
            return "image/jpeg";
        }
        if (FilenameExtension.equalsIgnoreCase("html")) {
            return "text/html";
        }
        if (FilenameExtension.equalsIgnoreCase("txt")) {
            return "text/plain";
        }
        if (FilenameExtension.equalsIgnoreCase("vsd")) {
            return "application/vnd.visio";
        }
        if (FilenameExtension.equalsIgnoreCase("pptx") ||
                FilenameExtension.equalsIgnoreCase("ppt")) {
            return "application/vnd.ms-powerpoint";
        }
        if (FilenameExtension.equalsIgnoreCase("docx") ||
                FilenameExtension.equalsIgnoreCase("doc")) {
            return "application/msword";
        }
        if (FilenameExtension.equalsIgnoreCase("xml")) {
            return "text/xml";
        }
        return "image/jpeg";
    }

    /**
     * The call blocks until the upload finishes. The empty string is the only failure signal, so
     * callers must check for it rather than for null.
     */
    public static String postAvater(UploadAvater uploadAvater, String mFilePath, Context mContext) {
        String endpoint = uploadAvater.getResult().getEndpoint();
        String accessKeyId = uploadAvater.getResult().getAccessKey();
        String accessKeySecret = uploadAvater.getResult().getAccessSecret();
        String key = uploadAvater.getResult().getKey();
        String token = uploadAvater.getResult().getStsToken();
        String bucketName = uploadAvater.getResult().getBucket();
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, token);
        OSSClient oss = new OSSClient(mContext, endpoint, credentialProvider);

        ObjectMetadata meta = new ObjectMetadata();
        // File.length returns 0 for a missing file, so the declared content length is 0 in that
        // case.
        long fileLength = new File(mFilePath).length();

        meta.setContentLength(fileLength);
        meta.setCacheControl("no-cache");
        meta.setHeader("Pragma", "no-cache");
        // The extension is the text after the last dot, so "/x/photo.PNG" gives "PNG" and then
        // image/jpeg. With no dot, lastIndexOf gives -1 and the whole path is passed instead,
        // which falls back to image/jpeg.
        meta.setContentType(getcontentType(mFilePath.substring(mFilePath.lastIndexOf(".") + 1)));
        // The disposition carries the full local path as given, not just the file name.
        meta.setContentDisposition("inline;filename=" + mFilePath);

        PutObjectRequest putObjectRequest =
                new PutObjectRequest(bucketName, key, mFilePath, meta);
        try {
            PutObjectResult putResult = oss.putObject(putObjectRequest);
            // Only status 200 counts as success; any other code takes the toast branch.
            if (putResult.getStatusCode() == 200) {
                AvaterUploadBean avaterUploadBean = new AvaterUploadBean();
                avaterUploadBean.setBucket(bucketName);
                avaterUploadBean.setKey(key);
                avaterUploadBean.setVendor(uploadAvater.getResult().getVendor());
                String avaterResult = avaterUploadBean.toString();
                Log.i("avaterResult", avaterResult);
                return avaterResult;
            } else {
                ToastUtil.show(mContext, mContext.getString(R.string.update_avater_failed));
                return "";
            }
        } catch (ClientException e) {
            ToastUtil.show(mContext, "" + e.getMessage());
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
            ToastUtil.show(mContext, "" + e.getMessage());
        }
        // Reached only after one of the caught exceptions, each of which has already shown its
        // message.
        return "";
    }

}
