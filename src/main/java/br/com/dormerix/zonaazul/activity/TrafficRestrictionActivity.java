/*
 * Shows today's traffic restriction for one vehicle: a status, a map with the restricted area, an
 * alert switch and a week-day list. onCreate picks the vehicle and attaches the shared
 * DailyCheckerService singleton, with this activity as its listener. updateVehicleView then asks
 * that service for today's data through EventBus. The answer arrives in onToday, which stores the
 * status and polygon and calls refreshRestrictionStatus to redraw the state and the map. While the
 * status is one of the active-today states, a handler re-runs refreshTask each second until the
 * screen pauses or stops.
 */
package br.com.dormerix.zonaazul.activity;

import app.analytics.AnalyticsTracker;

import app.databinding.TrafficRestrictionBindingBase;

import app.events.NameHolder;
import app.events.SessionFailure;

import app.events.TagRechargeEvent;
import app.events.VehicleRecordEvent;
import app.events.VehicleUpdateHolder;

import app.core.tasks.VehicleAlertTransaction;

import app.insurer.ui.ChoiceOptionsAdapter;

import app.ui2.BaseActivity;
import app.util.messages.SelectVehicleListener;
import app.ui2.ItemClickListener;
import app.ui2.LocationResultHandler;
import app.ui2.ActivityCheckedChangeListener;
import app.ui2.TrafficRestrictionClickListener;
import app.ui2.TrafficRestrictionScreenTask;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import session.SessionStore;
import core.UploadSource;
import com.google.android.gms.maps.CameraUpdateFactory;

import br.com.dormerix.zonaazul.activity.dialog.TrafficRestrictionDialog;
import br.com.dormerix.zonaazul.model.TrafficRestrictionToday;
import br.com.dormerix.zonaazul.model.TrafficRestrictionWeekDay;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.TrafficRestrictionStatusHelper;
import br.com.dormerix.zonaazul.utils.ValidationUtils;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.LocationUtils;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.view.CustomMapFragment;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.jalravo.bhz.R;

import com.google.android.gms.maps.model.LatLng;

import app.location.BookingDashboardPresenter;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polygon;

import app.databinding2.MonthNames;

import services.DailyCheckerService;

import app.intercom.AnalyticsLogger;

import java.util.Objects;

import layout.SpacerHelper;

public class TrafficRestrictionActivity extends BaseActivity implements OnMapReadyCallback, DailyCheckerService.Listener {

    public static final int DEFAULT_CODE = 0;

    public TrafficRestrictionBindingBase binding;

    public DailyCheckerService vehicleViewModel;
    public VehicleUpdateHolder vehicleBinding;
    public ArrayList<TrafficRestrictionWeekDay> weekDays;
    public TrafficRestrictionWeekDay selectedWeekDay;
    public ArrayList<LatLng> polygonPoints;
    /**
     * Calendar.DAY_OF_WEEK value of the moment onCreate ran, 1 for Sunday up to 7 for Saturday,
     * matched against week-day ids.
     */
    public int currentWeekDayId;
    public SelectVehicleBottomSheet vehicleBottomSheet;
    public ChoiceOptionsAdapter weekDayAdapter;
    public TrafficRestrictionToday today;
    /**
     * Status taken from the server in onToday. While it is set, refreshRestrictionStatus keeps it
     * instead of working one out locally. It is cleared at the end of that refresh, so later
     * refreshes compute the status locally again.
     */
    public String pendingStatus;
    /**
     * Status currently shown, and the value the polygon style and the one-second refresh decision
     * are based on.
     */
    public String trafficStatus;

    /**
     * Built on the thread that creates the activity, so the posted refreshTask runs on that
     * thread's looper.
     */
    public final Handler handler = new Handler();
    public final TrafficRestrictionScreenTask refreshTask = new TrafficRestrictionScreenTask(this, 0);

    public GoogleMap map;
    public Marker mapMarker;

