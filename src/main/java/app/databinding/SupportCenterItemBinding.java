/*
 * Shows a SupportCenterItem's title and detail text in a row layout. A static id map adds one view
 * that has an id but no binding expression to the slots that mapBindings fills. setVariable and
 * invalidateAll mark bits in mDirtyFlags, and executeBindings snapshots and clears those bits
 * under lock before writing both texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import br.com.dormerix.zonaazul.model.SupportCenterItem;
import br.com.jalravo.bhz.R;

public final class SupportCenterItemBinding extends BoundViewBinding {

    /**
     * Maps a view id to a slot index. The map is shared by all instances and filled once in the
     * static block.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pack_content, 3);
    }

    // dirty flag
    public long mDirtyFlags = -1L;
    public final TextView titleText;
    public final TextView detailText;

    public SupportCenterItemBinding(View root, DataBindingComponent bindingComponent) {
        // Four slots are mapped: 0 is the RelativeLayout root, 1 is the title, 2 is the detail,
        // and 3 is the pack_content view found through sViewsWithIds.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SupportCenterItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, 0);
        LinearLayout packContent = (LinearLayout) bindings[3];
        ((RelativeLayout) bindings[0]).setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.detailText = (TextView) bindings[2];
        this.detailText.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first pass writes both texts, which stay empty until an
        // item is bound.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only id 125. The value is cast to SupportCenterItem, so an object of another
        // type throws ClassCastException, while null is accepted and clears both texts on the next
        // pass.
        if (125 == variableId) {
            this.boundView = (SupportCenterItem) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(125);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String itemTitle = null;
        java.lang.String itemDetail = null;
        SupportCenterItem item = (SupportCenterItem) boundView;

        // Either bit 0x1 or bit 0x2 triggers the reads. For example, an item titled "Help" with a
        // null detail yields the title "Help" and an empty detail view.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
                // read item.detail
                itemDetail = item.getDetail();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, itemDetail);
        }
    }
}
