/*
 * Binds an error dialog layout. The public constructor locates seven views, hands five of them
 * (action, body, change-email, close and title) to BaseDialogBinding, keeps the icon itself and
 * triggers a first bind. The only bound work is putting the ic_warning drawable on the icon
 * through UiUtils when the single dirty bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import br.com.jalravo.bhz.R;
import app.util.UiUtils;

public final class ErrorDialogBinding extends BaseDialogBinding {

    /**
     * Maps five view ids to slots 2 to 6; slots 0 and 1, the root layout and the icon, are not in
     * it. The title entry uses an id constant from another package's R class.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set, then the constructor's invalidateAll narrows it to 0x1 before any
     * bind runs.
     */
    public long mDirtyFlags = -1L;
    public final ImageView icon;

    static {
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(com.adyen.threeds2.R.id.title, 3);
        sViewsWithIds.put(R.id.body, 4);
        sViewsWithIds.put(R.id.action_button, 5);
        sViewsWithIds.put(R.id.change_email, 6);
    }

    public ErrorDialogBinding(View root, DataBindingComponent bindingComponent) {
        // Uses seven slots: 0 is the root RelativeLayout, 1 the icon, and 2 to 6 the views listed
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ErrorDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the slot table: action_button (5), body (4), change_email
        // (6), close_button (2), title (3).
        super(bindingComponent, root
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the warning icon is applied on the first pending bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ImageView icon = this.icon;
            UiUtils.setImageFromResource(icon, R.drawable.ic_warning, icon);
        }
    }
}
