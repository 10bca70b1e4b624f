// Stand-in for CameraKit (com.flurgle:camerakit): the camera cannot run here and no registry this build uses
// serves it. A plain FrameLayout that keeps what it was asked (started, flash, listener); a capture hands a
// blank 640x480 white JPEG to the listener on the main thread.
package com.flurgle.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;

public class CameraView extends FrameLayout {

    private static final int BLANK_WIDTH = 640;
    private static final int BLANK_HEIGHT = 480;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CameraListener cameraListener;
    private boolean started;
    private int flash;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only sets the flag; CameraKit's start() opens the camera and shows its preview, and here no
     * camera is ever opened.
     */
    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public void setCameraListener(CameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public void captureImage() {
        final CameraListener listener = cameraListener;
        if (listener == null) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(BLANK_WIDTH, BLANK_HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        final byte[] jpeg = out.toByteArray();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPictureTaken(jpeg);
            }
        });
    }
}
