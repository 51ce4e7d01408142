/*
 * Binds a verification code dialog. The code text drives a message label and the separator's
 * color. setCode and setVariable(138) store the code and set bit 1, and invalidateAll sets bit 2.
 * executeBindings shows or hides the label and recolors the separator on either bit, and caps the
 * input's length only on bit 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.bhz.R;

import com.google.android.material.textfield.TextInputEditText;

public final class VerificationCodeDialogBinding extends VerificationCodeBindingBase
{
    /**
     * Maps layout view IDs to binding slots 4 to 11.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.block, 4);
        VerificationCodeDialogBinding.sViewsWithIds.put(R.id.dialog, 5);
        VerificationCodeDialogBinding.sViewsWithIds.put(R.id.combo_title, 6);
        VerificationCodeDialogBinding.sViewsWithIds.put(R.id.code, 7);
        VerificationCodeDialogBinding.sViewsWithIds.put(R.id.confirm_holder, 8);
        VerificationCodeDialogBinding.sViewsWithIds.put(R.id.submit, 9);
        VerificationCodeDialogBinding.sViewsWithIds.put(R.id.close_button, 10);
        VerificationCodeDialogBinding.sViewsWithIds.put(R.id.loading_view, 11);
    }
    
    public VerificationCodeDialogBinding(final DataBindingComponent bindingComponent, final View view, final View view2, final ImageView imageView, final LinearLayout linearLayout, final RelativeLayout relativeLayout, final RelativeLayout relativeLayout2, final TextView textView, final TextInputEditText editText, final View view3, final LoadingView loadingView, final AppCompatButton button) {
        super(bindingComponent, view, view2, imageView, linearLayout, relativeLayout, relativeLayout2, textView, editText, view3, loadingView, button);
    }

    @Override
    public final void setCode(final String code) {
        this.code = code;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Listeners for property 138 are notified before the rebind is scheduled.
        this.notifyPropertyChanged(138);
        super.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int n;
        int visibility = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String code = this.code;
        // 0x3 means the code changed (bit 1) or everything was invalidated (bit 2).
        if ((0x3L & dirtyFlags) != 0x0L) {
            final boolean b = code != null;
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (b) {
                    // 40 and 20 are 0x28 and 0x14 and go into the local copy only; only the 0x3
                    // and 0x2 checks below read it.
                    dirtyFlags |= 40L;
                }
                else {
                    dirtyFlags |= 20L;
                }
            }
            // A null code makes the label INVISIBLE (4), so it keeps its space in the layout; any
            // non-null code, even an empty one, shows it.
            visibility = (b ? 0 : 4);
            // The error color is used only while there is an error message
            n = b ? ViewDataBinding.getColorFromResource(this.separatorView, R.color.error) : AppUtils.getDefaultColor();
        }
        else {
            // Nothing is applied when neither bit is set, so this zero never reaches the
            // separator.
            n = 0;
        }
        if ((0x3L & dirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, code);
            this.titleText.setVisibility(visibility);
            // The chosen color int is wrapped in a color drawable and set as the separator's
            // background.
            ViewBindingAdapter.setBackground(this.separatorView, Converters.convertColorToDrawable(n));
        }
        if ((dirtyFlags & 0x2L) != 0x0L) {
            // The limit of 10 characters is reapplied on each full invalidate, not when the code
            // changes.
            TextViewBindingAdapter.setMaxLength(this.codeInput, 10);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2 and replaces any pending bit 1; 0x3 still includes bit 2, so the label
            // and separator are rebound as well.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        if (138 == n) {
            // Routed through setCode, so a value set this way also sets the flag, notifies
            // listeners and schedules a rebind.
            this.setCode((String)o);
            return true;
        }
        return false;
    }
}
