/*
 * Lets the user search for an address and returns the chosen one to the caller. Results arrive as
 * AddressSearchEvent on the main thread and replace the list. A header row is dropped when results
 * arrive or location is unavailable, and it is added back for an empty result only while
 * showDefaultResults holds. The location callbacks set that flag. finishWithAddress
 * reverse-geocodes the picked coordinates and returns an AddressSearchResult, the route position
 * and a Location as result extras.
 */
package br.com.dormerix.zonaazul.activity;

import app.analytics.AnalyticsTracker;

import app.databinding.SearchAddressBinding;

import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.Subscribe;

import br.com.dormerix.zonaazul.model.AddressSearchResult;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.LocationUtils;
import br.com.jalravo.bhz.R;

import app.location.BookingDashboardPresenter;
import app.location.LocationResultListener;
import location.LocationSearchListener;
import location.AddressSearchEvent;

import java.util.ArrayList;

import layout.SpacerHelper;

import adapters.BindingRecyclerAdapter;
import adapters.DateHeaderItem;

import app.ui2.SearchAddressListener;
import app.ui2.MultiCallback;
import app.ui2.BaseActivity;

import decoration.SpacingItemDecoration;

import org.greenrobot.eventbus.ThreadMode;

// Performs a search to find the address the user is looking for.

public class SearchAddressActivity extends BaseActivity implements LocationSearchListener, LocationResultListener {

    public SearchAddressBinding binding;
    public BindingRecyclerAdapter adapter;
    public BookingDashboardPresenter presenter;
    /**
     * The fixed header row added in onCreate and then removed or re-added as results and location
     * change.
     */
    public DateHeaderItem headerItem;
    /**
     * Cleared by a location error or a missing fix, and set again when a location is found.
     */
    public boolean showDefaultResults = true;
    /**
     * 0 for the start point of a toll route and any other value for the destination; it is sent
     * back in the result.
     */
    public int routePosition;
    /**
     * The "SEARCH_FROM_EXTRA" value; "TOLL" turns on the toll hints and analytics.
     */
    public String searchFrom;
    public boolean hasResults;

    public final static int DEFAULT_VALUE = 0;

