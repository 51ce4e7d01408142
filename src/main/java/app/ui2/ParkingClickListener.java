/*
 * Handles taps on an activation screen's controls in one class, with the kind given at
 * construction picking the action. Each case reads the owner's state at tap time (selected
 * vehicle, user funds, configured activation mode, chosen zone type). It then opens a sheet or
 * screen, or updates a selection on the owner. Several cases end without effect when a link in
 * their chain of lookups is null, instead of failing.
 */
package app.ui2;

import android.view.View;

import config.AppConfig2;

import app.analytics.AnalyticsTracker;

import mode.ActivationMode;

import app.util.messages.ItemSheet;

import br.com.dormerix.zonaazul.model.Activation;
import br.com.dormerix.zonaazul.model.Funds;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.ZoneType;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.jalravo.bhz.R;

public final class ParkingClickListener implements View.OnClickListener {
    public final int kind;

    public final ActivationActivityBase fragment;

    public ParkingClickListener(ActivationActivityBase fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Opens the pending payment only when the vehicle, its activation and the pending
            // order are all present. A missing link anywhere ends the tap with no effect.
            case 0: {
                ActivationActivityBase activationActivityBase = this.fragment;
                Vehicle vehicle = activationActivityBase.getVehicle2();
                if (vehicle != null) {
                    Activation activation = vehicle.getActivation();
                    if (activation != null) {
                        Order pendingOrder = activation.getPendingOrder();
                        if (pendingOrder != null) {
                            activationActivityBase.openPendingPayment(pendingOrder);
                        }
                    }
                }
                return;
            }
            case 1: {
                ActivationActivityBase activationActivityBase = this.fragment;
                // With a vehicle selected, the tap shows the vehicle picker sheet if it exists.
                // With none, it sends the user to register a vehicle instead.
                if (activationActivityBase.getVehicle2() != null) {
                    SelectVehicleBottomSheet selectVehicleBottomSheet = activationActivityBase.getVehicleSheet();
                    if (selectVehicleBottomSheet != null) {
                        selectVehicleBottomSheet.showVehicles();
                    }
                } else {
                    activationActivityBase.openVehicleRegister();
                }
                return;
            }
            case 2: {
                ActivationActivityBase accountFragment = this.fragment;
                User user = accountFragment.user;
                Funds funds;
                Integer lastKnownCads;
                if (user != null && (funds = user.getFunds()) != null) {
                    lastKnownCads = funds.getLastKnownCads();
                } else {
                    lastKnownCads = null;
                }
                // Opens the product list in ORDER mode only when the last known balance is
                // unknown, whether from no user, no funds or no value. A known balance, even zero,
                // leaves the tap without effect.
                if (lastKnownCads == null) {
                    accountFragment.openProductListWithTitle(null, "ORDER", null);
                }
                return;
            }
            // Same logic as kind 2, wired to a second control.
            case 3: {
                ActivationActivityBase accountFragment = this.fragment;
                User user = accountFragment.user;
                Funds funds;
                Integer lastKnownCads;
                if (user != null && (funds = user.getFunds()) != null) {
                    lastKnownCads = funds.getLastKnownCads();
                } else {
                    lastKnownCads = null;
                }
                if (lastKnownCads == null) {
                    accountFragment.openProductListWithTitle(null, "ORDER", null);
                }
                return;
            }
            case 4:
                this.fragment.tryActivate();
                return;
            case 5: {
                ActivationActivityBase activationActivityBase = this.fragment;
                // The schedule sheet opens with the owner's current schedule preselected. A null
                // sheet means nothing happens.
                ItemSheet scheduleSheet = activationActivityBase.getScheduleSheet();
                if (scheduleSheet != null) {
                    scheduleSheet.show(activationActivityBase, activationActivityBase.getSelectedSchedule());
                }
                return;
            }
            case 6: {
                ActivationActivityBase activationActivityBase = this.fragment;
                // The view_zonetypes event is logged before the mode check, so it is recorded even
                // when the zone type sheet does not open.
                AnalyticsTracker.getInstance(activationActivityBase).logEvent("view_zonetypes");
                ActivationMode activationMode = AppConfig2.getActivationMode();
                // A null activation mode or the ZoneTypeOnly mode skips both sheet steps below.
                if (activationMode != null && !activationMode.equals(ActivationMode.ZoneTypeOnly)) {
                    ItemSheet zoneTypeSheet = activationActivityBase.getFactorsSheet();
                    if (zoneTypeSheet != null) {
                        String title;
                        // When zone type is offered as an option the sheet gets no title;
                        // otherwise it uses the zone type sheet title string. The title is written
                        // to both the sheet field and its binding.
                        if (activationActivityBase.isZoneTypeOption()) {
                            title = null;
                        } else {
                            title = activationActivityBase.getString(R.string.public_parking_activation_zone_type_sheet_title);
                        }
                        zoneTypeSheet.title = title;
                        zoneTypeSheet.binding.setTitle(title);
                    }
                    ItemSheet itemSheet = activationActivityBase.getFactorsSheet();
                    if (itemSheet != null) {
                        ZoneType zoneType = activationActivityBase.getUserSelectedZoneType();
                        // A zone type the user picked takes precedence. Without one, the owner's
                        // selected zone type is preselected.
                        itemSheet.show(activationActivityBase, zoneType == null ? activationActivityBase.getSelectedZoneType() : zoneType);
                    }
                }
                return;
            }
            case 7:
                // Kinds 7 and 8 select index 0 and index 1 respectively.
                this.fragment.setSelectedIndex(0);
                return;
            case 8:
                this.fragment.setSelectedIndex(1);
                return;
            default:
                // Marks a dialog as pending before requesting a location update. This branch also
                // catches any kind above 8 or below 0.
                this.fragment.setDialogPending(true);
                this.fragment.requestLocationUpdate();
                return;
        }
    }
}
