/*
 * Binds an account row: the label shows a name variable, while the avatar icon, arrow icon and
 * white-tinted rounded background are fixed resources. Bit 0x1 of dirtyFlags marks a new name and
 * bit 0x4 a full rebind; setVariable and invalidateAll set them and request a rebind.
 * executeBindings takes and clears the flags under the object lock, then touches only the views
 * whose bits are set.
 */
package app.databinding;

import android.accounts.Account;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.util.UiUtils;
import br.com.dormerix.zonaazul.utils.DashboardDrawables;
import br.com.jalravo.bhz.R;

public final class AccountBinding extends AccountBaseBinding {
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4 before the
     * first pass.
     */
    public long dirtyFlags = -1L;
    public final ImageView avatarIcon;
    public final ImageView arrowIcon;

    public AccountBinding(final View root, final DataBindingComponent bindingComponent) {
        // Maps four views: index 0 container, 1 avatar, 2 label, 3 arrow.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private AccountBinding(final View root, final DataBindingComponent bindingComponent, final Object[] bindings) {
        super(root, (LinearLayout) bindings[0], (TextView) bindings[2], bindingComponent);
        this.label.setTag((Object) null);
        this.avatarIcon = (ImageView) bindings[1];
        this.avatarIcon.setTag((Object) null);
        this.arrowIcon = (ImageView) bindings[3];
        this.arrowIcon.setTag((Object) null);
        this.container.setTag((Object) null);
        this.setRootTag(root);
        // Runs last, so every view field is assigned before the first bind is requested.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Copy then reset under the lock, so a name set during the pass marks a fresh bit and
            // schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String name = super.name;
        // Mask 0x5 matches a name change or a full rebind: flags 0x1 update only the text, while
        // 0x4 updates the text, both icons and the background.
        if ((0x5L & dirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.label, name);
        }
        if ((0x4L & dirtyFlags) != 0x0L) {
            UiUtils.setImageFromResource(this.avatarIcon, R.drawable.ic_user, this.avatarIcon);
            UiUtils.setImageFromResource(this.arrowIcon, R.drawable.ic_arrow_activation_button, this.arrowIcon);
            Context context = this.getRoot().getContext();
            ViewBindingAdapter.setBackground(this.container, DashboardDrawables.getTintedDrawable(context, R.drawable.rounded_button, context.getColor(R.color.white)));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = false;
        // A non-String value for id 2 throws on the cast; ids other than 2 and 1 return false.
        if (2 == variableId) {
            super.name = (String) variable;
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(2);
            super.requestRebind();
                variableSet = true;
        } else if (1 == variableId) {
            Account account = (Account) variable;
                variableSet = true;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
