/*
 * Lets the user pick a point on a map, by dragging the map under a centre pin or by choosing an
 * address from a search list, and hands it back to the launching screen. onCreate reads the
 * starting location, any prepare locations and the vehicle from the intent, then wires up the map
 * fragment, the address adapter and, only in address-required mode, a proximity adapter. After
 * that, map listeners, EventBus results and the location presenter's callbacks update
 * searchLocation, prepareLocations and which panels are visible. Events that carry a request
 * object are applied only when it is the same reference as activeRequest. finishWithResult writes
 * the current state into the activity's own intent and closes the screen.
 */
package br.com.dormerix.zonaazul.activity;

import mode.ActivationMode;

import adapters.BindingRecyclerAdapter;

import app.analytics.AnalyticsTracker;
import app.analytics.TaskRunnable;

import app.ui.AnimationUpdateHandler;

import android.animation.ValueAnimator;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.PrepareLocation;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.utils.LocationUtils;
import br.com.dormerix.zonaazul.view.CustomMapFragment;
import br.com.jalravo.bhz.R;

import config.AppConfig2;
import core.UploadSource;

import app.databinding.ActivationViews;
import app.databinding.MapBindingBase;

import decoration.SpacingItemDecoration;

import org.greenrobot.eventbus.Subscribe;

import app.events.ItemsEvent;
import app.events.AddressSearchFailure;
import app.events.VehicleListCallback;

import app.location.BookingDashboardPresenter;
import geo.SearchResultsEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;

import org.greenrobot.eventbus.ThreadMode;

import layout.SpacerHelper;

import search.SearchMapViewListener;

import app.ui2.BaseActivity;
import app.ui2.LocationResultHandler;
import app.ui2.SearchMapClickListener;
import app.ui2.SearchMapListener;
import app.ui2.SearchMapRunnable;

public class SearchMapActivity extends BaseActivity implements OnMapReadyCallback, SearchMapViewListener {

    public static final int REQUEST_NONE = 0;

    /**
     * The point that arrived in LOCATION_EXTRA. searchLocation starts as the same object and then
     * follows every setLocation call, so the caller gets back both the original and the picked
     * point.
     */
    public Location location;
    public Location searchLocation;
    /**
     * Null when the intent carried no list. An ItemsEvent for activeRequest replaces it, possibly
     * with null or an empty list.
     */
    @Nullable
    public List<PrepareLocation> prepareLocations;
    /**
     * Source of PREPARE_LOCATIONS_EXTRA. It is assigned from prepareLocations only in onCreate, or
     * when an ItemsEvent holds a selected item.
     */
    public List<PrepareLocation> resultLocations;
    /**
     * Set by the ItemsEvent loop to the last item whose getSelected() is true.
     */
    public PrepareLocation selectedPrepareLocation;

    public String registrationPlate;

    public ActivationViews searchBinding;
    public GoogleMap map;
    public MapBindingBase binding;
    public BindingRecyclerAdapter searchAdapter;
    public BindingRecyclerAdapter proximityAdapter;
    @Nullable
    public Handler handler;
    public boolean hasGoogleServices;
    public boolean isPending;
    /**
     * True only when AppConfig2 reports ActivationMode.AddressRequired. It gates the proximity
     * list, updateListVisibility, setSearchActive, the confirm flow and result code 5 on back.
     */
    public boolean addressRequired;

    @Nullable
    public BookingDashboardPresenter locationService;

    public boolean isActive;
    public int counter;
    public String pendingText;
    /**
     * Compared by reference (==), not equals, in the ItemsEvent and AddressSearchFailure handlers.
     */
    @Nullable
    public VehicleListCallback activeRequest;
    public Vehicle vehicle7;
    public Float lastAccuracy;

    public HashMap analyticsParams;

    /**
     * One final instance, so onMapReady registers this same runnable as the camera-idle listener.
     */
    public final SearchMapRunnable retryListener = new SearchMapRunnable(this, 7);

