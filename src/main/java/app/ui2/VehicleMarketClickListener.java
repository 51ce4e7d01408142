/*
 * Click handler for the VehicleMarketValueActivity screen, where type picks the button's action.
 * The actions are: help center, vehicle selector or registration, model search, selling through
 * the gallery upload screen, a lending web view, a configurable link, or completing the vehicle's
 * missing data. Each branch reads the activity's fields and either starts another screen or defers
 * to an activity method, and several also send analytics events.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.analytics.AnalyticsTracker;
import session.SessionStore;

import br.com.dormerix.zonaazul.activity.UploadGalleryDashboardActivity;
import br.com.dormerix.zonaazul.activity.VehicleMarketValueActivity;
import br.com.dormerix.zonaazul.activity.VehicleModelVersionActivity;
import br.com.dormerix.zonaazul.activity.VehicleModelYearActivity;
import br.com.dormerix.zonaazul.activity.VehicleSearchModelActivity;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.DeepLinkRouter;

public final class VehicleMarketClickListener implements View.OnClickListener {
    public final int type;
    public final VehicleMarketValueActivity activity;

    public VehicleMarketClickListener(final VehicleMarketValueActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final int type = this.type;
        Intent intent = null;
        final VehicleMarketValueActivity activity = this.activity;
        switch (type) {
            case 0:
                activity.openHelpCenter("CAR_VALUATION", null);
                return;
            case 1:
                // With a selected vehicle, the sheet lists vehicles and the click is tracked;
                // without one, the registration flow opens and nothing is tracked.
                if (activity.selectedVehicle != null) {
                    activity.vehicleSheet.showVehicles();
                    AnalyticsTracker.from(activity).track(activity.tag, "car-valuation", "click", "car-selector", null, false);
                }
                else {
                    activity.openVehicleRegister();
                }
                return;
            case 2: {
                AnalyticsTracker.from(activity).track(activity.tag, "car-valuation", "click", "find-new-car", null, false);
                final Intent searchIntent = new Intent(activity, VehicleSearchModelActivity.class);
                final Vehicle selectedVehicle = activity.selectedVehicle;
                // An empty Vehicle is sent when none is selected, so this extra is never null.
                searchIntent.putExtra("VEHICLE_EXTRA", selectedVehicle == null ? new Vehicle() : selectedVehicle);
                searchIntent.putExtra("SEARCH_VEHICLE_MODEL", true);
                searchIntent.putExtra("USER_VEHICLE_BRAND_EXTRA", activity.selectedBrandModel);
                activity.startActivity(searchIntent);
                activity.transitionFromTop();
                return;
            }
            case 3: {
                final String sellerUrl = activity.sellerUrl;
                // The seller URL only gates this branch; it is not passed to the gallery screen,
                // and a null or empty URL makes the click do nothing.
                if (sellerUrl != null && !sellerUrl.isEmpty()) {
                    final Intent galleryIntent = new Intent(activity, UploadGalleryDashboardActivity.class);
                    galleryIntent.putExtra("typeformCallback", false);
                    // Request code 223 lets the activity recognize this result when it returns.
                    activity.startActivityForResult(galleryIntent, 223);
                    activity.transitionFromRight();
                    AnalyticsTracker.from(activity).trackEvent("car_valuation_sell");
                }
                return;
            }
            case 4:
                activity.openWebViewWithUserData(activity.lendingUrl, null, activity.selectedVehicle, false);
                return;
            case 5: {
                final String wildcardUrl = activity.wildcardUrl;
                if (wildcardUrl != null) {
                    // Because this is a prefix test, "http" also covers https; zul-digital links
                    // go to the deep link router, and any other scheme is ignored.
                    if (wildcardUrl.startsWith("http")) {
                        activity.openWebViewWithUserData(activity.wildcardUrl, null, activity.selectedVehicle, false);
                    }
                    else if (activity.wildcardUrl.startsWith("zul-digital")) {
                        // Tests FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY (0x100000) on the intent that
                        // started this screen and passes the result to the router.
                        final boolean launchedFromHistory = (activity.getIntent().getFlags() & 0x100000) > 0;
                        DeepLinkRouter.handleDeepLink(activity, Uri.parse(activity.wildcardUrl), launchedFromHistory, true, true);
                        activity.routeForwarded = true;
                    }
                }
                return;
            }
            default: {
                AnalyticsTracker.from(activity).track(activity.tag, "car-valuation", "click", "completion", null, false);
                // Falls back to the session's current vehicle when none is selected; if there is
                // neither, the click only tracks.
                Vehicle currentVehicle = activity.selectedVehicle;
                if (currentVehicle == null) {
                    currentVehicle = SessionStore.getCurrentVehicle(activity);
                }
                if (currentVehicle != null) {
                    // The first missing piece decides the screen: no model goes to model search, a
                    // null or negative year goes to year selection, and no version goes to version
                    // selection; a vehicle with all three set opens nothing.
                    if (currentVehicle.getModel() == null) {
                        intent = new Intent(activity, VehicleSearchModelActivity.class);
                        intent.putExtra("SEARCH_VEHICLE_MODEL", false);
                    }
                    else if (currentVehicle.getYear() != null && currentVehicle.getYear().intValue() >= 0) {
                        if (currentVehicle.getVersion() == null) {
                            intent = new Intent(activity, VehicleModelVersionActivity.class);
                            intent.putExtra("VEHICLE_EXTRA", currentVehicle);
                        }
                    }
                    else {
                        intent = new Intent(activity, VehicleModelYearActivity.class);
                    }
                    if (intent != null) {
                        // Both extras are added to whichever screen was picked, replacing the
                        // VEHICLE_EXTRA already put for the version screen with the same vehicle.
                        intent.putExtra("PENDING_VEHICLE_INFO", true);
                        intent.putExtra("VEHICLE_EXTRA", currentVehicle);
                        activity.startActivityForResult(intent, 938);
                    }
                }
                return;
            }
        }
    }
}
