// Stand-in for CameraKit's CameraView (no camera device): a plain dark view that opens no camera and takes no picture.
package com.flurgle.camerakit;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setCameraListener(CameraListener cameraListener) {
    }

    public void start() {
    }

    public void stop() {
    }

    public void captureImage() {
    }

    /** No camera is open. */
    public Camera getCamera() {
        return null;
    }
}
