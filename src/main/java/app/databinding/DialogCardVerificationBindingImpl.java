/*
 * Renders a Message's title and body into two TextViews of a dialog whose OK button is handed to
 * MessageBinding. setMessage, or setVariable with id 137, stores the message, sets bit 0x1 and
 * requests a rebind. invalidateAll sets bit 0x2, and the constructor calls it, so executeBindings
 * writes both texts on the first pass and after every later change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.Message;
import br.com.jalravo.bhz.R;

public final class DialogCardVerificationBindingImpl extends MessageBinding {
    /**
     * Only ok_button is found by id, into slot 3; the root and the two TextViews in slots 0 to 2
     * come from binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final TextView mboundView1;
    public final TextView mboundView2;

    static {
        sViewsWithIds.put(R.id.ok_button, 3);
    }

    public DialogCardVerificationBindingImpl(final View root, final DataBindingComponent bindingComponent) {
        // The array has four slots: the root, the title view, the body view and the OK button.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, DialogCardVerificationBindingImpl.sViewsWithIds));
    }

    private DialogCardVerificationBindingImpl(final View root, final DataBindingComponent bindingComponent, final Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton) bindings[3]);
        ((RelativeLayout) bindings[0]).setTag((Object) null);
        (this.mboundView1 = (TextView) bindings[1]).setTag((Object) null);
        (this.mboundView2 = (TextView) bindings[2]).setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setMessage(final Message message) {
        // The message is stored in the superclass field, which executeBindings reads back at the
        // next pass.
        super.message = message;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(137);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        String titleMessage = null;
        long dirtyFlags = 0L;
        String message = null;
        Message message2;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        message2 = super.message;
        // With a null message both strings stay null, so both TextViews get null text instead of
        // keeping their old values.
        if ((dirtyFlags & 0x3L) != 0L && message2 != null) {
            titleMessage = message2.getTitle();
            message = message2.getBody();
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, titleMessage);
            TextViewBindingAdapter.setText(this.mboundView2, message);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returning inside the synchronized block reads the flags under the same lock that
            // setMessage and executeBindings use.
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Any other id returns false and stores nothing.
        if (137 == variableId) {
            this.setMessage((Message) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
