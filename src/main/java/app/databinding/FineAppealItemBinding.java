/*
 * Binds one fine appeal list row from a FineAppealItem. setVariable stores the item and sets dirty
 * bit 1, invalidateAll sets bit 2, and executeBindings turns those bits into the status label,
 * plate, title and icon visibilities. The arrow drawable is applied only on a full invalidate.
 */
package app.databinding;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindings.TextBindings;
import br.com.dormerix.zonaazul.model.FineAppealItem;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;
import app.util.UiUtils;

import java.util.Locale;

public final class FineAppealItemBinding extends BoundViewBinding
{
    public final TextView plateText;
    public final TextView statusText;
    public final TextView titleText;
    public final ImageView pendingIcon;
    public final ImageView warningIcon;
    public long dirtyFlags;

    public FineAppealItemBinding(final View root, final DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Every bit is set first; invalidateAll below then replaces the value with 2.
        this.dirtyFlags = -1L;
        // Resolves six views: the root layout in slot 0 and the five children in slots 1 to 5.
        // Clearing each tag drops the layout's binding tag from that view.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null);
        ((LinearLayout)bindings[0]).setTag(null);
        (this.statusText = (TextView)bindings[1]).setTag(null);
        (this.plateText = (TextView)bindings[2]).setTag(null);
        (this.titleText = (TextView)bindings[3]).setTag(null);
        (this.warningIcon = (ImageView)bindings[4]).setTag(null);
        (this.pendingIcon = (ImageView)bindings[5]).setTag(null);
        // Ties this binding to the root view so it can be looked up from that view.
        this.setRootTag(root);
        // Schedules the first bind with bit 2, which also sets the arrow drawable.
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int visibility = 0;
        int visibility2;
        String title;
        String status;
        String registrationPlate;
        Spanned fromHtml = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared under the lock, so a change made while binding sets
            // fresh bits for the next pass.
            this.dirtyFlags = 0L;
        }
        final FineAppealItem object = (FineAppealItem) super.boundView;
        // Mask 0x3 covers an item change (bit 1) and a full invalidate (bit 2).
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (object != null) {
                title = object.getTitle();
                status = object.getStatus();
                registrationPlate = object.getRegistrationPlate();
            }
            else {
                title = null;
                status = null;
                registrationPlate = null;
            }
            final Context context = this.getRoot().getContext();
            String s = "";
            if (object == null) {
                // A missing item shows a dash as the status.
                fromHtml = Html.fromHtml("-");
            }
            else {
                String currentStatus = "";
                if (object.getStatus() != null) {
                    currentStatus = object.getStatus();
                }
                // Unknown statuses keep the empty label
                switch (currentStatus) {
                    // The status is compared exactly, so "pending" in lower case falls to the
                    // default and the label stays empty.
                    case "PENDING":
                        s = "<font color='#EA8635'>PAGAMENTO PENDENTE</font>";
                        break;
                    case "PROCESSING":
                    case "AVAILABLE":
                        // For these two statuses the label is the item's date, formatted with the
                        // app's date pattern.
                        s = PriceFormatter.formatDateStringPattern(object.getDate(), context.getString(R.string.global_date_format2));
                        break;
                    case "DRAFT":
                        s = "<font color='#09B6F3'>RASCUNHO</font>";
                        break;
                    default:
                        break;
                }
                if (s != null) {
                    // The label is upper-cased with Locale.ROOT before the HTML is parsed, so the
                    // date text is upper-cased too.
                    fromHtml = Html.fromHtml(s.toUpperCase(Locale.ROOT));
                }
            }
            // This flag is true only for the exact status "PENDING"; a null status counts as not
            // pending.
            final boolean b = status != null && status.equals("PENDING");
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (b) {
                    // These bits go into the local copy only; the checks below read just bits 0x3
                    // and 0x2.
                    dirtyFlags |= 0x28L;
                }
                else {
                    dirtyFlags |= 0x14L;
                }
            }
            // Pending rows hide the warning icon (8 is GONE). Otherwise it stays at 0, which is
            // VISIBLE.
            if (b) {
                visibility = 8;
            }
            if (b) {
                // The pending icon is the reverse: VISIBLE (0) for "PENDING", GONE (8) for every
                // other status.
                visibility2 = 0;
            }
            else {
                visibility2 = 8;
            }
        }
        else {
            // With neither bit set, the block below is skipped, so these defaults are never
            // applied to the views.
            title = null;
            registrationPlate = null;
            visibility2 = 0;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.statusText, fromHtml);
            TextViewBindingAdapter.setText(this.plateText, registrationPlate);
            TextBindings.bindTitle(this.titleText, title);
            this.warningIcon.setVisibility(visibility);
            this.pendingIcon.setVisibility(visibility2);
        }
        if ((dirtyFlags & 0x2L) != 0x0L) {
            // This runs only on a full invalidate, not when just the item changes.
            UiUtils.setImageFromResource(this.warningIcon, R.drawable.ic_arrow_page_right, this.warningIcon);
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
            // This assigns the flags rather than OR-ing them, so any pending bit 1 is replaced by
            // bit 2.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Only variable ID 70 is handled; it stores the item and sets bit 1. Any other ID returns
        // false.
        if (70 == n) {
            this.boundView = (FineAppealItem)o;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(70);
            super.requestRebind();
            return true;
        }
        return false;
    }
}
