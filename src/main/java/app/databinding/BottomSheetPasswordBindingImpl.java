/*
 * Configures the password sheet's masked input once. invalidateAll sets bit 2 and requests a
 * rebind. executeBindings then snapshots and clears the flags under lock and, if bit 2 was set,
 * applies the password hint, the icon, a text-password input type, length limits of 6 and 255, and
 * setSeePassword(true). The constructor passes the already-found views to the superclass and sets
 * no flags, so nothing is applied until invalidateAll runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import br.com.dormerix.zonaazul.model.Banner;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.jalravo.bhz.R;

import app.util.UiUtils;
import androidx.appcompat.content.res.AppCompatResources;

public final class BottomSheetPasswordBindingImpl extends BottomSheetPasswordBinding {

    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at zero, so hasPendingBindings reports false until invalidateAll runs.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.block, 2);
        sViewsWithIds.put(R.id.dialog, 3);
        sViewsWithIds.put(R.id.confirm_holder, 4);
        sViewsWithIds.put(R.id.confirm_button, 5);
    }

    public BottomSheetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, View block, AppCompatButton confirmButton, RelativeLayout confirmHolder, LinearLayout dialog, FormMaskedInputView input) {
        super(bindingComponent, root, block, confirmButton, confirmHolder, dialog, input);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the only bit this class sets and the only one executeBindings tests.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            // the banner variable is accepted but not bound in this layout
            Banner banner = (Banner) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 2) != 0) {
            UiUtils.setHintFromRes(this.input, R.string.global_form_password_hint);
            this.input.setIcon(AppCompatResources.getDrawable(this.input.getContext(), R.drawable.ic_password));
            // TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD makes the field a masked
            // text password entry.
            this.input.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.input.setMaxLength(255);
            this.input.setMinLength(6);
            this.input.setSeePassword(true);
        }
    }
}
