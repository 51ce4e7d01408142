/*
 * Abstract binding exposing one LineChart from its layout; it passes zero local fields to
 * ViewDataBinding, so no observable objects are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

public abstract class ChartBinding extends ViewDataBinding {
    public final LineChart lineChart;
    public ChartBinding(DataBindingComponent component, View view,
                        LineChart lineChart) {
        super(component, view, 0);
        this.lineChart = lineChart;
    }
}
