package app.ui2;

import android.location.Address;
import android.location.Location;
import android.view.inputmethod.InputMethodManager;

import br.com.dormerix.zonaazul.activity.SearchMapActivity;

/**
 * One runnable class serving several search map actions, chosen by the type code given at
 * construction.
 */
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
                activity.setSearchMode(false);
                return;
            case 1:
                activity.animateSlide(false);
                return;
            case 2:
                activity.setSearchMode(false);
                activity.resultState.update(null);
                ((InputMethodManager) activity.getSystemService("input_method")).showSoftInput(activity.binding.addressInput.getInputText(), 1);
                return;
            case 3:
                activity.resultState.update(null);
                activity.showMapControls(true);
                return;
            case 4:
                activity.showMapControls(true);
                activity.showResults(false);
                return;
            case 5:
                activity.showMapControls(true);
                activity.showResults(false);
                return;
            case 6:
                activity.binding.loader.hide();
                return;
            // Any type above 6 resolves the address at the camera target and, if a pick is
            // pending, applies it to the screen.
            default: {
                if (!activity.isActive && activity.autoLoad) {
                    activity.loadNearby();
                }
                // Resolve the address at the map's camera target
                final double latitude = activity.mapController.getCameraPosition().target.latitude;
                final double longitude = activity.mapController.getCameraPosition().target.longitude;
                final Address address = activity.addressResolver.resolve(latitude, longitude);
                final Location location = new Location("");
                location.setLatitude(latitude);
                location.setLongitude(longitude);
                Float accuracy;
                float floatValue;
                // The stored accuracy is used only while isActive is set. Otherwise it is 1.0.
                if (activity.isActive && (accuracy = activity.accuracy) != null) {
                    floatValue = accuracy;
                } else {
                    floatValue = 1.0F;
                }
                location.setAccuracy(floatValue);
                // Applies only once per pending pick, because isPending is cleared below.
                if (address != null && activity.isPending) {
                    final String addressLine = address.getAddressLine(0);
                    // Keeps the text before the first "-", for example "Rua A, 10 - Centro" gives
                    // "Rua A, 10 ".
                    final String street = addressLine != null ? addressLine.split("-")[0] : addressLine;
                    activity.binding.addressInput.setAddressValue(street);
                    activity.setSearchMode(false);
                    activity.resultState.update(null);
                    activity.selectedLocation = location;
                    if (activity.autoLoad) {
                        activity.loadLocationDetails();
                    }
                    activity.isPending = false;
                }
                // Cleared every time, whether or not an address was applied.
                activity.isActive = false;
                return;
            }
        }
    }
}
