/*
 * Defines the callback through which a producer hands over each frame's YUV bytes together with
 * its timestamp.
 */
package com.selmenix.app.ui.camera_strong;

public interface FrameCallback {

  void onFrame(byte[] yuv, long timestamp);
}
