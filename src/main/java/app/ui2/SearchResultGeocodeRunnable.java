/*
 * Handles a picked address search result in two steps: mode 0 writes the result's street into
 * pendingText and the search field, then starts a new thread running mode 1, which geocodes the
 * result and hands any address found to setLocationFromAddress. Mode 0 changes views, so it
 * belongs on the UI thread; mode 1 makes the blocking geocode calls away from it.
 */
package app.ui2;

import android.location.Address;

import br.com.dormerix.zonaazul.activity.SearchMapActivity;
import br.com.dormerix.zonaazul.model.AddressSearchResult;

public final class SearchResultGeocodeRunnable implements Runnable {
    public final SearchMapActivity activity;
    public final AddressSearchResult searchResult;
    public final int mode;

    public SearchResultGeocodeRunnable(SearchMapActivity activity, AddressSearchResult searchResult, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.searchResult = searchResult;
    }

    @Override
    public void run() {
        int i = this.mode;
        AddressSearchResult searchResult = this.searchResult;
        SearchMapActivity activity2 = this.activity;
        switch (i) {
            case 0:
                int i2 = SearchMapActivity.REQUEST_NONE;
                activity2.pendingText = searchResult.getAddressStreet().toString();
                activity2.binding.searchView.setAddressValue(activity2.pendingText);
                // A fresh instance with the same result and mode 1 carries the lookup over to the
                // background thread.
                new Thread(new SearchResultGeocodeRunnable(activity2, searchResult, 1)).start();
                return;
            default:
                int i3 = SearchMapActivity.REQUEST_NONE;
                activity2.getClass();
                try {
                    Address locationFromAddress = activity2.locationService.geocodeAddress(searchResult.getFullAddress().toString());
                    if (locationFromAddress == null) {
                        // When the full address finds nothing, the location text is tried next;
                        // the street is tried only when the result has no location text, so a
                        // failed location lookup ends the search with nothing found.
                        if (searchResult.getAddressLocation() != null) {
                            locationFromAddress = activity2.locationService.geocodeAddress(searchResult.getAddressLocation().toString());
                        } else if (searchResult.getAddressStreet() != null) {
                            locationFromAddress = activity2.locationService.geocodeAddress(searchResult.getAddressStreet().toString());
                        }
                    }
                    if (locationFromAddress != null) {
                        activity2.setLocationFromAddress(locationFromAddress);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
