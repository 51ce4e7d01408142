/*
 * Wraps the navigation menu layout: a user content area, a name label, three navigation views, and
 * one extra text view that this binding hides. There are no variables to bind, so the dirty flags
 * only record whether a pass is due. executeBindings clears them and, when bit 0x1 is present,
 * sets the extra text view to GONE.
 */
package app.databinding;

import android.view.View;

public final class MenuBinding extends app.databinding.ComponentMenuBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.user_content, 2);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.menu_name, 3);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.menu_primary, 4);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.menu_corp, 5);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.menu_secondary, 6);
    }
    public final android.widget.TextView mboundView1;

    public MenuBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Seven slots: 0 is the root layout, 1 the text view hidden below, and 2 to 6 the ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private MenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.navigation.NavigationView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.navigation.NavigationView) bindings[4]
            , (com.google.android.material.navigation.NavigationView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the flags inside the lock means a later invalidateAll schedules
            // a new pass rather than being absorbed into this one.
            long pendingFlags = mDirtyFlags;
            mDirtyFlags = 0;
            long initialFlag = pendingFlags & 0x1L;
            dirtyFlags = initialFlag != 0 && initialFlag != 0 ? pendingFlags | 0x2L : pendingFlags;
        }
        // Bit 0x1 comes from invalidateAll, which the constructor calls, so the view is hidden on
        // the first rebind and again after each invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            this.mboundView1.setVisibility(android.view.View.GONE);
        }
    }
    /**
     * Replaced by 0x1 once the constructor's invalidateAll runs, because field initializers run
     * before the constructor body.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
