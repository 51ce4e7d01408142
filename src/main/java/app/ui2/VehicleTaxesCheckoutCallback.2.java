package app.ui2;

import android.content.Intent;

import app.sheet.IndexCallback;
import app.sheet.LoadingOverlayView;
import app.sheet.TaggedMarkerZ;

import br.com.dormerix.zonaazul.activity.RegisterInfoActivity;
import br.com.dormerix.zonaazul.model.PollQuestions;
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;

import java.util.List;

/**
 * Handles the chosen option of the taxes checkout: 2 marks reload, 1 continues, any other index
 * asks for registration info.
 */
public final class VehicleTaxesCheckoutCallback implements IndexCallback, TaggedMarkerZ {
    public final VehicleDebitsActivity activity;

    public VehicleTaxesCheckoutCallback(VehicleDebitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndex(final int index) {
        final List<PollQuestions> poll;
        final VehicleDebitsActivity activity = this.activity;
        if (index == 2) {
            activity.shouldReload = true;
        } else {
            if (index != 1) {
                // Any index besides 1 and 2 opens the CPF registration screen; its result returns
                // under request code 502.
                Intent intent = new Intent(activity, RegisterInfoActivity.class);
                intent.putExtra("type", "CPF");
                intent.putExtra("document", activity.document);
                intent.putExtra("vehicleTaxesCheckout", activity.vehicleTaxesCheckout);
                activity.startActivityForResult(intent, 502);
                activity.openTransition();
            } else {
                final VehicleTaxesCheckout checkout = activity.vehicleTaxesCheckout;
                if (checkout != null) {
                    poll = checkout.getPoll();
                } else {
                    poll = null;
                }
                // A missing or empty poll skips straight to checkout; otherwise the poll is shown
                // before checkout continues.
                if (poll == null || poll.isEmpty()) {
                    activity.continueCheckout();
                } else {
                    final LoadingOverlayView pollView = activity.pollView;
                    if (pollView != null) {
                        pollView.setPoll(poll);
                    }
                    final LoadingOverlayView view = activity.pollView;
                    if (view != null) {
                        view.show();
                    }
                }
            }
        }
    }
}
