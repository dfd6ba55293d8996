// Stand-in for myimageloader's ImageLoader (a renamed copy of universal-image-loader): hands each call to the served universal-image-loader.
package com.nostra13.myimageloader.core;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.myimageloader.core.assist.FailReason;
import com.nostra13.myimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.cache.disc.DiskCache;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    private static com.nostra13.universalimageloader.core.ImageLoader served() {
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    }

    public void displayImage(String uri, ImageView imageView) {
        served().displayImage(uri, imageView);
    }

    public DiskCache getDiskCache() {
        return served().getDiskCache();
    }

    public void loadImage(String uri, final ImageLoadingListener listener) {
        served().loadImage(uri, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                listener.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                listener.onLoadingFailed(imageUri, view, new FailReason(failReason));
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.onLoadingComplete(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                listener.onLoadingCancelled(imageUri, view);
            }
        });
    }
}
