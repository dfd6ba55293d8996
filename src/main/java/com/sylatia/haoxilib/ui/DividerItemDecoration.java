/*
 * RecyclerView divider that uses the given drawable in place of the theme's default.
 */
package com.sylatia.haoxilib.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * AndroidX's list divider, drawn with the given drawable.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation, Drawable divider) {
        super(context, orientation);
        // A null drawable keeps the base class's theme divider.
        if (divider != null) {
            setDrawable(divider);
        }
    }
}
