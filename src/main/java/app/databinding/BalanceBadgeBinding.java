/*
 * Binds a list row with a leading icon, a title, an optional subtitle and a trailing icon whose
 * drawable and tint follow an error flag. setVariable stores each value in a field inherited from
 * ItemRowBinding and sets one dirty bit (leading icon 0x1, error 0x2, title 0x4, subtitle 0x8),
 * while invalidateAll sets 0x10 for a full pass. executeBindings snapshots and clears those bits
 * under the lock, then refreshes only views whose mask shares a bit with the snapshot; every mask
 * includes 0x10, so a full pass touches every view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.utils.DashboardDrawables;
import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class BalanceBadgeBinding extends ItemRowBinding {

    /**
     * Bit set of the variables changed since the last binding pass; it is read and written only
     * under the instance lock.
     */
    public long dirtyFlags;

    public final ImageView leadingIcon;

    public final TextView titleView3;

    public final TextView subtitleView2;

    public final ImageView trailingIcon;

    public BalanceBadgeBinding(View root, DataBindingComponent component) {
        // mapBindings collects five views from the inflated layout into slots 0 to 4, which the
        // private constructor casts to their widget types.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, null));
    }

    private BalanceBadgeBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, ((LinearLayout)bindings[0]));
        this.dirtyFlags = -1L;
        this.leadingIcon = ((ImageView)bindings[1]);
        this.leadingIcon.setTag(null);
        this.titleView3 = ((TextView)bindings[2]);
        this.titleView3.setTag(null);
        this.subtitleView2 = ((TextView)bindings[3]);
        this.subtitleView2.setTag(null);
        this.trailingIcon = ((ImageView)bindings[4]);
        this.trailingIcon.setTag(null);
        ((LinearLayout) this.rowSeparator).setTag(null);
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
        // No observable fields are bound, so a field change never triggers a rebind here.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsCopy;
        synchronized (this) {
            // Copying and clearing under the same lock means a setVariable call made during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlagsCopy = dirtyFlags;
            dirtyFlags = 0;
        }
        // the shared base fields hold the leading icon, error flag, title and subtitle here
        Drawable leadingDrawableValue = (Drawable) usernameText;
        Boolean errorValue = (Boolean) rowTextLayout;
        String titleValue = (String) salutationText;
        String subtitleValue = (String) mPayload;
        int _subtitle = 0;
        Drawable toDrawableIconResAnonTrueIconRes;

        if ((dirtyFlagsCopy & 0x12L) != 0) {
            // safeUnbox turns a null error flag into false, so an unset flag shows the normal
            // icon.
            boolean _error1 = ViewDataBinding.safeUnbox(errorValue);
            if ((dirtyFlagsCopy & 0x12L) != 0) {
                // Records the chosen branch in the local snapshot only; the view updates below
                // test bits 0x1 to 0x10.
                dirtyFlagsCopy |= _error1 ? 0x140L : 0xa0L;
            }

            Drawable trailingDrawable = AppCompatResources.getDrawable(this.trailingIcon.getContext(), _error1 ? R.drawable.badge_error : R.drawable.ic_cart_next);
            // read error ? #EA4335 : #09B6F3
            String stringTintColorStringErrorAnonTrueStringCubipink5 = (_error1) ? "#EA4335" : "#09B6F3";
            // The chosen drawable and color string go to DashboardDrawables.tintDrawable, and its
            // result becomes the trailing icon.
            toDrawableIconResAnonTrueIconRes = DashboardDrawables.tintDrawable(this.getRoot().getContext(), trailingDrawable, stringTintColorStringErrorAnonTrueStringCubipink5);
        } else {
            toDrawableIconResAnonTrueIconRes = null;
        }

        if ((dirtyFlagsCopy & 0x18L) != 0) {
            // read subtitle != null
            boolean hasSubtitle = subtitleValue != null;
            if ((dirtyFlagsCopy & 0x18L) != 0) {
                dirtyFlagsCopy |= hasSubtitle ? 0x400L : 0x200L;
            }
            // A null subtitle sets visibility 8 (View.GONE); any non-null subtitle keeps 0
            // (View.VISIBLE).
            if (!hasSubtitle) {
                _subtitle = 8;
            }
        }

        if ((dirtyFlagsCopy & 0x11L) != 0) {
            // Example: setVariable(106, d) sets only 0x1, so this pass redraws the leading icon
            // while masks 0x14, 0x18 and 0x12 miss and the other views keep their content.
            ImageViewBindingAdapter.setImageDrawable(this.leadingIcon, leadingDrawableValue);
        }
        if ((dirtyFlagsCopy & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.titleView3, titleValue);
        }
        if ((dirtyFlagsCopy & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView2, subtitleValue);
            this.subtitleView2.setVisibility(_subtitle);
        }
        if ((dirtyFlagsCopy & 0x12L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.trailingIcon, toDrawableIconResAnonTrueIconRes);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns false for an unknown id, so the caller can tell that the variable does not belong to
     * this layout. A value of the wrong type for a known id throws ClassCastException at the cast.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (106 == variableId) {
            usernameText = (Drawable) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(106);
            super.requestRebind();
        }
        else if (259 == variableId) {
            rowTextLayout = (Boolean) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(259);
            super.requestRebind();
        }
        else if (235 == variableId) {
            salutationText = (String) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(235);
            super.requestRebind();
        }
        else if (219 == variableId) {
            mPayload = (String) variable;
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(219);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
