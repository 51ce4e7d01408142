/*
 * Holds the code entry views and passes its single variable, the vehicle, down to the included
 * header binding. setVehicle marks bit 0x1 and requests a rebind; invalidateAll marks bit 0x2 and
 * also invalidates the header. executeBindings hands the current vehicle to the header when either
 * bit is set, then runs the header's pending bindings so it updates in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Binds activity_register_code, the code entry screen: the app bar, the vehicle header (an
 * included header_vehicle in a tappable container that opens the vehicle sheet), the code input,
 * the message, the continue button, the loading view and the vehicle bottom sheet. Its one
 * variable, vehicle (id 252), is passed on to the included header.
 */
public class ActivityRegisterCodeBinding extends ViewDataBinding {

    /** This layout tags every bound view, so no view is looked up by id. */
    public static final SparseIntArray sViewsWithIds = null;

    public final CustomAppBarHelp toolbarView;
    public final RelativeLayout rootContainer;
    public final ConstraintLayout buttonSelectVehicle;
    public final VehicleBinding headerVehicle;
    public final FormMaskedInputView inputCode;
    public final TextView messageText;
    public final AppCompatButton buttonContinue;
    public final LoadingView loadingView;
    public final SelectVehicleBottomSheet selectComponent;

    /**
     * May be null; it is handed to the header as it is.
     */
    @Nullable
    public Vehicle mVehicle;

    // Dirty flags: 0x1 vehicle, 0x2 full rebind
    public long mDirtyFlags = -1L;

    public ActivityRegisterCodeBinding(DataBindingComponent bindingComponent, View root,
            CustomAppBarHelp toolbarView, RelativeLayout rootContainer,
            ConstraintLayout buttonSelectVehicle, VehicleBinding headerVehicle,
            FormMaskedInputView inputCode, TextView messageText, AppCompatButton buttonContinue,
            LoadingView loadingView, SelectVehicleBottomSheet selectComponent) {
        super((Object) bindingComponent, root, 0);
        this.toolbarView = toolbarView;
        this.rootContainer = rootContainer;
        this.buttonSelectVehicle = buttonSelectVehicle;
        this.headerVehicle = headerVehicle;
        this.inputCode = inputCode;
        this.messageText = messageText;
        this.buttonContinue = buttonContinue;
        this.loadingView = loadingView;
        this.selectComponent = selectComponent;
        // Registers the header as a child binding, so it follows this binding's lifecycle owner.
        setContainedBinding(headerVehicle);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The header is invalidated too, so its own views rebind and not only its vehicle.
        headerVehicle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, even when this binding's flags are
        // clear.
        return headerVehicle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (252 == variableId) {
            setVehicle((Vehicle) variable);
            // True only for id 252; any other id returns false so the caller knows it was not
            // taken.
            return true;
        }
        return false;
    }

    public void setVehicle(@Nullable Vehicle vehicle) {
        // Stored before the flag is set, so the rebind it requests reads the new vehicle.
        this.mVehicle = vehicle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered for property 252 that the vehicle changed.
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    @Nullable
    public Vehicle getVehicle() {
        return mVehicle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            // Example: setVehicle(v) leaves 0x1, so the header gets v; invalidateAll leaves 0x2,
            // so the header gets whatever mVehicle holds, possibly null.
            headerVehicle.setVehicle(mVehicle);
        }
        // Runs on every pass, whatever the flags, so changes pending inside the header are applied
        // as well.
        executeBindingsOn(headerVehicle);
    }
}
