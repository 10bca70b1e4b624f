// Stand-in for MD360Player4Android (com.asha:vrlib): the 360° renderer cannot run here (no OpenGL surface, no
// motion sensors) and no registry this build uses serves it. It keeps the settings it was built with and the
// state it was asked for (display mode, pause/resume, texture size); it draws nothing. When asVideo(...) was
// given, the callback gets a plain Surface (from a SurfaceTexture) once, on the main thread, after build().
package com.asha.vrlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;

import com.asha.vrlib.model.BarrelDistortionConfig;
import com.asha.vrlib.model.MDPinchConfig;
import com.asha.vrlib.strategy.projection.IMDProjectionFactory;

public class MDVRLibrary {

    public static final int INTERACTIVE_MODE_MOTION = 1;

    public static final int DISPLAY_MODE_NORMAL = 101;
    public static final int DISPLAY_MODE_GLASS = 102;

    private final Activity activity;
    private final View view;
    private int displayMode;
    private final int interactiveMode;
    private final IOnSurfaceReadyCallback surfaceReadyCallback;
    /**
     * Kept but never called in this stub, while the library calls it with the interactive mode
     * when the device cannot support that mode, such as motion without the needed sensors.
     */
    private final INotSupportCallback notSupportCallback;
    private final MDPinchConfig pinchConfig;
    private final boolean pinchEnabled;
    private final MD360DirectorFactory directorFactory;
    private final IMDProjectionFactory projectionFactory;
    private final BarrelDistortionConfig barrelDistortionConfig;

    private boolean antiDistortionEnabled;
    private boolean resumed;
    private boolean destroyed;
    private int textureWidth;
    private int textureHeight;
    private int playerChangedCount;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SurfaceTexture surfaceTexture;
    private Surface surface;

    private MDVRLibrary(Builder builder, int glViewId) {
        this.activity = builder.activity;
        // The view is only looked up and stored; the library attaches its renderer to the GL view
        // found under this id, and here nothing is attached to it.
        this.view = builder.activity.findViewById(glViewId);
        this.displayMode = builder.displayMode;
        this.interactiveMode = builder.interactiveMode;
        this.surfaceReadyCallback = builder.surfaceReadyCallback;
        this.notSupportCallback = builder.notSupportCallback;
        this.pinchConfig = builder.pinchConfig;
        this.pinchEnabled = builder.pinchEnabled;
        this.directorFactory = builder.directorFactory;
        this.projectionFactory = builder.projectionFactory;
        this.barrelDistortionConfig = builder.barrelDistortionConfig;
        if (surfaceReadyCallback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliverSurface();
                }
            });
        }
    }

    private void deliverSurface() {
        if (destroyed) {
            return;
        }
        try {
            surfaceTexture = new SurfaceTexture(0);
            surface = new Surface(surfaceTexture);
        } catch (RuntimeException e) {
            // 无法创建 Surface 时不回调
            surfaceTexture = null;
            surface = null;
            return;
        }
        surfaceReadyCallback.onSurfaceReady(surface);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public void onResume(Context context) {
        resumed = true;
    }

    public void onPause(Context context) {
        resumed = false;
    }

    public void onDestroy() {
        destroyed = true;
        resumed = false;
        handler.removeCallbacksAndMessages(null);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    public void onOrientationChanged(Context context) {
    }

    public void switchDisplayMode(Context context, int mode) {
        this.displayMode = mode;
    }

    public void setAntiDistortionEnabled(boolean enabled) {
        this.antiDistortionEnabled = enabled;
    }

    public void notifyPlayerChanged() {
        playerChangedCount++;
    }

    public void onTextureResize(int width, int height) {
        this.textureWidth = width;
        this.textureHeight = height;
    }

    public interface IOnSurfaceReadyCallback {
        void onSurfaceReady(Surface surface);
    }

    public interface INotSupportCallback {
        void onNotSupport(int mode);
    }

    public static class Builder {

        private final Activity activity;
        private int displayMode = DISPLAY_MODE_NORMAL;
        private int interactiveMode = INTERACTIVE_MODE_MOTION;
        private IOnSurfaceReadyCallback surfaceReadyCallback;
        private INotSupportCallback notSupportCallback;
        private MDPinchConfig pinchConfig;
        private boolean pinchEnabled;
        private MD360DirectorFactory directorFactory;
        private IMDProjectionFactory projectionFactory;
        private BarrelDistortionConfig barrelDistortionConfig;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder displayMode(int displayMode) {
            this.displayMode = displayMode;
            return this;
        }

        public Builder interactiveMode(int interactiveMode) {
            this.interactiveMode = interactiveMode;
            return this;
        }

        public Builder asVideo(IOnSurfaceReadyCallback callback) {
            this.surfaceReadyCallback = callback;
            return this;
        }

        public Builder ifNotSupport(INotSupportCallback callback) {
            this.notSupportCallback = callback;
            return this;
        }

        public Builder pinchConfig(MDPinchConfig pinchConfig) {
            this.pinchConfig = pinchConfig;
            return this;
        }

        public Builder pinchEnabled(boolean pinchEnabled) {
            this.pinchEnabled = pinchEnabled;
            return this;
        }

        public Builder directorFactory(MD360DirectorFactory directorFactory) {
            this.directorFactory = directorFactory;
            return this;
        }

        public Builder projectionFactory(IMDProjectionFactory projectionFactory) {
            this.projectionFactory = projectionFactory;
            return this;
        }

        public Builder barrelDistortionConfig(BarrelDistortionConfig barrelDistortionConfig) {
            this.barrelDistortionConfig = barrelDistortionConfig;
            return this;
        }

        public MDVRLibrary build(int glViewId) {
            return new MDVRLibrary(this, glViewId);
        }
    }
}
