/*
 * Adds an onDestroy teardown call to the standard GLSurfaceView renderer callbacks.
 */
package com.selmenix.app.ui.camera_strong;

import android.opengl.GLSurfaceView;

public interface Renderer extends GLSurfaceView.Renderer {
  void onDestroy();
}
