/*
 * Declares the abstract binding base for a vehicle list screen with an add button. The constructor
 * stores the views it is given in public final fields, so screens can reach them without lookups.
 * It holds no variables and passes zero observable fields to the superclass, so nothing here
 * triggers a rebind; the code using the fields sets all view state directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of the vehicle list screen with its add button; VehicleListBinding maps them.
 * The layout declares no variables.
 */
public abstract class VehicleListBaseBinding extends ViewDataBinding {
    public final FloatingActionButton add;
    public final CustomAppBarHelp appBarHelp;
    public final RelativeLayout noResults;
    public final LoadingView loadingView;
    public final LinearLayout container;
    public final RecyclerView vehicleRecycler;

    /**
     * Each argument is stored exactly as given; a null view passed here stays null in its field.
     */
    protected VehicleListBaseBinding(DataBindingComponent bindingComponent, View root,
            FloatingActionButton add, CustomAppBarHelp appBarHelp, RelativeLayout noResults,
            LoadingView loadingView, LinearLayout container, RecyclerView vehicleRecycler) {
        super(bindingComponent, root, 0);
        this.add = add;
        this.appBarHelp = appBarHelp;
        this.noResults = noResults;
        this.loadingView = loadingView;
        this.container = container;
        this.vehicleRecycler = vehicleRecycler;
    }
}
