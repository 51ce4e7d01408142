/*
 * Binds an action row that toggles between a collapsed button look and an expanded link look,
 * driven by one expanded flag. setExpanded, reached directly or through setVariable, sets bit 0x1,
 * and invalidateAll sets 0x2. executeBindings derives the label text, background and icon
 * visibility together and applies them whenever either bit is dirty.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class VehicleActionBinding extends ToggleLabelBinding {

    public long dirtyFlags;

    public final ImageView actionIcon;

    public VehicleActionBinding(View root, DataBindingComponent component) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, null));
    }

    private VehicleActionBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 1 is the label and slot 0 the container, passed to the ToggleLabelBinding
        // constructor; slot 2 is the action icon kept here.
        super(component, root, ((TextView) bindings[1]), ((RelativeLayout) bindings[0]));
        this.dirtyFlags = -1L;
        this.labelView.setTag(null);
        this.containerLayout.setTag(null);
        this.actionIcon = ((ImageView) bindings[2]);
        this.actionIcon.setTag(null);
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
            dirtyFlags = 0;
        }
        boolean expandedValue = expanded;
        int actionIconViewVisibility = 0;
        CharSequence textViewAddNavigationTitle = null;
        Drawable objectAndroidDatabindingAdaptersViewBindingAdapter = null;

        if ((dirtyFlagsCopy & 0x3L) != 0) {
            if ((dirtyFlagsCopy & 0x3L) != 0) {
                // Branch bits go into the local snapshot only; the final check still uses 0x3.
                dirtyFlagsCopy |= expandedValue ? 0x28L : 0x14L;
            }

            // the collapsed state gets the button background
            if (!expandedValue) {
                // In the expanded state the drawable stays null, so setBackground clears the
                // container background.
                objectAndroidDatabindingAdaptersViewBindingAdapter = AppCompatResources.getDrawable(containerLayout.getContext(), R.drawable.rect_button);
            }

            // Example: expanded true gives icon visibility 8 (View.GONE), no background and the
            // HTML-parsed link text; false gives 0 (View.VISIBLE), rect_button and the plain title
            // string.
            if (expandedValue) {
                actionIconViewVisibility = 8;
            }

            if ((dirtyFlagsCopy & 0x3L) != 0) {
                dirtyFlagsCopy |= !expandedValue ? 0x80L : 0x40L;
            }

            // Html.fromHtml turns markup in the link string into styled text, while the collapsed
            // title is used as a plain string.
            textViewAddNavigationTitle = !expandedValue
                    ? labelView.getResources().getString(R.string.vehicles_add_navigation_title)
                    : Html.fromHtml(labelView.getResources().getString(R.string.public_parking_edit_vehicles_button_link));
        }
        if ((dirtyFlagsCopy & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, textViewAddNavigationTitle);
            ViewBindingAdapter.setBackground(this.containerLayout, objectAndroidDatabindingAdaptersViewBindingAdapter);
            this.actionIcon.setVisibility(actionIconViewVisibility);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * A null Boolean passed here throws NullPointerException when it is unboxed for setExpanded;
     * ids other than 95 return false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (95 == variableId) {
            setExpanded((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Calling this directly has the same effect as setVariable(95, value).
     */
    @Override
    public final void setExpanded(boolean Expanded) {
        this.expanded = Expanded;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
}
