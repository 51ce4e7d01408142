/*
 * Draws a check indicator whose backgrounds and check image follow a selected flag and whose alpha
 * and icon visibility follow an enabled flag. setSelected and setEnabled store the value, set
 * dirty bit 0x1 or 0x2 and request a rebind. executeBindings then takes and clears the bits under
 * the lock and updates only the views whose input changed. A null flag is unboxed as false.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class CheckIndicatorBinding extends CheckIndicatorBaseBinding {

    /**
     * Dirty bits are 0x1 selected, 0x2 enabled and 0x4 full invalidation. The field is guarded by
     * synchronized(this).
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout container;
    public final ImageView checkIcon;

    public CheckIndicatorBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 2, null, null));
    }

    private CheckIndicatorBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.checkIcon = (ImageView) bindings[1];
        this.checkIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies under id 196, the same id that setVariable routes to setEnabled.
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    public final void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under id 262, the same id that setVariable routes to setSelected.
        notifyPropertyChanged(262);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Boolean selected = this.selected;
        final Boolean enabled = this.enabled;

        // 0x5 means selected changed or a full invalidation happened. The three drawables are
        // resolved only then.
        long selectedFlags = dirtyFlags & 0x5L;
        Drawable containerDrawable;
        Drawable checkIconDrawable;
        Drawable imageDrawable;
        if (selectedFlags != 0L) {
            final boolean selectedSafe = ViewDataBinding.safeUnbox(selected);
            if (selectedFlags != 0L) {
                dirtyFlags |= selectedSafe ? 5136L : 2568L;
            }
            Context context = this.container.getContext();
            // When selected, the container and the icon background both use the white indicator
            // drawable and the image is the white check. When not selected, they use the off
            // indicator, an accent circle behind the icon, and the black check.
            containerDrawable = selectedSafe ? AppCompatResources.getDrawable(context, R.drawable.ic_indicator_check_white)
                    : AppCompatResources.getDrawable(context, R.drawable.ic_indicator_check_off);
            checkIconDrawable = selectedSafe ? AppCompatResources.getDrawable(this.checkIcon.getContext(), R.drawable.ic_indicator_check_white)
                    : AppCompatResources.getDrawable(this.checkIcon.getContext(), R.drawable.circle_accent);
            Context iconContext;
            int iconRes;
            if (selectedSafe) {
                iconContext = this.checkIcon.getContext();
                iconRes = R.drawable.ic_check_white;
            } else {
                iconContext = this.checkIcon.getContext();
                iconRes = R.drawable.ic_check_black;
            }
            imageDrawable = AppCompatResources.getDrawable(iconContext, iconRes);
        } else {
            containerDrawable = null;
            imageDrawable = null;
            checkIconDrawable = null;
        }

        long enabledFlags = dirtyFlags & 0x6L;
        int visibleValue = 0;
        float alphaValue;
        if (enabledFlags != 0L) {
            final boolean enabledSafe = ViewDataBinding.safeUnbox(enabled);
            if (enabledFlags != 0L) {
                dirtyFlags |= enabledSafe ? 320L : 160L;
            }
            // A disabled indicator fades the container to half alpha and hides the check icon (8
            // is GONE). An enabled one is opaque with the icon visible. For example, a null
            // enabled counts as false and gives alpha 0.5 with the icon gone.
            alphaValue = enabledSafe ? 1.0f : 0.5f;
            if (!enabledSafe) {
                visibleValue = 8;
            }
        } else {
            alphaValue = 0.0f;
        }

        if ((0x6L & dirtyFlags) != 0L) {
            // setAlpha needs API 11 or newer.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.container.setAlpha(alphaValue);
            }
            this.checkIcon.setVisibility(visibleValue);
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            // checkIcon gets both a background and an image drawable, so the check image is drawn
            // over its background.
            ViewBindingAdapter.setBackground(this.container, containerDrawable);
            ViewBindingAdapter.setBackground(this.checkIcon, checkIconDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.checkIcon, imageDrawable);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 falls in both the 0x5 and the 0x6 masks, so a full invalidation redraws the
            // drawables and the enabled state.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 262 maps to selected and id 196 to enabled. Any other id returns false.
        if (262 == variableId) {
            setSelected((Boolean) variable);
            return true;
        }
        if (196 == variableId) {
            setEnabled((Boolean) variable);
            return true;
        }
        return false;
    }

}
