package com.sylatia.haoxilib.ui.mpchart.components;

/**
 * A part of a chart that can be switched off.
 */
public class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
