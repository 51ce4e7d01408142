/*
 * Dispatches taps on the main screen to one of twelve behaviours, chosen by the action code fixed
 * at construction, and all of them act on the MainActivity passed in. The branches cover vehicle
 * regularization, buying credits, the balance flow, vehicle selection or registration, starting a
 * parking activation, the micro-insurance entry point, help, banner links and the side menu.
 * Several read or change activity state such as selectedVehicle, hasCredits, parkEnabled,
 * microInsurance and parkingLogin, and several log an analytics event before or after acting.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.databinding.MainBinding;
import app.sheet.MicroInsuranceSheet;
import app.events.MicroInsuranceDashboardRequest;
import app.flow.FlowLauncher;
import br.com.dormerix.zonaazul.activity.MainActivity;
import br.com.dormerix.zonaazul.activity.MicroInsuranceActivity;
import br.com.dormerix.zonaazul.activity.VehicleListActivity;
import br.com.dormerix.zonaazul.model.Banner;
import br.com.dormerix.zonaazul.model.MicroInsurance;
import br.com.dormerix.zonaazul.model.PublicParkingLogin;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.AppUtils;

public final class MainClickListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    /**
     * Codes 0 to 10 pick a specific branch; any other value opens the side menu.
     */
    public final int action;

    public MainClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Codes 0 and 6 do the same thing: they log the regularization interaction and open
            // regularization with null and false.
            case 0: {
                MainActivity a = activity;
                int i1 = MainActivity.DEFAULT_MODE;
                AnalyticsTracker.getInstance(a).logEvent("interact_with_vehicle_regularization");
                a.openVehicleRegularization(null, false);
                break;
            }
            // Codes 1 and 2 are identical. The credits product list opens only while hasCredits is
            // false, so a user who already has credits gets no response and no event.
            case 1: {
                if (!activity.hasCredits) {
                    MainActivity a = activity;
                    AnalyticsTracker.getInstance(a).logEvent("spend_virtual_currency");
                    a.openProductListWithTitle(null, "ORDER", null);
                }
                break;
            }
            case 2: {
                if (!activity.hasCredits) {
                    MainActivity a = activity;
                    AnalyticsTracker.getInstance(a).logEvent("spend_virtual_currency");
                    a.openProductListWithTitle(null, "ORDER", null);
                }
                break;
            }
            case 3: {
                MainActivity a = activity;
                int i1 = MainActivity.DEFAULT_MODE;
                // The balance flow is started through a FlowLauncher keyed by USER_BALANCE, with
                // -1 passed to launch.
                FlowLauncher flowLauncher = new FlowLauncher(a, "USER_BALANCE");
                flowLauncher.launch(-1);
                break;
            }
            case 4: {
                MainActivity a = activity;
                int i1 = MainActivity.DEFAULT_MODE;
                // With a vehicle selected, the tap opens the vehicle list for a result under
                // request code 207 and slides it in from the right. With none selected, it goes
                // straight to vehicle registration and logs nothing.
                if (a.selectedVehicle != null) {
                    AnalyticsTracker.getInstance(a).logEvent("edit_vehicle");
                    a.startActivityForResult(new Intent(a, VehicleListActivity.class), 207);
                    a.transitionFromRight();
                } else {
                    a.openVehicleRegister();
                }
                break;
            }
            case 5: {
                MainActivity a = activity;
                int i1 = MainActivity.DEFAULT_MODE;
                // parkEnabled acts as a one-shot guard set false before anything else, so a second
                // tap is ignored until the activity re-enables it. It stays false even when the
                // vehicle is pending activation and nothing is opened.
                if (a.parkEnabled) {
                    a.parkEnabled = false;
                    AnalyticsTracker.getInstance(a).logEvent("park");
                    if (!AppUtils.isPendingActivation(a.selectedVehicle)) {
                        Vehicle vehicle = a.selectedVehicle;
                        // The chosen vehicle's id is stored under VEHICLE_SELECTED_ID before the
                        // activation opens; a null vehicle passes a null id.
                        AppUtils.putLongPref(a, "VEHICLE_SELECTED_ID", vehicle != null ? vehicle.getId() : null);
                        // A vehicle in an active or silent activation shows that activation; any
                        // other vehicle goes to opening a new one.
                        if (AppUtils.isActiveActivation(a.selectedVehicle) ||
                                AppUtils.isSilentActivation(a.selectedVehicle)) {
                            a.showActivation(a.selectedVehicle);
                        } else {
                            a.openActivation(a.selectedVehicle);
                        }
                    }
                }
                break;
            }
            case 6: {
                MainActivity a = activity;
                int i1 = MainActivity.DEFAULT_MODE;
                AnalyticsTracker.getInstance(a).logEvent("interact_with_vehicle_regularization");
                a.openVehicleRegularization(null, false);
                break;
            }
            case 7: {
                MainActivity a = activity;
                // Micro-insurance has three paths. When it is supported but not yet loaded, the
                // binding is set online and a dashboard request for the selected plate is kept in
                // insuranceRequest and posted on the EventBus. Otherwise a pending order takes
                // priority and opens pending payment. Without one, a positive balance shows the
                // balance sheet with the current balance, and a zero or missing balance opens the
                // micro-insurance screen.
                if (a.supportsMicroInsurance && a.microInsurance == null) {
                    MainBinding mainBinding = a.binding2;
                    if (mainBinding != null) {
                        mainBinding.setOnline(true);
                    }
                    Vehicle vehicle = a.selectedVehicle;
                    a.insuranceRequest = new MicroInsuranceDashboardRequest(vehicle != null ? vehicle.getRegistrationPlate() : null);
                    org.greenrobot.eventbus.EventBus.getDefault().post(a.insuranceRequest);
                } else {
                    MicroInsurance microInsurance = a.microInsurance;
                    if ((microInsurance != null ? microInsurance.getPendingOrder() : null) != null) {
                        MicroInsurance microInsurance1 = a.microInsurance;
                        a.openPendingPayment(
                                microInsurance1 != null ? microInsurance1.getPendingOrder() : null
                        );
                    } else {
                        MicroInsurance microInsurance1 = a.microInsurance;
                        float value = 0.0f;
                        if (microInsurance1 != null) {
                            Float balanceValue = microInsurance1.getBalanceValue();
                            if (balanceValue != null) {
                                float balance = balanceValue;
                                value = balance;
                            }
                        }
                        if (value > 0.0f) {
                            MicroInsuranceSheet sheet = a.balanceDialog;
                            if (sheet != null) {
                                MicroInsurance microInsurance2 = a.microInsurance;
                                sheet.setValue(microInsurance2 != null ? microInsurance2.getBalance() : null);
                            }
                            MicroInsuranceSheet sheet1 = a.balanceDialog;
                            if (sheet1 != null) {
                                sheet1.show();
                            }
                        } else {
                            a.startActivity(new Intent(a, MicroInsuranceActivity.class));
                        }
                    }
                }
                // Logged after whichever of the three paths ran, including the dashboard request
                // path.
                AnalyticsTracker.getInstance(a).logEvent("hire_insurance_assets");
                break;
            }
            case 8: {
                MainActivity a = activity;
                int i1 = MainActivity.DEFAULT_MODE;
                a.openHelpCenter(null, "PUBLIC_PARKING");
                break;
            }
            case 9: {
                MainActivity a = activity;
                // The banner link opens in the in-app web view under the current screen name. A
                // missing login, banner or link makes the tap do nothing.
                PublicParkingLogin publicParkingLogin = a.parkingLogin;
                if (publicParkingLogin != null) {
                    Banner banner = publicParkingLogin.getBanner();
                    if (banner != null) {
                        String link = banner.getLink();
                        if (link != null) {
                            a.openWebView(
                                    null,
                                    link,
                                    a.getScreenName(),
                                    null,
                                    false
                            );
                        }
                    }
                }
                break;
            }
            case 10: {
                MainActivity a = activity;
                // Unlike the banner link, the parking-disabled link goes to the system as an
                // ACTION_VIEW intent, so another app handles it; any missing piece makes the tap
                // do nothing.
                PublicParkingLogin publicParkingLogin = a.parkingLogin;
                if (publicParkingLogin != null) {
                    Banner parkingDisabledMessage = publicParkingLogin.getParkingDisabledMessage();
                    if (parkingDisabledMessage != null) {
                        String link = parkingDisabledMessage.getLink();
                        if (link != null) {
                            a.startActivity(
                                    new Intent(
                                            "android.intent.action.VIEW",
                                            Uri.parse(link)
                                    )
                            );
                        }
                    }
                }
                break;
            }
            default: {
                MainActivity a = activity;
                int i1 = MainActivity.DEFAULT_MODE;
                a.openSideMenu();
                break;
            }
        }
    }
}
