/*
 * Handles four kinds of callback from the statement screen, each taking one argument whose type
 * depends on kind. Kind 0 stores the requested page and reloads the statement. Kind 1 opens the
 * mail screen for a receipt, kind 2 opens an item, and any other kind starts a recharge. Both
 * launch paths go through the activity's resultLauncher, so their results return to the activity
 * along with the request codes placed in the intents.
 */
package app.activity.action;

import android.content.Intent;
import android.util.Log;

import br.com.dormerix.zonaazul.activity.SendMailActivity;
import br.com.dormerix.zonaazul.activity.tag.TagRechargeActivity;
import br.com.dormerix.zonaazul.activity.tag.ZalreLorStatementActivity;
import br.com.dormerix.zonaazul.model.ZalreLorDashboard;
import br.com.dormerix.zonaazul.model.ZalreLorDashboardItem;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.state.VehicleTagType;

public final class ZalreLorStatementCallback implements Function1 {
    // Selects which callback behaviour this instance runs.
    public final int kind;
    public final ZalreLorStatementActivity activity;

    public ZalreLorStatementCallback(ZalreLorStatementActivity zalreLorStatementActivity, int kind) {
        this.kind = kind;
        this.activity = zalreLorStatementActivity;
    }

    @Override
    public final Object invoke(Object argument) {
        int kind = this.kind;
        ZalreLorStatementActivity zalreLorStatementActivity = this.activity;
        Long itemTime = null;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                // A null argument throws NullPointerException when it is unboxed here.
                Integer num = (Integer) argument;
                int intValue = num.intValue();
                // loadStatement takes no page argument, so the page must be stored on the activity
                // before it runs.
                zalreLorStatementActivity.page = intValue;
                Log.i("STICKY", "NEXT " + num.intValue() + " ");
                zalreLorStatementActivity.loadStatement(false);
                return unit;
            }
            case 1: {
                ZalreLorDashboardItem zalreLorDashboardItem = (ZalreLorDashboardItem) argument;
                int stable = ZalreLorStatementActivity.STABLE;
                Intent intent = new Intent(zalreLorStatementActivity, SendMailActivity.class);
                intent.putExtra("DESCRIPTION", "Para qual email você deseja enviar o comprovante?");
                Date date;
                Long time;
                // Both the item and its date may be null; in either case the extra holds null.
                if (zalreLorDashboardItem != null && (date = zalreLorDashboardItem.getDate()) != null) {
                    time = date.getTime();
                } else {
                    time = null;
                }
                intent.putExtra("monthly_receipts", time);
                if (zalreLorDashboardItem != null) {
                    Date itemDate = zalreLorDashboardItem.getDate();
                    if (itemDate != null) {
                        itemTime = itemDate.getTime();
                    }
                }
                // After this put, the key holds the item date as epoch milliseconds, or null when
                // the item or its date is missing.
                intent.putExtra("monthly_receipts", itemTime);
                intent.putExtra("REQUEST_CODE", 405);
                // The launch goes through resultLauncher so the mail screen's result comes back to
                // the statement activity. The modal transition is applied after the launch.
                zalreLorStatementActivity.resultLauncher.launch(intent);
                zalreLorStatementActivity.applyModalTransition();
                return unit;
            }
            case 2: {
                ZalreLorDashboardItem zalreLorDashboardItem = (ZalreLorDashboardItem) argument;
                int stable = ZalreLorStatementActivity.STABLE;
                // A null item sends a null id, together with the null item, to openItem.
                zalreLorStatementActivity.openItem(zalreLorDashboardItem != null ? zalreLorDashboardItem.getId() : null, zalreLorDashboardItem);
                return unit;
            }
            default: {
                ZalreLorDashboard zalreLorDashboard = (ZalreLorDashboard) argument;
                int stable = ZalreLorStatementActivity.STABLE;
                Intent intent = new Intent(zalreLorStatementActivity, TagRechargeActivity.class);
                intent.putExtra("REQUEST_CODE", 372);
                // The origin extra carries the value of the regular vehicle tag type.
                intent.putExtra("ORIGIN", VehicleTagType.REGULAR.getValue());
                zalreLorStatementActivity.resultLauncher.launch(intent);
                zalreLorStatementActivity.applyEnterTransition();
                return unit;
            }
        }
    }
}
