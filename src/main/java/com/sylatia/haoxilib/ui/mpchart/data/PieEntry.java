package com.sylatia.haoxilib.ui.mpchart.data;

/**
 * One slice: its value, a label, a description and an extra text shown beside it, and a draw
 * flag the caller may use to tell kinds of slices apart.
 */
public class PieEntry {

    private final float value;
    private final String label;
    private final String desc;
    private final String extra;
    private final int drawFlag;

    public PieEntry(float value, String label, String desc, String extra) {
        this(value, label, desc, extra, 0);
    }

    public PieEntry(float value, String label, String desc, String extra, int drawFlag) {
        this.value = value;
        this.label = label;
        this.desc = desc;
        this.extra = extra;
        this.drawFlag = drawFlag;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getDesc() {
        return desc;
    }

    public String getExtra() {
        return extra;
    }

    public int getDrawFlag() {
        return drawFlag;
    }
}
