/*
 * Binds a BasicOption to a row with an icon, a title and a trailing "next" arrow. Setting the
 * option marks bit 0x1, and a full invalidation marks bit 0x2. executeBindings snapshots and
 * clears those bits under a lock, then refreshes the icon and title when either bit is set. The
 * arrow drawable is loaded only on a full invalidation, which the constructor always triggers, so
 * it is set once per bind of the layout. Later option changes leave it alone.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindings.TextBindings;
import br.com.dormerix.zonaazul.model.BasicOption;
import br.com.dormerix.zonaazul.utils.DashboardDrawables;
import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class OptionItemBinding extends BaseOptionBinding  {

    /**
     * Bit 0x1 means the option changed and 0x2 means everything must be rebound. The -1 start
     * value is replaced by 0x2 in the constructor.
     */
    public long localFieldsToInvalidate = -1L;
    @NonNull
    public final ImageView nextIcon;
    @NonNull
    public final ImageView optionIcon;
    @NonNull
    public final TextView optionTitle;

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Accepts only variable id 125. It casts straight to BasicOption, so a value of another
        // type throws ClassCastException.
        if (125 == variableId) {
            this.mOption = (BasicOption) variable;
            synchronized(this) {
                localFieldsToInvalidate |= 0x1L;
            }
            notifyPropertyChanged(125);
            super.requestRebind();
            return true;
        }
        return false;
    }

    public OptionItemBinding(@NonNull View root, @NonNull DataBindingComponent localComponent) {
        // Maps 4 tagged views: 0 is the root row, 1 the option icon, 2 the title and 3 the next
        // arrow.
        this(root, localComponent, ViewDataBinding.mapBindings(localComponent, root, 4, null, null));
    }

    private OptionItemBinding(View root, DataBindingComponent localComponent, Object[] bindings) {
        super(localComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.nextIcon = ((ImageView) bindings[3]);
        this.nextIcon.setTag(null);
        this.optionIcon = ((ImageView) bindings[1]);
        this.optionIcon.setTag(null);
        this.optionTitle = ((TextView) bindings[2]);
        this.optionTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (localFieldsToInvalidate != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            localFieldsToInvalidate = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = localFieldsToInvalidate;
            localFieldsToInvalidate = 0L;
        }
        BasicOption option = (BasicOption) this.mOption;
        // Nonzero for flag 0x1, 0x2 or 0x3, so a full invalidation also reloads the option's icon
        // and title.
        long optionChanged = 3L & dirtyFlags;
        String optionType = null;
        Drawable optionDrawable = null;
        String optionGetOptionTitle;
        if (optionChanged != 0L) {
            if (option != null) {
                optionGetOptionTitle = option.getTitle();
                optionType = option.getType();
            } else {
                optionGetOptionTitle = null;
            }
            // Runs even when the option is null, in which case the type passed in is null and the
            // title also stays null.
            optionDrawable = DashboardDrawables.getUploadIcon(this.getRoot().getContext(), optionType);
        } else {
            optionGetOptionTitle = null;
        }

        if (optionChanged != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.optionIcon, optionDrawable);
            TextViewBindingAdapter.setText(this.optionTitle, optionGetOptionTitle);
        }
        // Only the full-invalidation bit applies here. A plain setVariable (flags 0x1) gives 0x1 &
        // 0x2 = 0 and does not reload the arrow.
        if ((dirtyFlags & 0x2L) != 0) {
            ImageView nextIcon = this.nextIcon;
            // Loads the drawable through AppCompatResources using the arrow view's own context.
            TextBindings.setImageDrawable(nextIcon, AppCompatResources.getDrawable(nextIcon.getContext(), R.drawable.ic_cart_next));
        }
    }
}
