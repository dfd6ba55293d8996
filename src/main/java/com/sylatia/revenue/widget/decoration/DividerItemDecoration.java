package com.sylatia.revenue.widget.decoration;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The same list divider as haoxilib's, under the name this app's screens import.
 */
public class DividerItemDecoration extends com.sylatia.haoxilib.ui.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation, Drawable divider) {
        super(context, orientation, divider);
    }
}
