package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Holds the views of the help screen with two included charts; ActivityFuelControlChartBindingImpl maps them. The layout
 * declares no variables.
 */
public abstract class CircleColorSpec extends ViewDataBinding {
    public final CustomAppBarHelp appBarHelp;
    public final ChartBinding firstChart;
    public final ChartBinding secondChart;

    protected CircleColorSpec(DataBindingComponent bindingComponent, View root,
            CustomAppBarHelp appBarHelp, ChartBinding firstChart, ChartBinding secondChart) {
        super(bindingComponent, root, 0);
        this.appBarHelp = appBarHelp;
        this.firstChart = firstChart;
        this.secondChart = secondChart;
    }
}
