// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0), which this machine's registry
// does not serve. Only the members the app calls are here, with the library's names and signatures;
// LineChart draws it.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's set, only the entries, the first colour and the line width reach the stub
 * chart. Circles, value text, mode and axis dependency are stored but never drawn.
 */
public class LineDataSet {
    protected List<Entry> mEntries;
    private String mLabel;
    private final List<Integer> mColors = new ArrayList<>();
    private final List<Integer> mCircleColors = new ArrayList<>();
    private final List<Integer> mValueColors = new ArrayList<>();
    /**
     * The library's line sets start at a 2.5dp line width; this stub starts at 1dp.
     */
    private float mLineWidth = 1f;
    private float mCircleRadius = 8f;
    private Mode mMode = Mode.LINEAR;
    private boolean mDrawValues = true;
    private float mValueTextSize = 17f;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    public LineDataSet(List<Entry> yVals, String label) {
        mEntries = yVals != null ? yVals : new ArrayList<>();
        mLabel = label;
    }

    public List<Entry> getValues() {
        return mEntries;
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public int getColor() {
        return mColors.isEmpty() ? 0xFF8CEAFF : mColors.get(0);
    }

    public void setCircleColor(int color) {
        mCircleColors.clear();
        mCircleColors.add(color);
    }

    public void setValueTextColor(int color) {
        mValueColors.clear();
        mValueColors.add(color);
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }
}
