/*
 * Binds a Boolean active flag to a two-view layout: active keeps the root fully opaque with the
 * image shown, while inactive halves the root's opacity and hides the image. Setters record
 * changes as bits in mDirtyFlags and request a rebind. executeBindings reads and clears those bits
 * under the lock, then pushes the values to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ImageFadeBinding extends CheckBoxButtonBinding {

    public final RelativeLayout mboundView0;
    public final ImageView mboundView1;
    /**
     * Bit 1 marks a change of active and bit 2 a full refresh; the constructor's invalidateAll
     * replaces the initial all-ones value with 2.
     */
    public long mDirtyFlags = -1L;

    public ImageFadeBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ImageFadeBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setActive(Boolean active) {
        this.active = active;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean active = this.active;
        // Mask 3 covers both the active bit and the full-refresh bit, so either one updates both
        // views.
        long activeDirty = dirtyFlags & 3L;
        int mboundView1Visibility = 0;
        float mboundView0Alpha;

        if (activeDirty != 0L) {
            // safeUnbox turns a null active into false, so null is treated as inactive: alpha 0.5
            // and visibility 8 (GONE).
            boolean activeJavaLangBooleanIsTrue = ViewDataBinding.safeUnbox(active);
            if (activeDirty != 0L) {
                if (activeJavaLangBooleanIsTrue) {
                    dirtyFlags |= 40L;
                } else {
                    dirtyFlags |= 20L;
                }
            }

            if (activeJavaLangBooleanIsTrue) {
                mboundView0Alpha = 1.0F;
            } else {
                mboundView0Alpha = 0.5F;
            }

            if (!activeJavaLangBooleanIsTrue) {
                mboundView1Visibility = 8;
            }
        } else {
            mboundView0Alpha = 0.0F;
        }

        if ((dirtyFlags & 3L) != 0L) {
            // View.setAlpha exists only from API 11, hence the SDK check; the visibility update
            // has no such guard.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(mboundView0Alpha);
            }

            this.mboundView1.setVisibility(mboundView1Visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Only variable id 196 is accepted; any other id returns false, and an object that is not
        // a Boolean fails the cast.
        if (196 == variableId) {
            setActive((Boolean) object);
            return true;
        }
        return false;
    }
}
