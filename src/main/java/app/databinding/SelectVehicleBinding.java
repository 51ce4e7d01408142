/*
 * Abstract binding holding an app bar, a nested scroll view, a loading view, a recycler list, a
 * SelectVehicleBottomSheet, a ConstraintLayout and an included VehicleBinding as content. It
 * declares vehicle and plate variables, which a concrete subclass binds through setVehicle and
 * setPlate.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class SelectVehicleBinding extends ViewDataBinding {
    @NonNull
    public final CustomAppBarHelp appBar;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SelectVehicleBottomSheet bottomSheet;
    /**
     * The root field is a ConstraintLayout of the layout. It is a separate field from the _root
     * view handed to ViewDataBinding, which is the view getRoot returns.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final VehicleBinding content;

    public Vehicle mVehicle;
    public String mPlate;

    public SelectVehicleBinding(DataBindingComponent _bindingComponent, View _root, CustomAppBarHelp appBar, NestedScrollView scrollView, LoadingView loadingView, RecyclerView recycler, SelectVehicleBottomSheet bottomSheet, ConstraintLayout root, VehicleBinding content) {
        // Passing 1 reserves one observable local field slot, unlike the sibling bindings that
        // pass 0, so a subclass can track changes from one observed object.
        super((Object) _bindingComponent, _root, 1);
        this.appBar = appBar;
        this.scrollView = scrollView;
        this.loadingView = loadingView;
        this.recycler = recycler;
        this.bottomSheet = bottomSheet;
        this.root = root;
        this.content = content;
    }

    public abstract void setVehicle(@Nullable Vehicle vehicle);
    public abstract void setPlate(@Nullable String plate);
}
