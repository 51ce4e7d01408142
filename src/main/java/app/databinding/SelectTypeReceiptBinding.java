package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds activity_select_type_receipt: the header padded under the status bar (slot 1), the back
 * button (slot 3), the list of receipt types (slot 4), the footer that holds the confirm button
 * (slot 5) and the confirm button (slot 6). Views are found by tag, so no view ids are mapped, and
 * the layout has no variables.
 */
public final class SelectTypeReceiptBinding extends ViewDataBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags = -1L;

    public final View header;
    public final ImageView backButton;
    public final RelativeLayout footer;
    public final RelativeLayout rootLayout;
    public final AppCompatButton confirmButton;
    public final RecyclerView recyclerView;

    public SelectTypeReceiptBinding(DataBindingComponent bindingComponent, View root, View header,
            ImageView backButton, RelativeLayout footer, RelativeLayout rootLayout,
            AppCompatButton confirmButton, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.header = header;
        this.backButton = backButton;
        this.footer = footer;
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.recyclerView = recyclerView;
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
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
