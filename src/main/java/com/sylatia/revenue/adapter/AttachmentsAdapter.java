/*
 * Shows attachment images in a grid, one FileRelationships per cell, and recycles row views
 * through a ViewHolder kept as the view's tag. getView resets the cell, then
 * showFileFromFileRelation picks the source: a local file when the FileEntity's path exists, an
 * http URL through ImageLoader, or otherwise a download through downloadFromQiniu. Downloads
 * report to a listener built by getDownloadListener, which compares bind ids so that a recycled
 * holder ignores results meant for its earlier row.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.sylatia.haoxilib.utils.FileUtils;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.data.remote.FileDataSource;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.utils.Logger;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 附件图片网格的adapter
 */
public class AttachmentsAdapter extends ImageBaseAdapter {

    private LayoutInflater mInflater;

    private int itemWidth;

    private List<FileRelationships> mDatas = new ArrayList<>();


    public AttachmentsAdapter(Context context, int horizontalNum, int leftMargin, int horizontalSpace) {
        super(context);
        mInflater = LayoutInflater.from(context);
        itemWidth = UIHelper.getGridItemWidth(context, horizontalNum, leftMargin, leftMargin, horizontalSpace);
        Logger.d("itemWidth", "leftmargin:" + leftMargin + "---->" + itemWidth);
    }

    /**
     * Replaces the entries with a copy of the given list and redraws; the caller's list is not
     * kept.
     */
    public void setDatas(List<FileRelationships> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds one recycled view's widgets plus its bind counter and download listeners.
     */
    private class ViewHolder {
        ImageView iv_add;
        ImageButton btnRemove;
        RoundedImageView mImageView;
        RelativeLayout rl_item;
        ProgressBar mProgressBar;
        LinearLayout ll_add;

        private int mImageWidth;

        /**
         * Counts how many times this holder has been bound; getView raises it before each bind.
         */
        private int mBindId;

        /**
         * Captures the current bind id. For example, a holder bound for row 2 at id 5 and then
         * rebound for row 7 at id 6 sees 5 != 6 when row 2's download returns, so that image never
         * reaches row 7's cell.
         */
        public FileDataSource.OnDownloadListener getDownloadListener() {
            final int bindId = mBindId;
            return new FileDataSource.OnDownloadListener() {
                @Override
                public void onSuccess(String fileName, String fileLocalPath) {
                    if (bindId == mBindId) {
                        mDownloadListener.onSuccess(fileName, fileLocalPath);
                    }
                }

                @Override
                public void onFail(String errorMsg) {
                    if (bindId == mBindId) {
                        mDownloadListener.onFail(errorMsg);
                    }
                }
            };
        }

        /**
         * The listener belongs to the holder, not the row. A download that finishes after the view
         * is rebound to another row is ignored.
         */
        private FileDataSource.OnDownloadListener mDownloadListener = new FileDataSource.OnDownloadListener() {
            @Override
            public void onSuccess(final String fileName, final String fileLocalPath) {
                // Loads the downloaded file by file URI, and the progress bar is hidden once
                // loading completes or fails.
                mImageWidth = mImageView.getLayoutParams().width;
                ImageLoader.getInstance().displayImage("file://" + fileLocalPath, mImageView, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, android.view.View view, FailReason failReason) {
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, android.view.View view, Bitmap loadedImage) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onFail(String errorMsg) {
                // A failed download ends the spinner and shows the fail image in place of the
                // placeholder.
                stopProgressBar();
                mImageView.setImageResource(R.mipmap.fail_img);
            }
        };

        private void stopProgressBar() {
            ProgressBar progressBar = ViewHolder.this.mProgressBar;
            if (progressBar == null) {
                return;
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * A file already on disk is shown directly. Without one, an empty URL shows the fail image, an
     * http URL goes to ImageLoader, and any other URL is passed to downloadFromQiniu.
     */
    private void showFileFromFileEntity(ViewHolder holder, FileEntity fileEntity) {
        String fileLocalPath = FileUtils.getFilePath(AppContext.getInstance(), fileEntity.getFilePath());
        File file = new File(fileLocalPath);
        if (file.exists()) {
            holder.mProgressBar.setVisibility(View.GONE);
            Logger.d("文件大小：" + FileUtils.getFileSizeKb(fileEntity.getFilePath()));
            showImageView(holder.mImageView, itemWidth, fileLocalPath);
        } else {
            if (StringUtils.isEmpty(fileEntity.getFileUrl())) {
                holder.mImageView.setImageResource(R.mipmap.fail_img);
                holder.mProgressBar.setVisibility(View.GONE);
                return;
            }
            if (fileEntity.getFileUrl().startsWith("http")) {
                ImageLoader.getInstance().displayImage(fileEntity.getFileUrl(), holder.mImageView);
                holder.mProgressBar.setVisibility(View.GONE);
            } else {
                downloadFromQiniu(fileEntity.getFileUrl(), holder.getDownloadListener());
            }
        }
    }

    /**
     * Without an entity, or with an empty local path, the cell downloads by the relation's file
     * name; in the empty-path case that name is also written into the entity.
     */
    private void showFileFromFileRelation(ViewHolder holder, FileRelationships fileRelation) {
        String fileName = fileRelation.getFileName();
        FileEntity fileEntity = fileRelation.getFileEntity();
        if (fileEntity == null) {
            downloadFromQiniu(fileName, holder.getDownloadListener());
            return;
        }
        if (StringUtils.isEmpty(fileEntity.getFilePath())) {
            downloadFromQiniu(fileName, holder.getDownloadListener());
            fileEntity.setFileName(fileName);
            return;
        }
        showFileFromFileEntity(holder, fileEntity);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up once; a recycled view brings its holder back from the
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_image, null);
            holder = new ViewHolder();
            holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            holder.mImageView = (RoundedImageView) convertView.findViewById(R.id.mImageView);
            holder.iv_add = (ImageView) convertView.findViewById(R.id.iv_add);
            holder.btnRemove = (ImageButton) convertView.findViewById(R.id.btnRemove);
            holder.ll_add = (LinearLayout) convertView.findViewById(R.id.ll_add);
            holder.mProgressBar = (ProgressBar) convertView.findViewById(R.id.mProgressBar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Raising the bind id and cancelling the holder's pending ImageLoader task come first, so
        // neither an old download nor an old image load can paint over this row.
        holder.mBindId++;
        ImageLoader.getInstance().cancelDisplayTask(holder.mImageView);
        // The spinner and placeholder are reset because a recycled view still shows its previous
        // row's state.
        holder.mProgressBar.setVisibility(View.VISIBLE);
        holder.mImageView.setImageResource(R.mipmap.default_img);

        // Fresh layout params make the image and the add area an itemWidth square on every bind.
        holder.mImageView.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth));
        holder.ll_add.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth));
        FileRelationships fileRelation = mDatas.get(position);
        showFileFromFileRelation(holder, fileRelation);


        return convertView;
    }
}
