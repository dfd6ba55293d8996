package com.sylatia.haoxilib.ui.mpchart.formatter;

import com.sylatia.haoxilib.ui.mpchart.data.PieEntry;

/**
 * The slice's label, description and extra text, one per line, leaving out the empty ones.
 */
public class OutSideTextFormatter implements ValueFormatter {

    @Override
    public String getFormattedValue(float value, PieEntry entry) {
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{entry.getLabel(), entry.getDesc(), entry.getExtra()}) {
            if (s != null && s.trim().length() > 0) {
                if (sb.length() > 0) sb.append('\n');
                sb.append(s.trim());
            }
        }
        return sb.toString();
    }
}
