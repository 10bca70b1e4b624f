/*
 * Runs a timed barcode scan over a camera preview. Once a second it takes a still picture, decodes
 * it with ZXing on a background thread and reports the text to the host. Scan state lives in flags
 * on the main thread: isScanning marks an active round, isDecoding keeps one capture in flight,
 * and tryCount counts misses up to ten before the round stops and an empty result is sent. The
 * round starts in onResume and stops in onPause; a tap restarts it or captures at once. The decode
 * thread is created in onCreate and quit in onDestroy.
 */
package com.selmenix.app.zxing.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmenix.app.R;
import com.flurgle.camerakit.CameraListener;
import com.flurgle.camerakit.CameraView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 二维码、条码扫描：相机预览，定时拍取画面用ZXing解码
 * 解码成功回调HandleDecodeCallback.sendResult(结果)；连续多次未识别回调sendResult("")并暂停，点击画面重新扫描
 * 宿主Activity需实现HandleDecodeCallback
 */
public class CaptureFragment extends Fragment {

    private static final String TAG = "CaptureFragment";
    /** 两次取景的间隔 */
    private static final long SCAN_INTERVAL = 1000;
    /** 一轮扫描最多取景次数 */
    private static final int MAX_TRIES = 10;
    /** 解码前图片的最大边长 */
    private static final int MAX_DECODE_SIZE = 1280;

    /**
     * 扫描结果回调，结果为空表示未能识别
     */
    public interface HandleDecodeCallback {
        void sendResult(String resultString);
    }

    private CameraView cameraView;
    private TextView hintTv;
    /**
     * Set only when the attaching context implements the callback; otherwise results only update
     * the hint.
     */
    private HandleDecodeCallback mCallback;

    /**
     * Main-thread handler for the capture timer and for bringing decode results back, so the flags
     * and views are touched on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private HandlerThread mDecodeThread;
    private Handler mDecodeHandler;
    /**
     * Configured once in onCreate and used only from the decode thread, whose single looper
     * serialises access to it.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();

    private boolean isScanning;
    private boolean isDecoding;
    /**
     * Lets captureFrame refuse a timer or tap that arrives after onPause.
     */
    private boolean mIsResumed;
    private int tryCount;

