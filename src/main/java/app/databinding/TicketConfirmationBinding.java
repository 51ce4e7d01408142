/*
 * Binds a ticket confirmation screen from a message string and a validated flag. setMessage sets
 * bit 1, setValidated sets bit 2 and invalidateAll sets bit 4; setVariable routes ids 66 and 156
 * through those setters, so both paths share the flag handling. executeBindings formats the
 * message when bit 1 or 4 is set and picks the title, status and hint visibility when bit 2 or 4
 * is set. It sets the app bar theme and the detail button text only on a full invalidate.
 */
package app.databinding;

import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

public final class TicketConfirmationBinding extends TicketConfirmationBaseBinding {

    public final TextView hintView;
    public final AppCompatTextView messageView;
    public final TextView titleView;
    public final LinearLayout hintContainer;
    public final TextView statusView;
    public long dirtyFlags;

    public TicketConfirmationBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private TicketConfirmationBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // appBar and detailButton are held by the superclass and are taken from views[1] and
        // views[7] of the eight mapped views.
        super(bindingComponent, root, (CustomAppBarHelp) views[1], (AppCompatTextView) views[7]);
        this.dirtyFlags = -1L;
        this.appBar.setTag(null);
        LinearLayout innerLayout = (LinearLayout) views[0];
        innerLayout.setTag(null);
        this.titleView = (TextView) views[2];
        this.titleView.setTag(null);
        this.hintView = (TextView) views[3];
        this.hintView.setTag(null);
        this.hintContainer = (LinearLayout) views[4];
        this.hintContainer.setTag(null);
        this.messageView = (AppCompatTextView) views[5];
        this.messageView.setTag(null);
        this.statusView = (TextView) views[6];
        this.statusView.setTag(null);
        this.detailButton.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Flags are read and cleared under the lock, so a setter running meanwhile keeps its bit
        // for the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String rawMessage = this.message;
        Boolean validated = this.validated;
        String formattedMessage = null;
        if ((dirty & 5L) != 0L) {
            // The raw message goes through PriceFormatter.formatIsoDateTime before display; a null
            // message is passed as is.
            formattedMessage = PriceFormatter.formatIsoDateTime(rawMessage);
        }
        String statusText = null;
        String titleText = null;
        int hintVisibility = 0;
        if ((dirty & 6L) != 0L) {
            // A null validated unboxes to false, so it shows the paid title, the warning status
            // and a visible hint.
            boolean isValid = ViewDataBinding.safeUnbox(validated);
            if ((dirty & 6L) != 0L) {
                dirty |= isValid ? 336L : 168L;
            }
            Resources statusResources = this.statusView.getResources();
            int statusResId = isValid ? R.string.ticket_confirmation_out : R.string.ticket_confirmation_warning;
            statusText = statusResources.getString(statusResId);
            // 8 is GONE and 0 is VISIBLE, so the hint and its container are hidden once the ticket
            // is validated.
            hintVisibility = isValid ? 8 : 0;
            Resources titleResources = this.titleView.getResources();
            int titleResId = isValid ? R.string.ticket_validated : R.string.ticket_paid;
            titleText = titleResources.getString(titleResId);
        }

        if ((dirty & 4L) != 0L) {
            // These values depend on no variable, so they are set only when invalidateAll runs,
            // including its first call from the constructor.
            this.appBar.setLightTheme(true);
            AppCompatTextView target = this.detailButton;
            Resources messageResources = target.getResources();
            String purchaseDetailText = messageResources.getString(R.string.booking_ticket_purchase_detail_button);
            // The purchase detail string is parsed as HTML so its markup renders in the button.
            TextViewBindingAdapter.setText(target, Html.fromHtml(purchaseDetailText));
        }
        if ((dirty & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
            this.hintView.setVisibility(hintVisibility);
            this.hintContainer.setVisibility(hintVisibility);
            TextViewBindingAdapter.setText(this.statusView, statusText);
        }
        if ((dirty & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.messageView, formattedMessage);
        }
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
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, and a value of the wrong type fails the cast.
        if (66 == variableId) {
            setMessage((String) variable);
            return true;
        } else if (156 == variableId) {
            setValidated((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setMessage(String message) {
        this.message = message;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public final void setValidated(Boolean validated) {
        this.validated = validated;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
