/*
 * Handles the bank-slip screen's clicks by kind: kind 0 opens MailReceiptDialog for a result with
 * mail type boleto, kind 1 opens the PAYMENT help, and kind 2 or higher reopens the activity's
 * address sheet. The two address branches differ only in what they load into the sheet before
 * refreshing and showing it.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import br.com.dormerix.zonaazul.activity.BankSlipActivity;
import br.com.dormerix.zonaazul.activity.dialog.MailReceiptDialog;
import app.sheet.AddressFormSheet;

import kotlin.reflect.KProperty;

public final class BankSlipClickListener implements View.OnClickListener {
    public final int kind;
    public final BankSlipActivity activity;

    public BankSlipClickListener(BankSlipActivity bankSlipActivity, int i) {
        this.kind = i;
        this.activity = bankSlipActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        BankSlipActivity bankSlipActivity = this.activity;
        switch (i) {
            case 0:
                {
                    KProperty[] properties = BankSlipActivity.$$delegatedProperties;
                    Intent intent = new Intent(bankSlipActivity, MailReceiptDialog.class);
                    intent.putExtra("mail_type_extra", "boleto");
                    // The dialog is started as an activity, and its result comes back to the
                    // activity's onActivityResult under request code 324.
                    bankSlipActivity.startActivityForResult(intent, 324);
                    return;
                }
            case 1:
                {
                    KProperty[] properties = BankSlipActivity.$$delegatedProperties;
                    bankSlipActivity.openHelp("PAYMENT", null);
                    return;
                }
            case 2:
                {
                    AddressFormSheet sheet = bankSlipActivity.addressSheet;
                    // If no address sheet has been built yet, the click does nothing.
                    if (sheet != null) {
                        sheet.setLocalUpdateUser(true);
                        // The field is read and null-checked again before refresh and show, so
                        // both calls go to whatever sheet the activity holds at that moment.
                        AddressFormSheet current = bankSlipActivity.addressSheet;
                        if (current != null) {
                            current.refresh();
                            current.show();
                        }
                    }
                    return;
                }
            default:
                {
                    AddressFormSheet sheet = bankSlipActivity.addressSheet;
                    if (sheet != null) {
                        // Any kind other than 0, 1 and 2 copies the activity's formData into the
                        // sheet, where kind 2 instead calls setLocalUpdateUser(true).
                        sheet.setFormData(bankSlipActivity.formData);
                        AddressFormSheet current = bankSlipActivity.addressSheet;
                        if (current != null) {
                            current.refresh();
                            current.show();
                        }
                    }
                    return;
                }
        }
    }
}
