package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import br.com.dormerix.zonaazul.view.FormMaskedInputView;

/**
 * Binds activity_send_email: the description text (slot 1, from the text variable), the e-mail
 * input (slot 2), the divider (slot 3), the close icon (slot 5), the button bar (slot 6) and the
 * send button (slot 7) inside the root. Views are found by tag, so no view ids are mapped.
 */
public final class EmailFormBinding extends MaskedInputFormBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags = -1L;

    public EmailFormBinding(DataBindingComponent bindingComponent, View root, View divider, ImageView icon,
            TextView label, RelativeLayout topPanel, RelativeLayout bottomPanel, FormMaskedInputView input,
            AppCompatButton button) {
        super(bindingComponent, root, divider, icon, label, topPanel, bottomPanel, input, button);
    }

    @Override
    public void setText(String text) {
        this.mText = text;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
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
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((flags & 1L) != 0) {
            label.setText(mText);
        }
    }
}
