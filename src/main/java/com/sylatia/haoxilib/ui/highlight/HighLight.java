/*
 * Overlays the activity's decor view with a dimmed layer that cuts a shape around each registered
 * view and places its tip layout beside it. Views are registered with addHighLight, then show adds
 * the layer and, once layout has run, measures each target, records its rectangle and shape, and
 * inflates its tip. The Layer draws the dim fill with the shapes cleared out of it and then draws
 * the tips on top. A tap on the layer calls remove and then the click callback.
 */
package com.sylatia.haoxilib.ui.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sylatia.haoxilib.ui.highlight.interfaces.HighLightInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide layer over the screen: the screen is dimmed except for a light around each highlighted
 * view, and each view gets a tip layout beside it. A tap anywhere removes the layer and calls the
 * click callback.
 */
public class HighLight {

    /**
     * One registered view with its tip layout, placement callback and cut-out shape.
     */
    private static class Item {
        View target;
        int tipLayoutId;
        HighLightInterface.OnPosCallback pos;
        HighLightInterface.LightShape shape;
    }

    private final Activity activity;
    private final List<Item> items = new ArrayList<Item>();
    private HighLightInterface.OnClickCallback clickCallback;
    /**
     * Non-null only while the layer is shown; show and remove use it as their state.
     */
    private Layer layer;

    public HighLight(Context context) {
        // The context must be an Activity, or this cast throws.
        activity = (Activity) context;
    }

    public HighLight addHighLight(View target, int tipLayoutId, HighLightInterface.OnPosCallback pos,
                                  HighLightInterface.LightShape shape) {
        Item item = new Item();
        item.target = target;
        item.tipLayoutId = tipLayoutId;
        item.pos = pos;
        item.shape = shape;
        items.add(item);
        return this;
    }

    public HighLight setClickCallback(HighLightInterface.OnClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    public void show() {
        // A second show while the layer is up does nothing.
        if (layer != null) return;
        final ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
        layer = new Layer(activity);
        layer.setOnClickListener(v -> {
            remove();
            if (clickCallback != null) clickCallback.onClick();
        });
        parent.addView(layer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Posting waits for a layout pass, so target sizes and window locations are known; before
        // that they can be zero.
        layer.post(() -> {
            // remove may run before the posted task, and then nothing is added.
            if (layer == null) return;
            int[] origin = new int[2];
            parent.getLocationInWindow(origin);
            for (Item item : items) {
                int[] loc = new int[2];
                item.target.getLocationInWindow(loc);
                // Window coordinates are made relative to the decor view, e.g. a 50x40 target at
                // (100, 300) with origin (0, 0) gives the rectangle (100, 300, 150, 340).
                RectF rect = new RectF(loc[0] - origin[0], loc[1] - origin[1],
                        loc[0] - origin[0] + item.target.getWidth(), loc[1] - origin[1] + item.target.getHeight());
                layer.rects.add(rect);
                // rects and shapes are filled together, so index i of one always belongs to index
                // i of the other.
                layer.shapes.add(item.shape);
                View tip = LayoutInflater.from(activity).inflate(item.tipLayoutId, layer, false);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The callback sets the tip's gravity and margins from the target's rectangle.
                item.pos.getPos(rect, lp, parent.getWidth(), parent.getHeight());
                layer.addView(tip, lp);
            }
            // Redraw so the new cut-outs appear.
            layer.invalidate();
        });
    }

    public void remove() {
        if (layer != null && layer.getParent() != null) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        layer = null;
    }

    private static class Layer extends FrameLayout {
        final List<RectF> rects = new ArrayList<RectF>();
        final List<HighLightInterface.LightShape> shapes = new ArrayList<HighLightInterface.LightShape>();
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        Layer(Context context) {
            super(context);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // The offscreen layer is what lets the CLEAR paint punch holes in the dim fill only;
            // without it the cleared pixels would erase what lies below and show as black.
            int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            // Alpha 0xB3 is about 70% black.
            canvas.drawColor(0xB3000000);
            for (int i = 0; i < rects.size(); i++) {
                shapes.get(i).shape(canvas, rects.get(i), clear);
            }
            canvas.restoreToCount(save);
            // Children (the tips) are drawn after the restore, so they are neither dimmed nor
            // cleared.
            super.dispatchDraw(canvas);
        }
    }
}
