package app.ui2;

import android.view.View;

import app.analytics.AnalyticsTracker;

import br.com.dormerix.zonaazul.model.Activation;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.User;
import br.com.jalravo.bhz.R;

import helpers.AppConfig2;

import modes.ActivationMode;

/**
 * One listener class serves several parking buttons; kind selects the action, and any value
 * outside 0 to 8 requests location permission.
 */
public final class ParkingClickListener implements View.OnClickListener {

    public final int kind;
    public final ActivationActivityBase fragment;

    public ParkingClickListener(ActivationActivityBase fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Order order = null;
                // A pending order is shown only when a vehicle exists and its activation carries
                // one; otherwise the tap does nothing.
                Activation activation = fragment.vehicle2 != null ? fragment.vehicle2.getActivation() : null;
                if (activation != null) {
                    order = activation.getPendingOrder();
                }
                if (order != null) {
                    fragment.showPendingOrder(order);
                }
                return;
            }
            case 1: {
                // With no vehicle the tap goes to registration instead of the vehicle sheet.
                if (fragment.vehicle2 != null) {
                    if (fragment.vehicleSheet != null) {
                        fragment.vehicleSheet.show();
                    }
                } else {
                    fragment.openVehicleRegistration();
                }
                return;
            }
            case 2: {
                BaseActivity base = fragment;
                User user = base.user;
                Integer lastKnownCads = user != null && user.getFunds() != null ? user.getFunds().getLastKnownCads() : null;
                // Buying credits opens only when the known balance is unknown (null), either
                // because the user or funds are missing or the value is absent; a known balance,
                // even zero, does nothing.
                if (lastKnownCads == null) {
                    base.openBuyCads(null, "ORDER", null);
                }
                return;
            }
            case 3: {
                BaseActivity base = fragment;
                User user = base.user;
                Integer lastKnownCads = user != null && user.getFunds() != null ? user.getFunds().getLastKnownCads() : null;
                if (lastKnownCads == null) {
                    base.openBuyCads(null, "ORDER", null);
                }
                return;
            }
            case 4: {
                fragment.tryActivate();
                return;
            }
            case 5: {
                if (fragment.scheduleSheet != null) {
                    fragment.scheduleSheet.show(fragment, fragment.selectedSchedule);
                }
                return;
            }
            case 6: {
                BaseActivity base = fragment;
                AnalyticsTracker.getInstance(base).logEvent("view_zonetypes");
                ActivationMode activationMode = AppConfig2.getActivationMode();
                // Zone-type-only mode or a missing mode skips the sheet; the tap is still logged
                // above.
                if (activationMode != null && !activationMode.equals(ActivationMode.ZoneTypeOnly)) {
                    if (fragment.factorsSheet != null) {
                        // When isZoneTypeOption is set the sheet title is cleared to null.
                        String title = fragment.isZoneTypeOption ? null : base.getString(R.string.public_parking_activation_zone_type_sheet_title);
                        fragment.factorsSheet.title = title;
                        fragment.factorsSheet.sheetView.setTitle(title);
                    }
                    if (fragment.factorsSheet != null) {
                        // A zone type the user picked takes precedence over the default selected
                        // one.
                        fragment.factorsSheet.show(fragment, fragment.userSelectedZoneType != null ? fragment.userSelectedZoneType : fragment.selectedZoneType);
                    }
                }
                return;
            }
            case 7: {
                fragment.selectOption(0);
                return;
            }
            case 8: {
                fragment.selectOption(1);
                return;
            }
            default: {
                ActivationActivityBase base = fragment;
                // Marks a dialog as pending before asking for location permission, so the result
                // can resume it.
                base.dialogPending = true;
                base.requestLocationPermission();
            }
        }
    }
}
