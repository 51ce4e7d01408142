/*
 * A binding with no variables: setVariable accepts any id without storing anything, and
 * executeBindings only clears the dirty flags, so no view is ever written by it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import br.com.jalravo.bhz.R;

public final class ImageTextBinding extends ImageLayoutBinding {
    /**
     * Maps two view ids to binding slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.amu_text, 1);
        sViewsWithIds.put(com.adyen.threeds2.R.id.image, 2);
    }

    /**
     * Starts at 0 because the constructor does not call invalidateAll, so hasPendingBindings stays
     * false until invalidateAll sets bit 1.
     */
    public long dirtyFlags;

    public ImageTextBinding(DataBindingComponent bindingComponent, View root, ImageView imageView, RelativeLayout layout) {
        super(bindingComponent, root, imageView, layout);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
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
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
