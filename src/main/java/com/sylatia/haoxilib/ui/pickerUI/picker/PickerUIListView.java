/*
 * Turns a ListView into a one-column picker wheel. Items sit between blank rows, the view is
 * forced to a fixed height, and only the item in the middle row is drawn black. Taps, the end of a
 * scroll, setItems and the public select methods all go through select. select clamps the index,
 * redraws the rows and scrolls the chosen item to the middle. When asked, it also reports the item
 * to the listener together with the caller's which tag.
 */
package com.sylatia.haoxilib.ui.pickerUI.picker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A list shown five rows high whose middle row is the selection. Two blank rows pad each end so
 * that the first and last items can reach the middle. Positions given and reported are item
 * indexes, except setNewPositionCenter, which takes a row of the padded list.
 */
public class PickerUIListView extends ListView {

    public interface PickerUIItemClickListener {
        void onItemClickItemPickerUI(int which, int position, String selectedStr);
    }

    /**
     * With PAD 2 the window is 2*PAD+1 = 5 rows, so the row PAD below the top is the middle one.
     */
    private static final int PAD = 2;
    private final List<String> rows = new ArrayList<String>();
    private final int rowHeight;
    private int which;
    /**
     * Item index, not padded row; kept within 0..count-1, or 0 when there are no items.
     */
    private int center;
    private boolean clickable = true;
    private PickerUIItemClickListener listener;

    public PickerUIListView(Context context) {
        this(context, null);
    }

    public PickerUIListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = DisplayUtil.dip2px(context, 40);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setAdapter(new ArrayAdapter<String>(context, 0, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled TextView is reused, but layout params are set every time because each
                // row must be exactly rowHeight tall for the snap arithmetic in the scroll
                // listener.
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
                tv.setGravity(Gravity.CENTER);
                tv.setText(rows.get(position));
                // Padded row center+PAD is the middle row, which is why select must call
                // notifyDataSetChanged after moving center, or the old row stays black.
                tv.setTextColor(position == center + PAD ? Color.BLACK : Color.GRAY);
                return tv;
            }
        });
        setOnItemClickListener((parent, view, position, id) -> {
            // position counts padded rows, so blank rows are ignored and PAD is subtracted to get
            // the item index.
            if (clickable && position >= PAD && position < rows.size() - PAD) {
                select(position - PAD, true);
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getChildCount() > 0) {
                    View first = getChildAt(0);
                    // The top visible padded row is getFirstVisiblePosition, so the middle row
                    // holds that item index. If more than half the top row has scrolled away, the
                    // next item is nearer the middle: with rowHeight 120px, first position 3 and
                    // top -70, 70 > 60 gives item 4.
                    int index = getFirstVisiblePosition() + (-first.getTop() > rowHeight / 2 ? 1 : 0);
                    select(index, true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's height spec and fixes the height at five rows, which the centring
        // in select relies on.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rowHeight * (2 * PAD + 1), MeasureSpec.EXACTLY));
    }

    public void setItems(Context context, List<String> items, int which, int position, boolean itemsClickable) {
        this.which = which;
        this.clickable = itemsClickable;
        rows.clear();
        for (int i = 0; i < PAD; i++) rows.add("");
        if (items != null) rows.addAll(items);
        for (int i = 0; i < PAD; i++) rows.add("");
        // notify is false, so loading items does not fire the listener; select clamps position
        // into the new list.
        select(position, false);
    }

    public void setOnClickItemPickerUIListener(PickerUIItemClickListener listener) {
        this.listener = listener;
    }

    public int getItemInListCenter() {
        return center;
    }

    public void selectListItem(int position, boolean notify) {
        select(position, notify);
    }

    public void setNewPositionCenter(int row) {
        select(row - PAD, true);
    }

    private void select(int index, boolean notify) {
        int count = rows.size() - 2 * PAD;
        // With no items count-1 is -1, so center becomes 0 and the callback below is skipped.
        center = Math.max(0, Math.min(index, count - 1));
        ((ArrayAdapter<?>) getAdapter()).notifyDataSetChanged();
        // Putting padded row center at the top leaves rows center..center+4 visible, so item
        // center (padded row center+PAD) lands in the middle.
        setSelectionFromTop(center, 0);
        if (notify && listener != null && count > 0) {
            listener.onItemClickItemPickerUI(which, center, rows.get(center + PAD));
        }
    }
}
