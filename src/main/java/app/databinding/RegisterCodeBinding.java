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
 * It is the implementation of ActivityRegisterCodeBinding, which the screen asks for and which binds
 * the vehicle variable into the included header.
 */
public class RegisterCodeBinding extends ActivityRegisterCodeBinding {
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

    /** Set by the mapper after construction; the rebind state is kept in mDirtyFlags. */
    public long dirtyFlags;

    public final CustomAppBarHelp appBar;
    public final RelativeLayout rootLayout;
    public final FormMaskedInputView maskedInput;
    public final LoadingView loadingView;
    public final TextView messageText;
    public final SelectVehicleBottomSheet vehicleSheet;
    public final ConstraintLayout formLayout;
    public final AppCompatButton confirmButton;
    public final HeaderVehicleBindingImpl inputSection;

    public RegisterCodeBinding(DataBindingComponent bindingComponent, View root, CustomAppBarHelp appBar, RelativeLayout rootLayout, FormMaskedInputView maskedInput, LoadingView loadingView, TextView messageText, SelectVehicleBottomSheet vehicleSheet, ConstraintLayout formLayout, AppCompatButton confirmButton, HeaderVehicleBindingImpl inputSection) {
        super(bindingComponent, root, appBar, rootLayout, formLayout, inputSection, maskedInput, messageText,
            confirmButton, loadingView, vehicleSheet);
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
}
