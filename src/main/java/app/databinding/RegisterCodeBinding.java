package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binding of activity_register_code: app bar, the code form (masked input, message, confirm button),
 * loading view and vehicle sheet, plus the header_vehicle layout included in the form (slot 2) at slot 6.
 * It binds no variables of its own; the included binding is rebound with it.
 */
public class RegisterCodeBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    // The views carry binding_N tags in the layout, so none has to be found by id.
    public static final SparseIntArray viewsWithIds = null;

    static {
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(2,
            new String[] {"header_vehicle"},
            new int[] {6},
            new int[] {R.layout.header_vehicle});
    }

    /** Bit 0x1 asks for a full rebind; the mapper sets all bits right after construction. */
    public long dirtyFlags;

    public final CustomAppBarHelp appBar;
    public final RelativeLayout rootLayout;
    public final FormMaskedInputView maskedInput;
    public final LoadingView loadingView;
    public final TextView messageText;
    public final SelectVehicleBottomSheet vehicleSheet;
    public final ConstraintLayout formLayout;
    public final AppCompatButton confirmButton;
    public final VehicleFormBinding4 inputSection;

    public RegisterCodeBinding(DataBindingComponent bindingComponent, View root, CustomAppBarHelp appBar, RelativeLayout rootLayout, FormMaskedInputView maskedInput, LoadingView loadingView, TextView messageText, SelectVehicleBottomSheet vehicleSheet, ConstraintLayout formLayout, AppCompatButton confirmButton, VehicleFormBinding4 inputSection) {
        super((Object) bindingComponent, root, 0);
        this.appBar = appBar;
        this.rootLayout = rootLayout;
        this.maskedInput = maskedInput;
        this.loadingView = loadingView;
        this.messageText = messageText;
        this.vehicleSheet = vehicleSheet;
        this.formLayout = formLayout;
        this.confirmButton = confirmButton;
        this.inputSection = inputSection;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        inputSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (inputSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(inputSection);
    }
}
