/*
 * Handles two dashboard actions, each of which logs an analytics event on the dashboard activity
 * before navigating. Action 0 receives a MonthlyParkingOrder, copies seven of its fields into a
 * new Order and opens the pending payment with it. Any other action receives a garage id, starts
 * the plan selection activity and then calls transitionFromRight.
 */
package parking.monthly.ui;

import android.content.Intent;

import app.analytics.AnalyticsTracker;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyDashboardActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectPlanActivity;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DashboardActionLambda implements Function1 {
    // selects which of the merged lambda bodies invoke runs
    public final int action;
    public final ParkingMonthlyDashboardActivity activity;

    public DashboardActionLambda(ParkingMonthlyDashboardActivity parkingMonthlyDashboardActivity, int i) {
        this.action = i;
        this.activity = parkingMonthlyDashboardActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.action;
        ParkingMonthlyDashboardActivity parkingMonthlyDashboardActivity = this.activity;
        switch (i) {
            case 0:
                MonthlyParkingOrder monthlyParkingOrder = (MonthlyParkingOrder) obj;
                int i2 = ParkingMonthlyDashboardActivity.STABILITY;
                // The event is logged before the Order is built, so it is recorded even when the
                // order is null.
                AnalyticsTracker.from(parkingMonthlyDashboardActivity).logEvent("edit_plan");
                Order order = new Order();
                // A null order is not rejected. Each field is copied as null, so
                // openPendingPayment receives an Order whose id, QR code, status, category,
                // payment type, remaining time and total are all null.
                order.setId(monthlyParkingOrder != null ? monthlyParkingOrder.getId() : null);
                order.setQrCode(monthlyParkingOrder != null ? monthlyParkingOrder.getQrCode() : null);
                order.setStatus(monthlyParkingOrder != null ? monthlyParkingOrder.getStatus() : null);
                order.setCategory(monthlyParkingOrder != null ? monthlyParkingOrder.getCategory() : null);
                order.setPaymentType(monthlyParkingOrder != null ? monthlyParkingOrder.getPaymentType() : null);
                order.setRemainingTime(monthlyParkingOrder != null ? monthlyParkingOrder.getRemainingTime() : null);
                order.setTotal(monthlyParkingOrder != null ? monthlyParkingOrder.getTotal() : null);
                parkingMonthlyDashboardActivity.openPendingPayment(order);
                return Unit.INSTANCE;
            default:
                Integer num = (Integer) obj;
                int i3 = ParkingMonthlyDashboardActivity.STABILITY;
                AnalyticsTracker.from(parkingMonthlyDashboardActivity).logEvent("start_digitalization");
                Intent intent = new Intent(parkingMonthlyDashboardActivity, ParkingMonthlySelectPlanActivity.class);
                // The garage id goes in as an Integer extra, and TRACKING_MIGRATION is always true
                // on this path.
                intent.putExtra("GARAGE_ID", num);
                intent.putExtra("TRACKING_MIGRATION", true);
                parkingMonthlyDashboardActivity.startActivity(intent);
                parkingMonthlyDashboardActivity.transitionFromRight();
                return Unit.INSTANCE;
        }
    }
}
