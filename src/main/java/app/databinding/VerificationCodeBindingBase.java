/*
 * Abstract base binding for the code entry screen. It holds final references to the screen's
 * views, among them the code input field, the loading overlay and the confirm button, plus one
 * bindable code string. Subclasses pass the looked-up views in through the constructor and
 * implement setCode, which decides how a new code reaches the views. getCode only returns the
 * stored field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.LoadingView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of the redeem code screen (activity_redeem_code) and its one variable, code;
 * VerificationCodeDialogBinding renders the variable.
 */
public abstract class VerificationCodeBindingBase extends ViewDataBinding {
    public final View topView;
    public final ImageView imageView;
    public final LinearLayout contentLayout;
    public final RelativeLayout buttonLayout;
    public final RelativeLayout rootLayout;
    public final TextView titleText;
    public final TextInputEditText codeInput;
    public final View separatorView;
    public final LoadingView loadingView;
    public final AppCompatButton confirmButton;

    /**
     * Protected, so it is written only from subclasses or this package; getCode returns it as
     * stored, null until a value is set.
     */
    @Bindable
    protected String code;

    protected VerificationCodeBindingBase(DataBindingComponent bindingComponent, View root,
            View topView, ImageView imageView, LinearLayout contentLayout,
            RelativeLayout buttonLayout, RelativeLayout rootLayout, TextView titleText,
            TextInputEditText codeInput, View separatorView, LoadingView loadingView,
            AppCompatButton confirmButton) {
        // The 0 passed up means this binding registers no observable fields with ViewDataBinding.
        super(bindingComponent, root, 0);
        this.topView = topView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.buttonLayout = buttonLayout;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.codeInput = codeInput;
        this.separatorView = separatorView;
        this.loadingView = loadingView;
        this.confirmButton = confirmButton;
    }

    /**
     * Abstract, so each subclass decides both how the value is stored and when a rebind is asked
     * for.
     */
    public abstract void setCode(String code);

    public String getCode() {
        return code;
    }
}
