/*
 * Binds one insurer row: a logo image and a name with the search term highlighted. setVariable
 * stores the insurer (bit 1) or the search text (bit 2), and invalidateAll sets bit 4.
 * executeBindings refreshes the logo only when the insurer or everything changed, and refreshes
 * the highlighted name on any change, because the name depends on both values.
 */
package app.databinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.TextBindings;
import br.com.dormerix.zonaazul.model.Insurer;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;
import app.util.UiUtils;

import java.util.Locale;

public final class InsurerItemBinding extends InsurerBinding
{
    public final ImageView logoImage;
    public final TextView nameText;
    public long dirtyFlags;

    public InsurerItemBinding(final View root, final DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Three slots: the root layout, the logo in slot 1 and the name in slot 2.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null);
        ((RelativeLayout)bindings[0]).setTag(null);
        (this.logoImage = (ImageView)bindings[1]).setTag(null);
        (this.nameText = (TextView)bindings[2]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String imageUrl = null;
        String highlightedName = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Insurer insurer = super.insurer;
        final String insurerName = super.insurerName;
        // 0x7 covers all three bits. For example, setting only the search text gives flags 2: the
        // name is highlighted again, but 0x5 & 2 is 0, so the logo is left alone.
        final long n = 0x7L & dirtyFlags;
        if (n != 0x0L) {
            // The URL is read only when the logo will be rebound.
            if ((0x5L & dirtyFlags) != 0x0L && insurer != null) {
                imageUrl = insurer.getImageUrl();
            }
            final Context context = this.getRoot().getContext();
            final Locale locale = PriceFormatter.locale;
            if (insurer != null) {
                // With no insurer the highlighted name stays null and that null is what gets
                // bound.
                highlightedName = PriceFormatter.highlightMatch(context, insurer.getName(), insurerName);
            }
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            // Shows the rounded placeholder drawable together with the URL; the URL is null when
            // no insurer is set.
            UiUtils.setTaggedImage(this.logoImage, R.drawable.rounded_placeholder, this.logoImage, imageUrl);
        }
        if (n != 0x0L) {
            TextBindings.bindHighlightedText(this.nameText, highlightedName);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in both 0x5 and 0x7, so the first bind sets both the logo and the name.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        // ID 116 sets the insurer and ID 180 sets the search text; any other ID returns false.
        if (116 == n) {
            this.insurer = (Insurer)o;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(116);
            super.requestRebind();
            return true;
        }
        if (180 == n) {
            this.insurerName = (String)o;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            this.notifyPropertyChanged(180);
            super.requestRebind();
            return true;
        }
        return false;
    }
}
