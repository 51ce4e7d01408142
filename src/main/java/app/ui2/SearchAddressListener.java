/*
 * Acts as both the remove and the click callback of the address search list in
 * SearchAddressActivity. onItemRemoved reverse-geocodes the presenter's last known location and
 * finishes with that result, or shows a toast when no location is known; in toll searches it also
 * logs a your-place click. onItemClick geocodes the clicked result's full address text and
 * finishes with both the text and the geocoded value.
 */
package app.ui2;

import android.location.Location;
import android.view.View;
import android.widget.Toast;

import adapters.DateHeaderItem;
import adapters.ItemClickListener;
import adapters.ItemRemovedListener;
import app.analytics.AnalyticsTracker;
import br.com.dormerix.zonaazul.activity.SearchAddressActivity;
import br.com.dormerix.zonaazul.model.AddressSearchResult;
import br.com.jalravo.bhz.R;

public final class SearchAddressListener implements ItemRemovedListener, ItemClickListener {
    public final SearchAddressActivity activity;

    public SearchAddressListener(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemRemoved(View view, DateHeaderItem header, int position) {
        SearchAddressActivity a = activity;
        Location location = a.presenter.lastLocation;
        if (location != null) {
            // The address text is null and the final flag is true here, unlike the result click,
            // which passes the text and false.
            a.finishWithAddress(
                    null,
                    a.presenter.reverseGeocode(location.getLatitude(), location.getLongitude()),
                    true
            );
        } else {
            Toast.makeText(a, R.string.location_not_found, Toast.LENGTH_LONG).show();
        }
        // Tracking happens whether or not a location was found. The screen name is the toll start
        // location when routePosition is 0, and the end location for any other value.
        String mainCategoryTrackerName = a.searchFrom;
        if (mainCategoryTrackerName != null &&
                mainCategoryTrackerName.equals("TOLL")) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance(a);
            int screenIdRes;
            if (a.routePosition == 0) {
                screenIdRes = R.string.screen_toll_start_location;
            } else {
                screenIdRes = R.string.screen_toll_end_location;
            }
            tracker.trackEvent(
                    AnalyticsTracker.getScreenName(null, screenIdRes, a),
                    "toll",
                    "click",
                    "your-place",
                    null,
                    false
            );
        }
    }

    @Override
    public void onItemClick(View view, Object item, final int position) {
        // The item is cast without a check, so the list must hold only AddressSearchResult
        // entries. fullAddress is turned into a string once and used as both the returned text and
        // the geocoding input.
        AddressSearchResult addressSearchResult = (AddressSearchResult) item;
        int i1 = SearchAddressActivity.DEFAULT_VALUE;
        SearchAddressActivity a = activity;
        a.getClass();
        String address = addressSearchResult.fullAddress.toString();
        a.finishWithAddress(
                address,
                a.presenter.geocodeAddress(address),
                false
        );
    }
}
