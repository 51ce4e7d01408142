/*
 * On click, opens the send-mail screen for one monthly receipt and then applies the activity's
 * open transition. It passes a Portuguese prompt asking which email should receive the receipt,
 * the receipt id given at construction and the currently selected receipt type.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import br.com.dormerix.zonaazul.activity.SelectTypeReceiptActivity;
import br.com.dormerix.zonaazul.activity.SendMailActivity;
import br.com.dormerix.zonaazul.model.History;

public final class SendReceiptClickListener implements View.OnClickListener {
    public final SelectTypeReceiptActivity activity;
    public final long monthlyReceiptId;

    public SendReceiptClickListener(SelectTypeReceiptActivity selectTypeReceiptActivity, long j) {
        this.activity = selectTypeReceiptActivity;
        this.monthlyReceiptId = j;
    }

    @Override
    public final void onClick(View view) {
        int i = SelectTypeReceiptActivity.DEFAULT_INT;
        SelectTypeReceiptActivity selectTypeReceiptActivity = this.activity;
        Intent intent = new Intent(selectTypeReceiptActivity, SendMailActivity.class);
        intent.putExtra("DESCRIPTION", "Para qual email voc\u00ea deseja enviar o comprovante?");
        intent.putExtra("monthly_receipts", this.monthlyReceiptId);
        History.Type type = selectTypeReceiptActivity.selectedType;
        // The type is read at click time, not at construction, so it follows later selection
        // changes. With no selection the extra is put as null.
        intent.putExtra("receiptType", type != null ? type.toString() : null);
        selectTypeReceiptActivity.startActivityForResult(intent, 405);
        selectTypeReceiptActivity.applyOpenTransition();
    }
}
