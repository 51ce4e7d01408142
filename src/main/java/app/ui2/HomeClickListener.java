/*
 * Routes clicks on the home screen's controls to a BaseMainActivity, with the action code given at
 * construction picking the branch. Logged-out users reaching the menu or vehicle buttons are sent
 * to account login after the dashboard tracking preference is cleared. The other branches open the
 * drawer, the profile edit flow, a share sheet, city or vehicle selection, suspension history or
 * the support center. Several branches log analytics events built from the current vehicle plate
 * and city, either of which may be null.
 */
package app.ui2;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import bookingcommon.AnalyticsBundles;
import app.analytics.AnalyticsTracker;
import config.AppConfig2;
import app.flow.FlowLauncher;

import br.com.dormerix.zonaazul.activity.SupportCenterActivity;
import br.com.dormerix.zonaazul.activity.SuspendedAccountHistoryActivity;
import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.jalravo.bhz.R;

public final class HomeClickListener implements View.OnClickListener {
    public final BaseMainActivity host;
    public final int action;

    public HomeClickListener(BaseMainActivity host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // A null user is treated as logged out; the vehicle branch repeats the same check
                // and preference reset.
                if (host.user == null) {
                    AppUtils.putStringPref(host, "PREFS_UTILS", "DASHBOARD_ID_TRACKING", null);
                    host.openAccountUser(true);
                } else {
                    if (host.getDrawerToggle() != null) host.getDrawerToggle().resetIconIfMissing();
                    DrawerLayout drawerLayout = host.getDrawerLayout();
                    if (drawerLayout != null) {
                        // 8388611 is the start gravity
                        // The break skips the open call below, so one click never closes and
                        // reopens the drawer.
                        if (drawerLayout.isDrawerOpen(8388611)) {
                            drawerLayout.closeDrawers();
                            break;
                        }
                        // Reached only when the drawer exists and is not open at the start edge.
                        drawerLayout.open();
                    }
                }
                break;
            case 1:
                // The drawer is closed before the edit flow starts.
                if (host.getDrawerLayout() != null) host.getDrawerLayout().closeDrawers();
                new FlowLauncher(host, "USER_EDIT").launch(-1);
                break;
            case 2:
                // The analytics event is logged right after the share sheet is requested, whatever
                // the user does in it; with no vehicle the plate parameter is null.
                String shareText = BaseActivity.buildShareMessage();
                host.shareText("Compartilhe", shareText, false);

                Vehicle vehicle = host.vehicle;
                Bundle bundle =
                        AnalyticsBundles.bundleOf("registration_plate", vehicle != null ? vehicle.getRegistrationPlate() : null);
                AnalyticsTracker.getInstance(host).logEvent(bundle, "home_share_app");
                break;
            case 3: {
                // When city selection is disabled nothing is shown, but the home_city_selection
                // event below is still logged because it sits outside this check.
                if (AppConfig2.isCitySelectionEnabled()) {
                    AnalyticsTracker.getInstance(host).trackEvent(AnalyticsTracker.getScreenName(null, R.string.screen_home, host),
                            "home-buttons", "click", "city-selector", null, false);
                    // With multi-city on, the city combo opens with the current city preselected;
                    // otherwise the city is requested from location instead.
                    if (AppConfig2.isMultiCity()) {
                        if (host.getLoggedCityCombo() != null) {
                            host.getLoggedCityCombo().show(host, host.getCity());
                        }
                    } else {
                        host.requestCityLocation();
                    }
                }
                String plate;
                Vehicle vehicle2 = host.vehicle;
                if (vehicle2 != null) {
                    plate = vehicle2.getRegistrationPlate();
                } else {
                    plate = null;
                }
                String city;
                City city2 = host.getCity();
                if (city2 != null) {
                    city = city2.getCity();
                } else {
                    city = null;
                }
                // Both values go in as strings and may be null, for example when there is no
                // vehicle or no city yet.
                Bundle bundle2 = new Bundle();
                bundle2.putString("event_parameter_1", city);
                bundle2.putString("registration_plate", plate);
                AnalyticsTracker.getInstance(host).logEvent(bundle2, "home_city_selection");
                break;
            }
            case 4: {
                // This click is tracked before the login check, so logged-out taps are counted
                // here even though they get no home_vehicle_selection event.
                AnalyticsTracker.getInstance(host).trackEvent(AnalyticsTracker.getScreenName(null, R.string.screen_home, host),
                        "home-buttons", "click", "car-selector", null, false);
                if (host.user == null) {
                    AppUtils.putStringPref(host, "PREFS_UTILS", "DASHBOARD_ID_TRACKING", null);
                    host.openAccountUser(true);
                } else {
                    // A user with a vehicle picks from the sheet, which is skipped when null; a
                    // user without one goes straight to registration.
                    if (host.vehicle != null) {
                        SelectVehicleBottomSheet sheet = host.getVehicleSheet();
                        if (sheet != null) {
                            sheet.showVehicles();
                        }
                    } else {
                        host.openVehicleRegister();
                    }
                    String plate;
                    Vehicle vehicle2 = host.vehicle;
                    if (vehicle2 != null) {
                        plate = vehicle2.getRegistrationPlate();
                    } else {
                        plate = null;
                    }
                    String city;
                    City city2 = host.getCity();
                    if (city2 != null) {
                        city = city2.getCity();
                    } else {
                        city = null;
                    }
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("event_parameter_1", city);
                    bundle2.putString("registration_plate", plate);
                    AnalyticsTracker.getInstance(host).logEvent(bundle2, "home_vehicle_selection");
                }
                break;
            }
            case 5:
                // Request code 0 identifies this screen's result in onActivityResult; the slide
                // transition is applied right after the start.
                host.startActivityForResult(new Intent(host, SuspendedAccountHistoryActivity.class), 0);
                host.transitionFromRight();
                break;
            default:
                // Any code above 5 lands here. The clicked view is the shared element, so the
                // started screen needs a view whose transitionName is shared_fab_transition for
                // the animation to run.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(host, view, "shared_fab_transition");
                Intent intent = new Intent(host, SupportCenterActivity.class);
                intent.putExtra("supportCenter", host.getSupportCenter());
                host.startActivity(intent, options.toBundle());
                break;
        }
    }
}
