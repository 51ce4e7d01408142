/*
 * Binds a floating-button layout whose one bound expression draws a fixed background resource into
 * an ImageView. The public constructor maps the layout's tagged views into a three-slot array, and
 * the private one keeps the image view. invalidateAll then sets the single dirty bit that makes
 * executeBindings load the drawable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.jalravo.bhz.R;
import app.util.UiUtils;

public final class FabBindingImpl extends BaseDataBinding {
    public long dirtyFlags;
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final ImageView mboundView1;

    static {
        // Gives the add button slot 2 in the mapped array.
        viewIds.put(R.id.add_button, 2);
    }

    public FabBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, viewIds));
    }

    // Receives the views mapped once from the layout's tags.
    private FabBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0);
        ImageView addButton = (ImageView) bindings[2];
        // Starts fully dirty; invalidateAll below narrows this to the one bit that executeBindings
        // reads.
        this.dirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        // Clears the tags the binding library used to find these views during mapping.
        relativeLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[1];
        this.mboundView1 = imageView;
        imageView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 1 is set only by invalidateAll, so the drawable is reapplied on a full rebind and at
        // no other time.
        if ((dirty & 1) != 0) {
            UiUtils.setImageFromResource(this.mboundView1, R.drawable.ic_fab_background, this.mboundView1);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        return true;
    }
}
