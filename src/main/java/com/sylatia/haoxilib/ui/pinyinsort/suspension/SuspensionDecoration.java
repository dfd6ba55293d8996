/*
 * Works as a RecyclerView item decoration over a list of ISuspensionInterface rows that follow
 * headerViewCount header rows. A row starts a section when it wants a header, has a tag, and its
 * tag differs from the row before. getItemOffsets reserves titleHeight above such rows, and onDraw
 * paints their headers into that gap. onDrawOver paints the first visible row's header at the top.
 * Both use drawTitle: a grey bar, then the optional image, then the tag.
 */
package com.sylatia.haoxilib.ui.pinyinsort.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Draws a section header above the first row of each tag, and keeps the current section's header
 * pinned at the top of the list until the next one pushes it away.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Header height of 30dp in pixels. padding, 15dp, is the left inset of the image or text.
     */
    private final int titleHeight;
    private final int padding;
    /**
     * Read on every layout and draw. setmDatas does not request a redraw itself.
     */
    private List<? extends ISuspensionInterface> mDatas;
    private int headerViewCount;
    private Drawable image;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        this.context = context;
        this.mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (30 * density);
        padding = (int) (15 * density);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    /**
     * An image drawn at the start of every header, before its text.
     */
    public SuspensionDecoration setImgRes(int resId) {
        image = context.getDrawable(resId);
        return this;
    }

    private ISuspensionInterface item(int position) {
        // Bounds-checked lookup: header views map to negative positions and give null, as do
        // positions past the end.
        return mDatas != null && position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }

    private boolean startsSection(int position) {
        ISuspensionInterface item = item(position);
        if (item == null || !item.isShowSuspension() || item.getSuspensionTag() == null) return false;
        ISuspensionInterface previous = item(position - 1);
        // The first data row starts a section whenever it qualifies, since it has no previous row.
        return previous == null || !item.getSuspensionTag().equals(previous.getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Layout position minus the header count gives the data index. Header views fall below
        // zero and get no offset.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() - headerViewCount;
        outRect.set(0, startsSection(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition() - headerViewCount;
            if (startsSection(position)) {
                // The header fills the offset gap directly above the child, outside its top
                // margin.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, parent, bottom - titleHeight, bottom, item(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) return;
        int layoutPosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        ISuspensionInterface item = item(layoutPosition - headerViewCount);
        // Rows without a header or tag, including header views, leave the top without a pinned
        // header.
        if (item == null || !item.isShowSuspension() || item.getSuspensionTag() == null) return;
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(layoutPosition);
        int top = parent.getPaddingTop();
        // Push-up effect: this applies when the next row starts a new section and the first
        // visible row's bottom is closer to the top than titleHeight. The pinned header then rides
        // up with that row. For example, with 30px headers, no top padding and the row bottom at
        // 20px, the header is drawn from -10 to 20.
        if (holder != null && startsSection(layoutPosition - headerViewCount + 1)
                && holder.itemView.getBottom() < top + titleHeight) {
            top = holder.itemView.getBottom() - titleHeight;
        }
        drawTitle(c, parent, top, top + titleHeight, item.getSuspensionTag());
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, int bottom, String tag) {
        int left = parent.getPaddingLeft();
        paint.setColor(0xFFF2F2F2);
        c.drawRect(left, top, parent.getWidth() - parent.getPaddingRight(), bottom, paint);
        int x = left + padding;
        if (image != null) {
            int h = titleHeight / 2;
            // Scales the image to half the header height, keeping its aspect ratio. A 48x24 image
            // in a 90px header gets h 45 and w 90. With no intrinsic height it is drawn square.
            int w = image.getIntrinsicHeight() > 0 ? image.getIntrinsicWidth() * h / image.getIntrinsicHeight() : h;
            // A quarter-header offset centres the half-height image vertically.
            int y = top + h / 2;
            image.setBounds(x, y, x + w, y + h);
            image.draw(c);
            // Text starts half a padding after the image.
            x += w + padding / 2;
        }
        paint.setColor(0xFF666666);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Baseline is half the header height minus half of ascent plus descent, which centres the
        // glyphs in the bar.
        c.drawText(tag, x, top + titleHeight / 2f - (fm.ascent + fm.descent) / 2, paint);
    }
}
