/*
 * Combined chart whose measured width comes from setWidth instead of the parent's constraint. Its
 * height is the size part of the parent's height spec, whatever that spec's mode is. onMeasure
 * also logs the spec and a stack trace on every pass.
 */
package com.sylatia.revenue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.sylatia.haoxilib.ui.mpchart.charts.CombinedChart;

public class MCombinedChart extends CombinedChart {

    /**
     * This stays 0 until setWidth is called, which measures the chart zero pixels wide, so set it
     * before the layout pass.
     */
    private int width;

    public MCombinedChart(Context context) {
        super(context);
    }

    public MCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.d("MyView", "------", new Throwable());
        //解析heightMeasureSpec,heightMeasureSpec的值包含了两个值，一个是尺寸大小，一个是尺寸模式
        //使用如下代码可以分别取出尺寸模式和大小
        int speSize = MeasureSpec.getSize(heightMeasureSpec);
        int speMode = MeasureSpec.getMode(heightMeasureSpec);

        Log.d("MyView", "---speSize = " + speSize);
        Log.d("MyView", "---speMode = " + speMode);

        // The mode is only logged here; it never changes the measured size.
        if (speMode == MeasureSpec.AT_MOST) {
            Log.d("MyView", "---AT_MOST---");
        }
        if (speMode == MeasureSpec.EXACTLY) {
            Log.d("MyView", "---EXACTLY---");
        }
        if (speMode == MeasureSpec.UNSPECIFIED) {
            Log.d("MyView", "---UNSPECIFIED---");
        }

        //设置View的宽和高
        setMeasuredDimension(width, speSize);
    }
}