    /**
     * title may be null, and then the reverse-geocoded thoroughfare is used as the title.
     */
    public final void finishWithAddress(String title, Address foundAddress, boolean isCurrentAddress) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), DEFAULT_VALUE);

        if (foundAddress != null) {
            // The coordinates are geocoded again through the presenter to get the address fields;
            // a null answer leaves the activity open with no message.
            Address address = presenter.reverseGeocode(foundAddress.getLatitude(), foundAddress.getLongitude());

            // Dummy location
            Location location = new Location("");
            location.setLatitude(foundAddress.getLatitude());
            location.setLongitude(foundAddress.getLongitude());

            if (address != null) {
                // Create AddressSearchResult
                String addressTitle = title == null ? address.getThoroughfare() : title;
                // The first address line is passed along, and the region text joins the sub-admin
                // and admin areas with a comma.
                AddressSearchResult searchResult = new AddressSearchResult("",
                        address.getAddressLine(0), addressTitle,
                        address.getSubAdminArea() + ", " + address.getAdminArea(),
                        address.getSubAdminArea(), address.getAdminArea(), address.getCountryName());

                searchResult.setCurrentLocation(isCurrentAddress);

                // The result travels back on this activity's own intent under three extras.
                getIntent().putExtra("ADDRESS_EXTRA", searchResult);
                getIntent().putExtra("ROUTE_POSITION_EXTRA", routePosition);
                getIntent().putExtra("SEARCH_LOCATION_EXTRA", location);
                setResult(RESULT_OK, getIntent());

                finish();
                transitionFadeIn();
            }

        } else {
            Toast.makeText(this, R.string.location_not_found, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final int getGpsMessageId() {
        return R.string.gps_search_address_message;
    }

    @Override
    public final void onLocationUnavailable() {
        showDefaultResults = false;

        // The header is removed only when the adapter's item list is non-empty.
        if (!adapter.items.isEmpty()) {
            adapter.removeItem(headerItem);
        }

    }

    @Override
    public final void onLocationError(String query) {
        showDefaultResults = false;
    }

    @Override
    public final void onLocationFound(Location location) {
        showDefaultResults = true;
    }

    /** The presenter's answer to requestLocation: a fix, or none when it could not be had. */
    @Override
    public final void onLocation(Location location) {
        if (location != null) {
            onLocationFound(location);
        } else {
            onLocationUnavailable();
        }
    }

    @Override
    public final void onError(String message) {
        onLocationError(message);
    }

    @Override
    public final void onBackPressed() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard and finishes before calling super, then logs a toll back action under
        // the start or end screen name, chosen by routePosition.
        inputMethodManager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(),
                DEFAULT_VALUE);
        finish();
        transitionFadeIn();

        super.onBackPressed();

        if (searchFrom != null && searchFrom.equals("TOLL")) {
            int screenStartEnd = routePosition == 0 ? R.string.screen_toll_start_location :
                    R.string.screen_toll_end_location;
            AnalyticsTracker.getInstance(this)
                    .trackAction(AnalyticsTracker.screenName(null, screenStartEnd, this),
                            "toll", "click", "back", null, false);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_address);

        // The recycler's bottom padding is 20 dp plus the navigation bar height, and the app bar's
        // top padding is the status bar height.
        int toolbarElevation = (int) AppUtils.dpToPx(20) +
                AppUtils.getNavigationBarHeight(this);

        binding.recycler.setPadding(0, 0, 0, toolbarElevation);

        binding.appBar.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0);

        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // A missing route position defaults to 0, the start point.
        routePosition = getIntent().getIntExtra("ROUTE_POSITION_EXTRA", 0);

        searchFrom = getIntent().getStringExtra("SEARCH_FROM_EXTRA");

        String hint = "Digite o endereço...";

        // Toll searches ask for a start point at position 0 and a destination otherwise; all other
        // searches keep the generic hint.
        if (searchFrom != null && searchFrom.equals("TOLL")) {
            hint = routePosition == 0 ? "Escolha um ponto de partida" : "Escolha um destino";
        }

        binding.setTitle(hint);

        presenter = BookingDashboardPresenter.getInstance(this);

        adapter = new BindingRecyclerAdapter(
                this, R.layout.item_search_address, 6, null);
        adapter.itemClickListener = new SearchAddressListener(this);

        // The header is the adapter's first item and has its own click listener.
        headerItem = new DateHeaderItem(null, DEFAULT_VALUE, R.layout.header_search_address, DEFAULT_VALUE);
        adapter.addItem(headerItem);

        adapter.headerClickListener = new SearchAddressListener(this);

        SpacerHelper.setLinearLayoutManager(binding.recycler, 1);
        SpacingItemDecoration decoration = new SpacingItemDecoration(0, 0,
                0, (int) getResources().getDimension(R.dimen.search_map_item_spacing), true);
        binding.recycler.addItemDecoration(decoration);
        binding.recycler.setAdapter(adapter);

        binding.searchView.setListener(new MultiCallback(this, 9));

        binding.searchView.getInputText().requestFocus();

        View view = binding.searchView.getInputText();
        // The soft keyboard is shown only if the focus request succeeds.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (searchFrom != null && searchFrom.equals("TOLL")) {
            int screenStartEnd = routePosition == 0 ? R.string.screen_toll_start_location :
                    R.string.screen_toll_end_location;
            AnalyticsTracker.getInstance(this)
                    .trackScreen(this, AnalyticsTracker.screenName(null, screenStartEnd, this));
        }

    }

    @Override
    public final void onStart() {
        super.onStart();

        // Each start asks the presenter for a location again when permission is held, and
        // otherwise asks for the permission.
        if (LocationUtils.hasLocationPermission(this)) {
            presenter.requestLocation(this, false);
        } else {
            requestLocationPermission();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressSearchEvent event) {
        // results is read with no null check, so every event must carry a list.
        ArrayList<AddressSearchResult> results = event.results;
        hasResults = !results.isEmpty();
        // The results replace the list first, so the header changes below are not undone.
        adapter.setItems(results);

        // A non-empty result list drops the header; an empty one re-adds it only when default
        // results are allowed and the adapter is empty.
        if (!results.isEmpty()) {
            if (!adapter.items.isEmpty()) {
                adapter.removeItem(headerItem);
            }
        } else {
            if (showDefaultResults && adapter.items.isEmpty()) {
                adapter.addItem(headerItem);
            }
        }

        // The progress bar is hidden after every event, with or without results.
        binding.progressBar.hideProgress();
    }

}
