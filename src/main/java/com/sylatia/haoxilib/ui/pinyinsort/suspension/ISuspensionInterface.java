package com.sylatia.haoxilib.ui.pinyinsort.suspension;

/**
 * A list row that belongs under a section header: rows with the same tag share one header.
 */
public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
