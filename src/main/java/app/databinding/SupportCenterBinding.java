package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of activity_support_center: the top bar, its close button, the title and the list of
 * support options. The views carry binding tags (slots 1 to 4); the layout declares no variables.
 */
public final class SupportCenterBinding extends ViewDataBinding {

    /** No views are found by id in this layout. */
    public static final SparseIntArray viewsWithIds = null;

    public final View topView;
    public final ImageView actionButton;
    public final RecyclerView recycler;
    public final TextView titleText;

    public long dirtyFlags = 0xffffffffffffffffL;

    public SupportCenterBinding(DataBindingComponent bindingComponent, View root, View topView,
            ImageView actionButton, RecyclerView recycler, TextView titleText) {
        super(bindingComponent, root, 0);
        this.topView = topView;
        this.actionButton = actionButton;
        this.recycler = recycler;
        this.titleText = titleText;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
