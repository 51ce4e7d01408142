package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.Toll;
import br.com.dormerix.zonaazul.utils.PriceFormatter;

public final class TollItemBinding extends ItemBindingBase {
    /**
     * Bit set of pending updates: 1 for the toll, 2 for the indicator flag, 4 for the separator
     * flag, and 8 for a full rebind. It starts at -1 (every bit set), so the binding counts as
     * pending until the constructor's invalidateAll sets it to 8.
     */
    public long dirtyFlags = -1;
    public Toll toll;
    public Boolean indicatorVisible;
    public Boolean separatorVisible;
    public final TextView administratorText;
    public final View indicatorView;
    public final TextView nameText;
    public final TextView roadwayText;
    public final View separatorView;
    public final TextView kmText;
    public final TextView fareText;

    public TollItemBinding(View view, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
        // Collects the root and seven child views into an array of 8; index 0 is the root layout
        // and indexes 1 to 7 fill the view fields below.
        Object[] objects = mapBindings(bindingComponent, view, 8, null, null);
        ((RelativeLayout) objects[0]).setTag(null);
        kmText = (TextView) objects[1];
        this.kmText.setTag(null);
        indicatorView = (View) objects[2];
        this.indicatorView.setTag(null);
        separatorView = (View) objects[3];
        this.separatorView.setTag(null);
        administratorText = (TextView) objects[4];
        this.administratorText.setTag(null);
        nameText = (TextView) objects[5];
        this.nameText.setTag(null);
        roadwayText = (TextView) objects[6];
        this.roadwayText.setTag(null);
        fareText = (TextView) objects[7];
        this.fareText.setTag(null);
        setRootTag(view);
        // Marks everything dirty, so the first executeBindings pass fills every text view and both
        // visibilities even before any variable is set.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads the flags under the same lock that setVariable and executeBindings use to change
        // them.
        synchronized (this) {
            //noinspection SimplifiableIfStatement
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        // No field is observed for changes here, so an observed-field change never triggers a
        // rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each recognised variable id stores its value, sets its own dirty bit and requests a
        // rebind. An unrecognised id returns false and leaves the state unchanged.
        if (236 == variableId) {
            toll = (Toll) variable;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(236);
            super.requestRebind();
        } else if (72 == variableId) {
            indicatorVisible = (Boolean) variable;
            synchronized (this) {
                dirtyFlags |= 2;
            }
            notifyPropertyChanged(72);
            super.requestRebind();
        } else if (127 != variableId) {
            variableSet = false;
        } else {
            separatorVisible = (Boolean) variable;
            synchronized (this) {
                dirtyFlags |= 4;
            }
            notifyPropertyChanged(127);
            super.requestRebind();
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a copy of the flags and clears them under the lock. A setVariable call that
            // runs during this pass then sets bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Toll toll = (Toll) this.toll;
        Boolean indicatorVisible = (Boolean) this.indicatorVisible;
        Boolean separatorVisible = (Boolean) this.separatorVisible;
        int separatorVisibleViewIsVisible = 0;
        Float tollFare = null;
        String tollAdministrator = null;
        String tollRoadwayName;
        String kmValue;
        String tollName;
        String formatSignedCurrencyFare;
        // Mask 9 is the toll bit plus the full-rebind bit. For example, flags of 2 (only the
        // indicator changed) give 2 & 9 = 0, so the five texts are left as they are.
        if ((dirtyFlags & 9) != 0) {
            if (toll != null) {
                tollAdministrator = toll.getAdministrator();
                tollRoadwayName = toll.getRoadwayName();
                tollFare = toll.getFare();
                kmValue = toll.getKm();
                tollName = toll.getName();
            } else {
                tollAdministrator = null;
                tollRoadwayName = null;
                tollName = null;
                kmValue = null;
            }
            // Passes false as the formatter's second argument.
            formatSignedCurrencyFare = PriceFormatter.formatSignedCurrency(tollFare, false);
        } else {
            formatSignedCurrencyFare = null;
            tollRoadwayName = null;
            tollName = null;
            kmValue = null;
        }
        // Mask 10 is the indicator bit plus the full-rebind bit. A null Boolean unboxes to false,
        // which leaves the indicator VISIBLE (0).
        long indicatorDirty = dirtyFlags & 10;
        int indicatorVisibleViewIsVisible;
        if (indicatorDirty != 0) {
            boolean indicatorVisibleValueSafe = ViewDataBinding.safeUnbox(indicatorVisible);
            if (indicatorDirty != 0) {
                dirtyFlags |= indicatorVisibleValueSafe ? 32 : 16;
            }
            // View.INVISIBLE when the flag is set
            if (indicatorVisibleValueSafe) {
                indicatorVisibleViewIsVisible = 4;
            } else {
                indicatorVisibleViewIsVisible = 0;
            }
        } else {
            indicatorVisibleViewIsVisible = 0;
        }
        long separatorDirty = dirtyFlags & 12;
        if (separatorDirty != 0) {
            // The separator follows the same rule as the indicator. A true value gives 4
            // (INVISIBLE), while false or null keeps the initial 0 (VISIBLE).
            boolean separatorVisibleValueSafe = ViewDataBinding.safeUnbox(separatorVisible);
            if (separatorDirty != 0) {
                dirtyFlags |= separatorVisibleValueSafe ? 128 : 64;
            }
            if (separatorVisibleValueSafe) {
                separatorVisibleViewIsVisible = 4;
            }
        }
        // Views are written only after all values are computed, and each group is guarded by the
        // same mask used to compute it. A view whose inputs did not change is therefore not
        // touched.
        if ((dirtyFlags & 9) != 0) {
            TextViewBindingAdapter.setText(this.kmText, kmValue);
            TextViewBindingAdapter.setText(this.administratorText, tollAdministrator);
            TextViewBindingAdapter.setText(this.nameText, tollName);
            TextViewBindingAdapter.setText(this.roadwayText, tollRoadwayName);
            TextViewBindingAdapter.setText(this.fareText, formatSignedCurrencyFare);
        }
        if ((dirtyFlags & 10) != 0) {
            this.indicatorView.setVisibility(indicatorVisibleViewIsVisible);
        }
        if ((dirtyFlags & 12) != 0) {
            // Runs on a full rebind or a separator change, with mask 12 = 4 | 8.
            this.separatorView.setVisibility(separatorVisibleViewIsVisible);
        }
    }
}
