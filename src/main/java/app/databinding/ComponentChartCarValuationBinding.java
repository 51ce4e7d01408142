/*
 * Holds a LineChart and a summary TextView, which the constructor receives already found and keeps
 * in final fields. No variables are declared and there is no binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

public abstract class ComponentChartCarValuationBinding extends ViewDataBinding {
    public final LineChart chart;
    public final TextView summaryText;

    public ComponentChartCarValuationBinding(DataBindingComponent component, View root, LineChart chart, TextView summaryText) {
        super(component, root, 0);
        this.chart = chart;
        this.summaryText = summaryText;
    }
}
