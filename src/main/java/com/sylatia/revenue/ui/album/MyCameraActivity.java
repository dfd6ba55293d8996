/*
 * Captures one photo, shows it as a preview, saves and compresses it off the main thread, and
 * returns the compressed file's absolute path to the caller under the "data" extra. The camera
 * view runs only between onResume and onPause. A tap on the picture button triggers capture, and
 * the capture callback hides the camera, shows the preview layer and starts a worker thread. That
 * worker writes the raw bytes into the external cache directory, compresses them beside the
 * original, then goes back to the UI thread to set RESULT_OK or RESULT_CANCELED and finish.
 */
package com.sylatia.revenue.ui.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.flurgle.camerakit.CameraListener;
import com.flurgle.camerakit.CameraView;
import com.sylatia.haoxilib.utils.FileUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.utils.CameraUtils;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

public class MyCameraActivity extends AppCompatActivity {

    private RelativeLayout rl_img;
    private ImageView iv_data;
    private String targetPath;
    private CameraView cameraView;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_camera);

        targetPath = getIntent().getStringExtra("targetPath");
        cameraView = findViewById(R.id.camera);
        rl_img = findViewById(R.id.rl_img);
        iv_data = findViewById(R.id.iv_data);
        mProgressBar = findViewById(R.id.mProgressBar);

        // The preview layer starts hidden, so only the live camera shows until onPictureTaken
        // swaps the two.
        rl_img.setVisibility(View.GONE);
        addEvent();
    }

    private void addEvent(){

        cameraView.setCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(byte[] picture) {
                super.onPictureTaken(picture);

                cameraView.setVisibility(View.GONE);
                rl_img.setVisibility(View.VISIBLE);

                // Glide decodes the captured JPEG bytes asynchronously, showing the placeholder
                // until the preview is ready; dontAnimate skips the fade-in.
                Glide.with(MyCameraActivity.this).load(picture)
                        .placeholder(R.mipmap.default_img)
                        .dontAnimate()
                        .into(iv_data);

                // Saving and compressing run on a plain background thread so disk work does not
                // block the UI; setResult and finish are then posted back through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // The file name is the current time in milliseconds plus "_original.jpg",
                        // so two captures a millisecond apart would still differ only by that
                        // number; a null return is treated as a save failure just below.
                        File file = CameraUtils.getFile(picture, MyCameraActivity.this.getExternalCacheDir().getAbsolutePath(), System.currentTimeMillis() + "_original.jpg");
                        File compressedImageFile = null;

                        try {
                            // Turning a null file into an IOException sends it down the same
                            // cancel path as a compression error.
                            if (file == null) {
                                throw new IOException("save failed");
                            }
                            // The compressed copy is written into the original's directory, so
                            // both the original and the compressed file stay in the external cache
                            // directory.
                            compressedImageFile = new Compressor(MyCameraActivity.this)
                                    .setDestinationDirectoryPath(file.getParent())
                                    .compressToFile(file);
                            Log.i("file","图片保存的地址为："+compressedImageFile.getAbsolutePath()+" 文件是否存在："+compressedImageFile.exists()+" 文件大小："+ FileUtils.formatFileSize(compressedImageFile.length()));

                            // The anonymous Runnable can only capture effectively final locals,
                            // and compressedImageFile is assigned twice, so it is copied here.
                            final File finalCompressedImageFile = compressedImageFile;

                            MyCameraActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    intent. putExtra("data", finalCompressedImageFile.getAbsolutePath());
                                    MyCameraActivity.this.setResult(Activity.RESULT_OK, intent);
                                    MyCameraActivity.this.finish();
                                }
                            });
                        } catch (IOException e) {
                            // On IOException the activity finishes with RESULT_CANCELED and no
                            // data.
                            e.printStackTrace();
                            MyCameraActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyCameraActivity.this.setResult(Activity.RESULT_CANCELED);
                                    MyCameraActivity.this.finish();
                                }
                            });
                        }
                    }
                }).start();

            }
        });

        // Capture is asynchronous; the image comes back through onPictureTaken above, not from
        // this call.
        findViewById(R.id.picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraView.captureImage();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraView.start();
    }

    @Override
    protected void onPause() {
        // The camera is stopped before super.onPause, so it is released before the activity counts
        // as paused.
        cameraView.stop();
        super.onPause();
    }
}
