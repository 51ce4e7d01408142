/*
 * Binds one selectable vehicle-tax row: a title, an optional badge, a due icon, the current
 * amount, a struck-through original amount and an included radio button. Four variables arrive
 * through setVariable and are stored in fields inherited from ItemRowBinding, each with its own
 * dirty bit from 0x1 to 0x8; invalidateAll sets 0x10. executeBindings derives texts, visibilities
 * and the row background from those fields, and writes each group of views only when a bit it
 * depends on is set. It then flushes the included radio button binding, whose pending state also
 * counts toward hasPendingBindings.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import bindings.TextBindings;
import br.com.dormerix.zonaazul.model.VehicleTaxes;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class ItemIpvaOfVehicleBinding extends ItemRowBinding  {

    /**
     * The table is sized for 11 binding slots. The include entry says the view in slot 2 hosts a
     * radio_button layout whose binding goes in slot 10.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    static {
        // the radio button layout is included inside the row at index 2
        sIncludes.setIncludes(2,
            new String[] {"radio_button"},
            new int[] {10},
            new int[] {R.layout.radio_button});
    }
    /**
     * Dirty bits: 0x1 is rowTextLayout, 0x2 salutationText, 0x4 the row's VehicleTaxes, 0x8 the
     * selected VehicleTaxes and 0x10 a full rebind. The field starts at -1 until the constructor's
     * invalidateAll sets it to 0x10.
     */
    public long localFieldsToInvalidate = -1L;
    @NonNull
    public final TextView amountBadge;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView dueIcon;
    @NonNull
    public final TextView originalValue;
    @NonNull
    public final RelativeLayout overrideContainer;
    @NonNull
    public final RadioButtonBinding radioButton;
    @NonNull
    public final TextView title;

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Each branch casts, stores, sets its own bit and requests a rebind. A value of the wrong
        // type throws ClassCastException before any flag changes.
        if (203 == variableId) {
            this.rowTextLayout = (Boolean) variable;
            synchronized(this) {
                localFieldsToInvalidate |= 0x1L;
            }
            notifyPropertyChanged(203);
            super.requestRebind();
            return true;
        }
        if (127 == variableId) {
            this.salutationText = (Boolean) variable;
            synchronized(this) {
                localFieldsToInvalidate |= 0x2L;
            }
            notifyPropertyChanged(127);
            super.requestRebind();
            return true;
        }
        if (117 == variableId) {
            this.mPayload = (VehicleTaxes) variable;
            synchronized(this) {
                localFieldsToInvalidate |= 0x4L;
            }
            notifyPropertyChanged(117);
            super.requestRebind();
            return true;
        }
        // executeBindings compares the selection with the row by identifier, so a different
        // VehicleTaxes object with the same identifier still checks this row.
        if (196 == variableId) {
            this.usernameText = (VehicleTaxes) variable;
            synchronized(this) {
                localFieldsToInvalidate |= 0x8L;
            }
            notifyPropertyChanged(196);
            super.requestRebind();
            return true;
        }
        return false;
    }

    public ItemIpvaOfVehicleBinding(@NonNull View root, @NonNull DataBindingComponent localComponent) {
        // mapBindings fills the 11 slots and uses sIncludes to create the included radio_button
        // binding in slot 10.
        this(root, localComponent, ViewDataBinding.mapBindings(localComponent, root, 11, sIncludes, null));
    }

    private ItemIpvaOfVehicleBinding(View root, DataBindingComponent localComponent, Object[] bindings) {
        super(localComponent, root, (LinearLayout) bindings[1]);
        ((LinearLayout) this.rowSeparator).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[2]).setTag(null);
        this.radioButton = ((RadioButtonBinding) bindings[10]);
        // Registers the included binding as contained in this one, so its rebind requests go
        // through this binding.
        setContainedBinding(this.radioButton);
        this.title = ((TextView) bindings[3]);
        this.title.setTag(null);
        this.overrideContainer = ((RelativeLayout) bindings[4]);
        this.overrideContainer.setTag(null);
        this.amountBadge = ((TextView) bindings[5]);
        this.amountBadge.setTag(null);
        this.dueIcon = ((ImageView) bindings[6]);
        this.dueIcon.setTag(null);
        this.amountText = ((TextView) bindings[7]);
        this.amountText.setTag(null);
        this.originalValue = ((TextView) bindings[8]);
        this.originalValue.setTag(null);
        this.divider = ((View) bindings[9]);
        this.divider.setTag(null);
        setRootTag(root);
        // The full-rebind bit makes the first pass compute and write every view group.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (localFieldsToInvalidate != 0) {
                return true;
            }
        }
        // Pending work in the included radio button also counts, since this binding's
        // executeBindings is what flushes it.
        if (radioButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            localFieldsToInvalidate = 0x10L;
        }
        // The included binding is invalidated too, so a full rebind refreshes it as well.
        radioButton.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        radioButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = localFieldsToInvalidate;
            // The flags are copied and cleared under the lock. A setter that runs during binding
            // sets new bits and schedules another pass.
            localFieldsToInvalidate = 0L;
        }
        Boolean borderless = (Boolean) this.rowTextLayout;
        Boolean checked = (Boolean) this.salutationText;
        VehicleTaxes item = (VehicleTaxes) this.mPayload;
        VehicleTaxes selectedItem = (VehicleTaxes) this.usernameText;
        // Mask 0x11 is rowTextLayout or a full rebind.
        long borderlessChanged = dirtyFlags & 0x11L;
        boolean itemSelected = false;
        int radioButtonVisibility;
        if (borderlessChanged != 0L) {
            // safeUnbox turns null into false, so an unset rowTextLayout hides the radio button:
            // false gives GONE (8) and true gives VISIBLE (0).
            boolean borderlessUnboxed = ViewDataBinding.safeUnbox(borderless);
            if (borderlessChanged != 0L) {
                dirtyFlags |= borderlessUnboxed ? 64L : 32L;
            }
            if (!borderlessUnboxed) {
                radioButtonVisibility = 8;
            } else {
                radioButtonVisibility = 0;
            }
        } else {
            radioButtonVisibility = 0;
        }
        long checkedChanged = dirtyFlags & 0x12L;
        Drawable background;
        int dividerVisibility;
        if (checkedChanged != 0L) {
            // salutationText set to true picks the rounded_bottom_vehicle_item background and
            // hides the divider. False or null picks rect_fill_on and shows the divider.
            boolean checkedUnboxed = ViewDataBinding.safeUnbox(checked);
            if (checkedChanged != 0L) {
                dirtyFlags |= checkedUnboxed ? 66560L : 33280L;
            }
            background = checkedUnboxed
                    ? AppCompatResources.getDrawable(((LinearLayout) this.rowSeparator).getContext(), R.drawable.rounded_bottom_vehicle_item)
                    : AppCompatResources.getDrawable(((LinearLayout) this.rowSeparator).getContext(), R.drawable.rect_fill_on);
            dividerVisibility = checkedUnboxed ? 8 : 0;
        } else {
            dividerVisibility = 0;
            background = null;
        }
        String originalAmountText;
        int dueIconVisibility;
        int originalAmountVisibility;
        int badgeVisibility;
        String amountValue;
        String itemTitle;
        String itemAmountBadge;
        // Mask 0x1c covers the row item, the selection and a full rebind. The selection check
        // below runs for any of these, but the values derived from the item are computed only when
        // 0x14 is set.
        if ((dirtyFlags & 0x1cL) != 0L) {
            long itemChanged = dirtyFlags & 0x14L;
            if (itemChanged != 0L) {
                String dueStatus;
                Float amount;
                Float originalAmount;
                // A null item leaves every derived value null. The badge container, due icon and
                // original-amount view then end up GONE, and the title and badge texts are blank.
                if (item != null) {
                    dueStatus = item.getDueStatus();
                    itemTitle = item.getTitle();
                    amount = item.getAmount();
                    originalAmount = item.getOriginalAmount();
                    itemAmountBadge = item.getAmountBadge();
                } else {
                    amount = null;
                    originalAmount = null;
                    dueStatus = null;
                    itemTitle = null;
                    itemAmountBadge = null;
                }
                boolean itemDueStatusEqualsSOON;
                // Only the exact, case-sensitive string SOON makes the due icon visible.
                if (dueStatus != null) {
                    itemDueStatusEqualsSOON = dueStatus.equals("SOON");
                } else {
                    itemDueStatusEqualsSOON = false;
                }
                if (itemChanged != 0L) {
                    dirtyFlags |= itemDueStatusEqualsSOON ? 16384L : 8192L;
                }
                amountValue = PriceFormatter.formatAmount(amount, false);
                originalAmountText = PriceFormatter.formatAmount(originalAmount, false);
                // Whether an original amount exists decides amountText's visibility, and whether a
                // badge exists decides overrideContainer's, whatever their formatted text.
                boolean hasOriginalAmount = originalAmount != null;
                boolean hasAmountBadge = itemAmountBadge != null;
                if ((dirtyFlags & 0x14L) != 0L) {
                    dirtyFlags |= hasOriginalAmount ? 4096L : 2048L;
                }
                if ((dirtyFlags & 0x14L) != 0L) {
                    dirtyFlags |= hasAmountBadge ? 256L : 128L;
                }
                dueIconVisibility = itemDueStatusEqualsSOON ? 0 : 8;
                originalAmountVisibility = hasOriginalAmount ? 0 : 8;
                badgeVisibility = hasAmountBadge ? 0 : 8;
            } else {
                // These are placeholders only: the views that read them are written solely under
                // mask 0x14, which is not set in this branch.
                originalAmountVisibility = 0;
                dueIconVisibility = 0;
                badgeVisibility = 0;
                amountValue = null;
                originalAmountText = null;
                itemTitle = null;
                itemAmountBadge = null;
            }
            String itemIdentifier;
            if (item != null) {
                itemIdentifier = item.getIdentifier();
            } else {
                itemIdentifier = null;
            }
            // Example: an item identifier A and a selected identifier A check the row. A null
            // selection gives a null identifier and equals(null) is false. A null item identifier
            // leaves itemSelected false.
            String selectedIdentifier = selectedItem != null ? selectedItem.getIdentifier() : null;
            if (itemIdentifier != null) {
                itemSelected = itemIdentifier.equals(selectedIdentifier);
            }
        } else {
            // With no 0x1c bit set, nothing uses these values, because every write that reads them
            // is gated by 0x14 or 0x1c.
            originalAmountVisibility = 0;
            dueIconVisibility = 0;
            badgeVisibility = 0;
            itemTitle = null;
            itemAmountBadge = null;
            amountValue = null;
            originalAmountText = null;
        }

        // The writes use the same masks as the computations above, so a view changes only when one
        // of its inputs changed.
        if ((dirtyFlags & 0x12L) != 0) {
            ViewBindingAdapter.setBackground((LinearLayout) this.rowSeparator, background);
            this.divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The visibility goes on the included layout's root, which hides the whole radio
            // button.
            this.radioButton.getRoot().setVisibility(radioButtonVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // This also runs when only the selection changed (0x8), rechecking the unchanged item
            // against the new selection.
            this.radioButton.setChecked(itemSelected);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.title, itemTitle);
            this.overrideContainer.setVisibility(badgeVisibility);
            TextViewBindingAdapter.setText(this.amountBadge, itemAmountBadge);
            this.dueIcon.setVisibility(dueIconVisibility);
            // amountText holds the original amount, drawn with strikethrough by TextBindings,
            // while originalValue shows the current amount.
            this.amountText.setVisibility(originalAmountVisibility);
            TextBindings.setStrikethroughText(this.amountText, originalAmountText);
            TextViewBindingAdapter.setText(this.originalValue, amountValue);
        }
        // Runs any pending work of the included binding in this same pass, after its visibility
        // and checked state have been set.
        ViewDataBinding.executeBindingsOn(radioButton);
    }
}
