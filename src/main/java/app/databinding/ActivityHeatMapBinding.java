package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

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
    /** Message shown inside mapUnavailable while the map cannot be used. */
    public final TextView messageView;
    /** Colour legend of the heat map, shown once the map data arrives. */
    public final LinearLayout legend;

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
        this.messageView = root.findViewById(R.id.message_view);
        this.legend = root.findViewById(R.id.legend);
    }
}
