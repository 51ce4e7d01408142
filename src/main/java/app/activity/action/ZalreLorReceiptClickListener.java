/*
 * Click listener bound to ZalreLorStatementReceiptActivity that switches on the index fixed at
 * construction. Both branches call onHelpClicked, so every index produces the same action.
 */
package app.activity.action;

import android.view.View;

import br.com.dormerix.zonaazul.activity.tag.ZalreLorStatementReceiptActivity;

public final class ZalreLorReceiptClickListener implements View.OnClickListener {
    public final int index;
    public final ZalreLorStatementReceiptActivity activity;

    public ZalreLorReceiptClickListener(ZalreLorStatementReceiptActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        ZalreLorStatementReceiptActivity zalreLorStatementReceiptActivity = this.activity;
        switch (i) {
            case 0:
                int i5 = ZalreLorStatementReceiptActivity.STABLE;
                zalreLorStatementReceiptActivity.onHelpClicked();
                return;
            // Every index other than 0 reaches this branch, which makes the same call as case 0.
            default:
                int i6 = ZalreLorStatementReceiptActivity.STABLE;
                zalreLorStatementReceiptActivity.onHelpClicked();
                return;
        }
    }
}
