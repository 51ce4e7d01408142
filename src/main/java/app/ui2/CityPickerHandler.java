/*
 * Reacts to city-picker and location events for BaseMainActivity: one instance serves as item,
 * location-request, action and refresh listener, and all state it touches lives on the host. A
 * location request passes a permission check, then a location-enabled check, and only then fetches
 * a fix through a presenter cached on the host. City picks follow the mode given at construction:
 * mode 0 handles the city sheet with its confirm button and feature flag, while any other mode
 * handles the logged-in city sheet.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.databinding2.FeatureFlags;
import app.util.messages.ItemClickListener;
import app.util.messages.ItemSheet;
import app.util.messages.LocationRequestListener;
import app.util.messages.LocationSheet;
import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.model.CityRepo;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.utils.LocationUtils;
import br.com.dormerix.zonaazul.utils.Refreshable;
import br.com.jalravo.bhz.R;
import callbacks.ActionCallback;
import app.location.BookingDashboardPresenter;

import java.util.List;

public final class CityPickerHandler implements ItemClickListener, LocationRequestListener, ActionCallback, Refreshable {

    /**
     * Read only by onItemSelected; the other callbacks behave the same in every mode.
     */
    public final int mode;
    public final BaseMainActivity host;

    public CityPickerHandler(BaseMainActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void requestLocation(View view) {
        BaseMainActivity host = this.host;
        if (!LocationUtils.hasLocationPermission(host)) {
            host.requestLocationPermission();
            return;
        }
        // With location services off, the user is sent to the system location settings instead of
        // fetching a fix.
        if (!LocationUtils.isLocationEnabled(host)) {
            host.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 141);
            return;
        }
        // Creates the presenter once and caches it on the host, so later requests reuse it.
        if (host.bindUserMenu == null) {
            host.bindUserMenu = BookingDashboardPresenter.getInstance(host);
        }
        BookingDashboardPresenter bookingDashboardPresenter = host.bindUserMenu;
        if (bookingDashboardPresenter != null) {
            bookingDashboardPresenter.fetchLocation(new LocationResultHandler(host, 0), false);
        }
    }

    @Override
    public void onAction() {
        host.registerPendingRequest();
    }

    @Override
    public void refresh() {
        BaseMainActivity host = this.host;
        DelayUtils.postDelayed(host, new ContentLambda(host, 1), 1500L, false);
    }

    @Override
    public void onItemSelected(View view, br.com.dormerix.zonaazul.model.Comparable comparable) {
        City city = (City) comparable;
        switch (mode) {
            case 0:
                // With the flag on, the tapped item and view are ignored and the repository's
                // current city is used; getCurrentCity must index into the list, and a null list
                // passes null.
                if (FeatureFlags.useCurrentCity.get()) {
                    CityRepo cityRepo = CityRepo.INSTANCE;
                    List list = cityRepo.getList();
                    this.host.isBetaProMain(list != null ? (City) list.get(cityRepo.getCurrentCity()) : null);
                } else if (view != null && view.getId() == R.id.confirm) {
                    if (city != null) {
                        this.host.isBetaProMain(city);
                        ItemSheet itemSheet = this.host.cityCombo;
                        if (itemSheet != null) {
                            itemSheet.dismiss(true);
                        }
                    } else {
                        // Confirm with no city picked opens the location sheet at the host's last
                        // location instead.
                        LocationSheet locationSheet = this.host.locationSheet;
                        if (locationSheet != null) {
                            locationSheet.show(this.host.lastLocation);
                        }
                    }
                } else {
                    // A tap on any other view in the sheet defers its work by 300 ms rather than
                    // acting now.
                    DelayUtils.postDelayed(this.host, new ContentLambda(this.host, 2), 300L, false);
                }
                break;
            default:
                this.host.isBetaProMain(city);
                ItemSheet itemSheet2 = this.host.loggedCityCombo;
                if (itemSheet2 != null) {
                    itemSheet2.dismiss(true);
                }
                break;
        }
    }
}
