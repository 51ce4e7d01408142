/*
 * Reacts to two outcomes on a receipt screen and acts on the ReceiptActivity it holds. When
 * dismissed, it opens the receipt's invoice URL through LinkOpener if the receipt has invoice info
 * with a URL. When given a boolean result, a true value walks the receipt's micro-insurance,
 * ticket and help chain and opens one of three destinations: the WhatsApp landing activity, the
 * phone-number activity or a web view. A false value starts nothing.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;

import app.sheet.BooleanCallback;
import app.sheet.Dismissible;

import br.com.dormerix.zonaazul.activity.MicroInsurancePhoneActivity;
import br.com.dormerix.zonaazul.activity.ReceiptActivity;
import br.com.dormerix.zonaazul.activity.WhatsAppLandingActivity;
import br.com.dormerix.zonaazul.model.Help;
import br.com.dormerix.zonaazul.model.HistoryReceipt;
import br.com.dormerix.zonaazul.model.MicroInsurance;
import br.com.dormerix.zonaazul.model.Ticket;

import links.LinkOpener;

public final class AccountRegisterEvent implements BooleanCallback, Dismissible {
    public final ReceiptActivity activity;

    public AccountRegisterEvent(ReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        ReceiptActivity activity = this.activity;
        String invoiceUrl;
        // Precondition: activity.historyReceipt must be non-null here, because only the invoice
        // info is checked for null.
        if (activity.historyReceipt.getInvoiceInfo() != null) {
            invoiceUrl = activity.historyReceipt.getInvoiceInfo().getInvoiceUrl();
        } else {
            invoiceUrl = null;
        }
        // With no invoice info or a null URL, nothing is opened.
        if (invoiceUrl != null) {
            LinkOpener.getInstance().open(activity, Uri.parse(invoiceUrl));
        }
    }

    @Override
    public void onResult(boolean success) {
        ReceiptActivity activity = this.activity;
        if (success) {
            HistoryReceipt receipt = activity.historyReceipt;
            String fallbackUrl = null;
            MicroInsurance microInsurance;
            // Each link of receipt, micro-insurance, ticket and help may be null. A null anywhere
            // leaves help null, which skips both special screens below.
            if (receipt != null) {
                microInsurance = receipt.getMicroInsurance();
            } else {
                microInsurance = null;
            }
            Ticket ticket;
            if (microInsurance != null) {
                ticket = microInsurance.getTicket();
            } else {
                ticket = null;
            }
            Help help;
            if (ticket != null) {
                help = ticket.getHelp();
            } else {
                help = null;
            }
            // The WHATSAPP type takes priority over the phone-number flag. If both are set, the
            // return means only the landing activity starts, and it receives the micro-insurance
            // as an extra.
            if (help != null && help.getType() != null && help.getType().equals("WHATSAPP")) {
                Intent intent = new Intent(activity, WhatsAppLandingActivity.class);
                intent.putExtra("microInsurance", microInsurance);
                activity.startActivityForResult(intent, 0);
                return;
            }
            // getNeedsPhoneNumber returns a Boolean, so a null value counts as false.
            if (help != null && help.getNeedsPhoneNumber() != null && help.getNeedsPhoneNumber()) {
                Intent intent = new Intent(activity, MicroInsurancePhoneActivity.class);
                intent.putExtra("microInsurance", microInsurance);
                activity.startActivityForResult(intent, 0);
                return;
            }
            // When help is null, fallbackUrl is passed as the URL, and it is never assigned, so
            // the web view is opened with a null URL.
            activity.openWebView(null, help != null ? help.getUrl() : fallbackUrl, activity.tag, null, false);
            return;
        }
        int requestCode = ReceiptActivity.REQUEST_CODE;
        activity.getClass();
    }
}
