/*
 * Maps the activation toolbar layout into final fields and keeps a User in a public field. Bit 1
 * of mDirtyFlags is set by setUser, and bit 2 by invalidateAll. executeBindings clears both
 * without writing to any view, so the screen itself must read user and fill balanceText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.User;
import br.com.jalravo.bhz.R;

/**
 * Binds the toolbar_activation layout: the activation screen's app bar with the user's balance
 * (a button and the balance text). setUser keeps the user for the screen to read; the layout binds
 * no expression to it.
 */
public class ActivationToolbarBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_view, 1);
        sViewsWithIds.put(R.id.balance_button, 2);
        sViewsWithIds.put(R.id.balance_text, 3);
    }

    public final LinearLayout rootLayout;
    public final Toolbar toolbarView;
    public final ImageView balanceButton;
    public final TextView balanceText;
    /**
     * This is a plain public field. Assigning it directly stores the user without marking the
     * binding dirty.
     */
    public User user;

    private long mDirtyFlags = -1L;

    public ActivationToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // There are 4 slots: the root plus the toolbar, the balance button and the balance text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivationToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarView = (Toolbar) bindings[1];
        this.balanceButton = (ImageView) bindings[2];
        this.balanceText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void setUser(User user) {
        this.user = user;
        synchronized (this) {
            // ORs in bit 1, keeping any pending invalidation bit. For example, 2 | 1 gives 3.
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags with 2 rather than ORing it in, so a pending user bit (1) is
            // dropped. That changes nothing, because executeBindings handles both bits the same
            // way.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, so a user set through the generic variable API is ignored; only
        // setUser stores it.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing both bits at once means a later hasPendingBindings returns false until setUser
        // or invalidateAll is called again.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
