/*
 * Fills the album grid from a list it shares with the activity, showing either a camera
 * placeholder or a thumbnail with a select button in each cell. Selection is kept as a list of
 * image uris in mSelectedImages, which the activity also writes to directly; in single mode
 * (maxSize 1) the adapter also remembers the one highlighted button. After each select tap the
 * same list object is handed to OnSelectedChangedListener. Whether the tap lands on the small
 * button or on the whole image depends on preview.
 */
package com.sylatia.revenue.ui.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sylatia.revenue.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片实现类
 */
public class HuAlbumAdapter extends BaseAdapter {

    private Context context;
    /**
     * In single mode, the button currently highlighted. Views are recycled, so getView drops this
     * reference when its holder is rebound to an unselected image.
     */
    private ImageButton imgBtnSelected;//被选中item的按钮
    private int maxSize;
    public ArrayList<String> mSelectedImages;//已经选择的图片路径的集合
    private LayoutInflater mInflater;
    /**
     * The same list object the activity passed in, so any change the activity makes shows after
     * the next notify.
     */
    private List<HuImage> mData;//图片数据 对应于相册列表
    private int itemWidth;//Item的宽度
    private RelativeLayout.LayoutParams itemLayoutParams;//ImageView显示的图片大小
    private boolean preview;   //是否可以预览
    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public HuAlbumAdapter(Context ctx, List<HuImage> list, int maxSize, int itemWidth) {
        context = ctx;
        mData = list;
        this.maxSize = maxSize;
        this.itemWidth = itemWidth;
        // A single params object is shared by every cell, making each one a square of itemWidth.
        this.itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        mSelectedImages = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_album, null);
            holder.mImageView = (ImageView) convertView.findViewById(R.id.mImageView);
            holder.iv_camera = (ImageView) convertView.findViewById(R.id.iv_camera);
            holder.imgBtnSelect = (ImageButton) convertView.findViewById(R.id.imgBtnSelect);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HuImage huImage = mData.get(position);
        //1.显示
        holder.mImageView.setImageResource(R.mipmap.ic_gf_default_photo);
        holder.imgBtnSelect.setBackgroundColor(context.getColor(R.color.secondary_app_color));
        holder.mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//保持图片的比例和根据布局的大小缩放图片
        holder.mImageView.setLayoutParams(itemLayoutParams);
        holder.iv_camera.setLayoutParams(itemLayoutParams);

        //2.如果是拍照
        if (huImage.getIsDrawableRes()) {
            holder.imgBtnSelect.setVisibility(View.GONE);
            holder.mImageView.setVisibility(View.GONE);
            holder.iv_camera.setVisibility(View.VISIBLE);
            holder.iv_camera.setAnimation(null);
            holder.iv_camera.setAnimation(AnimationUtils.loadAnimation(context, R.anim.gf_flip_horizontal_in));

        } else {
            holder.mImageView.setAnimation(null);
            holder.mImageView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.gf_flip_horizontal_in));
            holder.iv_camera.setVisibility(View.GONE);
            holder.mImageView.setVisibility(View.VISIBLE);

            // The uri list decides the colour. An image not in the list also loses its isSelected
            // flag, so a flag left from earlier cannot override it.
            if (mSelectedImages.contains(huImage.getUri())) { //当前图片已被选中
                holder.imgBtnSelect.setBackgroundColor(context.getColor(com.sylatia.haoxilib.R.color.app_color));
            } else {
                huImage.setIsSelected(false);
                if (imgBtnSelected == holder.imgBtnSelect) {
                    imgBtnSelected = null;
                }
                holder.imgBtnSelect.setBackgroundColor(context.getColor(R.color.secondary_app_color));
            }
            //加载图片
            // A uri built from the file path already carries its scheme; a plain path gets file://.
            String uri = huImage.getUri();
            Glide.with(context).load(uri.contains("://") ? uri : "file://" + uri).override(itemWidth, itemWidth).dontAnimate().into(holder.mImageView);
            holder.imgBtnSelect.setVisibility(View.VISIBLE);

            if (huImage.getIsSelected()) { //被标注了,点击后有选中颜色了
                holder.imgBtnSelect.setBackgroundColor(context.getColor(com.sylatia.haoxilib.R.color.app_color));
                if (maxSize == 1) {
                    imgBtnSelected = holder.imgBtnSelect;
                }
            }

            // A new listener is made on each bind, so it always refers to the item and position
            // now shown by this holder.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (maxSize == 1) { //只允许选择一张图片
                        doSingleSelectedNotChangeData(holder.imgBtnSelect, huImage.getUri(), position);
                    } else { //多张图片
                        doMultipleSelected(holder.imgBtnSelect, huImage.getUri());
                    }
                    if (onSelectedChangedListener != null) {
                        onSelectedChangedListener.onSelectedChanged(mSelectedImages);
                    }
                }
            };
            // With preview on, a tap on the image reaches the activity's grid item click, which
            // opens the pager, and only the button selects; otherwise the image itself selects.
            if (preview) {
                holder.imgBtnSelect.setOnClickListener(onClickListener);
            } else {
                holder.mImageView.setOnClickListener(onClickListener);
            }
        }

        return convertView;


    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener onSelectedChangedListener) {
        this.onSelectedChangedListener = onSelectedChangedListener;
    }

    private OnSelectedChangedListener onSelectedChangedListener;

    public interface OnSelectedChangedListener {
        void onSelectedChanged(ArrayList<String> selectedUrl);
    }

    //支持多选
    private void doMultipleSelected(ImageButton btn, String uri) {

        if (mSelectedImages.contains(uri)) {
            btn.setBackgroundColor(context.getColor(R.color.secondary_app_color));
            mSelectedImages.remove(uri);
        } else {

            if (mSelectedImages.size() >= maxSize) {
                Toast.makeText(context, "最多只能选择" + maxSize + "张图", Toast.LENGTH_SHORT).show();
                return;
            }
            btn.setBackgroundColor(context.getColor(com.sylatia.haoxilib.R.color.header_color));
            mSelectedImages.add(uri);

        }
    }

    /**
     * Single selection. Tapping the highlighted button again clears it and leaves the list empty;
     * tapping another image moves the highlight there, flags that item, and leaves exactly its uri
     * in the list.
     */
    private void doSingleSelectedNotChangeData(ImageButton imageButton, String uri, int pos) {
        mSelectedImages.clear();
        mSelectedImages.add(uri);

        for (HuImage image : mData) {
            image.setIsSelected(false);
        }
        if (imgBtnSelected != null) {
            imgBtnSelected.setBackgroundColor(context.getColor(R.color.secondary_app_color));
            if (imgBtnSelected == imageButton) { //点击选中图片之后
                imgBtnSelected = null;
                imageButton.setBackgroundColor(context.getColor(R.color.secondary_app_color));

                mSelectedImages.clear();
                return;
            }
        }
        imageButton.setBackgroundColor(context.getColor(com.sylatia.haoxilib.R.color.header_color));
        imgBtnSelected = imageButton;
        mData.get(pos).setIsSelected(true);

        mSelectedImages.clear();
        mSelectedImages.add(uri);
    }

    private class ViewHolder {
        ImageView mImageView;
        ImageView iv_camera;
        ImageButton imgBtnSelect;
    }
}
