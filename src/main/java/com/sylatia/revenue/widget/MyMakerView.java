/*
 * Chart marker that shows the highlighted entry's value to two decimals and is centred
 * horizontally on the point. Negative values get a different background and sit at the point,
 * while other values sit fully above it. refreshContent stores the entry that getYOffset reads, so
 * it must run first.
 */
package com.sylatia.revenue.widget;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.jn.chart.components.MarkerView;
import com.jn.chart.data.Entry;
import com.jn.chart.highlight.Highlight;

public class MyMakerView extends MarkerView {

    public void setCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public interface CallBack {
        void onCallBack(float val, String entryTitle);
    }

    private TextView tvContent;
    private Entry entry;
    /**
     * This container's background switches with the sign of the value.
     */
    RelativeLayout rl_view;
    private CallBack mCallBack;

    public MyMakerView(Context context) {
        super(context, R.layout.cust_maker_view);
        tvContent = (TextView) findViewById(R.id.tvMarkerContent);
        rl_view = (RelativeLayout) findViewById(R.id.rl_view);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        entry = e;
        tvContent.setText(StringUtils.toDecimal2String(e.getVal()));
        if (e.getVal() < 0) {
            rl_view.setBackgroundResource(R.drawable.marker_bg_up);
        } else {
            rl_view.setBackgroundResource(R.drawable.maker_bg);
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public int getXOffset(float xpos) {
        // this will center the marker-view horizontally
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        // this will cause the marker-view to be above the selected value
        if (entry.getVal() < 0) {
            // A negative value uses no vertical offset.
            return 0;
        }
        // A zero or positive value is shifted up by the marker's full height.
        return -getHeight();
    }
}
