/*
 * Binds the redeem code screen and drives its error line from a single variable. setErrorMessage
 * stores the text, raises its flag and schedules a rebind, and executeBindings then sets the text
 * and toggles the error view's visibility. The input, buttons, bar and loading view are found by
 * id, and no binding pass touches them.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.bhz.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binds the redeem code screen (activity_redeem_code). Its one variable, errorMessage, is shown
 * under the code input while it is set and hidden when it is null or empty.
 */
public class ActivityRedeemCodeBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public final ImageView closeButton;
    public final LinearLayout contentLayout;
    public final TextInputEditText codeInput;
    public final TextView errorText;
    public final AppCompatButton actionButton;
    public final RelativeLayout bottomBar;
    public final AppCompatButton submitButton;
    public final LoadingView loadingView;

    protected String errorMessage;

    /** Bit 1: errorMessage changed; bit 2: full rebind. */
    private long mDirtyFlags = -1L;

    public ActivityRedeemCodeBinding(View root, DataBindingComponent bindingComponent) {
        super((Object) bindingComponent, root, 0);
        // The root is cast straight to RelativeLayout, so a layout with a different root type
        // fails here.
        this.container = (RelativeLayout) root;
        this.closeButton = root.findViewById(R.id.close_button);
        this.contentLayout = root.findViewById(R.id.content_layout);
        this.codeInput = root.findViewById(R.id.code_input);
        this.errorText = root.findViewById(R.id.error_text);
        this.actionButton = root.findViewById(R.id.action_button);
        this.bottomBar = root.findViewById(R.id.bottom_bar);
        this.submitButton = root.findViewById(R.id.submit_button);
        this.loadingView = root.findViewById(R.id.loading_view);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the text before flagging, so the scheduled pass sees it. Passing null hides the error
     * line on that pass.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial -1 with the rebind flag, so the first pass runs with
            // errorMessage still null and hides the error line.
            mDirtyFlags = 2L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes the snapshot and resets in one locked step, so a setErrorMessage call during
            // the view writes leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // 3 combines errorMessage's 1 with the rebind's 2, so either one refreshes the error line.
        if ((dirtyFlags & 3L) != 0L) {
            // Null and "" both count as no error. With "", the text is set empty and the view
            // becomes GONE; any non-empty text, such as "expired", makes the view VISIBLE.
            boolean hasError = errorMessage != null && !errorMessage.isEmpty();
            errorText.setText(errorMessage);
            errorText.setVisibility(hasError ? View.VISIBLE : View.GONE);
        }
    }
}
