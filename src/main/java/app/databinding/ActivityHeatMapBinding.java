package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Holds the views of the heat map screen (activity_heat_map); MapBinding maps them. The layout
 * declares no variables.
 */
public abstract class ActivityHeatMapBinding extends ViewDataBinding {
    public final CustomAppBarHelp appBarInclude;
    public final LinearLayout map;
    public final LoadingView loadingView;
    public final RelativeLayout mapUnavailable;
    public final RelativeLayout mapHolder;
    public final RelativeLayout mapFrame;

    protected ActivityHeatMapBinding(DataBindingComponent bindingComponent, View root,
            CustomAppBarHelp appBarInclude, LinearLayout map, LoadingView loadingView,
            RelativeLayout mapUnavailable, RelativeLayout mapHolder, RelativeLayout mapFrame) {
        super(bindingComponent, root, 0);
        this.appBarInclude = appBarInclude;
        this.map = map;
        this.loadingView = loadingView;
        this.mapUnavailable = mapUnavailable;
        this.mapHolder = mapHolder;
        this.mapFrame = mapFrame;
    }
}
