// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0), which this machine's registry
// does not serve. Only the members the app calls are here, with the library's names and signatures;
// nothing is drawn.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    protected List<LineDataSet> mDataSets = new ArrayList<>();

    public LineData() {
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    public void addDataSet(LineDataSet d) {
        if (d == null) return;
        mDataSets.add(d);
    }
}
