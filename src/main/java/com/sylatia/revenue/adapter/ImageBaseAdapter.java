/*
 * Abstract list-adapter base that keeps a Context and gives subclasses two helpers: one starts a
 * download of a stored file through the FileDataSource singleton, and the other loads an image
 * into a view with Glide at a square size.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.data.remote.FileDataSource;

public abstract class ImageBaseAdapter extends BaseAdapter {
    protected Context mContext;

    public ImageBaseAdapter(Context context) {
        mContext = context;
    }

    protected void downloadFromQiniu(String path, FileDataSource.OnDownloadListener listener) {
        // An empty or null path fails at once through the listener and never reaches the data
        // source; the listener itself must be non-null.
        if (StringUtils.isEmpty(path)) {
            listener.onFail("文件错误，请重试");
            return;
        }
        FileDataSource.getInstance().downloadFromQiniu(path, listener);
    }

    /**
     * Resizes the image to size by size pixels and turns off Glide's transition animation.
     */
    protected void showImageView(ImageView view, int size, String path) {
        Glide.with(mContext)
                .load(path)
                .override(size, size)
                .dontAnimate()
                .into(view);
    }
}