    /**
     * With ok true, the extras are written into getIntent() itself, and that intent is returned
     * with RESULT_OK. The zoom is added only if the map has loaded. With ok false, result code 5
     * is set only in address-required mode; otherwise setResult is never called and the caller
     * receives Android's default RESULT_CANCELED.
     */
    public final void finishWithResult(boolean ok) {
        if (ok) {
            if (map != null) {
                getIntent().putExtra("MAP_ZOOM_EXTRA", map.getCameraPosition().zoom);
            }
            getIntent().putExtra("LOCATION_EXTRA", location);
            getIntent().putExtra("SEARCH_LOCATION_EXTRA", searchLocation);
            getIntent().putExtra("SELECTED_PREPARE_LOCATION_EXTRA", selectedPrepareLocation);
            // The list is copied into an ArrayList because putExtra takes a parcelable ArrayList
            // and not a List. An empty list is left out entirely, so the caller sees no extra
            // rather than an empty one.
            if (resultLocations != null && resultLocations.size() > 0) {
                ArrayList<PrepareLocation> temp = new ArrayList<>(resultLocations);
                getIntent().putExtra("PREPARE_LOCATIONS_EXTRA", temp);
            }
            setResult(RESULT_OK, getIntent());
        } else if (addressRequired) {
            setResult(5);
        }
        finish();
        transitionFromLeft();
    }

    /**
     * Does nothing outside address-required mode. The argument shows or hides the proximity panel,
     * and whether prepareLocations has items toggles between noResults and resultsHolder. For
     * example, with the argument true and an empty list, the panel and noResults are visible and
     * resultsHolder is gone.
     */
    public final void updateListVisibility(boolean deviceHasServiceAbility) {

        if (!addressRequired) {
            return;
        }

        boolean isAvailable = prepareLocations != null && prepareLocations.size() > 0;
        binding.proximityResults.setVisibility(deviceHasServiceAbility ? View.VISIBLE : View.GONE);
        binding.noResults.setVisibility(isAvailable ? View.GONE : View.VISIBLE);
        binding.resultsHolder.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
    }

    public final void hideKeyboard() {
        View view = binding.getRoot();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Outside address-required mode, confirming returns the picked point at once. In that mode it
     * shows the loading view and, after 3000 ms, runs a TaskRunnable with searchLocation's
     * latitude, longitude and accuracy. Each of those is a boxed null when no point is set.
     */
    public final void confirmLocation() {

        if (!addressRequired) {
            finishWithResult(true);
        } else {
            binding.loadingView.show();
            Double lat = searchLocation != null ? searchLocation.getLatitude() : null;
            Double lon = searchLocation != null ? searchLocation.getLongitude() : null;
            Float acc = searchLocation != null ? searchLocation.getAccuracy() : null;
            DelayUtils.runDelayed(this, new TaskRunnable(this, lat, lon, acc, 4), 3000L, false);

        }
    }

    /**
     * searchLocation is stored immediately on the calling thread, while the camera move is posted
     * to the UI thread. Passing null clears searchLocation and leaves the camera where it is.
     */
    public final void setLocation(@Nullable Location location) {
        searchLocation = location;
        runOnUiThread(() -> {
            // The camera follows the new point once the map is ready.
            if (map != null && location != null) {
                map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }
        });
    }

    /**
     * true slides from 0 to -10 dp and false slides from -10 dp back to 0. Both values are
     * converted to pixels first, and each frame goes to AnimationUpdateHandler over 350 ms at a
     * constant rate.
     */
    public final void animateSlide(boolean shouldSetVisibility) {
        float fromX = 0.0f;

        float toX = 0.0f;
        if (shouldSetVisibility) {
            toX = -10.0f;
        }
        if (!shouldSetVisibility) {
            fromX = -10.0f;
        }
        ValueAnimator xAnimator = ValueAnimator.ofFloat(AppUtils.dpToPx(fromX), AppUtils.dpToPx(toX));
        xAnimator.addUpdateListener(new AnimationUpdateHandler(this, 9));
        xAnimator.setInterpolator(new LinearInterpolator());
        xAnimator.setDuration(350);
        xAnimator.start();
    }

    /**
     * Applies the dark style when the dark theme is on, fixes the zoom at 13 and turns off the
     * built-in controls. It then places the camera. When location services are off, it reveals the
     * map and falls back to the presenter's last fix. Otherwise it prefers searchLocation, then
     * the presenter's lastLocation, and finally moveToCurrentLocation.
     */
    @Override
    public final void onMapReady(GoogleMap gmap) {
        map = gmap;

        if (UploadSource.isRunningDarkTheme(this)) {
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style_json));
        }

