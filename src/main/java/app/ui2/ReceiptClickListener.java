/*
 * Click listener shared by several receipt-screen buttons, with the mode given at construction
 * choosing the action. Modes 0 to 4 close the screen, open the terms page in a web view, start the
 * cancel-purchase flow, open the send-by-email screen, and show the invoice. Any other mode shows
 * the micro-insurance sheet. Every action reads its data from, and launches screens through, the
 * captured ReceiptActivity.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.analytics.AnalyticsTracker;

import app.sheet.QuoteSheetPresenter;

import br.com.dormerix.zonaazul.activity.CancelPurchaseActivity;
import br.com.dormerix.zonaazul.activity.ReceiptActivity;
import br.com.dormerix.zonaazul.activity.SendMailActivity;
import br.com.dormerix.zonaazul.activity.WebViewActivity;
import br.com.dormerix.zonaazul.model.InvoiceInfo;
import br.com.dormerix.zonaazul.model.MicroInsurance;
import br.com.jalravo.bhz.R;

import links.LinkOpener;

public final class ReceiptClickListener implements View.OnClickListener {

    public final ReceiptActivity activity;

    // Selects which action this listener performs.
    public final int mode;

    public ReceiptClickListener(final ReceiptActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final ReceiptActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.closeScreen();
                return;
            case 1:
                final Intent intent2 = new Intent(activity, WebViewActivity.class);
                intent2.putExtra("title", activity.getString(R.string.global_terms_title));
                // The webview_url resource is used as the base, with the path and query appended
                // directly and no separator added.
                intent2.putExtra("url", activity.getString(R.string.webview_url) + "/termos-de-uso.html?promo_code=REFERRAL");
                activity.startActivity(intent2);
                activity.transitionFromRight();
                return;
            case 2:
                // The started flag is cleared before the launch, so further clicks do nothing
                // while it stays false. A null historyReceipt also makes the click do nothing,
                // because the order id is read from it.
                if (activity.started && activity.historyReceipt != null) {
                    activity.started = false;
                    final Intent intent = new Intent(activity, CancelPurchaseActivity.class);
                    intent.putExtra("orderId", activity.historyReceipt.getId());
                    activity.startActivityForResult(intent, 261);
                }
                return;
            case 3:
                // The click is logged before the email screen opens. The receipt id and type name
                // travel as extras, and the screen is started for a result.
                AnalyticsTracker.getInstance(activity).logClick("send_email");
                final Intent intent3 = new Intent(activity, SendMailActivity.class);
                intent3.putExtra("DESCRIPTION", "Para qual email você deseja enviar o comprovante?");
                intent3.putExtra("mail_type_extra", "comprovante");
                intent3.putExtra("receiptId", activity.receiptId);
                intent3.putExtra("receiptType", activity.typeName);
                activity.startActivityForResult(intent3, 401);
                activity.transitionFromTop();
                return;
            case 4:
                final InvoiceInfo invoiceInfo = activity.historyReceipt.getInvoiceInfo();
                // If invoice info exists but has neither a sheet nor a URL, the click does
                // nothing.
                if (invoiceInfo != null) {
                    // Prefer the in-app quote sheet; fall back to opening the invoice URL.
                    if (invoiceInfo.getSheet() != null) {
                        final QuoteSheetPresenter k = activity.quotePresenter;
                        // The sheet is stored on the presenter and pushed to its view before show,
                        // so the view renders the current invoice; setupViews also wires the sheet's
                        // dialog and block, which show() slides in.
                        k.setQuote(activity.historyReceipt.getInvoiceInfo().getSheet());
                        k.setupViews();
                        activity.quotePresenter.show();
                    } else if (invoiceInfo.getInvoiceUrl() != null) {
                        LinkOpener.getInstance().open(activity, Uri.parse(invoiceInfo.getInvoiceUrl()));
                    }
                }
                return;
            default:
                // Both the receipt and its micro-insurance must be non-null. The sheet is given
                // its data before show is called.
                if (activity.historyReceipt != null) {
                    final MicroInsurance microInsurance = activity.historyReceipt.getMicroInsurance();
                    if (microInsurance != null) {
                        activity.microInsuranceSheet.setMicroInsurance(microInsurance);
                        activity.microInsuranceSheet.show();
                    }
                }
        }
    }
}
