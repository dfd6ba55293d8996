/*
 * Holds one inflated list row and caches its child views so an adapter can reuse rows. get()
 * either inflates a new holder, which tags itself on its root view, or takes the holder back from
 * a recycled convertView's tag, and in both cases records the position. getView finds each child
 * once and caches it by id, and every setter returns the holder so calls can be chained.
 */
package com.sylatia.revenue.ui.album;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylatia.haoxilib.utils.StringUtils;

/**
 * ListView 中使用的 ViewHolder
 *
 */

public class ViewHolder {

    //文本
    public final static String TYPE_TEXTVIEW = "1";
    //按钮
    public final static String TYPE_BUTTON = "2";

    /**
     * Keyed by view id; a null lookup result is stored too, and because get() then returns null
     * again, a missing id is searched on every call.
     */
    private SparseArray<View> mViews; //对控件进行缓存
    private int mPosition;
    private View mConvertView;//对当前的item布局

    public  View getmConvertView(){
        return mConvertView;
    }


    private Context mContext;


    //对外暴露的构造方法
    public ViewHolder(Context context, int layoutId)
    {
        mContext = context;
        mViews = new SparseArray<View>();

        // With a null parent, the layout_* attributes on the row's root element are not applied
        // when inflating.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, null);
        // This tag is what lets get() recover the holder from a recycled convertView.
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, int layoutId, int position)
    {
        ViewHolder holder = null;

        if (convertView == null)
        {
            holder = new ViewHolder(context, layoutId);

        } else
        {
            // The recycled view must have been inflated by this class, or the cast fails.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mPosition = position;
        return holder;
    }

    /**
     * The return type is inferred from the caller's variable, so asking for the wrong widget type
     * fails with a ClassCastException at the call site.
     */
    public <T extends View> T getView(int viewId)
    {
        View view = mViews.get(viewId);
        if (view == null)
        {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 设置文本
     */
    public ViewHolder setTextViewText(int viewId, String text,String type){

        // type must be non-null; any value other than the two constants leaves the view untouched
        // and still returns the holder.
        if(type.equals(TYPE_TEXTVIEW)){
            TextView textView = getView(viewId);
            textView.setText(text);
        }else if(type.equals(TYPE_BUTTON)){
            Button button = getView(viewId);
            button.setText(text);
        }
        return this;
    }

    /**
     * @param flag  是否要考虑text为空 隐藏视图的情况
     */
    public ViewHolder setTextViewText(int viewId, String text,String type,boolean flag){
        View view = getView(viewId);
        // Empty text never changes the view's text: with flag true the view is hidden (GONE); with
        // flag false it stays visible, showing whatever a recycled row last held.
        if(StringUtils.isEmpty(text)){
            if(flag){
                view.setVisibility(View.GONE);
            }else {
                view.setVisibility(View.VISIBLE);
            }
        }else {
            view.setVisibility(View.VISIBLE);
            if(type.equals(TYPE_TEXTVIEW)){
                ((TextView)view).setText(text);
            }else if(type.equals(TYPE_BUTTON)){
                ((Button)view).setText(text);
            }
        }

        return this;
    }

    /**
     * 设置ImageView加载网络图片
     */
    public ViewHolder displayImage(int viewId, String url){

        ImageView imageView = getView(viewId);

        // An empty url starts no load, so a recycled ImageView keeps its previous image.
        if(StringUtils.isNotEmpty(url)){
            Glide.with(this.mContext).load(url)
                    .dontAnimate()
                    .into(imageView);
        }
        return this;
    }

    /**
     * 直接设置图片
     */
    public ViewHolder displayImage(int viewId, int resId){

        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public ViewHolder setView(int viewId, int status, View.OnClickListener listener)
    {
        View view = getView(viewId);
        // status goes straight to setVisibility, so it should be VISIBLE, INVISIBLE or GONE; a
        // null listener keeps any listener set earlier.
        view.setVisibility(status);
        if(listener != null){
            view.setOnClickListener(listener);
        }

        return this;
    }

    /**
     * 给 View设置 ClickListener
     */
    public ViewHolder setView(int viewId, View.OnClickListener listener)
    {
        View view = getView(viewId);

        if(listener != null){
            view.setOnClickListener(listener);
        }

        return this;
    }

}
