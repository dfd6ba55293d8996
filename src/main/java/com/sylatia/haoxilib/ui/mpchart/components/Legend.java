package com.sylatia.haoxilib.ui.mpchart.components;

/**
 * A row of colour keys with each slice's label, drawn below the chart, or over its bottom edge
 * when drawn inside.
 */
public class Legend extends ComponentBase {

    private boolean drawInside;

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public boolean isDrawInside() {
        return drawInside;
    }
}
