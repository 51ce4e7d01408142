package location;

import java.util.ArrayList;

import br.com.dormerix.zonaazul.model.AddressSearchResult;

/**
 * Results of an address autocomplete search (BookingDashboardPresenter.scheduleSearch), posted on
 * the EventBus for the address search screen; an empty list means nothing matched the query.
 */
public final class AddressSearchEvent {

    public final ArrayList<AddressSearchResult> results;

    public AddressSearchEvent(ArrayList<AddressSearchResult> results) {
        this.results = results;
    }
}
