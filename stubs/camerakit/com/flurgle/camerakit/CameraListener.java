// Stand-in for CameraKit's CameraListener: would receive a taken picture; the stand-in camera never takes one.
package com.flurgle.camerakit;

public abstract class CameraListener {
    public void onPictureTaken(byte[] picture) {
    }
}
