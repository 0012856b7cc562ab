// Stand-in for MPAndroidChart 2.2.x (Legend): the app only switches it off, and the stand-in
// chart draws no legend, so there is nothing to keep.
package com.github.mikephil.charting.components;

public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
