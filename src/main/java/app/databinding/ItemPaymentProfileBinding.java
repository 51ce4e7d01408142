/*
 * Shows a saved payment profile as its card image and name. setPaymentProfile, called directly or
 * via setVariable with id 164, stores the profile and sets bit 0x1 before requesting a rebind.
 * executeBindings then loads the image and sets the name from that one stored profile.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import bindings.TextBindings;
import br.com.dormerix.zonaazul.model.PaymentProfile;

/**
 * Binds a payment profile row (item_payment_profile): the card image and the profile name. The profile is variable 164.
 */
public class ItemPaymentProfileBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final TextView nameText;

    @Nullable
    public PaymentProfile mPaymentProfile;

    // Dirty flags: 0x1 paymentProfile, 0x2 full rebind
    public long mDirtyFlags = -1L;

    public ItemPaymentProfileBinding(View root, DataBindingComponent bindingComponent) {
        // Three views are mapped: the root layout, the icon and the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemPaymentProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((Object) bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        // Forces a first pass with bit 0x2, so the row is bound before any profile is set; the
        // image call and the name then receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Other ids return false so the caller can tell this layout has no such variable.
        if (164 == variableId) {
            setPaymentProfile((PaymentProfile) variable);
            return true;
        }
        return false;
    }

    public void setPaymentProfile(@Nullable PaymentProfile paymentProfile) {
        this.mPaymentProfile = paymentProfile;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(164);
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
        PaymentProfile paymentProfile = mPaymentProfile;
        // Mask 0x3 is profile or full rebind, and image and name are written together. A null
        // profile passes null to both the image loader and setText.
        if ((dirtyFlags & 0x3L) != 0L) {
            TextBindings.loadImage(this.iconImage, paymentProfile != null ? paymentProfile.getImageUrl() : null);
            TextViewBindingAdapter.setText(this.nameText, paymentProfile != null ? paymentProfile.getName() : null);
        }
    }
}
