/*
 * Receives a selection index from a sheet shown on VehicleDebitsActivity and decides how checkout
 * proceeds. Index 2 marks a close request, and index 1 either continues checkout or first shows a
 * poll if the checkout carries questions. Every other index opens a registration screen for a CPF
 * document and waits for its result.
 */
package app.ui2;

import android.content.Intent;

import app.sheet.IndexCallback;
import app.sheet.LoadingOverlayView;
import app.sheet.TaggedMarkerZ;
import br.com.dormerix.zonaazul.activity.RegisterInfoActivity;
import br.com.dormerix.zonaazul.model.PollQuestions;
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;

import java.util.Collection;
import java.util.List;

public final class VehicleTaxesCheckoutCallback implements IndexCallback, TaggedMarkerZ {
    public final VehicleDebitsActivity activity;

    public VehicleTaxesCheckoutCallback(VehicleDebitsActivity vehicleDebitsActivity) {
        this.activity = vehicleDebitsActivity;
    }

    @Override
    public void onIndex(int i) {
        VehicleDebitsActivity vehicleDebitsActivity = this.activity;
        // Only the flag is set here; acting on it is left to code that reads closeRequested later.
        if (i == 2) {
            vehicleDebitsActivity.closeRequested = Boolean.TRUE;
        } else if (i == 1) {
            VehicleTaxesCheckout vehicleTaxesCheckout = vehicleDebitsActivity.vehicleTaxesCheckout;
            List<PollQuestions> list = null;
            if (vehicleTaxesCheckout != null) {
                list = vehicleTaxesCheckout.getPoll();
            }
            // A missing checkout, a null poll or an empty poll all skip the poll and continue
            // straight to checkout.
            if (list == null || ((Collection) list).isEmpty()) {
                vehicleDebitsActivity.continueCheckout();
                return;
            }
            // The poll sheet is read twice with a null check each time, so a missing sheet means
            // neither step runs and checkout does not continue from this branch.
            LoadingOverlayView loadingOverlayView = vehicleDebitsActivity.pollSheet;
            if (loadingOverlayView != null) {
                loadingOverlayView.setPoll(list);
            }
            LoadingOverlayView loadingOverlayView2 = vehicleDebitsActivity.pollSheet;
            if (loadingOverlayView2 != null) {
                loadingOverlayView2.show();
            }
        } else {
            Intent intent = new Intent(vehicleDebitsActivity, RegisterInfoActivity.class);
            intent.putExtra("type", "CPF");
            intent.putExtra("document", vehicleDebitsActivity.getDocument());
            intent.putExtra("vehicleTaxesCheckout", vehicleDebitsActivity.vehicleTaxesCheckout);
            // The result returns with request code 502, which the activity's result handler must
            // match.
            vehicleDebitsActivity.startActivityForResult(intent, 502);
            vehicleDebitsActivity.enterTransition();
        }
    }
}
