/*
 * Binds a payment method to the card validation screen: the processor's image, a masked card line
 * and a fixed subtext. setPaymentMethod stores the method in the inherited mPaymentMethod field,
 * sets bit 1, notifies listeners and schedules a rebind; invalidateAll sets bit 2. executeBindings
 * takes and clears the flags under the lock. It then refreshes the image and card text when either
 * bit is set, and the subtext only when bit 2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.compose.foundation.text.z_2;

import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.Processor;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

import bindings.TextBindings;
import app.util.UiUtils;

public final class ActivityValidatePaymentBindingImpl extends PaymentMethodBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 2.
     */
    public long mDirtyFlags = -1;
    public final ImageView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;

    public ActivityValidatePaymentBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        // Ten slots: the root at 0, the image and two texts at 1 to 3 from layout tags, and slots
        // 4 to 9 from sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, sViewsWithIds));
    }

    private ActivityValidatePaymentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots 4, 9, 8 and 7 go to the base class as the app bar, loading view, submit text and
        // submit holder. Slots 5 and 6 are mapped but not kept.
        super(dataBindingComponent, view, (CustomAppBarHelp) objArr[4], (LoadingView) objArr[9], (AppCompatTextView) objArr[8], (RelativeLayout) objArr[7]);
        ((RelativeLayout) objArr[0]).setTag(null);
        ImageView imageView = (ImageView) objArr[1];
        this.mboundView1 = imageView;
        imageView.setTag(null);
        TextView textView = (TextView) objArr[2];
        this.mboundView2 = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) objArr[3];
        this.mboundView3 = textView2;
        textView2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.mPaymentMethod = paymentMethod;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Uses the same id that setVariable accepts, so observers of that property see the new
        // method.
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        String str2;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PaymentMethod paymentMethod = this.mPaymentMethod;
        // The mask 3 covers bits 1 and 2, so a new payment method or a full rebind both refresh
        // the image and card text. For example, after only setPaymentMethod, j is 1, so j2 is 1
        // and the subtext block, which tests mask 2, is skipped.
        long j2 = 3 & j;
        String str = null;
        if (j2 != 0) {
            Processor processor;
            String lastDigits;
            // A null payment method leaves the processor and last digits null, so the image URL
            // passed on is null as well.
            if (paymentMethod != null) {
                processor = paymentMethod.getProcessor();
                lastDigits = paymentMethod.getLastDigits();
            } else {
                lastDigits = null;
                processor = null;
            }
            if (processor != null) {
                str = processor.getImageUrl();
            }
            str2 = z_2.o("\u2022\u2022\u2022\u2022 ", lastDigits);
        } else {
            str2 = null;
        }
        if (j2 != 0) {
            ImageView imageView = this.mboundView1;
            // The placeholder drawable is passed along with the URL, which is null when there is
            // no method or no processor.
            UiUtils.setTaggedImage(imageView, R.drawable.card_placeholder, imageView, str);
            TextViewBindingAdapter.setText(this.mboundView2, str2);
        }
        if ((j & 2) != 0) {
            TextView textView = this.mboundView3;
            // The subtext comes from a fixed string resource, so it is written only on a full
            // rebind and not on each change of method.
            TextBindings.bindText(textView, textView.getResources().getString(R.string.payment_card_validation_subtext));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Any other id is declined with false. A matching value is cast to PaymentMethod, so a
        // value of another type throws ClassCastException.
        if (162 != i) {
            return false;
        }
        setPaymentMethod((PaymentMethod) obj);
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.app_bar_include, 4);
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.card_info, 6);
        sViewsWithIds.put(R.id.submit_holder, 7);
        sViewsWithIds.put(R.id.submit, 8);
        sViewsWithIds.put(R.id.loading_view, 9);
    }
}
