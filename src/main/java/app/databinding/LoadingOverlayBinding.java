/*
 * Binds a Boolean to the background of the inner container of a loading overlay. True selects the
 * mini loading background; false or null selects the full one. setEnabled, or setVariable with id
 * 262, stores the value and sets bit 1. invalidateAll sets bit 2, and executeBindings applies the
 * chosen drawable whenever either bit was set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.adyen.threeds2.R;

import androidx.appcompat.content.res.AppCompatResources;

public final class LoadingOverlayBinding extends ComponentLoadingBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * This is the inner layout in slot 1, and executeBindings replaces its background.
     */
    public final RelativeLayout container;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.spacer, 2);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.loading_circle, 3);
    }

    public LoadingOverlayBinding(View root, DataBindingComponent bindingComponent) {
        // Uses four slots: the root container in 0, the inner container in 1, and the spacer and
        // loading circle in 2 and 3, which are found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LoadingOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[0], (View) bindings[2]);
        // Every bit stays set until invalidateAll at the end of the constructor sets the flags to
        // 2.
        this.mDirtyFlags = -1;
        ProgressBar progressBar = (ProgressBar) bindings[3];
        RelativeLayout relativeLayout = (RelativeLayout) bindings[1];
        this.container = relativeLayout;
        relativeLayout.setTag((Object) null);
        // Clears the binding tag on the root container, which the superclass holds as
        // toggleContainer.
        this.toggleContainer.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 262 is the only variable; other ids return false.
        if (262 != variableId) {
            return false;
        }
        setEnabled((Boolean) variable);
        return true;
    }

    @Override
    public final void setEnabled(Boolean Enabled) {
        this.enabled = Enabled;
        // The lock pairs with the one in executeBindings, which reads and clears the flags.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(262);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        long dirtyFlags2;
        synchronized (this) {
            long j = this.mDirtyFlags;
            dirtyFlags = j;
            this.mDirtyFlags = 0;
        }
        Drawable drawable = null;
        if ((dirtyFlags & 3) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset value picks the full
            // background instead of throwing.
            boolean enabled = ViewDataBinding.safeUnbox(this.enabled);
            long j2 = dirtyFlags;
            if (enabled) {
                dirtyFlags2 = j2 | 8;
            } else {
                dirtyFlags2 = j2 | 4;
            }
            dirtyFlags = dirtyFlags2;
            drawable = AppCompatResources.getDrawable(this.container.getContext(), enabled ? br.com.jalravo.bhz.R.drawable.ic_zul_loading_background_mini : br.com.jalravo.bhz.R.drawable.ic_zul_loading_background);
        }
        // This is the same test as above, so the background is set only in a pass that also looked
        // the drawable up.
        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdapter.setBackground(this.container, drawable);
        }
    }
}
