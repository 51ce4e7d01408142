/*
 * Binds an InsurerPaymentOption into a payment row: an icon picked from the option's type, a
 * title, a subtitle and a fixed arrow. Setting variable 151 marks bit 1 and invalidateAll marks
 * bit 2. executeBindings clears both under the lock, then adds branch bits 4/8 and 16/32 that
 * record whether the title and the text were present. The arrow depends on no variable, so it is
 * redrawn only on a full invalidate.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import br.com.dormerix.zonaazul.model.form.InsurerPaymentOption;
import br.com.jalravo.bhz.R;
import bindings.TextBindings;
import app.util.UiUtils;

public final class InsurerPaymentOptionBinding extends BaseObjectBinding {

    public final ImageView iconView;
    public final ImageView arrowView;
    public final TextView subtitleView;
    public final TextView titleView;
    public long dirtyFlags;

    public InsurerPaymentOptionBinding(View root, DataBindingComponent bindingComponent) {
        // Five views are mapped with no included layouts and no id-only views; index 0 is the root
        // and indexes 1 to 4 are its four children.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private InsurerPaymentOptionBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (LinearLayout) views[0]);
        this.dirtyFlags = -1L;
        ((LinearLayout) this.rootView).setTag(null);
        this.iconView = (ImageView) views[1];
        this.iconView.setTag(null);
        this.titleView = (TextView) views[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) views[3];
        this.subtitleView.setTag(null);
        this.arrowView = (ImageView) views[4];
        this.arrowView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        Drawable icon;
        long dirty;
        // Clearing the flags under the lock keeps a bit set by a concurrent setVariable for the
        // next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        InsurerPaymentOption option = (InsurerPaymentOption) this.valueObject;
        String subtitle = null;
        String extraSubtitle = null;
        String title = null;
        boolean titlePresent = false;
        boolean subtitlePresent = false;
        if ((dirty & 3L) != 0L) {
            if (option != null) {
                extraSubtitle = option.getText();
                title = option.getTitle();
                subtitle = option.getType();
            }
            // Despite their names, titlePresent tests getText and subtitlePresent tests getTitle.
            // At this point subtitle holds the type, until it is replaced below.
            titlePresent = extraSubtitle != null;
            subtitlePresent = title != null;
            Context ctx = this.getRoot().getContext();
            int iconRes;
            if (subtitle != null) {
                byte typeIndex;
                // Type strings map to an index and then to a drawable: PIX maps to 2 and so to
                // ic_payment_type_pix, while a null type or any type not listed falls back to the
                // card icon.
                switch (subtitle) {
                    case "DIRECT_DEBIT":
                        typeIndex = 1;
                        break;
                    case "PIX":
                        typeIndex = 2;
                        break;
                    case "BALANCE":
                        typeIndex = 3;
                        break;
                    case "BANKSLIP":
                        typeIndex = 0;
                        break;
                    default:
                        typeIndex = -1;
                }
                switch (typeIndex) {
                    case 2:
                        iconRes = R.drawable.ic_payment_type_pix;
                        break;
                    case 3:
                        iconRes = R.drawable.ic_payment_type_balance;
                        break;
                    case 0:
                        iconRes = R.drawable.ic_payment_type_bankslip;
                        break;
                    case 1:
                        iconRes = R.drawable.ic_payment_type_direct_debit;
                        break;
                    default:
                        iconRes = R.drawable.ic_payment_type_card;
                }
            } else iconRes = R.drawable.ic_payment_type_card;

            icon = ctx.getDrawable(iconRes);
            // Bit 16 is set when getText is null, and it triggers the fallback to getSubtitle
            // below.
            if ((dirty & 3L) != 0L) dirty |= titlePresent ? 32L : 16L;
            if ((dirty & 3L) != 0L) dirty |= subtitlePresent ? 8L : 4L;
        } else {
            icon = null;
        }

        // A null title is shown as an empty string.
        if ((dirty & 3L) != 0L) title = subtitlePresent ? title : "";
        if ((dirty & 16L) != 0L) {
            if (option != null) subtitle = option.getSubtitle();
        }

        String secondTitle = null;
        // getText wins over getSubtitle: with text "Fee" the row shows "Fee" whatever the subtitle
        // is, and with null text it shows getSubtitle, which may itself be null.
        if ((dirty & 3L) != 0L) secondTitle = titlePresent ? extraSubtitle : subtitle;

        if ((dirty & 3L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
            TextBindings.bindTitle(this.titleView, title);
            TextBindings.bindSubtitle(this.subtitleView, secondTitle);
        }
        // Bit 2 comes only from invalidateAll, so setting a new option alone does not touch the
        // arrow.
        if ((dirty & 2L) != 0L) UiUtils.setImageFromResource(this.arrowView, R.drawable.ic_cart_next, this.arrowView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id other than 151 returns false, and a value of another type fails the cast.
        if (151 == variableId) {
            this.valueObject = (InsurerPaymentOption) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(151);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
