/*
 * Export records are shown in rows built in code: an optional check mark, a two-line text with the
 * period and export time, and a share link. Selection is stored on each ExportEntity, so tapping
 * the mark flips that entity's flag and tells the listener, which can read the flags back through
 * getData. Share passes the record's url and its begin and end times. setShowCheck rebinds every
 * row, so all marks appear or vanish together.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatia.revenue.entity.ExportEntity;
import com.sylatia.revenue.utils.ScreenUtil;

/**
 * Export records: period and time of each, a share button for its download link, and in edit mode
 * a check mark that selects it.
 */
public class ExportListAdapter extends BaseRecyclerAdapter<ExportEntity> {
    /**
     * Whether rows show their check mark; every holder reads it at bind time.
     */
    private boolean showCheck;
    private OnShareUrlListener onShareUrlListener;

    public ExportListAdapter(Context context) {
        super(context);
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
        notifyDataSetChanged();
    }

    public void setOnShareUrlListener(OnShareUrlListener onShareUrlListener) {
        this.onShareUrlListener = onShareUrlListener;
    }

    @Override
    public BaseViewHolder<ExportEntity> onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = ScreenUtil.dp2px(context, 12);
        row.setPadding(pad, pad, pad, pad);
        TextView check = new TextView(context);
        // Right padding only, to space the mark from the text.
        check.setPadding(0, 0, pad, 0);
        TextView info = new TextView(context);
        TextView share = new TextView(context);
        share.setText("分享");
        share.setTextColor(Color.parseColor("#448EF3"));
        row.addView(check);
        // The text takes all the width that the mark and the share link leave.
        row.addView(info, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(share);
        // An anonymous holder keeps this row's three views. The adapter's showCheck is read when
        // the row binds, and the listener is read when the row is tapped.
        return new BaseViewHolder<ExportEntity>(row) {
            @Override
            public void setData(ExportEntity data) {
                check.setVisibility(showCheck ? View.VISIBLE : View.GONE);
                check.setText(data.isSelected() ? "☑" : "☐");
                info.setText(data.getBeginTime() + " 至 " + data.getEndTime() + "\n导出时间：" + data.getCreatedTime());
                // The click handlers are set again on every bind, so they act on the item now
                // shown in this reused row.
                check.setOnClickListener(v -> {
                    // The flag flips on the entity and only this row's mark is redrawn; the
                    // adapter is not notified.
                    data.setSelected(!data.isSelected());
                    check.setText(data.isSelected() ? "☑" : "☐");
                    if (onShareUrlListener != null) onShareUrlListener.onCheckedClick();
                });
                share.setOnClickListener(v -> {
                    // The begin and end times are passed as the parameters named businessOptMonth
                    // and businessOptPlace.
                    if (onShareUrlListener != null) onShareUrlListener.onShareUrl(data.getUrl(), data.getBeginTime(), data.getEndTime());
                });
            }
        };
    }

    public interface OnShareUrlListener {
        void onShareUrl(String url, String businessOptMonth, String businessOptPlace);

        void onCheckedClick();
    }
}
