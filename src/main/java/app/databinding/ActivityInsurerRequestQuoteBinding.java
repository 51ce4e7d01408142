/*
 * Abstract base that keeps the views of the quote-request screen and the vehicle variable; a
 * subclass supplies setVehicle and the binding logic. The 1 passed to the superclass reserves one
 * observable local field. The subclass uses it for the included header binding (appBarBinding), so
 * changes reported by that header reach its onFieldChange as local field 0.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class ActivityInsurerRequestQuoteBinding extends ViewDataBinding {
        public final CustomAppBarHelp appBar;
        public final RelativeLayout leftLayout;
        public final RelativeLayout rightLayout;
        /**
         * The subclass gives this field the chassis hint and mask, and gives chassisInput the CEP
         * hint and mask.
         */
        public final FormMaskedInputView plateInput;
        public final FormMaskedInputView chassisInput;
        public final LoadingView loadingView;
        public final ConstraintLayout rootLayout;
        public final AppCompatButton submitButton;
        /**
         * The subclass's setVehicle writes this before it requests a rebind; executeBindings then
         * hands it to appBarBinding.
         */
        public Vehicle mVehicle;
        public final VehicleBinding appBarBinding;

    public ActivityInsurerRequestQuoteBinding(DataBindingComponent bindingComponent, View root, CustomAppBarHelp appBar, RelativeLayout leftLayout, RelativeLayout rightLayout, FormMaskedInputView plateInput, FormMaskedInputView chassisInput, LoadingView loadingView, ConstraintLayout rootLayout, AppCompatButton submitButton, VehicleBinding appBarBinding) {
        super((Object) bindingComponent, root, 1);
                this.appBar = appBar;
                this.leftLayout = leftLayout;
                this.rightLayout = rightLayout;
                this.plateInput = plateInput;
                this.chassisInput = chassisInput;
                this.loadingView = loadingView;
                this.rootLayout = rootLayout;
                this.submitButton = submitButton;
                        this.appBarBinding = appBarBinding;
            }

        public abstract void setVehicle(Vehicle vehicle);
}
