package app.ui2;

import android.content.DialogInterface;

import app.analytics.AnalyticsTracker;
import app.events.CodeAndId;
import app.events.IdRequest;
import app.events.LongHolderB2;
import app.events.LongValueHolder2;
import app.events.PaymentContext;
import app.events.StringLongPair;
import app.events.TimestampHolder3;

import br.com.dormerix.zonaazul.activity.PendingBankSlipActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Positive-button handler for the pending bank slip alert: shows the loader, tracks the click,
 * then posts exactly one request event chosen by the item's category.
 */
public final class PendingBankSlipDialogClickListener implements DialogInterface.OnClickListener {
    public final PendingBankSlipClickListener dialogHost;
    public final String analyticsLabel;

    public PendingBankSlipDialogClickListener(final PendingBankSlipClickListener dialogHost, final String analyticsLabel) {
        this.dialogHost = dialogHost;
        this.analyticsLabel = analyticsLabel;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final PendingBankSlipActivity activity = dialogHost.activity;

        activity.binding.loader.show();
        AnalyticsTracker.from(activity).track(this.analyticsLabel, "alerta", "click", "sim", activity.analyticsParams, false);

        // Each check accepts either the item's own category or the activity's fallbackCategory.
        // The TAG test is a substring match, so any category containing "TAG" lands here, ahead of
        // every other branch.
        if (activity.selectedItem.getCategory() != null && activity.selectedItem.getCategory().contains("TAG") || (activity.fallbackCategory != null && activity.fallbackCategory.contains("TAG"))) {
            // The request is stored on the activity before posting, so the activity keeps a
            // reference to the event it sent.
            activity.stringLongRequest = new StringLongPair(activity.selectedItem.getCategory(), activity.selectedItem.getId());
            EventBus.getDefault().post(activity.stringLongRequest);
            return;
        }

        if ((activity.selectedItem.getCategory() != null && activity.selectedItem.getCategory().equals("CORPORATE")) || (activity.fallbackCategory != null && activity.fallbackCategory.equals("CORPORATE"))) {
            // CORPORATE, BALANCE and CHARGEBACK prefer the external reference and fall back to the
            // item id when it is null.
            activity.paymentContextRequest = new PaymentContext(activity.selectedItem.getExternalReference() != null ? activity.selectedItem.getExternalReference() : activity.selectedItem.getId());
            EventBus.getDefault().post(activity.paymentContextRequest);
            return;
        }

        if ((activity.selectedItem.getCategory() != null && activity.selectedItem.getCategory().equals("BALANCE")) || (activity.fallbackCategory != null && activity.fallbackCategory.equals("BALANCE"))) {
            final Long id = activity.selectedItem.getExternalReference() != null ? activity.selectedItem.getExternalReference() : activity.selectedItem.getId();
            activity.paymentMethodRequest = new IdRequest(id);
            EventBus.getDefault().post(activity.paymentMethodRequest);
            return;
        }

        // From here the item's own category wins, and fallbackCategory is used only when it is
        // null. A non-null item category therefore hides the fallback in this check.
        final String fallbackCategory = (activity.selectedItem.getCategory() != null ? activity.selectedItem.getCategory() : activity.fallbackCategory);

        if (fallbackCategory != null && (fallbackCategory.equals("IPVA") || fallbackCategory.equals("FINES") || fallbackCategory.equals("LICENSING") || fallbackCategory.equals("CRLV"))) {
            final Long id2 = activity.selectedItem.getId();
            // FINES maps to "tickets". The others are sent lowercased, for example "IPVA" becomes
            // "ipva".
            activity.codeAndIdRequest = new CodeAndId((fallbackCategory.equalsIgnoreCase("FINES") ? "tickets" : fallbackCategory).toLowerCase(), id2);
            EventBus.getDefault().post(activity.codeAndIdRequest);
            return;
        }

        if ((activity.selectedItem.getCategory() != null && activity.selectedItem.getCategory().equals("CHARGEBACK")) || (activity.fallbackCategory != null && activity.fallbackCategory.equals("CHARGEBACK"))) {
            // Unboxed to a primitive long, so a null id here throws a NullPointerException.
            final long longValue = (activity.selectedItem.getExternalReference() != null ? activity.selectedItem.getExternalReference() : activity.selectedItem.getId());
            activity.longRequest = new LongHolderB2(longValue);
            EventBus.getDefault().post(activity.longRequest);
            return;
        }

        if ((activity.selectedItem.getCategory() != null && activity.selectedItem.getCategory().equals("REGULARIZATION")) || (activity.fallbackCategory != null && activity.fallbackCategory.equals("REGULARIZATION"))) {
            activity.timestampRequest = new TimestampHolder3(activity.selectedItem.getId());
            EventBus.getDefault().post(activity.timestampRequest);
            return;
        }

        // Any category not matched above, including both being null, posts the generic id request.
        activity.longValueRequest = new LongValueHolder2(activity.selectedItem.getId());
        EventBus.getDefault().post(activity.longValueRequest);
    }
}
