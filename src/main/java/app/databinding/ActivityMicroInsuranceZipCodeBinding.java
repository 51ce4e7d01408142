package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;

/**
 * Binding of activity_micro_insurance_zip_code: the zip code input and its image (the views of
 * ActivityMicroInsuranceZipCodeBindingBase). It binds no variables.
 */
public class ActivityMicroInsuranceZipCodeBinding extends ActivityMicroInsuranceZipCodeBindingBase {
    // The views carry binding_N tags in the layout, so none has to be found by id.
    public static final SparseIntArray sViewsWithIds = null;

    /** Bit 0x1 asks for a full rebind; the mapper sets all bits right after construction. */
    public long mDirtyFlags;

    public ActivityMicroInsuranceZipCodeBinding(DataBindingComponent bindingComponent, View root, ImageView iconImage, FormMaskedInputView maskedInput) {
        super(bindingComponent, root, iconImage, maskedInput);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The zip code field as the layout sets it up: digits only, "#####-###", complete at 9.
        if ((dirtyFlags & 0x1L) != 0) {
            maskedInput.setInputType(2);
            maskedInput.setMask("#####-###");
            maskedInput.setMaxLength(9);
            maskedInput.setMinLength(9);
        }
    }
}
