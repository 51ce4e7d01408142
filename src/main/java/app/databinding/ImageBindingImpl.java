/*
 * Binds a Map held in the inherited boundView field to a single ImageView, handing the loading
 * itself to TextBindings.bindImageMap together with a rounded placeholder drawable. setVariable
 * accepts only variable id 161, sets bit 0x1 and requests a rebind, while invalidateAll sets bit
 * 0x2. executeBindings clears the flags under the lock and calls the adapter whenever either bit
 * was pending, whether or not the map is null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.jalravo.bhz.R;

import androidx.appcompat.content.res.AppCompatResources;
import bindings.TextBindings;

import java.util.Map;

public final class ImageBindingImpl extends BoundViewBinding {
    public long dirtyFlags = -1L;

    public final ImageView imageView;

    public ImageBindingImpl(View view, DataBindingComponent bindingComponent) {
        // The layout has a single bound view, so mapBindings is asked for one slot.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private ImageBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, 0);
        // Index 0 is the image view that every pass writes to.
        imageView = (ImageView) bindings[0];
        imageView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id other than 161 returns false and leaves the flags unchanged.
        if (161 == variableId) {
            boundView = (Map) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(161);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Map imageMap = (Map) this.boundView;
        if ((dirtyFlags & 0x3L) != 0) {
            ImageView imageView = this.imageView;
            // The placeholder drawable is looked up again from the view's context on every pass
            // that binds.
            TextBindings.bindImageMap(imageView, imageMap, AppCompatResources.getDrawable(imageView.getContext(), R.drawable.rounded_placeholder));
        }
    }

}
