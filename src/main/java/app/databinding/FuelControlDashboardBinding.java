/*
 * Base binding for the fuel control dashboard screen. It holds final references to the screen's
 * views, including an add button, a confirm button, two side layouts, a loading view, a list and a
 * vehicle bottom sheet, plus a nested VehicleBinding. It also holds two mutable values, mDashboard
 * and mVehicle. Subclasses supply setDashboard and setVehicle, which decide how those values reach
 * the views. The constructor only stores the view references and passes one local field slot to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.FuelControlDashboard;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FuelControlDashboardBinding extends ViewDataBinding {
        public final FloatingActionButton addButton;
        public final CustomAppBarHelp appBar;
        public final AppCompatButton confirmButton;
        public final RelativeLayout leftLayout;
        public final RelativeLayout rightLayout;
        public final LoadingView loadingView;
        public final LinearLayout contentLayout;
        public final RecyclerView recyclerView;
        public final SelectVehicleBottomSheet vehicleSheet;
        public final ConstraintLayout rootLayout;
        public FuelControlDashboard mDashboard;
        /**
         * Binding for a nested vehicle layout, stored alongside the plain views so it can be
         * reached from this binding.
         */
        public final VehicleBinding appBarBinding;
        public Vehicle mVehicle;

    public FuelControlDashboardBinding(DataBindingComponent bindingComponent, View root, FloatingActionButton addButton, CustomAppBarHelp appBar, AppCompatButton confirmButton, RelativeLayout leftLayout, RelativeLayout rightLayout, LoadingView loadingView, LinearLayout contentLayout, RecyclerView recyclerView, SelectVehicleBottomSheet vehicleSheet, ConstraintLayout rootLayout, VehicleBinding appBarBinding) {
        // The cast to Object selects ViewDataBinding's Object-typed constructor, and 1 reserves a
        // single local field slot for change tracking.
        super((Object) bindingComponent, root, 1);
                this.addButton = addButton;
                this.appBar = appBar;
                this.confirmButton = confirmButton;
                this.leftLayout = leftLayout;
                this.rightLayout = rightLayout;
                this.loadingView = loadingView;
                this.contentLayout = contentLayout;
                this.recyclerView = recyclerView;
                this.vehicleSheet = vehicleSheet;
                this.rootLayout = rootLayout;
                        this.appBarBinding = appBarBinding;
            }

        /**
         * Left to subclasses; mDashboard is the field available to hold the value.
         */
        public abstract void setDashboard(FuelControlDashboard dashboard);
        /**
         * Left to subclasses; mVehicle is the field available to hold the value.
         */
        public abstract void setVehicle(Vehicle vehicle);
}
