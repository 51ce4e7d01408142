/*
 * Declares the binding base for a vehicle selection screen. It pairs a camera PreviewView with a
 * vehicle bottom sheet, a confirm button and a nested vehicle footer binding. A concrete subclass
 * implements setSearchQuery and setVehicle.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class VehicleSelectionBinding extends ViewDataBinding {

    public final CustomAppBarHelp appBar;

    public final AppCompatButton confirmButton;

    public final ConstraintLayout container;

    public final LinearLayout holder;

    public final PreviewView previewView;

    /**
     * Neither variable is written in this class; the abstract setters decide how each reaches the
     * views.
     */
    public String mSearchQuery;

    public Vehicle mVehicle;

    public final VehicleBinding footer;

    public final SelectVehicleBottomSheet vehicleBottomSheet;

    public abstract void setSearchQuery(String str);

    public abstract void setVehicle(Vehicle vehicle);

    public VehicleSelectionBinding(DataBindingComponent dataBindingComponent, View view, CustomAppBarHelp customAppBarHelp, LinearLayout linearLayout,
                                   AppCompatButton appCompatButton, PreviewView previewView, SelectVehicleBottomSheet selectVehicleBottomSheet,
                                   ConstraintLayout constraintLayout2, VehicleBinding vehicleBinding) {
        // The 1 is the count of local observable fields; views are stored by parameter position,
        // and the ConstraintLayout argument comes after the bottom sheet.
        super((Object) dataBindingComponent, view, 1);
        this.appBar = customAppBarHelp;
        this.holder = linearLayout;
        this.confirmButton = appCompatButton;
        this.previewView = previewView;
        this.vehicleBottomSheet = selectVehicleBottomSheet;
        this.container = constraintLayout2;
        this.footer = vehicleBinding;
    }
}
