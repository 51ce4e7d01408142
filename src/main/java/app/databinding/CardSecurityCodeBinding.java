/*
 * Binds a card security-code screen whose one binding expression puts a fixed string resource into
 * securityCodeText. invalidateAll sets bit 0x2 and requests a rebind. executeBindings then takes
 * and clears the flags under the object lock, and writes the text only when that bit was set. The
 * views come in through the constructor and are held by the base class, so this class only tracks
 * dirty state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

import com.google.android.material.textfield.TextInputEditText;

import bindings.TextBindings;

public final class CardSecurityCodeBinding extends CardSecurityCodeBindingBase {

    /**
     * Maps each listed layout view id to a slot number, 2 through 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar_include, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.input, 4);
        sViewsWithIds.put(R.id.hit, 5);
        sViewsWithIds.put(R.id.submit, 6);
        sViewsWithIds.put(R.id.loading_view, 7);
    }
    /**
     * Dirty bits for this binding. The field starts at 0, so nothing is pending until
     * invalidateAll sets 0x2.
     */
    public long mDirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Only variable id 162 is reported as handled; any other id returns false.
        if (162 == variableId) {
            PaymentMethod method = (PaymentMethod) variable;
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock means a bit set after this point is not lost; it
            // is left for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            TextView securityCodeText = this.securityCodeText;
            TextBindings.bindText(securityCodeText, securityCodeText.getResources().getString(R.string.payment_card_validation_security_code_text));
        }
    }

    public CardSecurityCodeBinding(DataBindingComponent component, View view, CustomAppBarHelp appBar,
            RelativeLayout layout, TextView securityCodeText, View view2, TextInputEditText input,
            AppCompatButton submit) {
        super(component, view, appBar, layout, securityCodeText, view2, input, submit);
    }
}
