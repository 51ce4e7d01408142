/*
 * Lets the user search for an address over a map of today's restricted area. The area's data and
 * status arrive as intent extras from the caller. Typed searches go through an ActivityDispatcher
 * on the search input, and results come back as AddressSearchEvent on the main thread, filling a
 * results list. onMapReady draws the area and fits the camera to it. Back first closes an open
 * results panel before leaving.
 */
package br.com.dormerix.zonaazul.activity;

import databinding.TrafficRestrictionSearchBindingBase;

import app.ui2.BaseActivity;
import app.ui2.ActivityDispatcher;
import app.ui2.ItemClickListener;
import app.ui2.TrafficSearchBackListener;
import app.ui2.TrafficRestrictionTask;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import session.SessionStore;
import core.UploadSource;
import com.google.android.gms.maps.CameraUpdateFactory;

import br.com.dormerix.zonaazul.model.TrafficRestrictionToday;
import br.com.dormerix.zonaazul.utils.TrafficRestrictionStatusHelper;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.LocationUtils;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.view.CustomMapFragment;
import br.com.jalravo.bhz.R;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import location.AddressSearchEvent;
import app.location.BookingDashboardPresenter;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polygon;

import layout.SpacerHelper;

import adapters.BindingRecyclerAdapter;

import decoration.SpacingItemDecoration;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;

public class TrafficRestrictionSearchActivity extends BaseActivity implements OnMapReadyCallback {

    public static final int DEFAULT_CODE = 0;

    public TrafficRestrictionSearchBindingBase binding;

    public Location currentLocation;
    public ActivityDispatcher searchListener;
    public BindingRecyclerAdapter addressAdapter;
    public GoogleMap map;
    public TrafficRestrictionToday today;
    public ArrayList<LatLng> polygonPoints;
    public BookingDashboardPresenter locationHelper;
    /**
     * Status passed by the caller. When absent, onCreate works it out locally from the default
     * vehicle.
     */
    public String currentStatus;
    public String searchAddress;
    /**
     * True only when the last search returned at least one result.
     */
    public boolean hasResults;

    /**
     * The keyboard is always hidden first. An open results panel is closed and the screen stays;
     * otherwise a task runs 300 ms later.
     */
    @Override public final void onBackPressed() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);

        if (binding.resultsPanel.getVisibility() == View.VISIBLE) {
            binding.resultsPanel.setVisibility(View.GONE);
            return;
        }

        DelayUtils.runDelayed(this, new TrafficRestrictionTask(this, 0), 300, false);
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (TrafficRestrictionSearchBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_traffic_restriction_search);

        int statusBarHeight = AppUtils.getStatusBarHeight();
        int bottomBarHeight = AppUtils.getNavigationBarHeight(this);

        // Pads the header below the status bar and the list above the navigation bar, so content
        // is not drawn under the system bars.
        binding.header.setPadding(0, statusBarHeight, 0, 0);
        binding.resultsList.setPadding(0, 0, 0, bottomBarHeight);

        if (vehicle == null) {
            vehicle = SessionStore.getDefaultVehicle(this);
        }

        today = (TrafficRestrictionToday) getIntent().getParcelableExtra("trafficRestrictionToday");
        currentStatus = getIntent().getStringExtra("currentStatus");

        if (currentStatus == null) {
            // Without a passed status, the screen's vehicle is reset to the default vehicle even
            // if one was already set, and the status is derived from it.
            vehicle = SessionStore.getDefaultVehicle(this);
            currentStatus = TrafficRestrictionStatusHelper.getStatus(this, vehicle);
        }

        binding.resultsPanel.setOnClickListener(new TrafficSearchBackListener(this, 0));
        binding.backButton.setOnClickListener(new TrafficSearchBackListener(this, 1));

        locationHelper = BookingDashboardPresenter.getInstance(this);
        addressAdapter = new BindingRecyclerAdapter(this, R.layout.item_search_address, 6, null);
        addressAdapter.itemClickListener = new ItemClickListener(this, 17);

        SpacerHelper.setLinearLayoutManager(binding.resultsList, 1);
        int verticalSpace = (int) getResources().getDimension(R.dimen.search_map_item_spacing);
        binding.resultsList.addItemDecoration(new SpacingItemDecoration(0, 0, 0, verticalSpace, true));
        binding.resultsList.setAdapter(addressAdapter);

        searchListener = new ActivityDispatcher(this, 8);
        binding.searchInput.setListener(searchListener);
        binding.searchInput.getInputText().requestFocus();
        View inputText = binding.searchInput.getInputText();
        // The keyboard is shown only if the input actually took focus.
        if (inputText.requestFocus()) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(inputText, 1);
        }

        binding.mapPlaceholder.setVisibility(View.GONE);
        CustomMapFragment mapFragment = (CustomMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        mapFragment.getMapAsync(this);

        // The map callback comes later, so the placeholder shows until onMapReady hides it.
        if (map == null) {
            binding.mapPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives the search-specific GPS message string instead of the base class's.
     */
    @Override public final int getGpsMessageId() {
        return R.string.gps_search_address_message;
    }

    @Override public final void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        binding.mapPlaceholder.setVisibility(View.GONE);

        if (UploadSource.isRunningDarkTheme(this)) {
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style_json));
        }

        map.setBuildingsEnabled(false);
        map.setMinZoomPreference(10f);
        map.getUiSettings().setAllGesturesEnabled(true);
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);

        // With no restriction data from the caller, the map is shown without any area.
        List<List<Float>> polygon = today != null ? today.getPolygon() : null;

        if (polygon != null) {
            polygonPoints = AppUtils.toLatLngList(polygon);
            PolygonOptions optsPolyline = new PolygonOptions();
            optsPolyline.geodesic(true);
            Iterable<LatLng> points = polygonPoints;
            Intrinsics.checkNotNull(points, "points must not be null.");
            Iterator<LatLng> iterator = points.iterator();

            while (iterator.hasNext()) {
                LatLng point = iterator.next();
                optsPolyline.add(point);
            }

            Polygon polyline = googleMap.addPolygon(optsPolyline);
            // Unlike the main restriction screen, only SUSPENDED draws the area clear here;
            // INACTIVE still draws it blocked.
            polyline.setTag(currentStatus.equals("SUSPENDED") ? "STYLE_CLEAR" : "STYLE_BLOCK");
            AppUtils.stylePolygon(polyline);

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng point : polygonPoints) {
                builder.include(point);
            }

            LatLngBounds bounds = builder.build();

            // newLatLngBounds throws when the map has not been laid out yet. The failure is only
            // logged, leaving the camera where it was.
            try {
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressSearchEvent event) {
        binding.loadingView.hide();

        ArrayList results = event.results;
        hasResults = results != null && results.size() > 0;
        // A null result list is passed on to the adapter as is.
        addressAdapter.setItems(results);
    }

    /**
     * On every start, the location is refreshed when permission is held; otherwise permission is
     * requested.
     */
    @Override public final void onStart() {
        super.onStart();

        if (LocationUtils.hasLocationPermission(this)) {
            locationHelper.requestLocation(null, false);
        } else {
            requestLocationPermission();
        }
    }

}