        map.getUiSettings().setZoomControlsEnabled(false);
        // moveCamera applies zoom 13 instantly, and the later newLatLng animation pans without
        // changing zoom, so the first view opens at that level.
        map.moveCamera(CameraUpdateFactory.zoomTo(13f));
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        // A tap on the map closes the keyboard of the search bar.
        map.setOnMapClickListener(latLng -> hideKeyboard());
        // Once the camera stops, the point under the centre pin is resolved (retryListener).
        map.setOnCameraIdleListener(retryListener::run);
        // A gesture (reason 1) marks a new pick as pending, so the address lookup on idle applies it.
        map.setOnCameraMoveStartedListener(new SearchMapListener(this, 3));
        // The pin and the controls appear only once a map exists to place them over.
        searchBinding.pinMarkerContainer.setVisibility(View.VISIBLE);
        searchBinding.controlsLayout.setVisibility(View.VISIBLE);

        if (!LocationUtils.isLocationEnabled(this)) {
            if (map != null) {
                searchBinding.mapUnavailableLayout.setVisibility(View.GONE);
                searchBinding.mapHolder.setVisibility(View.VISIBLE);
                moveToCurrentLocation();
            }
        } else if (searchLocation != null) {
            setLocation(searchLocation);
        } else if (BookingDashboardPresenter.getInstance(this).lastLocation != null) {
            setLocation(BookingDashboardPresenter.getInstance(this).lastLocation);
        } else {
            moveToCurrentLocation();
        }
    }

    public final void setMapControlsVisible(boolean isMapControlsVisible) {
        binding.confirmButton.setVisibility(isMapControlsVisible ? View.VISIBLE : View.GONE);
        binding.block.setVisibility(isMapControlsVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a Location with an empty provider string that holds only the address coordinates;
     * accuracy stays unset. After moving the camera, it posts SearchMapRunnable 6 to the UI
     * thread.
     */
    public final void setLocationFromAddress(Address address) {
        Location location = new Location("");
        location.setLatitude(address.getLatitude());
        location.setLongitude(address.getLongitude());
        setLocation(location);
        runOnUiThread(new SearchMapRunnable(this, 6));
    }

    /**
     * Copies only latitude and longitude from the presenter's last fix, so accuracy and time are
     * not carried over. When there is no service or no fix, the camera stays where it is.
     */
    public final void moveToCurrentLocation() {
        if (locationService != null && locationService.lastLocation != null) {
            Location location = new Location("");
            location.setLatitude(locationService.lastLocation.getLatitude());
            location.setLongitude(locationService.lastLocation.getLongitude());
            setLocation(location);
        }
    }

    /**
     * Only in address-required mode with no prepare locations does it flag the location as
     * unavailable, show the proximity panel and focus the search view. The loading view is hidden
     * in every case.
     */
    public final void setSearchActive(boolean active) {
        if (addressRequired && (prepareLocations == null || prepareLocations.size() == 0)) {
            binding.setLocationUnavailable(active);
            updateListVisibility(true);
            binding.searchView.requestFocus();
        }
        binding.loadingView.hide();
    }

    /**
     * true shows the confirm button and block and uses the "on" background. false hides them,
     * starts the slide, and runs SearchMapRunnable 1 after 650 ms, which is later than the 350 ms
     * slide.
     */
    public final void setSearchBarState(boolean isSearching) {
        setMapControlsVisible(isSearching);
        binding.searchView.inputText.setBackgroundResource(isSearching ? R.drawable.rounded_bg_address_search_on : R.drawable.rounded_bg_address_search_off);

        if (!isSearching) {
            animateSlide(true);
            DelayUtils.runDelayed(this, new SearchMapRunnable(this, 1), 650L, false);
        }
    }

    /**
     * Has effect only when the Google-services preference is set. Unlike onMapReady, it has no
     * moveToCurrentLocation fallback: with no searchLocation and no presenter fix, the camera is
     * not moved.
     */
    @Override
    public final void onLocationGranted() {
        if (hasGoogleServices) {
            searchBinding.mapUnavailableLayout.setVisibility(View.GONE);
            searchBinding.mapHolder.setVisibility(View.VISIBLE);
            setSearchActive(false);

            if (LocationUtils.isLocationEnabled(this)) {
                if (searchLocation != null) {
                    setLocation(searchLocation);
                } else if (BookingDashboardPresenter.getInstance(this).lastLocation != null) {
                    setLocation(BookingDashboardPresenter.getInstance(this).lastLocation);
                }
            }
        }
    }

    @Override
    public final void onLocationDenied() {
        searchBinding.mapUnavailableLayout.setVisibility(View.VISIBLE);
        searchBinding.mapHolder.setVisibility(View.GONE);
        searchBinding.mapUnavailableButton.setVisibility(View.VISIBLE);
        setSearchActive(true);
    }

    @Override
    public final void onBackPressed() {
        finishWithResult(false);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_map);

        tag = AnalyticsTracker.createScreenTag(null, R.string.screen_activation_search, this);

        int bottomNavHeight = AppUtils.getNavigationBarHeight(this);
        // Bottom padding equals the navigation bar height, so the layout ends above that bar.
        binding.rootLayout.setPadding(0, 0, 0, bottomNavHeight);

        location = getIntent().getParcelableExtra("LOCATION_EXTRA");
        // Starting searchLocation at the incoming point means confirming without moving the map
        // returns the same point.
        searchLocation = location;
        prepareLocations = getIntent().getParcelableArrayListExtra("PREPARE_LOCATIONS_EXTRA");
        vehicle7 = getIntent().getParcelableExtra("VEHICLE_EXTRA");
        if (vehicle7 != null) {
            registrationPlate = vehicle7.getRegistrationPlate();
        }

        searchBinding = binding.componentMap;
        searchBinding.container.setVisibility(View.GONE);
        searchBinding.mapUnavailableLayout.setVisibility(View.GONE);

        // A known plate switches the component into search mode and shows the plate in its search
        // layout.
        if (registrationPlate != null) {
            searchBinding.setSearchMode(Boolean.TRUE);
            searchBinding.searchLayout.setText(registrationPlate);
        }

        CustomMapFragment mapFragment = (CustomMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        if (mapFragment != null) {
            // The controller is attached before getMapAsync, so it is in place by the time
            // onMapReady runs.
            mapFragment.mapController = new SearchMapListener(this, 2);
            mapFragment.getMapAsync(this);
        }

        locationService = BookingDashboardPresenter.getInstance(this);

        hasGoogleServices = AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("HAS_GOOGLE_SERVICES_UP_DATE", false);
        // The unavailable layout starts visible here. onLocationGranted hides it when Google
        // services are present, and onMapReady hides it on its location-off path.
        if (!hasGoogleServices || map == null) {
            searchBinding.mapUnavailableButton.setVisibility(View.VISIBLE);
            searchBinding.mapUnavailableLayout.setVisibility(View.VISIBLE);
        }

        searchAdapter = new BindingRecyclerAdapter(this, R.layout.item_map_search, 6, null);
        searchAdapter.itemClickListener = new SearchMapListener(this, 1);
        SpacerHelper.setLinearLayoutManager(binding.recycler, RecyclerView.VERTICAL);

        SpacingItemDecoration mDecoration = new SpacingItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.search_map_item_spacing), true);
        binding.recycler.addItemDecoration(mDecoration);
        binding.recycler.setAdapter(searchAdapter);
        binding.searchView.setListener(this);

        addressRequired = AppConfig2.getActivationMode() != null && AppConfig2.getActivationMode().equals(ActivationMode.AddressRequired);
        if (addressRequired) {
            // The proximity list is built only in address-required mode; in any other mode its
            // panel is hidden for good.
            proximityAdapter = new BindingRecyclerAdapter(this, R.layout.item_proximity, 6, null);
            proximityAdapter.itemClickListener = new SearchMapListener(this, 0);

            SpacerHelper.setLinearLayoutManager(binding.recyclerProximity, RecyclerView.VERTICAL);

            mDecoration = new SpacingItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.search_map_item_spacing), true);
            binding.recyclerProximity.addItemDecoration(mDecoration);
            binding.recyclerProximity.setAdapter(proximityAdapter);
        } else {
            binding.proximityResults.setVisibility(View.GONE);
        }

        binding.confirmButton.setOnClickListener(new SearchMapClickListener(this, 0));
        binding.cancelButton.setOnClickListener(new SearchMapClickListener(this, 1));
        binding.locationButton.setOnClickListener(new SearchMapClickListener(this, 2));
        // The location panel's button shows only while the location is unavailable (address mode),
        // so the bar under the map confirms the point as well.
        binding.bottom.setOnClickListener(new SearchMapClickListener(this, 2));
        searchBinding.leftButton.setOnClickListener(new SearchMapClickListener(this, 3));

        // proximityAdapter exists only in address-required mode, so prepare locations arriving in
        // the other mode are not put into a list here.
        if (prepareLocations != null) {
            resultLocations = prepareLocations;
            if (proximityAdapter != null) {
                proximityAdapter.setItems(prepareLocations);
            }
            updateListVisibility(true);
            binding.loadingView.hide();
        } else {

            // With no incoming list outside address-required mode, the address search field takes
            // focus so the user can type at once.
            if (!addressRequired) {
                binding.searchView.getInputText().requestFocus();
            }

            updateListVisibility(false);
        }
        // In both branches the loading view ends up shown. setSearchActive, the event handlers or
        // confirmLocation's flow hide it later.
        binding.loadingView.show();

        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, new SearchMapListener(this, 4));
    }

    /**
     * Delivered on the main thread. A non-empty result list puts the search bar into its active
     * state and fills the address list. An empty result runs SearchMapRunnable 0 only while the
     * input text is empty; with text present, the previous items stay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchResultsEvent event) {
        List<Address> addresses = event.items;
        if (addresses.size() > 0) {
            setSearchBarState(true);
            searchAdapter.setItems(addresses);
            return;
        }

        if (binding.searchView.inputText.getText().toString().isEmpty() && addresses.isEmpty()) {
            runOnUiThread(new SearchMapRunnable(this, 0));
        }
    }

    /**
     * onStart runs before onResume, so analyticsParams already holds the vehicle data when a
     * vehicle was passed, and is null otherwise.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance(this).trackScreen(this, tag, analyticsParams);
    }

    /**
     * With location services off, the unavailable state is shown; otherwise a fresh fix is
     * requested through the presenter. The analytics map is rebuilt on every start, and
     * activationSite is written as "lat, lon", for example "1.5, 2.25".
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (!LocationUtils.isLocationEnabled(this)) {
            setSearchActive(true);
        } else {
            BookingDashboardPresenter.getInstance(this).requestLocation(new LocationResultHandler(this, 3), false);
        }

        if (vehicle7 != null) {
            analyticsParams = new HashMap<>();
            analyticsParams.put("carModel", PriceFormatter.describeVehicle(vehicle7));
            analyticsParams.put("carType", vehicle7.getType());
            if (searchLocation != null) {
                analyticsParams.put("activationSite", searchLocation.getLatitude() + ", " + searchLocation.getLongitude());
            }
        }
    }

    /**
     * Delivered on the posting thread, since this handler does not set threadMode. A null or empty
     * list falls back to setSearchActive(false). Otherwise the loop does not stop early, so with A
     * unselected and B and C selected, C is kept and the screen finishes immediately. With no
     * selected item, the list is shown instead.
     */
    @Subscribe
    public void onEvent(ItemsEvent e) {
        if (e.request == activeRequest) {
            prepareLocations = e.items;
            boolean hasSelectedLocation = false;

            if (prepareLocations == null || prepareLocations.size() <= 0) {
                setSearchActive(false);
            } else {
                for (PrepareLocation item : prepareLocations) {
                    if (item.getSelected()) {
                        selectedPrepareLocation = item;
                        hasSelectedLocation = true;
                    }
                }

                if (hasSelectedLocation) {
                    resultLocations = prepareLocations;
                    finishWithResult(true);
                    return;
                } else {
                    proximityAdapter.setItems(prepareLocations);
                    updateListVisibility(true);
                }
            }
            binding.loadingView.hide();
        }
    }

    /**
     * Applies only to the request currently in flight. It clears the spinner and shows the
     * unavailable state when no prepare locations exist.
     */
    @Subscribe
    public void onEvent(AddressSearchFailure e) {
        if (e.request == activeRequest) {
            binding.loadingView.hide();
            setSearchActive(false);
        }
    }
}
