package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.LoadingView;

/**
 * Binds activity_micro_insurance_address: the address inputs inside the scroll view, the state
 * field with its tap area and its drop-down list (stateHolder with stateList), the submit button in
 * its holder, the back button and the loader. The layout has no variables.
 */
public class ActivityMicroInsuranceAddressBinding extends ViewDataBinding {

    /** This layout tags every bound view, so no view is looked up by id. */
    public static final SparseIntArray sViewsWithIds = null;

    public final ImageView backButton;
    /** Tap area over the state field; it opens and closes the state list. */
    public final View continueButton;
    public final RelativeLayout contentView;
    /** The same view as contentView, under the name the binder mapper uses. */
    public final RelativeLayout containerLayout;
    public final RelativeLayout holderSubmit;
    public final FormMaskedInputView inputCity;
    public final FormMaskedInputView inputComplement;
    public final FormMaskedInputView inputDistrict;
    public final FormMaskedInputView inputNumber;
    public final EditText inputState;
    public final FormMaskedInputView inputStreet;
    public final FormMaskedInputView inputZipCode;
    /** The six masked inputs in constructor order, under the names the binder mapper uses. */
    public final FormMaskedInputView firstInput;
    public final FormMaskedInputView secondInput;
    public final FormMaskedInputView thirdInput;
    public final FormMaskedInputView fourthInput;
    public final FormMaskedInputView fifthInput;
    public final FormMaskedInputView sixthInput;
    public final LoadingView loader;
    public final RelativeLayout stateHolder;
    public final NestedScrollView scrollView;
    public final RecyclerView stateList;
    public final AppCompatButton submitButton;

    public long mDirtyFlags = -1L;

    public ActivityMicroInsuranceAddressBinding(DataBindingComponent bindingComponent, View root,
            ImageView backButton, View continueButton, RelativeLayout contentView,
            RelativeLayout holderSubmit, FormMaskedInputView inputCity,
            FormMaskedInputView inputComplement, FormMaskedInputView inputDistrict,
            FormMaskedInputView inputNumber, EditText inputState, FormMaskedInputView inputStreet,
            FormMaskedInputView inputZipCode, LoadingView loader, RelativeLayout stateHolder,
            NestedScrollView scrollView, RecyclerView stateList, AppCompatButton submitButton) {
        super((Object) bindingComponent, root, 0);
        this.backButton = backButton;
        this.continueButton = continueButton;
        this.contentView = contentView;
        this.containerLayout = contentView;
        this.holderSubmit = holderSubmit;
        this.inputCity = inputCity;
        this.inputComplement = inputComplement;
        this.inputDistrict = inputDistrict;
        this.inputNumber = inputNumber;
        this.inputState = inputState;
        this.inputStreet = inputStreet;
        this.inputZipCode = inputZipCode;
        this.firstInput = inputCity;
        this.secondInput = inputComplement;
        this.thirdInput = inputDistrict;
        this.fourthInput = inputNumber;
        this.fifthInput = inputStreet;
        this.sixthInput = inputZipCode;
        this.loader = loader;
        this.stateHolder = stateHolder;
        this.scrollView = scrollView;
        this.stateList = stateList;
        this.submitButton = submitButton;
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
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
