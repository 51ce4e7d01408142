/*
 * Binds a payment method to the payment value validation screen: the processor's image, a masked
 * card line, a fixed subtext and the money field's length limit. setPaymentMethod stores the
 * method, sets bit 1, notifies listeners and schedules a rebind; invalidateAll sets bit 2.
 * executeBindings swaps the flags to zero under the lock and refreshes the image and card text on
 * either bit. It applies the subtext and the max length only on bit 2, so those two are set once
 * per full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindings.TextBindings;
import app.util.UiUtils;

import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.Processor;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.MoneyView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

public final class ActivityValidatePaymentValueBindingImpl extends ActivityValidatePaymentValueBinding  {

    /**
     * Slots 5 to 11 come from view ids, slots 1 to 4 from layout tags, and slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_include, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.card_info, 7);
        sViewsWithIds.put(R.id.reference, 8);
        sViewsWithIds.put(R.id.confirm_holder, 9);
        sViewsWithIds.put(R.id.submit, 10);
        sViewsWithIds.put(R.id.loading_view, 11);
    }
    @NonNull
    public final ImageView mboundView1;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView4;

    public ActivityValidatePaymentValueBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Twelve slots cover indexes 0 to 11; the loading view in slot 11 is the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ActivityValidatePaymentValueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes contentLayout and the confirm holder in slot 9 becomes
        // headerLayout. titleView is the reference view in slot 8. Slots 6 and 7 are mapped but
        // not kept.
        super(bindingComponent, root
            , (CustomAppBarHelp) bindings[5]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[0]
            , (LoadingView) bindings[11]
            , (MoneyView) bindings[3]
            , (TextView) bindings[8]
            , (AppCompatButton) bindings[10]
            );
        // Clears the tags on the views the bindings write to, slots 0 to 4, before setRootTag
        // stores this binding on the root.
        this.contentLayout.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.moneyView.setTag(null);
        setRootTag(root);
        // The mDirtyFlags field initializer of all ones has already run by this point, because
        // instance initializers run right after the super call. invalidateAll then replaces it
        // with 2, so the first pass writes the image, card text, subtext and money limit.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 162 is accepted. The value goes through setPaymentMethod, so the flag,
            // notification and rebind happen just as they would for a direct call.
            if (162 == variableId) {
                setPaymentMethod((PaymentMethod) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public final void setPaymentMethod(@Nullable PaymentMethod PaymentMethod) {
        this.paymentMethod = PaymentMethod;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentMethod paymentMethod = this.paymentMethod;
        java.lang.String paymentMethodGetProcessorGetImageUrl = null;
        java.lang.String maskedLastDigits = null;
        java.lang.String paymentMethodGetLastDigits = null;
        Processor paymentMethodGetProcessor = null;

        // The mask 3 covers both bits. For example, setPaymentMethod on a clean binding leaves
        // dirtyFlags at 1, so this block runs and the mask-2 block below does not.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no payment method, the processor, last digits and image URL all stay null,
                // and the null URL reaches the image helper along with the placeholder.
                if (paymentMethod != null) {
                    // read paymentMethod.getProcessor()
                    paymentMethodGetProcessor = paymentMethod.getProcessor();
                    // read paymentMethod.getLastDigits()
                    paymentMethodGetLastDigits = paymentMethod.getLastDigits();
                }
                if (paymentMethodGetProcessor != null) {
                    // read paymentMethod.getProcessor().getImageUrl()
                    paymentMethodGetProcessorGetImageUrl = paymentMethodGetProcessor.getImageUrl();
                }

                // masked card number built from the last digits
                maskedLastDigits = androidx.compose.foundation.text.z_2.o("\u2022\u2022\u2022\u2022 ", paymentMethodGetLastDigits);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            UiUtils.setTaggedImage(this.mboundView1, R.drawable.card_placeholder, this.mboundView1, paymentMethodGetProcessorGetImageUrl);
            TextViewBindingAdapter.setText(this.mboundView2, maskedLastDigits);
        }
        // Runs only on a full rebind: it writes the subtext from a fixed resource and sets the
        // money field's max length to 5.
        if ((dirtyFlags & 0x2L) != 0) {
            TextBindings.setFormattedText(this.mboundView4, this.mboundView4.getResources().getString(R.string.payment_card_validation_subtext));
            this.moneyView.setMaxLength(5);
        }
    }
    // dirty flags: 0x1 paymentMethod, 0x2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
