/*
 * Drives a payment warning banner from an Order and a RejectedBillingConfiguration. setOrder and
 * setVariable store each value, set its dirty bit (1 for the order, 2 for the configuration) and
 * request a rebind; invalidateAll sets bit 4. executeBindings snapshots and clears the bits under
 * the lock. It picks the banner's tint, icon and message from whether a configuration is present,
 * and its visibility from whether either value is present. It writes to the views only the parts
 * whose bits changed.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.RejectedBillingConfiguration;
import br.com.jalravo.bhz.R;

import androidx.appcompat.content.res.AppCompatResources;

public final class RejectedBillingBinding extends ComponentPaymentWarningRoundedBinding {

    public final ImageView mboundView1;
    public final TextView mboundView2;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 4, which
     * both masks in executeBindings include.
     */
    public long mDirtyFlags = -1L;

    public RejectedBillingBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, null));
    }

    private RejectedBillingBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0]);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setOrder(Order order) {
        this.order = order;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Order order = this.order;
        RejectedBillingConfiguration configuration = this.configuration;
        // Mask 7 means the order, the configuration or a full refresh changed; a configuration
        // change also re-checks the order because visibility depends on both.
        long orderDirty = dirtyFlags & 7L;
        boolean visible = true;
        int visibility = 0;
        boolean hasOrder;
        if (orderDirty != 0L) {
            if (order != null) {
                hasOrder = true;
            } else {
                hasOrder = false;
            }
            if (orderDirty != 0L) {
                if (hasOrder) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            hasOrder = false;
        }
        // Mask 6 leaves out the order bit, so a change of the order alone does not recompute the
        // tint, icon or text.
        long configurationDirty = dirtyFlags & 6L;
        boolean hasConfiguration;
        int color;
        Drawable drawable;
        String message;
        if (configurationDirty != 0L) {
            if (configuration != null) {
                hasConfiguration = true;
            } else {
                hasConfiguration = false;
            }
            if (configurationDirty != 0L) {
                if (hasConfiguration) {
                    dirtyFlags |= 0x1050L;
                } else {
                    dirtyFlags |= 0x828L;
                }
            }
            // A non-null configuration gives the error colour, the error icon and the
            // toll_auto_recharge_denied text; null falls back to the warning colour, the attention
            // icon and the global_verify_payment_button_title_singular text.
            color = hasConfiguration ? ViewDataBinding.getColorFromResource(this.mboundView0, R.color.error)
                    : ViewDataBinding.getColorFromResource(this.mboundView0, R.color.warning);
            drawable = AppCompatResources.getDrawable(this.mboundView1.getContext(),
                    hasConfiguration ? R.drawable.ic_notification_message_error : R.drawable.ic_notification_message_atention);
            message = hasConfiguration ? this.mboundView2.getResources().getString(R.string.toll_auto_recharge_denied)
                    : this.mboundView2.getResources().getString(R.string.global_verify_payment_button_title_singular);
        } else {
            drawable = null;
            message = null;
            color = 0;
            hasConfiguration = false;
        }
        // Bit 0x80 is added above when the order is dirty and null; with an order-only change the
        // block above skipped the configuration, so hasConfiguration is recomputed here for the
        // visibility decision.
        if ((dirtyFlags & 0x80L) != 0L) {
            if (configuration != null) {
                hasConfiguration = true;
            } else {
                hasConfiguration = false;
            }
            if ((dirtyFlags & 6L) != 0L) {
                if (hasConfiguration) {
                    dirtyFlags |= 0x1050L;
                } else {
                    dirtyFlags |= 0x828L;
                }
            }
        }
        // The warning is shown when there is an order or a rejected billing configuration
        long visibilityDirty = dirtyFlags & 7L;
        if (visibilityDirty != 0L) {
            // Example: a null order with a configuration set gives visible true and visibility 0;
            // both null gives visibility 8 (GONE); a non-null order keeps the default true
            // whatever the configuration.
            if (!hasOrder) {
                visible = hasConfiguration;
            }
            if (visibilityDirty != 0L) {
                dirtyFlags |= visible ? 1024L : 512L;
            }
            if (!visible) {
                visibility = 8;
            }
        }
        if ((dirtyFlags & 6L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, drawable);
            TextViewBindingAdapter.setText(this.mboundView2, message);
            // setBackgroundTintList exists only from API 21, so older devices keep the original
            // background while the icon and text still update.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.mboundView0.setBackgroundTintList(Converters.convertColorToColorStateList(color));
            }
        }
        // Visibility uses the wider mask 7, so an order change alone still shows or hides the
        // banner.
        if ((dirtyFlags & 7L) != 0L) {
            this.mboundView0.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Id 167 goes through setOrder; id 184 stores the configuration inline with the same
        // bit-set, notify and rebind steps; other ids return false.
        if (167 == variableId) {
            setOrder((Order) object);
            return true;
        } else if (184 == variableId) {
            this.configuration = (RejectedBillingConfiguration) object;
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(184);
            super.requestRebind();
            return true;
        }
        return false;
    }
}