    /**
     * Read once in onCreate from the PREFS_UTILS preferences, false when absent. It disables the
     * week-day combo, widens the map zoom and offset, and lets INACTIVE draw the area clear.
     */
    public boolean hasRoleExtra;
    /**
     * Raised while updateVehicleView sets the alert switch from the vehicle's data, and lowered
     * once that update ends.
     */
    public boolean ignoreCheckedChange;
    /**
     * Raised only around the forced switch-off in onCreate when location is disabled.
     */
    public boolean silentAlertToggle;
    // Set while the alarm permission dialog of the alert switch is up; its buttons clear it.
    public boolean alertsEnabled;

    /**
     * Does nothing until onCreate has attached the view model. The loading view shown here stays
     * until onToday, onTodayFailed or a matching TagRechargeEvent hides it.
     */
    @Override public final void onConnectivityChanged(boolean isConnected) {
        if (vehicleViewModel == null) return;

        binding.loadingView.show();
        binding.loadingView.show();

        DailyCheckerService viewModel = vehicleViewModel;
        // Points the shared service at this activity; onDestroy clears it only if it still points
        // here.
        viewModel.context = this;
        // The vehicle id saved under VEHICLE_SELECTED_ID wins. If no stored vehicle matches, the
        // service keeps whatever vehicle it already held, and the plate may end up null.
        Vehicle selectedVehicle = SessionStore.findVehicle(AppUtils.getPreferenceValue(this, "VEHICLE_SELECTED_ID"), "id");
        if (selectedVehicle != null) {
            viewModel.vehicle = selectedVehicle;
        }
        Vehicle current = viewModel.vehicle;
        String plate = current != null ? current.getRegistrationPlate() : null;
        // EventBus throws when an object is registered twice, so the shared service is registered
        // only on the first call.
        if (!EventBus.getDefault().isRegistered(viewModel)) {
            EventBus.getDefault().register(viewModel);
        }
        NameHolder request = new NameHolder();
        request.name = plate;
        // The request is kept in a static field as well as posted, so the same NameHolder object
        // stays reachable after the post.
        DailyCheckerService.request = request;
        EventBus.getDefault().post(DailyCheckerService.request);
        Log.i("[DailyCheckerService]", "Today FETCH! ");
    }

    /**
     * Syncs the screen to the inherited vehicle field. With no vehicle it hides the vehicle and
     * combo areas and empties the week-day list.
     */
    public final void updateVehicleView() {
        binding.vehicleLayout.setVisibility(vehicle != null ? View.VISIBLE : View.GONE);
        binding.setVehicle(vehicle);

        if (vehicle == null) {
            selectedWeekDay = null;
            if (weekDayAdapter != null) weekDayAdapter.setItems(null);
            binding.comboLayout.setVisibility(View.GONE);
        } else {
            ignoreCheckedChange = true;
            binding.comboLayout.setVisibility(View.VISIBLE);
            // A null alert flag counts as off.
            boolean enabled = vehicle != null && vehicle.getTrafficRestrictionAlertEnabled() != null && vehicle.getTrafficRestrictionAlertEnabled();
            binding.alert.setChecked(enabled);

            // Picks the entry whose id equals today's DAY_OF_WEEK. If several match, the last one
            // wins; if none matches, the previous selection stays.
            for (TrafficRestrictionWeekDay weekDay : weekDays) {
                if (weekDay.getId() == currentWeekDayId) {
                    selectedWeekDay = weekDay;
                }
            }

            if (weekDayAdapter != null) weekDayAdapter.notifyDataSetChanged();
            // Fetches today's restriction for the vehicle just shown.
            onConnectivityChanged(true);
            ignoreCheckedChange = false;
        }
    }

    /**
     * Recomputes and shows the restriction state. With fetchLocation it also reloads the map and
     * asks for the device location.
     */
    public final void refreshRestrictionStatus(boolean fetchLocation) {
        // Drops any queued refresh first, so at most one one-second refresh is pending at a time.
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
        }

        if (pendingStatus == null) {
            trafficStatus = TrafficRestrictionStatusHelper.getStatus(this, vehicle);
        }

