/*
 * Handles the confirm button of a dialog raised from PendingBankSlipActivity. It shows the loading
 * view and tracks the click. It then picks one request event from the pending order's category, or
 * from the activity's payment type, and posts it on the default EventBus. Each event is first
 * stored in a matching field of the activity. The checks run in a fixed order and the first match
 * wins, so that order decides which event a given value produces.
 */
package app.ui2;

import android.content.DialogInterface;

import app.analytics.AnalyticsTracker;
import app.events.CodeAndId;
import app.events.IdRequest;
import app.events.ChargebackOrderCancelHolder;
import app.events.OrderCancelHolder;
import app.events.PaymentContext;
import app.events.StringLongPair;
import app.events.RegularizationOrderCancelHolder;

import br.com.dormerix.zonaazul.activity.PendingBankSlipActivity;

import org.greenrobot.eventbus.EventBus;

public final class PendingBankSlipDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Gives access to the activity whose order, payment type and event fields are read and
     * written.
     */
    public final PendingBankSlipClickListener dialogHost;
    public final String analyticsLabel;

    public PendingBankSlipDialogClickListener(final PendingBankSlipClickListener dialogHost, final String analyticsLabel) {
        this.dialogHost = dialogHost;
        this.analyticsLabel = analyticsLabel;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final PendingBankSlipActivity activity = dialogHost.activity;

        activity.binding.loadingView.show();
        AnalyticsTracker.from(activity).track(this.analyticsLabel, "alerta", "click", "sim", activity.trackingParams, false);

        // This check matches on a substring, so any category or payment type containing TAG lands
        // here; the later checks use exact equality. Example: with a null category and payment
        // type "TAG_X", a StringLongPair is posted with a null first element.
        if (activity.pendingOrder.getCategory() != null && activity.pendingOrder.getCategory().contains("TAG") || (activity.paymentType != null && activity.paymentType.contains("TAG"))) {
            activity.stringLongPair = new StringLongPair(activity.pendingOrder.getCategory(), activity.pendingOrder.getId());
            EventBus.getDefault().post(activity.stringLongPair);
            return;
        }

        if ((activity.pendingOrder.getCategory() != null && activity.pendingOrder.getCategory().equals("CORPORATE")) || (activity.paymentType != null && activity.paymentType.equals("CORPORATE"))) {
            // The external reference is used when present, otherwise the order id; BALANCE and
            // CHARGEBACK choose the id the same way.
            activity.paymentContext = new PaymentContext(activity.pendingOrder.getExternalReference() != null ? activity.pendingOrder.getExternalReference() : activity.pendingOrder.getId());
            EventBus.getDefault().post(activity.paymentContext);
            return;
        }

        if ((activity.pendingOrder.getCategory() != null && activity.pendingOrder.getCategory().equals("BALANCE")) || (activity.paymentType != null && activity.paymentType.equals("BALANCE"))) {
            final Long id = activity.pendingOrder.getExternalReference() != null ? activity.pendingOrder.getExternalReference() : activity.pendingOrder.getId();
            activity.idRequest = new IdRequest(id);
            EventBus.getDefault().post(activity.idRequest);
            return;
        }

        // Unlike the other checks, these four categories consult the payment type only when the
        // category is null, so a non-null category that matches none of them hides the payment
        // type.
        final String fallbackCategory = (activity.pendingOrder.getCategory() != null ? activity.pendingOrder.getCategory() : activity.paymentType);

        if (fallbackCategory != null && (fallbackCategory.equals("IPVA") || fallbackCategory.equals("FINES") || fallbackCategory.equals("LICENSING") || fallbackCategory.equals("CRLV"))) {
            final Long id2 = activity.pendingOrder.getId();
            // Only the exact category "FINES" maps to "tickets"; the others are lowercased, so
            // "CRLV" becomes "crlv".
            activity.codeAndId = new CodeAndId((fallbackCategory.equalsIgnoreCase("FINES") ? "tickets" : fallbackCategory).toLowerCase(), id2);
            EventBus.getDefault().post(activity.codeAndId);
            return;
        }

        if ((activity.pendingOrder.getCategory() != null && activity.pendingOrder.getCategory().equals("CHARGEBACK")) || (activity.paymentType != null && activity.paymentType.equals("CHARGEBACK"))) {
            final long longValue = (activity.pendingOrder.getExternalReference() != null ? activity.pendingOrder.getExternalReference() : activity.pendingOrder.getId());
            activity.longHolderB2 = new ChargebackOrderCancelHolder(longValue);
            EventBus.getDefault().post(activity.longHolderB2);
            return;
        }

        if ((activity.pendingOrder.getCategory() != null && activity.pendingOrder.getCategory().equals("REGULARIZATION")) || (activity.paymentType != null && activity.paymentType.equals("REGULARIZATION"))) {
            // Regularization always uses the order id, never the external reference.
            activity.timestampHolder3 = new RegularizationOrderCancelHolder(activity.pendingOrder.getId());
            EventBus.getDefault().post(activity.timestampHolder3);
            return;
        }

        // Any order that matched none of the checks above, including one whose category and
        // payment type are both null, gets the plain OrderCancelHolder.
        activity.longValueHolder2 = new OrderCancelHolder(activity.pendingOrder.getId());
        EventBus.getDefault().post(activity.longValueHolder2);
    }
}
