/*
 * Shows or hides a status bar for an order and a rejected billing configuration, and styles the
 * bar by whether a billing configuration is present. The root layout is visible when either the
 * order or the billing configuration is non-null. The background color, icon and message text are
 * each one of two resources, chosen by whether the billing configuration is non-null. setOrder
 * sets dirty bit 1, setBillingConfiguration sets bit 2 and invalidateAll sets bit 4.
 * executeBindings reads and clears those bits under the lock and recomputes only what depends on
 * the changed inputs.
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
import androidx.databinding.adapters.ViewBindingAdapter;

import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.RejectedBillingConfiguration;
import br.com.jalravo.bhz.R;

import androidx.appcompat.content.res.AppCompatResources;

public final class OrderStatusBinding extends FooterCityBinding {

    public long mDirtyFlags = -1L;

    public final ImageView mIcon;

    public final TextView mMessage;

    public OrderStatusBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings gets 3 slots and no id-only map: slot 0 is the root layout handed to the
        // base class, and slots 1 and 2 are the icon and the message.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private OrderStatusBinding(View root, DataBindingComponent bindingComponent, Object[] arr) {
        super(bindingComponent, root, (LinearLayout) arr[0]);
        this.mIcon = (ImageView) arr[1];
        this.mIcon.setTag(null);
        this.mMessage = (TextView) arr[2];
        this.mMessage.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 167 and 184 each reach their setter; any other id returns false.
        if (167 == variableId) {
            setOrder((Order) variable);
        } else if (184 == variableId) {
            setBillingConfiguration((RejectedBillingConfiguration) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setOrder(Order order) {
        this.order = order;
        synchronized (this) {
             mDirtyFlags |= 1;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    public final void setBillingConfiguration(RejectedBillingConfiguration billingConfiguration) {
        this.billingConfiguration = billingConfiguration;
        synchronized (this) {
             mDirtyFlags |= 2;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Order order = this.order;
        RejectedBillingConfiguration billingConfiguration = this.billingConfiguration;
        boolean orderNull = false;
        int rootVOGONE = 0;
        Drawable messageIcon = null;
        int backgroundColor = 0;
        java.lang.String messageText = null;
        boolean rejectedBillingNull = false;

        // Mask 7 means the order, the billing configuration or a full rebind changed; orderNull is
        // true when the order is non-null.
        if ((dirtyFlags & 7) != 0) {
            // read order != null
            orderNull = (order) != (null);

            if((dirtyFlags & 7) != 0) {
                if(orderNull) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
        }

        // Mask 6 is billing configuration or full rebind; the color, icon and text depend only on
        // the billing configuration, so a change to the order alone leaves them untouched.
        if ((dirtyFlags & 6) != 0) {
            // read billingConfiguration != null
            rejectedBillingNull = (billingConfiguration) != (null);

            if((dirtyFlags & 6) != 0) {
                if(rejectedBillingNull) {
                    dirtyFlags |= 0x1050L;
                }
                else {
                    dirtyFlags |= 0x828L;
                }
            }

            // read billingConfiguration != null ? R.color.error : R.color.warning
            backgroundColor = rejectedBillingNull ? (ViewDataBinding.getColorFromResource(this.root, R.color.error)) : (ViewDataBinding.getColorFromResource(this.root, R.color.warning));
            // read billingConfiguration != null ? R.drawable.ic_notification_message_error : R.drawable.ic_notification_message_atention
            messageIcon = AppCompatResources.getDrawable(this.mIcon.getContext(), ((rejectedBillingNull) ? (R.drawable.ic_notification_message_error) : (R.drawable.ic_notification_message_atention)));
            // read billingConfiguration != null ? R.string.toll_auto_recharge_denied : R.string.global_verify_payment_button_title_singular
            messageText = ((rejectedBillingNull) ? (this.mMessage.getResources().getString(R.string.toll_auto_recharge_denied)) : (this.mMessage.getResources().getString(R.string.global_verify_payment_button_title_singular)));
        }

        // When only the order changed, the block above was skipped and rejectedBillingNull is
        // still false; if the order is null, the 0x80 bit set earlier forces the billing check
        // here so visibility still reflects it. Example: flags 1, order null and a billing
        // configuration present give 0x80, rejectedBillingNull true, and the root stays VISIBLE.
        if ((dirtyFlags & 0x80L) != 0) {
            // read billingConfiguration != null
            rejectedBillingNull = (billingConfiguration) != (null);

            if((dirtyFlags & 6) != 0) {
                if(rejectedBillingNull) {
                    dirtyFlags |= 0x1050L;
                }
                else {
                    dirtyFlags |= 0x828L;
                }
            }
        }

        if ((dirtyFlags & 7) != 0) {
            // read order != null || billingConfiguration != null
            boolean orderOrBillingPresent = (orderNull) ? (true) : (rejectedBillingNull);

            if((dirtyFlags & 7) != 0) {
                if(orderOrBillingPresent) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }

            // read order != null || billingConfiguration != null ? View.VISIBLE : View.GONE
            rootVOGONE = ((orderOrBillingPresent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 6) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mIcon, messageIcon);
            TextViewBindingAdapter.setText(this.mMessage, messageText);
            // The resolved color int is wrapped as a drawable before it is set as the root's
            // background.
            ViewBindingAdapter.setBackground(this.root, Converters.convertColorToDrawable(backgroundColor));
        }
        if ((dirtyFlags & 7) != 0) {
            // Applied under mask 7, so any input change can show or hide the whole bar, while the
            // styling above reruns only under mask 6.
            this.root.setVisibility(rootVOGONE);
        }
    }
}
