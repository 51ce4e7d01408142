/*
 * Gives the map search screen's binding final references to its views and a locationUnavailable
 * flag whose setter a subclass supplies. The constructor only stores each view it is handed. It
 * registers zero observed local fields with ViewDataBinding, so nothing here looks up views or
 * watches observables. Callers read the public fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SearchMapView;

/**
 * Holds the views of the map search screen (activity_search_map), with the included map
 * (component_map), and its one variable, locationUnavailable; LocationUnavailableBinding maps the
 * views and renders the variable.
 */
public abstract class MapBindingBase extends ViewDataBinding {
    public final TextView locationButton;
    public final View block;
    public final RelativeLayout bottom;
    public final LinearLayout cancelButton;
    public final LinearLayout confirmButton;
    public final RelativeLayout rootLayout;
    public final LinearLayout footerButtons;
    public final LinearLayout holder;
    public final RelativeLayout resultsHolder;
    public final LoadingView loadingView;
    /**
     * The included map is held as an ActivationViews object rather than as a plain view.
     */
    public final ActivationViews componentMap;
    public final RelativeLayout noResults;
    public final LinearLayout proximityResults;
    public final RecyclerView recycler;
    public final RecyclerView recyclerProximity;
    public final SearchMapView searchView;

    /**
     * Nothing in this class writes the flag; it stays false until a subclass stores a value, and
     * getLocationUnavailable returns the last stored value.
     */
    @Bindable
    protected boolean locationUnavailable;

    protected MapBindingBase(DataBindingComponent bindingComponent, View root,
            TextView locationButton, View block, RelativeLayout bottom, LinearLayout cancelButton,
            LinearLayout confirmButton, RelativeLayout rootLayout, LinearLayout footerButtons,
            LinearLayout holder, RelativeLayout resultsHolder, LoadingView loadingView,
            ActivationViews componentMap, RelativeLayout noResults, LinearLayout proximityResults,
            RecyclerView recycler, RecyclerView recyclerProximity, SearchMapView searchView) {
        // Zero local fields means no observable objects are watched, so no field change can
        // trigger a rebind from here.
        super(bindingComponent, root, 0);
        this.locationButton = locationButton;
        this.block = block;
        this.bottom = bottom;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.rootLayout = rootLayout;
        this.footerButtons = footerButtons;
        this.holder = holder;
        this.resultsHolder = resultsHolder;
        this.loadingView = loadingView;
        this.componentMap = componentMap;
        this.noResults = noResults;
        this.proximityResults = proximityResults;
        this.recycler = recycler;
        this.recyclerProximity = recyclerProximity;
        this.searchView = searchView;
    }

    /**
     * Abstract, so the concrete binding that holds the views decides how the flag reaches them.
     */
    public abstract void setLocationUnavailable(boolean locationUnavailable);

    public boolean getLocationUnavailable() {
        return locationUnavailable;
    }
}
