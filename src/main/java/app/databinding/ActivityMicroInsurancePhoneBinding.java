package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Binds activity_micro_insurance_phone: the app bar, the phone input, the submit button and the
 * loading view inside the root container. The layout has no variables.
 */
public class ActivityMicroInsurancePhoneBinding extends ViewDataBinding {

    /** This layout tags every bound view, so no view is looked up by id. */
    public static final SparseIntArray sViewsWithIds = null;

    public final CustomAppBarHelp header;
    public final RelativeLayout container;
    /** The same view as container, under the name the binder mapper uses. */
    public final RelativeLayout containerLayout;
    public final FormMaskedInputView inputPhone;
    /** The same view as inputPhone, under the name the binder mapper and listener use. */
    public final FormMaskedInputView phoneInput;
    public final LoadingView loadingView;
    public final AppCompatButton submitButton;

    public long mDirtyFlags = -1L;

    public ActivityMicroInsurancePhoneBinding(DataBindingComponent bindingComponent, View root,
            CustomAppBarHelp header, RelativeLayout container, FormMaskedInputView inputPhone,
            LoadingView loadingView, AppCompatButton submitButton) {
        super((Object) bindingComponent, root, 0);
        this.header = header;
        this.container = container;
        this.containerLayout = container;
        this.inputPhone = inputPhone;
        this.phoneInput = inputPhone;
        this.loadingView = loadingView;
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
