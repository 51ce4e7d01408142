/*
 * Deferred actions on a SearchMapActivity, chosen by type and run later as a Runnable. Types 0 to
 * 6 each toggle the search bar, the panel, the result list, the map controls or the loading view.
 * Any other type reverse-geocodes the map's camera target. That last path reads and clears the
 * activity's isActive and isPending flags, which SearchMapListener sets when the user drags the
 * map.
 */
package app.ui2;

import android.location.Address;
import android.location.Location;
import android.view.inputmethod.InputMethodManager;

import br.com.dormerix.zonaazul.activity.SearchMapActivity;

public final class SearchMapRunnable implements Runnable {
    public final int type;
    public final SearchMapActivity activity;

    public SearchMapRunnable(SearchMapActivity activityReference, int type) {
        this.type = type;
        this.activity = activityReference;
    }

    @Override
    public final void run() {
        final int type = this.type;
        final SearchMapActivity activity = this.activity;
        switch (type) {
            case 0:
                activity.setSearchBarState(false);
                return;
            case 1:
                activity.animateSlide(false);
                return;
            case 2:
                activity.setSearchBarState(true);
                activity.searchAdapter.setItems(null);
                ((InputMethodManager) activity.getSystemService("input_method")).showSoftInput(activity.binding.searchView.getInputText(), 1);
                return;
            case 3:
                activity.searchAdapter.setItems(null);
                activity.setMapControlsVisible(true);
                return;
            case 4:
                activity.setMapControlsVisible(true);
                activity.binding.recycler.setVisibility(android.view.View.GONE);
                return;
            case 5:
                activity.setMapControlsVisible(true);
                activity.binding.recycler.setVisibility(android.view.View.GONE);
                return;
            case 6:
                activity.binding.loadingView.hide();
                return;
            default: {
                // Confirms up front when a location is required and the map is not active; the
                // pending branch below may confirm again.
                if (!activity.isActive && activity.addressRequired) {
                    activity.confirmLocation();
                }
                // Resolve the address at the map's camera target
                final double latitude = activity.map.getCameraPosition().target.latitude;
                final double longitude = activity.map.getCameraPosition().target.longitude;
                final Address address = activity.locationService.reverseGeocode(latitude, longitude);
                final Location location = new Location("");
                location.setLatitude(latitude);
                location.setLongitude(longitude);
                Float accuracy;
                float floatValue;
                // The last known accuracy is used only while active and when one exists; otherwise
                // accuracy is fixed at 1.0.
                if (activity.isActive && (accuracy = activity.lastAccuracy) != null) {
                    floatValue = accuracy;
                } else {
                    floatValue = 1.0F;
                }
                location.setAccuracy(floatValue);
                // Only a pending search with a geocoded address updates the bar; for example, the
                // address line "Rua A, 10 - Centro" shows "Rua A, 10 ", and a line with no hyphen
                // is shown whole.
                if (address != null && activity.isPending) {
                    final String addressLine = address.getAddressLine(0);
                    final String street = addressLine != null ? addressLine.split("-")[0] : addressLine;
                    activity.binding.searchView.setAddressValue(street);
                    activity.setSearchBarState(false);
                    activity.searchAdapter.setItems(null);
                    activity.searchLocation = location;
                    if (activity.addressRequired) {
                        activity.confirmLocation();
                    }
                    // Clearing isPending keeps later runs from overwriting the address until the
                    // next gesture move sets it again.
                    activity.isPending = false;
                }
                // isActive is cleared whether or not an address was found.
                activity.isActive = false;
                return;
            }
        }
    }
}
