/*
 * Binds a payment card row from four variables. The PaymentMethod supplies the last digits and the
 * processor image, selected shows selectedIcon, enabled sets the indicator and the row's alpha,
 * and showIndicator shows or hides the row layout. Each variable sets one dirty bit (1, 2, 4, 8)
 * and invalidateAll sets 16. Each view update is gated on its variable's bit plus 16, so only the
 * changed parts are rebound.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.Processor;
import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;
import app.util.UiUtils;

public final class PaymentCardBinding extends PaymentCardBaseBinding {

    /**
     * pack_content and green_bar have ids but no bindings; mapBindings places them at indexes 6
     * and 7 of the eight views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pack_content, 6);
        sViewsWithIds.put(R.id.green_bar, 7);
    }

    public final RelativeLayout rootLayout;
    public final ImageView indicatorView;
    public final ImageView cardImageView;
    public long dirtyFlags;

    public PaymentCardBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PaymentCardBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // selectedIcon, lastDigitsView and the other superclass view come from views[5], views[4]
        // and views[7]. The setTag(null) calls below clear the tags left in the layout once the
        // views are mapped.
        super(bindingComponent, root, (ImageView) views[5], (View) views[7], (TextView) views[4]);
        this.dirtyFlags = -1L;
        LinearLayout packContent = (LinearLayout) views[6];
        this.selectedIcon.setTag(null);
        this.lastDigitsView.setTag(null);
        LinearLayout innerContainer = (LinearLayout) views[0];
        innerContainer.setTag(null);
        this.rootLayout = (RelativeLayout) views[1];
        this.rootLayout.setTag(null);
        this.indicatorView = (ImageView) views[2];
        this.indicatorView.setTag(null);
        this.cardImageView = (ImageView) views[3];
        this.cardImageView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PaymentMethod paymentMethod = this.paymentMethod;
        // safeUnbox turns a null Boolean into false. So an unset selected, enabled or
        // showIndicator hides the icon, dims the row or hides the row layout.
        boolean selected = ViewDataBinding.safeUnbox(this.selected);
        boolean enabled = ViewDataBinding.safeUnbox(this.enabled);
        boolean showIndicator = ViewDataBinding.safeUnbox(this.showIndicator);
        String lastDigits = null;
        String imageUrl = null;
        // Mask 17 is bit 1 or the full-invalidate bit 16. A null method or processor leaves the
        // digits or the URL null.
        if ((dirty & 17L) != 0L) {
            if (paymentMethod != null) {
                Processor processor = paymentMethod.getProcessor();
                lastDigits = paymentMethod.getLastDigits();
                if (processor != null) {
                    imageUrl = processor.getImageUrl();
                }
            }
        }
        int flagsVisibility = 0;
        if ((dirty & 18L) != 0L) {
            flagsVisibility = selected ? View.VISIBLE : View.GONE;
        }
        Drawable iconDrawable = null;
        float indicatorAlpha = 0.0F;
        if ((dirty & 20L) != 0L) {
            if (enabled) {
                iconDrawable = AppCompatResources.getDrawable(this.indicatorView.getContext(), R.drawable.indicator_on);
            }
            // Enabled rows are fully opaque with the indicator_on drawable. Disabled rows drop to
            // half alpha and get a null drawable, which clears the indicator.
            indicatorAlpha = enabled ? 1.0F : 0.5F;
        }

        int rootViewVisibility = 0;
        if ((dirty & 24L) != 0L) {
            rootViewVisibility = showIndicator ? View.VISIBLE : 8;
        }

        if ((dirty & 18L) != 0L) this.selectedIcon.setVisibility(flagsVisibility);
        if ((dirty & 17L) != 0L) {
            TextViewBindingAdapter.setText(this.lastDigitsView, lastDigits);
            UiUtils.setTaggedImage(cardImageView, R.drawable.card_placeholder, cardImageView, imageUrl);
        }
        if ((dirty & 20L) != 0L) {
            // setAlpha exists only from API level 11, hence the check.
            if (getBuildSdkInt() >= 11) this.rootLayout.setAlpha(indicatorAlpha);
            ImageViewBindingAdapter.setImageDrawable(this.indicatorView, iconDrawable);
        }
        // Despite the local's name, this visibility applies to rootLayout, not to the outer root
        // view.
        if ((dirty & 24L) != 0L) this.rootLayout.setVisibility(rootViewVisibility);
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
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Ids 34, 61, 196 and 198 map to bits 1, 4, 2 and 8. Any other id returns false, and a
        // value of the wrong type fails the cast.
        if (34 == variableId) {
            this.paymentMethod = (PaymentMethod) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(34);
            super.requestRebind();
            return true;
        } else if (61 == variableId) {
            this.enabled = (Boolean) variable;
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            notifyPropertyChanged(61);
            super.requestRebind();
            return true;
        } else if (196 == variableId) {
            // 196 is the selection, as in the app's other selectable rows.
            this.selected = (Boolean) variable;
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            notifyPropertyChanged(196);
            super.requestRebind();
            return true;
        } else if (198 == variableId) {
            this.showIndicator = (Boolean) variable;
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            notifyPropertyChanged(198);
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
