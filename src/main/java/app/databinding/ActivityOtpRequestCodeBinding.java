/*
 * Holds the views of the code request screen in final fields set once in the constructor. With no
 * variables and no observed fields, its binding cycle tracks one dirty flag: invalidateAll sets it
 * and asks for a rebind, executeBindings clears it without touching any view, and
 * hasPendingBindings reports whether it is still set.
 */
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
 * Binding of activity_otp_request_code: the app bar, the phone input, the known phone number
 * (its layout, text, hint and info, shown instead of the input), the request and alternative
 * buttons and the loading view. The views carry binding tags; the layout declares no variables.
 */
public final class ActivityOtpRequestCodeBinding extends ViewDataBinding {

    /** No views are found by id in this layout. */
    public static final SparseIntArray sViewsWithIds = null;

    public final CustomAppBarHelp appBar;
    public final RelativeLayout containerLayout;
    public final RelativeLayout phoneLayout;
    public final FormMaskedInputView formInput;
    public final LoadingView loadingView;
    public final TextView phoneText;
    public final View phoneHint;
    public final LinearLayout phoneInfo;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears the flags.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityOtpRequestCodeBinding(DataBindingComponent bindingComponent, View root,
            CustomAppBarHelp appBar, RelativeLayout containerLayout, RelativeLayout phoneLayout,
            FormMaskedInputView formInput, LoadingView loadingView, TextView phoneText, View phoneHint,
            LinearLayout phoneInfo, AppCompatButton primaryButton, AppCompatButton secondaryButton) {
        // The 0 is the count of observed fields; the layout watches no observable objects.
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.containerLayout = containerLayout;
        this.phoneLayout = phoneLayout;
        this.formInput = formInput;
        this.loadingView = loadingView;
        this.phoneText = phoneText;
        this.phoneHint = phoneHint;
        this.phoneInfo = phoneInfo;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing loses nothing, because 0x1 is the only flag.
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
        // False tells the caller that no variable of this layout matched the id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole bind: the views get their setup from the layout
            // itself.
            mDirtyFlags = 0;
        }
    }
}
