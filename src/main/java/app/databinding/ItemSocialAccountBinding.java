/*
 * Shows a social account's label in a row. setSocialAccount stores the account, sets bit 0x1 under
 * the lock and requests a rebind. invalidateAll replaces the pending bits with 0x2.
 * executeBindings clears the bits in one step and rewrites the label if either bit was set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.dormerix.zonaazul.model.SocialAccount;

/**
 * Binds a social account row (item_social_account): the account label. The account is variable 206.
 */
public class ItemSocialAccountBinding extends ViewDataBinding {
    public final TextView labelText;

    @Nullable
    public SocialAccount mSocialAccount;

    // Dirty flags: 0x1 socialAccount, 0x2 full rebind
    public long mDirtyFlags = -1L;

    public ItemSocialAccountBinding(View root, DataBindingComponent bindingComponent) {
        // Two views are mapped: the root LinearLayout and the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemSocialAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((Object) bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        setRootTag(root);
        // Runs after the fields are assigned, so the first pass shows an empty label for the
        // still-null account.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 sits inside the 0x3 mask of executeBindings, so it alone forces the label to
            // be rewritten.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This is the only variable id this binding accepts. Any other returns false.
        if (206 == variableId) {
            setSocialAccount((SocialAccount) variable);
            return true;
        }
        return false;
    }

    public void setSocialAccount(@Nullable SocialAccount socialAccount) {
        this.mSocialAccount = socialAccount;
        synchronized (this) {
            // The write sits inside the lock, so it cannot interleave with executeBindings reading
            // and clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SocialAccount socialAccount = mSocialAccount;
        // When the account is null, the label is cleared instead of keeping the previous row's
        // text.
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, socialAccount != null ? socialAccount.getLabel() : null);
        }
    }
}
