/*
 * Lets an Activity pick an image from the gallery or capture one with the camera, optionally
 * square-crop it, and receive the final file path through PhotoControllerListener. The host
 * Activity must forward its onActivityResult here, where the request code picks the next step:
 * resolving a gallery path, finishing a camera shot, or handling a system crop or a Crop library
 * result. Fields carry state from the launching call to its result; for example, the path chosen
 * in getPhotoFromCamera is the one getPhotoOver later reads. Without cropping, the image is scaled
 * on a worker thread and the listener is called back through the handler.
 */
package com.selmenix.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.Date;

public class PhotoController {

    /**
     * Request codes that onActivityResult switches on; the Crop library's result arrives under its
     * own Crop.REQUEST_CROP.
     */
    public final int BY_ALBUM = 10101;
    public final int BY_CAMERA = 10102;
    public final int CROP_PICTURE = 10103;
    private Activity mActivity;
    private Uri imageUri;
    private String tempImagefilePath = "";
    private String cropImagefilePath = "";
    private Bitmap mResultBitmap = null;
    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so the controller must
     * be built on a thread that has one. Listener callbacks from the worker thread are posted
     * there.
     */
    private Handler handler = new Handler();
    private boolean isCrop = false;

    private PhotoControllerListener photoControllerListener;

    public PhotoController(Activity activity) {
        mActivity = activity;
    }

    public void setCrop(boolean crop) {
        isCrop = crop;
    }

    public boolean isCrop() {
        return isCrop;
    }

    public void setTempImagefilePath(String path) {
        tempImagefilePath = path;
    }

    public void setCropImagefilePath(String path) {
        cropImagefilePath = path;
    }

    public String getTempImagefilePath() {
        return tempImagefilePath;
    }

    public String getCropImagefilePath() {
        return cropImagefilePath;
    }

    public void getPhotoFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(intent, BY_ALBUM);
    }

    public void getPhotoFromCamera() {
        // The name is the cache image directory plus the current millisecond time plus
        // "camera.dest.jpg", giving a fresh file for each shot.
        tempImagefilePath = CommonUtils.getAppCacheImageDirPath() + new Date().getTime() + "camera.dest.jpg";
        File out = new File(tempImagefilePath);
        if (!out.exists()) {
            PathUtil.createnNewFile(tempImagefilePath);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(out);
        } else {
            imageUri = FileProvider.getUriForFile(mActivity, mActivity.getApplicationContext().getPackageName() + ".provider", out);
        }
        Intent intent_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent_camera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        mActivity.startActivityForResult(intent_camera, BY_CAMERA);
    }

    /**
     * Only RESULT_OK reaches the switch, so a cancelled pick, shot or crop does nothing and the
     * listener is not called.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case BY_ALBUM:
                    // The resolved path becomes the input for cropping or scaling; it is null when
                    // the result carried no intent.
                    tempImagefilePath = returnGalleryPic(data, mActivity);
                    getPhotoOver();
                    break;
                case BY_CAMERA:
                    // The camera has already written into tempImagefilePath through EXTRA_OUTPUT,
                    // so no intent data is read.
                    getPhotoOver();
                    break;
                case CROP_PICTURE:
                    dealPicture(data);
                    break;
                case Crop.REQUEST_CROP:
                    handleCrop(resultCode, data);
                    break;
            }
        }
    }

    private void beginCrop(Uri source) {
        // The crop output is a new millisecond-named JPEG in the cache image directory, leaving
        // the source untouched; asSquare fixes a 1:1 aspect.
        Uri destination = Uri.fromFile(new File(CommonUtils.getAppCacheImageDirPath() + new Date().getTime() + ".jpg"));
        Crop.of(source, destination)
                .asSquare()
                .start(mActivity);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {
            // The library returns the output Uri in the result intent; its file path is what the
            // listener receives.
            String path = Crop.getOutput(result).getPath();
            Log.d("image", "path = " + path);
            if (photoControllerListener != null) {
                photoControllerListener.onGetPhoto(path);
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            CustomToast.showLongToast(mActivity, Crop.getError(result).getMessage());
        }
    }

    /**
     * Handles the result of the system crop launched by cropImageUriFromCamera. A preset
     * cropImagefilePath wins; otherwise the path of the returned Uri is used.
     */
    private void dealPicture(Intent intent) {
        Uri uri = intent.getData();
        if (TextUtils.isEmpty(cropImagefilePath) && uri != null) {
            String path = uri.getPath();
            cropImagefilePath = path;
        }
        File piclogfile = PathUtil.createnNewFile(cropImagefilePath);
        try {
            Log.d("image", "dealPicture cropImagefilePath = " + cropImagefilePath + " tempImagefilePath =" + tempImagefilePath);
            imageUri = Uri.parse("file://" + cropImagefilePath);
            mResultBitmap = BitmapUtil.reviewPicRotate(mResultBitmap, cropImagefilePath);
            mResultBitmap = BitmapUtil.decodeUriAsBitmap(mActivity, imageUri);
            // The decoded bitmap is written back into the file created above, at the same path.
            PathUtil.saveMyBitmap(piclogfile, mResultBitmap);
        } catch (Exception e) {
            mResultBitmap = null;
            System.gc();
        }

        if (photoControllerListener != null) {
            photoControllerListener.onGetPhoto(cropImagefilePath);
        }
    }

    private void getPhotoOver() {
        // With cropping on, the picked or captured file is handed to the Crop library and the
        // listener waits for Crop.REQUEST_CROP. An empty path skips cropping, so the listener is
        // never called.
        if (isCrop) {
            cropImagefilePath = tempImagefilePath;
            Log.d("image", "getPhotoOver cropImagefilePath = " + cropImagefilePath);
            if (!TextUtils.isEmpty(cropImagefilePath)) {
                File oldpic = new File(cropImagefilePath);
                imageUri = Uri.fromFile(oldpic);
                beginCrop(imageUri);
            }
        } else {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // The field is replaced by the path that createScaledImage returns, written on
                    // the worker thread and read in the runnable posted afterwards.
                    tempImagefilePath = BitmapUtil.createScaledImage(tempImagefilePath, 0);
                    Log.d("image", "getPhotoOver tempImagefilePath = " + tempImagefilePath);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (photoControllerListener != null) {
                                photoControllerListener.onGetPhoto(tempImagefilePath);
                            }
                        }
                    });
                }
            }.start();
        }
    }

    private String returnGalleryPic(Intent data, Activity context) {
        Uri originalUri = null;
        if (data != null) {
            String lastpath = "";
            originalUri = data.getData();
            if (originalUri.toString().startsWith("content://")) {
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor actualimagecursor = context.managedQuery(originalUri, proj, null, null, null);
                int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                actualimagecursor.moveToFirst();
                lastpath = actualimagecursor.getString(actual_image_column_index);
            } else {
                lastpath = originalUri.toString().replace("file://", "");
            }
            return lastpath;
        }

        return null;
    }

    /**
     * Launches the system crop action at a 1:1 aspect with 300x300 output, writing over sourceUri
     * itself. Because return-data is false, the image comes back as a file, and the result arrives
     * as CROP_PICTURE for dealPicture.
     */
    public void cropImageUriFromCamera(Uri sourceUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, sourceUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        mActivity.startActivityForResult(intent, CROP_PICTURE);
    }

    public void setPhotoControllerListener(PhotoControllerListener photoCropListener) {
        this.photoControllerListener = photoCropListener;
    }

    public interface PhotoControllerListener {
        /**
         * Receives a local file path to the final image.
         */
        void onGetPhoto(String picPath);
    }
}