    private final Runnable captureRunnable = new Runnable() {
        @Override
        public void run() {
            captureFrame();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HandleDecodeCallback) {
            mCallback = (HandleDecodeCallback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Limits decoding to these nine formats, reads text as UTF-8 and turns on the slower, more
        // thorough search.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        formats.add(BarcodeFormat.DATA_MATRIX);
        formats.add(BarcodeFormat.EAN_13);
        formats.add(BarcodeFormat.EAN_8);
        formats.add(BarcodeFormat.UPC_A);
        formats.add(BarcodeFormat.UPC_E);
        formats.add(BarcodeFormat.CODE_128);
        formats.add(BarcodeFormat.CODE_39);
        formats.add(BarcodeFormat.ITF);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        mReader.setHints(hints);
        // Decoding runs on its own looper thread, so a slow decode does not block the main thread.
        mDecodeThread = new HandlerThread("zxing_decode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_capture, container, false);
        cameraView = (CameraView) view.findViewById(R.id.capture_preview);
        hintTv = (TextView) view.findViewById(R.id.capture_hint_tv);
        cameraView.setCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(byte[] jpeg) {
                super.onPictureTaken(jpeg);
                // The JPEG is passed on, and isDecoding stays true until onDecodeFinish runs.
                decodeFrame(jpeg);
            }
        });
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //暂停后点击画面重新扫描，扫描中点击立即取景
                if (!isScanning) {
                    startScan();
                } else {
                    // Dropping the pending timer first avoids a second capture right after this
                    // one; captureFrame still ignores the tap while a decode is in flight.
                    mHandler.removeCallbacks(captureRunnable);
                    captureFrame();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsResumed = true;
        // A picture or decode pending at pause can leave this flag set, and captureFrame would
        // then never capture again.
        isDecoding = false;
        cameraView.start();
        startScan();
    }

    @Override
    public void onPause() {
        mIsResumed = false;
        stopScan();
        cameraView.stop();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mDecodeThread != null) {
            mDecodeThread.quit();
            mDecodeThread = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        mCallback = null;
        super.onDetach();
    }

    private void startScan() {
        tryCount = 0;
        isScanning = true;
        hintTv.setText("将二维码/条码放入框内，即可自动扫描");
        mHandler.removeCallbacks(captureRunnable);
        // Removing first keeps at most one timer queued; the first capture comes one interval
        // later.
        mHandler.postDelayed(captureRunnable, SCAN_INTERVAL);
    }

    private void stopScan() {
        isScanning = false;
        mHandler.removeCallbacks(captureRunnable);
    }

    /**
     * 拍取一帧画面
     */
    private void captureFrame() {
        // Skips the capture when stopped, paused, or while an earlier capture is still pending.
        if (!isScanning || !mIsResumed || isDecoding) {
            return;
        }
        isDecoding = true;
        try {
            cameraView.captureImage();
        } catch (Exception e) {
            Log.e(TAG, "capture", e);
            // A failed capture counts as a miss, so the retry timer keeps running.
            onDecodeFinish(null);
        }
    }

    /**
     * 在解码线程中识别画面
     */
    private void decodeFrame(final byte[] jpeg) {
        if (mDecodeHandler == null) {
            // Clearing the flag lets the next capture run even though this frame is dropped.
            isDecoding = false;
            return;
        }
        mDecodeHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the decode thread; the result is posted back so onDecodeFinish reads and
                // writes the flags on the main thread.
                final String text = decodeJpeg(jpeg);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onDecodeFinish(text);
                    }
                });
            }
        });
    }

    private void onDecodeFinish(String text) {
        isDecoding = false;
        // Results that arrive after stop or detach are discarded, but the flag is cleared first so
        // a later round can capture.
        if (!isScanning || !isAdded()) {
            return;
        }
        if (text != null && text.length() > 0) {
            stopScan();
            hintTv.setText("扫描成功");
            if (mCallback != null) {
                mCallback.sendResult(text);
            }
            return;
        }
        tryCount++;
        // The tenth empty result stops the round; each of the first nine schedules the next
        // capture one interval later.
        if (tryCount >= MAX_TRIES) {
            stopScan();
            hintTv.setText("未识别到二维码，点击画面重新扫描");
            if (mCallback != null) {
                mCallback.sendResult("");
            }
        } else {
            mHandler.postDelayed(captureRunnable, SCAN_INTERVAL);
        }
    }

    /**
     * 解码JPEG画面中的二维码/条码
     *
     * @return 识别出的文字，未识别返回null
     */
    private String decodeJpeg(byte[] jpeg) {
        if (jpeg == null || jpeg.length == 0) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
            int sampleSize = 1;
            // Doubles the sample size until the longer side fits: for 4000x3000, 4000 and then
            // 2000 are still over 1280, and 4 gives 1000.
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_DECODE_SIZE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
            if (bitmap == null) {
                return null;
            }
            return decodeBitmap(bitmap);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "decode", e);
            return null;
        } finally {
            if (bitmap != null) {
                // The bitmap is recycled on every path, after decodeBitmap has copied its pixels.
                bitmap.recycle();
            }
        }
    }

    private String decodeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, e.g. 1280x960 needs 1,228,800 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        // HybridBinarizer is tried first; the global histogram binarizer gets a second attempt
        // only when the first finds nothing.
        Result result = decode(new BinaryBitmap(new HybridBinarizer(source)));
        if (result == null) {
            result = decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
        }
        return result == null ? null : result.getText();
    }

    private Result decode(BinaryBitmap binaryBitmap) {
        try {
            return mReader.decodeWithState(binaryBitmap);
        } catch (ReaderException e) {
            return null;
        } finally {
            // Reset after every attempt, success or failure, so state from one image does not
            // carry into the next.
            mReader.reset();
        }
    }
}
