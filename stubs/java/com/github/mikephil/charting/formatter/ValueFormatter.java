// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0), which this machine's registry
// does not serve. Only the members the app calls are here, with the library's names and signatures;
// nothing is drawn.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
