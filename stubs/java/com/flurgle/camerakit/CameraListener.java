// Stand-in for CameraKit (com.flurgle:camerakit): the camera cannot run here and no registry this build uses
// serves it. The app overrides the picture callback (and calls super).
package com.flurgle.camerakit;

public abstract class CameraListener {

    public void onPictureTaken(byte[] jpeg) {
    }
}
