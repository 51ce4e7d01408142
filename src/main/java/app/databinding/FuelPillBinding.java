/*
 * Binds a fuel option pill: its label shows the fuel title, and its background switches to the
 * selected stroke when the fuel's identifier equals the selected fuel's identifier. setVariable
 * stores fuelType under bit 0x1 and selectedFuel under 0x2, and invalidateAll sets 0x4.
 * executeBindings rebuilds only the parts whose masks meet the snapshot: the background on 0x7 and
 * the label on 0x5.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import br.com.dormerix.zonaazul.model.FuelType;
import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class FuelPillBinding extends FuelBinding {

    public long dirtyFlags;

    public final RelativeLayout pillContainer;

    public final TextView labelView;

    public FuelPillBinding(View root, DataBindingComponent component) {
        // Two binding slots: slot 0 is the RelativeLayout root of the pill and slot 1 is its
        // label.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null));
    }

    private FuelPillBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.dirtyFlags = -1L;
        this.pillContainer = ((RelativeLayout)bindings[0]);
        this.pillContainer.setTag(null);
        this.labelView = ((TextView)bindings[1]);
        this.labelView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsCopy;
        synchronized (this) {
            dirtyFlagsCopy = dirtyFlags;
            // Clearing inside the same lock as the copy keeps a concurrent setVariable from losing
            // its bit.
            dirtyFlags = 0;
        }
        FuelType fuelTypeValue = fuelType;
        FuelType selectedFuelValue = selectedFuel;
        String fuelTypeGetTitle;
        Drawable pillContainerViewIcStrokePillSelectedPillContainerViewIcStrokePill = null;

        if ((dirtyFlagsCopy & 0x7L) != 0) {
            String fuelTypeGetIdentifier;
            if (fuelTypeValue != null) {
                // read fuelType.identifier
                fuelTypeGetIdentifier = fuelTypeValue.getIdentifier();
            } else {
                fuelTypeGetIdentifier = null;
            }
            // read selectedFuel.identifier
            String selectedFuelGetIdentifier = selectedFuelValue != null ? selectedFuelValue.getIdentifier() : null;

            // read fuelType.identifier.equals(selectedFuel.identifier)
            boolean fuelSelected;
            // A null fuelType or a null identifier leaves the pill unselected; a non-null
            // identifier compared with a null selected identifier also gives false through equals.
            if (fuelTypeGetIdentifier != null) {
                fuelSelected = fuelTypeGetIdentifier.equals(selectedFuelGetIdentifier);
            } else {
                fuelSelected = false;
            }
            if ((dirtyFlagsCopy & 0x7L) != 0) {
                // Marks the chosen branch in the local snapshot only; the later checks test bits
                // 0x1 to 0x4.
                dirtyFlagsCopy |= fuelSelected ? 0x10L : 0x8L;
            }

            // Example: fuelType and selectedFuel with the same identifier load
            // ic_stroke_pill_selected, and different identifiers load ic_stroke_pill.
            pillContainerViewIcStrokePillSelectedPillContainerViewIcStrokePill = (fuelSelected) ? AppCompatResources.getDrawable(this.pillContainer.getContext(), R.drawable.ic_stroke_pill_selected) : AppCompatResources.getDrawable(this.pillContainer.getContext(), R.drawable.ic_stroke_pill);
            // read fuelType.title
            fuelTypeGetTitle = (dirtyFlagsCopy & 0x5L) != 0 && fuelTypeValue != null ? fuelTypeValue.getTitle() : null;
        } else {
            fuelTypeGetTitle = null;
        }

        if ((dirtyFlagsCopy & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.pillContainer, pillContainerViewIcStrokePillSelectedPillContainerViewIcStrokePill);
        }
        if ((dirtyFlagsCopy & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, fuelTypeGetTitle);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is in both view masks, so one full pass refreshes the background and the
            // label.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true only for ids 79 and 196; any other id leaves state unchanged and returns false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (79 == variableId) {
            fuelType = (FuelType) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(79);
            super.requestRebind();
        }
        else if (196 == variableId) {
            selectedFuel = (FuelType) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(196);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
