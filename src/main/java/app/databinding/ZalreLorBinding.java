/*
 * Binds a bottom-sheet layout whose only bound value is fixed: the link text view gets a string
 * resource through TextBindings.setLinkText. With no variables, one dirty bit set by invalidateAll
 * decides whether executeBindings writes that text.
 */
package app.databinding;

import android.view.View;

import bindings.TextBindings;

public final class ZalreLorBinding extends app.databinding.ZalreLorBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.block, 2);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.bottomSheetBehavior, 3);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.dialog, 4);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.submit, 5);
    }

    public ZalreLorBinding(View root, View block, android.widget.LinearLayout dialog,
            android.widget.RelativeLayout bottomSheetBehavior, android.widget.TextView linkText,
            androidx.appcompat.widget.AppCompatButton submit, androidx.databinding.DataBindingComponent bindingComponent) {
        super(root, block, dialog, bottomSheetBehavior, linkText, submit, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and executeBindings clears it, so each invalidateAll leads
                // to exactly one write of the link text.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting inside the lock means an invalidateAll that arrives after this point
            // raises the bit again and is handled on the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            android.widget.TextView linkText = this.linkText;
            // The string is looked up through the view's own resources at bind time, so it follows
            // the current configuration, such as the locale.
            TextBindings.setLinkText(linkText, linkText.getResources().getString(br.com.jalravo.bhz.R.string.toll_tag_activate_received_link));
        }
    }
    public long mDirtyFlags;
}
