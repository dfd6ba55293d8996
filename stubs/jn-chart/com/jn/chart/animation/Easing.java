// Stand-in for com.jn.chart's Easing (the app's chart library, absent from the tree): the easing of a chart animation.
package com.jn.chart.animation;

public class Easing {
    public enum EasingOption {
        Linear
    }
}
