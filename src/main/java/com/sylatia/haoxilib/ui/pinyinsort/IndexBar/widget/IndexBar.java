/*
 * Draws a vertical column of section labels and maps touches on it to list rows. The labels are
 * the fixed A–Z plus # set, or the distinct tags of the data in first-seen order when
 * needRealIndex is on and data is set. updateIndexes rebuilds them whenever either setting
 * changes. Each label owns a band gap() pixels tall, fixed by gapHeight or shared equally from the
 * view height. Drawing and hit-testing both use that band.
 */
package com.sylatia.haoxilib.ui.pinyinsort.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sylatia.haoxilib.ui.pinyinsort.suspension.ISuspensionInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A column of index letters beside a list. Touching a letter shows it in the hint view and
 * scrolls the list to the first row whose tag is that letter.
 */
public class IndexBar extends View {

    /**
     * Default label set, used whenever real indexes are off or no data is set.
     */
    public static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A separate ArrayList copy of the default labels.
     */
    private List<String> indexes = new ArrayList<String>(Arrays.asList(INDEX_STRING));
    private List<? extends ISuspensionInterface> sourceDatas;
    private boolean needRealIndex;
    /**
     * Fixed band height in pixels. Zero or less means the bands share the view height equally.
     */
    private int gapHeight;
    /**
     * Rows placed ahead of the data; added to a data index to get the position to scroll to.
     */
    private int headerViewCount;
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12sp, so the size follows the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        pressedShowTextView = textView;
        return this;
    }

    /**
     * When true, only the tags present in the data are listed.
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        updateIndexes();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndexBar setGapHeight(int gapHeight) {
        this.gapHeight = gapHeight;
        requestLayout();
        return this;
    }

    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends ISuspensionInterface> datas) {
        sourceDatas = datas;
        updateIndexes();
        return this;
    }

    private void updateIndexes() {
        if (!needRealIndex || sourceDatas == null) {
            indexes = new ArrayList<String>(Arrays.asList(INDEX_STRING));
        } else {
            indexes = new ArrayList<String>();
            for (ISuspensionInterface item : sourceDatas) {
                String tag = item.getSuspensionTag();
                // Null tags are skipped and repeats are kept once, so order follows first
                // appearance. For example, tags B, B, A give labels B, A.
                if (tag != null && !indexes.contains(tag)) indexes.add(tag);
            }
        }
        // Layout is requested because the measured height depends on the label count when
        // gapHeight is set.
        requestLayout();
        invalidate();
    }

    private int gap() {
        // Without a fixed gap, a 540px bar with 27 labels gives 20px bands. max(1, ...) avoids
        // dividing by zero on an empty label list.
        return gapHeight > 0 ? gapHeight : getHeight() / Math.max(1, indexes.size());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is replaced only with a fixed gap and a non-exact spec. The bar then wraps
        // its bands plus padding, capped by an AT_MOST limit.
        if (gapHeight > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = gapHeight * indexes.size() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int gap = gap();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexes.size(); i++) {
            // Centres each label in its band: band top plus half a gap, shifted by half of ascent
            // plus descent to centre the glyphs vertically.
            float y = getPaddingTop() + gap * i + gap / 2f - (fm.ascent + fm.descent) / 2;
            canvas.drawText(indexes.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Lifting or cancelling only hides the hint; the list stays where it scrolled.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (pressedShowTextView != null) pressedShowTextView.setVisibility(GONE);
            return true;
        }
        if (indexes.isEmpty()) return true;
        // max(1, gap) keeps the division valid before the view has a height.
        int index = (int) ((event.getY() - getPaddingTop()) / Math.max(1, gap()));
        // Touches above or below the bands clamp to the first or last label, e.g. index -1 becomes
        // 0.
        String tag = indexes.get(Math.max(0, Math.min(index, indexes.size() - 1)));
        if (pressedShowTextView != null) {
            pressedShowTextView.setVisibility(VISIBLE);
            pressedShowTextView.setText(tag);
        }
        if (layoutManager != null && sourceDatas != null) {
            // Linear search for the first row with the tag; if none has it, the list does not
            // move.
            for (int i = 0; i < sourceDatas.size(); i++) {
                if (tag.equals(sourceDatas.get(i).getSuspensionTag())) {
                    layoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                    break;
                }
            }
        }
        // Returning true for every event keeps move events arriving, so dragging keeps updating
        // the hint and the scroll.
        return true;
    }
}
