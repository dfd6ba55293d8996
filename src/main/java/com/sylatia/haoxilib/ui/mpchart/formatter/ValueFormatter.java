package com.sylatia.haoxilib.ui.mpchart.formatter;

import com.sylatia.haoxilib.ui.mpchart.data.PieEntry;

/**
 * The text drawn for a slice; lines are split at '\n'.
 */
public interface ValueFormatter {
    String getFormattedValue(float value, PieEntry entry);
}
