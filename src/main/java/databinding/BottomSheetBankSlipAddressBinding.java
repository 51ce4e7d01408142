/*
 * Adapts the bank slip address sheet's views, already resolved by the caller, to
 * BankSlipAddressBinding by passing each one straight to the base constructor in the same order.
 * The sheet binds no variables, so the class only keeps a dirty flag. invalidateAll sets it to 1
 * and schedules a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BankSlipAddressBinding;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.LoadingView;

/**
 * Binding of bottom_sheet_bank_slip_address. Every view of the layout is found by its binding tag
 * (slots 1 to 18, the root in 0), so no view is looked up by id; the sheet has no bound variables.
 */
public final class BottomSheetBankSlipAddressBinding extends BankSlipAddressBinding {

    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1. This constructor calls neither setRootTag nor invalidateAll, so
     * hasPendingBindings stays true until the first executeBindings resets the flag to 0.
     */
    public long mDirtyFlags = -1L;

    public BottomSheetBankSlipAddressBinding(DataBindingComponent component, View root,
            ImageView closeButton, View block, AppCompatButton confirmButton, LinearLayout selectButton,
            FormMaskedInputView cityInput, FormMaskedInputView complementInput,
            FormMaskedInputView districtInput, FormMaskedInputView numberInput, EditText stateInput,
            FormMaskedInputView streetInput, FormMaskedInputView zipCodeInput, LoadingView loading,
            RelativeLayout stateLayout, ScrollView content, RelativeLayout dialogLayout,
            RecyclerView optionsList) {
        // The argument order must match the base constructor's parameter order, because several
        // views share a type and a swap would still compile without error.
        super(component, root, closeButton, block, confirmButton, selectButton, cityInput,
                complementInput, districtInput, numberInput, stateInput, streetInput, zipCodeInput,
                loading, stateLayout, content, dialogLayout, optionsList);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
