package geo;

import android.location.Address;

import java.util.List;

/**
 * Addresses found for the text typed in the map search bar, posted on the EventBus for the map
 * search screen; an empty list means nothing matched.
 */
public final class SearchResultsEvent {

    public final List<Address> items;

    public SearchResultsEvent(List<Address> items) {
        this.items = items;
    }
}
