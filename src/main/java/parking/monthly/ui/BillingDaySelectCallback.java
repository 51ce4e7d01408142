/*
 * Turns a tap on a billing day into a call to BillingDayCallback.onDaySelected with that day's
 * number. The day and the callback are captured at construction. invoke reads the day's Integer on
 * every call, so it reflects the object's state at the moment of the tap.
 */
package parking.monthly.ui;

import br.com.dormerix.zonaazul.model.parking.monthly.BillingDay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BillingDaySelectCallback implements Function0<Unit> {
    // selects which of the merged lambda bodies invoke runs
    public final int action;
    public final BillingDayCallback callback;
    public final BillingDay day;

    public BillingDaySelectCallback(BillingDayCallback billingDayCallback, BillingDay billingDay, int i) {
        this.action = i;
        this.callback = billingDayCallback;
        this.day = billingDay;
    }

    @Override
    public final Unit invoke() {
        int i = this.action;
        BillingDay billingDay = this.day;
        BillingDayCallback billingDayCallback = this.callback;
        // All three actions behave the same way. Day 15 is sent as 15, and a null billing day is
        // sent as -1 in place of a day number.
        switch (i) {
            case 0:
                Integer billingDay2 = billingDay.getBillingDay();
                int intValue = billingDay2 != null ? billingDay2.intValue() : -1;
                billingDayCallback.onDaySelected(intValue);
                return Unit.INSTANCE;
            case 1:
                Integer billingDay3 = billingDay.getBillingDay();
                int intValue2 = billingDay3 != null ? billingDay3.intValue() : -1;
                billingDayCallback.onDaySelected(intValue2);
                return Unit.INSTANCE;
            default:
                Integer billingDay4 = billingDay.getBillingDay();
                int intValue3 = billingDay4 != null ? billingDay4.intValue() : -1;
                billingDayCallback.onDaySelected(intValue3);
                return Unit.INSTANCE;
        }
    }
}
