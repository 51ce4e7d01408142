/*
 * One click listener serves two buttons of the receipt activity. The mode given at construction
 * picks the button: mode 0 acts as back, and any other mode opens the invoice. The invoice path
 * prefers the invoice's quote sheet shown through the activity's bottom sheet presenter. It falls
 * back to opening the invoice URL through LinkOpener only when the invoice has no sheet. The
 * receipt is read from activity.getReceipt() at each step rather than cached.
 */
package app.ui2;

import android.net.Uri;
import android.view.View;

import app.sheet.QuoteSheetPresenter;
import br.com.dormerix.zonaazul.activity.EstaparPayTicketReceiptActivity;
import br.com.dormerix.zonaazul.model.HistoryReceipt;
import br.com.dormerix.zonaazul.model.InvoiceInfo;
import br.com.dormerix.zonaazul.model.form.QuoteSheet;
import links.LinkOpener;
import app.analytics.AnalyticsTracker;

public final class EstaparReceiptClickListener implements View.OnClickListener {
    public final EstaparPayTicketReceiptActivity activity;
    public final int mode;

    public EstaparReceiptClickListener(EstaparPayTicketReceiptActivity estaparPayTicketReceiptActivity, int i) {
        this.mode = i;
        this.activity = estaparPayTicketReceiptActivity;
    }

    @Override
    public void onClick(View view) {
        String invoiceUrl;
        switch (mode) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                // The event is tracked before any null checks, so it is recorded even when nothing
                // ends up being shown.
                AnalyticsTracker.getInstance(activity).track("see_nota_fiscal");
                // With no receipt or no invoice info, the click ends here with nothing shown.
                if ((activity.getReceipt() != null ? activity.getReceipt().getInvoiceInfo() : null) != null) {
                    HistoryReceipt historyReceipt = activity.getReceipt();
                    QuoteSheet quoteSheet = null;
                    InvoiceInfo invoiceInfo = historyReceipt != null ? historyReceipt.getInvoiceInfo() : null;
                    if (invoiceInfo != null) {
                        quoteSheet = invoiceInfo.getSheet();
                    }
                    // A non-null sheet always wins over the URL. The URL branch is reached only
                    // when getSheet() returned null.
                    if (quoteSheet != null) {
                        // The presenter receives the sheet, read again from the receipt, before
                        // setupViews. If getBottomSheet() is null the sheet is not shown, and the
                        // click still returns without trying the URL.
                        if (activity.getBottomSheet() != null) {
                            QuoteSheetPresenter quoteSheetPresenter = activity.getBottomSheet();
                            HistoryReceipt historyReceipt2 = activity.getReceipt();
                            quoteSheet = null;
                            InvoiceInfo invoiceInfo2 = historyReceipt2 != null ? historyReceipt2.getInvoiceInfo() : null;
                            if (invoiceInfo2 != null) {
                                quoteSheet = invoiceInfo2.getSheet();
                            }
                            quoteSheetPresenter.setQuote(quoteSheet);
                            // setupViews also wires the sheet's dialog and block, which show() slides in.
                            quoteSheetPresenter.setupViews();
                        }
                        QuoteSheetPresenter quoteSheetPresenter2 = activity.getBottomSheet();
                        if (quoteSheetPresenter2 != null) {
                            quoteSheetPresenter2.show();
                            return;
                        }
                        return;
                    }
                    HistoryReceipt historyReceipt3 = activity.getReceipt();
                    // Any null in the chain receipt, invoice info, URL ends the click silently.
                    // invoiceInfo is reassigned here as part of the check.
                    if (!(historyReceipt3 == null || (invoiceInfo = historyReceipt3.getInvoiceInfo()) == null || (invoiceUrl = invoiceInfo.getInvoiceUrl()) == null)) {
                        LinkOpener.getInstance().open(activity, Uri.parse(invoiceUrl));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
