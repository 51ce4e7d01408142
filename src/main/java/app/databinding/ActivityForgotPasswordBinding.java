package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Binding of activity_forgot_password: the app bar, the document (first) and e-mail (second)
 * inputs, the form and the confirmation shown after the reset e-mail was sent, the send and
 * secondary actions and the loading view. The views carry binding tags; the layout declares no
 * variables.
 */
public final class ActivityForgotPasswordBinding extends ViewDataBinding {

    /** No views are found by id in this layout. */
    public static final SparseIntArray sViewsWithIds = null;

    public final CustomAppBarHelp appBar;
    public final TextView secondaryButton;
    /** Takes the focus when the screen opens, so no input opens the keyboard. */
    public final LinearLayout focusAnchor;
    public final LinearLayout formContainer;
    public final FormMaskedInputView firstInput;
    public final FormMaskedInputView secondInput;
    public final LoadingView loadingView;
    public final TextView confirmationText;
    public final LinearLayout confirmationContainer;
    public final AppCompatButton sendButton;
    public final RelativeLayout containerLayout;

    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityForgotPasswordBinding(DataBindingComponent bindingComponent, View root,
            CustomAppBarHelp appBar, TextView secondaryButton, LinearLayout focusAnchor,
            LinearLayout formContainer, FormMaskedInputView firstInput, FormMaskedInputView secondInput,
            LoadingView loadingView, TextView confirmationText, LinearLayout confirmationContainer,
            AppCompatButton sendButton, RelativeLayout containerLayout) {
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.secondaryButton = secondaryButton;
        this.focusAnchor = focusAnchor;
        this.formContainer = formContainer;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.loadingView = loadingView;
        this.confirmationText = confirmationText;
        this.confirmationContainer = confirmationContainer;
        this.sendButton = sendButton;
        this.containerLayout = containerLayout;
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
            return mDirtyFlags != 0;
        }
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
