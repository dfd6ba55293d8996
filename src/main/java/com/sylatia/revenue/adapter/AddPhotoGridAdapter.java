/*
 * Backs a photo grid where each GridImage is either a photo or an add tile, the add tile being
 * marked by a non-zero resource id; a photo is shown from a local file or an http URL. setMaxSize
 * must come before setDatas, because setDatas derives the remaining upload count from maxSize at
 * that moment and getView prints that count on the add tile. The remove button asks for
 * confirmation and passes the position to OnRemoveClickListener, and the caller must send a new
 * list through setDatas. Square cells use itemWidth, computed once in the constructor.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.FileUtils;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.GridImage;
import com.sylatia.revenue.utils.Logger;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加合同照片网格的adapter
 */
public class AddPhotoGridAdapter extends ImageBaseAdapter {

    private LayoutInflater mInflater;


    private List<GridImage> mDatas = new ArrayList<GridImage>();


    private OnRemoveClickListener onRemoveClickListener;

    private int maxSize;
    /**
     * Remaining photos allowed, shown on the add tile; only setDatas recomputes it.
     */
    private int maxToUpload = 0;
    private int itemWidth;
    /**
     * Shows remove buttons on photos and switches getView to the sizing that insets the add tile.
     */
    private boolean removeVisibility;

    public AddPhotoGridAdapter(Context context, int horizontalNum, int leftMargin, int horizontalSpace) {
        super(context);
        mInflater = LayoutInflater.from(context);
        itemWidth = UIHelper.getGridItemWidth(context, horizontalNum, leftMargin, leftMargin, horizontalSpace);
        Logger.d("itemWidth","leftmargin:"+leftMargin+"---->"+itemWidth);
    }


    public void setRemoveVisibility(boolean visibility){
        this.removeVisibility=visibility;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach the adapter. Items with resource id 0 count as photos: with maxSize 9 and a list of 3
     * photos plus one add tile, maxToUpload is 9 - 3 = 6; if maxSize is still 0, the same list
     * gives -3.
     */
    public void setDatas(List<GridImage> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        int localFileNum = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            GridImage item = mDatas.get(i);
            if (item.getResourceId() == 0) {
                localFileNum++;
            }
        }
        maxToUpload = maxSize - localFileNum;
        notifyDataSetChanged();
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row and holder are built on every call and convertView is ignored, so no
        // visibility or listener carries over from another position.
        convertView = mInflater.inflate(R.layout.item_addphoto_grid, null);
        ViewHolder holder = new ViewHolder();
        holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
        holder.mImageView = (RoundedImageView) convertView.findViewById(R.id.mImageView);
        holder.iv_add = (ImageView) convertView.findViewById(R.id.iv_add);
        holder.btnRemove = (ImageButton) convertView.findViewById(R.id.btnRemove);
        holder.ll_add = (LinearLayout) convertView.findViewById(R.id.ll_add);
        holder.mProgressBar = (ProgressBar) convertView.findViewById(R.id.mProgressBar);
        holder.tv_total_toupload = (TextView) convertView.findViewById(R.id.tv_total_toupload);
        holder.mImageView.setImageResource(R.mipmap.default_img);

        final GridImage item = mDatas.get(position);

        // 设置按钮点击事件
        holder.btnRemove.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onRemoveClickListener != null) {
                    // onRemoved receives the position captured at bind time once the user
                    // confirms; nothing is removed here.
                    UIHelper.showConfirm(mContext, "是否确认删除？", new UIHelper.onSureClickListener() {
                        @Override
                        public void onSureClick() {
                            onRemoveClickListener.onRemoved(position);
                        }
                    });
                }
            }
        });

        RelativeLayout.LayoutParams linearLayoutParams =
                (RelativeLayout.LayoutParams) holder.ll_add.getLayoutParams();

        holder.tv_total_toupload.setText("可添加合同照片\n(最多" + maxToUpload + "张照片)");
        // With maxSize 0 none of the visibility rules run, and the row keeps its layout defaults.
        if (maxSize != 0) {
            // A non-zero resource id marks the add tile, so only the add area is shown.
            if (item.getResourceId() != 0) {
                holder.btnRemove.setVisibility(View.GONE);
                holder.ll_add.setVisibility(View.VISIBLE);
                holder.mImageView.setVisibility(View.GONE);
                holder.mProgressBar.setVisibility(View.GONE);
            } else {
                holder.mProgressBar.setVisibility(View.VISIBLE);

                holder.ll_add.setVisibility(View.GONE);
                holder.mImageView.setVisibility(View.VISIBLE);
                // A local file takes precedence over a URL, and only URLs starting with http are
                // loaded; an item with neither shows the fail image.
                if (StringUtils.isNotEmpty(item.getLocalFile())) {
                    holder.mProgressBar.setVisibility(View.GONE);

                    ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(FileUtils.getFilePath(AppContext.getInstance(), item.getLocalFile())),
                            holder.mImageView, new ImageSize(itemWidth, itemWidth));
                } else if (StringUtils.isNotEmpty(item.getImgurl())) {
                    if (item.getImgurl().startsWith("http")) {
                        ImageLoader.getInstance().displayImage(item.getImgurl(), holder.mImageView);
                        holder.mProgressBar.setVisibility(View.GONE);
                    }
                } else {
                    holder.mImageView.setImageResource(R.mipmap.fail_img);
                    holder.mProgressBar.setVisibility(View.GONE);
                }
                if (removeVisibility) {
                    holder.btnRemove.setVisibility(View.VISIBLE);
                }
            }
        }
        // With remove buttons, the whole cell is an itemWidth square and the add tile's sides
        // become itemWidth minus 8dp: itemWidth 200px at density 2 gives a 184px tile. Otherwise
        // the image and the add tile each get a plain itemWidth square.
        if(removeVisibility){
            holder.rl_item.setLayoutParams(new AbsListView.LayoutParams(itemWidth,itemWidth));
            linearLayoutParams.height=linearLayoutParams.width=itemWidth-DisplayUtil.dip2px(mContext,8);
            holder.ll_add.setLayoutParams(linearLayoutParams);
        }else {
            holder.mImageView.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth));
            holder.ll_add.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth));
        }


        return convertView;
    }

    public void setOnRemoveClickListener(OnRemoveClickListener onRemoveClickListener) {
        this.onRemoveClickListener = onRemoveClickListener;
    }

    private class ViewHolder {
        ImageView iv_add;
        ImageButton btnRemove;
        RoundedImageView mImageView;
        RelativeLayout rl_item;
        ProgressBar mProgressBar;
        LinearLayout ll_add;
        TextView tv_total_toupload;
    }


    /**
     * Receives the confirmed position; the adapter does not change its list itself.
     */
    public interface OnRemoveClickListener {
        void onRemoved(int position);
    }


}
