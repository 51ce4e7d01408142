/*
 * Maps the views of a screen where a vehicle model name is typed, and keeps the brand variable.
 * The constructor maps five view slots, clears the root's tag, ties the binding to the root and
 * schedules a first bind. setBrand and invalidateAll mark bits in mDirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits under the lock and applies the
 * layout's one fixed setting, the input's minimum length.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.VehicleBrand;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds activity_register_unknown_model: the app bar, the model-name input, the submit button and
 * the content layout; the brand variable holds the brand the model is typed for.
 */
public class RegisterUnknownModelBinding extends ViewDataBinding {
    /**
     * Maps each layout view id to its slot in the bindings array; slot 0 is kept for the root,
     * which is found by its tag.
     */
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.app_bar, 1);
        viewIds.put(R.id.content_layout, 2);
        viewIds.put(R.id.input_text, 3);
        viewIds.put(R.id.submit_button, 4);
    }

    public final LinearLayout rootLayout;
    public final CustomAppBarHelp appBar;
    public final LinearLayout contentLayout;
    public final FormMaskedInputView inputText;
    public final AppCompatButton submitButton;
    public VehicleBrand brand;

    /** Bit 1 asks for a full rebind, bit 2 a brand change. */
    private long mDirtyFlags = -1L;

    public RegisterUnknownModelBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills five slots: the root at 0 and the four id-mapped views at 1 to 4,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private RegisterUnknownModelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((Object) bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag only served to find the root while mapping.
        this.rootLayout.setTag(null);
        this.appBar = (CustomAppBarHelp) bindings[1];
        this.contentLayout = (LinearLayout) bindings[2];
        this.inputText = (FormMaskedInputView) bindings[3];
        this.submitButton = (AppCompatButton) bindings[4];
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass applies the minimum length.
        invalidateAll();
    }

    public void setBrand(VehicleBrand brand) {
        this.brand = brand;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    public VehicleBrand getBrand() {
        return brand;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any VehicleBrand is taken whatever the variableId is; any other object returns false, so
        // the caller knows the variable was not consumed.
        if (variable instanceof VehicleBrand) {
            setBrand((VehicleBrand) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a setter running meanwhile marks the
        // next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The model name field as the layout sets it up: a name needs at least one character.
        if ((dirtyFlags & 1L) != 0L) {
            inputText.setMinLength(1);
        }
    }
}
