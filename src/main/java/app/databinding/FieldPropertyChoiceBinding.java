/*
 * Binds a FieldPropertyChoice's label into the root TextView through TextBindings.bindLabel
 * whenever variable 151 is set or the binding is invalidated.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import br.com.jalravo.typeform.FieldPropertyChoice;
import bindings.TextBindings;

public final class FieldPropertyChoiceBinding extends BaseObjectBinding {

    /**
     * Starts at zero because the constructor never calls invalidateAll, so nothing is bound until
     * setVariable or invalidateAll sets a bit. Bit 1 is a new choice and bit 2 a full invalidate.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FieldPropertyChoice choice = (FieldPropertyChoice) this.valueObject;
        String label = null;
        // A null choice leaves the label null, and that null is still passed to bindLabel.
        if ((dirty & 3L) != 0L && choice != null) label = choice.getLabel();
        if ((dirty & 3L) != 0L) TextBindings.bindLabel((TextView) this.rootView, label);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id other than 151 returns false, and a value of another type fails the cast.
        if (151 == variableId) {
            this.valueObject = (FieldPropertyChoice) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(151);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public FieldPropertyChoiceBinding(DataBindingComponent bindingComponent, View rootView, View choiceView) {
        super(bindingComponent, rootView, choiceView);
    }
}
