/*
 * Shows one choice of an options question: its label, a check icon when its id equals the selected
 * id, and a free-text field only when the selected choice is the one with id "other". Each setter
 * stores its value, sets its own bit under the lock and requests a rebind. executeBindings redraws
 * each output only when one of the bits it depends on is pending. The label depends on the choice,
 * the icon and field visibility on the choice and the selection, and the hint on the label
 * variable.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.jalravo.typeform.FieldPropertyChoice;

/**
 * Binds a choice row of the typeform options question (item_typeform_option): the choice's label
 * with the check mark on the selected choice. The "other" choice, when selected, also shows the
 * other field for the user's own answer, with otherLabel (variable 113) as its hint. The choice
 * is variable 151 and the selected choice's id variable 196.
 */
public class ItemTypeformOptionBinding extends ViewDataBinding {
    public final TextView labelText;
    public final ImageView checkIcon;
    public final EditText other;

    @Nullable
    public FieldPropertyChoice mChoice;
    @Nullable
    public String mSelectedId;
    @Nullable
    public String mOtherLabel;

    // Dirty flags: 0x1 choice, 0x2 selected id, 0x4 other label, 0x8 full rebind
    public long mDirtyFlags = -1L;

    public ItemTypeformOptionBinding(View root, DataBindingComponent bindingComponent) {
        // Four views are mapped: the root LinearLayout, the label, the check icon and the other
        // field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemTypeformOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((Object) bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        this.checkIcon = (ImageView) bindings[2];
        this.checkIcon.setTag(null);
        this.other = (EditText) bindings[3];
        this.other.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask below, so a full rebind redraws all three outputs.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 151, 196 and 113 map to the three setters. Any other id returns false.
        if (151 == variableId) {
            setChoice((FieldPropertyChoice) variable);
            return true;
        }
        if (196 == variableId) {
            setSelectedId((String) variable);
            return true;
        }
        if (113 == variableId) {
            setOtherLabel((String) variable);
            return true;
        }
        return false;
    }

    public void setChoice(@Nullable FieldPropertyChoice choice) {
        this.mChoice = choice;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    public void setSelectedId(@Nullable String selectedId) {
        this.mSelectedId = selectedId;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    public void setOtherLabel(@Nullable String otherLabel) {
        this.mOtherLabel = otherLabel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FieldPropertyChoice choice = mChoice;
        // Computed on every pass, though it is used only in the visibility block.
        String choiceId = choice != null ? choice.getId() : null;
        // 0x9 means the choice changed or a full rebind is due. A new selection alone leaves the
        // label as it is.
        if ((dirtyFlags & 0x9L) != 0L) {
            this.labelText.setText(choice != null ? choice.getLabel() : null);
        }
        // 0xb adds the selection bit, so a tap on another row re-evaluates this row's check icon
        // and field.
        if ((dirtyFlags & 0xbL) != 0L) {
            // A choice without an id is never shown as selected.
            boolean selected = choiceId != null && choiceId.equals(mSelectedId);
            this.checkIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            // For example, id "other" with selected id "other" shows both the icon and the field.
            // Selecting "x" hides the icon but keeps its space, while GONE removes the field's
            // space.
            this.other.setVisibility(selected && "other".equals(choiceId) ? View.VISIBLE : View.GONE);
        }
        // 0xc means the label variable changed or a full rebind is due. The hint is set even while
        // the field is hidden.
        if ((dirtyFlags & 0xcL) != 0L) {
            this.other.setHint(mOtherLabel);
        }
    }
}