        binding.setTrafficState(trafficStatus);

        // Only the two active-today states queue another refresh one second later; any other
        // status lets the loop stop here.
        switch (trafficStatus) {
            case "TODAY_ACTIVE":
            case "TODAY_ACTIVE_EARLY":
                handler.postDelayed(refreshTask, 1000);
                break;
        }

        if (fetchLocation) {
            binding.mapUnavailable.setVisibility(View.GONE);

            CustomMapFragment mapFragment = (CustomMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);

            if (mapFragment != null) {
                mapFragment.getMapAsync(this);
            }

            // getMapAsync answers later, so on a first call the map is still null. The placeholder
            // stays visible until onMapReady hides it.
            if (map == null) {
                binding.mapUnavailable.setVisibility(View.VISIBLE);
                binding.mapUnavailable.setVisibility(View.VISIBLE);
            }

            BookingDashboardPresenter localController = BookingDashboardPresenter.getInstance(this);
            if (localController != null) {
                localController.requestLocation(new LocationResultHandler(this, 4), false);
            }
        }

        pendingStatus = null;
    }

    /**
     * With the extra preference, the minimum zoom is 8 and the camera zoom 9, and the camera sits
     * 0.13 degrees north of the area's centre. Without it they are 10 and 11, and the offset is
     * 0.03. For example, an area centred at latitude -19.90 gets a camera at -19.87.
     */
    @Override public final void onMapReady(GoogleMap map) {
        final float zoomAdapt = hasRoleExtra ? 2f : 0f;
        final double latAdapt = hasRoleExtra ? .13d : .03d;
        this.map = map;
        binding.mapUnavailable.setVisibility(View.GONE);

        if (UploadSource.isRunningDarkTheme(this)) {
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style_json));
        }

        this.map.setBuildingsEnabled(false);
        map.setMinZoomPreference(10.0f - zoomAdapt);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);

        // Clears what an earlier map session drew before the area is drawn again.
        map.clear();

        if (polygonPoints != null) {
            PolygonOptions optsPolyline = new PolygonOptions();
            optsPolyline.geodesic(true);
            Iterable<LatLng> points = polygonPoints;
            Objects.requireNonNull(points, "points must not be null.");
            Iterator<LatLng> iterator = points.iterator();

            while (iterator.hasNext()) {
                LatLng point = iterator.next();
                optsPolyline.add(point);
            }

            Polygon polyline = map.addPolygon(optsPolyline);
            // && binds tighter than ||, so the area is drawn clear for SUSPENDED always and for
            // INACTIVE only when the extra preference is set. Every other status draws it as
            // blocked.
            polyline.setTag(hasRoleExtra && trafficStatus.equals("INACTIVE") || trafficStatus.equals("SUSPENDED") ? "STYLE_CLEAR" : "STYLE_BLOCK");
            AppUtils.stylePolygon(polyline);

            ArrayList<LatLng> polygon = this.polygonPoints;
            double lat = latAdapt;

            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

            for (int i = 0; i < polygon.size(); i++) {
                boundsBuilder.include(polygon.get(i));
            }

            // Centre of the bounding box of all polygon points, not the polygon's centroid.
            LatLng center = boundsBuilder.build().getCenter();
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(center.latitude + lat, center.longitude), 11.0f - zoomAdapt));
        }
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes are handled the same way. A RESULT_OK carrying a VEHICLE_EXTRA
        // vehicle replaces the screen's vehicle. A RESULT_OK without one changes nothing and does
        // not reach super. Any other result goes to super.
        switch (requestCode) {
            case 205:
                if (resultCode == RESULT_OK) {
                    Vehicle vehicleExtra = data != null ? (Vehicle) data.getParcelableExtra("VEHICLE_EXTRA") : null;

                    if (vehicleExtra != null) {
                        vehicle = vehicleExtra;
                        updateVehicleView();
                    }
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;

            case 206:
                if (resultCode == RESULT_OK) {
                    Vehicle vehicleExtra = data != null ? (Vehicle) data.getParcelableExtra("VEHICLE_EXTRA") : null;

                    if (vehicleExtra != null) {
                        vehicle = vehicleExtra;
                        updateVehicleView();
                    }
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override public final void onBackPressed() {
        super.onBackPressed();
        finish();
        transitionFromLeft();
    }

    /**
     * Setup order matters here: the vehicle and the shared service must exist before
     * updateVehicleView runs near the end.
     */
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_traffic_restriction);
        hasRoleExtra = AppUtils.getPreferences(this, "PREFS_UTILS").getBoolean("ROLE_TRAFFIC_RESTRICTION_EXTRA", false);

        setSupportActionBar(binding.appBar.getToolbar());
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.appBar.setTitle(R.string.traffic_restriction_navigation_title);

        binding.appBar.getHelpButton().setOnClickListener(new TrafficRestrictionClickListener(this, 0));

        tag = AnalyticsTracker.createTag(null, R.string.screen_traffic_restriction, this);

        if (user == null) user = SessionStore.getUser();
        AnalyticsLogger.updateUser("TRAFFIC_RESTRICTION", user);

        currentWeekDayId = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        weekDays = MonthNames.weekDays;

        if (vehicle == null) {
            vehicle = SessionStore.getDefaultVehicle(this);
        }

        // Lazily creates the process-wide service on first use. Later screens reuse the same
        // instance and take over its listener.
        if (DailyCheckerService.instance == null) {
            DailyCheckerService.instance = new DailyCheckerService();
        }
        vehicleViewModel = DailyCheckerService.instance;
        vehicleViewModel.listener = this;

        vehicleBottomSheet = binding.selectComponent;
        vehicleBottomSheet.setActivity(this);
        // A vehicle picked in the sheet becomes the screen's vehicle; the add footer opens the
        // vehicle registration.
        vehicleBottomSheet.setEventListener(new SelectVehicleListener() {
            @Override public void onAdd() {
                openVehicleRegister();
            }

            @Override public void onDelete(Long id) {
            }

            @Override public void onCancel() {
            }

            @Override public void onVehicleSelected(Vehicle selected) {
                if (selected != null) {
                    vehicle = selected;
                    updateVehicleView();
                }
            }
        });

        binding.headerContainer.setOnClickListener(new TrafficRestrictionClickListener(this, 1));

        binding.alert.setOnCheckedChangeListener(new ActivityCheckedChangeListener(this, 2));
        binding.comboLayout.setEnabled(!hasRoleExtra);
        binding.comboLayout.setOnClickListener(new TrafficRestrictionClickListener(this, 2));

        // The adapter holds the same list object as weekDays, so updateVehicleView's
        // notifyDataSetChanged redraws it after selectedWeekDay changes.
        weekDayAdapter = new ChoiceOptionsAdapter(this, this);
        SpacerHelper.setLinearLayoutManager(binding.recycler, 1);
        binding.recycler.setAdapter(weekDayAdapter);
        weekDayAdapter.setItems(weekDays);
        weekDayAdapter.itemClickListener = new ItemClickListener(this, 16);

        binding.searchAddress.setVisibility(View.VISIBLE);
        binding.searchAddress.setOnClickListener(new TrafficRestrictionClickListener(this, 3));

        // With no vehicle at all, the user is sent straight to vehicle registration instead of
        // seeing an empty screen.
        if (vehicle == null) {
            openVehicleRegister();
        } else {
            updateVehicleView();
        }

        // With location services off, the alert switch is forced off and a follow-up task runs 1.5
        // seconds later.
        if (!LocationUtils.isLocationEnabled(this)) {
            silentAlertToggle = true;
            binding.alert.setChecked(false);
            silentAlertToggle = false;

            DelayUtils.runDelayed(this, new TrafficRestrictionScreenTask(this, 1), 1500, false);
        }
    }

    /**
     * Handles only answers to the request held in vehicleBinding, compared by identity, so answers
     * to other requests are ignored.
     */
    @Subscribe public void onEvent(VehicleRecordEvent event) throws IOException {
        Vehicle vehicle = event.vehicle;

        if (event.request == vehicleBinding) {
            binding.loadingView.hide();

            boolean hasAlert = vehicle != null && vehicle.getTrafficRestrictionAlertEnabled() != null && vehicle.getTrafficRestrictionAlertEnabled();
            Long id = vehicle != null ? vehicle.getId() : null;

            if (id != null) {
                // One-slot array handed to the Realm transaction as an out parameter. After the
                // transaction, whatever sits in the slot becomes the screen's vehicle. If no
                // stored record has the id, the slot stays null and the screen's vehicle becomes
                // null.
                Vehicle[] vehicles = new Vehicle[] { null };

                Realm realm = Realm.getDefaultInstance();

                try {
                    Vehicle vehicleRealm = realm.where(Vehicle.class).equalTo("id", id).findFirst();
                    if (vehicleRealm != null) {
                        realm.executeTransaction(new VehicleAlertTransaction(vehicleRealm, hasAlert, vehicles));
                    }
                } finally {
                    // The Realm instance is closed even if the query or transaction throws.
                    realm.close();
                }

                this.vehicle = vehicles[0];
            }

            // The dialog only opens when the returned vehicle has its alert on. The vehicle
            // travels inside a nested bundle under BUNDLE_VEHICLE_EXTRA.
            if (hasAlert) {
                Intent dialogIntent = new Intent(this, TrafficRestrictionDialog.class);
                Bundle extras = new Bundle();
                extras.putParcelable("VEHICLE_EXTRA", this.vehicle);
                dialogIntent.putExtra("BUNDLE_VEHICLE_EXTRA", extras);
                startActivity(dialogIntent);
            }

            vehicleViewModel.refresh(this);
        }
    }

    /**
     * Today's restriction for the vehicle: a status sent by the server (a suspension, say) is kept
     * over the one worked out locally, and the restricted area is drawn on the map.
     */
    @Override public final void onToday(TrafficRestrictionToday today) {
        binding.loadingView.hide();
        this.today = today;
        if (today != null) {
            if (today.getStatus() != null) {
                pendingStatus = today.getStatus();
                trafficStatus = today.getStatus();
            }
            if (today.getPolygon() != null) {
                polygonPoints = AppUtils.toLatLngList(today.getPolygon());
            }
        }
        // Redraws the map with the new polygon. Any server status set just above survives this one
        // refresh through pendingStatus.
        refreshRestrictionStatus(true);
    }

    @Override public final void onTodayFailed(SessionFailure failure) {
        binding.loadingView.hide();
        ValidationUtils.handleError(this, failure, 1, tag);
    }

    @Subscribe public void onEvent(TagRechargeEvent event) {
        if (event.request == vehicleBinding) {
            binding.loadingView.hide();
            ValidationUtils.handleError(this, event, 1, tag);
        }
    }

    /**
     * Stops the one-second refresh loop while the screen is not in front. onResume restarts it
     * without reloading the map.
     */
    @Override public final void onPause() {
        super.onPause();

        if (handler != null) {
            handler.removeCallbacks(refreshTask);
        }
    }

    @Override public final void onResume() {
        super.onResume();

        AnalyticsTracker tracker = AnalyticsTracker.getInstance(this);
        tracker.trackScreen(this, tag);

        refreshRestrictionStatus(false);
    }

    @Override public final void onStop() {
        super.onStop();

        if (handler != null) {
            handler.removeCallbacks(refreshTask);
        }
    }

    /**
     * Clears the shared service's links only if they still point at this activity, so a newer
     * screen that took them over keeps them.
     */
    @Override public final void onDestroy() {
        super.onDestroy();

        if (vehicleViewModel != null) {
            if (vehicleViewModel.listener == this) vehicleViewModel.listener = null;
            if (vehicleViewModel.context == this) vehicleViewModel.context = null;
        }
    }

}
